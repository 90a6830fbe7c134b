/*
 * Builds the main window of a tool that generates minimal EPOC application projects and runs the
 * build from it. The constructor reads the jar location and EPOCROOT from system properties and
 * creates the engine, the path browser and the help set URL; jbInit then lays out the form and
 * attaches JavaHelp. Each form control copies its value into the shared CEngine when it loses
 * focus, and the project path is copied when a directory is chosen. build() pushes every value
 * again and starts a SwingWorker, which validates through the engine, asks before overwriting an
 * existing project, then creates and builds it, sending all status texts and dialogs to the event
 * thread. setGUIState(false) disables the controls and blocks window closing during a build;
 * finished() re-enables them, then either returns focus to the control tied to a failure or
 * reports the generated paths.
 */
package com.galrara.sdk.mead;

import com.galrara.sdk.component.pathbrowser.CPathBrowser;
import com.galrara.sdk.util.javahelp.CCustomDefaultHelpBroker;
import com.galrara.sdk.util.swingworker.SwingWorker;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import javax.help.DefaultHelpBroker;
import javax.help.HelpSet;
import javax.help.HelpSetException;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

/*
 * Swing implementation of MEAD GUI.
 * Allows creation of Minimal EPOC Applications.
 */
public class CGUIFrontEnd extends JFrame {

	/**
	 * Status bar texts, menu tooltip texts and system property keys. The UID handlers accept
	 * KHexPrefix in either case, because they test both it and its upper-case form.
	 */
	private static final String
		KMeadHelpSetLocation = "!/com/galrara/sdk/mead/help/mead.hs",
		KApplicationIcon = "graphics/icon.gif",
		KJavaHelpIDOverview = "overview_html",
		KEpocRootKey = "epocroot",
		KJarFileKey = "jarfile",
		KStatusBarReady = "Ready.",
		KStatusBarProcessing = "Processing...",
		KStatusBarValidating = "Validating...",
		KStatusBarError = "Error.",
		KStatusBarComplete = "Complete.",
		KFileTooltip = "File operations.", 
		KFileExitTooltip = "Exit the MEAD application.", 
		KActionTooltip = "Build operations.", 
		KActionBuildTooltip = "Build a minimal EPOC application based on the data entered.", 
		KHelpTooltip = "Access information regarding MEAD and its use.", 
		KHelpAboutTooltip = "Display MEAD application information.", 
		KHelpHelpTooltip = "Display MEAD help browser.",
		KHexPrefix = "0x";

	/**
	 * Loaded relative to this class through getResource. The same icon is loaded a second time in
	 * jbInit for the help browser.
	 */
	private ImageIcon
		iWindowIcon = new ImageIcon(getClass().getResource(KApplicationIcon));

 	private JPanel
		iMainContentPanel = new JPanel();

 	private JCheckBox
		iMenuBuilderProjectJCheckBox = new JCheckBox();

 	/**
 	 * Exit and Build share one grid cell in jbInit, and their insets place Build just to the left
 	 * of Exit.
 	 */
 	JButton
 		iExitJButton = new JButton(),
 		iBuildJButton = new JButton();
 		
 	/**
 	 * Shows the processing state and the menu tooltips. While the controls are disabled it also
 	 * holds the focus.
 	 */
 	JLabel
		iStatusBarJLabel = new JLabel();

	private JLabel
		iEngineUIDJLabel = new JLabel();

	private JMenuBar
		iMenuJMenuBar = new JMenuBar();

	private JMenu
		iMenuFileJMenu = new JMenu(),
		iMenuActionJMenu = new JMenu(),
		iMenuHelpJMenu = new JMenu();

	private JMenuItem
		iMenuFileExitJMenuItem = new JMenuItem(),
		iMenuActionBuildJMenuItem = new JMenuItem(),
		iMenuHelpTopicsJMenuItem = new JMenuItem(),
		iMenuHelpAboutJMenuItem = new JMenuItem();

	private JPanel
		iProjectDetailsJPanel = new JPanel();

	private TitledBorder
		iProjectDetailsTitledBorder;

 	private JLabel
		iProjectNameJLabel = new JLabel();

	/**
	 * The path field cannot be typed into: it is disabled and read-only. It changes only when a
	 * writable, space-free directory is picked with the browser button.
	 */
	JTextField
		iProjectPathJTextField = new JTextField(),
		iProjectNameJTextField = new JTextField();

	private JButton
		iProjectPathJButton = new JButton();

	private JLabel
		iProjectPathJLabel = new JLabel();

	private JPanel
		iMakefilePlatformsJPanel = new JPanel();

	private TitledBorder
		iMakefilePlatformsTitledBorder;

 	/**
 	 * Their states are pushed to the engine on each focus loss. finished() reads them again to
 	 * decide which product paths to list.
 	 */
 	JCheckBox
		iCommandLineJCheckBox = new JCheckBox(),
		iVisualCJCheckBox = new JCheckBox(),
		iHostEPOCDeviceJCheckBox = new JCheckBox();

	private TitledBorder
		iUIDsTitledBorder;
		
	JTextField
		iGUIUIDJTextField = new JTextField();

	private JLabel
		iGUIUIDJLabel = new JLabel();

	private JPanel
		iUIDsJPanel = new JPanel();

	JTextField
		iEngineUIDJTextField = new JTextField();

 	private GridLayout
		gridLayout2 = new GridLayout();

 	private GridBagLayout
		gridBagLayout1 = new GridBagLayout();

 	private GridBagLayout
		gridBagLayout2 = new GridBagLayout();

 	private GridBagLayout
		gridBagLayout3 = new GridBagLayout();

 	private GridBagLayout 
		gridBagLayout4 = new GridBagLayout();

	/**
	 * Directory chooser for the project path. finished() also reads its selected path to get the
	 * drive for the makefile root.
	 */
	CPathBrowser
		iPathBrowser;

	private CAboutBox
		iAboutBox = new CAboutBox(this);

	/**
	 * Receives every value the form pushes and does the validation, project creation and build. It
	 * is created in the constructor from the jar file name.
	 */
	CEngine 
		iMeadEngine;

   /**
    * Stays null if the jar URL cannot be formed; jbInit builds the help set from this value.
    */
   private URL
   	iMeadHelpSetURL;
    
	private HelpSet
		iMeadHelpSet;

	private CCustomDefaultHelpBroker 
		iMeadHelpBroker;

	/**
	 * Set in the constructor to this class's loader and passed to the HelpSet constructor together
	 * with the URL.
	 */
	private ClassLoader
		iClassLoader = null;

	/**
	 * The jar path up to and including its first separator, upper-cased. It serves as the browser
	 * root, the default project path and the engine's initial path.
	 */
	private String
		iInstallDrive;
        
   /**
    * Tooltip of the menu that is currently open. Item mouseExited handlers put it back in the
    * status bar after showing their own tooltip.
    */
   private String    
      iMenuToolTip = null;

