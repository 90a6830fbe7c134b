package com.galrara.sdk.AIFBuilder;

import com.sun.xml.tree.XmlDocument;
import com.galrara.sdk.component.JComps_i18n.i18nHelper_Methods;
import com.galrara.sdk.util.DFRDObject.CDFRDObject;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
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
 * CSupportedDFRDs class.
 * Read the dfrd parameters from an xml file from a specified location
 * and store the data in a Vector.
 * This class also outputs the dfrd data for a specified dfrd
 */
public class CSupportedDFRDs {

	/**
	 * Holds CDFRDObject entries: defaults first, then user-file entries in file order, then those
	 * added at run time.
	 */
	private Vector iSupportedDFRDs = new Vector();	
	private String iLocation = "";		
	private File iDefaultDFRDFile, iUserDefinedDFRDFile;	
	private static final String KDefDFRDFile = "AIFB_DEFAULT_DFRD.XML";
	private static final String KUserDFRDFile= "AIFB_CUSTOMISATION/AIFB_USER_DFRD.XML";
	/**
	 * The bundle is loaded at construction, so a missing SupportedDFRDs resource fails before any
	 * file is read.
	 */
	private ResourceBundle messages = ResourceBundle.getBundle("SupportedDFRDs");
		
	/** 
	 * CSupportedDFRDs 
	 * 
	 * CSupportedDFRDs Constructor.
	 * Read the supported DFRD parameters from xml files	
	 * 
	 * @iLocation		The location of where the dfrd information file exists
	 * @param			iLocation
	 * @throws			IOException
	 * @throws			DataFormatException  
	 * @throws			CDFRDNotSupportedException        		
	 * @throws			CInvalidDataException				
	 */
	public CSupportedDFRDs(String iLocation) throws IOException, DataFormatException,  CDFRDNotSupportedException, CInvalidDataException {
		
		this.iLocation = iLocation;
		// Paths are built by plain concatenation, so iLocation must already end with a separator,
		// as "H:\\" does in main.
		iDefaultDFRDFile = new File(this.iLocation + KDefDFRDFile);
		iUserDefinedDFRDFile = new File(this.iLocation + KUserDFRDFile);		
		//Initialising Object		
		try {
			// The default file is read before the user file, so default entries always come first
			// in iSupportedDFRDs. Every lookup returns the first match, so a name present in both
			// files resolves to the default entry.
			readDom(createDom(iDefaultDFRDFile), true);
		} catch (IOException npe) {
			Object[] msgParms = {iDefaultDFRDFile.toString()};
			throw new IOException(i18nHelper_Methods.getFormattedString(messages.getString("CannotLocateConfigFile_Error"),msgParms));
		} catch (ParserConfigurationException pce) {
			Object[] msgParms = {iDefaultDFRDFile};
			throw new IOException(i18nHelper_Methods.getFormattedString(messages.getString("ErrorParsingFile_Error"),msgParms));
		} catch (SAXException saxE) {
			 Object[] msgParms = {iDefaultDFRDFile};
			throw new IOException(i18nHelper_Methods.getFormattedString(messages.getString("ErrorParsingFile_Error"),msgParms));
		}
		try {		
			// The user file is optional: an IOException here, normally because the file does not
			// exist yet, ends construction with only the default entries loaded. A parse failure
			// in an existing user file is still reported as an IOException.
			readDom(createDom(iUserDefinedDFRDFile), false);
		} catch (IOException npe) {
			return;		
		} catch (ParserConfigurationException pce) {
				Object[] msgParms = {iUserDefinedDFRDFile};
			throw new IOException(i18nHelper_Methods.getFormattedString(messages.getString("ErrorParsingFile_Error"),msgParms));
		} catch (SAXException saxE) {
			Object[] msgParms = {iUserDefinedDFRDFile};
			throw new IOException(i18nHelper_Methods.getFormattedString(messages.getString("ErrorParsingFile_Error"),msgParms));		
		}						
		
		}
		
