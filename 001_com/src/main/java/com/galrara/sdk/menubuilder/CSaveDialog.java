package com.galrara.sdk.menubuilder;

import com.galrara.sdk.component.pathbrowser.CPathBrowser;
import com.galrara.sdk.util.javahelp.CCustomDefaultHelpBroker;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.help.DefaultHelpBroker;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/** 
 * This class extends the JDialog class to customize it as a 
 * file save Dialog.
 */

public class CSaveDialog extends JDialog{
	
	// Constant exit states
	public static final int OK_OPTION = 0;
	/**
	 * These are the only values showDialog returns.
	 */
	public static final int CANCEL_OPTION = 1;
	
	// Help related string constants
	private static final String KJavaHelpID = "savedialog_html";
	
	// File name constants
	private static final String KMenuBuilderFilename = "menubuilder.mbld";
	private static final String KMenuBuilderMenuFilename = "menubuildermenu.ra";
	private static final String KMenuBuilderHKPlainFilename = "menubuilderhkplain.ra";
	private static final String KMenuBuilderHKCtrlFilename = "menubuilderhkctrl.ra";
	private static final String KMenuBuilderHKShftCtrlFilename = "menubuilderhkshftctrl.ra";
	private static final String KMenuBuilderHRHFilename = "menubuilder.hrh";
	/**
	 * This header file name goes in the source and resource path; only the .hrh file goes in the
	 * header path.
	 */
	private static final String KMenuBuilderCPPFilename = "menubuilder.h";
	
	// Other constants
	private static final String KSaveMenuDialogTitle = "Save Menu";
	/**
	 * Indents each listed path or file inside the message text.
	 */
	private static final String KDialogTextGap = "     ";
	
	
	private JPanel iMainJPanel = new JPanel();
	private GridBagLayout iMainJPanelGridBagLayout = new GridBagLayout();
	private JPanel iButtonsJPanel = new JPanel();
	private FlowLayout iButtonsJPanelFlowLayout = new FlowLayout();
	private JButton iOKJButton = new JButton();
	private JButton iCancelJButton = new JButton();
	private JButton iHelpJButton = new JButton();
	private JPanel iOutputFilePathsJPanel = new JPanel();
	private GridBagLayout iOutputFilePathsJPanelGridBagLayout = new GridBagLayout();
	private Border iOutputPathsBorder;
	private TitledBorder iOutputPathsTitledBorder;
	private JLabel iMenuDefinitionFileJLabel = new JLabel();
	private JTextField iMenuDefinitionFileJTextField = new JTextField();
	private JButton iMenuDefinitionFileJButton = new JButton();
	private JLabel iSourceAndResourceFilesJLabel = new JLabel();
	private JTextField iSourceAndResourceFilesJTextField = new JTextField();
	private JButton iSourceAndResourceFilesJButton = new JButton();
	private JLabel iHeaderFileJLabel = new JLabel();
	private JTextField iHeaderFileJTextField = new JTextField();
	private JButton iHeaderFileJButton = new JButton();
	
	// Path Browser for selecting output file locations
	private CPathBrowser iPathBrowser = null;
	
	// Parent frame
	private JFrame iParent;
	
	// Flag to hold the exit state of the dialog
	private int iExitState;
	
	// Help broker
	private CCustomDefaultHelpBroker iHelpBroker;

	/** 
	 * Constructs a new CSaveDialog.
	 * @param   parent 		the parent frame of the dialog.
	 * @param   workingDir  the current working directory.
	 * @param   helpBroker  the help broker to be used for help system.
	 */
	public CSaveDialog(JFrame parent,File workingDir,CCustomDefaultHelpBroker helpBroker) {
		// The true flag makes the dialog modal, which is what lets showDialog block until the user
		// answers.
		super(parent,KSaveMenuDialogTitle,true);
		iParent = parent;
		iHelpBroker = helpBroker;
		
		// create a new path browser file chooser.
		iPathBrowser = new CPathBrowser(parent,"Select Path",null,new File[]{workingDir});
		try {
			jbInit();
			pack();
		}
		catch(Exception e) {
			// A layout failure is only printed; the dialog is still built, possibly with missing
			// parts.
			e.printStackTrace();
		}
	}
	
