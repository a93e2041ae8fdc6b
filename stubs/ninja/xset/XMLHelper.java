/*
 * Stand-in for the XML entry store library's XML helper. Written for this
 * project from its callers.
 */
package ninja.xset;

import org.w3c.dom.Document;

public class XMLHelper {
    private XMLHelper() {
    }

    /** @throws IllegalArgumentException when the text is not XML */
    public static Document GetDocument(String xml) {
        try {
            return swig.util.XMLHelper.GetDocument(xml);
        } catch (swig.util.XMLException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }
}
