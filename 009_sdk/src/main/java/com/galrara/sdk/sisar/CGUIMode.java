package com.galrara.sdk.sisar;

import com.galrara.sdk.sisar.engine.CEngine;
import com.galrara.sdk.sisar.engine.CError;
import com.galrara.sdk.sisar.engine.CFileName;
import com.galrara.sdk.sisar.engine.CFileUtils;
import com.galrara.sdk.sisar.engine.FatalException;
import com.galrara.sdk.sisar.engine.InitializationException;
import com.galrara.sdk.sisar.engine.config.CConfig;
import com.galrara.sdk.sisar.engine.pkg.CPKGNode;
import com.galrara.sdk.sisar.engine.pkg.CPKGParser;
import com.galrara.sdk.sisar.engine.project.CProject;
import com.galrara.sdk.sisar.engine.sisfile.CMakeSIS;
import com.galrara.sdk.sisar.engine.sismodel.CSISModel;
import com.galrara.sdk.sisar.engine.sismodel.aifb.AIFBReadException;
import com.galrara.sdk.sisar.engine.sismodel.aifb.CAIFBProject;
import com.galrara.sdk.sisar.engine.sismodel.pkg.CPKGExporter;
import com.galrara.sdk.sisar.engine.sismodel.pkg.CPKGImporter;
import com.galrara.sdk.sisar.observer.CMObservable;
import com.galrara.sdk.sisar.observer.COFile;
import com.galrara.sdk.sisar.observer.CObservable;
import com.galrara.sdk.sisar.observer.CVObservable;
import com.galrara.sdk.sisar.observer.MObserver;
import com.galrara.sdk.sisar.ui.CDialog;
import com.galrara.sdk.sisar.ui.CGUIFrontEnd;
import com.galrara.sdk.sisar.ui.CMnemonicTabbedPane;
import com.galrara.sdk.sisar.ui.CSubWindow;
import com.galrara.sdk.sisar.ui.CWindow;
import com.galrara.sdk.sisar.ui.MObjectObserver;
import com.galrara.sdk.sisar.ui.MWindowObserver;
import com.galrara.sdk.sisar.ui.help.CHelp;
import com.galrara.sdk.sisar.ui.view.CCapsView;
import com.galrara.sdk.sisar.ui.view.CConfigView;
import com.galrara.sdk.sisar.ui.view.CETreeNode;
import com.galrara.sdk.sisar.ui.view.CEView;
import com.galrara.sdk.sisar.ui.view.CHeaderView;
import com.galrara.sdk.sisar.ui.view.CLDStringView;
import com.galrara.sdk.sisar.ui.view.CNameView;
import com.galrara.sdk.sisar.ui.view.CReqsView;
import com.galrara.sdk.sisar.ui.view.CSISFileSelector;
import com.galrara.sdk.sisar.ui.view.CUSLocaleView;
import com.galrara.sdk.sisar.ui.view.CView;
import com.galrara.sdk.util.assertion.Assert;
import com.galrara.sdk.util.assertion.AssertionException;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.File;
import java.io.IOException;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

// Handles UI logic.
public class CGUIMode implements MObjectObserver, MWindowObserver, MObserver {

	// Engine
	private CEngine             iEngine;
	// App object
	private CSisar              iSisar;
	// Window reference
	private CGUIFrontEnd        iWindow;
	// Tabbed pane
	private JPanel              iTabbedPaneContainer;
	private CMnemonicTabbedPane iTabbedPane = null;
	// Project
	private COProject iProject     = new COProject(null);
	private COFile    iProjectFile = new COFile(null);
	private File      iRelativeDirectory = CFileUtils.pwdFile();
	/**
	 * This is only an initial value. setRelativeDirectory overwrites it whenever a project or
	 * project file changes.
	 */
	private CFileName iDefaultDir = new CFileName("C:\\", true);
	// Status reference
	private CStatus iStatus = null;
	// This object
	private static CGUIMode iGUIMode = null;
	// Help
	private CHelp iHelp      = null;

	// Observers
	private ProjectO          iProjectO          = new ProjectO();
	private ProjectDirectoryO iProjectDirectoryO = new ProjectDirectoryO();
	private ProjectModifiedO  iProjectModifiedO  = new ProjectModifiedO();
	private ProjectValidO     iProjectValidO     = new ProjectValidO();
	private ProjectFileO      iProjectFileO      = new ProjectFileO();
	private TitleUpdater      iTitleUpdater      = new TitleUpdater();
	private MessageO          iMessageO          = new MessageO();
	private DefaultDirO       iDefaultDirO       = new DefaultDirO();

	// Constructor.
	public CGUIMode(CSisar aSisar, File aProjectFile) {
		try {
			iGUIMode = this;
			iSisar = aSisar;
			// Observe the errors
			CError.error.removeObservers();
			CError.fatal.removeObservers();
			CError.error.addWeakObserver(this);
			CError.fatal.addWeakObserver(this);
			// Observe the current project and file
			initProjectObserving();
			initProjectFileObserving();
			// Observe the title, project and project file
			initTitleUpdater();
			// Remember the project file
			iProjectFile.set(aProjectFile);
			Assert.assert_(iProjectFile.get() == aProjectFile);
			// Set the look and feel
			CWindow.setNativeLookAndFeel();
			// Must be registered before the front end is constructed below, because that
			// construction is reported to objectCreated, which stores iWindow and iStatus.
			CWindow.addObjectObserver(this);
			// Set the directory of graphics, needed for icons
			CGUIFrontEnd.setGraphicsDirectory(new File(iSisar.getAppDir(),
							"graphics"));
			setSisarWindowIcon();
			CETreeNode.loadIcons();
			// Create the main window; its creation is reported to objectCreated
			new CGUIFrontEnd();
		} catch (AssertionException e) {
			// This also covers assertions that fail inside objectCreated, since it runs during the
			// front end construction in this try block.
			CDialog.showFatal(null, "The application has detected a " +
								"programming error: " + e.getMessage());
			System.exit(1);
		}
	}   
  
