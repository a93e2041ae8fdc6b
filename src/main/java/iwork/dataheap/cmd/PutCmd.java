/*
 * Command-line tool that stores one data item in the data heap under a name and data type. Without
 * the url option, the whole input from a file or standard input is read into memory and sent as a
 * DataBlob. With the url option, only a DataHTTP reference to that address is sent, and the
 * filename option is ignored. The client is built with both the event heap connection and the
 * WebDAV server url.
 */
package iwork.dataheap.cmd;

import iwork.dataheap.Data;
import iwork.dataheap.DataBlob;
import iwork.dataheap.DataHTTP;
import iwork.dataheap.DataHeapClient;
import iwork.dataheap.MetaData;
import iwork.eheap2.EventHeap;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;

import swig.util.ArgHelper;
import swig.util.ArgOption;
import swig.util.ByteHelper;
import swig.util.Debug;

public class PutCmd
{

	static final ArgOption options[] = {
		new ArgOption("filename", "f", "the local name of the file to upload (stdin by default)",
			false,true,null,false),
		new ArgOption("url", "u", "the remote url of the file to upload [overrides 'filename']",
			false,true,null,false),
		new ArgOption("datatype", "d", "the type of the filename (text/plain by default)",
			false,true,"text/plain",false),
		new ArgOption("name", "n", "what to name this data within the DataHeap [required]",
			false,true,null,false),
		new ArgOption("eheapserver", "e", "EHeap Server name [required]",
			false,true,null,false),
		new ArgOption("webdavurl", "w", "WebDAV file storage server url [required]",
			false,true,null,false),
		new ArgOption("eheapport", "p", "EHeap Port number [default=4535]",
			false,true,"4535",true),
		new ArgOption("suffix", "s", "suffix appended to the actual file name inside the WebDAV",
			false,true,null,false),
		new ArgOption("help", "h", "prints usage information", 
			false, false,null,false),
	};
	
	public static void printUsage()
	{
		String usage = ArgHelper.UsageInfo("java iwork.dataheap.example.PutCmd",
			"Places data into the DataHeap",Arrays.asList(options),false);
		System.err.println(usage);		
	}
	
	public static void main(String argv[])
	{
		HashMap args = null;
		try {
			args = ArgHelper.ParseArgs(Debug.ParseDebugArgs(argv),Arrays.asList(options),false);
		} catch (Exception e) {
			System.err.println("invalid usage");
			printUsage();
			return;
		}
		// webdavurl is required even when a url is given, since the client is always built with
		// it.
		if (
			args.containsKey("help") || 
			args.get("name") == null ||
			args.get("eheapserver") == null || 
			args.get("webdavurl") == null
		)
		{
			printUsage();
			return;
		}

		String eheapserver = (String) args.get("eheapserver");
		int eheapport = ((Integer) args.get("eheapport")).intValue();
		String webdavurl = (String) args.get("webdavurl");
		String localfile = (String) args.get("filename");
		String url = (String) args.get("url");
		String type = (String) args.get("datatype");
		String name = (String) args.get("name");
		String suffix = (String) args.get("suffix");
		Debug.Assert( name != null);
		// The datatype option carries the default "text/plain", so type is expected to be set even
		// when the user does not give it.
		Debug.Assert( type != null);

		try {
			MetaData md = new MetaData();
			md.setName(name);
			md.setDataType(type);
			// Stored under the key "suffix", which DataHeapUtils.CreateUniqueID appends to the
			// resource name it generates.
			if ( suffix != null )
				md.putAttribute("suffix",suffix);

			Data d = null;

			if ( url == null ) {
				InputStream is = getInputStream(localfile);
				// LoadByteArray takes the entire stream into one byte array, so the input size is
				// bounded by available memory.
				byte[] bytes = ByteHelper.LoadByteArray(is);
				is.close();
				DataBlob data = new DataBlob(md);
				data.setDataBytes(bytes);
				d = data;
			} else {
				DataHTTP data = new DataHTTP(md);
				data.setDataURL(url);
				d = data;
			}

			DataHeapClient dhclient = new DataHeapClient(new EventHeap(eheapserver,eheapport),webdavurl);
			dhclient.put(d);
						
		} catch (Exception e ) {
			e.printStackTrace();
			return;
		}
	}

	/**
	 * Returns standard input when no filename was given, otherwise a stream on the named file; the
	 * caller closes it, including System.in.
	 */
	static InputStream getInputStream(String localfile) throws IOException
	{
		InputStream ret = null;
		if ( localfile == null )
			ret = System.in;
		else {
			File f = new File(localfile);
			ret = new FileInputStream(f);
		}
		return ret;
	}
}
