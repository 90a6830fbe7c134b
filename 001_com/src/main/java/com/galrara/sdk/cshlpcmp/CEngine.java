package com.galrara.sdk.cshlpcmp;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Date;
import java.util.Vector;

/**
 * Holds at most one open project and its filename, plus the tools that act on it. Listeners are
 * told whenever the project object is replaced or dropped; null means there is no project.
 */
public class CEngine {
  CProjectFile iProject = null;
  private String iProjectFilename = null;
  private Vector iProjectListeners = new Vector();
	private CBuilder iBuilderTool;
	private CGfxUtil iGfxTool;
	CWebUtil iWebTool;
	private CClipboard iClipboard;
  
	public CEngine() {
		iBuilderTool = new CBuilder();
		iGfxTool = new CGfxUtil();
    iWebTool = new CWebUtil();
		iClipboard = new CClipboard();
	}

	/**
	 * Gives a drive-less path the drive of the project file, e.g. project "d:\p\a.cshlp" and path
	 * "src\rtf" give "d:\src\rtf". A null or empty path, no project filename, or a path that
	 * already has a ':' comes back unchanged. A project filename without ':' adds only the leading
	 * backslash.
	 */
	private String addDrive(String aPath) {
		String projectFilename = getProjectFilename();
		String result = aPath;
		if ((result != null) && (!result.equals("")))
			if ((projectFilename != null) && (!projectFilename.equals("")))
				if (result.indexOf(':') == -1) { // No drive letter
					if (!result.substring(0,1).equals("\\"))
						result = "\\"+result; // start at root
					result = projectFilename.substring(0,projectFilename.indexOf(':')+1)+result;
				}
		return result;
	}
	
  public void addProjectObjectListener(ObjectListener aListener) {
    iProjectListeners.add(aListener);
  }

	public void build(ProgressListener aListener) throws IOException {
		iBuilderTool.build(getProjectFile(), getProjectFilename(), aListener);
	}

	/**
	 * Refuses to drop an unsaved project. On success, listeners receive null.
	 */
	public void closeFile() throws FileUnsavedException {
		if ((iProject != null) && (!iProject.isProjectSaved()))
			throw new FileUnsavedException();
		else {
			iProject = null;
			iProjectFilename = null;
      fireProjectObjectChanged();
		}
	}
  
  private void fireObjectChanged(Vector aListeners, Object aObject) {
    for (int i=0; i<aListeners.size(); i++) {
      ((ObjectListener)aListeners.get(i)).objectChanged(aObject);
    }
  }

  private void fireProjectObjectChanged() {
    fireObjectChanged(iProjectListeners,iProject);
  }

  public CGfxUtil getGfxTool() {
    return iGfxTool;
  }
  
	// Return null if there is no project or the output file does not exist
	public Date getOutputModifiedDate() {
		if (iProject == null)
			return null;
		File outputFile = new File(iProject.getOutputDir()+iProject.getOutputFile());
		if (!outputFile.exists())
			return null;
		return new Date(outputFile.lastModified());
	}

	public CProjectFile getProjectFile() {
		return iProject;
	}

	public String getProjectFilename() {
		return iProjectFilename;
	}
	
  /**
   * Drops the project without checking the saved flag; iProjectFilename is kept.
   */
  public void killFile() {
    iProject = null;
    fireProjectObjectChanged();
  }
  
	/**
	 * Loads into the existing project object if there is one, so listeners are told of a new
	 * object only when none existed. On a load failure the project is dropped and the exception
	 * rethrown; iProjectFilename keeps its previous value. An unsaved project is not loaded over.
	 */
	public void loadFile(String aFilename) throws FileUnsavedException, IOException, FileFormatException {
		if ((iProject != null) && (!iProject.isProjectSaved()))
			throw new FileUnsavedException();
		if (iProject == null) {
			iProject = new CProjectFile();
      fireProjectObjectChanged();
		}
		try {
			iProject.load(aFilename);
		} catch (InternalError aE) {
			iProject = null;
			fireProjectObjectChanged();
			throw aE;
		} catch (FileFormatException aE) {
			iProject = null;
			fireProjectObjectChanged();
			throw aE;
		} catch (IOException aE) {
			iProject = null;
			fireProjectObjectChanged();
			throw aE;
		}
		iProjectFilename = aFilename;
		File fileObject = new File(aFilename);
		String filename = fileObject.getName();
		// The first dot ends the name, so "my.help.cshlp" gives output "my.hlp".
		int dotPosition = filename.indexOf(".");
		if (dotPosition != -1)
			filename = filename.substring(0,dotPosition);

		// Get the object ready to change under us
    iProject.changeStart();
   
		// The output file is always named after the project file
		iProject.setOutputFile(filename+".hlp");
    iProject.setHeadersDir(addDrive(iProject.getHeadersDir()));
		iProject.setOutputDir(addDrive(iProject.getOutputDir()));
		// Derived from the output directory, which must end in a backslash; an empty output
		// directory gives "<drive>\temp\".
		iProject.setWorkingDir(addDrive(iProject.getOutputDir()+"temp\\"));
    iProject.getCustomisationFile().setCustomisationFile(addDrive(iProject.getCustomisationFile().getCustomisationFile()));
    CDOSFileList rtfFiles = iProject.getRTFFiles();
		rtfFiles.setDirectory(addDrive(rtfFiles.getDirectory()));
    CDOSFileList gfxFiles = iProject.getGraphicsFiles();
		gfxFiles.setDirectory(addDrive(gfxFiles.getDirectory()));
    
    // Changes in the name of the output file and drive for multiple files
    // does not count as change, so can immediately reset modified flag
    iProject.noSaveRequired();
	}
	