	// Ask for a project file name.  The given file is the suggested
	// default.  Open is true if we're asking for a file to open.
	// Otherwise the given file is the suggested save file name.
	// Returns true if a file name was given, false if cancelled.
	private boolean askProjectFileName(File aFile, boolean aOpen) {
		CProjectFileSelector selector 
			= new CProjectFileSelector(iWindow, aFile, iRelativeDirectory,
												aOpen);
		File selectedFile = selector.ask();
		if (selectedFile == null) {
			return false; // nothing selected, user cancelled
		}
		iProjectFile.set(selectedFile);
		return true;
	}   

	// Ask for a SIS file name.  Returns true if a file was selected,
	// false otherwise.
	private boolean askSISFileName() {
		// Get the config object
		Assert.notNull(iProject.get());
		CConfig config = iProject.get().getConfig();
		// Create a SIS file selector
		CSISFileSelector selector = new CSISFileSelector(iWindow, null,
										iRelativeDirectory,
										false); // save (dialog type)
		// First try to set the initial suggested filename
		// to be the project file with .sis extension
		File projectFile = iProjectFile.get();
		if (projectFile != null) {
			File sisFileSuggestion = null;
			try {
				// Create a file suggestion
				sisFileSuggestion = CFileUtils.changeExtension(
										projectFile, ".sis");
			}
			catch (Exception e) {
				// Changing extension failed, don't do anything...
			}
			// If changing the extension fails, the dialog simply opens without a suggested name.
			if (sisFileSuggestion != null) {
				// Set the SIS file suggestion
				selector.setSelectedFile(sisFileSuggestion);
			}
		}
		// Ask the name of the SIS file
		File selectedFile = selector.ask();
		if (selectedFile == null) {
			return false; // nothing selected, user cancelled
		}
		// Save new SIS file name to config
		config.getSISPath().set(selectedFile.getAbsolutePath());
		return true;
	}

	// Build the SIS file.
	private void buildSIS() {
		// Get the project
		CProject project = iProject.get();
		Assert.notNull(project);
		CSISModel model = project.getInstructions();
		// The build action is enabled only while the model is valid (see setValidity), so an
		// invalid model here breaks that rule.
		Assert.assert_(model.isValid());
		// Get the SISFile stuff from the config
		if (project.getConfig().getSISPath().get().equals("")) {
			// An empty SIS path means none has been chosen yet. The chosen path is stored in the
			// project config, so later builds do not ask again.
			if (!askSISFileName()) { // no SIS path set, ask for one
				return; // nothing selected, user cancelled
			}
		}
		String rawSISFilePath = iProject.get().getConfig().getSISPath().get();
		Assert.assert_(!rawSISFilePath.equals(""));
		// Ensure absolute path
		rawSISFilePath = CFileName.toAbsolute(rawSISFilePath);
		File sisFile = new File(rawSISFilePath);
		// File directory must exist, and is created on user's authority
		if (!ensureFileDirectory(sisFile)) {
			return;
		}
		// Create temp files, export and make sis
		// and copy the sis to correct location
		// Let the user know that SIS building is WIP
		iStatus.setTempMessage("Building SIS file \""
								+ sisFile.getAbsolutePath()
								+ "\"...");
		try {
			// Create a temp .pkg file
			File pkgFile = CFileUtils.tempFile(sisFile, ".pkg");
			// Write a .pkg representation of SIS model
			CPKGExporter.exportToFile(model, pkgFile);
			// Make SIS file out of the .pkg representation
			CMakeSIS.buildSIS(pkgFile, sisFile);
			// Increase build number if the user wishes
			// and has such an option enabled.
			maybeIncrementBuild();
		} catch (Exception e) {
			CError.setError("Failed to build SIS file \""
								+ sisFile.getAbsolutePath()
								+ "\": "
								+ e.getMessage());
			return;
		}
		iStatus.setTempMessage("SIS file \""
								+ sisFile.getAbsolutePath()
								+ "\" built");
	}

	// Cleanup project-related UI stuff when a project no longer exists.
	// The given project is the old project that exited.
	private void cleanupProject(CProject aProject) {
		aProject.getModified().removeObserver(iProjectModifiedO);
		aProject.getInstructions().getValid().removeObserver(iProjectValidO);
		aProject.getConfig().getProjectDirectory().removeObserver(
													iProjectDirectoryO);
		iWindow.setNewFileEnabled(true);
		iWindow.setOpenFileEnabled(true);
		iWindow.setSaveFileEnabled(false);
		iWindow.setSaveFileAsEnabled(false);
		iWindow.setCloseFileEnabled(false);
		iWindow.setImportPKGEnabled(false);
		iWindow.setImportAIFBEnabled(false);
		setRelativeDirectory();
		setValidity();
	}    

