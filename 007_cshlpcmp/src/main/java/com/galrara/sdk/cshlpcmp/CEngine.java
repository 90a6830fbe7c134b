package com.galrara.sdk.cshlpcmp;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Date;
import java.util.Vector;

/**
* Engine core for compiler. This provides the functional implementation of much of the
* functionality a user would need: file new, open, close, RTF preview, build and view.
**/
public class CEngine {
	/**
	 * Null whenever no project is open: before the first new/load, and after closeFile() or
	 * killFile().
	 */
	private CProjectFile iProject;
	private String iProjectFilename;

	/**
	 * Listeners are called in the order they were added, and each receives the current project,
	 * which may be null.
	 */
	private Vector iProjectListeners=new Vector();

	private CBuilder iBuilderTool;
	private CGfxUtil iGfxTool;
	private CWebUtil iWebTool;

	private CClipboard iClipboard;

	public CEngine() {
		iProject=null;
		iProjectFilename=null;

		iBuilderTool=new CBuilder();
		iGfxTool=new CGfxUtil();
		iWebTool=new CWebUtil();
		iClipboard=new CClipboard();
	}

	public void addProjectObjectListener(ObjectListener aListener) {
		iProjectListeners.add(aListener);
	}

	/**
	 * Passes iProject as it stands, so listeners get null after closeFile() or killFile().
	 */
	private void fireProjectObjectChanged() {
		fireObjectChanged(iProjectListeners,iProject);
	}

	private void fireObjectChanged(Vector aListeners,Object aObject) {
		int i;

		for (i=0; i<aListeners.size(); i++) {
			((ObjectListener)aListeners.get(i)).objectChanged(aObject);
		}
	}

	/**
	* Return the filename for the current project; null if no project is loaded.
	**/
	public String getProjectFilename() {
		return iProjectFilename;
	}

	/**
	* Create a new project.
	* @exception FileUnsavedException If the current project has not been saved.
	**/
	public void newFile() throws FileUnsavedException {
		// With no project open there is nothing to lose, so a new project is created at once.
		if (iProject!=null) {
			if (!iProject.isProjectSaved()) {
				throw new FileUnsavedException();
			}
		}

		iProject=new CProjectFile();
		iProjectFilename=null;

		fireProjectObjectChanged();
	}

	/**
	* Load in a project.
	* @exception FileUnsavedException If the current project has not been saved.
	* @exception InternalError The given file could not be loaded. The load operation will be aborted.
	* @exception FileFormatException The file supplied is not a proper help project and could not be loaded.
	* @exception IOException The project file could not be read.
	**/
	public void loadFile(String aProjectFilename) throws FileUnsavedException, IOException, FileFormatException {
		String baseName;

		if (iProject!=null && !iProject.isProjectSaved()) {
			throw new FileUnsavedException();
		}

		// An empty project is created and announced before loading. If a project is already open,
		// the load goes into that same object.
		if (iProject==null) {
			iProject=new CProjectFile();
			fireProjectObjectChanged();
		}

		// On any of these failures the project is dropped and iProjectFilename keeps its previous
		// value.
		try {
			iProject.load(aProjectFilename);
		} catch (InternalError e1) {
			iProject=null;	//Forget about that project we were trying to load...
			fireProjectObjectChanged();
			throw e1;
		} catch (FileFormatException e2) {
			iProject=null;
			fireProjectObjectChanged();
			throw e2;
		} catch (IOException e3) {
			iProject=null;
			fireProjectObjectChanged();
			throw e3;
		}
		// Must be set before the addPath() calls below, which resolve relative paths against this
		// filename.
		iProjectFilename=aProjectFilename;

		//Mark the start of this metadata update
		iProject.changeStart();

		// The output name is everything before the first dot, so "help.v2.prj" gives "help.hlp".
		baseName=new File(aProjectFilename).getName();
		if (baseName.indexOf(".")!=-1) {
			baseName=baseName.substring(0,baseName.indexOf("."));
		}
		iProject.setOutputFile(baseName + ".hlp");

		//convert paths in variables to absolute form
		//relative paths are relative to project file, absolute paths on same drive don't have drive specifier
		//an empty headers folder or customisation file stays empty (separate headers off, no file)
		if (!iProject.getHeadersDir().equals("")) {
			iProject.setHeadersDir(addPath(iProject.getHeadersDir(),true));
		}
		iProject.setOutputDir(addPath(iProject.getOutputDir(),true));
		// Reads the output directory after line 116 has made it absolute, so the order matters:
		// "C:\out\" gives "C:\out\temp\".
		iProject.setWorkingDir(addPath(iProject.getOutputDir()+"temp",true));	//working directory is "temp" under the output directory
		if (!iProject.getCustomisationFile().getCustomisationFile().equals("")) {
			iProject.getCustomisationFile().setCustomisationFile(addPath(iProject.getCustomisationFile().getCustomisationFile(),false));
		}

		CDOSFileList files=iProject.getRTFFiles();
		files.setDirectory(addPath(files.getDirectory(),true));
		files=iProject.getGraphicsFiles();
		files.setDirectory(addPath(files.getDirectory(),true));

		// Comes after the path rewrites above, so a freshly loaded project is not reported as
		// changed by them.
		iProject.noSaveRequired();
	}