	/** 
	 * AddNewDFRD
	 * When the user decides to enter his own resolution definitions.	 
	 * This method adds them to iSupportedDFRDs and to the AIFB_CUSTOMISATION directory 
	 * 
	 * @param 		dfrd			Dfrd object containing the dfrd information
	 * @throws		CInvalidDataException
	 * @throws    	IOException
	 */		
	public void addNewDFRD(CDFRDObject dfrd) throws CInvalidDataException, IOException, DataFormatException{
		
		// Duplicates are rejected by trimmed, case-insensitive name against every loaded entry,
		// defaults included.
		String dfrdName = dfrd.getDFRDName().trim().toUpperCase();		
		if (isValidDFRDName(dfrdName)){
			Object[] msgParam={dfrdName};
			throw new CInvalidDataException(i18nHelper_Methods.getFormattedString(messages.getString("DFRDExists_Error"),msgParam));
		}
		try {
			// An existing user file is reused; only a missing one gets an empty SUPPORTEDDFRDS
			// skeleton, so the parse below has a root to append to.
			createFile(iLocation + KUserDFRDFile);
			Document doc = createDom(new File(iLocation + KUserDFRDFile));
			for (Node curr = doc.getFirstChild(); curr != null; curr = curr.getNextSibling()) {
				if (curr.getNodeType()==Node.ELEMENT_NODE && curr.getNodeName().equalsIgnoreCase("SUPPORTEDDFRDS")){
					Element dfrdElement = doc.createElement("DFRD");
					// No DEFAULTMBM attribute is written, so when this entry is read back its
					// default MBM is "".
					dfrdElement.setAttribute("BPP", dfrd.getBpp());				
					Element name = doc.createElement("NAME");
					// The name is written as given, while the duplicate check above uses the
					// trimmed, upper-cased form.
					name.appendChild(doc.createTextNode(dfrd.getDFRDName()));
					dfrdElement.appendChild(name);
					String[][] s1 = dfrd.getIconDetails();
					Node icons = doc.createElement("ICONS");
					// The two appends follow the loop, so one ICONS element inside one DFRD
					// element is written even when there are no icons.
					for (int i =0; i<s1.length; i++) {
						String[] s = s1[i];
						Element ico = doc.createElement("ICON");
						// The column order matches what readIconsNode builds: [0] file text, [1]
						// WIDTH, [2] HEIGHT.
						ico.setAttribute("WIDTH", s[1]);
						ico.setAttribute("HEIGHT", s[2]);
						ico.appendChild(doc.createTextNode(s[0]));
						icons.appendChild(ico);					
					}
					dfrdElement.appendChild(icons);
					curr.appendChild(dfrdElement);
					// write() exists only on XmlDocument, so this cast depends on the parser
					// returning that DOM class. Any other implementation fails here with
					// ClassCastException.
					XmlDocument xmlDocument = (XmlDocument) doc;
					OutputStream file  = new FileOutputStream(iLocation + KUserDFRDFile);
					try {
						xmlDocument.write(file);
					} finally {
						file.close();
					}
					// The in-memory list is updated only after the file has been written and
					// closed. If writing throws, the list stays unchanged.
					iSupportedDFRDs.addElement(dfrd);
					return;
				}
				
		}	
	  } catch (SAXException saxE) {
		  Object[] msgParms = {iLocation + KUserDFRDFile};
		throw new IOException(i18nHelper_Methods.getFormattedString(messages.getString("ErrorReadingFile_Error"),msgParms));
	  } catch (ParserConfigurationException pce) {
		Object[] msgParms = {iLocation + KUserDFRDFile};
		throw new IOException(i18nHelper_Methods.getFormattedString(messages.getString("ErrorReadingFile_Error"),msgParms));
		}	
	}
	
		
	/**
	 * The digit forms 1, 2, 4 and 8 must match exactly; the c-prefixed forms ignore case, so "C12"
	 * and "c12" both pass. An empty or blank value returns false.
	 */
	private boolean checkBPP(String bpp) {
		
		if (bpp.trim().length() == 0){
			return false;			
		}
		
		if (bpp.equals("1") || bpp.equals("2") || bpp.equals("4") || bpp.equals("8")
			|| bpp.equalsIgnoreCase("c4") || bpp.equalsIgnoreCase("c8") || bpp.equalsIgnoreCase("c12") 
			|| bpp.equalsIgnoreCase("c16") || bpp.equalsIgnoreCase("c24")){
			return true;			
		}
		
		return false;
	}
	
	
	