	// Close the current project.  Return true if project successfully closed.
	// Could return false if cancelled.
	private boolean closeProject() {
		// OK to continue if project saved
		if (!ensureProjectSaved("Close anyway")) {
			return false;
		}
		// Clearing the project triggers ProjectO, which removes the project observers and resets
		// the menu items. Clearing the file afterwards resets the title and the relative
		// directory.
		iProject.set(null);                
		iProjectFile.set(null);
		removeTabs();
		showInitStatusMessage();
		iStatus.setTempMessage("Project closed");
		return true;
	}

	// Create the project tabs.
	private void createTabs() {
		Assert.notNull(iWindow, "Window is null");
		Assert.notNull(iProject.get(), "Project is null");
		iTabbedPane = new CMnemonicTabbedPane();
		iTabbedPane.add("Header", new CHeaderView(iWindow, iProject.get(),
													iDefaultDir));

		CUSLocaleView   cusLocaleView   
			= new CUSLocaleView(iWindow, iProject.get().getInstructions().
												getLanguages());
		CLDStringView ldStringView
			= new CLDStringView(iWindow, iProject.get().getInstructions().
											getName());
		iTabbedPane.add("Name", new CNameView(cusLocaleView, ldStringView));

		iTabbedPane.add("Requisites", new CReqsView(iWindow, 
								iProject.get().getInstructions().getRequisites(),
								iProject.get().getInstructions().getLanguages()));
		iTabbedPane.add("Capabilities", new CCapsView(iWindow,
			iProject.get().getInstructions().getCapabilities()));
		iTabbedPane.add("Entries",
										new CEView(iWindow, 
										iProject.get().getInstructions().getEntries(),
										iProject.get().getInstructions().getLanguages(),
										iProject.get().getConfig(),
										iDefaultDir,
										iProject.get().getInstructions()));
		iTabbedPane.add("Configuration",
										new CConfigView(iWindow,
														iProject.get().getConfig(),
														iDefaultDir));
		// Set mnemonics.
		iTabbedPane.setMnemonicAt(0, 'd');
		iTabbedPane.setMnemonicAt(1, 'n');
		iTabbedPane.setMnemonicAt(2, 'r');
		iTabbedPane.setMnemonicAt(3, 'c');
		iTabbedPane.setMnemonicAt(4, 'e');
		iTabbedPane.setMnemonicAt(5, 'g');
		// iTabbedPaneContainer is only known after ETabbedPaneContainerCreated. Before that, this
		// line would find it null.
		iTabbedPaneContainer.add(iTabbedPane, "Center");
		// Revalidate the tabbed pane
		iTabbedPaneContainer.invalidate();
		iTabbedPaneContainer.repaint();
	}
  
	// Ensure that the given file's parent directory exists.
	// Ask for user permission to create.
	// Return true if file's directory created, false otherwise.
	private boolean ensureFileDirectory(File aFile) {
		File fileDir = aFile.getParentFile();
		// A bare file name has no parent component. It is treated as needing no directory.
		if (fileDir == null) {
			return true; // no parent directory
		}
		if (!fileDir.exists()) {
			// File's directory does not exist. Ask permission to create.
			if (!CDialog.askIfYes(iWindow, "Directory \""
					+ fileDir.getAbsolutePath() 
					+ "\" does not exist. Create it?")) {
				return false; // user did not give permission
			}
			// Directory creation permitted by the user
			if (!fileDir.mkdirs()) {
				// Failed to create the directory
				CError.setError("Failed to create directory \""
						+ fileDir.getAbsolutePath()
						+ "\" for file \""
						+ aFile.getName()
						+ "\"");
				return false;
			}
		} else if (fileDir.isFile()) {
			// Failed, given "directory" is actually a file
			CError.setError("Supposed parent directory \""
					+ fileDir.getAbsolutePath()
					+ "\" of \""
					+ aFile.getName()
					+ "\" is a regular file, "
					+ "not a directory");
			return false;
		}
		return true; // everything ok
	}  

	// Ask and set to iProjectFile the save project filename
	// if none is set yet.  Returns true if the file name is set,
	// false otherwise (user cancelled = false).
	private boolean ensureProjectFileName() {
		if (iProjectFile.get() == null) {
			// File name not set, ask for file name
			if (!askProjectFileName(null, false)) { // null since new project
				return false;
			}
		}
		return true;
	}  

	// Ask whether project should be saved.
	// May ask for file name.  If saving project
	// fails, provide the user with options to either
	// try again or to continue. 
	// Return true if okay to continue, false if cancelled.
	// Note: will return true if unsaved and "continue" is pressed.
	private boolean ensureProjectSaved(String aContinueButtonStr) {
		Assert.notNull(iProject.get());
		if (iProject.get().isModified()) {
			// Ask whether should be saved
			boolean success = false;
			try {
				success = shouldBeSaved();
			}
			catch (UserCancelledException e) {
				return false;
			}
			if (success) {
				// Force file name if unset
				if (!ensureProjectFileName()) {
					return false;
				}
				while (true) {
					try {
						// Try to do a safe save
						safeSaveProject();
						// Saving successful now
						return true;
					}
					catch (IOException e) {
						// Saving failed, ask whether to cancel or retry
						String[] options = { "Cancel", "Retry",
								aContinueButtonStr };
						int choice = JOptionPane.showOptionDialog(iWindow,
								"Failed to save project: "
								+ e.getMessage(),
								"Error",
								JOptionPane.YES_NO_CANCEL_OPTION,
								JOptionPane.ERROR_MESSAGE,
								null,
								options,
								options[0]);
						// showOptionDialog returns the index into options, or -1 if the dialog is
						// closed. 0 is Cancel, 1 is Retry and 2 is the caller's continue label.
						if ((choice == -1) // closed
							|| (choice == 0)) { // cancel
							return false;
						} else if (choice == 1) { // retry
							continue;
						} else if (choice == 2) { // continue
							return true;
						} else {
							// Any other return value is treated like continue.
							return true;
						}
					}
				}
			}
			else {
				// Not saving project, but continuing is okay
				return true;
			}
		}
		else {
			// Project not modified, no need to save
			return true;    
		}
	}

