package iwork.dataheap;

import java.util.Iterator;
import java.util.LinkedHashMap;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import swig.util.XMLException;
import swig.util.XMLHelper;

/**
 * Named text attributes, kept in the data heap as XML:
 * &lt;mem&gt;&lt;attr name="NAME"&gt;VALUE&lt;/attr&gt;...&lt;/mem&gt;.
 * As a query, a Mem matches the entries that hold each of its attributes
 * with the same value; an attribute set to null is left out.
 */
public class Mem
{
	private LinkedHashMap attributes = new LinkedHashMap();

	public Mem()
	{
	}

	public Mem(Mem mem)
	{
		attributes.putAll(mem.attributes);
	}

	/** sets the attribute; a null value removes it */
	public void putAttribute(String name, String value)
	{
		if ( value == null )
			attributes.remove(name);
		else
			attributes.put(name,value);
	}

	public String getAttribute(String name)
	{
		return (String) attributes.get(name);
	}

	public String toXML()
	{
		StringBuffer sb = new StringBuffer("<mem>");
		for ( Iterator it = attributes.keySet().iterator();it.hasNext();) {
			String name = (String) it.next();
			sb.append("<attr name=\"").append(escape(name)).append("\">")
				.append(escape(getAttribute(name))).append("</attr>");
		}
		return sb.append("</mem>").toString();
	}

	public static Mem FromXML(String xml) throws XMLException
	{
		Mem ret = new Mem();
		NodeList attrs = XMLHelper.GetDocument(xml).getDocumentElement().getElementsByTagName("attr");
		for ( int i = 0;i < attrs.getLength();i++) {
			Element e = (Element) attrs.item(i);
			ret.putAttribute(e.getAttribute("name"),e.getTextContent());
		}
		return ret;
	}

	/** one "name = value" line per attribute */
	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		for ( Iterator it = attributes.keySet().iterator();it.hasNext();) {
			String name = (String) it.next();
			sb.append(name).append(" = ").append(getAttribute(name)).append('\n');
		}
		return sb.toString();
	}

	private static String escape(String s)
	{
		return s.replaceAll("&","&amp;").replaceAll("<","&lt;").replaceAll(">","&gt;").replaceAll("\"","&quot;");
	}
}