	/**
	 * Any base-10 value that fits in an int passes, including 0 and negatives. Out-of-range or
	 * non-numeric text returns false.
	 */
	private boolean checkValidInt(String intName) {
			
			try {	
				Integer.valueOf(intName, 10).toString();						
				return true;
			} catch (NumberFormatException nfe){
				return false;			
			}	
	}
	
	
	private Document createDom(File dfrdFile) throws ParserConfigurationException, SAXException, IOException{
		
		//DocumentBuilderFactory is used to create DocumentBuilder objects that parse XML documents  
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();		
		//DocumentBuilder is used to create Document objects , which conform to the Document Object Model (DOM)	
		DocumentBuilder builder = factory.newDocumentBuilder();
		return builder.parse(dfrdFile);	
	}


	
	/**
	 * Never overwrites an existing file, whatever its contents.
	 */
	private void createFile(String fileName) throws IOException{
			
			if (new File(fileName).exists()){
				return;
			} else {
					new File(fileName).getParentFile().mkdirs();
					BufferedWriter output=new BufferedWriter(new FileWriter(fileName));			
					try {
						output.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
						output.write(System.getProperty("line.separator") + "<SUPPORTEDDFRDS>");
						output.write(System.getProperty("line.separator") + "</SUPPORTEDDFRDS>");
					} finally {
						output.close();
					}
					return;
			}
	}
	
	
	
	/** 
	 * deleteDFRD
	 * When the user decides to delete his own resolution definitions.	 
	 * This method deletes them from iSupportedDFRDs and to the AIFB_CUSTOMISATION directory 	 
	 * 
	 * @param	dfrdName		Name of the dfrd to be deleted
	 * @throws	CInvalidDataException
	 * @throws  CDFRDNotSupportedException			
	 * @throws	IOException
	 */	
	public void deleteDFRD (String dfrdName) throws CInvalidDataException, CDFRDNotSupportedException, IOException, DataFormatException {			
		
		if (isValidDFRDName(dfrdName) == false) {
			Object[] msgParams={(dfrdName)};
			throw new CInvalidDataException(i18nHelper_Methods.getFormattedString(messages.getString("DFRDNotExists_Error"),msgParams));
		}
		
		// Only entries from the user file can be removed; default entries are refused before the
		// user file is touched.
		if (isDefaultDFRD(dfrdName)) {
			Object[] msgParams={(dfrdName)};
			throw new CInvalidDataException(i18nHelper_Methods.getFormattedString(messages.getString("CannotDelDFRD_Error"),msgParams));
		}
		try {							
			Node doc = createDom(new File(iLocation + KUserDFRDFile));			
		
			for(Node curr = doc.getFirstChild(); curr != null; curr = curr.getNextSibling()) {			
				if (curr.getNodeType()==Node.ELEMENT_NODE && curr.getNodeName().equalsIgnoreCase("SUPPORTEDDFRDS")){
					curr.getChildNodes();
					for (Node temp = curr.getFirstChild() ; temp != null; temp = temp.getNextSibling()) {
						if (temp.getNodeType()==Node.ELEMENT_NODE && temp.getNodeName().equalsIgnoreCase("DFRD")) {
							 //check the name of the dfrd
							for (Node name = temp.getFirstChild(); name != null; name = name.getNextSibling()) {
								
									if (name.getNodeType()==Node.ELEMENT_NODE && name.getNodeName().equalsIgnoreCase("NAME")
											&& readSimpleNode((Element)name).trim().equalsIgnoreCase(dfrdName.trim())) {
											
											curr.removeChild(temp);	
											// getDFRDObject returns the first entry with this
											// name, and the user file is rewritten once for each
											// matching NAME found.
											this.iSupportedDFRDs.removeElement(this.getDFRDObject(dfrdName));											
											OutputStream file = new FileOutputStream(iLocation + KUserDFRDFile);
											try {
												((XmlDocument)doc).write(file);
											} finally {
												file.close();
											}
									}
								}
							
							}			
						}
					}
				}		
			  
			}catch (SAXException saxE) {
				Object[] msgParms = {iLocation + KUserDFRDFile};
				throw new IOException(i18nHelper_Methods.getFormattedString(messages.getString("ErrorReadingFile_Error"),msgParms));
			} catch (ParserConfigurationException pce) {
				Object[] msgParms = {iLocation + KUserDFRDFile};
				throw new IOException(i18nHelper_Methods.getFormattedString(messages.getString("ErrorReadingFile_Error"),msgParms));
				}
		}	
	