	// Exit the application.
	private void exitApplication() {

		// The project is handled first, then the global settings. Cancelling either one keeps the
		// application running.
		if (!projectSavedExitOkay()) { return; }
		if (!saveConfigExitOkay()) { return; }

		// Exit the app!
		System.exit(0);

	}    

	// Import from AIFBuilder project file.
	private void importAIFB() {
		CAIFBFileSelector selector
			= new CAIFBFileSelector(iWindow, iRelativeDirectory);
		File selectedFile = selector.ask();

		// If nothing was selected, don't proceed
		if (selectedFile == null) { return; }

		// Import the data from the file to project model
		try {
			// Requires a current project. The import menu items are enabled only between
			// initProject and cleanupProject.
			CAIFBProject.importAIFB(selectedFile, iProject.get().
										getInstructions());
			iStatus.setTempMessage("AIF Builder project file \""
					+ selectedFile.getAbsolutePath() + "\" imported"); 
		} catch (AIFBReadException e) {
			CError.setError("AIFB file import failed: " + e.getMessage());
		}
	}
  
	// Import from PKG file.
	private void importPKG() {
		CPKGFileSelector selector
			= new CPKGFileSelector(iWindow, iRelativeDirectory);
		File selectedFile = selector.ask();

		// If nothing was selected, don't proceed
		if (selectedFile == null) { return; }

		// Import the data from the file to project model
		try {
			// Create parse tree from .pkg
			CPKGParser parser = new CPKGParser(selectedFile);
			CPKGNode pkgRoot = parser.parse();

			CPKGImporter importer = new CPKGImporter(pkgRoot);
			CSISModel model = importer.toModel();

			// Copy model data into existing
			iProject.get().getInstructions().importData(model);

			// Status message
			iStatus.setTempMessage("PKG file \""
					+ selectedFile.getAbsolutePath() + "\" imported"); 
		} catch (Exception e) {
			CError.setError("PKG file import failed: " + e.getMessage());
		}
	}    

	// Initialize the help window.
	private void initHelp() {
		Assert.notNull(iSisar.getAppDir());
		try {
			String absFile = new File(iSisar.getAppDir(),
							"graphics/icon.gif").getAbsolutePath();
			ImageIcon helpIcon = new ImageIcon(absFile);
			File helpSetFile = new File(iSisar.getAppDir(),
								"help/HelpSet.hs");
			iHelp = new CHelp(helpSetFile.toURL(), "Sisar: Help", helpIcon);
		} catch (Exception e) {
			// On failure iHelp stays null, and showHelp then reports that help is unavailable.
			CError.setError("Help will be unavailable: Help initialization "
					+ "failed: " + e.getMessage());
		}
	}

	// Init a project.
	private void initProject(CProject aProject) {
		aProject.getModified().addObserver(iProjectModifiedO);
		aProject.getInstructions().getValid().addObserver(iProjectValidO);
		aProject.getConfig().getProjectDirectory().addObserver(
					iProjectDirectoryO);
		// Enable necessary menu items
		iWindow.setNewFileEnabled(false);
		iWindow.setOpenFileEnabled(false);
		iWindow.setSaveFileEnabled(false); // no need to save yet
		iWindow.setSaveFileAsEnabled(true);
		iWindow.setCloseFileEnabled(true);
		iWindow.setImportPKGEnabled(true);
		iWindow.setImportAIFBEnabled(true);
		// Must keep "modified" state the same at this time
		boolean modifiedWas = aProject.isModified();
		// Set directory according to set values
		setRelativeDirectory();
		if (aProject.isModified() && !modifiedWas) {
			aProject.clearModified();
		}
		setValidity();
		// After setting valid state, no need to save
		Assert.assert_(!aProject.isModified());
	}

	// Init the project file observing.
	private void initProjectFileObserving() {
		iProjectFile.addObserver(iProjectFileO);
	}

	// Init project observing.
	private void initProjectObserving() {
		iProject.addObserver(iProjectO);
	}

	// Init title updater.
	private void initTitleUpdater() {
		iProject.addWeakObserver(iTitleUpdater);
		iProjectFile.addWeakObserver(iTitleUpdater);
	}

	// Load a project from the project file.
	private boolean loadProject() {
		// Opening is only possible with no project loaded, since initProject disables Open and
		// New.
		Assert.notNull(iProjectFile.get());
		// Only load a project if no project is loaded
		Assert.isNull(iProject.get());
		try {
			CProject project = new CProject(iProjectFile.get());
			// A freshly loaded project must start unmodified, as initProject requires.
			Assert.assert_(!project.isModified());
			iProject.set(project);
		} catch (Exception e) {
			CError.setError("Could not load project \""
					+ iProjectFile.get().getAbsolutePath()
					+ "\": " + e.getMessage());
			return false;
		}
		createTabs();
		iStatus.setTempMessage("Project \""
				+ iProjectFile.get().getAbsolutePath() + "\""
				+ " opened");
		return true;
	}

