/*
 * Data whose contents live at a URL kept in the entry's DH_url attribute, which getDataStream
 * opens on each call. Each constructor stamps the dataclass attribute, so Data.FromMetaData
 * rebuilds a DataHTTP.
 */
package iwork.dataheap;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Data held at a URL, which the entry keeps in its DH_url attribute.
 */
public class DataHTTP extends Data
{
	public static final String URL = "DH_url";

	public DataHTTP()
	{
		metadata.putAttribute(DATACLASS,"iwork.dataheap.DataHTTP");
	}

	public DataHTTP(MetaData md)
	{
		super(md);
		// Writes into the given MetaData itself, overwriting any dataclass it carried.
		metadata.putAttribute(DATACLASS,"iwork.dataheap.DataHTTP");
	}

	public DataHTTP(String url)
	{
		// Runs the no-argument constructor first, so metadata exists before the URL is stored.
		this();
		setDataURL(url);
	}

	public void setDataURL(String url)
	{
		metadata.putAttribute(URL,url);
	}

	public String getDataURL()
	{
		return metadata.getAttribute(URL);
	}

	public InputStream getDataStream() throws IOException
	{
		return new URL(getDataURL()).openStream();
	}
}