	/**
	* Save the current project to disk.
	* @exception FileSaveAsException The project has not previously been saved or loaded. Use saveFileAs() to specify the filename.
	* @exception FileNotFoundException There is no current project. This is an internal problem rather than a user problem.
	* @exception IOException Unable to write to the project file.
	**/
	public void saveFile() throws FileSaveAsException, FileNotFoundException, IOException {
		if (iProject==null) {
			throw new FileNotFoundException();	//Silly error!
		}

		// The filename is null after newFile(), so the first save must go through saveFileAs().
		if (iProjectFilename==null) {
			throw new FileSaveAsException();	//The filename has not yet been set - try SaveFileAs instead
		}

		iProject.save(iProjectFilename);
	}

	/**
	* Save the current project to disk.
	* @exception FileNotFoundException There is no current project.
	* @exception IOException Unable to write to the project file.
	**/
	public void saveFileAs(String aProjectFilename) throws FileNotFoundException, IOException {
		String baseName;

		if (iProject==null) {
			throw new FileNotFoundException();	//Silly error!
		}

		// The new name is kept even if the save below throws.
		iProjectFilename=aProjectFilename;

		//set default output filename for help file, if user doesn't change it
		baseName=new File(aProjectFilename).getName();
		// A name with no dot gets ".hlp" appended, so "notes" gives "notes.hlp".
		if (baseName.indexOf('.')==-1) {
			iProject.setOutputFile(baseName+".hlp");
		} else {
			iProject.setOutputFile(baseName.substring(0,baseName.indexOf('.'))+".hlp");
		}

		iProject.save(aProjectFilename);
	}

	/**
	* Close the current project. Like newFile(), this will refuse to work unless the project is saved first.
	* It is not possible to check this in the GUI, since CEngine has no knowledge of the GUI so can't effect or receive events.
	* @exception FileUnsavedException The current project has not been saved, and must be saved with SaveFile or SaveFileAs before it can be closed.
	**/
	public void closeFile() throws FileUnsavedException {
		if (iProject!=null) {
			if (!iProject.isProjectSaved()) {
				throw new FileUnsavedException();
			}
		}
		iProject=null;
		iProjectFilename=null;

		fireProjectObjectChanged();
	}

	/**
	* Close the current project immediately, even if it is not saved.
	**/
	public void killFile() {
		// Unlike closeFile(), this leaves iProjectFilename as it was.
		iProject=null;

		fireProjectObjectChanged();
	}

	/**
	* Returns the current project file object.
	* @return CProjectFile The current project file; null if no project loaded.
	**/
	public CProjectFile getProjectFile() {
		return iProject;
	}

	/**
	* Create a suitable small project containing only the given RTF file, and using this start up a normal build.
	* @exception FileNotFoundException The given file is not in the project's RTF file list.
	* @exception IOException The project has no filename, or the build could not be started.
	**/
	public void previewRTF(String aFullFilename,ProgressListener aListen) throws FileNotFoundException, IOException {
		ProgressListener listener;
		CProjectFile project;

		// Works on a copy, so trimming the RTF list does not touch the open project.
		project=iProject.copy();

		// i only advances past a kept entry; after a removal the next entry shifts down into slot
		// i.
		int i=0;
		while (i<project.getRTFFiles().getFiles().length) {
			if (!project.getRTFFiles().getFullFilenames()[i].equals(aFullFilename)) {
				try {
					project.getRTFFiles().remove(project.getRTFFiles().getFiles()[i]);
				} catch (EntryNotFoundException e) {
					throw new AssertError("remove() claims existing RTF is not there");
				}
			} else {
				i++;
			}
		}

		//Check desired file actually was in the list
		if (project.getRTFFiles().getFiles().length==0) {
			throw new FileNotFoundException(aFullFilename);
		} else if (project.getRTFFiles().getFiles().length>1) {
			throw new AssertError("previewRTF() remove loop suggested RTFs with same name");
		}
		// Output goes to the working directory under a throwaway name, so a real help file is not
		// overwritten.
		project.setOutputDir(project.getWorkingDir());	//preview output goes to the working directory
		project.setOutputFile("deleteme.hlp~c");	//bizarre filename unlikely to duplicate a real one

		listener=new ProgressListener() {
			public void progress(ProgressEvent aEvent) {
				aListen.progress(aEvent);
			}
			public void aborted(ProgressEvent aEvent) {
				aListen.aborted(aEvent);
			}
			public void complete(ProgressEvent aEvent) {
				try {
					String s;
					s=project.getWorkingDir()+project.getOutputFile();
					// The extension is cut only when the last dot comes after the last separator.
					// "C:\w\deleteme.hlp~c" gives "C:\w\deleteme.cshlp.xml", but "C:\a.b\out" is
					// left whole.
					if ((s.lastIndexOf(".")>s.lastIndexOf(File.separator)) && (s.lastIndexOf(".")!=-1)) {
						s=s.substring(0,s.lastIndexOf("."));
					}
					iWebTool.fireXML(s+".cshlp.xml");
					aListen.complete(aEvent);
				} catch (IOException e) {
					aListen.aborted(new ProgressEvent(this,1,e.getMessage()));
				}
			}
		};

		// Checked only after the copy is prepared. The build is given the project filename with
		// "~r" appended.
		if ((iProjectFilename==null) || (iProjectFilename.equals(""))) {
			throw new IOException("No filename");
		} else {
			iBuilderTool.build(project,iProjectFilename+"~r",listener);
		}
	}