	/** 
	 * getBpp
	 * 
	 * Get the bits per pixel used by the dfrd from. iSupportedDFRDs
	 * 
	 * @param		dfrdname	text string containing the dfrd name
	 * @return						text string representing the BPP of the required dfrd
	 * @throws						CDFRDNotSupportedException
	 */	
	public String getBpp(String dfrdName) throws CDFRDNotSupportedException {
	
		// Lookups trim both names and ignore case.
		for (int j = 0; j < iSupportedDFRDs.size(); j++) {
			if (((CDFRDObject)iSupportedDFRDs.elementAt(j)).getDFRDName().trim().equalsIgnoreCase(dfrdName.trim()))
				return ((CDFRDObject)iSupportedDFRDs.elementAt(j)).getBpp();
		}
		
		throw new CDFRDNotSupportedException(dfrdName);			
	}
	

	/** 
	 * getDFRDNames
	 * 	 	 
	 * Copies the names of the CDFRDObjects in iSupportedDFRDs into an array 
	 * and return this array
	 *
	 * @return		String array containing the names of the DFRDs read from the files					
	 *
	 */	
	public String[] getDFRDNames() {								
		// Names are returned as stored, untrimmed, in list order.
		String[] names = new String[iSupportedDFRDs.size()];		
		for (int i=0; i < iSupportedDFRDs.size(); i++) {
			names[i] = ((CDFRDObject)iSupportedDFRDs.elementAt(i)).getDFRDName();	
		}	
		return(names);
	}
	
	
	
	/** 
	 * getDFRDObject
	 * 
	 * return the object for a specified DFRD name
	 *
	 * @param 		dfrdName		text string containing the dfrd name
	 * @return						dfrd object containing the dfrd requested
	 * @throws		CDFRDNotSupportedException
	 */	
	public CDFRDObject getDFRDObject(String dfrdName) throws CDFRDNotSupportedException {
		
		for (int i = 0; i < iSupportedDFRDs.size(); i++){ 
			
			if (((CDFRDObject)iSupportedDFRDs.elementAt(i)).getDFRDName().trim().equalsIgnoreCase(dfrdName.trim()))
				return ((CDFRDObject)iSupportedDFRDs.elementAt(i));
		}
		
		throw new CDFRDNotSupportedException(dfrdName);	
	} 
	
	
	/** 
	 * getDefaultMBM
	 * 
	 * Get the default mbm used by the dfrd from iSupportedDFRDs	 
	 *
	 * @param 		dfrdname	text string containing the dfrd name
	 * @return					text string representing the DefaultMbm of the required dfrd
	 * @throws					CDFRDNotSupportedException
	 * @throws 					CInvalidDataException
	 */
	public String getDefaultMBM(String dfrdName) throws CDFRDNotSupportedException, CInvalidDataException {
		
		for (int i = 0; i< iSupportedDFRDs.size(); i++) {
			 
			if (((CDFRDObject)iSupportedDFRDs.elementAt(i)).getDFRDName().trim().equalsIgnoreCase(dfrdName.trim())) {
				// Only entries read from the default file return a value. A matching entry that is
				// not a default falls through and ends in CDFRDNotSupportedException even though
				// the name is known.
				if (isDefaultDFRD(dfrdName.trim().toUpperCase()))					
				return this.iLocation + ((CDFRDObject)iSupportedDFRDs.elementAt(i)).getDefaultMBM();
						
			}
		}		
		throw new CDFRDNotSupportedException(dfrdName);
	}	
		
	
	/** 
	 * getNoOfIcons
	 * 
	 * Returns the number of icons associated with a specific dfrd
	 *
	 * @param 		dfrdName		text string containing the dfrd name
	 * @return						number of icons associated witht he requested dfrd
	 * @throws		CDFRDNotSupportedException
	 */	
	public int getNoOfIcons(String dfrdName) throws CDFRDNotSupportedException {
		
		for (int i = 0; i< iSupportedDFRDs.size(); i++) {
			if (((CDFRDObject)iSupportedDFRDs.elementAt(i)).getDFRDName().trim().equalsIgnoreCase(dfrdName.trim())) {
				return ((CDFRDObject)iSupportedDFRDs.elementAt(i)).getIconDetails().length;			
		  }
		} 
		throw new CDFRDNotSupportedException(dfrdName.trim());		
	}
	
	
	/** 
	 * isDefaultDFRD
	 * 
	 * Checks whether the requested dfrd was read from the default dfrd file.
	 * 
	 * @param 		dfrdName	text string containing the dfrd name	
	 * @return					false if the dfrd is not a default dfrd, else true
	 * @throws		CDFRDNotSupportedException
	 */	
	public boolean isDefaultDFRD(String dfrdName) throws CDFRDNotSupportedException {
		
		for (int i = 0; i< iSupportedDFRDs.size(); i++) {
			if (((CDFRDObject)iSupportedDFRDs.elementAt(i)).getDFRDName().trim().equalsIgnoreCase(dfrdName.trim())) {
				return ((CDFRDObject)iSupportedDFRDs.elementAt(i)).isDefaultDFRD();
			}
		}
		throw new CDFRDNotSupportedException(dfrdName);
	}
	
	
	
