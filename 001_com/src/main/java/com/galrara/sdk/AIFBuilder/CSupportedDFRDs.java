package com.galrara.sdk.AIFBuilder;

import com.sun.xml.tree.XmlDocument;
import com.galrara.sdk.util.DFRDObject.CDFRDObject;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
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
 * This class manages the supported DFRDs in the tool
 * It contains all the logic to read the DFRD configuration file, the addition of new DFRDs and the deletion of
 * user-defined DFRDs
 * 
 */
public class CSupportedDFRDs
	{
	private Vector iSupportedDFRDs = new Vector();
	/**
	 * iLocation is prefixed directly to file names, so it must end in a path separator. "H:\\"
	 * gives "H:\\AIFB_DEFAULT_DFRD.XML".
	 */
	private String iLocation = "";
	private File iDefaultDFRDFile;
	private File iUserDefinedDFRDFile;
	
	// Configuration file names, relative to the location
    private static final String KDefDFRDFile="AIFB_DEFAULT_DFRD.XML";
    private static final String KUserDFRDFile="AIFB_CUSTOMISATION/AIFB_USER_DFRD.XML";

    /**
     * Constructor - reads in the default, then the user-defined DFRDs configuration files
     * @param aLocation
     * @throws CInvalidDataException
     * @throws CDFRDNotSupportedException
     * @throws DataFormatException
     * @throws IOException
     */
    public CSupportedDFRDs(String aLocation)throws CInvalidDataException, CDFRDNotSupportedException,
    		DataFormatException, IOException
		{
		iLocation=aLocation;
		File iDefaultDFRDFile = new File(iLocation+KDefDFRDFile);
		File iUserDefinedDFRDFile = new File(iLocation+KUserDFRDFile);

		// Initialise the DFRD class and validate the input config file
		try
			{
			// Defaults are read first, so they precede user-defined DFRDs in iSupportedDFRDs and
			// in getDFRDNames.
			Document r1 = createDom(iDefaultDFRDFile);
			readDom(r1, true);
			}
		catch (IOException io) 
			{
			// Any I/O failure on the default file makes the constructor fail.
			throw new IOException("Error locating configuration file - "+iDefaultDFRDFile.toString()); 
			}
		catch (ParserConfigurationException pc) 
			{
			throw new IOException("Error occurred parsing "+iDefaultDFRDFile+" file"); 
			} 
		catch (SAXException s) 
			{
			throw new IOException("Error occurred parsing "+iDefaultDFRDFile+" file"); 
			}
		
		// Validate the user defined DFRD XML Configuration file
		try
    		{
    		// A missing user file is ignored. A user file that exists but fails to parse or has a
    		// bad structure still aborts construction.
    		Document r1 = createDom(iUserDefinedDFRDFile);
    		readDom(r1, false);
    		}
		catch (IOException ioe) //no user created DFRD file - that's fine
			{ 
			}                    
		catch (ParserConfigurationException pc) 
			{
			throw new IOException("Error occurred parsing "+iUserDefinedDFRDFile+" file"); 
			} 
		catch (SAXException s) 
			{
			throw new IOException("Error occurred parsing "+iUserDefinedDFRDFile+" file"); 
			}
		}
    /**
     * returns the CDFRDObject of the supplied DFRD name
     * @param aDFRDName
     * @throws CDFRDNotSupportedException
     */
    public CDFRDObject getDFRDObject(String aDFRDName)
    	throws CDFRDNotSupportedException
		{
        for (int i = 0; i < iSupportedDFRDs.size(); i++) 
        	{
			// Names match case-insensitively after trimming both sides. The first match wins, so a
			// default DFRD comes before a user DFRD of the same name.
			if (((CDFRDObject)iSupportedDFRDs.elementAt(i)).getDFRDName().trim().equalsIgnoreCase(aDFRDName.trim()))
			    {
				return (CDFRDObject)iSupportedDFRDs.elementAt(i);
			    }
        	}
		throw new CDFRDNotSupportedException(aDFRDName);
		}

	/**
	 * returns whether the supplied DFRD is a default DFRD
	 * @param aDFRDName
	 * @throws CDFRDNotSupportedException
	 */
	public boolean isDefaultDFRD(String aDFRDName)
		throws CDFRDNotSupportedException
		{
		for (int i = 0; i < iSupportedDFRDs.size(); i++) 
			{
			if (((CDFRDObject)iSupportedDFRDs.elementAt(i)).getDFRDName().trim().equalsIgnoreCase(aDFRDName.trim()))
				{
				return ((CDFRDObject)iSupportedDFRDs.elementAt(i)).isDefaultDFRD();
				}
			}
		throw new CDFRDNotSupportedException(aDFRDName);
		}

	/**
	 * returns bpp of the supplied DFRD
	 * @param aDFRDName
	 * @throws CDFRDNotSupportedException
	 */
	public String getBpp(String aDFRDName)
		throws CDFRDNotSupportedException
		{
		for (int i = 0; i < iSupportedDFRDs.size(); i++) 
			{
			if (((CDFRDObject)iSupportedDFRDs.elementAt(i)).getDFRDName().trim().equalsIgnoreCase(aDFRDName.trim()))
				{
				return ((CDFRDObject)iSupportedDFRDs.elementAt(i)).getBpp();
				}
			}
		throw new CDFRDNotSupportedException(aDFRDName);
		}
   
	/**
	 * returns default MBM of the supplied DFRD
	 * @param aDFRDName
	 * @throws CInvalidDataException
	 * @throws CDFRDNotSupportedException
	 */
	public String getDefaultMBM(String aDFRDName)
		throws CInvalidDataException, CDFRDNotSupportedException
		{
		for (int i = 0; i < iSupportedDFRDs.size(); i++) 
			{
			if (((CDFRDObject)iSupportedDFRDs.elementAt(i)).getDFRDName().trim().equalsIgnoreCase(aDFRDName.trim()))
				{
				// Only default DFRDs yield a default MBM, so a user-defined name that exists still
				// ends in CDFRDNotSupportedException. The stored MBM path is relative and gets
				// iLocation prefixed.
				if (isDefaultDFRD(aDFRDName.trim().toUpperCase()))
				{
				return iLocation + ((CDFRDObject)iSupportedDFRDs.elementAt(i)).getDefaultMBM();
				}
				}
			}
		throw new CDFRDNotSupportedException(aDFRDName);
        }

    /**
     * Returns an array of the names of the DFRDs located within this class
     */
    public String[] getDFRDNames()
    	{
    	String[] dfrds = new String[iSupportedDFRDs.size()];
    	for(int i=0; i<iSupportedDFRDs.size(); i++)
    		{
    		dfrds[i]=((CDFRDObject)iSupportedDFRDs.elementAt(i)).getDFRDName();
    		}
    	return dfrds;
    	}
    
    /**
     * Returns the number of icons for a given DFRD
     *  
     * @param aDFRD
     */
    public int getNoOfIcons(String aDFRD)
    	throws CDFRDNotSupportedException
    	{
    	for(int i=0; i<iSupportedDFRDs.size(); i++)
    		{
    		if (((CDFRDObject)iSupportedDFRDs.elementAt(i)).getDFRDName().trim().equalsIgnoreCase(aDFRD.trim()))
    			{
    			CDFRDObject dfrdObject = (CDFRDObject)iSupportedDFRDs.elementAt(i);
    			// The count is the number of ICON entries read for the DFRD.
    			return dfrdObject.getIconDetails().length;
    			}
    		}
    	throw new CDFRDNotSupportedException(aDFRD.trim());
    	}

    /**
     * Checks whether a DFRD of the given name is supported
     * @param aDFRDName  
     * @return boolean                      
     */
    public boolean isValidDFRDName(String aDFRDName)
        {
        for (int i = 0; i < iSupportedDFRDs.size(); i++) 
        	{
			CDFRDObject dfrdObject = (CDFRDObject)iSupportedDFRDs.elementAt(i);
	        String dfrdName = dfrdObject.getDFRDName();
	        // Unlike the getters, an unknown name gives false instead of an exception.
	        if (dfrdName.trim().equalsIgnoreCase(aDFRDName.trim()))
	            return (true);
        	}
        return false;
        }
    
    /**
	 * Reads DOM. (This reads in the DFRDs from the default and user configuration files and
	 * sets up an object for each of these DFRDs.
	 * When the new DFRD is added, it is written to the config file and one of these objects is
	 * created and stored to this list
	 * 
	 * @param aDom
	 * @param aDefaultDFRDs
	 *        
	 * @throws CInvalidDataException
	 * @throws DataFormatException
	 */
	private void readDom(Document aDom, boolean aDefaultDFRDs)
			throws CInvalidDataException, DataFormatException
		{
		boolean rootFound = false;
		// At document level only comments, whitespace text and at most one SUPPORTEDDFRDS element,
		// matched case-insensitively, are accepted.
		for (Node node = aDom.getFirstChild(); node != null; node = node.getNextSibling()) 
			{
			int type = node.getNodeType();
			if (type == Node.TEXT_NODE) 
			    {
                // Check it's just whitespace text
                if (!isWhiteSpace(node.getNodeValue()))  
                    throw new DataFormatException("Error parsing DFRD configuration file - " +
                            "Found text outside main element"); 
			    } 
			else if (type == Node.ELEMENT_NODE) 
			    {
                if ((node.getNodeName()).equalsIgnoreCase("SUPPORTEDDFRDS")==false)
                    throw new DataFormatException("Error parsing DFRD configuration file - " +
                        "-Found unknown node");
                if (rootFound)
                    throw new DataFormatException("Error parsing DFRD configuration file - " +
                            "Found more than one SUPPORTEDDFRDS tag");
                readRootNode(node, aDefaultDFRDs);
                rootFound = true;
			    }
			else if (type != Node.COMMENT_NODE) 
			    {
	            throw new DataFormatException("Error parsing DFRD configuration file - " +
                        "Found construct outside main element"); 
			    }
			}
		}
    
    /**
     * This reads in the XML configuration file and creates a DOM structure
     * @param aConfigurationFile  
     * @return Document
     * @throws IOException
     * @throws SAXException
     * @throws ParserConfigurationException                      
     */
    private Document createDom(File aConfigurationFile) throws IOException, SAXException, 
    	ParserConfigurationException
    	{
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        DocumentBuilder db = factory.newDocumentBuilder();
        // The factory keeps its default settings, with no validation and no namespace handling. A
        // missing file surfaces as IOException and malformed XML as SAXException.
        Document d = db.parse(aConfigurationFile);
        return d;
    	}
    
	/**
	 * Creates the file with an empty SUPPORTEDDFRDS element unless it already exists
	 * @param aFileName
	 * 
	 *  @throws IOException                     
	 */
	private void createFile (String aFileName) throws IOException
	    {
        File f = new File (aFileName);
        // An existing file is left untouched, so user DFRDs already saved are kept.
        if (f.exists())
            return;
	    
	    // FileWriter does not create directories, so if the AIFB_CUSTOMISATION folder is absent
	    // this throws IOException. The skeleton gives the following parse a root to append to.
	    BufferedWriter out = new BufferedWriter(new FileWriter(aFileName));
	    try
	        {
	        out.write  ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
	        out.write((System.getProperty("line.separator"))+ "<SUPPORTEDDFRDS>");
	        out.write((System.getProperty("line.separator"))+ "</SUPPORTEDDFRDS>");
	        }
	    finally
	        {
	        out.close();
	        }
		}

    /**
     * Adds a DFRD to the configuration file and to the list of configured DFRDs in memory
     * @param aNewDFRD  
     * @throws DataFormatException
     * @throws IOException
     * @throws CInvalidDataException                     
     */
    public void addNewDFRD (CDFRDObject aNewDFRD)
    	throws DataFormatException, IOException, CInvalidDataException
        {
        // The duplicate check uses the trimmed, upper-cased name, but the NAME element stores
        // getDFRDName() unchanged.
        String dfrdName = aNewDFRD.getDFRDName().trim().toUpperCase();
        
        // Check that DFRD does not already exist
        if (isValidDFRDName(dfrdName))
            throw new CInvalidDataException ("DFRD "+ 
                dfrdName + " of this name already exists");

        try
            {
            createFile (iLocation+KUserDFRDFile);
            Document dom = createDom (new File (iLocation+KUserDFRDFile));

		    for (Node node = dom.getFirstChild(); node != null; node = node.getNextSibling()) 
    	    	{
		     	int type = node.getNodeType();
            	if (type == Node.ELEMENT_NODE) 
                	{
			        if (node.getNodeName().equalsIgnoreCase("SUPPORTEDDFRDS"))
			        	{
			        	Element dfrdElement = dom.createElement("DFRD");
						// The element layout mirrors what readDFRDNode and readIconsNode parse
						// back: a BPP attribute, NAME text, and ICONS with one ICON per icon.
						dfrdElement.setAttribute("BPP", aNewDFRD.getBpp());

                    	//Create NAME Element
						Element name = dom.createElement("NAME");
						name.appendChild(dom.createTextNode(aNewDFRD.getDFRDName()));
						dfrdElement.appendChild(name);
						
						// Create ICONS element
						String[][] iconDetails = aNewDFRD.getIconDetails();
						
        				Element icons = dom.createElement("ICONS");
        				for (int i=0; i<iconDetails.length; i++)
            				{
        					String[]iconDetail = iconDetails[i];
        					Element icon = dom.createElement("ICON");
        					// Each icon detail row is [file name, height, width], with the file
        					// name as the element text.
        					icon.setAttribute("HEIGHT", iconDetail[1]);
        					icon.setAttribute("WIDTH", iconDetail[2]);
        					icon.appendChild(dom.createTextNode(iconDetail[0]));
        					icons.appendChild(icon);
        					}
        				// ICONS is attached to the DFRD, and the DFRD to the root, once after the
        				// loop, so a DFRD with no icons is still written.
        				dfrdElement.appendChild(icons);
        				node.appendChild(dfrdElement);

					    // Write the updated document back to the user configuration file
			            XmlDocument xdoc = (XmlDocument) dom;
			            OutputStream out = new FileOutputStream(iLocation+KUserDFRDFile);
			            try
			                {
			                xdoc.write(out);
			                }
			            finally
			                {
			                out.close();
			                }
			            
						// The object joins the in-memory list only after the file is written, so a
						// write failure leaves the list unchanged.
						iSupportedDFRDs.addElement(aNewDFRD);
						return;
                		}
                	}
				}
			}
		catch (SAXException sax)
			{
			// Parse failures are rethrown as IOException naming the user file.
			throw new IOException("Error occured reading "+iLocation+KUserDFRDFile);
			}
		catch (ParserConfigurationException pce)
			{
			throw new IOException("Error occured reading "+iLocation+KUserDFRDFile);
			}
		}
    
    /**
     * deletes a user defined DFRD, removes from config file and in memory
     * @param aDFRDName  
     * @throws DataFormatException
     * @throws IOException
     * @throws CDFRDNotSupportedException                     
     */
    public void deleteDFRD(String aDFRDName)
    	throws DataFormatException, IOException, CDFRDNotSupportedException, CInvalidDataException
		{
		// Check the DFRD exists
		if (!isValidDFRDName(aDFRDName))
			throw new CInvalidDataException ("DFRD " + aDFRDName + " does not exists");
        // Default DFRDs are refused before the user file is opened, so only user entries are ever
        // removed from it.
        if (isDefaultDFRD(aDFRDName))
			throw new CInvalidDataException ("Cannot delete " + aDFRDName + " - thisn is a default DFRD");
	
        try
            {
            Document dom = createDom (new File (iLocation+KUserDFRDFile));
        	Node childNode;
		    for (Node node = dom.getFirstChild(); node != null; node = node.getNextSibling()) 
		    	{
		    	int type = node.getNodeType();
		    	if (type == Node.ELEMENT_NODE && node.getNodeName().equalsIgnoreCase("SUPPORTEDDFRDS")) 
			        {
					node.getChildNodes();

			    	for (childNode = node.getFirstChild(); childNode != null; childNode = childNode.getNextSibling()) 
			    		{
				    	type = childNode.getNodeType();
				    	if (type == Node.ELEMENT_NODE)
				    		{
					    	if (childNode.getNodeName().equalsIgnoreCase("DFRD")) 
					    		{
					    		Node childChildNode;
				    			// A DFRD is matched by its NAME text, trimmed and compared
				    			// case-insensitively with aDFRDName.
				    			for (childChildNode = childNode.getFirstChild(); childChildNode != null; childChildNode = childChildNode.getNextSibling()) 
			    					{
						        	type = childChildNode.getNodeType();
						        	if (type == Node.ELEMENT_NODE)
					        			if ((childChildNode.getNodeName().equalsIgnoreCase("NAME")))
					        				if (readSimpleNode((Element)childChildNode).trim().equalsIgnoreCase(aDFRDName.trim()))  
					        				    {
					        					//remove this node
					        				    node.removeChild(childNode);
					        					// getDFRDObject cannot throw here because the name
					        					// was checked on entry. The list entry is removed
					        					// before the file is written.
					        					iSupportedDFRDs.removeElement(getDFRDObject(aDFRDName));
					        				    XmlDocument xdoc = (XmlDocument) dom;
										        OutputStream out = new FileOutputStream(iLocation+KUserDFRDFile);
										        try
										            {
										            xdoc.write(out);
										            }
										        finally
										            {
										            out.close();
										            }
					        				    }
			    					    }                                                    
						        }
					    	}
			    		}
			        }
		    	}
			}
		catch (SAXException sax)
			{
			throw new IOException("Error occurred reading "+iLocation+KUserDFRDFile);
			}
		catch (ParserConfigurationException pce)
			{
			throw new IOException("Error occurred reading "+iLocation+KUserDFRDFile);
			}
        
		}
	
	/**
	 *Extracts names from the PCDATA, used within the XML file
	 * @param aElement  
	 * @return String
	 * @throws DataFormatException                      
     */
    private String readSimpleNode (Element aElement) throws DataFormatException 
	    {
        // All text children are joined untrimmed and comments are skipped. Anything else,
        // including a CDATA section or a nested element, is rejected.
        StringBuffer text = new StringBuffer ("");

        for (Node node = aElement.getFirstChild(); node != null; node = node.getNextSibling())
			{
			int type = node.getNodeType();
			if (type == Node.TEXT_NODE) 
			    text.append(node.getNodeValue());
			else if (type != Node.COMMENT_NODE) 
			    throw new DataFormatException("Element " +
			            (aElement.getNodeName()) + "must only contain PCDATA");
			}
			return text.toString();
        }
    
	/**
	 * tests if the node is whitespace
	 * @param aString  
	 * @return boolean                      
	 */
	private boolean isWhiteSpace (String aString)
	    {
	    boolean whiteSpace=true;
	    for (int ind=0; ind < aString.length(); ind++)
	        {
	        char c = aString.charAt(ind);
	        // Only space, tab and line feed count as whitespace, so a carriage return or
	        // non-breaking space makes the text non-whitespace. An empty string counts as
	        // whitespace.
	        if ((c != 0x020) && (c != 0x09) && (c != 0x0A))
	            {
	            whiteSpace=false;
	            }
	        }
	    return whiteSpace;
	    }
	
	/**
	 * Reads through the SUPPORTEDDFRDS element. It checks for DFRD tags aswell as comments.
	 * 
	 * @param aRoot  
	 * @param aDefaultDFRDs
	 * @throws CInvalidDataException
	 * @throws DataFormatException                            
	 */
	private void readRootNode(Node aRoot, boolean aDefaultDFRDs)
	        throws CInvalidDataException, DataFormatException 
		{
        // Inside SUPPORTEDDFRDS only DFRD elements, whitespace text, comments and a document type
        // node are allowed.
        for (Node node = aRoot.getFirstChild(); node != null; node = node.getNextSibling()) 
	    	{
	    	int type = node.getNodeType();
	    	if (type == Node.TEXT_NODE) 
	            {
	            // Check it's just whitespace text
	            if (!isWhiteSpace(node.getNodeValue()))  
	                throw new DataFormatException("Error parsing DFRD configuration file - " +
	                        "Unexpected text encountered"); 
	            } 
	    	else if (type == Node.ELEMENT_NODE) 
		        {
				if (node.getNodeName().trim().equalsIgnoreCase("DFRD")==false)
	                throw new DataFormatException("Error parsing DFRD configuration file - " +
	                    "Unexpected text encountered");
				readDFRDNode ((Element)node, aDefaultDFRDs);
		        }
	    	else if (type != Node.COMMENT_NODE && type != Node.DOCUMENT_TYPE_NODE) 
	            throw new DataFormatException("Error parsing DFRD configuration file - " +
	                    "Unexpected text encountered"); 
	    	}
		}

	/**
	 * Reads the DFRD node -   extracts the icon and name
	 * 
	 * @param aElement  
	 * @param aDefaultDFRDs
	 * @throws CInvalidDataException
	 * @throws DataFormatException                            
	 */
	private void readDFRDNode(Element aElement, boolean aDefaultDFRDs)
			throws CInvalidDataException, DataFormatException 
			{
			Node node = aElement;
			boolean nameFound = false;
			boolean iconFound = false;
			String[][] iconDetails = null;
			String dfrdName = "";
			boolean defaultDFRDs = true;
			CDFRDObject dfrdObject;
	
			NamedNodeMap attributes = node.getAttributes();
			// BPP is mandatory and must pass checkBPP. DEFAULTMBM is optional and becomes "" when
			// absent.
			if (attributes.getNamedItem("BPP") == null) 
				{
				throw new DataFormatException("Error parsing DFRD configuration file - " +
				"BPP element not found"); 
				}
			if (checkBPP(attributes.getNamedItem("BPP").getNodeValue()) == true) 
				{
				String bpp = attributes.getNamedItem("BPP").getNodeValue();
	
				String defaultMBM;
				if (attributes.getNamedItem("DEFAULTMBM") == null)
				    {
					defaultMBM = "";
				    }
				else
    				{
					defaultMBM = attributes.getNamedItem("DEFAULTMBM").getNodeValue();
    				}
	
				for (node = aElement.getFirstChild(); node != null; node = node.getNextSibling())
					{
					int type = node.getNodeType();
					if (type == Node.TEXT_NODE) 
					    {
						if (!isWhiteSpace(node.getNodeValue()))  
							{
							    throw new DataFormatException("Error parsing DFRD configuration file - " +
							            "Unexpected text encountered");
							}
					    } 
					else if (type == Node.ELEMENT_NODE) 
					    {
						if (node.getNodeName().trim().equalsIgnoreCase("NAME"))
							{
						    if (nameFound)  
								{
				                throw new DataFormatException("Error parsing DFRD configuration file - " +
				                    "More than one NAMES tag encountered");
								}
						    dfrdName = readSimpleNode((Element)node);
						    nameFound = true;
						    }
						else if (node.getNodeName().trim().equalsIgnoreCase("ICONS"))
							{
						    if (iconFound)  
								{
				                throw new DataFormatException("Error parsing DFRD configuration file - " +
				                    "More than one ICONS tag encountered");
								}
						    iconDetails = readIconsNode((Element)node);
						    iconFound = true;
							}
						// The object is built once both NAME and ICONS have been seen, at the
						// second of them. A DFRD lacking either adds nothing and raises no error.
						// aDefaultDFRDs records whether it came from the default file.
						if (iconFound && nameFound && (node.getNodeName().trim().equalsIgnoreCase("NAME")
								|| node.getNodeName().trim().equalsIgnoreCase("ICONS")))  
							{
							dfrdObject = new CDFRDObject(dfrdName, bpp, defaultMBM, iconDetails, aDefaultDFRDs);
							iSupportedDFRDs.add(dfrdObject);
							}
						}
					else if (type != Node.COMMENT_NODE) 
					    {
						throw new DataFormatException("Error parsing DFRD configuration file - " +
						"Unexpected text encountered");
						}
					}
				} 
			else 
				{
				throw new DataFormatException("Error parsing DFRD configuration file - " +
				"Invalid BPP encountered");
				}
			}

	
	/**
	 * Reads through the Icons element
	 * 
	 * @param aElement  
	 * @return String[][]
	 * @throws CInvalidDataException
	 * @throws DataFormatException                            
	 */
	private String [][] readIconsNode(Element aElement)
			throws CInvalidDataException, DataFormatException 
			{
			String height, width;
			Vector icons = new Vector();	
			for (Node node = aElement.getFirstChild(); node != null; node = node.getNextSibling()) 
				{
				// Each ICON yields [file name, height, width], the same layout addNewDFRD writes.
				String[]iconDetails = new String[3];
				int type = node.getNodeType();
				if (type == Node.TEXT_NODE) 
				    {
					if (!isWhiteSpace(node.getNodeValue()))  
						{
						    throw new DataFormatException("Error parsing DFRD configuration file - " +
						            "Unexpected text encountered");
						}
				    } 
				else if (type == Node.ELEMENT_NODE) 
				    {
					if (!node.getNodeName().trim().equalsIgnoreCase("ICON"))
		                throw new DataFormatException("Error parsing DFRD configuration file - " +
		                    "Unexpected text encountered");                                                  
					iconDetails[0] = readSimpleNode((Element)node);

					NamedNodeMap attributes = node.getAttributes();
					// ICON must carry exactly two attributes, HEIGHT and WIDTH.
					if (attributes.getLength()!=2)
		                throw new DataFormatException("Error parsing DFRD configuration file - " +
		                    "Wrong number of attributes for element ICON");                                                  
					height = attributes.getNamedItem("HEIGHT").getNodeValue();
					width = attributes.getNamedItem("WIDTH").getNodeValue();
					// A non-integer size is reported as CInvalidDataException, not as
					// DataFormatException like the structural checks.
					if (!checkValidInt(height) || !checkValidInt(width))  
						throw new CInvalidDataException("Error parsing DFRD configuration file - " +
				            "Invalid values for WIDTH and HEIGHT");
                                              						
				    iconDetails[1] = height;
				    iconDetails[2] = width;
				    icons.addElement(iconDetails);
				    }
				else if (type != Node.COMMENT_NODE) 
				    {
					throw new DataFormatException("Error parsing DFRD configuration file - " +
					"Unexpected text encountered");
					}
				}
			// An ICONS element with no ICON children gives a zero-length array, so getNoOfIcons
			// returns 0 for that DFRD.
			String[][] data = new String[icons.size()][3];
			for (int i=0; i<icons.size(); i++)
			    {
			    data[i] = (String[])icons.elementAt(i);
			    }
			return data;
			}
	
	/**
	 * Check integer
	 * @param aInt  
	 * @return boolean                      
	 */
	private boolean checkValidInt (String aInt)
		{
		try 
			{
			// Integer.valueOf accepts an optional sign and digits within int range. "32" and "-1"
			// pass, while " 32", "32px" and "4000000000" fail.
			aInt = Integer.valueOf(aInt, 10).toString();
			return true;
			} 
		catch (NumberFormatException e) 
			{
			return false;
			}
		}
	
	/**
	 * Check BPP values
	 * 
	 * @param bpp  
	 * @return boolean                      
	 */
	private boolean checkBPP (String bpp)
	    {
		// Blank values are rejected after trimming, but the matches below use the untrimmed value,
		// so " 8" fails as well.
		if (bpp.trim().length()==0) 
		    return false;

		// Plain depths must match exactly. The "c" forms match in either case, so "C16" passes.
		if ((bpp.equals("1") || bpp.equals("2") || 
			bpp.equals("4") || bpp.equals("8") ||
			bpp.equalsIgnoreCase("c4") ||
			bpp.equalsIgnoreCase("c8") || bpp.equalsIgnoreCase("c12") ||
			bpp.equalsIgnoreCase("c16") || bpp.equalsIgnoreCase("c24")) )
		    return true;
		return false;
		}

    /**
     * for testing only
     * @param args  
     */
    public static void main(String args[]) throws Exception
        {
        // The location needs a trailing separator, as in "H:\\".
        CSupportedDFRDs my = new CSupportedDFRDs("H:\\");

        CDFRDObject d = my.getDFRDObject("QUARTZ");
        d.print();
        
        String[] dfrds = my.getDFRDNames();
        for (int i=0; i<dfrds.length; i++)
            {
            System.out.println(dfrds[i]);
            }
            
        System.out.println("\nPlease press [Enter]");
        System.in.read();
        }
	}
