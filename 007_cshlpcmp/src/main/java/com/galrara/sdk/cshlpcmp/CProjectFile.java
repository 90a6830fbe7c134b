package com.galrara.sdk.cshlpcmp;

import com.sun.xml.tree.XmlDocument;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
* A help project: the topic (RTF/XML) files, the MBM graphics, the UID, the output, working and
* headers folders and the customisation file. It is stored as XML, root &lt;cshelp_project&gt;:
* &lt;uid&gt;, &lt;outputdir&gt;, &lt;outputfile&gt;, &lt;workingdir&gt;, &lt;headersdir&gt;,
* &lt;customisation&gt;, then &lt;rtffiles dir="..."&gt; and &lt;graphics dir="..."&gt;, each
* holding one &lt;file&gt; per entry relative to its dir. The help compiler back end reads the
* same file.
* <br><br>
* The project counts as saved while nothing differs from the state last saved, loaded or taken
* as the baseline by noSaveRequired(), and setProjectUnsaved() has not been called since.
**/
public class CProjectFile {
	private String iUID="";
	private String iOutputDir="";
	private String iOutputFile="";
	private String iWorkingDir="";
	private String iHeadersDir="";
	private CCustomisationFile iCustomisationFile=new CCustomisationFile();
	private CDOSFileList iRTFFiles=new CDOSFileList();
	private CGfxFileList iGraphicsFiles=new CGfxFileList();

	private Vector iRTFListeners=new Vector();
	private Vector iGraphicsListeners=new Vector();

	private boolean iSaved=true;
	private boolean iSavedAtChangeStart=true;
	private String iBaseline=state();

	public CDOSFileList getRTFFiles() {
		return iRTFFiles;
	}

	public CGfxFileList getGraphicsFiles() {
		return iGraphicsFiles;
	}

	/**
	* The listener is told of the new list whenever the RTF list object is replaced (by load()).
	**/
	public void addRTFObjectListener(ObjectListener aListener) {
		iRTFListeners.add(aListener);
	}

	public void addGraphicsObjectListener(ObjectListener aListener) {
		iGraphicsListeners.add(aListener);
	}

	private static void fireObjectChanged(Vector aListeners,Object aObject) {
		for (int i=0; i<aListeners.size(); i++) {
			((ObjectListener)aListeners.get(i)).objectChanged(aObject);
		}
	}

	public String getUID() {
		return iUID;
	}

	/**
	* @exception NumberFormatException The UID is neither empty, a decimal number nor a '0x' hex
	* number that fits 32 bits.
	**/
	public void setUID(String aUID) throws NumberFormatException {
		String uid=aUID.trim();
		if (uid.length()>0) {
			long value;
			if (uid.toLowerCase().startsWith("0x")) {
				value=Long.parseLong(uid.substring(2),16);
			} else {
				value=Long.parseLong(uid);
			}
			if (value<0 || value>0xFFFFFFFFL) {
				throw new NumberFormatException(aUID);
			}
		}
		iUID=uid;
	}

	public String getOutputDir() {
		return iOutputDir;
	}

	public void setOutputDir(String aDir) {
		iOutputDir=aDir;
	}

	public String getOutputFile() {
		return iOutputFile;
	}

	public void setOutputFile(String aFile) {
		iOutputFile=aFile;
	}

	public String getWorkingDir() {
		return iWorkingDir;
	}

	public void setWorkingDir(String aDir) {
		iWorkingDir=aDir;
	}

	/**
	* @return The separate headers folder; "" when headers go to the output folder.
	**/
	public String getHeadersDir() {
		return iHeadersDir;
	}

	public void setHeadersDir(String aDir) {
		iHeadersDir=aDir;
	}

	public CCustomisationFile getCustomisationFile() {
		return iCustomisationFile;
	}

	/**
	* Everything the saved state depends on. Lists count by their full names, so moving the base
	* path between folder and names (minimise/maximise) is no change.
	**/
	private String state() {
		StringBuffer s=new StringBuffer();
		s.append(iUID).append('\n').append(iOutputDir).append('\n').append(iOutputFile).append('\n');
		s.append(iWorkingDir).append('\n').append(iHeadersDir).append('\n');
		s.append(iCustomisationFile.getCustomisationFile()).append('\n');
		String[] names=iRTFFiles.getFullFilenames();
		for (int i=0; i<names.length; i++) {
			s.append(names[i]).append('\n');
		}
		s.append('\n').append(iGraphicsFiles.getDirectory()).append('\n');
		names=iGraphicsFiles.getFullFilenames();
		for (int i=0; i<names.length; i++) {
			s.append(names[i]).append('\n');
		}
		return s.toString();
	}

