/*
 * Holds the application's settings and reads and writes them as an XML file whose root element is
 * cshelp_config. The settings are the word processor and text editor commands, the default and
 * temporary directories, and a TBPP bits-per-pixel choice. Each setter stores a changed value and
 * then notifies only the listeners registered for that one setting. load walks the parsed DOM
 * downwards through readRootNode, readEXEElement and readDirElement, which pass every leaf value
 * through those same setters. save builds the matching tree from the getters, and isValid reports
 * whether all five settings have been given a value.
 */
package com.galrara.sdk.cshlpcmp;

import com.sun.xml.tree.XmlDocument;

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

//
// This class handle the configuration of the application.
//
public class CConfiguration
	{
    /**
     * Each of these fields stays null until its setter is first called, and isValid relies on that
     * null to mean the setting was never given.
     */
    private String iWordProcessor = null;   // Name of the word proc. exe
	 private String iTextEditor = null;      // Name of the text-editor exe
    private String iDefaultDirectory = null;// Default input/output dir
	 private String iTempDirectory = null;   // Temporary working dir
	 private TBPP iBPP = null;               // Bits per pixel to use

    // Vectors of the listeners for various actions:
    private Vector iWPListeners = new Vector();      // Word proc. change listeners
    private Vector iEdListeners = new Vector();      // Text ed. change listeners
    private Vector iDirListeners = new Vector();     // Default dir. listeners
    private Vector iTempListeners = new Vector();    // Temp. dir. listeners
    private Vector iBPPListeners = new Vector();     // BPP listeners

//
// Methods for handling listeners:
//
	public void addWordProcessorActionListener(ActionListener aListen)
		{
        // Listeners are kept in registration order, and a listener added twice is stored twice and
        // so is called twice per change.
        iWPListeners.add(aListen);
		return;
		}
	public void addTextEditorActionListener(ActionListener aListen)
		{
        iEdListeners.add(aListen);
        return;
		}
	public void addDefaultDirectoryActionListener(ActionListener aListen)
		{
        iDirListeners.add(aListen);
        return;
		}
	public void addTempDirectoryActionListener(ActionListener aListen)
		{
        iTempListeners.add(aListen);
        return;
		}
	public void addBPPActionListener(ActionListener aListen)
		{
        iBPPListeners.add(aListen);
        return;
		}

// Carry out the listeners' actions:
	private void fireAction(Vector aListeners, ActionEvent aV)
		{
        // Every listener in the vector receives the same event object. A listener that throws ends
        // the loop, so later listeners are not told and the exception reaches the setter's caller.
        for(int i=0; i<aListeners.size(); i++)
			((ActionListener)aListeners.get(i)).actionPerformed(aV);
		return;
		}

//
// Getter and setter methods for the parts of the configuration:
//
	public void setWordProcessorExe(String aWordProcessorExe)
		{
		// A change fires only when nothing was stored yet or the new value differs. For example,
		// setting "word.exe" twice notifies once. The null test comes first, so equals is never
		// called on a null field.
		if (iWordProcessor == null || !iWordProcessor.equals(aWordProcessorExe))
			{
			iWordProcessor = aWordProcessorExe;
			fireAction(iWPListeners, new ActionEvent(this, 0, ""));
			}
		return;
		}
	public void setTextEditorExe(String aTextEditorExe)
		{
		if (iTextEditor == null || !iTextEditor.equals(aTextEditorExe))
			{
			iTextEditor = aTextEditorExe;
			fireAction(iEdListeners, new ActionEvent(this, 0, ""));
			}
		return;
		}
	public void setDefaultDirectory(String aDefaultDirectory)
		{
		if (iDefaultDirectory == null || !iDefaultDirectory.equals(aDefaultDirectory))
			{
			iDefaultDirectory = aDefaultDirectory;
			fireAction(iDirListeners, new ActionEvent(this, 0, ""));
			}
		return;
		}
	public void setTempDirectory(String aTempDirectory)
			{
			if (iTempDirectory == null || !iTempDirectory.equals(aTempDirectory))
				{
				iTempDirectory = aTempDirectory;
				fireAction(iTempListeners, new ActionEvent(this, 0, ""));
				}
			return;
			}
	public void setBPP(TBPP aBPP)
		{
		// TBPP values are compared by reference, so only the first set or a different constant
		// stores a value and notifies.
		if (iBPP == null || iBPP != aBPP)
			{
        	iBPP = aBPP;
			fireAction(iBPPListeners, new ActionEvent(this, 0, ""));
			}
		return;
		}

	public String getWordProcessorExe()
		{
        return iWordProcessor;
		}
	public String getTextEditorExe()
		{
        return iTextEditor;
		}
	public String getDefaultDirectory()
		{
        return iDefaultDirectory;
		}
	public String getTempDirectory()
		{
		return iTempDirectory;
		}
	public TBPP getBPP()
		{
		return iBPP;
		}

//
// Checking the configuration:
//
	public boolean isValid()
		{
		// Only presence is checked, so an empty string counts as set.
		return iWordProcessor != null
	    && iTextEditor != null
	    && iDefaultDirectory != null
	    && iTempDirectory != null
	    && iBPP != null;
		}

//
// Loading and saving from / to xml
//
	public boolean load(String aFilename) throws IOException, FileFormatException
		{

		// Setup the XML parser:
		DocumentBuilder BobTheBuilder = null;
		try
			{
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// The parser does not validate, so a DOCTYPE is tolerated by the scan below but does
			// not check the structure. The structure is checked by hand in readRootNode and its
			// helpers.
			factory.setValidating(false);
			factory.setNamespaceAware(true);
			// Keep external entities out of the configuration file
			try
				{
				// The inner catch lets a parser that does not recognise these feature names still
				// be built with its own defaults.
				factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				}
			catch (ParserConfigurationException aFeatureE)
				{
				// The parser doesn't support these features; carry on with its defaults
				}
			BobTheBuilder = factory.newDocumentBuilder();
			}
		catch (ParserConfigurationException aE)
			{
			System.err.println("Internal Error: Parser configuration error (stack trace to follow)");
			aE.printStackTrace(System.err);
			// A parser that cannot be built gives false, the same result as a file without a
			// complete set of settings.
			return false;
			}
		
		Document doc = null;
		try
			{
		    // An IOException from parse, such as a missing file, propagates unchanged. A SAX parse
		    // error becomes a FileFormatException with a fixed message, and the parser's own
		    // detail is dropped.
		    doc = BobTheBuilder.parse(new File(aFilename));
			}
		catch (SAXException aE)
			{
		    throw new FileFormatException("Not an XML file");
			}

		// filesFound becomes true only when the single root element held a complete set of
		// settings.
		boolean filesFound=false;             // Was there at least one file?
		boolean elementFound=false;           // Has the root node been defined?

		// Start reading the file from the root, assume this to be the <main>
		// element.
		Node node = doc.getFirstChild();
		// Only the document's top-level children are scanned here. Whitespace text, comments, a
		// doctype and processing instructions are skipped, while other text, any other element, or
		// a second root throws.
		while (node != null)
			{
			int nodetype = node.getNodeType();
			if (nodetype == Node.TEXT_NODE)
				{
				if (!isWhitespace(node.getNodeValue()))
					throw new FileFormatException("Found text outside an main element");
				}
			else if (nodetype == Node.ELEMENT_NODE)
				{
				if (!node.getNodeName().equals("cshelp_config"))
					throw new FileFormatException("Element <"+node.getNodeName()+"> is not the root node");
				if (elementFound)
					throw new FileFormatException("Root element <cshelp_config> found twice");
				elementFound=true;

				// readRootNode applies each value through the setters as it reads it. Listeners
				// therefore fire during the load, and settings read before a later
				// FileFormatException stay applied.
				if (readRootNode(node))
					filesFound=true; // Found something in the root node section
				}
			else if (nodetype!=Node.COMMENT_NODE && nodetype!=Node.DOCUMENT_TYPE_NODE && nodetype!=Node.PROCESSING_INSTRUCTION_NODE)
				throw new FileFormatException("Illegal construct outside the main element");

			// Now move on to the next node:
			node=node.getNextSibling();
			}

		return filesFound;
		}

	private boolean readRootNode(Node aRoot) throws FileFormatException
		{
		// The *Found flags reject a duplicate element, while the all* flags record whether that
		// nested element was complete. The children may appear in any order.
		boolean EXEFound=false;
		boolean allEXEsFound = false;
		boolean dirFound = false;
		boolean allDirsFound = false;
		boolean BPPFound = false;
		Node node = aRoot.getFirstChild();

		while (node != null)
			{
			int nodetype = node.getNodeType();
			if (nodetype == Node.TEXT_NODE)
				{
				if (!isWhitespace(node.getNodeValue()))
					throw new FileFormatException("Found raw text inside the root <cshelp_config> element");
				}
			else if (nodetype == Node.ELEMENT_NODE)
				{
				if (node.getNodeName().equals("executables"))
					{
					if (EXEFound)
						throw new FileFormatException("Element <executables> found twice");
					EXEFound = true;
					if (readEXEElement((Element)node))
						allEXEsFound = true;
					}
				else if (node.getNodeName().equals("directories"))
					{
					if (dirFound)
						throw new FileFormatException("Element <directories> found twice");
					dirFound = true;
					if (readDirElement((Element)node))
						allDirsFound = true;
					}
				else if (node.getNodeName().equals("BPP"))
					{
					if (BPPFound)
						throw new FileFormatException("Element <BPP> found twice");
					BPPFound = true;
					String bpp = readSimpleElement((Element)node);
					// Matching uses the lowercased text, so "C8" and "c8" both give E8bitColour.
					// The text is not trimmed, so " 8" or an empty <BPP/> throws.
					if (bpp.toLowerCase().equals("1"))
						setBPP(TBPP.E1bit);
					else if (bpp.toLowerCase().equals("2"))
						setBPP(TBPP.E2bitGrey);
					else if (bpp.toLowerCase().equals("4"))
						setBPP(TBPP.E4bitGrey);
					else if (bpp.toLowerCase().equals("8"))
						setBPP(TBPP.E8bitGrey);
					else if (bpp.toLowerCase().equals("c4"))
						setBPP(TBPP.E4bitColour);
					else if (bpp.toLowerCase().equals("c8"))
						setBPP(TBPP.E8bitColour);
					else if (bpp.toLowerCase().equals("c12"))
						setBPP(TBPP.E12bitColour);
					else if (bpp.toLowerCase().equals("c16"))
						setBPP(TBPP.E16bitColour);
					else if (bpp.toLowerCase().equals("c24"))
						setBPP(TBPP.E24bitColour);
					else
						throw new FileFormatException("\""+bpp+"\" is not a recognised BPP identifier");
					}
				else
					throw new FileFormatException("Element <"+node.getNodeName()+"> not recognised inside the root <cshelp_config> element");
				}
			else if (nodetype != Node.COMMENT_NODE)
				throw new FileFormatException("Illegal construct inside main <cshelp_config> element");

			// Now move on to the next node:
			node = node.getNextSibling();
			}

		// The result is true only if all three elements appeared and both nested ones were
		// complete. For example, a file without <BPP> still sets its directories and executables
		// but returns false.
		return EXEFound
			   && allEXEsFound
			   && dirFound
			   && allDirsFound
			   & BPPFound;
		}

	private boolean readDirElement(Element aDirs) throws FileFormatException
		{
		// Both <default> and <temporary> must appear exactly once for a true result. A missing one
		// leaves that directory setting unchanged.
		boolean defFound=false;
		boolean tempFound=false;
		Node node = aDirs.getFirstChild();

		while (node != null)
			{
			int nodetype = node.getNodeType();
			if (nodetype == Node.TEXT_NODE)
				{
				if (!isWhitespace(node.getNodeValue()))
					throw new FileFormatException("Found raw text inside the root <cshelp_config> element");
				}
			else if (nodetype == Node.ELEMENT_NODE)
				{
				if (node.getNodeName().equals("default"))
					{
				if (defFound)
					throw new FileFormatException("Directory element <default> found twice");
					defFound = true;

					// Read the contents of the <default> element
				setDefaultDirectory(readSimpleElement((Element)node));
				}
			else if (node.getNodeName().equals("temporary"))
				{
				if (tempFound)
					throw new FileFormatException("Directory element <temporary> found twice");
				tempFound = true;

				// Read the contents of the <temporary> element
				setTempDirectory(readSimpleElement((Element)node));
				}
			else
				throw new FileFormatException("Element <"+node.getNodeName()+"> not recognised inside the <directories> element");
			}
		else if (nodetype != Node.COMMENT_NODE)
			throw new FileFormatException("Illegal construct inside <directories> element");

		// Now move on to the next node:
		node = node.getNextSibling();
		}

	return defFound && tempFound;
	}

	private boolean readEXEElement(Element aEXE) throws FileFormatException
		{
		// Both <wordprocessor> and <texteditor> must appear exactly once for a true result. A
		// missing one leaves that command unchanged.
		boolean WPFound=false;
		boolean EdFound=false;
		Node node = aEXE.getFirstChild();

		while (node != null)
			{
			int nodetype = node.getNodeType();
			if (nodetype == Node.TEXT_NODE)
				{
				if (!isWhitespace(node.getNodeValue()))
					throw new FileFormatException("Found raw text inside the root <cshelp_config> element");
				}
			else if (nodetype == Node.ELEMENT_NODE)
				{
				if (node.getNodeName().equals("wordprocessor"))
					{
					if (WPFound)
						throw new FileFormatException("Element <wordprocessor> found twice");
					WPFound = true;

					// Read the contents of the <wordprocessor> element
					setWordProcessorExe(readSimpleElement((Element)node));
					}
				else if (node.getNodeName().equals("texteditor"))
					{
					if (EdFound)
						throw new FileFormatException("Element <texteditor> found twice");
					EdFound = true;

					// Read the contents of the <texteditor> element
					setTextEditorExe(readSimpleElement((Element)node));
					}
				else
					throw new FileFormatException("Element <"+node.getNodeName()+"> not recognised inside the <executables> element");
				}
			else if (nodetype != Node.COMMENT_NODE)
				{
				throw new FileFormatException("Illegal construct inside <executables> element");
				}

		    // Now move on to the next node:
			node=node.getNextSibling();
			}

		return WPFound && EdFound;
		}

	private String readSimpleElement(Element aElement) throws FileFormatException
		{
		// Every text child is concatenated, so "c<!-- x -->8" reads as "c8" and an empty element
		// gives "". Surrounding whitespace is kept, which matters for the exact BPP match.
		StringBuffer value = new StringBuffer("");
		Node node = aElement.getFirstChild();
		while (node != null)
			{
			if (node.getNodeType() == Node.TEXT_NODE)
				value.append(node.getNodeValue());
			else if (node.getNodeType()!=Node.COMMENT_NODE)
				throw new FileFormatException("Element <"+aElement.getNodeName()+"> must only contain text");
			node = node.getNextSibling();
			}
	    return value.toString();
		}

	private boolean isWhitespace(String aText)
		{
		boolean result = true;
		char currentchar;

		for (int i=0; i<aText.length(); i++)
			{
			currentchar=aText.charAt(i);
			// Only space, tab and line feed count, and an empty string counts as whitespace. Any
			// other character, such as a non-breaking space, makes the result false.
			if (currentchar != 0x20 && currentchar != 0x9 && currentchar != 0xA)
				result = false;
			}

		return result;
		}

	public void save(String aFilename) throws IOException
		{
		// Get an XML parser and document:
		DocumentBuilder builder = null;
		try
			{
		    // Default factory settings are used here, since the factory is only needed to create
		    // an empty document to fill.
		    builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
			}
		catch (ParserConfigurationException aE)
			{
			System.err.println("Internal Error: Parser configuration error (stack trace to follow)");
			aE.printStackTrace(System.err);
			// On this failure nothing is written: the existing file is left as it was and the
			// caller gets no exception.
			return;
			}
		Document doc = builder.newDocument();

		// Construct the XML document structure:
		// Main element
        Element root = doc.createElement("cshelp_config");
		doc.appendChild(root);
		// Directories element
		Element dirs = doc.createElement("directories");
		root.appendChild(dirs);
		// Elements are written as directories, executables, then BPP; readRootNode accepts them in
		// any order.
		dirs.appendChild(simpleElement(doc, "default", getDefaultDirectory()));
		dirs.appendChild(simpleElement(doc, "temporary", getTempDirectory()));
		// Executables element
		Element exes = doc.createElement("executables");
		root.appendChild(exes);
		exes.appendChild(simpleElement(doc, "wordprocessor", getWordProcessorExe()));
		exes.appendChild(simpleElement(doc, "texteditor", getTextEditorExe()));
		// BPP element
		String bpp = "";
		// This must stay the exact inverse of the mapping in readRootNode, e.g. E8bitColour is
		// written as "c8" and read back from "c8". An unset BPP is left out of the file.
		if (getBPP() == TBPP.E1bit)
			bpp = "1";
		else if (getBPP() == TBPP.E2bitGrey)
			bpp = "2";
		else if (getBPP() == TBPP.E4bitGrey)
			bpp = "4";
		else if (getBPP() == TBPP.E8bitGrey)
			bpp = "8";
		else if (getBPP() == TBPP.E4bitColour)
			bpp = "c4";
		else if (getBPP() == TBPP.E8bitColour)
			bpp = "c8";
		else if (getBPP() == TBPP.E12bitColour)
			bpp = "c12";
		else if (getBPP() == TBPP.E16bitColour)
			bpp = "c16";
		else if (getBPP() == TBPP.E24bitColour)
			bpp = "c24";
		// With no BPP set, no <BPP> element is written, and loading that file then returns false
		// because readRootNode requires one.
		if (bpp.length() != 0)
			root.appendChild(simpleElement(doc, "BPP", bpp));
		
		// Write the file
		XmlDocument xdoc = (XmlDocument)doc;
		// The file is opened only after the tree is complete, so an earlier failure leaves the old
		// file untouched. The finally block closes the stream even if write throws.
		OutputStream out = new FileOutputStream(aFilename);
		try
			{
			xdoc.write(out);
			}
		finally
			{
			out.close();
			}
        
		return;
		}

	private Element simpleElement(Document aDoc, String aName, String aContent)
		{
		Element simple = aDoc.createElement(aName);
		// Each value becomes one text node, so readSimpleElement reads back this same string.
		// Markup characters such as < are escaped when the tree is written.
		simple.appendChild(aDoc.createTextNode(aContent));
		return simple;
		}
	}
