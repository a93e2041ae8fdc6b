/*
 * Serves the data heap. start registers this callback for DataHeapClient request events.
 * returnEvent runs the command named in each request against the XSetWrapper store and sends a
 * reply event with the matching entries and the request's RequestID, adding an Error field on
 * failure. main parses the options, opens the store and the event heap, starts the server and then
 * blocks its own thread for good.
 */
package iwork.dataheap;

import iwork.eheap2.Event;
import iwork.eheap2.EventCallback;
import iwork.eheap2.EventHeap;

import java.util.Arrays;
import java.util.HashMap;

import swig.util.ArgHelper;
import swig.util.ArgOption;
import swig.util.Debug;

/**
 * Answers the DataHeapClient's requests on the event heap, keeping the
 * entries with XSetWrapper in a data directory, so they survive a restart.
 */
public class DataHeapServer implements EventCallback
{
	/**
	 * eheapserver has no default, so main prints usage and stops when it is not given.
	 */
	static final ArgOption options[] = {
		new ArgOption("eheapserver", "e", "EHeap Server name [required]",
			false,true,null,false),
		new ArgOption("eheapport", "p", "EHeap Port number [default=4535]",
			false,true,"4535",true),
		new ArgOption("datadir", "d", "directory of the stored entries [default=dataheap-data]",
			false,true,"dataheap-data",false),
		new ArgOption("cleanboot", "c", "start empty instead of recovering the stored entries",
			false,false,null,false),
		new ArgOption("help", "h", "prints usage information",
			false,false,null,false),
	};

	EventHeap eh;
	XSetWrapper store;

	public DataHeapServer(EventHeap eh, XSetWrapper store)
	{
		this.eh = eh;
		this.store = store;
	}

	/** starts answering requests */
	public void start() throws Exception
	{
		eh.registerForEvents(new Event[] { new Event(DataHeapClient.REQUEST) },this);
	}

	/**
	 * Only the first event is used. found starts empty, so a put, an unknown command or a failure
	 * replies with no entries.
	 */
	public boolean returnEvent(Event[] retEvents)
	{
		Event req = retEvents[0];
		String command = (String) req.getPostValue("Command");
		Mem found[] = new Mem[0];
		String error = null;
		try {
			MetaData md = MetaData.FromEvent(req);
			if ( command.equals("put") ) {
				store.put(md);
			} else if ( command.equals("get") ) {
				Mem m = store.get(md);
				if ( m != null )
					found = new Mem[] { m };
			} else if ( command.equals("getAll") ) {
				found = store.getAll(md);
			} else if ( command.equals("remove") ) {
				found = store.remove(md);
			} else {
				error = "unknown command " + command;
			}
		} catch (Exception e) {
			// A failure becomes the reply's Error text rather than leaving the client waiting out
			// its 10000 ms timeout.
			error = e.toString();
		}
		// The reply is built and sent even when error is set.
		try {
			MetaData results[] = new MetaData[found.length];
			for ( int i = 0;i < found.length;i++)
				results[i] = new MetaData(found[i]);
			Event reply = MetaData.ToEvent(results);
			reply.setEventType(DataHeapClient.REPLY);
			// Copying RequestID lets the client's reply template, which names that id, pick out
			// this reply.
			reply.addField("RequestID",req.getPostValue("RequestID"));
			if ( error != null )
				reply.addField("Error",error);
			eh.putEvent(reply);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}

	public static void printUsage()
	{
		System.err.println(ArgHelper.UsageInfo("java iwork.dataheap.DataHeapServer",
			"Keeps the DataHeap's entries",Arrays.asList(options),false));
	}

	public static void main(String argv[]) throws Exception
	{
		HashMap args = null;
		try {
			args = ArgHelper.ParseArgs(Debug.ParseDebugArgs(argv),Arrays.asList(options),false);
		} catch (Exception e) {
			System.err.println("invalid usage");
			printUsage();
			return;
		}
		if ( args.containsKey("help") || args.get("eheapserver") == null ) {
			printUsage();
			return;
		}
		// With cleanboot present, the second argument is true.
		XSetWrapper store = new XSetWrapper((String) args.get("datadir"),args.containsKey("cleanboot"));
		EventHeap eh = new EventHeap((String) args.get("eheapserver"),((Integer) args.get("eheapport")).intValue());
		new DataHeapServer(eh,store).start();
		System.out.println("Data heap server ready, keeping its entries in " + args.get("datadir"));
		Object forever = new Object();
		synchronized (forever) {
			// Nothing notifies this object, so the main thread stays parked here and the process
			// keeps running.
			forever.wait();
		}
	}
}