   /**
    * When this runs, the field initialisers have already created every control and the about box.
    * The jarfile system property must be set, because its value is used straight away.
    */
   public CGUIFrontEnd()
      {
		// enable window event processing
	   	enableEvents(AWTEvent.WINDOW_EVENT_MASK);
	   
		// get installation dependent data
		String jarFileName = System.getProperty(KJarFileKey);
		// The engine is created before jbInit runs, so the default path and platform written there
		// have a target.
		iMeadEngine = new CEngine(jarFileName);
		// For example, "c:\mead\mead.jar" gives "C:\". If the value has no separator, indexOf
		// returns -1 and the result is the empty string.
		iInstallDrive = jarFileName.substring(0,jarFileName.indexOf(File.separator)+1).toUpperCase();
		// The install drive is both the starting folder and the only root entry handed to the
		// browser.
		iPathBrowser = new CPathBrowser(
				this, 
				"Select Project Path", 
				new File(iInstallDrive),
				new File[] {
					new File(iInstallDrive)
				});
		
		// build url with jar filename to the helpset
		try
		{
			iClassLoader = CGUIFrontEnd.class.getClassLoader();

			// Gives a URL into the jar, such as
			// jar:file:/C:/mead/mead.jar!/com/galrara/sdk/mead/help/mead.hs. File.toURI supplies
			// the file: scheme and the escaped path.
			iMeadHelpSetURL = new URL("jar:" + new File(jarFileName).toURI() + KMeadHelpSetLocation);			
		}
		catch (MalformedURLException ex)
		{
			// The URL field stays null and startup carries on without it.
			System.out.println("Failure to create meadHelpSet.hs URL");
		}

		// log installation dependent data
		System.out.println("Installation dependent data......\n");
		System.out.println("\tInstall Drive       - " + iInstallDrive);
		System.out.println("\tPath to Jar         - " + jarFileName);
		System.out.println("\tURL to helpset file - " + iMeadHelpSetURL + "\n");
		// EPOCROOT is only logged here; finished() reads the property again when it builds the
		// makefile root path.
		System.out.println("EPOCROOT              - " + System.getProperty(KEpocRootKey));
		
		// Note: jbInit() is where the help system is initialised
        try  
			{
			// initialise the GUI
			jbInit(); 
			}
		catch (Exception ex) 
			{
			// A failure inside jbInit is printed and the constructor still returns, so the frame
			// may be only partly set up.
			ex.printStackTrace();
			}
        }

