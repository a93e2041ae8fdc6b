/*
 * Command-line tool that finds every data heap entry whose metadata has a given attribute value.
 * It prints each entry's metadata to standard output, separated by lines of asterisks. The query
 * template is a MetaData with that one attribute set, sent through a DataHeapClient connected to
 * the given event heap server.
 */
package iwork.dataheap.cmd;

import iwork.dataheap.Data;
import iwork.dataheap.DataHeapClient;
import iwork.dataheap.MetaData;
import iwork.eheap2.EventHeap;

import java.util.Arrays;
import java.util.HashMap;

import swig.util.ArgHelper;
import swig.util.ArgOption;
import swig.util.Debug;

public class GetAllCmd
{

	static final ArgOption options[] = {
		new ArgOption("attrname", "a", "the attr to select on... [required]",
			false,true,null,false),
		new ArgOption("attrvalue", "v", "the attr value identifying what to remove within the DataHeap [required]",
			false,true,null,false),
		new ArgOption("eheapserver", "e", "EHeap Server name [required]",
			false,true,null,false),
		new ArgOption("eheapport", "p", "EHeap Port number [default=4535]",
			false,true,"4535",true),
		new ArgOption("help", "h", "prints usage information", 
			false, false,null,false),
	};
	
	public static void printUsage()
	{
		String usage = ArgHelper.UsageInfo("java iwork.dataheap.example.GetAllCmd",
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
		// Asking for help or leaving out any of the three required options prints usage instead of
		// running.
		if (
			args.containsKey("help") ||
			args.get("attrname") == null ||
			args.get("attrvalue") == null ||
			args.get("eheapserver") == null 
		)
		{
			printUsage();
			return;
		}
		String eheapserver = (String) args.get("eheapserver");
		// The port option has the default "4535" and is cast to Integer here, so the parser is
		// relied on to convert it.
		int eheapport = ((Integer) args.get("eheapport")).intValue();
		String name = (String) args.get("attrname");
		String value = (String) args.get("attrvalue");
		Debug.Assert( name != null);
		
		try {
			MetaData md = new MetaData();
			md.putAttribute(name,value);
			DataHeapClient dhclient = new DataHeapClient(new EventHeap(eheapserver,eheapport));
			Data data[] = dhclient.getAll(md);
			// Both a null result and an empty array are reported as not found, naming the
			// attribute rather than its value.
			if ( data == null || data.length == 0) {
				System.err.println(name + " not found");
				return;
			}

      for ( int i = 0;i < data.length;i++) {
				MetaData m = data[i].getMetaData();
        System.out.println("******************"); 
        System.out.println(m.toString());
			}		
			
		} catch (Exception e ) {
			e.printStackTrace();
			return;
		}
	}
}