	public boolean isProjectSaved() {
		return iSaved && iBaseline.equals(state());
	}

	public void setProjectUnsaved() {
		iSaved=false;
	}

	/**
	* Marks the start of changes that are not to count: noSaveRequired() restores the saved state
	* found here.
	**/
	public void changeStart() {
		iSavedAtChangeStart=isProjectSaved();
	}

	public void noSaveRequired() {
		iSaved=iSavedAtChangeStart;
		iBaseline=state();
	}

	private void markSaved() {
		iSaved=true;
		iBaseline=state();
	}

	/**
	* A deep copy: changing the copy or its lists leaves this project as it is.
	**/
	public CProjectFile copy() {
		CProjectFile copy=new CProjectFile();
		copy.iUID=iUID;
		copy.iOutputDir=iOutputDir;
		copy.iOutputFile=iOutputFile;
		copy.iWorkingDir=iWorkingDir;
		copy.iHeadersDir=iHeadersDir;
		copy.iCustomisationFile.setCustomisationFile(iCustomisationFile.getCustomisationFile());
		copyList(iRTFFiles,copy.iRTFFiles);
		copyList(iGraphicsFiles,copy.iGraphicsFiles);
		copy.iSaved=iSaved;
		copy.iBaseline=iBaseline;
		return copy;
	}

	private static void copyList(CDOSFileList aFrom,CDOSFileList aTo) {
		aTo.setDirectory(aFrom.getDirectory());
		String[] names=aFrom.getFiles();
		for (int i=0; i<names.length; i++) {
			try {
				aTo.add(names[i]);
			} catch (FileNotFoundException e) {
				//the entry stays listed, as it is in this project
			} catch (InvalidFilenameException e) {
				throw new AssertError("copy() could not add "+names[i]);
			}
		}
	}

	/**
	* Load the project from the given file; the lists are replaced by new ones.
	* @exception FileFormatException The file is XML but not a help project.
	* @exception IOException The file could not be read or is not well-formed XML.
	* @exception InternalError No XML parser could be set up.
	**/
	public void load(String aFilename) throws IOException {
		Document doc;
		try {
			DocumentBuilderFactory factory=DocumentBuilderFactory.newInstance();
			factory.setValidating(false);
			doc=factory.newDocumentBuilder().parse(new InputSource(new CDTDFreeReader(new FileReader(aFilename))));
		} catch (ParserConfigurationException e) {
			throw new InternalError(e.getMessage());
		} catch (SAXException e) {
			throw new IOException(e.getMessage());
		}
		Element root=doc.getDocumentElement();
		if (!root.getNodeName().equals("cshelp_project")) {
			throw new FileFormatException("Element <"+root.getNodeName()+"> is not <cshelp_project>");
		}
		CDOSFileList rtf=new CDOSFileList();
		CGfxFileList gfx=new CGfxFileList();
		String uid="";
		String outputDir="";
		String outputFile="";
		String workingDir="";
		String headersDir="";
		String customisation="";
		for (Node n=root.getFirstChild(); n!=null; n=n.getNextSibling()) {
			if (n.getNodeType()!=Node.ELEMENT_NODE) {
				if (n.getNodeType()==Node.TEXT_NODE && n.getNodeValue().trim().length()>0) {
					throw new FileFormatException("Found text inside <cshelp_project>");
				}
				continue;
			}
			String name=n.getNodeName();
			String text=n.getTextContent().trim();
			if (name.equals("uid")) {
				try {
					CProjectFile check=new CProjectFile();
					check.setUID(text);
					uid=check.getUID();
				} catch (NumberFormatException e) {
					throw new FileFormatException("\""+text+"\" is not a valid UID");
				}
			} else if (name.equals("outputdir")) {
				outputDir=text;
			} else if (name.equals("outputfile")) {
				outputFile=text;
			} else if (name.equals("workingdir")) {
				workingDir=text;
			} else if (name.equals("headersdir")) {
				headersDir=text;
			} else if (name.equals("customisation")) {
				customisation=text;
			} else if (name.equals("rtffiles")) {
				readList((Element)n,rtf);
			} else if (name.equals("graphics")) {
				readList((Element)n,gfx);
			} else {
				throw new FileFormatException("Element <"+name+"> not recognised inside <cshelp_project>");
			}
		}
		iUID=uid;
		iOutputDir=outputDir;
		iOutputFile=outputFile;
		iWorkingDir=workingDir;
		iHeadersDir=headersDir;
		iCustomisationFile.setCustomisationFile(customisation);
		iRTFFiles=rtf;
		iGraphicsFiles=gfx;
		fireObjectChanged(iRTFListeners,iRTFFiles);
		fireObjectChanged(iGraphicsListeners,iGraphicsFiles);
		markSaved();
	}