	/** 
	 * Verify that the paths chosen for saving by the user are valid or not.
	 * This method checks to see if any files detected in the directory that is to be saved in, are
	 * write protected or not. An error dialog is shown to the user if any such files are found.
	 */
	private boolean checkPathValidity() {
		// get the paths that have been entered into the path field boxes by the user.
		String menuDefinition = iMenuDefinitionFileJTextField.getText();
		String sourceAndResource = iSourceAndResourceFilesJTextField.getText();
		String header = iHeaderFileJTextField.getText();	
		
		// create file objects for each of the files to be generated
		File menuBuilderFile = new File(menuDefinition + KMenuBuilderFilename);
		File menuBuilderMenuFile = new File(sourceAndResource + KMenuBuilderMenuFilename);
		File menuBuilderHKPlainFile = new File(sourceAndResource + KMenuBuilderHKPlainFilename);
		File menuBuilderHKCtrlFile = new File(sourceAndResource + KMenuBuilderHKCtrlFilename);
		File menuBuilderHKShftCtrlFile = new File(sourceAndResource + KMenuBuilderHKShftCtrlFilename);
		File menuBuilderCPPFile = new File(sourceAndResource + KMenuBuilderCPPFilename);
		File menuBuilderHRHFile = new File(header + KMenuBuilderHRHFilename);
		
		// Collect the locations specified by the user in which menu files
		// are already present.
		StringBuffer menuFilesPresent = new StringBuffer();
		if(menuBuilderFile.exists()) {
			menuFilesPresent.append(KDialogTextGap + "Menu Definition File Path - '" + menuDefinition + "'\n");
		}
		// Any one of these five files present lists the source and resource path once, not once
		// per file.
		if(menuBuilderMenuFile.exists() || menuBuilderHKPlainFile.exists() ||
		   menuBuilderHKCtrlFile.exists() || menuBuilderHKShftCtrlFile.exists() ||
		   menuBuilderCPPFile.exists()) {
			menuFilesPresent.append(KDialogTextGap + "Source and Resource Files Path - '" + sourceAndResource + "'\n");
		}
		if(menuBuilderHRHFile.exists()) {
			menuFilesPresent.append(KDialogTextGap + "Header File Path - '" + header + "'\n");
		}
		// Ask the user for confirmation if the files he selected are available
		// in the specified paths.
		if(menuFilesPresent.length() != 0) {
			int ret = confirmationDialog(KSaveMenuDialogTitle,
										 "Menu Builder files are already present at the following location(s) :\n" +
			 							 menuFilesPresent.toString() +
			 							 "Existing files at these locations will be overwritten.\n" +
			 							 "Do you wish to continue?",
			 							 JOptionPane.YES_NO_OPTION);
			if(ret != JOptionPane.YES_OPTION) {
				return false;
			}
		}
		// Check individual write access to the menu files and bounce an error message if any of the files are
		// write protected. This will help in detecting write protected individual files and enable us to send
		// the file names to the error dialog displayed to the user.
		StringBuffer protectedFiles = new StringBuffer();
		// Each file is tested on its own, so the error lists every protected file by full path.
		// Only files that already exist are tested.
		if(menuBuilderFile.exists() && !menuBuilderFile.canWrite()) {
			protectedFiles.append(KDialogTextGap + menuBuilderFile.getAbsolutePath() + "\n");
		}
		if(menuBuilderMenuFile.exists() && !menuBuilderMenuFile.canWrite()) {
			protectedFiles.append(KDialogTextGap + menuBuilderMenuFile.getAbsolutePath() + "\n");
		}
		if(menuBuilderHKPlainFile.exists() && !menuBuilderHKPlainFile.canWrite()) {
			protectedFiles.append(KDialogTextGap + menuBuilderHKPlainFile.getAbsolutePath() + "\n");
		}
		if(menuBuilderHKCtrlFile.exists() && !menuBuilderHKCtrlFile.canWrite()) {
			protectedFiles.append(KDialogTextGap + menuBuilderHKCtrlFile.getAbsolutePath() + "\n");
		}
		if(menuBuilderHKShftCtrlFile.exists() && !menuBuilderHKShftCtrlFile.canWrite()) {
			protectedFiles.append(KDialogTextGap + menuBuilderHKShftCtrlFile.getAbsolutePath() + "\n");
		}
		if(menuBuilderCPPFile.exists() && !menuBuilderCPPFile.canWrite()) {
			protectedFiles.append(KDialogTextGap + menuBuilderCPPFile.getAbsolutePath() + "\n");
		}
		if(menuBuilderHRHFile.exists() && !menuBuilderHRHFile.canWrite()) {
			protectedFiles.append(KDialogTextGap + menuBuilderHRHFile.getAbsolutePath() + "\n");
		}
		// Any single protected file blocks the whole save; the false result keeps the dialog open
		// so the user can pick other paths.
		if(protectedFiles.length() != 0) {
			errorDialog(KSaveMenuDialogTitle,
						"The following file(s) exist, but cannot be overwritten :\n" +
						protectedFiles.toString() +
						"The Save operation cannot be performed at the\n" +
						"specified locations.");
			return false;
		}
		return true;
	}