	/**
	 * Called by both the Build button and Action > Build. It brings the engine in line with the
	 * form, then hands validation, project creation and the build to a SwingWorker, which leaves
	 * the event thread free to repaint and show dialogs.
	 */
	private void build()
		{
		// A menu choice moves no focus, so every field's value is pushed to the engine here.
		FocusEvent lost = new FocusEvent(iStatusBarJLabel, FocusEvent.FOCUS_LOST);
		// The synthetic event is not temporary, so the UID handlers do not return early and still
		// zero-pad and store their values. Each handler reads its own control directly and ignores
		// the event's source.
		iProjectNameJTextField_focusLost(lost);
		iVisualCJCheckBox_focusLost(lost);
		iCommandLineJCheckBox_focusLost(lost);
		iHostEPOCDeviceJCheckBox_focusLost(lost);
		iEngineUIDJTextField_focusLost(lost);
		iGUIUIDJTextField_focusLost(lost);
		iMenuBuilderProjectJCheckBox_focusLost(lost);
		// validation and IO are performed outside the event dispatch thread
	    ((SwingWorker) new SwingWorker()
			{
         // Set on every early return from construct(). finished() uses it to choose between
         // restoring focus and reporting success.
         private boolean abort = false;
        
         // Reassigned before each validation or build step, so that after a failure finished() can
         // give focus to the control the user has to correct.
         private JComponent
          	returnFocusComponent = null;
          
			// Runs aCall on the event thread and waits for it. construct() runs on a worker
			// thread, so its status texts, dialogs and control changes all go through here.
			private void onEventThread(Runnable aCall)
				{
				try
					{
					// invokeAndWait blocks the worker until the runnable has finished, so a result
					// such as the confirmation answer is ready when it returns. Any exception it
					// throws is rethrown unchecked and ends construct().
					SwingUtilities.invokeAndWait(aCall);
					}
				catch (Exception ex)
					{
					throw new RuntimeException(ex);
					}
				}

			// Runs the validation sequence and then the build. Every path returns null, so the
			// result is unused; the outcome travels through abort and returnFocusComponent.
			public Object construct()
				{
				onEventThread(new Runnable()
					{
					public void run()
						{
						// processing begins
						iStatusBarJLabel.setText(KStatusBarValidating);
						}
					});
				
				try 
					{
					// validate GUI entered data
					returnFocusComponent=iProjectNameJTextField;
					// The order is fixed: name, platforms, engine UID, GUI UID, distinctness,
					// path. The first call that throws ends the sequence, and returnFocusComponent
					// still holds the control assigned just before it.
					iMeadEngine.validateProjectName();

					returnFocusComponent=iVisualCJCheckBox;
					iMeadEngine.validateMakefilePlatforms();

					returnFocusComponent=iEngineUIDJTextField;
					iMeadEngine.validateEngineUID();
					
					returnFocusComponent=iGUIUIDJTextField;
					iMeadEngine.validateGUIUID();

					// No new focus target is assigned here, so a clash between the two UIDs sends
					// focus back to the GUI UID field.
					iMeadEngine.validateUIDsDistinct();
					
					// Path problems send focus to the name field, because the disabled path field
					// cannot take focus itself.
					returnFocusComponent=iProjectNameJTextField;
					iMeadEngine.validateProjectPath();
					}
				catch (CDataValidationException ex)
					{
					// Because invokeAndWait waits for the modal error dialog to close, abort is
					// set only after the user has dismissed it.
					onEventThread(new Runnable()
						{
						public void run()
							{
							// processing complete, undesirable outcome
							iStatusBarJLabel.setText(KStatusBarError);

							// display the error message
							errorDialog("Build", ex.getMessage());
							}
						});

					// abort processing if data or file validation fails
					abort = true;
					return null;
					}
				catch (CProjectExistsException ex)
					{
					// The one-element array lets the runnable pass the answer back, since an
					// anonymous class cannot assign a local variable. invokeAndWait ensures the
					// answer is written before it is read.
					final boolean[] confirmed = new boolean[1];
					onEventThread(new Runnable()
						{
						public void run()
							{
							// confirm overwriting the existing project
							confirmed[0] = confirmationDialog("Build",ex.getMessage()
									+ "\nAny files and folders present will be deleted.\n"
									+ "Do you wish to continue?"
							);
							}
						});
					// If the user confirms, the build goes ahead over the existing project. Any
					// validation calls after the one that threw are skipped in that case.
					if (!confirmed[0])
						{
						// exit build
						abort = true;
						return null;			
						}
					}
				
				// The controls are disabled only once validation has passed, so every failure path
				// above leaves the form enabled.
				onEventThread(new Runnable()
					{
					public void run()
						{
						// validated GUI entered data ok
						iStatusBarJLabel.setText(KStatusBarProcessing);

						// disable GUI controls
						setGUIState(false);
						}
					});
				
				// build project
				try 
					{
					// return focus to the build button in case of failure
					returnFocusComponent=iBuildJButton;
					
					// create the file and directory structure
					iMeadEngine.createProjectStructure();
	
					// build the project
					iMeadEngine.build();
					}
				catch (CProjectCreateException ex)
					{
					// The message joins the path text and the name to point at the project folder.
					// Because the path text ends in a separator, "C:\Work\" and "Hello" give
					// "C:\Work\Hello".
					onEventThread(new Runnable()
						{
						public void run()
							{
							// processing complete, undesirable outcome
							iStatusBarJLabel.setText(KStatusBarError);

							// display the error message
							errorDialog("Build", ex.getMessage()
								+ "\n" 
								+ "Check that '" 
								+ iProjectPathJTextField.getText()
								+ iProjectNameJTextField.getText()
								+ "'\n"
								+ "and its sub-directories are not in use.");
							}
						});

					// abort processing if project creation fails
					abort = true;
					return null;
					}
				catch (CSourceCreateException ex)
					{
					// The engine's message is shown unchanged. finished() later returns focus to
					// the Build button, which was assigned just before createProjectStructure.
					onEventThread(new Runnable()
						{
						public void run()
							{
							// processing complete, undesirable outcome
							iStatusBarJLabel.setText(KStatusBarError);

							// display the error message
							errorDialog("Build", ex.getMessage());
							}
						});

					// abort processing if source creation fails
					abort = true;
					return null;
					}
				catch (CToolExecutionException ex)
					{
					// Handled like a source failure: error text, then abort, so focus goes back to
					// the Build button.
					onEventThread(new Runnable()
						{
						public void run()
							{
							// processing complete, undesirable outcome
							iStatusBarJLabel.setText(KStatusBarError);

							// display the error message
							errorDialog("Build", ex.getMessage());
							}
						});

					// abort processing if tool execution fails
					abort = true;
					return null;
					}

				// Normal completion leaves abort false, so finished() shows the summary of
				// generated paths.
				return null;
				}

			// build -> thread post amble
			public void finished()
				{
				// re-enable GUI controls
				setGUIState(true);	

				// build fail ?
				if (abort == true)
					{
					// return focus to appropriate control for editing
					returnFocusComponent.requestFocus();
					
					// status bar --> Ready
				   iStatusBarJLabel.setText(KStatusBarReady);
					}
				else
					{
					// processing complete, desirable outcome
			   		iStatusBarJLabel.setText(KStatusBarComplete);
		            	
					// Worked example for the summary paths: path text "C:\Work\", browser path
					// "C:\Work", EPOCROOT "\" and name "Hello" give the makefile root
					// "C:\EPOC32\BUILD\Work\Hello\...".
					String projectName = iProjectNameJTextField.getText();
					String fullPath = iProjectPathJTextField.getText();
					// Drops the drive letter and colon, if any, e.g. "C:\Work\" gives "\Work\".
					// Because the text always ends with a separator, subPath starts and ends
					// with one.
					String subPath = fullPath.substring(fullPath.indexOf(File.separator));
					String epocRoot = System.getProperty(KEpocRootKey);
					// The drive comes from the browser's selected path, not from the text field.
					String projectDir = iPathBrowser.getSelectedPath().getPath();
					// Keeps the text before the first separator, so "C:\Work" gives "C:". The
					// separator that follows the drive in the makefile root must come from
					// EPOCROOT.
					String drive = projectDir.substring(0, projectDir.indexOf(File.separator));
      		
					// build paths to the generic makefile and the product
					String genericMakefiles = drive
						+ epocRoot
				   	+ "EPOC32" + File.separator 
				   	+ "BUILD" + subPath
				   	+ projectName + File.separator
				   	+ "...";      		

					// Product paths start with "..." and so stay relative. For name "Hello" they
					// read "...\GUI\Hello\" and "...\ENGINE\Helloeng\".
					String products = "..." + File.separator
						+ "GUI" + File.separator
						+ projectName + File.separator;			

					String engineProducts = "..." + File.separator
						+ "ENGINE" + File.separator
						+ projectName + "eng" + File.separator;			
      		
					// One section is added for each selected platform checkbox, and each section
					// lists a GUI product and an engine product. With no platform selected, only
					// the makefile root is shown.
					StringBuffer buildr = new StringBuffer();
		  			
					buildr.append("Build Process Complete.\n");
					buildr.append("Generic Makefile Root  : \n    "
						+ genericMakefiles
						+ "\n");
					
					// Visual C++ lists workspace files under WINS, for example
					// "...\GUI\Hello\WINS\Hello.dsw (.dsp)" and the matching "Helloeng.dsw" entry.
					if (iVisualCJCheckBox.isSelected())
						{
						buildr.append("Visual C++ Project Workspace : \n    "
							+ products
							+ "WINS" + File.separator
							+ projectName 
							+ ".dsw (.dsp)\n    "
							+ engineProducts
							+ "WINS" + File.separator
							+ projectName 
							+ "eng.dsw (.dsp)\n");
						}
					
					// Command line products also sit under WINS, but with a .wins suffix.
					if (iCommandLineJCheckBox.isSelected())
						{
						buildr.append("Command Line : \n    "
							+ products
							+ "WINS" + File.separator
							+ projectName 
							+ ".wins\n    "
							+ engineProducts
							+ "WINS" + File.separator
							+ projectName 
							+ "eng.wins\n");
						}
					
					// Device products sit under ARMI with an .armi suffix, for the GUI and the
					// engine alike.
					if (iHostEPOCDeviceJCheckBox.isSelected())
						{
						buildr.append("Host EPOC Device : \n    "
							+ products
							+ "ARMI" + File.separator
							+ projectName 
							+ ".armi\n    "
							+ engineProducts
							+ "ARMI" + File.separator
							+ projectName 
							+ "eng.armi\n");
						}

					// notify user of success
					messageDialog("Build", buildr.toString());

					// re-enable GUI controls
					setGUIState(true);	
	
					// status bar --> Ready
					iStatusBarJLabel.setText(KStatusBarReady);
					
					// return focus to the exit button 
					iExitJButton.requestFocus();
				    }
				}
		  }).start();
		}

	/**
	 * Shows a modal OK/Cancel warning owned by this frame. It returns true only for OK, so both
	 * Cancel and closing the dialog give false. Callers on the worker thread reach it through
	 * onEventThread.
	 */
	final boolean confirmationDialog(
		String title,
		String message
	)
		{
		int result;

		result = javax.swing.JOptionPane.showConfirmDialog(
			this, 
			message,
			title,
			JOptionPane.OK_CANCEL_OPTION,
			JOptionPane.WARNING_MESSAGE);
		
		if (result==JOptionPane.OK_OPTION)
			{
			return true;
			}
		else
			{
			return false;
			}
		}

	/**
	 * Shows a modal error dialog owned by this frame and returns once the user dismisses it.
	 */
	final void errorDialog(
		String title,
		String message
	)
		{
		JOptionPane.showMessageDialog(
			this,
			message,
			title,
			JOptionPane.ERROR_MESSAGE);
		}

	/**
	 * Ends the JVM with status 0 at once, with no confirmation; the Exit button handler does the
	 * same.
	 */
	public void fileExit_actionPerformed(ActionEvent e)
		{
		System.exit(0);
		}

	public void helpAbout_actionPerformed(ActionEvent e)
		{
		// Centres the dialog over the frame. For example, a 600x400 frame at (100,50) and a
		// 300x200 dialog give (250,150).
		Dimension dlgSize = iAboutBox.getPreferredSize();
		Dimension frmSize = getSize();
		Point loc = getLocation();
		iAboutBox.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
		// Modal, so this handler waits until the about box is closed.
		iAboutBox.setModal(true);
		iAboutBox.show();
		}

