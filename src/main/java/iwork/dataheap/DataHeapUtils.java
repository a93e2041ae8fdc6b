/*
 * Static helpers for the data heap. CopyToTempServer streams a Data item's bytes into a new WebDAV
 * resource named by CreateUniqueID. It returns a DataHTTP that points at that resource and carries
 * the source's metadata.
 */
package iwork.dataheap;

import com.ibm.webdav.Resource;
import com.ibm.webdav.WebDAVException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Random;

public class DataHeapUtils
{
	private DataHeapUtils(){}
	
	public static Data CopyToTempServer(Data d,String webdavurl)
		throws DataHeapException
	{
		String uid = CreateUniqueID(d); 
		// The ID is appended to webdavurl with no separator added, so webdavurl must already end
		// where the resource name should begin.
		String url = webdavurl + uid;
		try {
			Resource resource = new Resource(url);
			String contentType = d.getMetaData().getDataType();
			if ( contentType != null )
				resource.getRequestContext().contentType(contentType);
			OutputStream os = resource.getContentsOutputStream();
			InputStream is = d.getDataStream();
			byte buf[] = new byte[4096];
			int c;
			// read returns -1 only at end of stream; a read of 0 bytes writes nothing and loops
			// again.
			do {
				c = is.read(buf);
				if ( c > 0 )
					os.write(buf,0,c);
			} while ( c >= 0);
			is.close();
			resource.closeContentsOutputStream();
			DataHTTP ret = new DataHTTP(d.getMetaData());
			ret.setDataURL(url);
			return ret;
		} catch ( WebDAVException e) {
			throw new DataHeapException(e);
		} catch ( IOException e) {
			throw new DataHeapException(e);
		}
	}

	public static String CreateUniqueID()
	{
		return CreateUniqueID(null);
	}
	public static String CreateUniqueID(Data d)
	{
		String suffix = null;
		if ( d != null )
			suffix = d.getMetaData().getAttribute("suffix");
		if ( suffix == null )
			suffix = "";
		// A new Random is made on each call, and nextLong may be negative, so with suffix ".txt" a
		// result can look like "data-42.txt".
		return "data" + (new Random()).nextLong() + suffix;
	}
}
