/*
 * Stand-in for the XML entry store library: one stored entry, an XML
 * document with a number. Written for this project from its callers.
 */
package ninja.xset;

import java.io.Serializable;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class ServiceEntry implements Serializable {
    private long numID;
    private String xml;
    private transient Document document;

    ServiceEntry(long numID, String xml) {
        this.numID = numID;
        this.xml = xml;
    }

    public long getNumID() {
        return numID;
    }

    public String getXML() {
        return xml;
    }

    /**
     * @return true when each child element of the query's root stands among
     *         the children of this entry's root, with the same name,
     *         attributes and text
     */
    boolean matches(Document query) {
        if (document == null) {
            document = XMLHelper.GetDocument(xml);
        }
        for (Node q = query.getDocumentElement().getFirstChild(); q != null; q = q.getNextSibling()) {
            if (q instanceof Element && !contains(document.getDocumentElement(), (Element) q)) {
                return false;
            }
        }
        return true;
    }

    private static boolean contains(Element root, Element wanted) {
        for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && same((Element) n, wanted)) {
                return true;
            }
        }
        return false;
    }

    private static boolean same(Element a, Element b) {
        if (!a.getTagName().equals(b.getTagName()) || !a.getTextContent().equals(b.getTextContent())) {
            return false;
        }
        NamedNodeMap attrs = b.getAttributes();
        for (int i = 0; i < attrs.getLength(); i++) {
            Node attr = attrs.item(i);
            if (!attr.getNodeValue().equals(a.getAttribute(attr.getNodeName()))) {
                return false;
            }
        }
        return true;
    }
}
