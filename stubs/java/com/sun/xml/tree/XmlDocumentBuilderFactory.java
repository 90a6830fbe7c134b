/*
 * Part of the XmlDocument stand-in: the xerces document builder factory, registered as the JAXP
 * default, set up so that parsed and new documents are XmlDocument.
 */
package com.sun.xml.tree;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.xml.sax.EntityResolver;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import org.apache.xerces.jaxp.DocumentBuilderFactoryImpl;

public class XmlDocumentBuilderFactory extends DocumentBuilderFactoryImpl {

	public XmlDocumentBuilderFactory() {
		setAttribute("http://apache.org/xml/properties/dom/document-class-name", XmlDocument.class.getName());
	}

	public DocumentBuilder newDocumentBuilder() throws ParserConfigurationException {
		final DocumentBuilder builder = super.newDocumentBuilder();
		return new DocumentBuilder() {
			public Document parse(InputSource aSource) throws SAXException, java.io.IOException {
				return builder.parse(aSource);
			}
			public boolean isNamespaceAware() {
				return builder.isNamespaceAware();
			}
			public boolean isValidating() {
				return builder.isValidating();
			}
			public void setEntityResolver(EntityResolver aResolver) {
				builder.setEntityResolver(aResolver);
			}
			public void setErrorHandler(ErrorHandler aHandler) {
				builder.setErrorHandler(aHandler);
			}
			public Document newDocument() {
				return new XmlDocument();
			}
			public DOMImplementation getDOMImplementation() {
				return builder.getDOMImplementation();
			}
		};
	}
}
