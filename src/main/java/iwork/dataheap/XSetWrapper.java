/*
 * Keeps Mem records in an XSet server and logs each change through a RecoveryMgr in the data
 * directory. The constructor either restores the set from disk or, on a clean boot, starts an
 * empty SETserver. put and remove wrap every register or deregister in before and after log
 * entries and then checkpoint the whole set, while get and getAll only query.
 */
package iwork.dataheap;

import java.util.Vector;

import ninja.xset.RecoveryException;
import ninja.xset.RecoveryMgr;
import ninja.xset.SETserver;
import ninja.xset.ServiceEntry;
import ninja.xset.XMLHelper;

import org.w3c.dom.Document;

public class XSetWrapper 
{

  SETserver xset;
  String datadir;

  /**
   * Passed to the RecoveryMgr as its initial log buffer size.
   */
  private int initBufferLogSize = 20;

  RecoveryMgr recovMgr;

  public XSetWrapper(String datadir) throws DataHeapException
  {
  	this(datadir,false);
  }
  
  public XSetWrapper(String datadir,boolean cleanboot) throws DataHeapException
  {
    this.datadir = datadir;
    try {
      // 
      // try to recover from the on-disk DB
      // 

      recovMgr  = new RecoveryMgr(datadir, initBufferLogSize);

			if ( ! cleanboot ) {
				xset = recovMgr.restore();
				System.err.println("TOTAL ELEMENTS = " + xset.globalHashSID.size());
			}
			else
 				xset = new SETserver(datadir);
    } catch ( RecoveryException e) {
    	throw new DataHeapException("could not recover xset db",e);
		}
  }

  public Mem get(Mem template) throws DataHeapException
  {
  	Mem ret = null;
   	  try {
  		Vector v = getHelper(template);
  		if ( v.size() > 0 ) {
	    	String r = ((ServiceEntry) v.elementAt(0)).getXML();
  	  	ret = Mem.FromXML(r);
  		}
  	} catch(Exception e) {
   	 	throw new DataHeapException("could not get",e);
  	}
  	return ret;
  }
	public Mem[] getAll(Mem template) throws DataHeapException
	{
		Mem ret[] = null;
		try {
  		Vector v = getHelper(template);
      ret = new Mem[v.size()];
      for ( int i = 0;i < v.size() ; i++) {
  	  	String r = ((ServiceEntry) v.elementAt(i)).getXML();
	    	ret[i] = Mem.FromXML(r);
   		}
		} catch (Exception e) {
			throw new DataHeapException("getAll failed",e);
    }
    return ret;
	}

  protected synchronized Vector getHelper(Mem template)
  {
  	String query = template.toXML();
    Document d = XMLHelper.GetDocument(query);
    return xset.querySET(d);
 	}

 	/**
 	 * Sequence number for each put, starting at 1 for every new instance; it rises by one on each
 	 * put that reaches SETregister, even if that call throws, because the increment happens when
 	 * the argument is evaluated.
 	 */
 	int counter = 1;

  public synchronized void put(Mem mem)
  	throws DataHeapException
  {
  	try {
			String xml = mem.toXML();
    	Document d = swig.util.XMLHelper.GetDocument(xml);
      // The first argument is 0 for a register and 1 for a deregister, and the third is 0 before
      // the change and 1 after it. So for sequence n, entry (0, n, 0) comes before registering n
      // and (0, n, 1) comes after.
      recovMgr.writeLog(RecoveryMgr.makeLogEntry(0,counter,0));
	  	xset.SETregister(d,counter++);
      recovMgr.writeLog(RecoveryMgr.makeLogEntry(0,counter - 1,1));
    	recovMgr.checkpoint(xset);

   	} catch (Exception e) {
			throw new DataHeapException("dataheap put failed:",e);
   	}
 	}

	public synchronized Mem[] remove(Mem mem) throws DataHeapException
	{
		Mem ret[] = null;
		try {
    	Vector v = getHelper(mem);
    	ret = new Mem[v.size()];
    	// Matches are deregistered and checkpointed one at a time; if a later one fails, earlier
    	// removals stay done and the exception discards the collected results.
    	for ( int i = 0;i < v.size() ; i++) {
					ServiceEntry se = (ServiceEntry) v.elementAt(i);
					String r = se.getXML();
					ret[i] = Mem.FromXML(r);
					long sequenceid = se.getNumID();
     			recovMgr.writeLog(RecoveryMgr.makeLogEntry(1, sequenceid, 0));
          xset.SETderegister(se);
          recovMgr.writeLog(RecoveryMgr.makeLogEntry(1, sequenceid, 1));
          recovMgr.checkpoint(xset);
    	}
		} catch (Exception e) {
       e.printStackTrace();
 			throw new DataHeapException("remove failed",e);
		}
		return ret;
	}
}
