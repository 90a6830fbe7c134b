/*
 * Parses an XML file or stream into a DOM, finds the first element named iRootElement at or below
 * the document element, and hands each direct child of that element to rootChildNodeToModel, which
 * subclasses override to build their model. Each read call builds a new parser. Any failure in
 * parsing or in the model hooks comes out as an XMLReadException carrying only the original
 * message. Parse errors abort the read, while warnings go to CError.setWarning and parsing goes
 * on.
 */
package com.galrara.sdk.sisar.engine;

import com.galrara.sdk.util.assertion.Assert;

import java.io.File;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.HandlerBase;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Methods and data that provide a basic XML read capability
 */
public abstract class CXMLReader extends CXMLProcessor {
	
	/**
	 * Matched against node names exactly; no match makes domToModel throw.
	 */
	protected String iRootElement = null;
	
	/**
	 * Defaults to a validating parser.
	 */
	private boolean iValidating = true;
	
	/***************************************************
	 *               PUBLIC METHODS
	 **************************************************/
	
	public CXMLReader( String aRootElement )
		{ this.iRootElement = aRootElement; }
	
	public CXMLReader( String aRootElement, boolean lValidating )
		{ 
		this.iRootElement = aRootElement;
		iValidating = lValidating;
		}
	
	/***************************************************
	 *               PROTECTED METHODS
	 **************************************************/
	
	protected void domToModel(Document aDoc) throws XMLReadException {
        Document doc = aDoc;
        // Searches depth-first from the document element itself, so the first match in document
        // order wins.
        Node n = getFirstWithTag(
                doc.getDocumentElement(), this.iRootElement);
        if (n == null)
            {
            throw new XMLReadException(
            		"Could not find \"" + this.iRootElement + "\" node");
            }
        rootNodeToModel(n);
    }
	
	protected static DocumentBuilder newParser( boolean lValidating ) throws ParserConfigurationException
		{
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setValidating(lValidating);
		// External general and parameter entities are not resolved, and an external DTD is only loaded when validating
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        DocumentBuilder parser = factory.newDocumentBuilder();
        // Confirms the factory honoured the requested validation mode.
        Assert.assert_(parser.isValidating() == lValidating);
        // Without this handler, recoverable errors such as validity failures would not stop the
        // parse; rethrowing makes them fail the read.
        parser.setErrorHandler(new HandlerBase() {
            public void error(SAXParseException e) throws SAXException {
                throw new SAXException(e);
            }
            public void fatalError(SAXParseException e) throws SAXException {
                throw new SAXException(e);
            }
            // Warnings are recorded but do not stop parsing.
            public void warning(SAXParseException e) {
            	CError.setWarning(e.getMessage());
            }
        });
        
        return parser;
		}
	
	/**
	 * Parses XML data in a file into the model
	 * 
	 * @param aXmlFile
	 * @throws XMLReadException
	 */
	public void read(File aXmlFile) throws XMLReadException {
        String s = null;
        try {
        	DocumentBuilder parser = newParser(this.iValidating);
            Document doc = parser.parse(aXmlFile);
            domToModel(doc);
        } catch (Exception e) {
            s = e.getMessage();
            throw new XMLReadException("Reading of XML file failed: "
                    + s);
        }
    }
	
	/**
	 * Parses XML data on a stream into the model
	 * 
	 * @param aStream
	 * @throws XMLReadException
	 */
	public void read(InputStream aStream, String aSystemId)
    throws XMLReadException {
		String s = null;
		InputSource is = new InputSource(aStream);
		// A system id gives relative references, such as a DTD path, a base to resolve against.
		is.setSystemId(aSystemId);
		try {
            DocumentBuilder parser = newParser(this.iValidating);
            Document doc = parser.parse(is);
            domToModel(doc);
		} catch (Exception e) {
		    s = e.getMessage();
		    throw new XMLReadException("Reading of XML file failed: "
		            + s);
		}
		}
	
	/**
	 * Fetch the children of root node (this method is expected to be
	 * overridden)
	 * 
	 * @param aNode
	 *            the root node
	 * @throws XMLReadException
	 */
	protected void rootChildNodeToModel(Node aNode) throws XMLReadException {
	    // The default ignores every child, so reading succeeds but fills nothing.
	    return;	// default implementation
	}
	
	protected void rootNodeToModel(Node aNode) throws XMLReadException {
        // The children include text and whitespace nodes as well as elements, so overrides must
        // filter by node type or name.
        NodeList children = aNode.getChildNodes();
        int len = children.getLength();
        for (int i = 0; i < len; ++i) {
            Node n = children.item(i);
            rootChildNodeToModel(n);
        }
    }
}
