package com.galrara.sdk.component.JComps_i18n;

import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.zip.DataFormatException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * Reads an XML list of locales and keeps the language and country attributes of the locale whose
 * name matches the given country name, ignoring case. Both codes stay null if no locale matches.
 */
public class CLanguageCountryCode 
	{
	private String 	iConfigFileLocation,
					iCountryName,
					iLanguageCode,
					iCountryCode;
					
	private ResourceBundle iResourceBundle;
	
	public CLanguageCountryCode(String aConfigFileLocation,String aCountryName)throws Exception 
		{
		// A blank or whitespace-only argument is rejected here. A null argument throws
		// NullPointerException from trim() instead.
		if (aConfigFileLocation.trim().length()==0 || aCountryName.trim().length()==0)
			throw new Exception("Invalid args");
		else
			{
			iConfigFileLocation=aConfigFileLocation;
			iCountryName		=aCountryName;
			// Loaded before parsing so that the catch blocks below and readDom can format their
			// error texts.
			iResourceBundle		=ResourceBundle.getBundle("JComps_i18n_Messages");		
			try 
				{
				// Parser setup and SAX errors are reported as IOException carrying the file path.
				// DataFormatException and Exception from readDom pass through unchanged.
				readDom(createDom(new File(aConfigFileLocation)));
				}
			catch (ParserConfigurationException e)
				{	
				Object[] 	messageArguments={aConfigFileLocation};
				throw new IOException(i18nHelper_Methods.getFormattedString(iResourceBundle.getString("ParsingError"),messageArguments));
				}
			catch (SAXException e)
				{				
				Object[]	messageArguments={aConfigFileLocation};
				throw new IOException(i18nHelper_Methods.getFormattedString(iResourceBundle.getString("ParsingError"),messageArguments));				
				}	
			
			}				
		}
	
	/**
	 * Non-validating parse of the whole file. A document type declaration makes parse throw
	 * SAXException, which the constructor reports as a parsing error.
	 */
	private static Document createDom(File xmlFile)throws ParserConfigurationException, SAXException, IOException
		{
		Document document;
		DocumentBuilderFactory factory 	= null;					
		DocumentBuilder 	builder;
		/*
		 * Create an XML Document Builder Factory and configure it
		 * to reject document type declarations, so no external
		 * entities are resolved.
		 */	
		factory = DocumentBuilderFactory.newInstance();			
		// If the parser does not support this feature, setFeature throws
		// ParserConfigurationException, which the constructor also reports as a parsing error.
		factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		/*
		 * Parse the file into a DOM.
		 */
		builder = factory.newDocumentBuilder();
		document = builder.parse(xmlFile);	
		return document;			
		}
		
	public String getCountyCode()
		{
		return iCountryCode;
		}
		
	public String getLanguageCode()
		{
		return iLanguageCode;
		}
	
	public Locale getLocaleObject()throws Exception
		{
		if (iCountryCode==null || iLanguageCode==null || iCountryCode.trim().length()==0 || iLanguageCode.trim().length()==0)
			throw new Exception(iResourceBundle.getString("LocaleObject_Error"));	
		else
			return new Locale(iLanguageCode,iCountryCode);
		}	
		
	/**
	 * An empty string counts as whitespace. A carriage return does not count, but XML parsing
	 * normalises CRLF line breaks to a newline before the text reaches here.
	 */
	private static boolean isWhiteSpace(String aStringToExamine) 
		{
		boolean 	isWhiteSpace=true;
		char 		c;
			
		for (int lLoop=0;lLoop<aStringToExamine.length();lLoop++)
			{
			/* 
			 * If every character is either a space, a tab or a newline then the
			 * variable isWhiteSpace stays true.
			 */
			c=aStringToExamine.charAt(lLoop);	
			if (c!=' ' && c!='\t' && c!='\n')
				isWhiteSpace=false;
			}
			
		return(isWhiteSpace);
		}	
	
	/* 
	 * Main function, for debuging.	 
	 */
	public static void main(String args[])throws Exception 
		{ 							
		CLanguageCountryCode Object=new CLanguageCountryCode("H:\\epoc32\\tools\\javalibf\\SupportedLocales.xml","non");	
		System.out.println(Object.getLanguageCode());
		System.out.println(Object.getCountyCode());
		Object.getLocaleObject();
		}
	
	/**
	 * Walks the document's top-level children. An element must be named "locales", ignoring case.
	 * Comments and whitespace-only text are skipped, and any other node type, such as a processing
	 * instruction, is rejected.
	 */
	private void readDom(Document aDocument)throws DataFormatException, Exception
		{	
		short 		nodeType; 
		Node 		child;
		boolean		rootNodeRead=false;
		
		
		/*
		 * Captures all the elements in the DOM.
		 */
		child 	  = aDocument.getFirstChild();
					
		
		while (child!=null) 
			{	
			/* 
			 * For each child node we get the node type of the child
			 * then depending on the node type we will will carry out 
			 * type dependant operations.
			 */
			nodeType = child.getNodeType();				
			switch ( nodeType ) 
				{				
				case Node.ELEMENT_NODE :
				/* 
				 * The only element allowed at this level is a single "locales"
				 * root node; anything else is rejected.
				 */			
				if (!child.getNodeName().equalsIgnoreCase("locales"))
					{
					Object[] 	messageArguments={iConfigFileLocation};
					throw new DataFormatException(i18nHelper_Methods.getFormattedString(iResourceBundle.getString("UnknownNode_Error"),messageArguments));
					}
				if (rootNodeRead==false) 
					{
					readRootNode(child);
					rootNodeRead=true;
					}
				else
					{
					Object[] 	messageArguments={iConfigFileLocation};
					throw new DataFormatException(i18nHelper_Methods.getFormattedString(iResourceBundle.getString("MoreThanOneLocalesNode_Error"),messageArguments));
					}
				break;				
				
				case Node.TEXT_NODE :
				/*
				 * We have come across a text node that is not associated with a 
				 * rootnode. If it is not whitespace then an exception will be thrown. 
				 */ 					
				if (isWhiteSpace(child.getNodeValue()))
					;
				else
					{
					Object[] 	messageArguments={iConfigFileLocation};
					throw new DataFormatException(i18nHelper_Methods.getFormattedString(iResourceBundle.getString("UnknownTextConstruct_Error"),messageArguments));				
					}
				break;
				
				case Node.COMMENT_NODE :
				/*
				 * We are not interested in any comments, therefore we will simply carry
				 * on and read the next node. 
				 */ 			
				break;
				
				default:
				/*
				 * A node type that we do not allow in the configuration file has come 
				 * up so we need to throw and exception
				 */
				Object[] 	messageArguments={iConfigFileLocation};
				throw new DataFormatException(i18nHelper_Methods.getFormattedString(iResourceBundle.getString("UnknownTextConstruct_Error"),messageArguments));
				}
			/* 
			 * Move on to the next node
			 */
			child = child.getNextSibling();				 		
			}
			
			
		}
		
	/**
	 * Scans one locale element. Child elements other than "name" are ignored, and one whose text
	 * does not match is passed over. The first matching name copies the attributes of this locale
	 * element, not of the name element, and returns at once.
	 */
	private void readLocaleNode(Element node)throws Exception, DataFormatException
		{
		short 		nodeType; 
		Node 		currentChildNode;
		
		/*
		 * The first child of the locale node will be read
		 * and used to start a while loop. 
		 */
		currentChildNode = node.getFirstChild();
		
									
		while (currentChildNode!=null) 
			{	
			/* 
			 * For each child node we get the node type of the child
			 * then depending on the node type we will will carry out 
			 * type dependant operations.
			 */
			nodeType = currentChildNode.getNodeType();
			switch ( nodeType )			
				{
				case Node.TEXT_NODE :
				/*
				 * We have come across a text node directly inside the locale
				 * node. If it is not whitespace then an exception will be thrown. 
				 */
				if (isWhiteSpace(currentChildNode.getNodeValue()))
					{}
				else
					{
					Object[] 	messageArguments={iConfigFileLocation};
					throw new DataFormatException(i18nHelper_Methods.getFormattedString(iResourceBundle.getString("UnknownTextConstruct_Error"),messageArguments));
					}
				break;
				
				case Node.ELEMENT_NODE :
				if (currentChildNode.getNodeName().equalsIgnoreCase("name"))
					{
					// readSimpleNode throws on markup inside any name element. That aborts the
					// whole read even when this locale is not the one wanted.
					if (readSimpleNode((Element)currentChildNode).equalsIgnoreCase(iCountryName))
						{
						// A missing language or country attribute throws a plain Exception with no
						// message. The language code is already stored if only country is missing.
						Node tempNode=node.getAttributes().getNamedItem("language");
						if (tempNode==null)
							throw new Exception();
						else
							iLanguageCode=tempNode.getNodeValue();
						tempNode=node.getAttributes().getNamedItem("country");
						if (tempNode==null)
							throw new Exception();
						else
							iCountryCode=tempNode.getNodeValue();
						return;				
						}					
					}				
				break;
				
				case Node.COMMENT_NODE :	
				break;
				
				default:
				/*
				 * A node type that we do not allow in the configuration file has come 
				 * up so we need to throw and exception
				 */
				Object[] 	messageArguments={iConfigFileLocation};
				throw new DataFormatException(i18nHelper_Methods.getFormattedString(iResourceBundle.getString("UnknownTextConstruct_Error"),messageArguments));
				}
			
			/* 
			 * Move the child node onto the next node and loop round again
			 * of the current child node is not null.
			 */
			currentChildNode = currentChildNode.getNextSibling();				
			}
		}
	
	/**
	 * Only "locale" elements are allowed under the root, compared after trim and ignoring case.
	 * Every locale is visited even after a match, so when two locales share a name the last one
	 * wins.
	 */
	private void readRootNode(Node node)throws DataFormatException, Exception
		{
		short		nodeType;
		Node 		currentChildNode;
	
		/*
		 * The first child of the root node will be read and used to start 
		 * a while loop. 
		 */
		currentChildNode = node.getFirstChild();
		
									
		while (currentChildNode!=null) 
			{	
			/* 
			 * For each child node we get the node type of the child
			 * then depending on the node type we will will carry out 
			 * type dependant operations.
			 */
			nodeType = currentChildNode.getNodeType();
			switch ( nodeType )			
				{
				case Node.TEXT_NODE :
				/*
				 * We have come across a text node directly inside the root
				 * node. If it is not whitespace then an exception will be thrown. 
				 */
				if (isWhiteSpace(currentChildNode.getNodeValue()))
					{}
				else
					{
					Object[] 	messageArguments={iConfigFileLocation};
					throw new DataFormatException(i18nHelper_Methods.getFormattedString(iResourceBundle.getString("UnknownTextConstruct_Error"),messageArguments));
					}
				break;
				
				case Node.ELEMENT_NODE :
				if (currentChildNode.getNodeName().trim().equalsIgnoreCase("locale"))
					readLocaleNode((Element)currentChildNode);
				else
					{
					Object[] 	messageArguments={iConfigFileLocation};
					throw new DataFormatException(i18nHelper_Methods.getFormattedString(iResourceBundle.getString("UnknownTextConstruct_Error"),messageArguments));				
					}
				break;
				
				case Node.COMMENT_NODE :
				/*
				 * We are not interested in any comments, therefore we will simply carry
				 * on and read the next node. 
				 */ 
				break;
				
				case Node.DOCUMENT_TYPE_NODE :
				break;
			
				
				default :
				/*
				 * A node type that we do not allow in the configuration file has come 
				 * up so we need to throw and exception
				 */
				Object[] 	messageArguments={iConfigFileLocation};
				throw new DataFormatException(i18nHelper_Methods.getFormattedString(iResourceBundle.getString("UnknownTextConstruct_Error"),messageArguments));
				}
			
			/* 
			 * Move the child node onto the next node and loop round again
			 * of the current child node is not null.
			 */
			currentChildNode = currentChildNode.getNextSibling();				
			}				
		}
	
	/**
	 * This private method will read form the DOM a single node. the assumption is made that
	 * the child has no child nodes itself. If it does then an exception will be thrown. This
	 * private method is primarily used to return the value of the name tag.
	 * 
	 * @param	node				Element,	The node that should be read and a string value returned.
	 *
	 * @return	stringBuffer		String,		This contains the values of the node that where read.
	 * @exception	DataFormatException	If the node contains anything other than text or comments.
	 */
	private String readSimpleNode(Element node)throws DataFormatException
		{	
		short 		nodeChildType; 
		Node 		currentChildNode;
		StringBuffer stringBuffer;
		
		/*
		 * We initialise the stringBuffer and the first child node.
		 */
		stringBuffer 		= new StringBuffer("");
		currentChildNode 	= node.getFirstChild();
						
		while (currentChildNode!=null) 
			{	
			/* 
			 * For each child node we get the node type of the child
			 * then depending on the node type we will will carry out 
			 * type dependant operations. We are expecting a value tag
			 * (text node). 
			 */
			nodeChildType = currentChildNode.getNodeType();			
			switch ( nodeChildType )						
				{
				case Node.TEXT_NODE :
				// All text children are joined and nothing is trimmed. For example,
				// "Fr<!--x-->ance" gives "France", but " France " will not equal "France". A CDATA
				// section is not a TEXT_NODE, so it falls to the default branch and throws.
				stringBuffer.append(currentChildNode.getNodeValue());
				break;
				
				case Node.COMMENT_NODE :	
				break;
				
				default :
				/* 
				 * If we have reached this part of the code we have found something other
				 * than a text node or a comment, therefore we throw an exception.
				 */
				Object[] 	messageArguments = {node.getNodeName()};
				throw new DataFormatException(i18nHelper_Methods.getFormattedString(iResourceBundle.getString("ElementPDCDataOnly_Error"),messageArguments));
				}			
			/* 
			 * Move the child node onto the next node and loop round again
			 * of the current child node is not null.
			 */
			currentChildNode = currentChildNode.getNextSibling();				
			}
			
		// An empty name element gives "".
		return(stringBuffer.toString());
		}
	}