	void iBuildJButton_actionPerformed(ActionEvent e)
		{
		build();
		}

	void iCommandLineJCheckBox_focusLost(FocusEvent e)
		{
		// The checkbox handlers push their state on every focus loss, temporary or not, whereas
		// the UID handlers skip temporary ones.
		iMeadEngine.setCommandLinePlatform(iCommandLineJCheckBox.isSelected());
		}

	/**
	 * Normalises the text, stores it in the engine and writes it back to the field; whether the
	 * UID is valid is checked only in build().
	 */
	void iEngineUIDJTextField_focusLost(FocusEvent e)
		{
		// ignore temporary focus changes
		if ( e.isTemporary() ) 
			{
			return;
			}
		
		String uid = iEngineUIDJTextField.getText();
		
		// mutate hex values as necessary
		if ( uid.startsWith(KHexPrefix) || ( uid.startsWith(KHexPrefix.toUpperCase()) )  )
			{
			// Only text starting with 0x or 0X is padded. Any other text reaches the engine
			// exactly as typed.
			uid = zeroPadHexValue(uid);
			}

		// record
		iMeadEngine.setEngineUID(uid);

		// display the UID in the format that will be used through the engine
		iEngineUIDJTextField.setText(uid);

		// UID validation is deferred until build
		}

	void iExitJButton_actionPerformed(ActionEvent e)
		{
		System.exit(0);
		}

	/**
	 * Normalised the same way as the engine UID: "0X1f" becomes "0X0000001f", keeping the case of
	 * both the prefix and the digits.
	 */
	void iGUIUIDJTextField_focusLost(FocusEvent e)
		{
		// ignore temporary focus changes
		if ( e.isTemporary() ) 
			{
			return;
			}
		
		String uid = iGUIUIDJTextField.getText();

		// mutate hex values as necessary
		if ( uid.startsWith(KHexPrefix) || ( uid.startsWith(KHexPrefix.toUpperCase()) )  )
			{
			uid = zeroPadHexValue(uid);
			}

		iMeadEngine.setGUIUID(uid);

		// display the UID in the format that will be used through the engine
		iGUIUIDJTextField.setText(uid);

		// UID validation is deferred until build
		}

	void iHostEPOCDeviceJCheckBox_focusLost(FocusEvent e)
		{
		iMeadEngine.setHostEPOCDevicePlatform(iHostEPOCDeviceJCheckBox.isSelected());
		}

	void iMenuActionBuildJMenuItem_actionPerformed(ActionEvent e)
		{
		build();
		}

	void iMenuActionBuildJMenuItem_mouseEntered(MouseEvent e)
		{
		// The item's own tooltip replaces the menu tooltip while the pointer is over it.
		iStatusBarJLabel.setText(KActionBuildTooltip);
		}

	void iMenuActionBuildJMenuItem_mouseExited(MouseEvent e)
		{
		// Restores the tooltip of the menu that is open, recorded when that menu was selected.
		iStatusBarJLabel.setText(iMenuToolTip);
		}

	void iMenuActionJMenu_menuDeselected(MenuEvent e)
		{
		// Closing a menu returns the status bar to Ready, whatever text it was showing.
		iStatusBarJLabel.setText(KStatusBarReady);
		}

	void iMenuActionJMenu_menuSelected(MenuEvent e)
		{
		// Recorded so that item mouseExited handlers can restore it.
		iMenuToolTip = KActionTooltip;
		iStatusBarJLabel.setText(iMenuToolTip);
		}

	void iMenuBuilderProjectJCheckBox_focusLost(FocusEvent e)
		{
		iMeadEngine.setMenuBuilderProject(iMenuBuilderProjectJCheckBox.isSelected());
		}

	void iMenuFileExitJMenuItem_mouseEntered(MouseEvent e)
		{
		// Shown while the pointer is over File > Exit.
		iStatusBarJLabel.setText(KFileExitTooltip);
		}

	void iMenuFileExitJMenuItem_mouseExited(MouseEvent e)
		{
		iStatusBarJLabel.setText(iMenuToolTip);
		}

	void iMenuFileJMenu_menuDeselected(MenuEvent e)
		{
		iStatusBarJLabel.setText(KStatusBarReady);
		}

	void iMenuFileJMenu_menuSelected(MenuEvent e)
		{
		// Each menuSelected handler records its own menu's tooltip before showing it.
		iMenuToolTip = KFileTooltip;
		iStatusBarJLabel.setText(iMenuToolTip);
		}

	void iMenuHelpAboutJMenuItem_mouseEntered(MouseEvent e)
		{
		iStatusBarJLabel.setText(KHelpAboutTooltip);
		}

	void iMenuHelpAboutJMenuItem_mouseExited(MouseEvent e)
		{
		iStatusBarJLabel.setText(iMenuToolTip);
		}

	void iMenuHelpJMenu_menuDeselected(MenuEvent e)
		{
		iStatusBarJLabel.setText(KStatusBarReady);
		}

	void iMenuHelpJMenu_menuSelected(MenuEvent e)
		{
		iMenuToolTip = KHelpTooltip;
		iStatusBarJLabel.setText(iMenuToolTip);
		}

	void iMenuHelpTopicsJMenuItem_mouseEntered(MouseEvent e)
		{
		// Shown while the pointer is over Help Topics, which the help broker opens.
		iStatusBarJLabel.setText(KHelpHelpTooltip);
		}

	void iMenuHelpTopicsJMenuItem_mouseExited(MouseEvent e)
		{
		iStatusBarJLabel.setText(iMenuToolTip);
		}

	void iProjectNameJTextField_focusLost(FocusEvent e)
		{
		// The raw text is pushed without trimming; it is checked only during the build.
		iMeadEngine.setProjectName(iProjectNameJTextField.getText());
		}

	/**
	 * Opens the browser at the current path. On approval it adds a trailing separator, checks that
	 * the folder is writable and has no spaces, then stores it in the field and the engine. A
	 * rejected choice shows an error and reopens the browser by calling this method again with a
	 * null event, so the loop ends only on a valid choice or a cancel.
	 */
	void iProjectPathJButton_actionPerformed(ActionEvent e)
		{
		// set the current directory to that of the selected project path
		iPathBrowser.setSelectedPath(new File(iProjectPathJTextField.getText()));

  		// display and wait for the modal dialog to close, 0 means approved
		if ( iPathBrowser.showDialogWhenReady() == 0) 
			{
			// ready to proceed
			String path = iPathBrowser.getSelectedPath().getPath();

			// normalise the path
			if ( ! path.endsWith(File.separator) ) 
				{
				// For example, "C:\Work" becomes "C:\Work\". finished() relies on this trailing
				// separator when it cuts out the sub path.
				path = path + File.separator;
				}
			
			// ensure path is write enabled
			if (! (new File(path)).canWrite() )
				{
				// failure
		 		iStatusBarJLabel.setText(KStatusBarError);

				// display error message
				errorDialog("Project Path", "The selected path is write protected.");

				// revert back
		 		iStatusBarJLabel.setText(KStatusBarReady);
				
				// prompt for another selection
				iProjectPathJButton_actionPerformed(null);
				return;
				}
			
			// ensure path does not contain a space
			if ( path.indexOf(" ") != -1 ) 
				{
				// failure
		   	iStatusBarJLabel.setText(KStatusBarError);

				// display error message
				errorDialog("Project Path", "Command line build tools require that\n"
					+ "the Project Path does not contain spaces.");

				// revert back
				iStatusBarJLabel.setText(KStatusBarReady);
				
				// prompt for another selection
				iProjectPathJButton_actionPerformed(null);
				return;
				}

			// success
			iProjectPathJTextField.setText(path);
			// The engine receives the normalised path, read back from the field.
			iMeadEngine.setProjectPath(iProjectPathJTextField.getText());
			}
		}

