/*
 * Command-line tool that fetches one data item from the data heap by name, optionally narrowed by
 * data type and subobject. It copies the item's bytes to a file or to standard output. The query
 * template is a MetaData with those fields set, passed to DataHeapClient.get over an event heap
 * connection.
 */
package iwork.dataheap.cmd;

import iwork.dataheap.Data;
import iwork.dataheap.DataHeapClient;
import iwork.dataheap.MetaData;
import iwork.eheap2.EventHeap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.HashMap;

import swig.util.ArgHelper;
import swig.util.ArgOption;
import swig.util.Debug;

public class GetCmd
{

	static final ArgOption options[] = {
		new ArgOption("filename", "f", "the name of the file to save data in (stdout by default)",
			false,true,null,false),
		new ArgOption("datatype", "d", "the type of data requested [optional]",
			false,true,null,false),
		new ArgOption("name", "n", "the name within the DataHeap [required]",
			false,true,null,false),
		new ArgOption("eheapserver", "e", "EHeap Server name [required]",
			false,true,null,false),
		new ArgOption("eheapport", "p", "EHeap Port number [default=4535]",
			false,true,"4535",true),
		new ArgOption("subobject", "o", "the subobject to retrieve (e.g., page #, or slide#) [optional]",
			false,true,null,false),
		new ArgOption("help", "h", "prints usage information", 
			false, false,null,false),
	};
	
	public static void printUsage()
	{
		String usage = ArgHelper.UsageInfo("java iwork.dataheap.example.GetCmd",
			"Retrieves data from the DataHeap",Arrays.asList(options),false);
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
		if (
			args.containsKey("help") ||
			args.get("name") == null ||
			args.get("eheapserver") == null 
		)
		{
			printUsage();
			return;
		}
		String eheapserver = (String) args.get("eheapserver");
		int eheapport = ((Integer) args.get("eheapport")).intValue();
		String name = (String) args.get("name"); 
		String type = (String) args.get("datatype");
		String localfile = (String) args.get("filename");
		String subobject = (String) args.get("subobject");
		Debug.Assert( name != null);

		try {
			MetaData md = new MetaData();
			md.setName(name);
			// Type and subobject are null when not given; they are passed to the setters as they
			// are, and Mem.putAttribute decides what a null value means.
			md.setDataType(type);
			md.setSubObject(subobject);
				
			DataHeapClient dhclient = new DataHeapClient(new EventHeap(eheapserver,eheapport));
			Data data = dhclient.get(md);
			if ( data == null ) {
				System.err.println(name + " not found");
				return;
			}
			InputStream is = data.getDataStream();
			OutputStream os = getOutputStream(localfile);
			int c = 0;
			byte[] buf = new byte[4096];
 			// Copies in chunks of 4096 bytes until read returns -1; reads of zero length write
 			// nothing.
 			do {
   			c = is.read(buf);
   			if ( c > 0 )
      		os.write(buf,0,c);
			} while (c != -1);
			is.close();
			// With no filename, this closes System.out itself.
			os.close();
						
		} catch (Exception e ) {
			e.printStackTrace();
			return;
		}
	}

	/**
	 * Returns System.out when no filename was given; otherwise it creates or truncates the named
	 * file, as FileOutputStream does.
	 */
	static OutputStream getOutputStream(String localfile) throws IOException
	{
		OutputStream ret = null;
		if ( localfile == null )
			ret = System.out;
		else {
			File f = new File(localfile);
			ret = new FileOutputStream(f);
		}
		return ret;
	}
}
