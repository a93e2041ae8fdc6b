package iwork.dataheap;

import iwork.eheap2.Event;
import iwork.eheap2.EventHeap;
import iwork.eheap2.EventHeapException;

import java.util.Base64;

import swig.util.XMLException;

/**
 * Puts, gets and removes data heap entries through the data heap server
 * (DataHeapServer), by request and reply events on the event heap. With a
 * WebDAV url, put copies the bytes of a DataBlob to that server and keeps
 * a DataHTTP entry pointing at the copy; without one, the bytes go into the
 * entry.
 */
public class DataHeapClient
{
	public static final String REQUEST = "DataHeapRequest";
	public static final String REPLY = "DataHeapReply";
	/** how long a request waits for its reply, in milliseconds */
	public static final long TIMEOUT = 10000;

	EventHeap eh;
	String webdavurl;

	public DataHeapClient(EventHeap eh)
	{
		this(eh,null);
	}

	public DataHeapClient(EventHeap eh, String webdavurl)
	{
		this.eh = eh;
		this.webdavurl = webdavurl;
	}

	public void put(Data d) throws DataHeapException
	{
		if ( d instanceof DataBlob && webdavurl != null )
			d = DataHeapUtils.CopyToTempServer(d,webdavurl);
		MetaData md = d.getMetaData();
		if ( d instanceof DataBlob ) {
			md = new MetaData(md);
			md.putAttribute(DataBlob.BLOB,Base64.getEncoder().encodeToString(((DataBlob) d).getDataBytes()));
		}
		request("put",md);
	}

	/** @return the first entry matching the template, or null */
	public Data get(MetaData template) throws DataHeapException
	{
		Data[] found = request("get",template);
		return found.length > 0 ? found[0] : null;
	}

	/** @return every entry matching the template */
	public Data[] getAll(MetaData template) throws DataHeapException
	{
		return request("getAll",template);
	}

	/** removes every entry matching the template; @return the entries removed */
	public Data[] remove(MetaData template) throws DataHeapException
	{
		return request("remove",template);
	}

	private Data[] request(String command, MetaData md) throws DataHeapException
	{
		try {
			String id = DataHeapUtils.CreateUniqueID();
			Event req = md.toEvent();
			req.setEventType(REQUEST);
			req.addField("Command",command);
			req.addField("RequestID",id);
			eh.putEvent(req);
			Event template = new Event(REPLY);
			template.addField("RequestID",id);
			Event reply = eh.waitToRemoveEvent(template,TIMEOUT);
			if ( reply == null )
				throw new DataHeapException("no reply from the data heap server");
			if ( reply.fieldExists("Error") )
				throw new DataHeapException((String) reply.getPostValue("Error"));
			MetaData found[] = MetaData.ManyFromEvent(reply);
			Data ret[] = new Data[found.length];
			for ( int i = 0;i < found.length;i++)
				ret[i] = Data.FromMetaData(found[i]);
			return ret;
		} catch (EventHeapException e) {
			throw new DataHeapException(command + " failed",e);
		} catch (XMLException e) {
			throw new DataHeapException(command + " failed",e);
		}
	}
}