	// Check the user option for automatic build number incrementer and
	// increment the build number if such an option is enabled.
	private void maybeIncrementBuild() {
		// Requires a current project. It is called only from buildSIS after that has been checked.
		CProject project = iProject.get();
		if (!project.getConfig().getAutoincrement().get()) {
			return; // option not enabled
		}
		project.getInstructions().getBuildNumber().inc();
	}

	// Create a new project.
	private boolean newProject() {
		Assert.isNull(iProject.get());
		try {
			iProject.set(new CProject());
		} catch (InitializationException e) {
			CError.setError("Failed to create a new project: " + e.getMessage());
			return false;
		}
		createTabs();
		String fileStr = "";
		File file = iProjectFile.get();
		// The file name may already be set from the startup argument. The new project will be
		// saved under that name.
		if (file != null) {
			fileStr = "\"" + file.getAbsolutePath() + "\" ";
		}
		iStatus.setTempMessage("New project " + fileStr + "created");
		return true;
	}

	// Handle object creation.
	public void objectCreated(Object aObject) {
		if (!(aObject instanceof CGUIFrontEnd)) { return; }
		CWindow window = (CWindow)aObject;
		window.setWindowTitle("Sisar");
		iWindow = (CGUIFrontEnd)aObject;
		// iStatus exists only from here on. Any earlier path that writes a status message would
		// find it null.
		iStatus = new CStatus(iWindow);
		iWindow.addWindowObserver(this);
		// Observe error handling
		CError.warning.addWeakObserver(this);
		// Observe the status message
		CView.message.addWeakObserver(iMessageO);
		initHelp();
		try {
			iEngine = new CEngine(iSisar.getAppDir());
		} catch (Exception e) { 
			// Engine initialization failed
			try {
				// setFatalError reports through CError.fatal and then throws FatalException. The
				// exception is swallowed so that the exit below always runs with status 1.
				CError.setFatalError(e.getMessage());
			} catch (FatalException fe) {
				// Don't actually want to do anything,
				// just shut down application
			}
			System.exit(1);
		}
	}

	// Observed object has changed.
	public void observableChanged(CObservable aObservable, Object aArg) {
		// Warnings go only to the status bar. Errors and fatal errors open dialogs.
		if (aObservable == CError.warning) {
			String errorMsg = CError.warning.getErrorMessage();
			iStatus.setTempMessage(errorMsg);
		} else if (aObservable == CError.error) {
			String errorMsg = CError.error.getErrorMessage();
			CDialog.showError(null, errorMsg);
		} else if (aObservable == CError.fatal) {
			String errorMsg = CError.fatal.getErrorMessage();
			CDialog.showFatal(null, errorMsg);
		}
	}
 
	// Open the application settings window.
	private void openGlobalConfigWindow() {
		CSubWindow window = new CSubWindow();
		window.setWindowTitle("Sisar: Edit application settings");
		window.getContentPane().add(new CConfigView(window, CConfig.global,
				CConfig.global.getProjectDirectory()), "Center");
		window.center(true);
		window.setVisible(true);
	}   

	// Open the project in the project file.
	private void openProject() {
		// Ask for project file name
		if (!askProjectFileName(null, true)) {
			return; // user cancelled
		}
		// Load the project
		if (!loadProject()) {
			// The file name is cleared on failure so the title and relative directory go back to
			// having no project file.
			iProjectFile.set(null); // unset file name
		}
	}

	// Prints the state of the project and config and various parts
	// of the instructions.
	private void printStateInfo() {
		CProject project = iProject.get();
		if (project == null) { return; }
		CConfig config = project.getConfig();
		CSISModel instructions = project.getInstructions();
		System.out.println("-----MODIFIED-----");
		System.out.println("PROJECT: " + project.isModified());
		System.out.println("CONFIG: " + config.isModified());
		System.out.println("AUTOINC: " + config.getAutoincrement().
									isModified());
		System.out.println("CERTPATH: " + config.getCertPath().
									isModified());
		System.out.println("KEYPATH: " + config.getKeyPath().
									isModified());
		System.out.println("PASSWD: " + config.getPassphrase().
									isModified());
		System.out.println("PROJDIR: " + config.getProjectDirectory().
									isModified());
		System.out.println("RULEDRIVE: " + config.getRuleDrive().
									isModified());
		System.out.println("RULEPATH: " + config.getRulePath().
									isModified());
		System.out.println("RULEPREFIX: " + config.getRulePrefix().
									isModified());
		System.out.println("SISPATH: " + config.getSISPath().
									isModified());
		System.out.println("-----VALID-----");
		System.out.println("PROJECT: " + project.isValid() + " "
				+ project.getValidReason());
		System.out.println("CONFIG: " + config.isValid() + " "
				+ config.getValidReason());
		System.out.println("SISMODEL: " + instructions.isValid()
				+ " " + instructions.getValidReason());
		System.out.println("SISMODEL UID: " + instructions.getUID().isValid()
				+ " " + instructions.getUID().getValidReason());
		System.out.println("SISMODEL Entries: " + instructions.getEntries()
										.isValid()
				+ " " + instructions.getEntries().getValidReason());
		System.out.println("-----END-----");
	}

