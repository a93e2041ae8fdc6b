/*
 * Parses a string of XML into a DOM document with a default JAXP builder, and turns any parse or
 * configuration failure into an XMLException that quotes the whole input.
 */
package swig.util;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

public class XMLHelper
{
	private XMLHelper() {}

	/** parses XML text into a DOM document */
	public static Document GetDocument(String xml) throws XMLException
	{
		try {
			return DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new InputSource(new StringReader(xml)));
		} catch (Exception e) {
			throw new XMLException("not XML: " + xml, e);
		}
	}
}
