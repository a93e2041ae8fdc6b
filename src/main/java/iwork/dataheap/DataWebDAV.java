package iwork.dataheap;

import com.ibm.webdav.Resource;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class DataWebDAV extends DataHTTP
{
	public DataWebDAV()
	{
		metadata.putAttribute("dataclass","iwork.dataheap.DataWebDAV");
	}
	
	public DataWebDAV(MetaData md)
	{
		super(md);
		metadata.putAttribute("dataclass","iwork.dataheap.DataWebDAV");
	}

	/**
	 * Unlike the other constructors, this one does not set the "dataclass" attribute.
	 */
	public DataWebDAV(String url)
	{
		super(url);
	}
		
	/**
	 * Each call opens a new Resource on the current data URL. Closing the stream closes the
	 * resource's contents stream, which sends what was written.
	 */
	public OutputStream getDataOutputStream()
	 throws IOException
	{
    final Resource resource = new Resource(getDataURL());
    return new FilterOutputStream(resource.getContentsOutputStream()) {
      public void close() throws IOException {
        flush();
        resource.closeContentsOutputStream();
      }
    };
	}
}