	void iVisualCJCheckBox_focusLost(FocusEvent e)
		{
		iMeadEngine.setVisualCPlatform(iVisualCJCheckBox.isSelected());
		}

	/**
	 * Sets sizes, labels, mnemonics and listeners first, then the grid layout, then JavaHelp. The
	 * default path and platform come last and are written both to the controls and to the engine,
	 * because no focus event will carry them there.
	 */
	private void jbInit()
		{
		iProjectNameJTextField.setMinimumSize(new Dimension(4, 26));
		iProjectNameJTextField.setPreferredSize(new Dimension(4, 26));
		iProjectPathJTextField.setMinimumSize(new Dimension(4, 26));
		iProjectPathJTextField.setPreferredSize(new Dimension(4, 26));
		iMenuBuilderProjectJCheckBox.setMnemonic(KeyEvent.VK_M);
		iMenuBuilderProjectJCheckBox.setText("Menu Builder Compliant Project");
		// Focus adapters forward each focus loss to the handler that copies the control's value
		// into the engine.
		iMenuBuilderProjectJCheckBox.addFocusListener(new CGUIFrontEnd_iMenuBuilderProjectJCheckBox_focusAdapter(this));
		getContentPane().add(iMainContentPanel);
		setIconImage(iWindowIcon.getImage());
		getContentPane().setLayout(gridLayout2);
		setTitle("MEAD - Minimal EPOC Application Developer");
		setJMenuBar(iMenuJMenuBar);
		iStatusBarJLabel.setBorder(BorderFactory.createLoweredBevelBorder());
		iStatusBarJLabel.setText(KStatusBarReady);
		iExitJButton.setMaximumSize(new Dimension(63, 27));
		iExitJButton.setMinimumSize(new Dimension(63, 27));
		iExitJButton.setPreferredSize(new Dimension(63, 27));
		iExitJButton.setMnemonic(KeyEvent.VK_X);
		iExitJButton.setText("Exit");
		iBuildJButton.setMnemonic(KeyEvent.VK_B);
		iBuildJButton.setText("Build");
		iMenuFileJMenu.setMnemonic('F');
		iMenuFileJMenu.setText("File");
		iMenuFileExitJMenuItem.setMnemonic('X');
		iMenuFileExitJMenuItem.setText("Exit");
		iMenuFileExitJMenuItem.addActionListener(new CGUIFrontEnd_iMenuFileExitJMenuItem_ActionAdapter(this));
		iMenuHelpJMenu.setMnemonic('H');
		iMenuHelpJMenu.setText("Help");
		iMenuActionJMenu.setMnemonic('A');
		iMenuActionJMenu.setText("Action");
		iMenuActionBuildJMenuItem.setMnemonic('B');
		iMenuActionBuildJMenuItem.setText("Build");
		iMenuHelpTopicsJMenuItem.setMnemonic('H');
		iMenuHelpTopicsJMenuItem.setText("Help Topics");
		iMenuHelpAboutJMenuItem.setMnemonic('A');
		iMenuHelpAboutJMenuItem.setText("About...");
		iMenuActionBuildJMenuItem.addActionListener(new CGUIFrontEnd_iMenuActionBuildJMenuItem_actionAdapter(this));
		iMenuFileJMenu.addMenuListener(new CGUIFrontEnd_iMenuFileJMenu_menuAdapter(this));
		iMenuActionJMenu.addMenuListener(new CGUIFrontEnd_iMenuActionJMenu_menuAdapter(this));
		iMenuHelpJMenu.addMenuListener(new CGUIFrontEnd_iMenuHelpJMenu_menuAdapter(this));
		// Mouse adapters on the menu items drive the item tooltips shown in the status bar.
		iMenuFileExitJMenuItem.addMouseListener(new CGUIFrontEnd_iMenuFileExitJMenuItem_mouseAdapter(this));
		iMenuActionBuildJMenuItem.addMouseListener(new CGUIFrontEnd_iMenuActionBuildJMenuItem_mouseAdapter(this));
		iMenuHelpTopicsJMenuItem.addMouseListener(new CGUIFrontEnd_iMenuHelpTopicsJMenuItem_mouseAdapter(this));
		iMenuHelpAboutJMenuItem.addMouseListener(new CGUIFrontEnd_iMenuHelpAboutJMenuItem_mouseAdapter(this));
		iMenuHelpAboutJMenuItem.addActionListener(new CGUIFrontEnd_iMenuHelpAboutJMenuItem_ActionAdapter(this));
		iMenuFileJMenu.add(iMenuFileExitJMenuItem);
		iMenuHelpJMenu.add(iMenuHelpTopicsJMenuItem);
		iMenuHelpJMenu.add(iMenuHelpAboutJMenuItem);
		iMenuJMenuBar.add(iMenuFileJMenu);
		iMenuJMenuBar.add(iMenuActionJMenu);
		iMenuJMenuBar.add(iMenuHelpJMenu);
		iMenuActionJMenu.add(iMenuActionBuildJMenuItem);
		iMainContentPanel.setLayout(gridBagLayout4);
		iProjectDetailsTitledBorder = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(134, 134, 134)), "Project Details");
		iProjectDetailsJPanel.setLayout(gridBagLayout1);
		iProjectDetailsJPanel.setBorder(iProjectDetailsTitledBorder);
		iProjectNameJTextField.addFocusListener(new CGUIFrontEnd_iProjectNameJTextField_focusAdapter(this));
		// The path field is disabled and read-only. Black disabled text keeps it readable, and
		// setGUIState switches it to dark grey during a build.
		iProjectPathJTextField.setBackground(Color.lightGray);
		iProjectPathJTextField.setEnabled(false);
		iProjectPathJTextField.setForeground(Color.lightGray);
		iProjectPathJTextField.setDisabledTextColor(Color.black);
		iProjectPathJTextField.setEditable(false);
		iProjectNameJLabel.setText("Project/Application Name");
		iProjectPathJButton.addActionListener(new CGUIFrontEnd_iProjectPathJButton_actionAdapter(this));
		iProjectPathJButton.setToolTipText("Project Path directory browser.");
		iProjectPathJButton.setText("...");
		iProjectPathJLabel.setText("Project Path");
		iMakefilePlatformsTitledBorder = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(134, 134, 134)), "Makefile Platforms");
		iMakefilePlatformsJPanel.setBorder(iMakefilePlatformsTitledBorder);
		iMakefilePlatformsJPanel.setLayout(gridBagLayout2);
		iVisualCJCheckBox.addFocusListener(new CGUIFrontEnd_iVisualCJCheckBox_focusAdapter(this));
		iCommandLineJCheckBox.addFocusListener(new CGUIFrontEnd_iCommandLineJCheckBox_focusAdapter(this));
		iHostEPOCDeviceJCheckBox.addFocusListener(new CGUIFrontEnd_iHostEPOCDeviceJCheckBox_focusAdapter(this));
		iHostEPOCDeviceJCheckBox.setMnemonic(KeyEvent.VK_E);
		iHostEPOCDeviceJCheckBox.setText("Host EPOC Device");
		iCommandLineJCheckBox.setMnemonic(KeyEvent.VK_C);
		iCommandLineJCheckBox.setText("Command Line");
		iVisualCJCheckBox.setMnemonic(KeyEvent.VK_V);
		iVisualCJCheckBox.setText("Visual C++ Project Workspace");
		iUIDsTitledBorder = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(134, 134, 134)), "UIDs");
		iEngineUIDJTextField.addFocusListener(new CGUIFrontEnd_iEngineUIDJTextField_focusAdapter(this));
		iGUIUIDJTextField.addFocusListener(new CGUIFrontEnd_iGUIUIDJTextField_focusAdapter(this));
		iBuildJButton.addActionListener(new CGUIFrontEnd_iBuildJButton_actionAdapter(this));
		iExitJButton.addActionListener(new CGUIFrontEnd_iExitJButton_actionAdapter(this));
		iEngineUIDJLabel.setText("Engine");
		iEngineUIDJTextField.setFont(new Font("Monospaced", Font.PLAIN, 16));
		iGUIUIDJLabel.setText("GUI");
		iUIDsJPanel.setBorder(iUIDsTitledBorder);
		iUIDsJPanel.setLayout(gridBagLayout3);
		iGUIUIDJTextField.setFont(new Font("Monospaced", Font.PLAIN, 16));
		// Main grid: project details at (0,0), platforms at (1,0) spanning two columns, UIDs
		// across row 1, the Menu Builder checkbox and both buttons in row 2, and the status bar
		// across row 3.
		iMainContentPanel.add(iProjectDetailsJPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
				,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(10, -1, 0, 0), 0, 0));
		iProjectDetailsJPanel.add(iProjectNameJTextField, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(7, 11, 0, 0), 0, 0));
		iProjectDetailsJPanel.add(iProjectNameJLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(18, 11, 0, 87), 3, 0));
		iProjectDetailsJPanel.add(iProjectPathJLabel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(20, 11, 0, 158), 4, 0));
		iProjectDetailsJPanel.add(iProjectPathJTextField, new GridBagConstraints(0, 3, 1, 1, 1.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(7, 11, 24, 0), 0, 0));
		// The browse button sits to the right of the path field, in column 1 of the same row.
		iProjectDetailsJPanel.add(iProjectPathJButton, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0
				,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(6, 12, 24, 11), -11, 0));
		iMainContentPanel.add(iMakefilePlatformsJPanel, new GridBagConstraints(1, 0, 2, 1, 1.0, 1.0
				,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(10, 9, 0, 0), 5, 0));
		iMakefilePlatformsJPanel.add(iVisualCJCheckBox, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
				,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(29, 7, 0, 7), -1, 4));
		iMakefilePlatformsJPanel.add(iCommandLineJCheckBox, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
				,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(6, 7, 0, 88), -2, 4));
		iMakefilePlatformsJPanel.add(iHostEPOCDeviceJCheckBox, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
				,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(6, 7, 33, 70), -1, 4));
		iMainContentPanel.add(iStatusBarJLabel, new GridBagConstraints(0, 3, 3, 1, 0.0, 0.0
				,GridBagConstraints.SOUTH, GridBagConstraints.BOTH, new Insets(25, 0, 0, 0), 0, 0));
		iMainContentPanel.add(iUIDsJPanel, new GridBagConstraints(0, 1, 3, 1, 1.0, 1.0
				,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(22, -1, 0, 0), 10, 0));
		iUIDsJPanel.add(iEngineUIDJLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 11, 0, 178), 2, 0));
		iUIDsJPanel.add(iEngineUIDJTextField, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL
				,new Insets(8, 11, 34, 0), 0, 0));
		iUIDsJPanel.add(iGUIUIDJLabel, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 53, 0, 207), 3, 0));
		iUIDsJPanel.add(iGUIUIDJTextField, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL
				,new Insets(8, 53, 34, 12), 0, 0));
		// Exit and Build share cell (2,2), both anchored east. Build's right inset of 74 equals
		// Exit's 63-pixel width plus its 7- and 4-pixel side insets, so Build lands just to the
		// left of Exit.
		iMainContentPanel.add(iExitJButton, new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0
				,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(20, 7, 0, 4), 0, 0));
		iMainContentPanel.add(iBuildJButton, new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0
				,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(20, 5, 0, 74), 0, 0));
		iMainContentPanel.add(iMenuBuilderProjectJCheckBox, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(18, 4, 0, 0), 0, 0));
		
		// If the help set cannot be loaded, the error is printed and neither the help key nor Help
		// Topics gets help. The defaults below are still applied.
		try
			{
			// load the help set from the MEAD jarfile
			iMeadHelpSet = new HelpSet(iClassLoader, iMeadHelpSetURL);
	
			// create a broker with associated history and favourites support
			iMeadHelpBroker = new CCustomDefaultHelpBroker(iMeadHelpSet);
			// The help browser window uses the same application icon as the frame.
			iMeadHelpBroker.setBrowserIcon(new ImageIcon(getClass().getResource(KApplicationIcon)));

			// associate the help system with the help key and the help topics menu item
         ((DefaultHelpBroker) iMeadHelpBroker).enableHelpKey(getRootPane(), KJavaHelpIDOverview, null);
			((DefaultHelpBroker) iMeadHelpBroker).enableHelpOnButton(iMenuHelpTopicsJMenuItem, KJavaHelpIDOverview, null);
			}
		catch (HelpSetException ex)
			{
			System.out.println("Error creating JavaHelp objects : " + ex.getMessage());
			}

		// assign the default project path and platform selection
		iProjectPathJTextField.setText(iInstallDrive);
		// Visual C++ is selected by default and, like the install drive path, is pushed straight
		// to the engine.
		iVisualCJCheckBox.setSelected(true);

		iMeadEngine.setProjectPath(iInstallDrive);
		iMeadEngine.setVisualCPlatform(iVisualCJCheckBox.isSelected());
		}

	/**
	 * Used for the build summary. It is modal, so finished() continues only after the user closes
	 * it.
	 */
	final void messageDialog(
		String title,
		String message
	)
		{
		JOptionPane.showMessageDialog(
			this,
			message,
			title,
			JOptionPane.INFORMATION_MESSAGE);
		}

	// exit on close unless closing is currently blocked
	protected void processWindowEvent(WindowEvent e)
		{
		// The superclass applies the default close operation first. While a build has closing
		// blocked this handler returns; otherwise the JVM exits.
		super.processWindowEvent(e);
		if (e.getID() == WindowEvent.WINDOW_CLOSING)
			{
			if(this.getDefaultCloseOperation()==JFrame.DO_NOTHING_ON_CLOSE)
				return;
			System.exit(0);
			}
		}

	// enable or disable the GUI controls
	final void setGUIState(boolean enable)
		{
		// Focus moves to the status bar before anything is disabled, so that no disabled control
		// keeps it. The control that gives up focus runs its focus-lost handler.
		if ( ! enable )
			{
			// ensure the status bar has focus to avoid various focus side effect problems
			iStatusBarJLabel.grabFocus();
			}
		
		// manipulate the state of the GUI components
		iProjectNameJTextField.setEnabled(enable);
		// disable the directory browser
		iProjectPathJButton.setEnabled(enable);
		iVisualCJCheckBox.setEnabled(enable);
		iCommandLineJCheckBox.setEnabled(enable);
		iHostEPOCDeviceJCheckBox.setEnabled(enable);
		iEngineUIDJTextField.setEnabled(enable);
		iGUIUIDJTextField.setEnabled(enable);
		iExitJButton.setEnabled(enable);
		iBuildJButton.setEnabled(enable);

		// Menus are disabled as well, so neither Action > Build nor File > Exit can be reached
		// during a build.
		iMenuFileJMenu.setEnabled(enable);
		iMenuActionJMenu.setEnabled(enable);
		iMenuHelpJMenu.setEnabled(enable);

		iMenuBuilderProjectJCheckBox.setEnabled(enable);

		// redraw the lot
		if ( enable )
			{
			// re-enable the GUI by data grey/contrast handling
			iProjectPathJTextField.setDisabledTextColor(Color.black);
			// The path field stays disabled in both states; only its text colour changes to show
			// whether the form is live.
			iProjectPathJTextField.setText(iProjectPathJTextField.getText());

			// allow the window to be closed
			this.setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
			}
		else
			{
			// disable the GUI by data grey/contrast handling
			iProjectPathJTextField.setDisabledTextColor(Color.darkGray);
			iProjectPathJTextField.setText(iProjectPathJTextField.getText());

			// block closing of the window while disabled
			this.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
			}
		}

	/**
	 * Expects a two-character prefix followed by digits. Ten characters (prefix plus eight digits)
	 * are returned as they are. Shorter values get zeros inserted after the prefix: "0x1F" has
	 * length 4, so six zeros give "0x0000001F". Longer values come back unchanged, because no
	 * zeros are added.
	 */
	private String zeroPadHexValue(String hexValue) 
		{
		// mutates the value if required to the canonical Epoc hex formatting i.e. 0x12345678

		int len;

		len = hexValue.length();
		
		if ( len == 10 ) 
			{
			// return the hex value unaltered
			return hexValue;
			} 
		else
			{
			int j;
			int max;

			String prefix;
			String val;
			String zeros;				

			// The prefix keeps its original case, so "0X" stays "0X".
			prefix = hexValue.substring(0,2);
			val = hexValue.substring(2,hexValue.length());
			zeros = "";

			// pad out to 8 digits if required
			if ( len < 10 ) 
				{
				max = 10 - len;
				// The loop runs 10 - len times, one zero per missing character.
				for ( j=1;j<=max;j++)
					{
					zeros = zeros + '0';
					}
				}

			// return the zero padded hex number		
			return prefix + zeros + val;
			}
		}

	/**
	 * Forwards File > Exit to its handler on the frame. Every adapter below likewise holds the
	 * frame and calls one handler method.
	 */
	private class CGUIFrontEnd_iMenuFileExitJMenuItem_ActionAdapter implements java.awt.event.ActionListener
	{
		CGUIFrontEnd adaptee;

		CGUIFrontEnd_iMenuFileExitJMenuItem_ActionAdapter(CGUIFrontEnd adaptee)
			{
			this.adaptee = adaptee;
			}
		
		public void actionPerformed(ActionEvent e)
			{
			adaptee.fileExit_actionPerformed(e);
			}
	}

	/**
	 * Forwards Help > About to helpAbout_actionPerformed, which centres and shows the about box.
	 */
	private class CGUIFrontEnd_iMenuHelpAboutJMenuItem_ActionAdapter implements java.awt.event.ActionListener
	{
		CGUIFrontEnd adaptee;

		CGUIFrontEnd_iMenuHelpAboutJMenuItem_ActionAdapter(CGUIFrontEnd adaptee)
			{
			this.adaptee = adaptee;
			}
		
		public void actionPerformed(ActionEvent e)
			{
			adaptee.helpAbout_actionPerformed(e);
			}
	}

	/**
	 * Action > Build reaches build() through its handler, just as the Build button does.
	 */
	private class CGUIFrontEnd_iMenuActionBuildJMenuItem_actionAdapter implements java.awt.event.ActionListener
	{
		CGUIFrontEnd
			adaptee;

		CGUIFrontEnd_iMenuActionBuildJMenuItem_actionAdapter(CGUIFrontEnd adaptee)
			{
			this.adaptee = adaptee;
			}
		
		public void actionPerformed(ActionEvent e)
			{
			adaptee.iMenuActionBuildJMenuItem_actionPerformed(e);
			}
		}

	private class CGUIFrontEnd_iMenuFileJMenu_menuAdapter implements MenuListener
	{
		CGUIFrontEnd adaptee;

		CGUIFrontEnd_iMenuFileJMenu_menuAdapter(CGUIFrontEnd adaptee)
			{
			this.adaptee = adaptee;
			}
		
		/**
		 * Cancelling a menu changes nothing; only selection and deselection change the status bar.
		 */
		public void menuCanceled(MenuEvent e)
			{
			}
		
		public void menuDeselected(MenuEvent e)
			{
			adaptee.iMenuFileJMenu_menuDeselected(e);
			}
		
		public void menuSelected(MenuEvent e)
			{
			adaptee.iMenuFileJMenu_menuSelected(e);
			}
	}

	private class CGUIFrontEnd_iMenuActionJMenu_menuAdapter implements MenuListener
	{
		CGUIFrontEnd adaptee;

		CGUIFrontEnd_iMenuActionJMenu_menuAdapter(CGUIFrontEnd adaptee)
			{
			this.adaptee = adaptee;
			}
		
		public void menuCanceled(MenuEvent e)
			{
			}
		
		public void menuDeselected(MenuEvent e)
			{
			adaptee.iMenuActionJMenu_menuDeselected(e);
			}
		
		public void menuSelected(MenuEvent e)
			{
			adaptee.iMenuActionJMenu_menuSelected(e);
			}
	}

	private class CGUIFrontEnd_iMenuHelpJMenu_menuAdapter implements MenuListener
	{
		CGUIFrontEnd adaptee;

		CGUIFrontEnd_iMenuHelpJMenu_menuAdapter(CGUIFrontEnd adaptee)
			{
			this.adaptee = adaptee;
			}
		
		public void menuCanceled(MenuEvent e)
			{
			}
			
		public void menuDeselected(MenuEvent e)
			{
			adaptee.iMenuHelpJMenu_menuDeselected(e);
			}
		
		public void menuSelected(MenuEvent e)
			{
			adaptee.iMenuHelpJMenu_menuSelected(e);
			}
	}

	/**
	 * Forwards pointer entry and exit over File > Exit to its tooltip handlers.
	 */
	private class CGUIFrontEnd_iMenuFileExitJMenuItem_mouseAdapter extends MouseAdapter
	{
		CGUIFrontEnd adaptee;

		CGUIFrontEnd_iMenuFileExitJMenuItem_mouseAdapter(CGUIFrontEnd adaptee)
			{
			this.adaptee = adaptee;
			}
		
		public void mouseEntered(MouseEvent e)
			{
			adaptee.iMenuFileExitJMenuItem_mouseEntered(e);
			}
		
		public void mouseExited(MouseEvent e)
			{
			adaptee.iMenuFileExitJMenuItem_mouseExited(e);
			}
	}

	private class CGUIFrontEnd_iMenuActionBuildJMenuItem_mouseAdapter extends MouseAdapter
	{
		CGUIFrontEnd adaptee;

		CGUIFrontEnd_iMenuActionBuildJMenuItem_mouseAdapter(CGUIFrontEnd adaptee)
			{
			this.adaptee = adaptee;
			}

		public void mouseEntered(MouseEvent e)
			{
			adaptee.iMenuActionBuildJMenuItem_mouseEntered(e);
			}

		public void mouseExited(MouseEvent e)
			{
			adaptee.iMenuActionBuildJMenuItem_mouseExited(e);
			}
	}

	private class CGUIFrontEnd_iMenuHelpTopicsJMenuItem_mouseAdapter extends MouseAdapter
	{
		CGUIFrontEnd adaptee;

		CGUIFrontEnd_iMenuHelpTopicsJMenuItem_mouseAdapter(CGUIFrontEnd adaptee)
			{
			this.adaptee = adaptee;
			}
		
		public void mouseEntered(MouseEvent e)
			{
			adaptee.iMenuHelpTopicsJMenuItem_mouseEntered(e);
			}
		
		public void mouseExited(MouseEvent e)
			{
			adaptee.iMenuHelpTopicsJMenuItem_mouseExited(e);
			}
	}

	private class CGUIFrontEnd_iMenuHelpAboutJMenuItem_mouseAdapter extends MouseAdapter
	{
		CGUIFrontEnd adaptee;

		CGUIFrontEnd_iMenuHelpAboutJMenuItem_mouseAdapter(CGUIFrontEnd adaptee)
			{
			this.adaptee = adaptee;
			}

		public void mouseEntered(MouseEvent e)
			{
			adaptee.iMenuHelpAboutJMenuItem_mouseEntered(e);
			}

		public void mouseExited(MouseEvent e)
			{
			adaptee.iMenuHelpAboutJMenuItem_mouseExited(e);
			}
	}

	/**
	 * The project name is pushed to the engine each time the field loses focus.
	 */
	private class CGUIFrontEnd_iProjectNameJTextField_focusAdapter extends FocusAdapter
	{
		CGUIFrontEnd adaptee;

		CGUIFrontEnd_iProjectNameJTextField_focusAdapter(CGUIFrontEnd adaptee)
			{
			this.adaptee = adaptee;
			}

		public void focusLost(FocusEvent e)
			{
			adaptee.iProjectNameJTextField_focusLost(e);
			}
	}

	private class CGUIFrontEnd_iVisualCJCheckBox_focusAdapter extends FocusAdapter
	{
		CGUIFrontEnd adaptee;

		CGUIFrontEnd_iVisualCJCheckBox_focusAdapter(CGUIFrontEnd adaptee)
			{
			this.adaptee = adaptee;
			}

		public void focusLost(FocusEvent e)
			{
			adaptee.iVisualCJCheckBox_focusLost(e);
			}
	}

	private class CGUIFrontEnd_iCommandLineJCheckBox_focusAdapter extends FocusAdapter
	{
		CGUIFrontEnd adaptee;

		CGUIFrontEnd_iCommandLineJCheckBox_focusAdapter(CGUIFrontEnd adaptee)
			{
			this.adaptee = adaptee;
			}

		public void focusLost(FocusEvent e)
			{
			adaptee.iCommandLineJCheckBox_focusLost(e);
			}
	}

	private class CGUIFrontEnd_iHostEPOCDeviceJCheckBox_focusAdapter extends FocusAdapter
	{
		CGUIFrontEnd adaptee;

		CGUIFrontEnd_iHostEPOCDeviceJCheckBox_focusAdapter(CGUIFrontEnd adaptee)
			{
			this.adaptee = adaptee;
			}

		public void focusLost(FocusEvent e)
			{
			adaptee.iHostEPOCDeviceJCheckBox_focusLost(e);
			}
	}

	/**
	 * The engine UID handler skips temporary focus loss, so switching windows does not rewrite the
	 * field.
	 */
	private class CGUIFrontEnd_iEngineUIDJTextField_focusAdapter extends FocusAdapter
	{
		CGUIFrontEnd adaptee;

		CGUIFrontEnd_iEngineUIDJTextField_focusAdapter(CGUIFrontEnd adaptee)
			{
			this.adaptee = adaptee;
			}

		public void focusLost(FocusEvent e)
			{
			adaptee.iEngineUIDJTextField_focusLost(e);
			}
	}

	private class CGUIFrontEnd_iGUIUIDJTextField_focusAdapter extends FocusAdapter
	{
		CGUIFrontEnd adaptee;

		CGUIFrontEnd_iGUIUIDJTextField_focusAdapter(CGUIFrontEnd adaptee)
			{
			this.adaptee = adaptee;
			}

		public void focusLost(FocusEvent e)
			{
			adaptee.iGUIUIDJTextField_focusLost(e);
			}
	}

	/**
	 * The Build button goes through its handler to the same build() that the menu item uses.
	 */
	private class CGUIFrontEnd_iBuildJButton_actionAdapter implements java.awt.event.ActionListener
	{
		CGUIFrontEnd adaptee;

		CGUIFrontEnd_iBuildJButton_actionAdapter(CGUIFrontEnd adaptee)
			{
			this.adaptee = adaptee;
			}

		public void actionPerformed(ActionEvent e)
			{
			adaptee.iBuildJButton_actionPerformed(e);
			}
	}

	/**
	 * Opens the directory browser; the handler may reopen it after an invalid choice.
	 */
	private class CGUIFrontEnd_iProjectPathJButton_actionAdapter implements ActionListener
	{
		CGUIFrontEnd adaptee;

		CGUIFrontEnd_iProjectPathJButton_actionAdapter(CGUIFrontEnd adaptee)
			{
			this.adaptee = adaptee;
			}

		public void actionPerformed(ActionEvent e)
			{
			adaptee.iProjectPathJButton_actionPerformed(e);
			}
	}

	private class CGUIFrontEnd_iExitJButton_actionAdapter implements ActionListener
	{
		CGUIFrontEnd adaptee;

		CGUIFrontEnd_iExitJButton_actionAdapter(CGUIFrontEnd adaptee)
			{
			this.adaptee = adaptee;
			}

		public void actionPerformed(ActionEvent e)
			{
			adaptee.iExitJButton_actionPerformed(e);
			}
	}

	/**
	 * The Menu Builder checkbox state is pushed to the engine on every focus loss.
	 */
	private class CGUIFrontEnd_iMenuBuilderProjectJCheckBox_focusAdapter extends FocusAdapter
	{
		CGUIFrontEnd adaptee;

		CGUIFrontEnd_iMenuBuilderProjectJCheckBox_focusAdapter(CGUIFrontEnd adaptee)
			{
			this.adaptee = adaptee;
			}
		
		public void focusLost(FocusEvent e)
			{
			adaptee.iMenuBuilderProjectJCheckBox_focusLost(e);
			}
	}
}
