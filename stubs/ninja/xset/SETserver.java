/*
 * Stand-in for the XML entry store library's server: a set of XML entries
 * that queries select by template. Written for this project from its callers.
 */
package ninja.xset;

import java.io.Serializable;
import java.io.StringWriter;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.TreeMap;
import java.util.Vector;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;

public class SETserver implements Serializable {
    /** the entries, by number */
    public Hashtable globalHashSID = new Hashtable();
    String datadir;

    public SETserver(String datadir) {
        this.datadir = datadir;
    }

    /** stores the document under the number, or the next free one when it is taken */
    public synchronized void SETregister(Document d, long id) {
        while (globalHashSID.containsKey(Long.valueOf(id))) {
            id++;
        }
        globalHashSID.put(Long.valueOf(id), new ServiceEntry(id, toXML(d)));
    }

    public synchronized void SETderegister(ServiceEntry se) {
        globalHashSID.remove(Long.valueOf(se.getNumID()));
    }

    /** @return the entries the query matches, in the order of their numbers */
    public synchronized Vector querySET(Document query) {
        TreeMap sorted = new TreeMap(globalHashSID);
        Vector res = new Vector();
        for (Iterator it = sorted.values().iterator(); it.hasNext();) {
            ServiceEntry se = (ServiceEntry) it.next();
            if (se.matches(query)) {
                res.add(se);
            }
        }
        return res;
    }

    static String toXML(Document d) {
        try {
            StringWriter w = new StringWriter();
            Transformer t = TransformerFactory.newInstance().newTransformer();
            t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            t.transform(new DOMSource(d), new StreamResult(w));
            return w.toString();
        } catch (TransformerException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }
}
