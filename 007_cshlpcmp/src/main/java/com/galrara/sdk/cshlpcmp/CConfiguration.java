package com.galrara.sdk.cshlpcmp;

import com.sun.xml.tree.XmlDocument;
import com.galrara.sdk.util.envvar.CEnvVar;
import com.galrara.sdk.util.envvar.CouldNotGetVariableException;
import com.galrara.sdk.util.envvar.RegistryAccessException;
import com.galrara.sdk.util.envvar.RegistryValueNotSetException;
import com.galrara.sdk.util.envvar.TRegistryRoot;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/** A configuration class for system configuration data

*/
public class CConfiguration
	{
	// Configuration items
	private String iWordProcessor=null;
	private String iTextEditor=null;
	private String iDefaultDirectory=null;
	private String iTempDirectory=null;
	private TBPP iBPP=null;
	private String iRTFFile=null;

	// Listeners
	private Vector iWPListeners=new Vector(); // word processor
	private Vector iEdListeners=new Vector(); // text editor
	private Vector iDirListeners=new Vector(); // default directory
	private Vector iTempListeners=new Vector(); // temporary directory
	private Vector iBPPListeners=new Vector(); // bits per pixel
	private Vector iRTFFileListeners=new Vector(); // RTF template file

	// RTF templates: display names and the matching template files
	private String[] iRTFTemplateFmts={"Microsoft Word\u00ae '95/'97","Microsoft Word\u00ae 2000"};
	private String[] iRTFTemplateFiles={"newfile95.rtf","newfile2k.rtf"};

	// Available word processors: names, executables and preferred template indices
	private String[] iWPs=new String[0];
	private String[] iWPExes=new String[0];
	private int[] iWPFmts=new int[0];

	/** Add a listener for the word processor executable.
	@param aListener Listener to add.
	*/
	public void addWordProcessorActionListener(ActionListener aListener)
		{
		iWPListeners.add(aListener);
		}

	/** Add a listener for the text editor executable.
	@param aListener Listener to add.
	*/
	public void addTextEditorActionListener(ActionListener aListener)
		{
		iEdListeners.add(aListener);
		}

	/** Add a listener for the RTF configuration file.
	@param aListener Listener to add.
	*/
	public void addRTFFileActionListener(ActionListener aListener)
		{
		iRTFFileListeners.add(aListener);
		}

	/** Add a listener for the default directory.
	@param aListener Listener to add.
	*/
	public void addDefaultDirectoryActionListener(ActionListener aListener)
		{
		iDirListeners.add(aListener);
		}

	/** Add a listener for the temporary directory.
	@param aListener Listener to add.
	*/
	public void addTempDirectoryActionListener(ActionListener aListener)
		{
		iTempListeners.add(aListener);
		}

	/** Add a listener for the BPP map.
	@param aListener Listener to add.
	*/
	public void addBPPActionListener(ActionListener aListener)
		{
		iBPPListeners.add(aListener);
		}

	// Fire an action event for a vector of listeners
	private void fireAction(Vector aList, ActionEvent aEvent)
		{
		// Listeners run synchronously on the caller's thread in the order they were added. A
		// listener added twice is called twice, and an exception from one stops the ones after it.
		for (int i=0;i<aList.size();i++)
			{
			((ActionListener)(aList.get(i))).actionPerformed(aEvent);
			}
		}


	/** Set the preferred word processor executable and send out an
	action event.
	The action event is only sent out if a value already existed and was
	not equal to <code>aExe</code> or no value existed.
	@param aExe The name of the executable.
	*/
	public void setWordProcessorExe(String aExe)
		{
		// Passing null while a value is set clears it and fires. Passing null while already null
		// fires again each time.
		if ( (iWordProcessor==null) || !iWordProcessor.equals(aExe))
			{
			iWordProcessor=aExe;
			fireAction(iWPListeners,new ActionEvent(this,0,""));
			}
		}

	/** Get the name of one of the available word processors.
	@param aExe The index of the word processor in the range
	[0..getWordProcessors().length).
	@return The name of the word processor, or null if the index is
	out of range.
	*/
	public String getWordProcessor(int aExe)
		{
		if ((aExe<0) || (aExe>=iWPs.length))
			{
			return null;
			}
		return iWPs[aExe];
		}

	/** Set the preferred text editor executable and send out an
	action event.
	The action event is only sent out if a value already existed and was
	not equal to <code>aExe</code> or no value existed.
	@param aExe The name of the executable.
	*/
	public void setTextEditorExe(String aExe)
		{
		if ( (iTextEditor==null) || !iTextEditor.equals(aExe))
			{
			iTextEditor=aExe;
			fireAction(iEdListeners,new ActionEvent(this,0,""));
			}
		}

	/** Set the RTF file to use and send out an action event. The RTF 
	file has to have its name defined. No checking is done on the 
	existance or otherwise of the RTF file or a duplicate RTF file 
	at this point.
	The action event is only sent out if a value already existed and 
	was not equal to <code>aFile</code> or no value existed.
	@param aFile The name of the RTF file.
	*/
	public void setRTFFile(String aFile)
		{
		if ( (iRTFFile==null) || !iRTFFile.equals(aFile))
			{
			iRTFFile=aFile;
			fireAction(iRTFFileListeners,new ActionEvent(this,0,""));
			}
		}

	/** Set the RTF file to use and send out an action event. The RTF 
	file has to have its name defined. No checking is done on the 
	existance or otherwise of the RTF file or a duplicate RTF file 
	at this point.
	The action event is only sent out if a value already existed and 
	was not equal to the selected file or no value existed.
	@param aTemplate The index of the template to use, in the range 
	0..getRTFTemplatesFormats().length-1. Any other value is treated as 
	specifying <code>null</code>.
	*/
	public void setRTFFile(int aTemplate)
		{
		if ((aTemplate>=0) && (aTemplate<iRTFTemplateFiles.length))
			{
			setRTFFile(iRTFTemplateFiles [aTemplate]);
			}
		else
			{
			setRTFFile(null);
			}
		}

	/** Set the directory to put files in and send out an action event. 
	The action event is only sent out if a value already existed and was
	not equal to <code>aDir</code> or no value existed.
	@param aDir The name of the directory as a string.
	This must include a drive name and have a terminating 
	{@link java.io.File#separatorChar File.separatorChar}.
	*/
	public void setDefaultDirectory(String aDir)
		{
		if ( (iDefaultDirectory==null) || !iDefaultDirectory.equals(aDir))
			{
			iDefaultDirectory=aDir;
			fireAction(iDirListeners,new ActionEvent(this,0,""));
			}
		}


	/** Set the directory for temporary files and send out an action event. 
	The action event is only sent out if a value already existed and was
	not equal to <code>aDir</code> or no value existed.
	@param aDir The name of the directory as a string.
	This must include a drive name and have a terminating 
	{@link java.io.File#separatorChar File.separatorChar}.
	*/
	public void setTempDirectory(String aDir)
		{
		if ( (iTempDirectory==null) || !iTempDirectory.equals(aDir))
			{
			iTempDirectory=aDir;
			fireAction(iTempListeners,new ActionEvent(this,0,""));
			}
		}

	/** Set the BPP configuration and send out an action event. 
	The action event is only sent out if a value already existed and was
	not equal to <code>aBPP</code> or no value existed.
	@param aBPP The configuration
	*/
	public void setBPP(TBPP aBPP)
		{
		// TBPP values are compared by reference, not with equals(), so the event fires whenever a
		// different instance is passed. This includes switching to null, which later makes
		// isValid() false.
		if ( (iBPP==null) || (iBPP!=aBPP))
			{
			iBPP=aBPP;
			fireAction(iBPPListeners,new ActionEvent(this,0,""));
			}
		}

	/** Getter for the word processor executable file.
	@return The full path and name of the executable or null if
	no file name is set.
	*/
	public String getWordProcessorExe()
		{
		return iWordProcessor;
		}

	/** Getter for the text editor executable file.
	@return The full path and name of the executable or null if
	no file name is set.
	*/
	public String getTextEditorExe()
		{
		return iTextEditor;
		}

	/** Getter for the RTF template to use.
	This may return null if there is no RTF file defined.
	@return The name of the RTF file.
	*/
	public String getRTFFile()
		{
		return iRTFFile;
		}

	/** Getter for the default file directory (eg where we store output).
	@return The name of the directory. This may be null.
	*/
	public String getDefaultDirectory()
		{
		return iDefaultDirectory;
		}

	/** Getter for the temporary file directory.
	@return The name of the directory. This may be null.
	*/
	public String getTempDirectory()
		{
		return iTempDirectory;
		}


	/** Getter for the BPP map.
	@return The current map or null if none is set.
	*/
	public TBPP getBPP()
		{
		return iBPP;
		}

	/** Determine the index of the selected RTF template from the current
	setting or return -1.
	@return A value in the range [0..RTFTemplatesLength) or -1.
	*/
	public int getRTFTemplateIndex()
		{
		String file = getRTFFile();
		for (int i=0;i<iRTFTemplateFiles.length;i++)
			{
			// The match ignores case, so "NEWFILE95.RTF" gives 0. A path or an unset (null) file
			// gives -1.
			if (iRTFTemplateFiles[i].equalsIgnoreCase(file))
				{
				return i;
				}
			}
		return -1;
		}
		
	/** The list of available RTF templates.
	@return The list.
	*/
	public String[] getRTFTemplatesFormats()
		{
		return iRTFTemplateFmts;
		}
		

	/** The list of available word processors.
	@return The list.
	*/
	public String[] getWordProcessors()
		{
		return iWPs;
		}

	/** The executable of the selected word processor (from the list 
	of available word processors).
	@param aWordProcessor The index of the word processor in the range
	[0..getWordProcessors.length(). Other values are trapped.
	@return The executable, or null if invalid.
	*/
	public String getWordProcessorExe(int aWordProcessor)
		{
		if ((aWordProcessor<0) || (aWordProcessor>=iWPExes.length))
			{
			return null;
			}
		return iWPExes[aWordProcessor];
		}

	/** The index of the preferred RTF template for the selected word 
	processor (from the list of available word processors).
	@param aWordProcessor The index of the word processor in the range
	[0..getWordProcessors.length(). Other values are trapped.
	@return The index in the range [0..getRTFTemplatesFormats().length).
	Invalid values return -1.
	*/
	public int getPreferredRTFTemplate(int aWordProcessor)
		{
		if ((aWordProcessor<0) || (aWordProcessor>=iWPFmts.length))
			{
			return -1;
			}
		return iWPFmts[aWordProcessor];		
		}

	/** The index of the preferred word processor for the specified RTF 
	template (from the list of available word processors).
	@param aTemplate The index of the template.
	@return The index in the range [0..getWordProcessors().length).
	Invalid values return -1. If more than one word processor supports
	the format, the last one in the list is returned.
	*/
	public int getPreferredWordProcessorIndex(int aTemplate)
		{
		// Scans from the end so that the last word processor with this template wins.
		for (int i=iWPFmts.length-1;i>=0;i--)
			{
			if (iWPFmts[i]==aTemplate)
				{
				return i;
				}
			}
		return -1;
		}


	/** The index of the specified EXE (from the list 
	of available word processors).
	@param aWordProcessor The EXE to search for
	@return The EXEs index, or -1 if not found.
	*/
	public int getWordProcessorIndex(String aWordProcessor)
		{
		// Matching ignores case, and a null name gives -1.
		for (int i=0;i<iWPExes.length;i++)
			{
			if (iWPExes[i].equalsIgnoreCase(aWordProcessor))
				{
				return i;
				}
			}
		return -1;
		}


	/** 
	There is a minimal level of information that we are going to
	need before we can pass a configuration on to somewhere else.
	<ol>
	<li>The preferred word processor.
	<li>The preferred text editor.
	<li>The default directory.
	<li>The temporary directory.
	<li>The BPP value.
	<li>The RTF configuration file.
	</ol>
	@return <code>true</code> iff all the required values are set.
	*/
	public boolean isValid()
		{
		// Only nulls are checked, so empty strings count as set.
		return 	((iWordProcessor!=null) &&
				(iTextEditor!=null) &&
				(iDefaultDirectory!=null) &&
				(iTempDirectory!=null) &&
				(iBPP!=null) &&
				(iRTFFile!=null));
		}
		
	/** 
	Set the defaults if they exists.
	Temporary directory is taken from the "temp" variable.
	We also have to try and find which word processor we prefer.
	We identify the installed versions of Word and use the .RTF
	association as the preferred word processor.
	We will attempt to use whatever version of the RTF file goes with
	that but will allow changes.
	Text editor we pick up from .TXT file.
	*/
	public void defaults()
		{
		// Each setting is filled only while still null, so values set beforehand, for example by
		// load(), are kept. The detected word processor list is always rebuilt.
		String temp;
		// Temporary directory
		if (getTempDirectory()==null)
			{
			// If the variable cannot be read or is unset, the system's temporary folder is used.
			try {temp=CEnvVar.getVariable("temp");}
			catch (CouldNotGetVariableException e) {temp=null;}
			if (temp==null) {temp=System.getProperty("java.io.tmpdir");}
			// Ensures a trailing separator, so "C:\\TEMP" becomes "C:\\TEMP\\".
			if (temp.charAt (temp.length()-1)!=File.separatorChar)
				{
				temp+=File.separator;
				}
			setTempDirectory(temp);
			}
		
		// Text editor
		if (getTextEditorExe()==null)
			{
			setTextEditorExe(getAssociatedExe(".txt"));
			}

		// Word processor and RTF file formats
		// We're going to have to snarf info from the registry again.
		// We'll pick up the EXEs and versions of the word processors.
		Vector names = new Vector(5,5);
		Vector exes = new Vector(5,5);
		Vector formats = new Vector(5,5);
		// Probes the classes Word.Document.6 through Word.Document.14. A registry failure on any
		// lookup skips that version without affecting the others.
		for (int ver=6;ver<15;ver++)
			{
			String com,guid,exe,name;
			int fmt,wordVer;
			try
				{
				com="Word.Document."+new Integer(ver).toString();
				exe=getCommandLine(com);

				guid=(String)(CEnvVar.getRegistryValue(
					TRegistryRoot.EHKEY_CLASSES_ROOT,
					com+"\\CLSID",
					null).getObjectData());
				name=(String)(CEnvVar.getRegistryValue(
					TRegistryRoot.EHKEY_CLASSES_ROOT,
					"CLSID\\"+guid,
					null).getObjectData());
				try
					{
					guid=(String)(CEnvVar.getRegistryValue(
						TRegistryRoot.EHKEY_CLASSES_ROOT,
						"CLSID\\"+guid+"\\Version",
						null).getObjectData());
					}
				catch (Exception e)
					{
					guid=null;
					}
				if (guid!=null)
					{
					// The Version value is held in guid and truncated to a whole number, so "9.0"
					// gives 9 and "8.5" gives 8.
					wordVer=(int)Float.parseFloat(guid);
					// Fix up name and Word version
					if ((wordVer>=6) && (wordVer<=7))
						{
						name="Microsoft Word\u00ae '95";
						fmt=0;
						}
					else if (wordVer==8)
						{
						name="Microsoft Word\u00ae '97";
						fmt=0;
						}
					else if (wordVer==9)
						{
						name="Microsoft Word\u00ae 2000";
						fmt=1;
						}
					else
						{
						// Unknown versions: assume newer ones use the
						// new RTF template.
						name="Microsoft Word\u00ae "+guid;
						// An unlisted version keeps its raw Version text in the name. For example,
						// "10.0" gives "Microsoft Word® 10.0" with template 1, and anything below
						// 6 gets template 0.
						fmt=(wordVer>8)?1:0;
						}
					}
				else
					{
					if (name.equalsIgnoreCase("Microsoft Word 6.0 - 7.0 Document"))
						{
						name="Microsoft Word\u00ae '95";
						fmt=0;
						}
					else
						{
						// "document" is 8 characters, so "Microsoft Word Document" becomes
						// "Microsoft Word " with the trailing space kept.
						if (name.toLowerCase().endsWith("document"))
							{
							// Strip off the trailing "document"
							name=name.substring(0,name.length()-8);
							}
						fmt=0;
						}
					}
				// An install is listed only if its command resolves to an existing file. The three
				// vectors are appended together so that one index refers to the same install in
				// each.
				if ((exe!=null) && (new File(exe).isFile()))
					{
					names.add(name);
					formats.add(new Integer(fmt));
					exes.add(exe);
					}
				}
			catch (RegistryAccessException e) {}
			catch (RegistryValueNotSetException e) {}
			}
		// Pull the valid info out of the vectors
		iWPs=new String [names.size()];
		iWPExes=new String [names.size()];
		iWPFmts=new int [names.size()];
		// All three arrays are replaced on every call, so earlier detection results are discarded
		// and the parallel indexing still holds.
		for (int i=0;i<names.size();i++)
			{
			iWPs[i]=(String)(names.get(i));
			iWPExes[i]=(String)(exes.get(i));
			iWPFmts[i]=((Integer)(formats.get(i))).intValue();
			}

		// Word processor
		if (getWordProcessorExe()==null)
			{
			setWordProcessorExe(getAssociatedExe(".rtf"));
			}
		int i;
		temp=getWordProcessorExe();
		for (i=0;i<iWPExes.length;i++)
			{
			if (iWPExes[i].equalsIgnoreCase(temp))
				{
				break;
				}
			}
		// If temp is null, equalsIgnoreCase never matches, the loop runs to the end and the RTF
		// file is left unchanged.
		if ((i<iWPExes.length) && iWPExes[i].equalsIgnoreCase(temp))
			{
			// This overrides any RTF file already loaded. Whenever the chosen word processor is
			// one of the detected Word installs, the template follows that install's preferred
			// format.
			setRTFFile(getPreferredRTFTemplate(i));
			}
		}
		
	// Get the open EXE on a file type.
	// If the file type has no registered class, the file type itself
	// is looked up as the class.
	private String getAssociatedExe(String aFileType)
		{
		String e;

		try
			{
			// The default value of an extension key names its registry class. If it cannot be
			// read, the extension itself is tried as the class.
			e=(String)(CEnvVar.getRegistryValue(
				TRegistryRoot.EHKEY_CLASSES_ROOT,
				aFileType,
				null).getObjectData());
			}
		catch (RegistryAccessException f)
			{
			e=aFileType;
			}
		catch (RegistryValueNotSetException g)
			{
			e=aFileType;
			}
		
		return getCommandLine(e);
		}
    
	// Get the executable of the default shell verb ("open" if none is set)
	// of a registry class, or null if it cannot be read.
	private String getCommandLine(String s) {
		String e, c;

		try {
			e = (String) (CEnvVar.getRegistryValue(
					TRegistryRoot.EHKEY_CLASSES_ROOT, s + "\\shell", null)
					.getObjectData());
		} catch (RegistryAccessException f) {
			e = null;
		} catch (RegistryValueNotSetException g) {
			e = null;
		}
		
		// An unreadable or empty default verb falls back to "open".
		if (e == null || e.equals(""))
			e = "open";

		try {
			c = ((String) (CEnvVar.getRegistryValue(
					TRegistryRoot.EHKEY_CLASSES_ROOT, s + "\\shell\\" + e
							+ "\\command", null).getObjectData())).trim();
			// Only the executable is kept from the command. "\"C:\\Prog Files\\w.exe\" /n \"%1\""
			// gives C:\\Prog Files\\w.exe, and "notepad.exe %1" gives notepad.exe. An unquoted
			// path stops at its first space. With no closing quote, only the opening quote is
			// removed.
			if (c.length() == 0)
				c = null;
			else if (c.charAt(0) == '"') {
				if (c.indexOf('"', 1) == -1)
					c = c.substring(1);
				else
					c = c.substring(1, c.indexOf('"', 1));
			} else {
				if (c.indexOf(' ') != -1)
					c = c.substring(0, c.indexOf(' '));
			}
		} catch (RegistryAccessException f) {
			c = null;
		} catch (RegistryValueNotSetException g) {
			c = null;
		}

		return c;
	}

	/**
	 * Returns false if no parser can be built or if the file lacks any required item. Malformed
	 * XML throws FileFormatException, and read errors throw IOException.
	 */
	public boolean load(String s) throws FileFormatException, IOException {
		DocumentBuilderFactory factory;
		DocumentBuilder builder;
		
		try {
			factory = DocumentBuilderFactory.newInstance();
			factory.setValidating(false); // No DTD at the moment.
			factory.setNamespaceAware(true);
			builder = factory.newDocumentBuilder();
		} catch (ParserConfigurationException e) {
			System.err.println("Internal Error: Parser configuration error (stack trace to follow)");
			e.printStackTrace(System.err);
			return false;
		}

		// Now we have a builder and a factory we can parse the document.
		Document doc;
		try {
			doc = builder.parse(new File(s));
		} catch (SAXException e) {
			throw new FileFormatException("Not an XML file");
		}

		Node n;
		boolean isOk = false;
		int phase = 0;

		// Go through the document nodes
		for (n = doc.getFirstChild(); n != null; n = n.getNextSibling()) {
			short t;
			t = n.getNodeType();
			if (t == Node.TEXT_NODE) {
				if (!isWhitespace(n.getNodeValue()))
					throw new FileFormatException(
							"Found text outside an main element");
			} else if (t == Node.ELEMENT_NODE) {
				// Should only get one element node here.
				if (!n.getNodeName().equals("cshelp_config"))
					throw new FileFormatException("Element <"
							+ n.getNodeName() + "> is not the root node");
				// Exactly one <cshelp_config> root is accepted. Comments, DOCTYPE and processing
				// instructions around it are skipped.
				if (phase != 0)
					throw new FileFormatException(
							"Root element <cshelp_config> found twice");
				++phase;
				// Settings are applied through the setters while reading, so listeners fire during
				// load. Values read before a later FileFormatException stay in place.
				if (readRootNode(n))
					isOk = true;
			} else if (t == Node.COMMENT_NODE
					|| t == Node.DOCUMENT_TYPE_NODE
					|| t == Node.PROCESSING_INSTRUCTION_NODE) {
				// Ignored
			} else {
				throw new FileFormatException(
						"Illegal construct outside the main element");
			}
		}

		return isOk;
	}

	/**
	 * Child elements may come in any order but each at most once. Inside the root only comments
	 * and whitespace text are tolerated besides them.
	 */
	private boolean readRootNode(Node n) throws FileFormatException {
		Node m;
		int phaseE = 0, phaseE2 = 0, phaseD = 0, phaseD2 = 0, phaseB = 0;
		boolean isOk = false;

		for (m = n.getFirstChild(); m != null; m = m.getNextSibling()) {
			short t = m.getNodeType();
			if (t == Node.TEXT_NODE) {
				if (!isWhitespace(m.getNodeValue()))
					throw new FileFormatException(
							"Found raw text inside the root <cshelp_config> element");
			} else if (t == Node.ELEMENT_NODE) {
				if (m.getNodeName().equals("executables")) {
					if (phaseE != 0)
						throw new FileFormatException(
								"Element <executables> found twice");
					++phaseE;
					if (readEXEElement((Element) m))
						phaseE2 = 1;
				} else if (m.getNodeName().equals("directories")) {
					if (phaseD != 0)
						throw new FileFormatException(
								"Element <directories> found twice");
					++phaseD;
					if (readDirElement((Element) m))
						phaseD2 = 1;
				} else if (m.getNodeName().equals("BPP")) {
					String x;
					if (phaseB != 0)
						throw new FileFormatException("Element <BPP> found twice");
					++phaseB;
					x = readSimpleElement((Element) m);
					// Tokens are matched without regard to case, so "C8" works, but surrounding
					// whitespace is not trimmed, so " 8 " is rejected.
					if (x.toLowerCase().equals("1"))
						this.setBPP(TBPP.E1bit);
					else if (x.toLowerCase().equals("2"))
						this.setBPP(TBPP.E2bitGrey);
					else if (x.toLowerCase().equals("4"))
						this.setBPP(TBPP.E4bitGrey);
					else if (x.toLowerCase().equals("8"))
						this.setBPP(TBPP.E8bitGrey);
					else if (x.toLowerCase().equals("c4"))
						this.setBPP(TBPP.E4bitColour);
					else if (x.toLowerCase().equals("c8"))
						this.setBPP(TBPP.E8bitColour);
					else if (x.toLowerCase().equals("c12"))
						this.setBPP(TBPP.E12bitColour);
					else if (x.toLowerCase().equals("c16"))
						this.setBPP(TBPP.E16bitColour);
					else if (x.toLowerCase().equals("c24"))
						this.setBPP(TBPP.E24bitColour);
					else
						throw new FileFormatException("\"" + x + "\" is not a recognised BPP identifier");
				} else {
					throw new FileFormatException("Element <" + m.getNodeName() + "> not recognised inside the root <cshelp_config> element");
				}
			} else if (t == Node.COMMENT_NODE) {
				;
			} else {
				throw new FileFormatException("Illegal construct inside main <cshelp_config> element");
			}
		}

		// The phase flags only ever hold 0 or 1, so the bitwise & here means both are set. The
		// file loads as complete only with <executables> holding both programs, <directories>
		// holding both paths, and a <BPP>.
		if (phaseE != 0 && phaseE2 != 0 && phaseD != 0
				&& (phaseD2 & phaseB) != 0)
			isOk = true;
		return isOk;
	}

	private boolean readDirElement(Element e) throws FileFormatException {
		Node m;
		int phaseD = 0, phaseT = 0;

		for (m = e.getFirstChild(); m != null; m = m.getNextSibling()) {
			short t = m.getNodeType();
			if (t == Node.TEXT_NODE) {
				if (!isWhitespace(m.getNodeValue()))
					throw new FileFormatException(
							"Found raw text inside the <" + "directories"
									+ "> element");
			} else if (t == Node.COMMENT_NODE) {
				;
			} else if (t == Node.ELEMENT_NODE) {
				if (m.getNodeName().equals("default")) {
					if (phaseD != 0)
						throw new FileFormatException(
								"Directory element <default> found twice");
					++phaseD;
					setDefaultDirectory(readSimpleElement((Element) m));
				} else if (m.getNodeName().equals("temporary")) {
					if (phaseT != 0)
						throw new FileFormatException(
								"Directory element <temporary> found twice");
					++phaseT;
					setTempDirectory(readSimpleElement((Element) m));
				} else {
					throw new FileFormatException("Element <" + m.getNodeName()
							+ "> not recognised inside the <" + "directories"
							+ "> element");
				}
			} else {
				throw new FileFormatException("Illegal construct inside <"
						+ "directories" + "> element");
			}
		}

		// Both <default> and <temporary> must appear for the directories to count as complete.
		return phaseD != 0 && phaseT != 0;
	}

	private boolean readEXEElement(Element e) throws FileFormatException {
		Node m;
		int phaseW = 0, phaseTE = 0, phaseT = 0;

		for (m = e.getFirstChild(); m != null; m = m.getNextSibling()) {
			short t = m.getNodeType();
			if (t == Node.TEXT_NODE) {
				if (!isWhitespace(m.getNodeValue()))
					throw new FileFormatException(
							"Found raw text inside the <" + "executables"
									+ "> element");
			} else if (t == Node.COMMENT_NODE) {
				;
			} else if (t == Node.ELEMENT_NODE) {
				if (m.getNodeName().equals("wordprocessor")) {
					if (phaseW != 0)
						throw new FileFormatException(
								"Element <wordprocessor> found twice");
					++phaseW;
					setWordProcessorExe(readSimpleElement((Element) m));
				} else if (m.getNodeName().equals("texteditor")) {
					if (phaseTE != 0)
						throw new FileFormatException(
								"Element <texteditor> found twice");
					++phaseTE;
					setTextEditorExe(readSimpleElement((Element) m));
				} else if (m.getNodeName().equals("newrtffile")) {
					if (phaseT != 0)
						throw new FileFormatException(
								"Element <newrtffile> found twice");
					++phaseT;
					setRTFFile(readSimpleElement((Element) m));
				} else {
					throw new FileFormatException("Element <" + m.getNodeName()
							+ "> not recognised inside the <" + "executables"
							+ "> element");
				}
			} else {
				throw new FileFormatException("Illegal construct inside <"
						+ "executables" + "> element");
			}
		}

		// <newrtffile> is optional. Only the word processor and text editor make this element
		// complete.
		return phaseW != 0 && phaseTE != 0;
	}

	/**
	 * Joins all text children as they are, without trimming. Comments are skipped, an empty
	 * element gives "", and CDATA sections or child elements throw.
	 */
	private String readSimpleElement(Element e) throws FileFormatException {
		StringBuffer s = new StringBuffer("");
		Node m;

		for (m = e.getFirstChild(); m != null; m = m.getNextSibling()) {
			if (m.getNodeType() == Node.TEXT_NODE)
				s.append(m.getNodeValue());
			else if (m.getNodeType() == Node.COMMENT_NODE) {
				;
			} else
				throw new FileFormatException("Element <" + e.getNodeName()
						+ "> must only contain text");
		}

		return s.toString();
	}

	private boolean isWhitespace(String s) {
		boolean isBlank = true;
		int i;

		// Only space, tab and newline count as blank, and an empty string is blank.
		for (i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (!(c == ' ' || c == '\t' || c == '\n'))
				isBlank = false;
		}
		return isBlank;
	}

	/**
	 * Writes the root with <directories>, <executables> and <BPP> in that order, replacing the
	 * file.
	 */
	public void save(String s) throws IOException {
		DocumentBuilderFactory factory;
		DocumentBuilder builder;

		try {
			factory = DocumentBuilderFactory.newInstance();
			builder = factory.newDocumentBuilder();
		} catch (ParserConfigurationException e) {
			System.err.println("Internal Error: Parser configuration error (stack trace to follow)");
			e.printStackTrace(System.err);
			return;
		}

		XmlDocument doc = new XmlDocument();
		Node n, m;
		n = doc.createElement("cshelp_config");
		doc.appendChild(n);

		m = doc.createElement("directories");
		n.appendChild(m);
		n = m;
		n.appendChild(simpleElement(doc, "default", getDefaultDirectory()));
		n.appendChild(simpleElement(doc, "temporary", getTempDirectory()));

		// Moves back up to the root so that the next group becomes a sibling, not a child.
		n = m.getParentNode();
		m = doc.createElement("executables");
		n.appendChild(m);
		n = m;
		n.appendChild(simpleElement(doc, "wordprocessor", getWordProcessorExe()));
		n.appendChild(simpleElement(doc, "texteditor", getTextEditorExe()));
		n.appendChild(simpleElement(doc, "newrtffile", getRTFFile()));

		// An unset BPP is left out of the file. These tokens must stay in step with the ones
		// readRootNode accepts.
		String x = "";
		if (this.getBPP() == TBPP.E1bit)
			x = "1";
		else if (this.getBPP() == TBPP.E2bitGrey)
			x = "2";
		else if (this.getBPP() == TBPP.E4bitGrey)
			x = "4";
		else if (this.getBPP() == TBPP.E8bitGrey)
			x = "8";
		else if (this.getBPP() == TBPP.E4bitColour)
			x = "c4";
		else if (this.getBPP() == TBPP.E8bitColour)
			x = "c8";
		else if (this.getBPP() == TBPP.E12bitColour)
			x = "c12";
		else if (this.getBPP() == TBPP.E16bitColour)
			x = "c16";
		else if (this.getBPP() == TBPP.E24bitColour)
			x = "c24";

		n = m.getParentNode();
		if (x.length() != 0)
			n.appendChild(simpleElement(doc, "BPP", x));
		OutputStream o = new FileOutputStream(s);
		try {
			doc.write(o);
		} finally {
			o.close();
		}
	}

	private Element simpleElement(Document d, String n, String t) {
		Element e;

		e = d.createElement(n);
		e.appendChild(d.createTextNode(t));
		return e;
	}

}