	// Safe exit: if current project exists, ensure it's saved. 
	// Returns true if okay to exit.
	private boolean projectSavedExitOkay() {
		// Close the project if one exists
		if (iProject.get() != null) {
			// Try to close the current project.
			// If user cancels project close and project exists,
			// don't exit
			if (!closeProject()) {
				return false;
			}
		}
		return true;
	}

	private void removeTabs() {
		iTabbedPaneContainer.removeAll();
		iTabbedPaneContainer.invalidate();
		iTabbedPaneContainer.repaint();
		iTabbedPane = null;
	}

	// Attempt at safe-saving of global application settings.
	private void safeSaveGlobalConfig() throws IOException {
		// Saves in the application directory
		File configFile = new File(iSisar.getAppDir(),
								"sisar-configuration.xml");
		// Create a temp file which will receive the global config
		String prefix = CFileUtils.toBaseName(configFile.getAbsolutePath());
		// Same three-character padding as in safeSaveProject, for the same createTempFile rule.
		while (prefix.length() < 3) {
			prefix = prefix + "x";
		}
		File tempFile = File.createTempFile(prefix, ".tmp");
		// Save to the temp file
		CConfig.global.save(tempFile);
		// Save succeeded, back up the existing config file
		if (configFile.exists()) {
			File renameTo = new File(configFile.getAbsolutePath() + "~");
			try {
				CFileUtils.moveFile(configFile, renameTo);
			} catch (Exception e) {
				// Moving old config file failed
				throw new IOException("Renaming from "
						+ configFile.getAbsolutePath() + " to "
						+ renameTo.getAbsolutePath()
						+ " failed: " + e.getMessage());
			}
		}
		// Try to rename (move) the temp file to config file name
		try {
			CFileUtils.moveFile(tempFile, configFile);
		} catch (Exception e) {
			// Moving temp config file failed
			throw new IOException("Renaming from "
					+ tempFile.getAbsolutePath() + " to "
					+ configFile.getAbsolutePath()
					+ " failed: " + e.getMessage());
		}
	}

	// Attempt at safe-saving of project.
	// Will not leave the original file corrupted.
	private void safeSaveProject() throws IOException {
		Assert.notNull(iProject.get());
		File projectFile = iProjectFile.get();
		// File name must be set
		Assert.notNull(projectFile);
		// Create a temp file which will receive the project
		String prefix = CFileUtils.toBaseName(projectFile.getAbsolutePath());
		// File.createTempFile rejects a prefix shorter than three characters, so it is padded. For
		// example, a base name of "ab" becomes the prefix "abx".
		while (prefix.length() < 3) {
			prefix = prefix + "x";
		}
		// The two-argument createTempFile places the file in the system temp directory, not beside
		// the project file.
		File tempFile = File.createTempFile(prefix, ".tmp");
		// Save to the temp file
		iProject.get().save(tempFile);
		// Save succeeded, back up the existing project file
		if (projectFile.exists()) {
			// The old file is kept under its own name plus "~". If the move below fails, that
			// backup holds the last good content.
			File renameTo = new File(projectFile.getAbsolutePath() + "~");
			try {
				CFileUtils.moveFile(projectFile, renameTo);
			} catch (Exception e) {
				// Moving old project file failed
				throw new IOException("Renaming from "
						+ projectFile.getAbsolutePath() + " to "
						+ renameTo.getAbsolutePath()
						+ " failed: " + e.getMessage());
			}
		}
		// Try to rename (move) the temp file to current file name
		try {
			CFileUtils.moveFile(tempFile, projectFile);
		} catch (Exception e) {
			// Moving temp project file failed
			throw new IOException("Renaming from "
					+ tempFile.getAbsolutePath() + " to "
					+ projectFile.getAbsolutePath()
					+ " failed: " + e.getMessage());
		}
		iStatus.setTempMessage("Project \""
				+ iProjectFile.get().getAbsolutePath() + "\""
				+ " saved");
	}

	// Save the global application settings if they were modified.
	// If save failed, ask what to do.  Returns true if okay to exit,
	// false otherwise.
	private boolean saveConfigExitOkay() {
		if (CConfig.global.isModified()) {
			while (true) {
				// Try to save
				iStatus.setTempMessage("Saving application settings...");
				try {
					safeSaveGlobalConfig();
				} catch (IOException e) {
					// Saving failed, ask whether to cancel or retry
					String[] options = { "Cancel", "Retry",
									"Exit anyway" };
					int choice = JOptionPane.showOptionDialog(iWindow,
								"Failed to save application settings: "
								+ e.getMessage(),
								"Error",
								JOptionPane.YES_NO_CANCEL_OPTION,
								JOptionPane.ERROR_MESSAGE,
								null,
								options,
								options[0]);
					// -1 means the dialog was closed, and 0 is Cancel. Either one prevents the
					// exit.
					if ((choice == -1) // closed
						|| (choice == 0)) {
						return false;
					} else if (choice == 1) { // retry
						continue;
					} else if (choice == 2) { // continue
						return true;
					}
				}
				// Config now saved
				break;
			}
			iStatus.setTempMessage("Application settings saved.");
			// Exiting okay
			return true;
		}
		else {
			// No need to save config
			return true;
		}
	}