	/** 
	 * IsValidDFRDName
	 * 
	 * Searches iSupportedDFRDs for a dfrd with name as specified by dfrdName	 
	 *
	 * @param 		dfrdName 		text string containing the dfrd name
	 * @return						true if the dfrdName is valid, else false					
	 */
	public boolean isValidDFRDName(String dfrdName) {
				
		for (int i=0; i < iSupportedDFRDs.size(); i++) {
			if (((CDFRDObject)iSupportedDFRDs.elementAt(i)).getDFRDName().trim().equalsIgnoreCase(dfrdName.trim())) {
				return true;
			} 			
		}
		
		return false;
	}		
	
	
	/**
	 * Only space, tab and newline count as white space, and an empty string returns true. XML
	 * parsers turn CRLF line breaks into LF, so a lone '\r' from line endings does not occur here.
	 */
	private boolean isWhiteSpace(String s) {
		
		boolean isSpaceText = true;
		for (int i = 0; i < s.length(); i = i + 1) {
			char ch = s.charAt(i);
			if (ch == ' ' || ch == '\t' || ch == '\n') {
				;
			} else {
				isSpaceText = false;
			}			
		}		
		return isSpaceText;	
	}
	
	
	
	public static void main(String[] args) throws Exception {
	
	CSupportedDFRDs supd = new CSupportedDFRDs("H:\\");
	supd.getDFRDObject("QUARTZ").print();
					
	String []k = supd.getDFRDNames();

	for (int w = 0; w<k.length;w++){
		System.out.println(k[w]);	
	}

	

	System.out.println("\nPlease press [Enter]");
	System.in.read();
	
	}