	/**
	 * Display a confirmation dialog as per the input parameters.
	 * @param title The title of the JOptionPane to be displayed.
	 * @param text  The text to be displayed in the JOptionPane.
	 * @param optionType The option type of the JOptionPane.
	 */
	private int confirmationDialog(String title, String text, int optionType) {
		// Returns YES_OPTION, NO_OPTION or CLOSED_OPTION; callers treat everything but YES_OPTION
		// as refusal.
		return JOptionPane.showConfirmDialog(
								this,
								text,
								title,
								optionType,
								JOptionPane.WARNING_MESSAGE);
	}

	/**
	 * Display a error dialog as per the input parameters.
	 * @param title The title of the JOptionPane to be displayed.
	 * @param text  The text to be displayed in the JOptionPane.
	 */
	private void errorDialog(String title, String text) {
		JOptionPane.showMessageDialog(
								this,
								text,	// The messagge text.
								title,	// The dialog title
								JOptionPane.ERROR_MESSAGE);
	}
	
	/** 
	 * Get the header file path chosen by the user.
	 */
	public String getHeaderFilePath() {
		// A path chosen with the browse button always ends with a separator; one set through the
		// setter is returned as given.
		return iHeaderFileJTextField.getText();
	}
	
	/** 
	 * Get the menu defintion file path chosen by the user. 
	 */
	public String getMenuDefinitionFilePath() {
		return iMenuDefinitionFileJTextField.getText();
	}
	
	/** 
	 * Get the source and resource file path chosen by the user.
	 */
	public String getSourceAndResourceFilesPath() {
		return iSourceAndResourceFilesJTextField.getText();
	}
	
	/** 
	 * Required additional action on pressing the cancel button in this dialog.
	 * Notify the called about this event by setting the exitState flag.
	 */
	void iCancelJButton_actionPerformed(ActionEvent e) {
		((DefaultHelpBroker)iHelpBroker).setActivationWindow(iParent);
		// The help broker's activation window has just been handed back to the parent, undoing the
		// switch made in showDialog.
		iExitState = CANCEL_OPTION;
		hide();
	}

	
	/**
	 * Display the Path Browser to allow the user to choose an output directory.
	 * The chosen directory is the folder where the header file is saved.
	 */
	void iHeaderFileJButton_actionPerformed(ActionEvent e) {
		// Get the currently loaded file from the filepath.
		iPathBrowser.setSelectedPath(new File(iHeaderFileJTextField.getText()));
		// Now show the path browser.
		if(iPathBrowser.showDialogWhenReady() == 0) {
			// Get the absolute path to the selected file.
			String absolutePath = iPathBrowser.getSelectedPath().getAbsolutePath();
			// add a file separator at the end to indicate that this is a directory path
			if(!absolutePath.endsWith(File.separator)) {
				// The trailing separator is what checkPathValidity relies on when appending file
				// names, e.g. "/out" becomes "/out/", so checks use "/out/menubuilder.hrh".
				absolutePath += File.separator;
			}
			// The field changes only when the path browser returns 0; any other result keeps the
			// earlier path.
			iHeaderFileJTextField.setText(absolutePath);
		}
	}

