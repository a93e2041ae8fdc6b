/*
 * Typed accessors over a Mem's string attributes, using the DH_ constants as keys, plus conversion
 * of metadata arrays to Events and back. ToEvent writes a count field and one XML field per entry,
 * named by its index. ManyFromEvent reads the count and parses each indexed field back, so both
 * sides depend on the same field-name scheme.
 */
package iwork.dataheap;

import iwork.eheap2.Event;
import iwork.eheap2.EventHeapException;

import java.io.IOException;

import swig.util.Debug;
import swig.util.XMLException;

public class MetaData extends Mem
{
  public final static String EHEAP_FIELD_NUM_METADATA = "nummetadata";
  public final static String EHEAP_FIELD_BASE_METADATA = "metadata";

	public final static String OWNER     = "DH_owner";
	public final static String UNIQUEID  = "DH_uniqueid";
	public final static String NAME      = "DH_name";
	public final static String DATATYPE  = "DH_datatype";
	public final static String SUBOBJECT = "DH_subobject";
	public final static String ISORIGINAL= "DH_isoriginal";

	public MetaData(Mem mem)
	{
		super(mem);
	}
	public MetaData() 
	{
		super();
	}
	public MetaData(String xml) throws IOException,XMLException
	{
		super(Mem.FromXML(xml));
	}

	public String getName(){
		return getAttribute(NAME);
	}
	public void setName(String name){
		putAttribute(NAME,name);
	}

	public String getUniqueID(){
		return getAttribute(UNIQUEID);
	}
	public void setUniqueID(String uniqueid){
		putAttribute(UNIQUEID,uniqueid);
	}

	public String getDataType()
	{
		return getAttribute(DATATYPE);
	}
	public void setDataType(String datatype)
	{
		putAttribute(DATATYPE,datatype);
	}

	public String getSubObject(){
		return getAttribute(SUBOBJECT);
	}
	public void setSubObject(String subobject){
		putAttribute(SUBOBJECT,subobject);
	}

	public String getOwner(){
		return getAttribute(OWNER);
	}
	public void setOwner(String owner){
		putAttribute(OWNER,owner);
	}

	/**
	 * Returns null when the attribute is absent; otherwise Boolean.valueOf gives true only for
	 * "true" in any letter case, so "yes" reads as false.
	 */
	public Boolean getIsOriginal(){
		Boolean ret = null;
		String s = getAttribute(ISORIGINAL);
		if ( s != null )
			ret = Boolean.valueOf(s);
		return ret;
	}
	/**
	 * A null argument is passed on as a null attribute value; what that does to a stored attribute
	 * is left to Mem.putAttribute.
	 */
	public void setIsOriginal(Boolean b){
		if ( b == null )
			putAttribute(ISORIGINAL,null);
		else
			putAttribute(ISORIGINAL,b.toString());
	}

	public Event toEvent() throws EventHeapException 
	{
		MetaData md[] = {this};
		return ToEvent(md);
	}
	/**
	 * For two entries the event holds nummetadata=2, metadata0 and metadata1, and each field gets
	 * the same value for both value arguments.
	 */
	public static Event ToEvent(MetaData md[]) throws EventHeapException 
	{
		Event ret = new Event();
		ret.addField(MetaData.EHEAP_FIELD_NUM_METADATA,new Integer(md.length),new Integer(md.length));
		for ( int i = 0;i < md.length;i++) {
			String fieldname = MetaData.EHEAP_FIELD_BASE_METADATA + i;
			String xml = md[i].toXML();
			ret.addField(fieldname,xml,xml);
		}
		return ret;
	}
	public static  MetaData[] ManyFromEvent(Event ev) throws EventHeapException,XMLException
	{
	  Debug.Assert(ev.fieldExists(MetaData.EHEAP_FIELD_NUM_METADATA));
	  // The count field's value is cast to Integer, as ToEvent stores it; each indexed XML field
	  // is then parsed into a new MetaData.
	  int num = ((Integer) ev.getPostValue(MetaData.EHEAP_FIELD_NUM_METADATA)).intValue();
	  MetaData ret[] = new MetaData[num];
	  for ( int i = 0;i < num;i++) {
	    String fieldname = MetaData.EHEAP_FIELD_BASE_METADATA + i ;
	    String xml = (String) ev.getPostValue(fieldname);
			ret[i] = new MetaData(Mem.FromXML(xml));
	  }
	  return ret;
	}

	public static  MetaData FromEvent(Event ev) throws EventHeapException,XMLException
	{
	  MetaData md[] = ManyFromEvent(ev);
	  // Returns the first entry, or null when the event carries a count of zero.
	  Debug.Assert(md.length <= 1);
	  if ( md.length > 0 )
	  	return md[0];
	  return null;
	}

}