	public void newFile() throws FileUnsavedException {
		if ((iProject == null) || (iProject.isProjectSaved())) {
			iProject = new CProjectFile();
			iProjectFilename = null;
			fireProjectObjectChanged();
		} else {
			throw new FileUnsavedException();
		}
	}

	/**
	 * At most one slash is removed: a trailing one from aDir, otherwise a leading one from aName.
	 * So "gfx\" with "a.mbm" gives "ARCHIVE=gfx NAME=a.mbm".
	 */
	public void pasteGraphicLink(String aDir, String aName) {
		// get rid of inappropriate slashes
		if ((aDir!=null) && (aDir.length()>0) && (aDir.charAt(aDir.length()-1) == '\\'))
			aDir = aDir.substring(0,aDir.length()-1);
		else
			if ((aName!=null) && (aName.length()>0) && (aName.charAt(0) == '\\'))
				aName = aName.substring(1,aName.length());
		
		// now format output
		iClipboard.put("ARCHIVE="+aDir+" NAME="+aName);
	}
	
	/**
	 * Builds a copy holding only aFilename, written to the working directory under a throwaway
	 * name. The "~r" project name leaves the real project and its output alone. Needs a loaded
	 * project.
	 */
	public void previewRTF(String aFilename, final ProgressListener aListener) throws FileNotFoundException, IOException {
		
		CProjectFile temp = iProject.copy();
			
		// Keep only the requested RTF file in the copy
		int i = 0;
		// The list shrinks as entries are removed, so its length is read again on each pass.
		while (i<temp.getRTFFiles().getFiles().length) {
			if (!(temp.getRTFFiles().getFullFilenames()[i].equals(aFilename))) {
				try {
					temp.getRTFFiles().remove(temp.getRTFFiles().getFiles()[i]);
				} catch (EntryNotFoundException aE) {
					throw new AssertError("remove() claims existing RTF is not there");
				}
				// don't increment i, do this one again
			} else i++; // only increment i if we didn't remove anything
		}
		
		if (temp.getRTFFiles().getFiles().length == 0)
			throw new FileNotFoundException(aFilename);
		else if (temp.getRTFFiles().getFiles().length > 1)
			throw new AssertError("previewRTF() remove loop suggested RTFs with same name");
			
		// don't replace the project metadata, but change output location
		temp.setOutputDir(temp.getWorkingDir());
		temp.setOutputFile("deleteme.hlp~c");
			
		ProgressListener hookedListener = new ProgressListener() {
			public void aborted(ProgressEvent aEvent) {
				aListener.aborted(aEvent);
			}
			public void complete(ProgressEvent aEvent) {
				try {
					String base = temp.getWorkingDir()+temp.getOutputFile();
					// The extension is cut only if the dot comes after the last backslash, e.g.
					// "c:\w.d\deleteme.hlp~c" gives "c:\w.d\deleteme".
					if ((base.lastIndexOf(".") > base.lastIndexOf("\\")) && (base.lastIndexOf(".") != -1))
						base = base.substring(0,base.lastIndexOf("."));
					iWebTool.fireXML(base+".cshlp.xml");
					aListener.complete(aEvent);
				} catch (IOException aE) {
					// A failure to fire the XML is reported as an abort with code 1, and complete
					// is then not passed on.
					aListener.aborted(new ProgressEvent(this,1,aE.getMessage()));
				}
			}
			public void progress(ProgressEvent aEvent) {
				aListener.progress(aEvent);
			}
		};
			
		// a project filename is needed for the build
		if ((iProjectFilename == null) || (iProjectFilename.equals("")))
			throw new IOException("No filename");
		else
			iBuilderTool.build(temp, iProjectFilename+"~r", hookedListener);
	}

	/**
	 * FileNotFoundException means there is no project; FileSaveAsException means the project has
	 * no filename yet.
	 */
	public void saveFile() throws FileSaveAsException, FileNotFoundException, IOException {
		if (iProject == null)
			throw new FileNotFoundException();
		if (iProjectFilename == null)
			throw new FileSaveAsException();
		else
			iProject.save(iProjectFilename); // might throw FileNotFound or IOException
	}
	
	public void saveFileAs(String aFilename) throws FileNotFoundException, IOException {
		if (iProject == null)
			throw new FileNotFoundException();
		else {
			// The new name is recorded before saving, so it stays even if the save fails.
			iProjectFilename = aFilename;
			File fileObject = new File(aFilename);
			String filename = fileObject.getName();
			if (filename.indexOf('.') == -1) 
				iProject.setOutputFile(filename+".hlp");
			else
				iProject.setOutputFile(filename.substring(0,filename.indexOf('.'))+".hlp");
       iProject.save(aFilename);
		}
	}
	
  /**
   * Builds the whole project. On completion it fires the XML named after the output file, but in
   * the working directory.
   */
  public void view(final ProgressListener aListener) throws IOException {
		ProgressListener hookedListener = new ProgressListener() {

			public void aborted(ProgressEvent aEvent) {
				aListener.aborted(aEvent);
			}

			public void complete(ProgressEvent aEvent) {
				try {
					String base = iProject.getWorkingDir()+iProject.getOutputFile();
					if ((base.lastIndexOf(".") > base.lastIndexOf("\\")) && (base.lastIndexOf(".") != -1))
						base = base.substring(0,base.lastIndexOf("."));
					iWebTool.fireXML(base+".cshlp.xml");
					aListener.complete(aEvent);
				} catch (IOException aE) {
					aListener.aborted(new ProgressEvent(this,1,aE.getMessage()));
				}
			}

			public void progress(ProgressEvent aEvent) {
				aListener.progress(aEvent);
			}

		};

		iBuilderTool.build(getProjectFile(), getProjectFilename(), hookedListener);	
	}
	
}