	/**
	 * Display the Help page in the HTML help window.
	 */
	void iHelpJButton_actionPerformed(ActionEvent e) {
		((DefaultHelpBroker)iHelpBroker).setCurrentID(KJavaHelpID);
		// The help ID is set before showing, so the window opens on this dialog's page.
		iHelpBroker.setDisplayed(true);
	}

	
	/**
	 * Display the Path Browser to allow the user to choose an output directory.
	 * The chosen directory is the folder where the menu definition file is saved.
	 */
	void iMenuDefinitionFileJButton_actionPerformed(ActionEvent e) {
		// Get the currently loaded file from the filepath.
		iPathBrowser.setSelectedPath(new File(iMenuDefinitionFileJTextField.getText()));
		// Now show the path browser.
		if(iPathBrowser.showDialogWhenReady() == 0) {
			// Get the absolute path to the selected file.
			String absolutePath = iPathBrowser.getSelectedPath().getAbsolutePath();
			// add a file separator at the end to indicate that this is a directory path
			if(!absolutePath.endsWith(File.separator)) {
				absolutePath += File.separator;
			}
			iMenuDefinitionFileJTextField.setText(absolutePath);
		}
	}

	/** 
	 * Required additional action on pressing the OK button in this dialog.
	 * Notify the called about this event by setting the exitState flag.
	 */
	void iOKJButton_actionPerformed(ActionEvent e) {
		// Check if the file locations chosen are valid or not.
		if(!checkPathValidity())
			return;
		// Reached only when validation passes; on failure the dialog stays open with its fields
		// unchanged.
		((DefaultHelpBroker)iHelpBroker).setActivationWindow(iParent);
		iExitState = OK_OPTION;
		// Hiding releases the blocked setVisible call in showDialog, which then returns
		// iExitState.
		hide();
	}

	/**
	 * Display the Path Browser to allow the user to choose an output directory.
	 * The chosen directory is the folder where the menu source and resource files
	 * are saved.
	 */
	void iSourceAndResourceFilesJButton_actionPerformed(ActionEvent e) {
		// Get the currently loaded file from the filepath.
		iPathBrowser.setSelectedPath(new File(iSourceAndResourceFilesJTextField.getText()));
		// Now show the path browser.
		if(iPathBrowser.showDialogWhenReady() == 0) {
			// Get the absolute path to the selected file.
			String absolutePath = iPathBrowser.getSelectedPath().getAbsolutePath();
			// add a file separator at the end to indicate that this is a directory path
			if(!absolutePath.endsWith(File.separator)) {
				absolutePath += File.separator;
			}
			iSourceAndResourceFilesJTextField.setText(absolutePath);
		}
	}

