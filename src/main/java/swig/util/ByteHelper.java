/*
 * Reads an input stream to its end into one byte array, copying up to 4096 bytes per read until
 * read returns -1, and leaves the stream open.
 */
package swig.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ByteHelper
{
	private ByteHelper() {}

	/** reads the stream to its end */
	public static byte[] LoadByteArray(InputStream is) throws IOException
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte buf[] = new byte[4096];
		int c;
		while ( (c = is.read(buf)) != -1 )
			out.write(buf,0,c);
		return out.toByteArray();
	}
}
