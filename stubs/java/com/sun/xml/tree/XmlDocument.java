/*
 * Stand-in for the XML document class of an old XML parser that is not served by any registry.
 * It is a xerces DOM document that can write itself out as indented XML, which is all the
 * project's code asks of it. XmlDocumentBuilderFactory makes parsed and new documents of this class.
 */
package com.sun.xml.tree;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.xerces.dom.DocumentImpl;

public class XmlDocument extends DocumentImpl {

	public XmlDocument() {
		super();
	}

	/** Writes the document as indented UTF-8 XML. */
	public void write(OutputStream aOut) throws IOException {
		Writer writer = new OutputStreamWriter(aOut, "UTF-8");
		write(writer);
	}

	/** Writes the document as indented XML. */
	public void write(Writer aOut) throws IOException {
		try {
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
			transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
			if (getDoctype() != null && getDoctype().getSystemId() != null) {
				transformer.setOutputProperty(OutputKeys.DOCTYPE_SYSTEM, getDoctype().getSystemId());
			}
			transformer.transform(new DOMSource(this), new StreamResult(aOut));
			aOut.flush();
		} catch (TransformerException e) {
			throw new IOException(e.getMessage());
		}
	}
}
