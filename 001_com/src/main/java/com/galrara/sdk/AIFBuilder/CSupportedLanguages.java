/*
 * Loads the language table for the AIF builder from SupportedLocales.xml and answers lookups
 * between English language names, C++ codes and OPL constants. The constructor parses the file
 * into a DOM. readDom then walks down through readRootNode, readLocaleNode, readSimpleNode and
 * readSupportedByNode, collecting values into three parallel Vectors. fillDataStructure copies
 * those Vectors into three arrays that share one index per language, and every lookup method scans
 * those arrays by that index. A locale enters the table only when its supported-by list names AIF
 * Builder.
 */
package com.galrara.sdk.AIFBuilder;

import java.io.File;
import java.io.IOException;
import java.util.Vector;
import java.util.zip.DataFormatException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public class CSupportedLanguages
	{
	
	/**
	 * Parallel to iLanguageNames and iLanguageOPLCodes: entry i of each array describes the same
	 * language, and lookups index one array by a position found in another.
	 */
	String [ ] iLanguageCPPCodes;
	String [] iLanguageOPLCodes;
	String [ ] iLanguageNames;
	/**
	 * Folder prefix that is concatenated directly with KLangFile, so it needs its own trailing
	 * separator; for example "tools/" gives "tools/SupportedLocales.xml".
	 */
	String iLocation;
	
	private final static String KLangFile = "SupportedLocales.xml";

	/**
	* Reads the supported languages from the configuration file.
	* @param a_location - location of SupportedLocales.xml configuration file
	*/
	public CSupportedLanguages ( String a_location ) throws java.util.zip.DataFormatException, 
															 java.io.IOException
		{
		iLocation = a_location;
		try
			{
			// If the file holds no locales element, readDom returns without error and the three
			// arrays stay null.
			Document dom = createDom ( new File ( iLocation+KLangFile ) );
			readDom ( dom );
			}
		catch ( ParserConfigurationException pc )
			{
			// Parser setup and XML syntax errors are both reported as IOException naming the file,
			// while DataFormatException from readDom propagates unchanged.
			throw new IOException ( "Error occurred parsing " + iLocation+KLangFile + " file" );
			}
		catch ( SAXException s )
			{
			throw new IOException ( "Error occurred parsing " + iLocation+KLangFile + " file" );
			}
		}
		
	public String [] getCPPLanguageCodes  ( )
		{
		return iLanguageCPPCodes;
		}
		
	public String [] getLanguageNames ( )
		{
		return iLanguageNames;
		}
		
	/**
	 * The setters replace one array at a time and leave the OPL array untouched, so the caller
	 * must keep the lengths aligned with the other arrays.
	 */
	public void setLanguageCPPCodes ( String [] a_languageCodes )
		{
		iLanguageCPPCodes = a_languageCodes;	
		}
		
	public void setLanguageNames ( String [] a_languageNames )
		{
		iLanguageNames = a_languageNames;
		}
	
	/**
	* Use to check whether a language is supported.
	* @param a_langString - C++ language code or language name.
	* @return "true" if the language is supported, otherwise "false".
	*/	
	public boolean isSupportedLanguage ( String a_langString )
		{
		// Accepts either form, case-insensitively, without trimming the stored values; for example
		// "elangitalian" matches a stored "ELangItalian". A null argument throws from
		// equalsIgnoreCase.
		for ( int cc=0;cc<iLanguageCPPCodes.length;cc++ )
			{
			String langCode = iLanguageCPPCodes[cc];
			String langName = iLanguageNames[cc];
			if ( a_langString.equalsIgnoreCase(langCode) || a_langString.equalsIgnoreCase ( langName ) )
				{
				return true;
				}
			}
		return false;			
		}
	
		
	/**
	* Returns a language C++ identifier
	* @param a_languageName - English name of language
	* @return Language C++ identifier
	* @throws CLanguageNotSupportedException - If the language is not supported.
	*/	
	public String getCPPLanguageCode ( String a_languageName ) throws 	CLanguageNotSupportedException
		{
		for ( int lc=0;lc<iLanguageNames.length;lc++ )
			{
			String languageName = iLanguageNames[lc];
			// The stored name is trimmed but the argument is not, so " English" with a leading
			// space finds nothing and ends in CLanguageNotSupportedException.
			if ( languageName.trim().equalsIgnoreCase(a_languageName) )
				{
				return ( iLanguageCPPCodes[lc] );
				}
			}
		throw new CLanguageNotSupportedException ( a_languageName );
		}
		
	
	/**
	* Returns a language OPL constant identifier
	* @param a_languageName - English name of language
	* @return Language OPL constant identifier
	* @throws CLanguageNotSupportedException - If the language is not supported.
	*/	
		
	public String getOPLLanguageCode ( String a_languageName ) throws 	CLanguageNotSupportedException
		{
		for ( int lc=0;lc<iLanguageNames.length;lc++ )
			{
			String languageName = iLanguageNames[lc];
			if ( languageName.trim().equalsIgnoreCase(a_languageName) )
				{
				return ( iLanguageOPLCodes[lc] );
				}
			}
		throw new CLanguageNotSupportedException  ( a_languageName );
		}
		
	/**
	* Returns a language name
	* @param a_languageCode - Language C++ or OPL identifier.
	* @return Name of language.
	* @throws CLanguageNotSupportedException - If the language is not supported.
	*/
	public String getLanguageName ( String a_languageCode ) throws CLanguageNotSupportedException		
		{
		// At each index the C++ code is tried before the OPL constant, so the first row matching
		// either form wins.
		for ( int lc=0;lc<iLanguageCPPCodes.length;lc++ )
			{
			String languageCPPCode = iLanguageCPPCodes[lc];
			String languageOPLCode = iLanguageOPLCodes[lc];
			if ( a_languageCode.equalsIgnoreCase(languageCPPCode) )
				{
				return ( iLanguageNames[lc] );
				}
			else
				{
				if ( a_languageCode.equalsIgnoreCase ( languageOPLCode ) )
					{
					return ( iLanguageNames[lc] );	
					}
				}
			}
		throw new CLanguageNotSupportedException ( a_languageCode );
		}
			
	private Document createDom( File a_configurationFile ) throws java.io.IOException,
																																 SAXException,
																																 ParserConfigurationException
    {
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// Do not resolve external entities or load external DTDs
		factory.setFeature ( "http://xml.org/sax/features/external-general-entities", false );
		factory.setFeature ( "http://xml.org/sax/features/external-parameter-entities", false );
		factory.setFeature ( "http://apache.org/xml/features/nonvalidating/load-external-dtd", false );
		DocumentBuilder db = factory.newDocumentBuilder();
		Document d = db.parse ( a_configurationFile );
		return d;
    }
	
	private void readDom ( Document a_dom ) throws DataFormatException
		{
		// Only whitespace text, comments and a single locales element are accepted among the
		// document's top-level nodes; anything else raises DataFormatException.
		Node current = a_dom.getFirstChild();
		boolean rootFound = false;
		while ( current != null )
			{
			switch ( current.getNodeType () )
				{
				case Node.TEXT_NODE:
				if ( !isWhiteSpace ( current.getNodeValue() ) )
					{
					throw new DataFormatException( "Error parsing " + KLangFile + " configuration file - Found text outside main element" );		
					}
				break;
				
				case Node.ELEMENT_NODE:
				{
				if (  ! ( current.getNodeName().equalsIgnoreCase("locales") ) )
					{
					throw new DataFormatException( "Error parsing " + KLangFile + " configuration file -Found unknown node"  );
					}
				// Checked after the name test, so a second locales element is rejected before its
				// contents are read.
				if ( rootFound )
					{
					throw new DataFormatException( "Error parsing " + KLangFile + " configuration file - Found more than one locales node" );
					}
				Vector aCppLanguageCodes = new Vector ();
				Vector aLanguageNames = new Vector ();
				Vector aOplLanguageCodes = new Vector ();
				// The Vectors are filled in the same order by readLocaleNode, so index i in each
				// refers to the same locale.
				readRootNode ( current, aCppLanguageCodes, aLanguageNames, aOplLanguageCodes );
				fillDataStructure  ( aCppLanguageCodes,  aOplLanguageCodes, aLanguageNames );
				rootFound = true;
				}
				break;
				
				case Node.COMMENT_NODE:
					break;
				
				default:
					throw new DataFormatException ( "Error parsing " + KLangFile + " configuration file -Found construct outside main element" );
				}
			current = current.getNextSibling();
			}
		}
	
	/**
	 * Sizes the name array from the names Vector and copies by its index; readLocaleNode adds to
	 * all three Vectors together, so the sizes agree.
	 */
	private void fillDataStructure ( Vector a_CPPLanguageCodes,
																		 Vector a_OPLanguageCodes,
																		 Vector a_LanguageNames )
		{
		if ( a_CPPLanguageCodes.size() != a_LanguageNames.size() )
			{
			}
			
		iLanguageNames = new String [ a_LanguageNames.size() ];
		iLanguageCPPCodes = new String [ a_CPPLanguageCodes.size() ];
		iLanguageOPLCodes = new String [ a_OPLanguageCodes.size() ];
		
		for ( int voc=0;voc < a_LanguageNames.size();voc++ )
			{
			iLanguageCPPCodes[voc] = (String)a_CPPLanguageCodes.elementAt(voc);
			iLanguageNames[voc] = (String)a_LanguageNames.elementAt(voc);
			iLanguageOPLCodes[voc] = (String)a_OPLanguageCodes.elementAt(voc);
			} // End of for
		}
	
	
	/**
	 * Only space, tab and newline count, and an empty string returns true. Any other character, a
	 * carriage return included, makes the text count as content.
	 */
	private boolean isWhiteSpace ( String a_string )
		{
		boolean retVal = true;
		for ( int cc=0;cc<a_string.length();cc++ )
			{
			char c = a_string.charAt ( cc );
			if ( c!= ' ' && c != '\t' && c!= '\n' )
				retVal = false;
			}
		return retVal;
		}	
		
	/**
	 * Prints each name with its C++ code followed by a blank line; OPL constants are not printed.
	 */
	public void printLanguages ( )
		{
		for ( int lc=0;lc<iLanguageNames.length;lc++ )
			{
			System.out.println ( "Language Name " + iLanguageNames[lc] );
			System.out.println ( "Language Code " + iLanguageCPPCodes[lc] );
			System.out.println ( );
			}
		}	
			
			
	/**
	 * Inside locales only locale elements (name trimmed, case-insensitive), comments, a doctype
	 * and whitespace text are allowed; any other node type or element name raises
	 * DataFormatException.
	 */
	private void readRootNode ( Node a_root,
															Vector  a_CppLanguageCodes,
															Vector  a_LanguageNames,
															Vector  a_OplLanguageCodes ) throws DataFormatException
		
		{
		Node currentChild = a_root.getFirstChild();
		while ( currentChild != null )
			{
			switch ( currentChild.getNodeType () )
				{
				case Node.TEXT_NODE:
					if ( !isWhiteSpace ( currentChild.getNodeValue() ) )
						throw new DataFormatException ( "Error parsing " + KLangFile + " configuration file - Found text outside main element" );
					break;
				
				case Node.DOCUMENT_TYPE_NODE:
					break;
				
				case Node.ELEMENT_NODE:
					if ( !( currentChild.getNodeName().trim().equalsIgnoreCase("locale") ) )
						throw new DataFormatException ( "Error parsing " + KLangFile + " configuration file - Found text outside main element" );
					readLocaleNode ( ( Element ) currentChild, a_CppLanguageCodes, a_LanguageNames, a_OplLanguageCodes );					
					break;
				
				case Node.COMMENT_NODE:
					break;
				
				default:
					throw new DataFormatException ( "Error parsing " + KLangFile + " configuration file - Found text outside main element" );
				}
			currentChild = currentChild.getNextSibling();			
			}
		}
		
	/**
	 * Concatenates every text child and skips comments, so "Eng<!--x-->lish" yields "English".
	 * Text is not trimmed here, and CDATA sections or child elements raise DataFormatException.
	 */
	private String readSimpleNode ( Element a_element ) throws DataFormatException
		{
		Node currentChild = a_element.getFirstChild();
		String text = "";
		while ( currentChild != null )
			{
			switch ( currentChild.getNodeType () )
				{
				case Node.TEXT_NODE:
					{
					text = text + currentChild.getNodeValue();
					}
					break;
				
				case Node.ELEMENT_NODE:
					throw new DataFormatException ( "Element " + a_element.getNodeName() + "must only contain PCDATA" );
				
				case Node.COMMENT_NODE:
					break;
				
				default:
					throw new DataFormatException ( "Element " + a_element.getNodeName() + "must only contain PCDATA" );
				}
				currentChild = currentChild.getNextSibling();
			}
			return ( text );
		}
		
	private void readLocaleNode ( Element a_element,
															  Vector a_CppLanguageCodes,
																Vector a_LanguageNames,
																Vector a_OplLanguageCodes ) throws DataFormatException
		{
		// Element children are matched by name without case, and elements with any other name are
		// ignored. Repeating TLanguage, opl-const or supported-by raises an error, while a later
		// English name overwrites an earlier one.
		Node currentChild = a_element.getFirstChild();
		boolean nameFound = false;
		boolean oplCodeFound = false;
		boolean cppCodeFound = false;
		boolean supportedByFound = false;
		String oplCode = "";
		String cppCode = "";
		String langName = "";
		boolean supportedBy = false;
		while ( currentChild != null )
			{
			switch ( currentChild.getNodeType () )
				{
				case Node.TEXT_NODE:
					{
					if ( ! isWhiteSpace ( currentChild.getNodeValue() ) )
						throw new DataFormatException ( "Error parsing " + KLangFile + " configuration file - Found text outside main element" );
					}
					break;
				
				case Node.ELEMENT_NODE:
					{
					if ( currentChild.getNodeName().equalsIgnoreCase("TLanguage") )
						{
						if ( cppCodeFound == true )
							throw new DataFormatException ( "Error parsing " + KLangFile + " configuration file -Found more than one tlang Tag" );
						cppCode = readSimpleNode ( (Element)currentChild );
						cppCodeFound = true;
						}
					else
						if ( currentChild.getNodeName().equalsIgnoreCase("name") )
							{
							NamedNodeMap attributes = currentChild.getAttributes();
							// A name element must carry exactly one attribute. It is used only
							// when that attribute is language with value en after trimming, and
							// other names are skipped silently.
							if ( attributes.getLength() != 1 )
								throw new DataFormatException ( "Error parsing " + KLangFile + " configuration file -Only 1 attribute expected for element name" );
							Node attributeNode = attributes.item ( 0 );
							if ( ( attributeNode.getNodeName().trim().equalsIgnoreCase("language") ) &&
									 ( attributeNode.getNodeValue().trim().equalsIgnoreCase("en") ) )
								{
								langName = readSimpleNode ( (Element)currentChild );
								nameFound = true;
								}
							}
						else
							if ( currentChild.getNodeName().equalsIgnoreCase("opl-const") )
							{
							if ( oplCodeFound == true )
								throw new DataFormatException ( "Error parsing " + KLangFile + " configuration file - Found more than one opl-const tag" );
							oplCode = readSimpleNode( (Element)currentChild );
							oplCodeFound = true;
							}
					else
							if ( currentChild.getNodeName().equalsIgnoreCase ( "supported-by" ) )
								{
					 			if ( supportedByFound == true )
									throw new DataFormatException ("Error parsing " + KLangFile + " configuration file - Found more than one supported-by tag");
								supportedBy = readSupportedByNode ( ( Element ) currentChild );
								supportedByFound = true;
								}
					} // End of case
					break;
					
				case Node.COMMENT_NODE:
					break;
						
				default:
					throw new DataFormatException ( "Error parsing " + KLangFile + " configuration file -Found construct outside main element");
					
				}
			currentChild = currentChild.getNextSibling();
			} // End of while
		
		/**
		* Only add the language if it is supported by this AIFbuilder.
		*/
		if ( oplCodeFound && cppCodeFound && supportedBy)
				{
				// Reached only for supported locales, so an English name that is absent or blank
				// fails here. For example, a locale with TLanguage, opl-const and supported-by AIF
				// Builder but no English name leaves langName as "" and raises "missing data".
				if ( ( cppCode.trim().length() == 0 ) || ( langName.trim().length() == 0 ) || ( oplCode.trim().length() == 0 ) )
					throw new DataFormatException ( "Error parsing " + KLangFile + " configuration file - missing data" );
				a_CppLanguageCodes.addElement ( cppCode );
				a_LanguageNames.addElement ( langName );
				a_OplLanguageCodes.addElement ( oplCode );
				}
		} // End of method
		
	/**
	 * Scans the child elements of supported-by whatever their names and returns true at the first
	 * whose text equals "AIF Builder" without case. The text is not trimmed, so surrounding spaces
	 * prevent a match.
	 */
	private boolean readSupportedByNode ( Element a_element ) throws DataFormatException
	{
	Node currentChild = a_element.getFirstChild();
	String supportedBy = "";
		while ( currentChild != null )
			{
			switch ( currentChild.getNodeType () )
				{
				case Node.TEXT_NODE:
					{
					if ( ! isWhiteSpace ( currentChild.getNodeValue() ) )
						throw new DataFormatException ( "Error parsing " + KLangFile + " configuration file - Found text outside main element" );
					}
					break;
				
				case Node.ELEMENT_NODE:
					{
					// Elements that do not match fall through to the comment case's break and the
					// scan continues with the next sibling.
					supportedBy = readSimpleNode ( ( Element ) currentChild);
						if ( supportedBy.equalsIgnoreCase ( "AIF Builder" ) )
							return true;
					}
				case Node.COMMENT_NODE:
					break;
			
				default:
					throw new DataFormatException ( "Error parsing " + KLangFile + " configuration file - Found construct outside main element" );
			}
		currentChild = currentChild.getNextSibling();
		}
	// Also reached for an empty supported-by element, which leaves the locale out of the table.
	return false;
}
	
	/**
	 * Loads the table from a fixed folder, prints it and runs three sample lookups. It then waits
	 * for Enter and prints any failure's message instead of rethrowing.
	 */
	public static void main ( String args[] ) throws Exception
		{
		try
			{
			CSupportedLanguages cs = new CSupportedLanguages ( "H:\\epoc32\\tools\\AIFBuilder\\" );
			cs.printLanguages();
			System.out.println ( cs.isSupportedLanguage ( "ELangItalian" ) );
			System.out.println ( cs.isSupportedLanguage ( "Swiss German" ) );
			System.out.println ( cs.getCPPLanguageCode ( "English" ) );
			System.out.println ( "\nPlease press [Enter]" );
			System.in.read();
			}
		catch ( Exception e )
			{
			System.out.println ( "Error " + e.getMessage() );
			}
		}
	}
