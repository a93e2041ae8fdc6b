package iwork.dataheap;

import java.io.IOException;
import java.io.InputStream;

/**
 * Data in the data heap: its metadata, and a stream of its contents. The
 * "dataclass" attribute names the Data class that reads an entry back.
 */
public abstract class Data
{
	public static final String DATACLASS = "dataclass";

	protected MetaData metadata;

	public Data()
	{
		metadata = new MetaData();
	}

	public Data(MetaData md)
	{
		metadata = md;
	}

	public MetaData getMetaData()
	{
		return metadata;
	}

	public abstract InputStream getDataStream() throws IOException;

	/** @return the entry as the Data class its dataclass attribute names */
	public static Data FromMetaData(MetaData md) throws DataHeapException
	{
		String dataclass = md.getAttribute(DATACLASS);
		try {
			return (Data) Class.forName(dataclass).getConstructor(new Class[] { MetaData.class })
				.newInstance(new Object[] { md });
		} catch (Exception e) {
			throw new DataHeapException("cannot read an entry of dataclass " + dataclass,e);
		}
	}
}