	/**
	 * BPP is required and must pass checkBPP; DEFAULTMBM is optional and becomes "". NAME and
	 * ICONS may each appear at most once, in either order. The object is built when the second of
	 * them is read, so a DFRD missing either one adds nothing and raises no error.
	 */
	private void readDFRDNode(Element dfrd, boolean fromDefaultFile) throws DataFormatException, CInvalidDataException {

		Node dfrdNode = dfrd;
		boolean nameTagFound = false, iconTagFound = false;
		String[][] tmpKicons= null;
		String tmpKname = "", tmpDefaultMBM="", tmpBpp= "";
		NamedNodeMap attrs = dfrdNode.getAttributes();		
		Node defMbm; 
		
		if (attrs.getNamedItem("BPP") == null){
			throw new DataFormatException(messages.getString("BPPElementNotFound_Error"));		
		}
				
		// The BPP value is stored untrimmed, and checkBPP does not trim before comparing, so " 4"
		// is rejected.
		if (checkBPP(attrs.getNamedItem("BPP").getNodeValue()))		
			tmpBpp = attrs.getNamedItem("BPP").getNodeValue();
		
		else
			throw new DataFormatException(messages.getString("InvalidBPPElement_Error"));
				
		defMbm = attrs.getNamedItem("DEFAULTMBM"); 
		if (defMbm == null){	
			tmpDefaultMBM = "";				
		} else {
			tmpDefaultMBM = attrs.getNamedItem("DEFAULTMBM").getNodeValue();
		}
		
		for (Node child = dfrd.getFirstChild(); child != null; child = child.getNextSibling()) {
			
			short type = child.getNodeType();
			
				switch(type) {
					case Node.TEXT_NODE: 
					
						// Text between elements must be white space only; any other text fails the
						// whole file.
						if (!(isWhiteSpace(child.getNodeValue())))														
							throw new DataFormatException(messages.getString("UnexpectedText_Error"));
						
						break;
					case Node.ELEMENT_NODE:							
						if (child.getNodeName().trim().equalsIgnoreCase("NAME")) {									
								if (nameTagFound)
									throw new DataFormatException(messages.getString("MoreThanOneNameTag"));	
													
								else {
										tmpKname = readSimpleNode((Element)child);								
										nameTagFound = true;
									}														
						} else if (child.getNodeName().trim().equalsIgnoreCase("ICONS")) {	
								if (iconTagFound) 
									throw new DataFormatException(messages.getString("MoreThanOneIconTag_Error"));
								else {
										tmpKicons = readIconsNode((Element)child);								
										iconTagFound = true;
									}							
							}							
						if (iconTagFound && (child.getNodeName().trim().equalsIgnoreCase("NAME")
								|| child.getNodeName().trim().equalsIgnoreCase("ICONS"))) {
							if (nameTagFound) {
									CDFRDObject dfrdObj = new CDFRDObject(tmpKname, tmpBpp, tmpDefaultMBM, tmpKicons, fromDefaultFile);
									this.iSupportedDFRDs.add(dfrdObj);									
							}
						}							
							
							break;
					case Node.COMMENT_NODE: 
							
							
						break;
				
					default:
							
						throw new DataFormatException(messages.getString("UnexpectedText_Error"));
				}		
			}	
		}	
	

	/**
	 * The document must contain exactly one SUPPORTEDDFRDS element, matched ignoring case.
	 * Comments and white-space text are allowed; any other top-level construct, including a
	 * document type node, throws.
	 */
	private void readDom(Document dom, boolean fromDefaultFile) throws DataFormatException, CInvalidDataException{
		
		boolean rootNodeDefFound = false;	
		for (Node child = dom.getFirstChild(); child != null; child = child.getNextSibling()) {
			
			short type = child.getNodeType();
			
			switch(type) {
							  
				case Node.TEXT_NODE: 							  
					
					if (!(isWhiteSpace(child.getNodeValue())))															
						throw new DataFormatException(messages.getString("UnknownText_Error"));
					break;
	
				case Node.ELEMENT_NODE:							
									
					if (child.getNodeName().equalsIgnoreCase("SUPPORTEDDFRDS")){
											if (rootNodeDefFound) 	
												throw new DataFormatException(messages.getString("MoreThanOneSupportedDFRDsTag_Error"));
											else{
												readRootNode(child, fromDefaultFile);
												rootNodeDefFound = true;
											}	
					} else {
					throw new DataFormatException(messages.getString("UnknownText_Node"));		
					}
					break;
							  
				case Node.COMMENT_NODE:							
						
					break;
			
				default:					
					throw new DataFormatException(messages.getString("UnknownConstructFound_Errror"));
				
				}	
		
			}
		
	}	
	

