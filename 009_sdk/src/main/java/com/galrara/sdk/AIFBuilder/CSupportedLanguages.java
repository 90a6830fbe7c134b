package com.galrara.sdk.AIFBuilder;

import com.galrara.sdk.component.JComps_i18n.i18nHelper_Methods;

import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.ResourceBundle;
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

/**
 * This class implements a set of methods to access the languages supported
 * by the Symbian OS.
 *
 */
public class CSupportedLanguages
	{
	
	/**
	 * These three arrays are parallel: index i in each refers to the same locale. The setters and
	 * printLanguages rely on this.
	 */
	private String[] iLanguageCPPCodes;
	private String[] iLanguageOPLCodes;
	private String[] iLanguageNames;
	private String iLocation;
	private static final String KLangFile = "SupportedLocales.xml";
	/**
	 * The bundle is loaded when each instance is created, before the constructor body runs. A
	 * missing bundle fails construction before the file is read.
	 */
	private ResourceBundle iResourceBundle = ResourceBundle.getBundle("SupportedLanguages");

    /**
     * Class Constructor: This method accepts the directory name where
	 * the 'SupportedLocales.xml' resides and reads the various languages
	 * listed in it
	 * @param pi_location Directory containing SupportedLocales.xml
	 */
	public CSupportedLanguages(String pi_location) throws IOException, DataFormatException
		{
		this.iLocation = pi_location;
		try
			{
			// The directory and file name are joined as plain strings, so pi_location must end
			// with a path separator.
			Document l_doc_document = createDom(new File(iLocation + KLangFile));  
			readDom(l_doc_document);
			}
		catch(ParserConfigurationException pce)
			{
			Object[] args = {iLocation + KLangFile};
			// Configuration and parse failures become IOException with the file path in the
			// message. DataFormatException from readDom and IOException from parse propagate
			// unchanged.
			throw new IOException(
			i18nHelper_Methods.getFormattedString(iResourceBundle.getString("ParsingError"), args));
			}
		catch(SAXException se)
			{
			Object[] args = {iLocation + KLangFile};
			throw new IOException(
			i18nHelper_Methods.getFormattedString(iResourceBundle.getString("ParsingError"), args));
			}
		}

	 /**
	 * This method use the JAXP API to get a dom
	 * @param p_file The XML file to parse
	 * @return the Document Object
	 */
	private Document createDom(File p_file) 
		 throws ParserConfigurationException, SAXException, IOException 
		 {
		Document l_document;
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		//do not resolve external entities or load external DTDs
		dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
		dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		DocumentBuilder db = dbf.newDocumentBuilder();
		l_document = db.parse(p_file);  
			
		return l_document;
	    }

	/**
	 * This method stores the information read from the SupportedLocales.xml into
	 * some data structures. This method should be called only when all the supported
	 * language information is availble
	 * @param pi_cpp_codes This is a vector of all the CPP language codes
	 * @param pi_OPL_codes This is a vector of all the OPL codes supported
	 * @param pi_languages This is a vector of all the languages supported.
	 */
	private void fillDataStructure(Vector pi_cpp_codes, Vector pi_OPL_codes, Vector pi_languages)
		{
		// Sizing and looping by the language count relies on readLocaleNode adding to all three
		// vectors together.
		iLanguageNames = new String[pi_languages.size()];
		iLanguageCPPCodes = new String[pi_cpp_codes.size()];
		iLanguageOPLCodes = new String[pi_OPL_codes.size()];

		for(int i=0; i < pi_languages.size(); i++)
			{
			iLanguageCPPCodes[i] = (String)pi_cpp_codes.elementAt(i);
			iLanguageNames[i] = (String)pi_languages.elementAt(i);
			iLanguageOPLCodes[i] = (String) pi_OPL_codes.elementAt(i);
			}

		}

	/**
	 * This method returns the CPP equivalent of the language name supplied as the
	 * pi_language argument.
	 * @param pi_language The supplied language
	 * @return String the CPP code of the supplied language
	 * @throws CLanguageNotSupportedException if the supplied language is not supported by AIF Builder
	 */
	public String getCPPLanguageCode(String pi_language)
		throws CLanguageNotSupportedException
		{
		for(int i=0; i<iLanguageNames.length; i++)
			{
			String l_language = iLanguageNames[i];
			// The stored name is trimmed but the argument is not, and case is ignored. The first
			// match in file order wins.
			if (l_language.trim().equalsIgnoreCase(pi_language))//name stored in SupportedLocales
				return iLanguageCPPCodes[i];
			}

			throw new CLanguageNotSupportedException(pi_language);
		}

	/**
	 * This method returns the CPP codes of all the languages that are supported
	 * by AIF Builder.
	 * @return String[] an array of CPP language codes.
	 */
	public String[] getCPPLanguageCodes()
		{
		// This returns the internal array itself, so changes made by the caller change this
		// object.
		return this.iLanguageCPPCodes;
		}

	/**
	 * This method accepts the CPP or OPL code and returns the name of the
	 * equivalent language.
	 * @param pi_lang_code CPP or OPL code of the specified language
	 * @throws CLanguageNotSupportedException if the specified language is not supported by AIF Builder
	 * @return String name of the specified language
	 */
	public String getLanguageName(String pi_lang_code)
		throws CLanguageNotSupportedException
		{
		for(int i=0; i<iLanguageCPPCodes.length; i++)
			{
			String l_code = iLanguageCPPCodes[i]; //EXXXXX
			String l_opl_code = iLanguageOPLCodes[i]; //LXXXXX
			
			// A code matches as either the CPP or the OPL form. pi_lang_code must not be null.
			if(pi_lang_code.equalsIgnoreCase(l_code))
				return iLanguageNames[i];
			else if(pi_lang_code.equalsIgnoreCase(l_opl_code))
				return iLanguageNames[i];
			}
			
		throw new CLanguageNotSupportedException(pi_lang_code);
		}

	/**
	 * This method is provided with a list of name elements from which it returns
	 * the name matching the default locale best
	 * @param pi_locale_nodes List of elements from the XML
	 * @return String Name for a matching element
	 */
	private String getLanguageName(Vector pi_locale_nodes)
		throws DataFormatException
		{
		// A single name element is returned whatever its attributes. Otherwise the order is:
		// language and country both match the default locale, then language alone, then "en", then
		// the first element. With default locale fr_CA and elements (fr,FR), (fr) and (en), the
		// first pass finds nothing and the second returns (fr,FR). The caller passes at least one
		// element.
		if(pi_locale_nodes.size() == 1)
			return readSimpleNode((Element)pi_locale_nodes.elementAt(0));

		for(int i=0; i<pi_locale_nodes.size(); i++)
			{
			Element l_new_elem1 = (Element)pi_locale_nodes.elementAt(i);
			//Now read the attributes
			NamedNodeMap l_attribs = l_new_elem1.getAttributes();
			Node l_item_lang = l_attribs.getNamedItem("language");
			Node l_item_country = l_attribs.getNamedItem("country");

			if(l_item_lang != null && l_item_country != null)
				{
				String l_lang_attrib = l_item_lang.getNodeValue();
				String l_country_attrib = l_item_country.getNodeValue();

				if( l_lang_attrib.equalsIgnoreCase(Locale.getDefault().getLanguage()) &&
					l_country_attrib.equalsIgnoreCase(Locale.getDefault().getCountry()) )
					{
					return readSimpleNode(l_new_elem1);
					}
				}

			}

		//Now return the first matching language value
		for(int i=0; i<pi_locale_nodes.size(); i++)
			{
			Element l_new_elem1 = (Element)pi_locale_nodes.elementAt(i);
			//Now read the attributes
			NamedNodeMap l_attribs = l_new_elem1.getAttributes();
			Node l_item_lang = l_attribs.getNamedItem("language");

			if(l_item_lang != null)
				{
				String l_lang_attrib = l_item_lang.getNodeValue();

				if( l_lang_attrib.equalsIgnoreCase(Locale.getDefault().getLanguage()) )
					return readSimpleNode(l_new_elem1);
				}
			}

		//returning the first English language node,
		for(int i=0; i<pi_locale_nodes.size(); i++)
			{
			Element l_new_elem1 = (Element)pi_locale_nodes.elementAt(i);
			//Now read the attributes
			NamedNodeMap l_attribs = l_new_elem1.getAttributes();
			Node l_item_lang = l_attribs.getNamedItem("language");

			if(l_item_lang != null)
				{
				String l_lang_attrib = l_item_lang.getNodeValue();

				if( l_lang_attrib.equalsIgnoreCase("en") )
					return readSimpleNode(l_new_elem1);
				}
			}

		//returning the first node
		return readSimpleNode((Element)pi_locale_nodes.elementAt(0));

		}

	/**
	 * This method returns all the names of languages supported by AIF Builder
	 * @return String[] Array containing the names of all supported languages
	 */
	public String[] getLanguageNames()
		{
		// This returns the internal array itself, as getCPPLanguageCodes does.
		return this.iLanguageNames;
		}  


	/**
	 * This method returns the OPL language code for the supplied
	 * language.
	 * @param pi_language Name of supplied language
	 * @return String OPL code
	 * @throws CLanguageNotSupportedException when the supplied language is invalid or should not be supported by AIF Builder
	 */
	 public String getOPLLanguageCode(String pi_language)
		throws CLanguageNotSupportedException
		{

		for(int i=0; i<iLanguageNames.length; i++)
			{
			String l_language = iLanguageNames[i];
			if (l_language.trim().equalsIgnoreCase(pi_language))//name stored in SupportedLocales
				return iLanguageOPLCodes[i];
			}

			throw new CLanguageNotSupportedException(pi_language);

		}

	/**
	 * This method accepts a string representing a language's name or cpp code
	 * and returns true if that language is supported by AIF Builder
	 * @param pi_language String indicating the code or name of a language or locale
	 * @return boolean Returns true if pi_language is supported by AIF Builder
	 */
	public boolean isSupportedLanguage(String pi_language)
		{
		for(int i=0; i<iLanguageCPPCodes.length; i++)
			{
			String l_cpp_code  = iLanguageCPPCodes[i];
			String l_lang_name = iLanguageNames[i];
			// Only the CPP code and the untrimmed name are compared here. The OPL code does not
			// count.
			if(pi_language.equalsIgnoreCase(l_cpp_code) || pi_language.equalsIgnoreCase(l_lang_name))
				return true;
			}

		return false;
		}  


	/**
	 * This method determines if a given string is all whitespace.
	 * @param pi_str String that needs to be checked for whitespace
	 * @return boolean Returns true if all of the string is whitespace
	 */
	private boolean isWhiteSpace(String pi_str)
		{
		boolean l_is_ws = true;

		for(int i=0; i< pi_str.length(); i++)
			{

			char l_ch = pi_str.charAt(i);
			// Only space, tab and newline count as whitespace. An empty string gives true.
			if(l_ch == ' ' || l_ch == '\t' || l_ch == '\n')
				continue;
			else
				l_is_ws = false;
			}

		return l_is_ws;
		}


	/**
     * Purely used for testing purpose
    */
	 public static void main(String[] a)
		 throws Exception
		 {
		 try
			 {
			 // The trailing separator is needed because the file name is appended directly.
			 CSupportedLanguages l_language = new CSupportedLanguages("H:\\epoc32\\tools\\AIFBuilder\\");

			 l_language.printLanguages();
			
			 System.out.println(l_language.isSupportedLanguage("ELangItalian"));
			 System.out.println(l_language.isSupportedLanguage("Swiss German"));
			
			 System.out.println(l_language.getCPPLanguageCode("English"));

			 System.out.println("\nPlease press [Enter]");
			 System.in.read();
			 }
		 catch(Exception e)
			 {
			 System.out.println("Error " + e.getMessage());
			 }

		 }

	 /**
	  * Purely used for testing purpose
	 */
	 public void printLanguages()
		 {
		 // This assumes the names array and the CPP codes array have the same length.
		 for(int i=0; i< iLanguageNames.length; i++)
			 {
			 System.out.println("Language Name " + this.iLanguageNames[i]);
			 System.out.println("Language Code " + this.iLanguageCPPCodes[i]);
			 System.out.println();
			 }
		 }

	 /**
	 * This method processes the values in the DOM that represents the XML file
	 * @param pi_document DOM tree
	 * @throws DataFormatException if the parsing of the DOM goes wrong
	 */
	 private void readDom(Document pi_document)
		 throws DataFormatException
		 {
		 boolean l_root_node = false;
		 Node l_node = pi_document.getFirstChild();
		 while(l_node != null)
			 {
			 short l_node_type =  l_node.getNodeType();
			 if(l_node_type == Node.TEXT_NODE)
				 {
				 //if its not white space, report an error
				 if(isWhiteSpace(l_node.getNodeValue()) == false)
					 {
					 Object[] args = {KLangFile};
					 throw new DataFormatException(
					 i18nHelper_Methods.getFormattedString(iResourceBundle.getString("UnknownText_Error"), args));
					 }
				 }
			 else if(l_node_type == Node.ELEMENT_NODE)
				 {
				 //the only element expected at this level is locales
				 String l_node_name = l_node.getNodeName();

				 if(l_node_name.equalsIgnoreCase("locales"))
					 {
					 //we are interested in this, only as the main container
					 //error if there is more than one
					 if(l_root_node)
						 {
						 Object[] args = {KLangFile};
						 throw new DataFormatException(
						 i18nHelper_Methods.getFormattedString(iResourceBundle.getString("MoreThanOneLocalesNode_Error"), args));
						 }

					 //this should be the root node
					 l_root_node = true;

					 Vector l_cpp_codes  = new Vector();
					 Vector l_languages  = new Vector();
					 Vector l_OPL_codes = new Vector();

					 //parse the locales node
					 readRootNode(l_node, l_cpp_codes, l_languages, l_OPL_codes);

					 fillDataStructure(l_cpp_codes, l_OPL_codes, l_languages);
					 }
				 else
					 {
					 Object[] args = {KLangFile};
					 throw new DataFormatException(
					 i18nHelper_Methods.getFormattedString(iResourceBundle.getString("UnknownNode_Error"), args));
					 }
				 }
			 else if(l_node_type == Node.COMMENT_NODE ||
					 l_node_type == Node.DOCUMENT_TYPE_NODE)
				 {
				 //ignore comments and DTD
				 }
				 else
					 {
					 // Any top-level node that is not text, an element, a comment or a document
					 // type declaration raises UnknownConstruct_Error.
					 Object [] args = {KLangFile};
					 throw new DataFormatException(
					 i18nHelper_Methods.getFormattedString(iResourceBundle.getString("UnknownConstruct_Error"), args));
					 }

			 //Determine if there are any more children
			 l_node = l_node.getNextSibling();
			 }

		 }

	 /**
	  * This method handles the locale node and stores the various properties of the
	  * locale in the respective vectors
	  * @param pi_locale_node Node representing a Locale entity
	  * @param pi_cpp_codes Vector containing the CPP codes corresponding to the
	  *                      locale's parsed so far. The TLanguage node content will
	  * 					 be stored here.
	  * @param pi_languages Vector containing the set of languages so far. This method
	  *                      will store the value of the name node in pi_language
	  * @param pi_OPL_codes Vector containing the set of OPL languages so far. This method
	  *                will store the value of the OPL-code node.
	 */
	 private void readLocaleNode(Element pi_locale_node, Vector pi_cpp_codes,
	 	 Vector pi_languages, Vector pi_OPL_codes)
		 throws DataFormatException
		 {
		 //parse the elements individually
		 boolean l_tlang_seen     = false;
		 boolean l_name_seen      = false;
		 boolean l_oplconst_seen  = false;
		 boolean l_supported_seen = false;

		 String l_opl_value = "";
		 String l_tlang_value = "";
		 String l_name_value = "";
		 boolean l_supported = false;
		 Vector l_name_elements = new Vector();

		 Node l_node = pi_locale_node.getFirstChild();
		 while(l_node != null)
			 {
			 short l_node_type =  l_node.getNodeType();

			 if(l_node_type == Node.TEXT_NODE)
				 {
				 //if its not white space, report an error
				 if(isWhiteSpace(l_node.getNodeValue()) == false)
					 {
					 Object [] args = {KLangFile};
					 throw new DataFormatException(
					 i18nHelper_Methods.getFormattedString(iResourceBundle.getString("UnknownConstruct_Error"), args));
					 }
				 }
			 else if(l_node_type == Node.ELEMENT_NODE)
				 {
				 //we are interested in sub-elements
				 String l_node_name = l_node.getNodeName();
				 // TLanguage, opl-const and supported-by may appear at most once each. Name may
				 // repeat, and unknown child elements are ignored here rather than rejected.
				 if(l_node_name.equalsIgnoreCase("TLanguage"))
					 {
					 //only one instance is allowed
					 //error if there is more than one
					 if(l_tlang_seen)
						 {
						 Object [] args = {KLangFile};
						 throw new DataFormatException(
						 i18nHelper_Methods.getFormattedString(iResourceBundle.getString("MoreThanOneTLangTag_Error"), args));
						 }

					 l_tlang_seen = true;
					 l_tlang_value = readSimpleNode((Element)l_node);
					 }
				 else if(l_node_name.equalsIgnoreCase("name"))
					 {
					 //collect all name elements, one is chosen later by locale
					 l_name_elements.addElement(l_node);
					 l_name_seen = true;
					 }
				 else if(l_node_name.equalsIgnoreCase("opl-const"))
					 {
					 //only one instance is allowed
					 if(l_oplconst_seen)
						 {
						 Object [] args = {KLangFile};
						 throw new DataFormatException(
						 i18nHelper_Methods.getFormattedString(iResourceBundle.getString("MoreThanOneOPLTag"), args));
						 }
					 l_oplconst_seen = true;
					 l_opl_value = readSimpleNode((Element)l_node);
					 }
				 else if(l_node_name.equalsIgnoreCase("supported-by"))
					 {
					 //only one instance is allowed
					 if(l_supported_seen)
						 {
						 Object [] args = {KLangFile};
						 throw new DataFormatException(
						 i18nHelper_Methods.getFormattedString(iResourceBundle.getString("MoreThanOneSupportTag"), args));
						 }
					 l_supported_seen = true;
					 l_supported = readSupportedByNode((Element)l_node);
					 }

				 }
			 else if(l_node_type == Node.COMMENT_NODE)
				 {
				 //ignore comments
				 }
				 else
					 {
					 Object[] args = {KLangFile};
					 throw new DataFormatException(
					 i18nHelper_Methods.getFormattedString(iResourceBundle.getString("UnknownConstruct_Error"), args));
					 }

			 l_node = l_node.getNextSibling();
			 }

		 //locales without a name element are skipped
		 if(l_name_seen)
			 {
			 // A name is chosen before support is checked, so a malformed name element (a child
			 // element or CDATA inside it) raises an error even for a locale that is later dropped
			 // as not supported.
			 l_name_value  = getLanguageName(l_name_elements);
			 }
		 else
			 {
			 // A locale with no name element is skipped even if it has codes.
			 return;
			 }

		 //If it is supported by AIF Builder or not
		 if(l_oplconst_seen && l_tlang_seen && l_supported)
			 {
			 //ensure that all the elements have data
			 if(l_tlang_value.trim().length() == 0 || l_name_value.trim().length() == 0 || l_opl_value.trim().length() == 0)
				 {
				 Object[] args = {KLangFile};
				 throw new DataFormatException(
				 i18nHelper_Methods.getFormattedString(iResourceBundle.getString("MissingData_Error"), args));
				 }

			 // All three vectors grow together here and nowhere else, so index i in each one
			 // describes the same locale.
			 pi_cpp_codes.addElement(l_tlang_value);
			 pi_languages.addElement(l_name_value);
			 pi_OPL_codes.addElement(l_opl_value);
			 }
		 }

	 /**
	  * This method accepts the DOM that would normally be the root and the
	  * vectors that would be populated with the respective values.
	  * @param pi_node Root node of the document
	  * @param pi_cpp_codes Vector which will carry the CPP code corresponding to a locale
	  * @param pi_languages Vector which will carry the equivalent language name for a specified locale
	  * @param pi_OPL_codes Vector carrying the OPL language codes.
	 */
	 private void readRootNode(Node pi_node, Vector pi_cpp_codes,
	    Vector pi_languages, Vector pi_OPL_codes )
		 throws DataFormatException
		 {
		 Node l_node = pi_node.getFirstChild();
		 //handle all the child nodes
		 while(l_node != null)
			 {
			 short l_node_type =  l_node.getNodeType();

			 if(l_node_type == Node.TEXT_NODE)
				 {
				 //if its not white space, report an error
				 if(isWhiteSpace(l_node.getNodeValue()) == false)
					 {
					 Object[] args = {KLangFile};
					 throw new DataFormatException(
					 i18nHelper_Methods.getFormattedString(iResourceBundle.getString("UnknownConstruct_Error"), args));
					 }
				 }
			 else if(l_node_type == Node.ELEMENT_NODE)
				 {
				 //we are interested in this child only
				 //all other are an error
				 String l_node_name = l_node.getNodeName();

				 // Only locale children are accepted, with the name trimmed and case ignored. Any
				 // other element is an error, unlike the lenient handling inside readLocaleNode.
				 if(l_node_name.trim().equalsIgnoreCase("locale"))
					 {
					 //Now parse the locale-node
					 readLocaleNode((Element)l_node, pi_cpp_codes, pi_languages, pi_OPL_codes);
					 }
				 else
					 {
					 Object[] args = {KLangFile};
					 throw new DataFormatException(
					 i18nHelper_Methods.getFormattedString(iResourceBundle.getString("UnknownConstruct_Error"), args));
					 }

				 }
			 else if(l_node_type == Node.COMMENT_NODE ||
							 l_node_type == Node.DOCUMENT_TYPE_NODE)
						 {
						 //ignore comments and DTD
					 }
			 else
					 {
					 Object[] args = {KLangFile};
					 throw new DataFormatException(
					 i18nHelper_Methods.getFormattedString(iResourceBundle.getString("UnknownConstruct_Error"), args));
					 }

			 l_node = l_node.getNextSibling();
			 }
		 }

   /**
    * This method can be used to extract the data of the node. However, it should
    * only contain PCDATA and no other nodes.
	*/
	private String readSimpleNode(Element pi_element_node)
		throws DataFormatException
		{
		StringBuffer l_string_buffer = new StringBuffer("");
		Node l_node = pi_element_node.getFirstChild();
		//now iterate through the node and get the content
		while(l_node != null)
			{
			short l_type = l_node.getNodeType();
			// Text nodes are joined without trimming. With the factory's default of no coalescing,
			// a CDATA section is its own node type and so raises this error, as does any child
			// element.
			if(l_type == Node.TEXT_NODE)
				{
				//get the information and append it
				l_string_buffer.append(l_node.getNodeValue());
				}
			else if(l_type == Node.COMMENT_NODE)
				{
				//ignore comments
				}
				else
					{
					Object[] args = {pi_element_node.getNodeName()};
					throw new DataFormatException(
					i18nHelper_Methods.getFormattedString(iResourceBundle.getString("ElementPDCDataOnly_Error"), args));
					}

			l_node = l_node.getNextSibling();
			}

		return l_string_buffer.toString();
		}  

	/**
	 * This is a special method especially defined for handling the supported-by
	 * tag. It returns 'true' if it is supported by 'AIF Builder', else false is
	 * returned.
	 * @param pi_element_node The supported-by element
	 */
	private boolean readSupportedByNode(Element pi_element_node)
		throws DataFormatException
		{
		Node l_node = pi_element_node.getFirstChild();
		//now iterate through the node and get the content
		while(l_node != null)
			{
			short l_type = l_node.getNodeType();
			if(l_type == Node.TEXT_NODE)
				{
				//only whitespace is allowed as text here
				if(isWhiteSpace(l_node.getNodeValue()) == false)
					{
					Object[] args = {KLangFile};
					throw new DataFormatException(
					i18nHelper_Methods.getFormattedString(iResourceBundle.getString("UnknownConstruct_Error"), args));
					}
				}
			else if(l_type == Node.ELEMENT_NODE)
				{
				//strip off the element's content and see if it is AIF Builder
				String l_text = readSimpleNode((Element)l_node);

				// The match is exact apart from case, and the text is not trimmed, so padded text
				// does not match. Returning here skips checks on any later children, and the child
				// element's own name is never checked.
				if(l_text.equalsIgnoreCase("AIF Builder"))
					return true;
				}
			else if(l_type == Node.COMMENT_NODE)
				{
				//ignore comments
				}
				else
					{
					Object[] args = {KLangFile};
					throw new DataFormatException(
					i18nHelper_Methods.getFormattedString(iResourceBundle.getString("UnknownConstruct_Error"), args));
					}

			l_node = l_node.getNextSibling();
			}

		return false;
		}

	 /**
	  * There is no length check. Callers must keep this array the same length as the names and OPL
	  * codes.
	  */
	 public void setLanguageCPPCodes(String[] pi_lang_cpp_codes)
		 {
		 this.iLanguageCPPCodes = pi_lang_cpp_codes;
		 } 

	 /**
	  * There is no length check. Callers must keep this array parallel to the CPP and OPL codes.
	  */
	 public void setLanguageNames(String[] pi_lang_names)
		 {
		 this.iLanguageNames = pi_lang_names;
		 }
		 
	}
