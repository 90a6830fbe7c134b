package com.galrara.sdk.AIFBuilder;

import com.galrara.sdk.aifapp.CBMCONVEngine;
import com.galrara.sdk.component.JComps_i18n.i18nHelper_Methods;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.zip.DataFormatException;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Holds the data of one project file and reads and writes it as XML. Validation depends on the
 * application language, so that language must be set before captions, DFRDs, capabilities or MIME
 * types.
 */
public class CProjectFile
{
	//*** Member data
	private String iProjectFileName = "";
	private String iApplicationName = "";
	private String iApplicationUID = "";
	private String iApplicationLanguage = "";
	private String iJavaCommandLine = "";
	private String iDefaultWorkingDirFolder = "IntermediateFiles";
	/**
	 * Maps each upper-cased DFRD name to a Hashtable of string properties: MBM, then OUTPUTDIR and
	 * WORKINGDIR, or OPLMAINSOURCE, plus NOOFICONS once an MBM has been checked.
	 */
	private Hashtable iDFRDs = new Hashtable();
	/**
	 * Maps a caption language to its caption text.
	 */
	private Hashtable iCaptions = new Hashtable();
	/**
	 * Maps an upper-cased MIME type to its priority as entered.
	 */
	private Hashtable iMimeTypes = new Hashtable();
	private String iEmbeddable = "NOT EMBEDDABLE";
	private boolean iNewFile = false;
	private boolean iHidden = false;
	private CSupportedLanguages iSupportedLanguages;
	private CSupportedDFRDs iSupportedDFRDs;
	//To aid in validation of the application UID
	private static final String KHexPrefix = "0x";
	private static final Long KMinDecimalUIDValue = new Long("1");
	/**
	 * 4294967295 is 0xFFFFFFFF, the largest 32-bit unsigned value. It is held as a Long because it
	 * does not fit in an int.
	 */
	private static final Long KMaxDecimalUIDValue = new Long("4294967295");
	private ResourceBundle iResourceBundle;


	//*** Public methods
	/** Constructor */
	public CProjectFile(	 CSupportedLanguages aSupportedLanguages,
			CSupportedDFRDs aSupportedDFRDs)
	{
		// ResourceBundle.getBundle throws MissingResourceException when no "ProjectFile" bundle
		// can be found.
		iResourceBundle	= ResourceBundle.getBundle("ProjectFile");
		iSupportedLanguages	= aSupportedLanguages;
		iSupportedDFRDs		= aSupportedDFRDs;
	}

	/** Constructor that reads a supplied project file and initialises an instance of the class
		 * */
	public CProjectFile(	File aProjectFile,
							 CSupportedLanguages aSupportedLanguages, CSupportedDFRDs aSupportedDFRDs) throws
			CLanguageNotSupportedException,
			CDFRDNotSupportedException,
			CInvalidDataException,
			DataFormatException,
			IOException
	{
		iResourceBundle	= ResourceBundle.getBundle("ProjectFile");
		iSupportedLanguages	= aSupportedLanguages;
		iSupportedDFRDs		= aSupportedDFRDs;
		try
		{
			// Creates DOM from document
			Document dom	= createDom(aProjectFile);

			// Generates internal data structures from DOM of data
			readDom(dom);

			// The file name is recorded only after a successful parse and read.
			setProjectFileName(aProjectFile.toString());
		}
		catch(org.xml.sax.SAXException e)
		{
			// Parser errors are reported as IOException naming only the file. Data errors from
			// readDom pass through unchanged.
			throw new IOException("Error occured reading " + aProjectFile.getName());
		}
		catch(javax.xml.parsers.ParserConfigurationException e)
		{
			throw new IOException("Error occured reading " + aProjectFile.getName());
		}
	}