	/**
	 * Builds one row per ICON as [text, width, height]; for example <ICON HEIGHT="24"
	 * WIDTH="32">a.bmp</ICON> gives {"a.bmp", "32", "24"}. An ICONS element with no ICON children
	 * yields a zero-length array.
	 */
	private String[][] readIconsNode(Element icons) throws DataFormatException, CInvalidDataException {		
		
		Vector iTempKiVector = new Vector();
		
		for (Node icon = icons.getFirstChild(); icon != null; icon = icon.getNextSibling()) {
					
				// A fresh array is allocated for every child, so each row stored in the vector is
				// distinct.
				String[] tempKi = new String[3];		
				short type = icon.getNodeType();
				
				switch(type) {
									  
					case Node.TEXT_NODE: 
							
						if (!(isWhiteSpace(icon.getNodeValue())))															
							throw new DataFormatException(messages.getString("UnexpectedText_Error"));																
						break;

					case Node.ELEMENT_NODE:							
					
						if (!(icon.getNodeName().trim().equalsIgnoreCase("ICON"))) 	
							throw new DataFormatException(messages.getString("UnexpectedText_Error"));
							
						else {				
								tempKi[0] = readSimpleNode((Element)icon);								
								NamedNodeMap attr = icon.getAttributes();							
								// An ICON must carry exactly two attributes, read as HEIGHT and
								// WIDTH. Non-integer values raise CInvalidDataException rather
								// than DataFormatException.
								if (attr.getLength() != 2)
									throw new DataFormatException(messages.getString("WrongNoOfAttributesForIconTag_Error"));							
								String h = attr.getNamedItem("HEIGHT").getNodeValue();
								String w = attr.getNamedItem("WIDTH").getNodeValue(); 
								if (checkValidInt(h) && checkValidInt(w)) {							
										tempKi[1] = w;
										tempKi[2] = h;
								}		else {														
											throw new CInvalidDataException(messages.getString("InvalidValuesForHeightWidth_Error"));
										}
								iTempKiVector.addElement(tempKi);						
						}
						break;
									  
					case Node.COMMENT_NODE: 
							
						break;
				
					default:
							
						throw new DataFormatException(messages.getString("UnexpectedText_Error"));
				}			
			}		
		
		String[][] tempki = new String[iTempKiVector.size()][3];
		
		for (int i=0; i < iTempKiVector.size(); i++) {
					tempki[i] = (String[])iTempKiVector.elementAt(i);
		}	
		
		return tempki;
	}
	
	
	private void readRootNode(Node rootNode, boolean fromDefaultFile) throws DataFormatException, CInvalidDataException {
		
		for (Node dfrd = rootNode.getFirstChild(); dfrd != null; dfrd = dfrd.getNextSibling()) {

			short type = dfrd.getNodeType();
			
			switch(type) {
							  
				case Node.TEXT_NODE: 
							
					if (!(isWhiteSpace(dfrd.getNodeValue())))															
						throw new DataFormatException(messages.getString("UnexpectedText_Error"));																
						break;
	
					case Node.ELEMENT_NODE:							
									
						if (dfrd.getNodeName().trim().equalsIgnoreCase("DFRD")) { 							  
							 								
								readDFRDNode ((Element)dfrd, fromDefaultFile);  
							}
							else
								throw new DataFormatException(messages.getString("UnexpectedText_Error"));							  						  					
							 
							break;		
							  
						case Node.COMMENT_NODE: 


							break;
						// Unlike readDom, a document type node is tolerated at this level.
						case Node.DOCUMENT_TYPE_NODE:
						
							break;
						default:
								
							throw new DataFormatException(messages.getString("UnexpectedText_Error"));
					}		
		  }		
	}
	
	
	/**
	 * Concatenates all text children and skips comments, so QU<!--x-->ARTZ reads as "QUARTZ". The
	 * result is not trimmed. Child elements, and CDATA sections (a separate node type), take the
	 * default branch and throw.
	 */
	private String readSimpleNode(Element node) throws DataFormatException {		
		
		StringBuffer returnString = new StringBuffer("");	
		
		for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
			
				short type = child.getNodeType();
				
				switch(type) {
					  
					case Node.TEXT_NODE: 
  
						returnString.append(child.getNodeValue());

						break;
					
					case Node.COMMENT_NODE:
						
						break;

					default:
						Object[] msgParams = {(node.getNodeName())};
						throw new DataFormatException(i18nHelper_Methods.getFormattedString(messages.getString("ElementPDCDataOnly_Error"),msgParams));
				}	
		}	
		
		return returnString.toString();
    }

	
}