	private void jbInit() throws Exception {
		iOutputPathsBorder = BorderFactory.createEtchedBorder(Color.white,new Color(134, 134, 134));
		iOutputPathsTitledBorder = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(134, 134, 134)),"Output File Paths");
		this.addWindowListener(new CSaveDialog_this_windowAdapter(this));
		iMainJPanel.setLayout(iMainJPanelGridBagLayout);
		iCancelJButton.setMaximumSize(new Dimension(63, 27));
		iCancelJButton.setMinimumSize(new Dimension(63, 27));
		iCancelJButton.setPreferredSize(new Dimension(63, 27));
		iCancelJButton.setMargin(new Insets(0, 0, 0, 0));
		iCancelJButton.setMnemonic('C');
		iCancelJButton.setText("Cancel");
		iCancelJButton.addActionListener(new CSaveDialog_iCancelJButton_actionAdapter(this));
		iHelpJButton.setMaximumSize(new Dimension(63, 27));
		iHelpJButton.setMinimumSize(new Dimension(63, 27));
		iHelpJButton.setPreferredSize(new Dimension(63, 27));
		iHelpJButton.setMnemonic('H');
		iHelpJButton.setText("Help");
		iHelpJButton.addActionListener(new CSaveDialog_iHelpJButton_actionAdapter(this));
		iMainJPanel.setMaximumSize(new Dimension(264, 290));
		iMainJPanel.setMinimumSize(new Dimension(264, 290));
		iMainJPanel.setPreferredSize(new Dimension(264, 290));
		iOutputFilePathsJPanel.setLayout(iOutputFilePathsJPanelGridBagLayout);
		iMenuDefinitionFileJLabel.setText("Menu Definition File");
		iMenuDefinitionFileJTextField.setBackground(Color.lightGray);
		// Disabled and uneditable, so paths change only through the browse buttons or the setters;
		// the black disabled colour keeps the text readable.
		iMenuDefinitionFileJTextField.setEnabled(false);
		iMenuDefinitionFileJTextField.setRequestFocusEnabled(false);
		iMenuDefinitionFileJTextField.setToolTipText("");
		iMenuDefinitionFileJTextField.setDisabledTextColor(Color.black);
		iMenuDefinitionFileJTextField.setEditable(false);
		iMenuDefinitionFileJButton.setMaximumSize(new Dimension(30, 27));
		iMenuDefinitionFileJButton.setMinimumSize(new Dimension(30, 27));
		iMenuDefinitionFileJButton.setPreferredSize(new Dimension(30, 27));
		iMenuDefinitionFileJButton.setToolTipText("Select Directory");
		iMenuDefinitionFileJButton.setText("Menu Definition File");
		iMenuDefinitionFileJButton.addActionListener(new CSaveDialog_iMenuDefinitionFileJButton_actionAdapter(this));
		iOutputFilePathsJPanel.setBorder(iOutputPathsTitledBorder);
		iSourceAndResourceFilesJLabel.setText("Source and Resource Files");
		iSourceAndResourceFilesJTextField.setEditable(false);
		iSourceAndResourceFilesJTextField.setToolTipText("");
		iSourceAndResourceFilesJTextField.setDisabledTextColor(Color.black);
		iSourceAndResourceFilesJTextField.setBackground(Color.lightGray);
		iSourceAndResourceFilesJTextField.setEnabled(false);
		iSourceAndResourceFilesJTextField.setRequestFocusEnabled(false);
		iSourceAndResourceFilesJButton.setText("Menu Definition File");
		iSourceAndResourceFilesJButton.addActionListener(new CSaveDialog_iSourceAndResourceFilesJButton_actionAdapter(this));
		iSourceAndResourceFilesJButton.setPreferredSize(new Dimension(30, 27));
		iSourceAndResourceFilesJButton.setToolTipText("Select Directory");
		iSourceAndResourceFilesJButton.setMinimumSize(new Dimension(30, 27));
		iSourceAndResourceFilesJButton.setMaximumSize(new Dimension(30, 27));
		iHeaderFileJLabel.setText("Header File");
		iHeaderFileJTextField.setBackground(Color.lightGray);
		iHeaderFileJTextField.setEnabled(false);
		iHeaderFileJTextField.setRequestFocusEnabled(false);
		iHeaderFileJTextField.setToolTipText("");
		iHeaderFileJTextField.setDisabledTextColor(Color.black);
		iHeaderFileJTextField.setEditable(false);
		iHeaderFileJButton.setMaximumSize(new Dimension(30, 27));
		iHeaderFileJButton.setMinimumSize(new Dimension(30, 27));
		iHeaderFileJButton.setPreferredSize(new Dimension(30, 27));
		iHeaderFileJButton.setToolTipText("Select Directory");
		iHeaderFileJButton.setText("Menu Definition File");
		iHeaderFileJButton.addActionListener(new CSaveDialog_iHeaderFileJButton_actionAdapter(this));
		iButtonsJPanel.setLayout(iButtonsJPanelFlowLayout);
		getContentPane().add(iMainJPanel);
		iMainJPanel.add(iOutputFilePathsJPanel,new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(9, 4, 0, 5), 2, 28));
		iOutputFilePathsJPanel.add(iMenuDefinitionFileJLabel,new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 6, 0, 58), 23, 3));
		iOutputFilePathsJPanel.add(iMenuDefinitionFileJTextField,new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 6, 0, 0), 175, 0));
		iOutputFilePathsJPanel.add(iSourceAndResourceFilesJLabel,new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 6, 0, 14), 25, 3));
		iOutputFilePathsJPanel.add(iSourceAndResourceFilesJTextField,new GridBagConstraints(0, 3, 1, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 6, 0, 0), 175, 0));
		iOutputFilePathsJPanel.add(iHeaderFileJLabel,new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(11, 6, 0, 106), 19, 3));
		iOutputFilePathsJPanel.add(iHeaderFileJTextField,new GridBagConstraints(0, 5, 1, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 6, 11, 0), 175, 0));
		iOutputFilePathsJPanel.add(iMenuDefinitionFileJButton,new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 11, 0, 7), 0, 0));
		iOutputFilePathsJPanel.add(iSourceAndResourceFilesJButton,new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 11, 0, 7), 0, 0));
		iOutputFilePathsJPanel.add(iHeaderFileJButton,new GridBagConstraints(1, 5, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 11, 11, 7), 0, 0));
		iMainJPanel.add(iButtonsJPanel,new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
            ,GridBagConstraints.EAST, GridBagConstraints.VERTICAL, new Insets(5, 52, 8, 5), 36, 1));
		iButtonsJPanel.add(iOKJButton, null);
		iButtonsJPanel.add(iCancelJButton, null);
		iButtonsJPanel.add(iHelpJButton, null);
		
		// Center the dialog with respect to the parent frame
		Dimension paneSize = this.getPreferredSize();
		Dimension frameSize = iParent.getSize();
		Point framePos = iParent.getLocation();
		this.setLocation(((frameSize.width - paneSize.width) / 2) + framePos.x,((frameSize.height - paneSize.height) / 2) + framePos.y);
		// These sizes still apply because pack() in the constructor runs after jbInit.
		iOKJButton.setMaximumSize(new Dimension(63, 27));
		iOKJButton.setMinimumSize(new Dimension(63, 27));
		iOKJButton.setPreferredSize(new Dimension(63, 27));
		iOKJButton.setMnemonic('O');
		iOKJButton.setText("OK");
		iOKJButton.addActionListener(new CSaveDialog_iOKJButton_actionAdapter(this));
	}	
	
	/** 
	 * Set the header file path displayed to the user in the text box provided.
	 */
	public void setHeaderFilePath(String filePath) {
		// No separator is added here, so callers must pass a directory path that already ends with
		// one.
		iHeaderFileJTextField.setText(filePath);
	}
	
	/** 
	 * Set menu defintion file path displayed to the user in the text box provided. 
	 */
	public void setMenuDefinitionFilePath(String filePath) {
		iMenuDefinitionFileJTextField.setText(filePath);
	}
	
	/** 
	 * Set the source and resource file path displayed to the user in the text box provided.
	 */
	public void setSourceAndResourceFilesPath(String filePath) {
		iSourceAndResourceFilesJTextField.setText(filePath);
	}
	
	/** 
	 * This method is used to show the dialog to the user and wait for his response.
	 * The parent frame is disabled and the user is allowed to interact only with
	 * this dialog.
	 */
	public int showDialog() {
		// Center the dialog with respect to the parent frame
		Dimension paneSize = this.getPreferredSize();
		Dimension frameSize = iParent.getSize();
		Point framePos = iParent.getLocation();
		// Centres on the parent. For example, an 800x600 frame at (100,50) with a 264x290 dialog
		// gives (368,205). A parent smaller than the dialog gives a position left of or above it.
		this.setLocation(((frameSize.width - paneSize.width) / 2) + framePos.x,((frameSize.height - paneSize.height) / 2) + framePos.y);
		
		// Force a call for this_windowOpened.
		this_windowOpened(null);

		((DefaultHelpBroker)iHelpBroker).setActivationWindow(this);
		((DefaultHelpBroker)iHelpBroker).enableHelpKey(getRootPane(),KJavaHelpID,null);

		// The dialog is modal, so this call blocks until hide() is called by OK, Cancel or window
		// closing.
		this.setVisible(true);

		// Every way of hiding the dialog sets iExitState first: OK only after validation passes,
		// Cancel and window closing to CANCEL_OPTION.
		return iExitState;
	}

	void this_windowClosing(WindowEvent e) {
		// Closing the window by its frame control is treated the same as Cancel.
		iExitState = CANCEL_OPTION;
		hide();
	}

	/** 
	 * Set the focus to the OK button when the dialog opens up instead of giving
	 * focus to the close button provided in the dialog.
	 */
	void this_windowOpened(WindowEvent e) {
		// Gives the OK button initial focus so Enter or Space acts on it first.
		iOKJButton.requestFocus();
	}

}//CSaveDialog