	/** checkMBMExists - checks if the given MBM file exits and is readable
	 * @param - the file name of the MBM
	 * @return - true if file exist and is readable else false
	 * */
	private boolean checkMBMExists( String aMBMFilename )
	{
		// The extension test trims and ignores case, but the File is built from the untrimmed
		// name.
		if (!aMBMFilename.trim().toUpperCase().endsWith(".MBM"))
		{
			return false;
		}

		File mbmFile	= new File(aMBMFilename);
		if (mbmFile.exists() && (mbmFile.canRead()))
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	/** Resets all project data to its initial state
		 * */
	public void clearAll()
	{
		// Initialise the project specific variables
		iProjectFileName			= "";
		iApplicationName			= "";
		iApplicationUID				= "";
		iApplicationLanguage		= "";
		iJavaCommandLine			= "";
		iDefaultWorkingDirFolder	= "IntermediateFiles";

		// Initialise the DFRD hashtable
		iDFRDs	= new Hashtable();

		// Initialise the captions hashtable
		iCaptions = new Hashtable();

		// Initialise the mimetypes
		iMimeTypes = new Hashtable();

		// Initialise the Embeddable Options
		iEmbeddable = "NOT EMBEDDABLE";

		// Initialise the new file and hidden options
		iNewFile	= false;
		iHidden		= false;
	}

	private Document createDom(File aProjectFile) throws
		 	javax.xml.parsers.ParserConfigurationException,
			org.xml.sax.SAXException,
			java.io.IOException
	{
		//Creates DOM from document
		javax.xml.parsers.DocumentBuilderFactory	factory;
		javax.xml.parsers.DocumentBuilder	builder;

		factory	= javax.xml.parsers.DocumentBuilderFactory.newInstance();
		builder	= factory.newDocumentBuilder();

		return builder.parse(aProjectFile);
	}

	/** Creates an instance of CGenerateFiles
		 * */
	public void generate() throws CGenerateException, CInvalidDataException
	{
		CGenerateFiles generateFileInstance	= new CGenerateFiles(iSupportedLanguages, iSupportedDFRDs);
		return;
	}

	/** Method accesses application language
		 * */
	public String getApplicationLanguage()
	{
		return iApplicationLanguage;
	}

	/** Method accesses application name
		 * */
	public String getApplicationName()
	{
		return iApplicationName;
	}

	/** Method accesses application UID
		 * */
	public String getApplicationUID()
	{
		return iApplicationUID;
	}

	/** This method returns the caption string for the specified language
		 * @param - Language specified
		 * @return caption
		 * @exception - CLanguageNotSupportedException if no caption has been specified for the language
		 * */
	public String getCaption(String aLanguage) throws CLanguageNotSupportedException
	{
		String temp = (String)iCaptions.get(aLanguage);
		if(temp == null)
			throw new CLanguageNotSupportedException(aLanguage);
		else
			return temp;
	}

	/** Method accesses the languages for which a caption is provided
		 * */
	public String[] getCaptionLanguages()
	{
		String[] languages = new String[iCaptions.size()];
		int count = 0;
		Enumeration keys = iCaptions.keys();
		while(keys.hasMoreElements())
		{
			languages[count] = (String)keys.nextElement();
			count ++;
		}
		return languages;
	}

	/** Method accesses the Hashtable of data for DFRD's that the application will be installed on
		 * */
	public Hashtable getDFRDsHashtable()
	{
		// This returns the live table, so changes made through it alter this project.
		return iDFRDs;
	}

	/** Method returns an array of the DFRD's that the application will be installed on
		 * */
	public String[] getDFRDsToInstallOn()
	{
		String[] dfrds	= new String[iDFRDs.size()];
		int count	= 0;
		Enumeration keys = iDFRDs.keys();
		while(keys.hasMoreElements())
		{
			dfrds[count] = (String)keys.nextElement();
			count ++;
		}
		return dfrds;

	}

	/** Method accesses the Embeddable option
		 * */
	public String getEmbeddable()
	{
		return iEmbeddable;
	}

	/** Method accesses the Java command line option
		 * */
	public String getJavaCommandLine()
	{
		return iJavaCommandLine;
	}

	/** Method returns the MBM file name for the DFRD
		 * @param - Name of the DFRD
		 * @return - MBM file name
		 * */
	public String getMBM(String aDfrdName)	throws CDFRDNotSupportedException, CInvalidDataException
	{
		// Unlike the other per-DFRD getters, the name is used as given. Callers must pass the
		// upper-cased key that setDFRD stored.
		Hashtable dfrdProps = (Hashtable)iDFRDs.get(aDfrdName);
		if (dfrdProps == null)
		{
			throw new CDFRDNotSupportedException(aDfrdName);
		}
		String mbm	= (String)dfrdProps.get("MBM");
		// For a default DFRD, a missing, blank or lone-separator MBM resolves to the default MBM
		// from iSupportedDFRDs. For any other DFRD, a lone separator means no MBM and gives "".
		if (mbm == null && iSupportedDFRDs.isDefaultDFRD(aDfrdName))
		{
			return iSupportedDFRDs.getDefaultMBM(aDfrdName);
		}
		else if ((mbm.trim().length() == 0) && (iSupportedDFRDs.isDefaultDFRD(aDfrdName)))
		{
			return iSupportedDFRDs.getDefaultMBM(aDfrdName);
		}
		else if (mbm.trim().equals(File.separator) && iSupportedDFRDs.isDefaultDFRD(aDfrdName))
		{
			return iSupportedDFRDs.getDefaultMBM(aDfrdName);
		}
		else if (mbm.trim().equals(File.separator))
		{
			return "";
		}
		else
		{
			return mbm;
		}
	}

	/** Returns the MBM file name for the DFRD (for saving)
		 * @param - Name of the DFRD
		 * @return - MBM file name
		 * */
	public String getMBMForSaving(String  aDfrdName) throws CDFRDNotSupportedException
	{
		Hashtable dfrdProps = (Hashtable)iDFRDs.get(aDfrdName);
		if (dfrdProps == null)
		{
			throw new CDFRDNotSupportedException(aDfrdName);
		}
		String mbm	= (String)dfrdProps.get("MBM");
		// Saving writes the raw value, with the lone-separator marker and missing values written
		// as "". This keeps a default MBM from being written into the project file.
		if (mbm == null || mbm.trim().equals(File.separator))
		{

			return "";
		}
		else
		{
			return mbm;
		}
	}

	/** Method accesses the MIME types
		 * */
	public String[] getMimeTypes()
	{
		String[] mimeTypes	= new String[iMimeTypes.size()];
		int count	= 0;
		Enumeration keys = iMimeTypes.keys();
		while(keys.hasMoreElements())
		{
			mimeTypes[count] = (String)keys.nextElement();
			count ++;
		}
		return mimeTypes;

	}

	/** Method returns the no of icons extracted by BMCONV for a given DFRD
		 * @param - Name of the DFRD
		 * @return - No of icons
		 * */
	public String getNoOfIcons(String aDfrdName) throws CDFRDNotSupportedException
	{
		// The lookup is on the trimmed, upper-cased name, matching the keys readDFRDNode stores.
		Hashtable dfrdProps = (Hashtable)iDFRDs.get(aDfrdName.trim().toUpperCase());
		if (dfrdProps == null)
		{
			throw new CDFRDNotSupportedException(aDfrdName.trim().toUpperCase());
		}
		String noOfIcons	= (String)dfrdProps.get("NOOFICONS");
		if (noOfIcons == null)
		{
			return "";
		}
		else if (noOfIcons.equals("\\"))
		{
			return "";
		}
		else
		{
			return noOfIcons;
		}

	}

	/** Method accesses the OPL main source file for a given DFRD
		 * @param - Name of the DFRD
		 * @return - OPL main source file
		 * */
	public String getOPLMainSourceFile(String aDfrdName) throws CDFRDNotSupportedException
	{
		Hashtable dfrdProps = (Hashtable)iDFRDs.get(aDfrdName.trim().toUpperCase());
		if (dfrdProps == null)
		{
			throw new CDFRDNotSupportedException(aDfrdName.trim().toUpperCase());
		}
		String oplMainSourceFile	= (String)dfrdProps.get("OPLMAINSOURCE");
		if (oplMainSourceFile == null)
		{
			return "";
		}
		else
		{
			return oplMainSourceFile;
		}
	}

	/** Method accesses the ouput directory for a given DFRD
		 * @param - Name of the DFRD
		 * @return - Output directory
		 * */
	public String getOutputDir(String aDfrdName)	throws CDFRDNotSupportedException
	{
		Hashtable dfrdProps = (Hashtable)iDFRDs.get(aDfrdName.trim().toUpperCase());
		if (dfrdProps == null)
		{
			throw new CDFRDNotSupportedException(aDfrdName.trim().toUpperCase());
		}
		String outputDir	= (String)dfrdProps.get("OUTPUTDIR");
		if (outputDir == null)
		{
			return "";
		}
		else if (outputDir.trim().equals(File.separator))
		{
			return "";
		}
		else
		{
			return outputDir;
		}
	}

	/** Method to return the priority for a given MIME type
		 * @param - MIME type
		 * @return - Priority
		 * */
	public String getPriority(String aMimeType) throws CInvalidDataException
	{
		// The type is upper-cased to match the keys setMimeType stores.
		String priority = (String)iMimeTypes.get(aMimeType.trim().toUpperCase());
		if(priority == null)
			{
			Object arguments[] = {aMimeType};
			throw new CInvalidDataException(i18nHelper_Methods.getFormattedString(iResourceBundle.getString("MimeTypeNotSupported_Error"), arguments));
			}
		else
			return priority;
	}

	/** Method to return the priority code for a given priority
		 * @param - Priority
		 * @return - Priority Code
		 * */
	public String getPriorityCode(String priority)
	{
		priority = priority.trim().toUpperCase();
		if (priority.equalsIgnoreCase("LOW"))
		{
			return "EDataTypePriorityLow";
		}
		else if(priority.equalsIgnoreCase("HIGH"))
		{
			return "EDataTypePriorityHigh";
		}
		else if(priority.equalsIgnoreCase("LAST RESORT"))
		{
			return "EDataTypePriorityLastResort";
		}
		else if(priority.equalsIgnoreCase("NORMAL"))
		{
			return "EDataTypePriorityNormal";
		}
		else
		{
			// Unknown priorities, including the two OPL-only ones, give "".
			return "";
		}
	}

	/** Method to return the priority code for a given priority.  For OPL
		 * @param - Priority
		 * @return - Priority Code
		 * */
	public String getPriorityCodeOPL(String priority)
	{
		priority = priority.trim().toUpperCase();
		if (priority.equalsIgnoreCase("LOW"))
		{
			return "KDataTypePriorityLow%";
		}
		else if(priority.equalsIgnoreCase("HIGH"))
		{
			return "KDataTypePriorityHigh%";
		}
		else if(priority.equalsIgnoreCase("LAST RESORT"))
		{
			return "KDataTypePriorityLastResort%";
		}
		else if(priority.equalsIgnoreCase("NORMAL"))
		{
			return "KDataTypePriorityNormal%";
		}
		else if(priority.equalsIgnoreCase("USER SPECIFIED"))
		{
			return "KDataTypePriorityUserSpecified%";
		}
		else if(priority.equalsIgnoreCase("NOT SUPPORTED"))
		{
			return "KDataTypePriorityNotSupported%";
		}
		else
		{
			return "";
		}
	}

	/** Method to return the project file name
		 * @return - Project file name
		 * */
	public String getProjectFileName()
	{
		return iProjectFileName;
	}

	/** Method for accessing the working directory
		 * @param - Name of the DFRD
		 * @return - working directory
		 * */
	public String getWorkingDir(String aDfrdName)	throws CDFRDNotSupportedException
	{
		Hashtable dfrdProps = (Hashtable)iDFRDs.get(aDfrdName.trim().toUpperCase());
		if (dfrdProps == null)
		{
			// The exception carries the name as passed, but the lookup above uses the trimmed,
			// upper-cased name.
			throw new CDFRDNotSupportedException(aDfrdName);
		}

		String workingDir	= (String)dfrdProps.get("WORKINGDIR");
		// With no usable working dir, the default is the output dir plus iDefaultWorkingDirFolder.
		// For example, OUTPUTDIR "C:\out" gives "C:\out\IntermediateFiles\". A lone separator or
		// blank value is treated the same as a missing one.
		if (workingDir == null && getOutputDir(aDfrdName.trim().toUpperCase()).trim().length() != 0)
		{
			return getOutputDir(aDfrdName) + iDefaultWorkingDirFolder + File.separator;
		}
		else if(workingDir.trim().equals(File.separator)  && getOutputDir(aDfrdName.trim().toUpperCase()).trim().length() != 0)
		{
			return getOutputDir(aDfrdName) + iDefaultWorkingDirFolder + File.separator;
		}
		else if(workingDir.trim().length() == 0 && getOutputDir(aDfrdName.trim().toUpperCase()).trim().length() != 0)
			return getOutputDir(aDfrdName) + iDefaultWorkingDirFolder + File.separator;
		else if(workingDir.trim().equals(File.separator))
			return "";
		else if(workingDir == null)
			return "";

		else
		{
			return workingDir;
		}
	}

	/** Method is used for finding out if the application to be generated should be "hidden"
		 * @return true if uses "hidden" option
		 * */
	public boolean isHidden()
	{
		return iHidden;
	}

	/** This function allows the MBM (bitmap) file eligibility for the DFRD to be tested.
		 * If the MBM file is found to be suitable it then updates the "NOOFICONS" member variable for the current DFRD
		 * @param -  the MBM file name
		 * @param - the DFRD name
		 * @return - true if the MBM file is suitable for use with the DFRD
		 * */
	public boolean isMBMSuitable( String aMBM, String aDfrdName )	throws CInvalidDataException
	{
		if(aMBM.trim().length() == 0)
			{
			throw new CInvalidDataException(iResourceBundle.getString("SpecifyMBM_Error"));
			}
		// The MBM must exist and be readable before BMCONV is asked for its summary.
		if (!checkMBMExists(aMBM))
			{
			Object	arguments[] = {aMBM};
			throw new CInvalidDataException(i18nHelper_Methods.getFormattedString(iResourceBundle.getString("MBMFileNotExist_Error"), arguments));
			}

		try
		{
			CBMCONVEngine bmconvEngine = new CBMCONVEngine(aMBM, iSupportedDFRDs.getDFRDObject(aDfrdName));
			Vector info = bmconvEngine.getMBMSummary(aMBM);
			if (info == null)
				{
				Object arguments[] = {aMBM};
				throw new CInvalidDataException(i18nHelper_Methods.getFormattedString(iResourceBundle.getString("CannotReadMBMFile_Error"), arguments));
				}
			if (!bmconvEngine.checkProperties(info))
				{
				Object arguments[] = {aMBM};
				throw new CInvalidDataException(i18nHelper_Methods.getFormattedString(iResourceBundle.getString("MBMNotSutiable_Error"), arguments));
				}
			Hashtable dfrdProps	= (Hashtable)iDFRDs.get(aDfrdName.toUpperCase());
			// NOOFICONS is half the bitmap count, using integer division and stored as a string.
			// For example, 7 bitmaps in the MBM give "3". The entry is looked up under the
			// upper-cased but untrimmed DFRD name.
			dfrdProps.put("NOOFICONS",(new Integer((((new Integer(bmconvEngine.getNoOfBMPs(info)).intValue()) / 2)))).toString());
			return true;
		}
		catch(CDFRDNotSupportedException e)
		{
			throw new CInvalidDataException(e.getMessage());
		}
	}

	/** Method is used for finding out if the application to be generated calls for new file ("New File" menu option) to be written
		 * @return true if new file called for
		 * */
	public boolean isNewFile()
	{
		return iNewFile;
	}

	/** Returns true if the input string contains only white space
		 * @param - input string
		 * @return - true if contains only white space
		 * */
	private boolean isWhiteSpace(String aString)
	{
		boolean result	= true;
		for (int i=0; i<aString.length(); i++)
		{
			char tempChar	= aString.charAt(i);
			// XML parsing normalises CR LF line ends to LF, so space, tab and LF are the
			// whitespace expected between elements. An empty string counts as whitespace.
			if(tempChar != ' ' && tempChar != '\t' && tempChar != '\n')
				result	= false;
		}
		return(result);
	}

	/** Test method
		 * */
	public static void main(String args [])	 throws Exception
	{
		CSupportedLanguages supportedLanguages	= new CSupportedLanguages("H:\\epoc32\\tools\\AIFBuilder\\");
		CSupportedDFRDs supportedDFRDs	= new CSupportedDFRDs("H:\\epoc32\\tools\\AIFBuilder\\");
		File testProjectFile	= new File("E:\\example.xmlt");
		CProjectFile testLoadProjectFile	= new CProjectFile(testProjectFile, supportedLanguages, supportedDFRDs);
		testLoadProjectFile.print();
		System.out.println("\nPlease press [Enter]");
		System.in.read();
	}

	private void print()
	{
		System.out.println("ProjectFileName " + iProjectFileName);
		System.out.println("ApplicationName: " + iApplicationName);
		System.out.println("ApplicationUID: " + iApplicationUID);
		System.out.println("ApplicationLanguage: " + iApplicationLanguage);
		System.out.println("JavaCommandLine: " + iJavaCommandLine);
		System.out.println("DefaultWorkingDirFolder: " + iDefaultWorkingDirFolder);
		System.out.println("Hidden: " + iHidden);
		System.out.println("New File: " + iNewFile);
		System.out.println("Embeddable: " + iEmbeddable);
		System.out.println(iCaptions.toString());
		System.out.println(iMimeTypes.toString());
		System.out.println(iDFRDs.toString());
	}

	//*** Private methods
	private void readApplicationNode(Element aNode) throws DataFormatException, CInvalidDataException
	{
		//Parses APPLICATION node
		boolean nameFound		= false,
			UIDFound		 = false,
			languageFound = false;

		// initialise
		NamedNodeMap map = aNode.getAttributes();

		// The APPLICATION node should have 3 attribute; NAME, UID and LANGUAGE
		if(!(map.getLength() == 3))
			{
			Object	arguments[] = {"3", "APPLICATION"};
			throw new DataFormatException(i18nHelper_Methods.getFormattedString(iResourceBundle.getString("IncorrectAttribute_Error"), arguments));
			}
		else
		{
			//check for name
			for (int i = 0; i < map.getLength(); i++ )
			{
				Node attribute = map.item(i);
				// Attribute names are compared case-insensitively. "name" and "NAME" on one
				// element therefore count as a duplicate and are rejected.
				if (attribute.getNodeName().trim().equalsIgnoreCase("NAME"))
				{
					if (nameFound)
						{
						Object arguments[] = {"NAME", "APPLICATION"};
						throw new DataFormatException(i18nHelper_Methods.getFormattedString(iResourceBundle.getString("MoreThanOneAttribute_Error"), arguments));
						}
					setApplicationName(attribute.getNodeValue().trim());
					nameFound = true;
				}
				else if (attribute.getNodeName().trim().equalsIgnoreCase("UID"))
				{
					if (UIDFound)
					{
						Object arguments[] = {"UID", "APPLICATION"};
						throw new DataFormatException(i18nHelper_Methods.getFormattedString(iResourceBundle.getString("MoreThanOneAttribute_Error"), arguments));
					}
					// The UID is stored as written, without the range check of
					// validateApplicationUID.
					setApplicationUID(attribute.getNodeValue().trim());
					UIDFound = true;
				}
				else if (attribute.getNodeName().trim().equalsIgnoreCase("LANGUAGE"))
				{
					if (languageFound)
						{
						Object arguments[] = {"LANGUAGE", "APPLICATION"};
						throw new DataFormatException(i18nHelper_Methods.getFormattedString(iResourceBundle.getString("MoreThanOneAttribute_Error"), arguments));
						}
					setApplicationLanguage(attribute.getNodeValue().trim());
					languageFound = true;
				}
				else
					{
					Object arguments[] = {"APPLICATION"};
					throw new DataFormatException(i18nHelper_Methods.getFormattedString(iResourceBundle.getString("UnknownAttribute_Error"), arguments));
					}
			} //for
		} //else

		//*** Get the child nodes
		readApplicationNodeElements(aNode);
	}

	private void readApplicationNodeElements(Element aNode) throws DataFormatException, CInvalidDataException
	{
		boolean commandFound 	= false;

		for	(Node node	= aNode.getFirstChild();
		node != null;
		node	= node.getNextSibling())
		{
			short type	= node.getNodeType();
			if(type == Node.TEXT_NODE)
			{
				if(!(isWhiteSpace(node.getNodeValue())))
					throw new DataFormatException(iResourceBundle.getString("UnexpectedText_Error"));
			}
			else if(type == Node.ELEMENT_NODE)
			{
				if (!node.getNodeName().equalsIgnoreCase("COMMAND"))
					throw new DataFormatException(iResourceBundle.getString("UnexpectedText_Error"));

				else
				{
					if (commandFound)
					{
						Object	arguments[] = {"OTHER"};
						throw new DataFormatException(i18nHelper_Methods.getFormattedString(iResourceBundle.getString("MoreThanOneTag_Error"), arguments));
					}
					else
					{
						setJavaCommandLine(readSimpleNode((Element)node));
						commandFound	= true;
					}
				}
			}
			else if(type != Node.COMMENT_NODE)
				throw new DataFormatException(iResourceBundle.getString("UnexpectedText_Error"));
		}
	}

	private void readCapabilitiesNode(Element aNode) throws DataFormatException, CInvalidDataException
	{
		//Parses CAPABILITIES node
		boolean newFileFound	= false,
			hiddenFound		 		= false;
		//Gets any child EMBEDDABLE option
		readEmbeddableNode(aNode);

		// initialise
		NamedNodeMap map = aNode.getAttributes();


		// The CAPABILITIES node should have 2 attributes; NEWFILE and HIDDEN
		if(!(map.getLength() == 2))
			{
			Object	arguments[] = {"2", "CAPABILITIES"};
			throw new DataFormatException(i18nHelper_Methods.getFormattedString(iResourceBundle.getString("IncorrectAttribute_Error"), arguments));
			}
		else
		{
			for (int i = 0; i < map.getLength(); i++ )
			{
				Node attribute = map.item(i);
				if (attribute.getNodeName().trim().equalsIgnoreCase("NEWFILE"))
				{
					if (newFileFound)
					{
						Object arguments[] = {"NEWFILE", "CAPABILITIES"};
						throw new DataFormatException(i18nHelper_Methods.getFormattedString(iResourceBundle.getString("MoreThanOneAttribute_Error"), arguments));
					}
					setNewFile(attribute.getNodeValue());
					newFileFound = true;
				}
				else if (attribute.getNodeName().trim().equalsIgnoreCase("HIDDEN"))
				{
					if (hiddenFound)
					{
						Object arguments[] = {"HIDDEN", "CAPABILITIES"};
						throw new DataFormatException(i18nHelper_Methods.getFormattedString(iResourceBundle.getString("MoreThanOneAttribute_Error"), arguments));
					}
					setHidden(attribute.getNodeValue());
					hiddenFound = true;
				}
				else
					{
					Object arguments[] = {""};
					throw new DataFormatException(i18nHelper_Methods.getFormattedString(iResourceBundle.getString("UnknownAttribute_Error"), arguments));
					}
			} // for
		} // else
	}

	private void readCaptionNode(Element aNode) throws DataFormatException, CInvalidDataException
	{
		boolean textFound	= false;
		NamedNodeMap map = aNode.getAttributes();
		if(!(map.getLength() == 1))
			{
			Object arguments[] = {"CAPTION"};
			throw new DataFormatException(i18nHelper_Methods.getFormattedString(iResourceBundle.getString("OneAttributeExpected_Error"), arguments));
			}
		else if((map.getNamedItem("LANGUAGE")) == null)
			{
			throw new DataFormatException(iResourceBundle.getString("AttLangMissing_Error"));
			}
		// Unlike the case-insensitive checks in readApplicationNode, getNamedItem here is
		// case-sensitive, so the attribute must be written "LANGUAGE". TYPE, PRIORITY, MBM,
		// OUTPUTDIR and WORKINGDIR are looked up the same way.
		String language = map.getNamedItem("LANGUAGE").getNodeValue();
		String caption	= new  String();

		//*** Now look for subnodes
		for	(Node node	= aNode.getFirstChild();
		node != null;
		node	= node.getNextSibling())
		{
			short type	= node.getNodeType();
			if(type == Node.TEXT_NODE)
			{
				if(!(isWhiteSpace(node.getNodeValue())))
					throw new DataFormatException("Error");
			}
			else if(type == Node.ELEMENT_NODE)
			{
				// A second TEXT element, or any other element, is rejected. A CAPTION with no TEXT
				// child sets no caption.
				if ((textFound) || !(node.getNodeName().trim().equalsIgnoreCase("TEXT")))
				{
					Object arguments[] = {"TEXT", "CAPTION"};
					throw new DataFormatException(i18nHelper_Methods.getFormattedString(iResourceBundle.getString("MoreThanOneAttribute_Error"), arguments));
				}
				else
				{
					setCaption(language, readSimpleNode((Element)node));
					textFound = true;
				}
			}
			else if(type != Node.COMMENT_NODE)
				throw new DataFormatException(iResourceBundle.getString("UnexpectedText_Error"));
		}
	}

	private void readDFRDNode(Element aNode) throws
	DataFormatException,
	CDFRDNotSupportedException,
	CInvalidDataException
	{
		boolean dfrdNameFound		= false,
			outputLocFound	 = false,
			oplMainSourceFound	  = false;
		String oplMainSource	= " ";
		String dfrdName	= "";
		String mbmName		= "";
		// The single-space defaults apply when OUTPUTLOC, WORKINGDIR or OPLMAINSOURCE is absent.
		// Through setDFRD, a " " output dir becomes " \" and so reads back as "". A " " working
		// dir stays blank and so falls back to the default folder.
		String workingDir	= " ";
		String outputDir	= " ";

		NamedNodeMap map = aNode.getAttributes();

		// The DFRD node should have one attribute; MBM
		if(!(map.getLength() == 1))
			{
			Object arguments[] = {"DFRD"};
			throw new DataFormatException(i18nHelper_Methods.getFormattedString(iResourceBundle.getString("MoreThanOneTag_Error"), arguments));
			}
		else if((map.getNamedItem("MBM")) == null)
			{
			throw new DataFormatException(iResourceBundle.getString("MBMTagMissing_Error"));
			}
		mbmName	= map.getNamedItem("MBM").getNodeValue();


		//*** Now look for inner nodes under the DFRD node
		for	(Node node	= aNode.getFirstChild();
		node != null;
		node	= node.getNextSibling())
		{
			short type	= node.getNodeType();
			if(type == Node.TEXT_NODE)
			{
				if(!(isWhiteSpace(node.getNodeValue())))
					throw new DataFormatException(iResourceBundle.getString("UnexpectedText_Error"));
			}
			else if(type == Node.ELEMENT_NODE)
			{

				//*** DFRDNAME node check
				if (node.getNodeName().equalsIgnoreCase("DFRDNAME"))
				{
					if (dfrdNameFound)
					{
						Object arguments[] = {"DFRDNAME"};
						throw new DataFormatException(i18nHelper_Methods.getFormattedString(iResourceBundle.getString("MoreThanOneTag_Error"), arguments));
					}
					else
					{
						dfrdName	= readSimpleNode((Element)node);
						dfrdNameFound	= true;
					}
				}

				else if (node.getNodeName().equalsIgnoreCase("OUTPUTLOC"))
				{
					if (outputLocFound)
						{
						Object arguments[] = {"OUTPUTLOC"};
						throw new DataFormatException(i18nHelper_Methods.getFormattedString(iResourceBundle.getString("MoreThanOneTag_Error"), arguments));
						}
					else
					{
						// There should be either only an OUTPUTDIR, or an OUTPUTDIR and a WORKINGDIR attribute
						NamedNodeMap out_loc_map = ((Element)node).getAttributes();
						// OUTPUTLOC takes one or two attributes. OUTPUTDIR is required and
						// WORKINGDIR is optional.
						if ((out_loc_map.getLength() != 1) && (out_loc_map.getLength() != 2))
						{
							throw new DataFormatException(iResourceBundle.getString("IncorrectAttsForDFRD_Error"));
						}

						// There should be an OUTPUTDIR
						if (out_loc_map.getNamedItem("OUTPUTDIR") == null)
						{
							throw new DataFormatException(iResourceBundle.getString("MissingOutPutDirTag_Error"));
						}
						outputDir	= out_loc_map.getNamedItem("OUTPUTDIR").getNodeValue();

						// There can be a WORKINGDIR
						if (out_loc_map.getNamedItem("WORKINGDIR") != null)
						{
							workingDir	= out_loc_map.getNamedItem("WORKINGDIR").getNodeValue();
						}

						outputLocFound	= true;
					}
				} // END - node name equals OUTPUTLOC
				else if (node.getNodeName().equalsIgnoreCase("OPLMAINSOURCE"))
				{
					if (oplMainSourceFound)
					{
						Object arguments[] = {"OPLMAINSOURCE"};
						throw new DataFormatException(i18nHelper_Methods.getFormattedString(iResourceBundle.getString("MoreThanOneTag_Error"), arguments));
					}
					else
					{
						oplMainSource	= readSimpleNode((Element)node);
						oplMainSourceFound	= true;
					}
				}
				else
					throw new DataFormatException(iResourceBundle.getString("UnexpectedText_Error"));
			}
			else if(type != Node.COMMENT_NODE)
				throw new DataFormatException(iResourceBundle.getString("UnexpectedText_Error"));
		}

		// Dependent on whether the application language is OPL or CPP/Java, then set the DFRD accordingly
		if (iApplicationLanguage.trim().toUpperCase().equals("OPL"))
		{
			setDFRD(dfrdName.trim().toUpperCase(), oplMainSource, mbmName);
		}
		else
		{
			setDFRD(dfrdName.trim().toUpperCase(), outputDir, workingDir, mbmName);
		}
	}

	private void readDom(Document aDom) throws
	DataFormatException,
	CInvalidDataException,
	CDFRDNotSupportedException
	{
		//Generates internal data structures from dom of data

		//Initialise all data members
		clearAll();

		boolean rootFound	 = false;
		Node root	= aDom.getFirstChild();
		while(root != null)
		{
			short type	= root.getNodeType();
			if(type == Node.TEXT_NODE)
			{
				if(!(isWhiteSpace(root.getNodeValue())))
				{
					throw new DataFormatException(iResourceBundle.getString("UnexpectedText_Error"));
				}
			}
			else if(type == Node.ELEMENT_NODE)
			{
				if (root.getNodeName().equalsIgnoreCase("AIFBPROJECTFILE"))
				{
					if(rootFound)
					{
						Object arguments[] = {"AIFBPROJECTFILE"};
						throw new DataFormatException(i18nHelper_Methods.getFormattedString(iResourceBundle.getString("MoreThanOneTag_Error"), arguments));
					}
					rootFound = true;
					readRootNode(root);
				}
				else
				{
					throw new DataFormatException(iResourceBundle.getString("UnexpectedText_Error"));
				}
			}
			else if(type != Node.DOCUMENT_TYPE_NODE && type != Node.COMMENT_NODE)
			{
				throw new DataFormatException(iResourceBundle.getString("UnexpectedText_Error"));
			}
			root	= root.getNextSibling();
		}
	}

	private void readEmbeddableNode(Element aNode) throws DataFormatException, CInvalidDataException
	{
		// EMBEDDABLE has one attribute
		boolean embeddableFound	= false;

		//*** Now look for subnodes
		for	(Node node	= aNode.getFirstChild();
		node != null;
		node	= node.getNextSibling())
		{
			short type	= node.getNodeType();
			if(type == Node.TEXT_NODE)
			{
				if(!(isWhiteSpace(node.getNodeValue())))
					throw new DataFormatException("Error parsing project file - unexpected text encountered");
			}
			else if(type == Node.ELEMENT_NODE)
			{
				if (!node.getNodeName().equalsIgnoreCase("EMBEDDABLE"))
					throw new DataFormatException(iResourceBundle.getString("UnexpectedText_Error"));
				else if (embeddableFound)
				{
					Object arguments[] = {"EMBEDDABLE"};
					throw new DataFormatException(i18nHelper_Methods.getFormattedString(iResourceBundle.getString("MoreThanOneTag_Error"), arguments));
				}
				else
				{
					// Expect only an EMBED attribute for EMBEDDABLE node
					NamedNodeMap embeddable_map = node.getAttributes();
					if(!(embeddable_map.getLength() == 1))
					{
						Object arguments[] = {"EMBEDDABLE"};
						throw new DataFormatException(i18nHelper_Methods.getFormattedString(iResourceBundle.getString("OneAttributeExpected_Error"), arguments));
					}
					Node embed = embeddable_map.item(0);
					if(embed.getNodeName().trim().equalsIgnoreCase("EMBED"))
					{
						setEmbeddable(embed.getNodeValue());
						embeddableFound = true;
					}
					else
					{
						Object arguments[] = {"EMBEDDABLE"};
					    throw new DataFormatException(i18nHelper_Methods.getFormattedString(iResourceBundle.getString("UnknownAttribute_Error"), arguments));
					}
				}
			}
			else if(type != Node.COMMENT_NODE)
				throw new DataFormatException(iResourceBundle.getString("UnexpectedText_Error"));
		}// for
	}

	private void readMimeNode(Element aNode) throws DataFormatException, CInvalidDataException
	{
		// MIME has two attributes
		NamedNodeMap map = aNode.getAttributes();
		if(!(map.getLength() == 2))
			{
			Object arguments[] = {"2", "MIME"};
			throw new DataFormatException(i18nHelper_Methods.getFormattedString(iResourceBundle.getString("IncorrectAttribute_Error"), arguments));
			}
		if((map.getNamedItem("TYPE")) == null)
			{
			throw new DataFormatException(iResourceBundle.getString("TypeAttributMissing_Error"));
			}
		String type	= map.getNamedItem("TYPE").getNodeValue();
		if((map.getNamedItem("PRIORITY")) == null)
			{
			throw new DataFormatException(iResourceBundle.getString("PriorityAtttributeMissing_Error"));
			}
		setMimeType(type, map.getNamedItem("PRIORITY").getNodeValue());
	}

	private void readRootNode(Node aNode) throws DataFormatException, CInvalidDataException, CDFRDNotSupportedException
	{
		// Ignore the root node here
		// Check for mandatory APPLICATION node (and ignore other nodes)
		boolean applicationFound	= false,
			capabilitiesFound	= false;
		// First pass reads only APPLICATION. The DFRD, CAPTION, CAPABILITIES and MIME setters all
		// check iApplicationLanguage, so APPLICATION must be read first even when it comes later
		// in the file. Other elements are passed over here and checked in the second pass.
		for	(Node node	= aNode.getFirstChild();
		node != null;
		node	= node.getNextSibling())
		{
			short type	= node.getNodeType();
			if(type == Node.TEXT_NODE)
			{
				if(!(isWhiteSpace(node.getNodeValue())))
				{
					throw new DataFormatException(iResourceBundle.getString("UnexpectedText_Error"));
				}
			}
			else if(type == Node.ELEMENT_NODE)
			{
				if (node.getNodeName().trim().equalsIgnoreCase("APPLICATION"))
				{
					if (applicationFound)
					{
						Object arguments[] = {"APPLICATION"};
						throw new DataFormatException(i18nHelper_Methods.getFormattedString(iResourceBundle.getString("MoreThanOneTag_Error"), arguments));
					}
					readApplicationNode((Element)node);
					applicationFound = true;
				}
			}
			else if(type != Node.COMMENT_NODE)
			{
				throw new DataFormatException(iResourceBundle.getString("UnexpectedText_Error"));
			}
		}
		if (!applicationFound)
			throw new DataFormatException(iResourceBundle.getString("MissingApplicationTag_Error"));

		// Add any DFRD, caption and capabilities, or MIME types
		for	(Node node	= aNode.getFirstChild();
		node != null;
		node	= node.getNextSibling())
		{
			short type	= node.getNodeType();
			if(type == Node.TEXT_NODE)
			{
				if(!(isWhiteSpace(node.getNodeValue())))
					throw new DataFormatException(iResourceBundle.getString("UnexpectedText_Error"));
			}
			else if(type == Node.ELEMENT_NODE)
			{
				if(node.getNodeName().trim().equalsIgnoreCase("DFRD"))
				{
					readDFRDNode((Element)node);
				}
				else if(node.getNodeName().trim().equalsIgnoreCase("APPLICATION"))
				{}
				else if(node.getNodeName().trim().equalsIgnoreCase("CAPTION"))
				{
					readCaptionNode((Element)node);
				}
				else if(node.getNodeName().trim().equalsIgnoreCase("CAPABILITIES"))
				{
					if (capabilitiesFound)
					{
						Object arguments[] = {"CAPABILITIES"};
						throw new DataFormatException(i18nHelper_Methods.getFormattedString(iResourceBundle.getString("MoreThanOneTag_Error"), arguments));
					}
					readCapabilitiesNode((Element)node);
					capabilitiesFound = true;

				}
				else if(node.getNodeName().trim().equalsIgnoreCase("MIME"))
				{
					readMimeNode((Element)node);
				}
				else
				{
					throw new DataFormatException(iResourceBundle.getString("UnexpectedText_Error"));
				}
			}
			else if(type != Node.COMMENT_NODE)
			{
				throw new DataFormatException(iResourceBundle.getString("UnexpectedText_Error"));
			}
		}
	}

	private String readSimpleNode(Element aNode) throws DataFormatException
	{
		StringBuffer data	= new StringBuffer("");

		for	(Node node	= aNode.getFirstChild();
		node != null;
		node	= node.getNextSibling())
		{
			short type	= node.getNodeType();
			if(type == Node.TEXT_NODE)
			{
				// Text is joined across comments and is not trimmed. For example, "ab<!--x-->cd"
				// reads as "abcd". Any other child node, including a CDATA section, is rejected.
				data.append(node.getNodeValue());
			}
			else if(type != Node.COMMENT_NODE)
			{
				Object arguments[] = {aNode.getNodeName()};
				throw new DataFormatException(i18nHelper_Methods.getFormattedString(iResourceBundle.getString("PCDataOnly_Error"), arguments));
			}
		}
		return data.toString();
	}

	/** Method writes out data as project file using xml
		 * @throw - CInvalidDataException if filename is not set or invalid
		 * */
	public void save() throws CInvalidDataException, CLanguageNotSupportedException, CDFRDNotSupportedException
	{
		if (iProjectFileName.trim().length() == 0)
			{
			throw new CInvalidDataException(iResourceBundle.getString("MissingPrjFileName_Error"));
			}
		saveAs(iProjectFileName);
	}

	/** Method writes out data as project file using xml to the specified file
		 * @param - the file name of the project file to write to
		 * @throw - CInvalidDataException if file name is not set or invalid
		 * */
	public void saveAs( String aFileName ) throws CLanguageNotSupportedException, CInvalidDataException, CDFRDNotSupportedException
	{
		try
		{
			// Write out data as project file using xml Dom
			setProjectFileName(aFileName);

			org.w3c.dom.Document 		aDocument;
			org.w3c.dom.Element 		rootTag, applicationTag;
			DocumentBuilderFactory 		factory;
			javax.xml.parsers.DocumentBuilder		 		builder;

			factory		= DocumentBuilderFactory.newInstance();
			builder 	= factory.newDocumentBuilder();

			aDocument 	= builder.newDocument();
			rootTag		= aDocument.createElement("AIFBPROJECTFILE");
			aDocument.appendChild(rootTag);

			//Add info to application node
			org.w3c.dom.Element app_element	= aDocument.createElement("APPLICATION");
			app_element.setAttribute("NAME",iApplicationName );
			app_element.setAttribute("UID",iApplicationUID);
			app_element.setAttribute("LANGUAGE",iApplicationLanguage);
			rootTag.appendChild(app_element);

			// Add any COMMAND child to application tag
			if(iApplicationLanguage.trim().equalsIgnoreCase("Java") && iJavaCommandLine.trim().length() != 0)
			{
				org.w3c.dom.Element command_element	= aDocument.createElement("COMMAND");
				command_element.appendChild(aDocument.createTextNode(iJavaCommandLine));
				app_element.appendChild(command_element);
			}
			rootTag.appendChild(app_element);

			// Add any DFRD's to root tag
			if(iDFRDs.size() != 0)
			{
				String[] dfrds	= getDFRDsToInstallOn();
				for(int i = 0; i < dfrds.length; i ++)
				{
					String dfrdName = dfrds[i];
					org.w3c.dom.Element dfrd_element	= aDocument.createElement("DFRD");
					dfrd_element.setAttribute("MBM", getMBMForSaving(dfrdName));
					org.w3c.dom.Element tempElement1	= aDocument.createElement("DFRDNAME");
					tempElement1.appendChild(aDocument.createTextNode(dfrdName));
					dfrd_element.appendChild(tempElement1);
					// Add an OPL main source element, or an output location element (including working dir attribute)
					if (iApplicationLanguage.trim().toUpperCase().equals("OPL"))
					{
						org.w3c.dom.Element tempOPLMainSourceFileElement	= aDocument.createElement("OPLMAINSOURCE");
						tempOPLMainSourceFileElement.appendChild(aDocument.createTextNode(getOPLMainSourceFile(dfrdName)));
						dfrd_element.appendChild(tempOPLMainSourceFileElement);
					}
					else
					{
						org.w3c.dom.Element tempElement2	= aDocument.createElement("OUTPUTLOC");
						tempElement2.setAttribute("OUTPUTDIR", getOutputDir(dfrdName));
						// The resolved working dir is written, including the expanded default. A
						// reloaded file therefore names the directory explicitly.
						tempElement2.setAttribute("WORKINGDIR", getWorkingDir(dfrdName));
						dfrd_element.appendChild(tempElement2);
					}
					rootTag.appendChild(dfrd_element);
				}
			}

			// Add any CAPTIONS to root tag
			if(iCaptions.size() != 0)
			{
				// Languages come from Hashtable enumeration, so caption order in the file is
				// unspecified. DFRD and MIME order is unspecified in the same way.
				String[] captions	= getCaptionLanguages();
				for(int i = 0; i < iCaptions.size(); i ++)
				{
					org.w3c.dom.Element caption_element	= aDocument.createElement("CAPTION");
					caption_element.setAttribute("LANGUAGE", captions[i]);
					org.w3c.dom.Element tempElement	= aDocument.createElement("TEXT");
					tempElement.appendChild(aDocument.createTextNode(getCaption(captions[i])));
					caption_element.appendChild(tempElement);
					rootTag.appendChild(caption_element);
				}
			}

			// Add CAPABILITIES TO ROOT TAG
			if(!iApplicationLanguage.trim().equalsIgnoreCase("Java"))
			{
				org.w3c.dom.Element capabilities_element	= aDocument.createElement("CAPABILITIES");
				capabilities_element.setAttribute("NEWFILE", iNewFile ? "Yes" : "No");
				capabilities_element.setAttribute("HIDDEN", iHidden ? "Yes" : "No");
				if(!iApplicationLanguage.trim().equalsIgnoreCase("OPL"))
				{
					org.w3c.dom.Element tempElement	= aDocument.createElement("EMBEDDABLE");
					tempElement.setAttribute("EMBED", getEmbeddable());
					capabilities_element.appendChild(tempElement);
				}
				rootTag.appendChild(capabilities_element);
			}

			// Add MIME types to root tag
			if(iMimeTypes.size() != 0)
			{
				String[] mimes 	= getMimeTypes();
				for(int i = 0; i < mimes.length; i ++)
				{
					org.w3c.dom.Element mime_element 	= aDocument.createElement("MIME");
					mime_element.setAttribute("TYPE", mimes[i]);
					mime_element.setAttribute("PRIORITY",getPriority(mimes[i]));
					rootTag.appendChild(mime_element);
				}
			}

			// Save the DOM as a file
			com.sun.xml.tree.XmlDocument xmldoc 	= (com.sun.xml.tree.XmlDocument)aDocument;
			OutputStream os 					= new FileOutputStream(aFileName);
			try
			{
				xmldoc.write(os);
			}
			finally
			{
				os.close();
			}
			// End save xml as DOM
		}
		catch(IOException e)
		{
			Object arguments[] = {aFileName};
			throw new CInvalidDataException(i18nHelper_Methods.getFormattedString(iResourceBundle.getString("ErrorSaving_Error"), arguments));
		}
		catch(ParserConfigurationException e)
		{
			Object arguments[] = {aFileName};
			throw new CInvalidDataException(i18nHelper_Methods.getFormattedString(iResourceBundle.getString("ErrorSaving_Error"), arguments));
		}
	}

	/** Method for setting application language
		 * @param - application language
		 * @exception - CInvalidDataException no application language entered
		 * @exception - CInvalidDataException application language not supported
		 * */
	public void setApplicationLanguage(String aApplicationLanguage ) throws CInvalidDataException
	{
		if (aApplicationLanguage.trim().length() == 0)
		{
			throw new CInvalidDataException(iResourceBundle.getString("AppLangInvalid_Error"));
		}
		else if ((!aApplicationLanguage.equalsIgnoreCase("CPP")) && (!aApplicationLanguage.equalsIgnoreCase("Java")) && (!aApplicationLanguage.equalsIgnoreCase("OPL")))
		{
			Object arguments[] = {aApplicationLanguage};
			throw new CInvalidDataException(i18nHelper_Methods.getFormattedString(iResourceBundle.getString("AppLangNotSupported_Error"), arguments));
		}
		// The language is stored upper-cased, for example "Java" becomes "JAVA". Every later
		// comparison ignores case.
		iApplicationLanguage	= aApplicationLanguage.toUpperCase();
	}

	/** Method for setting application name
		 * @param - application name
		 * */
	public void setApplicationName(String aApplicationName )
	{
		iApplicationName	= aApplicationName;
	}

	/** Method for setting UID of the application
		 * @param - application UID or blank for none
		 * */
	public void setApplicationUID(String aApplicationUID)	throws CInvalidDataException
	{
		iApplicationUID	= aApplicationUID;
	}

	/** Method for setting the caption "language" and for a specified language
		 * @param - language
		 * @param - caption
		 * @exception - CInvalidDataException if no application language specified
		 * @exception - CInvalidDataException if language not supported
		 * @exception - CInvalidDataException if caption is empty ("")
		 * @exception - CInvalidDataException if an OPL caption is longer than 255 characters
		 * */
	public void setCaption(String aLanguage, String aCaption) throws CInvalidDataException
	{

		//check if application language has already been specified
		if (iApplicationLanguage.trim().length() == 0)
			{
			throw new CInvalidDataException(iResourceBundle.getString("AppLangNotSpecified_Error"));
			}
		//check if the specified langauge is supported
		else if (!iSupportedLanguages.isSupportedLanguage(aLanguage))
			{
			throw new CInvalidDataException(iResourceBundle.getString("LangNotSupported_Error"));
			}
		//caption cannot be empty
		else if (aCaption.trim().length() == 0)
			{
			throw new CInvalidDataException(iResourceBundle.getString("EmptyCaption_Error"));
			}

		// Add caption
		if ((iApplicationLanguage.trim().equalsIgnoreCase("OPL")) &&
			(aCaption.length() > 255))
			{
			throw new CInvalidDataException(iResourceBundle.getString("InvalidOPLCaptionLength_Error"));
			}
		iCaptions.put(aLanguage, aCaption);
	}

	/** Method to set the caption Hashtable
		 * @param - Hashtable of captions
		 * */
	public void setCaption(Hashtable aCaptions)
	{
		// The given table itself is kept without validation, so later changes by the caller show
		// here. setDFRD(Hashtable) and setMimeType(Hashtable) behave the same way.
		iCaptions	= aCaptions;
	}

	/** For an OPL program, a check box group is created with an OPL main source file
		 * and MBM file name and *NOT* an output directory
		 * @param - DFRD name
		 * @param - Main OPL source file name
		 * @param - MBM file name
		 * @exception - CDFRDNotSupportedException DFRD not supported
		 * @exception - CInvalidDataException if task to perform does not apply to the application type
		 *
		 * */
	public void setDFRD(String aDfrdName, String aOPLMainSourceFile, String aMBM)	throws CDFRDNotSupportedException, CInvalidDataException
	{

		// OPL DFRD entries hold MBM and OPLMAINSOURCE only. The key is the upper-cased, untrimmed
		// name.
		if (!iSupportedDFRDs.isValidDFRDName(aDfrdName.trim().toUpperCase()))
		{
			throw new CDFRDNotSupportedException(aDfrdName);
		}

		//Now check that application is an OPL application
		if(!iApplicationLanguage.trim().equalsIgnoreCase("OPL"))
			{
			throw new CInvalidDataException(iResourceBundle.getString("OPLFileForOPLAppsOnly_Error"));
			}
		Hashtable dfrdProps	= new Hashtable();

		dfrdProps.put("MBM",aMBM);
		dfrdProps.put("OPLMAINSOURCE",aOPLMainSourceFile);
		iDFRDs.put(aDfrdName.toUpperCase(), dfrdProps);
	}

	/** Method for setting a DFRD
		 * @param - DFRD name
		 * @param - output directory
		 * @param - working directory (if empty, defaults to output directory + IntermediateFiles folder)
		 * @param - MBM file name
		 * @exception - CDFRDNotSupportedException DFRD not supported
		 * @exception - CInvalidDataException if task to perform does not apply to the application type
		 * */
	public void setDFRD(String aDfrdName, String aOutputDir, String aWorkingDir, String aMBM)	throws CDFRDNotSupportedException, CInvalidDataException
	{
		if (!iSupportedDFRDs.isValidDFRDName(aDfrdName.trim().toUpperCase()))
		{
			throw new CDFRDNotSupportedException(aDfrdName);
		}

		//now check that dfrd entered is for Java or CPP
		if((!iApplicationLanguage.trim().equalsIgnoreCase("Java")) && (!iApplicationLanguage.trim().equalsIgnoreCase("CPP")))
			{
			throw new CInvalidDataException(iResourceBundle.getString("OutputDirForJavaCPPOnly_Error"));
			}

		// Add the DFRD to the hastable

		Hashtable dfrdProps	= new Hashtable();

		// Output directory should end with a separator
		dfrdProps.put("MBM",aMBM);
		// A trailing separator is always added. For example, "C:\out" becomes "C:\out\". An empty
		// or blank output dir becomes a lone separator, which getOutputDir treats as unset and
		// returns as "".
		if (!aOutputDir.endsWith(File.separator))
		{
			aOutputDir	= aOutputDir + File.separator;
		}

		// Working directory should end with a separator (if not empty)
		if (aWorkingDir.trim().length() > 0)
		{
			if (!aWorkingDir.endsWith(File.separator))
			{
				aWorkingDir	= aWorkingDir + File.separator;
			}
		}

		// Add OUTPUTDIR and WORKINGDIR
		dfrdProps.put("OUTPUTDIR",aOutputDir);
		dfrdProps.put("WORKINGDIR",aWorkingDir);
		iDFRDs.put(aDfrdName.toUpperCase(),dfrdProps);
	}

	/** Method for setting the Hashtable of DFRDs
		 * @param - Hashtable of DFRDs
		 * */
	public void setDFRD(Hashtable aDFRD)
	{
		iDFRDs	= aDFRD;
	}

	/** Method for setting the embeddable option
		 * @param - embeddable option
		 * @exception - CInvalidDataException - invalid embeddable option value
		 * @exception - CInvalidDataException - embeddable option for CPP only
		 * */
	public void setEmbeddable(String aEmbeddable)	throws CInvalidDataException
	{
		if(iApplicationLanguage.trim().equalsIgnoreCase("CPP"))
		{
			if ((aEmbeddable.trim().equalsIgnoreCase("Embeddable")) ||
			(aEmbeddable.trim().equalsIgnoreCase("Not Embeddable"))	 ||
			(aEmbeddable.trim().equalsIgnoreCase("Embeddable Only")))
				{
				// The option is stored upper-cased, for example "Embeddable Only" becomes
				// "EMBEDDABLE ONLY". This matches the form of the "NOT EMBEDDABLE" default.
				iEmbeddable	= aEmbeddable.toUpperCase();
				}
			else
				{
				Object arguments[] = {aEmbeddable};
				throw new CInvalidDataException(i18nHelper_Methods.getFormattedString(iResourceBundle.getString("InvalidEmbedOptionValue_Error"), arguments));
				}


		}
		else
			{
			throw new CInvalidDataException(iResourceBundle.getString("EmbedOptionForCPPOnly_Error"));
			}
	}

	/** Method for setting the hidden option
		 * @param - hidden option
		 * @exception - CInvalidDataException - hidden option for CPP and OPL only
		 * @exception - CInvalidDataException - invalid hidden option value
		 * */
	public void setHidden(String aHidden)	throws CInvalidDataException
	{
		if(iApplicationLanguage.trim().equalsIgnoreCase("CPP") || iApplicationLanguage.trim().equalsIgnoreCase("OPL"))
		{
			if(aHidden.trim().equalsIgnoreCase("YES"))
				iHidden	= true;
			else if(aHidden.trim().equalsIgnoreCase("NO"))
				iHidden	= false;
			else
				{
				throw new CInvalidDataException(iResourceBundle.getString("InvalidHiddenOptionValue_Error"));
				}
		}
		else
			{
			throw new CInvalidDataException(iResourceBundle.getString("HiddenOptionForOPLCPPOnly_Error"));
			}
	}

	/** Method for setting the hidden option
		 * @param - hidden option
		 * @exception - CInvalidDataException - hidden option for CPP and OPL only
		 * */
	public void setHidden(boolean aHidden) throws CInvalidDataException
	{
		if(iApplicationLanguage.trim().equalsIgnoreCase("CPP") || iApplicationLanguage.trim().equalsIgnoreCase("OPL"))
		{
			iHidden	= aHidden;
		}
		else
			{
			throw new CInvalidDataException(iResourceBundle.getString("HiddenOptionForOPLCPPOnly_Error"));
			}
	}

	/** Method for setting the Java command line option
		 * @param - Java command line
		 * @exception - CInvalidDataException - java command line option for java only
		 * */
	public void setJavaCommandLine(String aJavaCommandLine)	throws CInvalidDataException
	{
		// A blank command clears the setting for any language. Only a non-blank command requires
		// Java.
		if(aJavaCommandLine.trim().length() == 0)
		{
			iJavaCommandLine	= "";
		}
		else if(iApplicationLanguage.equalsIgnoreCase("Java"))
		{
			iJavaCommandLine	= aJavaCommandLine;
		}
		else
			{
			throw new CInvalidDataException(iResourceBundle.getString("JavaCommandLineForJavaAppsOnly_Error"));
			}
	}

	/** Method for setting the MIME type
		 * @param - MIME type
		 * @param - priority
		 * @exception - CInvalidDataException invalid mime type
		 * @exception - CInvalidDataException - MIME types not for Java applications
		 * */
	public void setMimeType(String aType, String aPriority) throws CInvalidDataException
	{
		if((aType.trim().length() == 0) || (aPriority.trim().length() == 0))
			{
			throw new CInvalidDataException(iResourceBundle.getString("InvalidMimeType_Error"));
			}

		// OPL accepts the four CPP priorities plus "User Specified" and "Not Supported". Java
		// accepts no MIME types.
		if(iApplicationLanguage.trim().equalsIgnoreCase("OPL"))
		{
			if(aPriority.trim().equalsIgnoreCase("Low") ||
			aPriority.trim().equalsIgnoreCase("Normal")	 ||
			aPriority.trim().equalsIgnoreCase("High")	 ||
			aPriority.trim().equalsIgnoreCase("Last Resort")	||
			aPriority.trim().equalsIgnoreCase("User Specified") ||
			aPriority.trim().equalsIgnoreCase("Not Supported"))
			{
				// The MIME type key is upper-cased and the priority is kept as given. getPriority
				// and getMimeTypes therefore work with upper-cased types.
				iMimeTypes.put(aType.toUpperCase(), aPriority);
			}
			else
				{
				Object arguments[] = {aPriority};
				throw new CInvalidDataException(i18nHelper_Methods.getFormattedString(iResourceBundle.getString("PriorityNotSupported_Error"), arguments));
				}
		}
		else if(iApplicationLanguage.trim().equalsIgnoreCase("CPP"))
		{
			if(aPriority.trim().equalsIgnoreCase("Low") ||
			aPriority.trim().equalsIgnoreCase("Normal")	 ||
			aPriority.trim().equalsIgnoreCase("High")	 ||
			aPriority.trim().equalsIgnoreCase("Last Resort"))
			{
				iMimeTypes.put(aType.toUpperCase(), aPriority);
			}
			else
				{
				Object arguments[] = {aPriority};
				throw new CInvalidDataException(i18nHelper_Methods.getFormattedString(iResourceBundle.getString("PriorityNotSupported_Error"), arguments));
				}
		}
		else
			{
			throw new CInvalidDataException(iResourceBundle.getString("CannotSpecifyMIMEsForJava_Error"));
			}
	}

	/** Method for setting the Hashtable of MIME types
		 * @param - Hashtable of MIME types
		 * */
	public void setMimeType(Hashtable aMimeTypes)
	{
		iMimeTypes	= aMimeTypes;
	}

	/** Method for setting the new file option
		 * @param - new file option
		 * @exception - CInvalidDataException - new file option for options other than CPP and OPL
		 * @exception - CInvalidDataException - new file option must be YES or NO
		 * */
	public void setNewFile(String aNewFile)	 throws CInvalidDataException
	{
		if(iApplicationLanguage.trim().equalsIgnoreCase("CPP") || iApplicationLanguage.trim().equalsIgnoreCase("OPL"))
		{
			if(aNewFile.trim().equalsIgnoreCase("YES"))
				iNewFile	= true;
			else if(aNewFile.trim().equalsIgnoreCase("NO"))
				iNewFile	= false;
			else
				{
				throw new CInvalidDataException(iResourceBundle.getString("InvalidNewFileValue_Error"));
				}
		}
		else
			{
			throw new CInvalidDataException(iResourceBundle.getString("NewFileForOPLCPPOnly_Error"));
			}
	}

	/** Method for setting the new file option
		 * @param - new file option
		 * @exception - CInvalidDataException - new file option not for Java programs
		 * */
	public void setNewFile(boolean aNewFile)	throws CInvalidDataException
	{
		// Sets iNewFile for CPP and OPL; rejects Java and ignores other languages
		if(iApplicationLanguage.trim().equalsIgnoreCase("CPP") || iApplicationLanguage.trim().equalsIgnoreCase("OPL"))
		{
			iNewFile	= aNewFile;
		}
		else if(iApplicationLanguage.trim().equalsIgnoreCase("Java"))
			{
			throw new CInvalidDataException(iResourceBundle.getString("NewFileForOPLCPPOnly_Error"));
			}
	}

	/** Method for setting the project file name (should already be validated)
		 * @param - the project file name
		 * */
	public void setProjectFileName(String aProjectFileName) throws CInvalidDataException
	{
		iProjectFileName	= aProjectFileName;
	}

	/** Method to test that the application name is not empty, contains no spaces
		 * and, for OPL applications, is not too long
		 * */
	public void validateApplicationName(String aName) throws CInvalidDataException
	{
		if (aName.trim().length() == 0)
		{
			throw new CInvalidDataException(iResourceBundle.getString("AppNameMoreThanOneChar_Error"));
		}
		// Only the space character is checked for. Tabs pass.
		if (aName.indexOf(" ") != -1)
		{
			throw new CInvalidDataException(iResourceBundle.getString("AppNameContainsSpaces_Error"));
		}
		boolean oplApplication	= false;
		if(iApplicationLanguage.trim().equalsIgnoreCase("OPL"))
		{
			oplApplication	= true;
		}
		// OPL names are limited to 250 characters of the untrimmed name.
		if(oplApplication && (aName.length() > 250))
		{
			throw new CInvalidDataException(iResourceBundle.getString("AppNameTooLongForOPL_Error"));
		}
	}

	/** Method to test validity of application UID and that it is in the range
		 * 0x01 to 0xFFFFFFFF or 0x00000001 to 0xFFFFFFFF.
		 * A valid decimal UID is stored in hexadecimal form.
		 * @param - application UID in decimal or hexadecimal format
		 * @exception - CInvalidDataException - if UID is not a valid long, within UID limits
		 * */
	public void validateApplicationUID(String aUID)	throws CInvalidDataException
	{
        String aUIDNoPrefix;
        Long aUIDLong;

		if (aUID.trim().length() == 0)
			{
			throw new CInvalidDataException(iResourceBundle.getString("AppUIDMoreThanOneChar_Error"));
			}
        // Only "0x" or "0X" selects hex. The string is not trimmed before parsing, so a leading
        // space makes it fail as a decimal number even though the empty check above trims.
        if ( ( aUID.startsWith( KHexPrefix ) ) || ( aUID.startsWith( KHexPrefix.toUpperCase() ) ) )
        {
            // The supplied UID is assumed to be a Hex value
            aUIDNoPrefix = aUID.substring( 2, aUID.length() );
			try
			{
				aUIDLong = Long.valueOf(aUIDNoPrefix,16);

			}
			catch(NumberFormatException e)
			{
				throw new CInvalidDataException(iResourceBundle.getString("AppUIDNotValidHex_Error"));
			}

        }
        else
        {
			// The supplied UID is assumed to be a Decimal value
			try
			{
				aUIDLong =	Long.valueOf(aUID,10);
				// A decimal UID is stored in hex form, with lower-case digits and no zero padding.
				// For example, "268435457" becomes "0x10000001". A hex UID is stored exactly as
				// given, prefix case included.
				aUID  = "0x" + Long.toHexString(aUIDLong.longValue());
			}
			catch(NumberFormatException e)
			{
				throw new CInvalidDataException(iResourceBundle.getString("AppUIDNotValidDec_Error"));
			}
        }

		// Both forms are checked as a long, so values beyond 32 bits can still be compared. Only 1
		// to 4294967295 is accepted. Zero and negative values such as "-5" or "0x-1" fail here
		// rather than at parsing.
		if ((aUIDLong.longValue() >= KMinDecimalUIDValue.longValue()) && (aUIDLong.longValue() <= KMaxDecimalUIDValue.longValue()))
		{
			iApplicationUID	 = aUID;
		}
		else
		{
			throw new CInvalidDataException(iResourceBundle.getString("AppUIDOutOfRange_Error"));
		}
	}
}