	private static void readList(Element aList,CDOSFileList aTo) throws FileFormatException {
		aTo.setDirectory(aList.getAttribute("dir"));
		for (Node n=aList.getFirstChild(); n!=null; n=n.getNextSibling()) {
			if (n.getNodeType()==Node.ELEMENT_NODE) {
				if (!n.getNodeName().equals("file")) {
					throw new FileFormatException("Element <"+n.getNodeName()+"> not recognised inside <"+aList.getNodeName()+">");
				}
				try {
					aTo.add(n.getTextContent().trim());
				} catch (FileNotFoundException e) {
					//missing files stay listed; the GUI offers to fix them
				} catch (InvalidFilenameException e) {
					throw new FileFormatException("File \""+n.getTextContent().trim()+"\" can't be in <"+aList.getNodeName()+"> ("+e.getClass().getName()+")");
				}
			}
		}
	}

	/**
	* Save every field of the project to the given file.
	**/
	public void save(String aFilename) throws IOException {
		XmlDocument doc=new XmlDocument();
		Element root=doc.createElement("cshelp_project");
		doc.appendChild(root);
		root.appendChild(simpleElement(doc,"uid",iUID));
		root.appendChild(simpleElement(doc,"outputdir",iOutputDir));
		root.appendChild(simpleElement(doc,"outputfile",iOutputFile));
		root.appendChild(simpleElement(doc,"workingdir",iWorkingDir));
		root.appendChild(simpleElement(doc,"headersdir",iHeadersDir));
		root.appendChild(simpleElement(doc,"customisation",iCustomisationFile.getCustomisationFile()));
		root.appendChild(listElement(doc,"rtffiles",iRTFFiles));
		root.appendChild(listElement(doc,"graphics",iGraphicsFiles));
		OutputStream o=new FileOutputStream(aFilename);
		try {
			doc.write(o);
		} finally {
			o.close();
		}
		markSaved();
	}

	private static Element simpleElement(Document aDoc,String aName,String aText) {
		Element e=aDoc.createElement(aName);
		e.appendChild(aDoc.createTextNode(aText));
		return e;
	}

	private static Element listElement(Document aDoc,String aName,CDOSFileList aList) {
		Element e=aDoc.createElement(aName);
		e.setAttribute("dir",aList.getDirectory());
		String[] names=aList.getFiles();
		for (int i=0; i<names.length; i++) {
			e.appendChild(simpleElement(aDoc,"file",names[i]));
		}
		return e;
	}

	/**
	* Self-test: a project saved and loaded again keeps its fields, and the saved state follows
	* the changes.
	**/
	public static boolean TEST() {
		boolean ok=true;
		try {
			File file=File.createTempFile("cshlptest",".cshlp");
			file.deleteOnExit();
			CProjectFile p=new CProjectFile();
			p.setUID("0x10000001");
			p.setOutputDir("out"+File.separator);
			p.getCustomisationFile().setCustomisationFile("custom.xml");
			p.getGraphicsFiles().setDirectory("gfx"+File.separator);
			try {
				p.getGraphicsFiles().add("pic.mbm");
			} catch (FileNotFoundException e) {
				//the entry stays listed although the file is missing
			}
			if (p.isProjectSaved()) {
				System.err.println("CProjectFile unsaved test failed");
				ok=false;
			}
			p.save(file.getPath());
			CProjectFile q=new CProjectFile();
			q.load(file.getPath());
			if (!q.getUID().equals("0x10000001") || !q.getOutputDir().equals(p.getOutputDir())
				|| !q.getCustomisationFile().getCustomisationFile().equals("custom.xml")
				|| !q.getGraphicsFiles().getFullFilenames()[0].equals(p.getGraphicsFiles().getFullFilenames()[0])) {
				System.err.println("CProjectFile save/load test failed");
				ok=false;
			}
			if (!q.isProjectSaved()) {
				System.err.println("CProjectFile saved test failed");
				ok=false;
			}
		} catch (IOException e) {
			System.err.println("CProjectFile save/load test failed ("+e.getMessage()+")");
			ok=false;
		}
		return ok;
	}
}
