package iwork.dataheap;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Base64;

/**
 * Data held as bytes. Put without a WebDAV server, the bytes go into the
 * entry itself, base64 encoded in the DH_blob attribute.
 */
public class DataBlob extends Data
{
	public static final String BLOB = "DH_blob";

	private byte[] bytes = new byte[0];

	public DataBlob(MetaData md)
	{
		super(md);
		metadata.putAttribute(DATACLASS,"iwork.dataheap.DataBlob");
		String blob = metadata.getAttribute(BLOB);
		if ( blob != null )
			bytes = Base64.getDecoder().decode(blob);
	}

	public void setDataBytes(byte[] bytes)
	{
		this.bytes = bytes;
	}

	public byte[] getDataBytes()
	{
		return bytes;
	}

	public InputStream getDataStream()
	{
		return new ByteArrayInputStream(bytes);
	}
}