	// Try to save the project file regardless of the modified status.
	private void saveProject() {
		// Attempt to ask and set project file name if not set
		if (!ensureProjectFileName()) {
			return; // not set and user cancelled
		}
		// File name set now, try to save
		while (true) {
			// Try to save
			try {
				safeSaveProject();
			} catch (IOException e) {
				// Only Cancel and Retry are offered here. Closing the dialog or choosing Cancel
				// gives up without saving.
				String[] options = { "Cancel", "Retry" };
				int choice = JOptionPane.showOptionDialog(iWindow,
							"Failed to save project: "
							+ e.getMessage(),
							"Error",
							JOptionPane.YES_NO_OPTION,
							JOptionPane.ERROR_MESSAGE,
							null,
							options,
							options[0]);
				if ((choice == -1) // closed
					|| (choice == 0)) {
					return;
				} else if (choice == 1) { // retry
					continue;
				}
			}
			// Project now saved, end operation
			return;
		}
	}

	// Try to save the project file regardless of the modified status,
	// with ability to choose the file.
	private void saveProjectAs() {
		if (!askProjectFileName(iProjectFile.get(), false)) {
			return; // user cancelled
		}
		saveProject();
	}     

	// Update the title string.
	private void setMainTitleBar() {
		// The title observers fire during construction, before the window exists. In that case
		// there is nothing to update.
		if (iWindow == null) { return; }
		StringBuffer title = new StringBuffer();
		// Sisar base name
		title.append("Sisar");
		// Possible results are "Sisar" with no project, "Sisar [unnamed]" for a project with no
		// file, and "Sisar <absolute path>" for a file, plus " [modified]" when the project has
		// unsaved changes.
		if ((iProjectFile.get() == null) && (iProject.get() != null)) {
			title.append(" [unnamed]");
		}
		else if (iProjectFile.get() != null) {
			title.append(" ");
			title.append(iProjectFile.get().getAbsolutePath());
		}
		if (iProject.get() != null) {
			if (iProject.get().isModified()) {
				title.append(" [modified]");
			}
		}
		iWindow.setTitle(title.toString());
	}

	// Set the directory from project directory or project file.
	private void setRelativeDirectory() {
		// The order of preference is a valid, non-empty project directory from the config, then
		// the existing parent directory of the project file, then the working directory. All three
		// branches update iRelativeDirectory, CFileName's base and iDefaultDir together.
		CProject project = iProject.get();
		if (project != null) {
			CFileName dirPath
				= project.getConfig().getProjectDirectory();
			if (dirPath.isValid()) {
				String dirPathStr = dirPath.get();
				if (!dirPathStr.equals("")) {
					// Relative (project) directory
					iRelativeDirectory = new File(dirPathStr);
					CFileName.setRelativeTo(iRelativeDirectory);
					iDefaultDir.set(iRelativeDirectory.getAbsolutePath());
					return;
				}
			}
		}
		File projectFile = iProjectFile.get();
		if (projectFile != null) {
			File projectDir = projectFile.getParentFile();
			if ((projectDir != null) 
					&& projectDir.exists()
					&& projectDir.isDirectory()) {
				iRelativeDirectory = projectDir; 
				CFileName.setRelativeTo(iRelativeDirectory);
				iDefaultDir.set(iRelativeDirectory.getAbsolutePath());
				return;
			}
		}
		// Fall back to the current working directory
		iRelativeDirectory = CFileUtils.pwdFile();
		CFileName.setRelativeTo(iRelativeDirectory);
		iDefaultDir.set(iRelativeDirectory.getAbsolutePath());
	}

	// Set Sisar window icon.
	private void setSisarWindowIcon() {
		Assert.notNull(iSisar.getAppDir());
		CWindow.setDefaultWindowIcon(new File(iSisar.getAppDir(),
								"graphics/icon.gif") );
	}

	// Set the validity status.
	private void setValidity() {
		if (iProject.get() == null) {
			iWindow.setBuildSISEnabled(false);
			return;
		}
		CVObservable model = iProject.get().getInstructions();
		iWindow.setBuildSISEnabled(model.isValid());
		// Invalid models show their reason as the persistent status message, which temporary
		// messages do not replace for good.
		if (!model.isValid()) {
			iStatus.setMessage(model.getValidReason());
		}
		else {
			iStatus.setMessage("Ready to build SIS file.");
		}
	}

	// Ask the user whether to save the project.
	// Returns true if the project should be saved, false if not;
	// throws if the dialog was closed.
	private boolean shouldBeSaved() throws UserCancelledException {
		String question = "The project has been modified. "
						+ "Save before exiting?";
		String title = "Question";
		int choice = JOptionPane.showConfirmDialog(iWindow, question, title,
						JOptionPane.YES_NO_OPTION);
		// Closing the dialog throws so callers can tell it apart from a "No" answer.
		if (choice == JOptionPane.CLOSED_OPTION) {
			throw new UserCancelledException();
		}
		else if (choice == JOptionPane.NO_OPTION) {
			return false;
		}
		else if (choice == JOptionPane.YES_OPTION) {
			return true;
		}
		else {
			// showConfirmDialog with YES_NO_OPTION returns only the three values handled above.
			Assert.fail();
			return false; // won't ever come to this pass
		}
	}

	// Show the help window.
	private void showHelp() {
		if (iHelp == null) {
			iStatus.setTempMessage("Help is unavailable");
			return;
		}
		iHelp.show();
	} 

	// Show initial status message
	private void showInitStatusMessage() {
		iStatus.setMessage(
				"Create a new file, or open an existing one to begin");   
	}