	public CGfxUtil getGfxTool() {
		return iGfxTool;
	}

	/**
	* Insert a tag for the link to a graphical entry in the archive. The actual insertion will be performed by the calling class.
	**/
	public void pasteGraphicLink(String aDirectory,String aFilename) {
		//make clipboard
		if ((aDirectory!=null) && (aDirectory.length()>0) && (aDirectory.charAt(aDirectory.length()-1)==File.separatorChar)) {
			aDirectory=aDirectory.substring(0,aDirectory.length()-1);
		} else if ((aFilename!=null) && (aFilename.length()>0) && (aFilename.charAt(0)==File.separatorChar)) {
			aFilename=aFilename.substring(1);
		}
		iClipboard.put("ARCHIVE="+aDirectory+" NAME="+aFilename);
	}

	public void build(ProgressListener aListen) throws IOException {
		iBuilderTool.build(getProjectFile(),getProjectFilename(),aListen);
	}

	public void view(ProgressListener aListen) throws IOException {
		ProgressListener listener;

		listener=new ProgressListener() {
			public void progress(ProgressEvent aEvent) {
				aListen.progress(aEvent);
			}
			public void aborted(ProgressEvent aEvent) {
				aListen.aborted(aEvent);
			}
			public void complete(ProgressEvent aEvent) {
				try {
					String s;
					// Reads the open project when the build completes, not when view() was called.
					s=iProject.getWorkingDir()+iProject.getOutputFile();
					if ((s.lastIndexOf(".")>s.lastIndexOf(File.separator)) && (s.lastIndexOf(".")!=-1)) {
						s=s.substring(0,s.lastIndexOf("."));
					}
					iWebTool.fireXML(s+".cshlp.xml");
					aListen.complete(aEvent);
				} catch (IOException e) {
					aListen.aborted(new ProgressEvent(this,1,e.getMessage()));
				}
			}
		};

		iBuilderTool.build(getProjectFile(),getProjectFilename(),listener);
	}

	public Date getOutputModifiedDate() {
		Date result;
		File file;

		// Null if no project is open or the output file has not been built.
		if (iProject==null) {
			result=null;
		} else {
			// addPath() gives the output directory a trailing separator, so plain concatenation
			// forms the full path.
			file=new File(iProject.getOutputDir()+iProject.getOutputFile());
			if (!file.exists()) {
				result=null;
			} else {
				result=new Date(file.lastModified());
			}
		}
		return result;
	}

	/**
	* Add a suitable path to the given one, to get it in an absolute form but on the same drive if possible.
	* This is used for project loading.
	**/
	private String addPath(String aPath, boolean aDirPath) {
		File file;
		int index;
		String path,projectFilename=getProjectFilename();

		path=aPath.replace('/',File.separatorChar);

		//colon in path -> path fully specified, nothing else to do?
		if (path.indexOf(":")==-1) {
			//no colon -> partial paths, so need work to do
			if (path.startsWith(File.separator)) {
				//file specified relative to drive root, assume output on same drive; so extract drive and colon and build it on
				path=projectFilename.substring(0,projectFilename.indexOf(':')+1)+path;
			} else {
				//file path relative to project file, assume output on same drive too...
				file=new File(projectFilename);
				String parentDir=file.getAbsoluteFile().getParent();
				if (parentDir.endsWith(File.separator)) {
					path=parentDir+path;
				} else {
					path=parentDir + File.separator + path;
				}
			}
		} else {
			//java gives c:\blah as fully specified, but I would like this to be a directory path
			//slight snag is c:\ - is this c:\+\ -> c:\\ or c+\\ -> c:\ ? I'm going to go with the latter
			//c:\\blah\\ is ugly but doesn't harm anything!
			index=path.indexOf(":");
			// Inserts a separator after the colon when none follows it, turning "C:out" into
			// "C:\out".
			if (!path.startsWith(File.separator,index+1)) {
				path=path.substring(0,index)+File.separator+path.substring(index+1);
			}
		}

		try {
			file=new File(path);
			// Canonicalising can drop a trailing separator, so directories get it added back
			// below.
			path=file.getCanonicalPath();
		} catch (IOException e) {
			//if this goes wrong, keep the non-canonical path
		}

		//Directories (and only directories) have trailing backslashes
		if ((aDirPath) && (!path.endsWith(File.separator))) {
			path=path+File.separator;
		}

		return path;
	}
}