	// Commit a value still being typed in a field of the window: the views
	// take it when the field loses focus, which the toolbar buttons and the
	// shortcuts do not cause.
	private void commitTypedValue() {
		Component owner = (iWindow == null) ? null : iWindow.getFocusOwner();
		if (owner == null) { return; }
		FocusListener[] listeners = owner.getFocusListeners();
		for (int i = 0; i < listeners.length; i++) {
			if (listeners[i] instanceof CView) {
				listeners[i].focusLost(new FocusEvent(owner, FocusEvent.FOCUS_LOST, true));
			}
		}
	}

	// Handles window events.
	public void windowEventObserved(int aEvent, Object aObject) {
		commitTypedValue();
		switch (aEvent) {
		case EGlobalConfig: // config
			openGlobalConfigWindow();
			break;
		case EWindowMadeVisible: // initialized
			setMainTitleBar();
			showInitStatusMessage();
			// If project file name and existing project file exist,
			// load that project.  If project file exists but loading
			// fails, do not create a new project.
			if (iProjectFile.get() != null) {
				if (!loadProject()) {
					// If the project file exists but failed to load,
					// set the project file to null, else create a new
					// project using that file name.
					if (iProjectFile.get().exists()) {
						iProjectFile.set(null);
					}
					else if (!newProject()) {
						iProjectFile.set(null);
					}
				}
			}
			break;
		case ENewFile: // new
			newProject();
			break;
		case EOpenFile: // open
			openProject();
			break;
		case ECloseFile: // close
			closeProject();
			break;
		case ESaveFile: // save
			saveProject();
			break;
		case ESaveFileAs: // save as
			saveProjectAs();
			break;
		case EExit: // exit
			exitApplication();
			break;
		case EAbout: // about
			iWindow.showAbout(iSisar.getVersion());
			break;
		case EHelp: // help
			showHelp();
			break;
		case EBuildSIS: // build SIS
			buildSIS();
			break;
		case ETabbedPaneContainerCreated: // tabbed pane shown
			// The container can arrive after a project is already set, for example one loaded at
			// startup, so tabs are built here in that case.
			iTabbedPaneContainer = (JPanel)aObject;
			// Project exists if a project was just loaded
			// (and the tabbed pane was unloaded)
			if (iProject.get() != null) {
				createTabs();
			}
			break;
		case EImportPKG: // import PKG
			importPKG();
			break;
		case EImportAIFB: // import AIFB
			importAIFB();
			break;
		}
	}
	
	// Observes the current project and sets up or cleans up
	// the UI accordingly.
	private class ProjectO implements MObserver {
		/**
		 * Holds the last project set up, so cleanupProject can remove observers from the old
		 * project after iProject already points elsewhere or is null. Setting the same project
		 * again does nothing.
		 */
		private CProject wasObserving = null;
		public void observableChanged(CObservable aObservable, Object aArg) {
			// If the project did not actually change, do not continue
			if (iProject.get() == wasObserving) { return; }
			// Project changed since last notification of project change
			if (wasObserving != null) { // project was previously loaded
				// The old project is cleaned up before the new one is initialised, so menu states
				// and observers end up matching the new project.
				cleanupProject(wasObserving);
				wasObserving = null;
			}
			if (iProject.get() != null) {
				CProject project = iProject.get();
				initProject(project);
				wasObserving = project;
			}
		}
	}

	// Updates directory when project directory changes.
	private class ProjectDirectoryO implements MObserver {
		public void observableChanged(CObservable aObservable, Object aArg) {
			setRelativeDirectory();
		}
	}

	// Observes whether the project should be saved and updates
	// UI accordingly.
	private class ProjectModifiedO implements MObserver {
		public void observableChanged(CObservable aObservable, Object aArg) {
			// This observer is attached only while a project is current. cleanupProject detaches
			// it.
			iWindow.setSaveFileEnabled(iProject.get().isModified());
		}
	}

	// Observes whether the SIS model is valid and enables or disables the
	// appropriate menu items.
	private class ProjectValidO implements MObserver {
		public void observableChanged(CObservable aObservable, Object aArg) {
			setValidity();
		}
	}

	// Updates directory when project file changes.
	private class ProjectFileO implements MObserver {
		public void observableChanged(CObservable aObservable, Object aArg) {
			setRelativeDirectory();
		}
	}

	// Updates title to match modified and existence states.
	private class TitleUpdater implements MObserver {
		public void observableChanged(CObservable aObservable, Object aArg) {
			if (aObservable == iProject) {
				CMObservable project = iProject.get();
				if (project != null) {
					// Each newly set project's modified flag is observed as well, so the title
					// gains or loses " [modified]" whenever the flag changes.
					project.getModified().addWeakObserver(this);
				}
			}
			setMainTitleBar();
		}
	}

	// Observes the status message and updates the status bar accordingly.
	private class MessageO implements MObserver {
		public void observableChanged(CObservable aObservable, Object aArg) {
			// Messages published by the views go to the status bar as temporary messages.
			iStatus.setTempMessage(CView.message.get());
		}
	}

	// Show the default directory.
	private class DefaultDirO implements MObserver {
		public void observableChanged(CObservable aObservable, Object aArg) {
			System.out.println("Default dir now: \"" + iDefaultDir.get()
					+ "\" (" + iDefaultDir.isValid() + ")");
		}
	}

}
