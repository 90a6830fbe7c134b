/*
 * Shows a Swing dialog for editing the preferences held in a CConfiguration: colour depth,
 * temporary folder, starting folder, RTF editor and template, RTF editor executable and text
 * editor executable. jbInit builds the layout and fills every control from the configuration, and
 * the Browse buttons open file or folder choosers that write into the text fields. Three handlers
 * keep the RTF editor list, the RTF template list and the editor executable field consistent with
 * each other, using quiet controls so that a selection made in code does not set off the other
 * handlers in a loop. OK first runs validateData, then copies the fields into the configuration
 * and saves it under iFilename; Cancel disposes the dialog without touching the configuration.
 */
package com.galrara.sdk.cshlpcmp;

import com.galrara.sdk.component.pathbrowser.CPathBrowser;
import com.galrara.sdk.util.javahelp.CCustomDefaultHelpBroker;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;

/**
 * A dialog using which the user chooses preferences.
 */
public class CPreferences extends JDialog {
	/**
	 * Lets the sync handlers silence a control's action events while they change it in code, then
	 * restore them.
	 */
	private interface MQuiet {
		public void setQuiet(boolean aQuiet);
	}

	/**
	 * Combo box whose fireActionEvent is skipped while iAudible is false.
	 * JComboBox.setSelectedIndex fires an action event, so without this a handler that changes
	 * this box would also run the box's own listener.
	 */
	private static class CQuietJComboBox extends JComboBox implements MQuiet {
		private CQuietJComboBox(CPreferences aOwner) {
			super();
			iOwner = aOwner;
			iAudible = true;
		}
		public void setQuiet(boolean aQuiet) {
			iAudible = !aQuiet;
		}
		protected void fireActionEvent() {
			if (iAudible)
				super.fireActionEvent();
		}
		private final CPreferences iOwner;
		boolean iAudible;
	}

	/**
	 * Text field whose action events, sent when the user presses Enter in it, are dropped while
	 * iAudible is false.
	 */
	private static class CQuietJTextField extends JTextField implements MQuiet{
		private CQuietJTextField(CPreferences aOwner) {
			super();
			iOwner = aOwner;
			iAudible = true;
		}
		public void setQuiet(boolean aQuiet) {
			iAudible = !aQuiet;
		}
		protected void fireActionPerformed() {
			if (iAudible)
				super.fireActionPerformed();
		}
		private final CPreferences iOwner;
		boolean iAudible;
	}

	JPanel panel1 = new JPanel();
	JTextField defaultFolder = new JTextField();
	JLabel jLabel1 = new JLabel();
	JLabel jLabel2 = new JLabel();
	GridBagLayout gridBagLayout1 = new GridBagLayout();
	JLabel jLabel3 = new JLabel();
	JTextField textEditor = new JTextField();
	JButton iBrowseEditor = new JButton();
	JButton iBrowseWP = new JButton();
	JButton iBrowseFolder = new JButton();
	JPanel jPanel1 = new JPanel();
	JButton iCancel = new JButton();
	JButton iOK = new JButton();
	JButton iHelp = new JButton();
	/**
	 * Shared by every handler: read in jbInit to fill the controls, queried by the sync handlers
	 * for editor/template pairings, and written only in iOK_actionPerformed.
	 */
	CConfiguration iConfig;
	String iFilename; // iFilename is name under which iConfig is to be saved
	Frame iCentreFrame; // iCentreFrame is Frame around which dialog is centred, if necessary.
	JButton iBrowseTemp = new JButton();
	JTextField tempFolder = new JTextField();
	JLabel jLabel4 = new JLabel();
	JComboBox bpp = new JComboBox();
	Border border;
	JLabel jLabel5 = new JLabel();
	FlowLayout flowLayout1 = new FlowLayout();
	CCustomDefaultHelpBroker iHelpBroker;
	/**
	 * Holds the configured word processors in configuration order followed by "Other", so index i
	 * is the configuration's word processor i and the last index always means "Other".
	 */
	CQuietJComboBox iRTFEditor = new CQuietJComboBox(this);
	CQuietJComboBox iRTFTemplate = new CQuietJComboBox(this);
	CQuietJTextField iWordProcessor = new CQuietJTextField(this);
	JLabel jLabel6 = new JLabel();
	JLabel jLabel7 = new JLabel();
	JPanel jPanel2 = new JPanel();
	GridBagLayout gridBagLayout2 = new GridBagLayout();
	/**
	 * Any exception thrown while building the controls is only printed, so the dialog is still
	 * returned even if it is only partly built.
	 */
	public CPreferences(Frame aFrame, String title, boolean modal, CConfiguration aConfig, String aFilename,
			CCustomDefaultHelpBroker aHelpBroker) {
		super(aFrame, title, modal);
		iConfig = aConfig;
		iFilename = aFilename;
		iCentreFrame=aFrame;
		iHelpBroker = aHelpBroker;
		try {
			jbInit();
			pack();
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
	}
	/**
	 * Builds the dialog with no owner, an empty title and no modality; iCentreFrame is then null.
	 */
	public CPreferences(CConfiguration aConfig, String aFilename,
			CCustomDefaultHelpBroker aHelpBroker) {
		this(null, "", false, aConfig, aFilename, aHelpBroker);
	}
	/**
	 * Listeners are attached before the items are added, and the controls are filled from iConfig
	 * last. GridBag rows from top to bottom: colour depth (rows 0-1), temporary folder (2-3),
	 * starting folder (4-5), RTF editor and template panel (6), RTF editor executable (7-8), text
	 * editor (9-10), buttons (11).
	 */
	void jbInit() throws Exception {
		border = BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.white,Color.white,Color.darkGray,Color.gray);
		panel1.setLayout(gridBagLayout1);
		jLabel1.setText("Starting Folder");
		jLabel2.setText("RTF Editor Executable File");
		jLabel3.setText("Text Editor (or XML editor) Executable File");
		jLabel4.setText("Temporary Folder");
		jLabel5.setText("Colour Depth (bpp) --- for converting BMP files to MBMs");
		iWordProcessor.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				wordProcessorChanged();
			}
		});
		iBrowseEditor.setMaximumSize(new Dimension(63, 27));
		iBrowseEditor.setMinimumSize(new Dimension(63, 27));
		iBrowseEditor.setPreferredSize(new Dimension(63, 27));
		iBrowseEditor.setMargin(new Insets(2, 2, 2, 2));
		iBrowseEditor.setText("Browse...");
		iBrowseEditor.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				iBrowseEditor_actionPerformed(e);
			}
		});
		iBrowseWP.setMaximumSize(new Dimension(63, 27));
		iBrowseWP.setMinimumSize(new Dimension(63, 27));
		iBrowseWP.setPreferredSize(new Dimension(63, 27));
		iBrowseWP.setMargin(new Insets(2, 2, 2, 2));
		iBrowseWP.setText("Browse...");
		iBrowseWP.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				iBrowseWP_actionPerformed(e);
			}
		});
		iBrowseFolder.setMaximumSize(new Dimension(63, 27));
		iBrowseFolder.setMinimumSize(new Dimension(63, 27));
		iBrowseFolder.setPreferredSize(new Dimension(63, 27));
		iBrowseFolder.setMargin(new Insets(2, 2, 2, 2));
		iBrowseFolder.setText("Browse...");
		iBrowseFolder.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				iBrowseFolder_actionPerformed(e);
			}
		});
		iBrowseTemp.setMargin(new Insets(2, 2, 2, 2));
		iBrowseTemp.setText("Browse...");
		iBrowseTemp.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				iBrowseTemp_actionPerformed(e);
			}
		});
		iCancel.setMaximumSize(new Dimension(63, 27));
		iCancel.setMinimumSize(new Dimension(63, 27));
		iCancel.setPreferredSize(new Dimension(63, 27));
		iCancel.setMargin(new Insets(2, 2, 2, 2));
		iCancel.setText("Cancel");
		iCancel.setVerticalAlignment(SwingConstants.BOTTOM);
		iCancel.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				iCancel_actionPerformed(e);
			}
		});
		iOK.setMaximumSize(new Dimension(63, 27));
		iOK.setMinimumSize(new Dimension(63, 27));
		iOK.setPreferredSize(new Dimension(63, 27));
		iOK.setText("OK");
		iOK.setVerticalAlignment(SwingConstants.BOTTOM);
		// The save step runs only after validateData returns true, so a rejected field leaves both
		// the configuration and the dialog as they were.
		iOK.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (validateData())
					iOK_actionPerformed(e);
			}
		});
		iHelp.setPreferredSize(new Dimension(63, 27));
		iHelp.setMargin(new Insets(2, 2, 2, 2));
		iHelp.setText("Help");
		iHelp.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				iHelp_actionPerformed(e);
			}
		});
		iHelp.setForeground(new Color(0, 102, 153));
  	panel1.setPreferredSize(new Dimension(450, 380));
		bpp.setBorder(border);
		jPanel1.setLayout(flowLayout1);
		flowLayout1.setAlignment(FlowLayout.RIGHT);
		jLabel6.setText("RTF Template");
		jLabel7.setText("RTF Editor");
		iRTFTemplate.setBorder(border);
		iRTFTemplate.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				rtfTemplateChanged();
			}
		});
		iRTFEditor.setBorder(border);
		iRTFEditor.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				rtfEditorChanged();
			}
		});
		jPanel2.setLayout(gridBagLayout2);
		getContentPane().add(panel1);
  	panel1.add(defaultFolder, new GridBagConstraints(0, 5, 1, 1, 1.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
		panel1.add(jLabel1, new GridBagConstraints(0, 4, 2, 1, 0.0, 0.0
				,GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, new Insets(10, 5, 0, 0), 0, 0));
		panel1.add(jLabel2, new GridBagConstraints(0, 7, 2, 1, 0.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
		panel1.add(iWordProcessor, new GridBagConstraints(0, 8, 1, 1, 1.0, 0.0
				,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
		panel1.add(jLabel3, new GridBagConstraints(0, 9, 2, 1, 0.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 5, 0, 0), 0, 0));
		panel1.add(textEditor, new GridBagConstraints(0, 10, 1, 1, 1.0, 1.0
				,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 0, 0));
		panel1.add(iBrowseEditor, new GridBagConstraints(1, 10, 1, 1, 0.0, 0.0
				,GridBagConstraints.NORTH, GridBagConstraints.NONE, new Insets(3, 0, 0, 2), 0, 0));
		panel1.add(iBrowseFolder, new GridBagConstraints(1, 5, 1, 1, 0.0, 0.0
				,GridBagConstraints.NORTH, GridBagConstraints.NONE, new Insets(3, 0, 0, 5), 0, 0));
		panel1.add(jPanel1, new GridBagConstraints(0, 11, 2, 1, 0.0, 0.0
				,GridBagConstraints.SOUTH, GridBagConstraints.BOTH, new Insets(5, 0, 5, 0), 0, 0));
		jPanel1.add(iOK, null);
		jPanel1.add(iCancel, null);
		jPanel1.add(iHelp, null);
		panel1.add(iBrowseWP, new GridBagConstraints(1, 8, 1, 1, 0.0, 0.0
				,GridBagConstraints.NORTH, GridBagConstraints.NONE, new Insets(3, 0, 0, 2), 0, 0));
		panel1.add(tempFolder, new GridBagConstraints(0, 3, 1, 1, 1.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
		panel1.add(jLabel4, new GridBagConstraints(0, 2, 2, 1, 1.0, 0.0
				,GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, new Insets(10, 5, 0, 0), 0, 0));
		panel1.add(bpp, new GridBagConstraints(0, 1, 3, 1, 1.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
		panel1.add(jLabel5, new GridBagConstraints(0, 0, 2, 1, 0.0, 1.0
				,GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, new Insets(10, 5, 0, 0), 0, 0));
		panel1.add(iBrowseTemp, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0
				,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(3, 0, 0, 2), 0, 0));
		panel1.add(jPanel2, new GridBagConstraints(0, 6, 2, 1, 0.0, 0.0
				,GridBagConstraints.SOUTHEAST, GridBagConstraints.HORIZONTAL, new Insets(15, 5, 0, 5), 0, 0));
		jPanel2.add(jLabel7, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
				,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 2), 0, 0));
		jPanel2.add(iRTFEditor, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0
				,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 10), 0, 0));
		jPanel2.add(jLabel6, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 2), 0, 0));
		jPanel2.add(iRTFTemplate, new GridBagConstraints(3, 0, 1, 1, 1.0, 0.0
				,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		// The colour depths are listed in this fixed order; the saved depth is selected from among
		// them.
		bpp.addItem(TBPP.E1bit);
		bpp.addItem(TBPP.E2bitGrey);
		bpp.addItem(TBPP.E4bitGrey);
		bpp.addItem(TBPP.E8bitGrey);
		bpp.addItem(TBPP.E4bitColour);
		bpp.addItem(TBPP.E8bitColour);
		bpp.addItem(TBPP.E12bitColour);
		bpp.addItem(TBPP.E16bitColour);
		bpp.addItem(TBPP.E24bitColour);
		bpp.setSelectedItem(iConfig.getBPP());
		String [] wordProcessors=iConfig.getWordProcessors();
		for (int i=0;i<wordProcessors.length;++i)
			iRTFEditor.addItem(wordProcessors[i]);
		// "Other" is added after the configured word processors so that getItemCount()-1 always
		// indexes it.
		iRTFEditor.addItem("Other");
		String [] rtfTemplatesFormats=iConfig.getRTFTemplatesFormats();
		for (int i=0;i<rtfTemplatesFormats.length;++i)
			iRTFTemplate.addItem(rtfTemplatesFormats[i]);
	
		if (iConfig.getDefaultDirectory()!=null)
			defaultFolder.setText(iConfig.getDefaultDirectory());
		else
			defaultFolder.setText("");
		if (iConfig.getTempDirectory()!=null)
			tempFolder.setText(iConfig.getTempDirectory());
		else
			tempFolder.setText("");
		// Null values from the configuration are shown as empty fields, so later getText calls
		// never return null.
		if (iConfig.getWordProcessorExe()!=null)
			iWordProcessor.setText(iConfig.getWordProcessorExe());
		else
			iWordProcessor.setText("");
		// Selects the editor and template that match the loaded executable path. The saved
		// template index set just below comes after this, so it replaces any template chosen here.
		wordProcessorChanged();
		if (iConfig.getTextEditorExe()!=null)
			textEditor.setText(iConfig.getTextEditorExe());
		else
			textEditor.setText("");
		// Quiet mode stops rtfTemplateChanged from running and replacing the loaded editor path.
		// For example, a saved index of 2 with four templates selects item 2, while index 5 leaves
		// the selection unchanged.
		iRTFTemplate.setQuiet(true);
		// -1 means no template was saved, so the first one is used. An index outside the list,
		// as with no templates at all, leaves the current selection as it is.
		int templateIndex = iConfig.getRTFTemplateIndex()!=-1 ? iConfig.getRTFTemplateIndex() : 0;
		if (templateIndex>=0 && templateIndex<iRTFTemplate.getItemCount())
			iRTFTemplate.setSelectedIndex(templateIndex);
		iRTFTemplate.setQuiet(false);
	}

	/** Takes initialPath and helpMessage and displays a dialog with a JFileChooser component.
	if a file is selected (as opposed to cancelled or an error occurs) the path of the selected file
	is returned as a String.
	If a dialog is cancelled, or some other error occurs, null is returned. */
	private String browseExeFile(String initialPath, String helpMessage) {
		// An initial path that does not exist falls back to the starting folder field if that
		// folder exists, otherwise to the home folder.
		File f = new File(initialPath);
		// If initialPath does not exist (an empty field, for example), the chooser opens in the
		// starting folder field's folder when that exists, otherwise in the home folder.
		String path;
		if (!f.exists()) {
			if (!defaultFolder.getText().equals("")&&(new File(defaultFolder.getText()).exists()))
				path = defaultFolder.getText();
			else
				path = System.getProperty("user.home");
		}
		else
			path = initialPath;
		JFileChooser fc = new JFileChooser(path);
		// Adds a program-file filter to the chooser.
		fc.addChoosableFileFilter(new CFileChooserFilter(new String[] {".exe", ".com", ".bat", ".cmd"}
					,"Program files (*.exe, *.bat, *.com, *.cmd)"));
		fc.setApproveButtonText("Use");
		fc.setMultiSelectionEnabled(false);
		fc.setDialogTitle(helpMessage);
		// A null button text keeps the approve text "Use" set above.
		int result = fc.showDialog(this, null);
		if (result == JFileChooser.APPROVE_OPTION) { // a file's been selected
			File selectedFile = fc.getSelectedFile();
			String selectedPath = selectedFile.getPath();
			return selectedPath;
		}
		else return null;
	}

	/** Takes initialPath and helpMessage and displays a dialog with a CPathBrowser component.
	If a folder is selected (as opposed to cancelled or an error occurs) the path of the selected folder
	is returned as a String.
	If a dialog is cancelled, or some other error occurs, null is returned. */
	private String browsePath(String initialPath, String helpMessage) {
		// Same fallback as for executables: the starting folder field if it exists, otherwise
		// the home folder.
		File f = new File(initialPath);
		// If initialPath does not exist, the folder browser starts in the starting folder field's
		// folder when that exists, otherwise in the home folder.
		if (!f.exists()) {
			if (!defaultFolder.getText().equals("")&&(new File(defaultFolder.getText()).exists()))
				f = new File(defaultFolder.getText());
			else
				f = new File(System.getProperty("user.home"));
		}
		CPathBrowser pb = new CPathBrowser((JFrame) iCentreFrame, helpMessage
				, f);
		pb.setNewFolderOption(false);
		int result = pb.showDialog();
		if (result == JFileChooser.APPROVE_OPTION) { // a folder's been selected
			String selectedPath = pb.getSelectedPath().getPath();
			// A trailing separator is added when missing, for example "C:\Temp" becomes
			// "C:\Temp\". A path that already ends in one is left as it is.
			if (!(selectedPath == null) && (selectedPath.length() > 0) && (selectedPath.charAt(selectedPath.length()-1) != File.separatorChar))
				selectedPath += File.separator; // the default path does not have the default separater
			//	character on the end, so we add one
			return selectedPath;
		}
		else return null;
	}

	/**
	 * Closes the dialog without writing any field back to iConfig.
	 */
	void iCancel_actionPerformed(ActionEvent e) {
		this.dispose();
	}

	/**
	 * Checks the fields in a fixed order: template, colour depth, starting folder, temporary
	 * folder, RTF editor executable, text editor executable. Only the first failing check is
	 * reported; focus moves to its control and true is returned only when no check fails.
	 */
	private boolean validateData() {
		String startingFolder = defaultFolder.getText();
		String defaultWordProcessor = iWordProcessor.getText();
		String defaultTextEditor = textEditor.getText();
		String tmpFolder = tempFolder.getText();
		boolean noErrors = true;
		TBPP selBPP = (TBPP)bpp.getSelectedItem();
		// An index of -1 means no template is selected, as happens when the configuration lists no
		// templates.
		boolean wrongTemplate = iRTFTemplate.getSelectedIndex()==-1;
		boolean wrongBPP = selBPP==null;
		boolean wrongStarting = (new File(startingFolder)).isDirectory() == false;
		boolean wrongTmp = (new File(tmpFolder)).isDirectory() == false;
		boolean wrongDefaultWP = (new File(defaultWordProcessor)).isFile() == false;
		boolean wrongDefaultOpener = (new File(defaultTextEditor)).isFile() == false;
		if (wrongTemplate) {
			noErrors = false;
			iRTFTemplate.grabFocus();
			giveError("You must choose an RTF template to use when creating new RTF topic files");
		}
		else if (wrongBPP) {
			noErrors = false;
			bpp.grabFocus();
			giveError("You must choose a colour depth (bpp) to use when converting BMP files to MBMs, e.g. 12 bit colour");
		}
		else if (wrongStarting) {
			noErrors = false;
			defaultFolder.grabFocus();
			giveError("The default directory must be an existing directory");
		}
		else if (wrongTmp) {
			noErrors = false;
			tempFolder.grabFocus();
			// Runs only when the user answers Yes. If mkdirs creates the folder, validation runs
			// again from the start so the remaining checks still apply. Otherwise an error is
			// shown and the result stays false.
			class CQuestionListener implements ActionListener {
				public void actionPerformed(ActionEvent e) {
					if ((new File(tmpFolder)).mkdirs())
						result = CPreferences.this.validateData();
					else {
						CPreferences.this.giveError("That folder could not be created. Please choose a different temporary folder.");
						result = false;
					}
				}
				public boolean result = false;
			}
			CQuestionListener lis = new CQuestionListener();
			giveQuery("The folder \"" + tmpFolder + "\" specified as the temporary folder does not exist"
					,"Do you want to create it?", lis);
			// giveQuery returns only after the confirm dialog closes, so lis.result is already
			// final here. It stays false when the answer is not Yes.
			return lis.result;
		}
		else if (wrongDefaultWP) {
			noErrors = false;
			iWordProcessor.grabFocus();
			giveError("The RTF Editor executable must be an existing file");
		}
		else if (wrongDefaultOpener) {
			noErrors = false;
			textEditor.grabFocus();
			giveError("The text editor (or XML editor) executable must be an existing file");
		}
		return noErrors;
	}
	/**
	 * Writes every field into iConfig before saving. The dialog closes only after save succeeds.
	 * On an IOException it stays open with an error, and iConfig keeps the new values in memory.
	 */
	void iOK_actionPerformed(ActionEvent e) {
		String startingFolder = defaultFolder.getText();
		String defaultWordProcessor = iWordProcessor.getText();
		String defaultTextEditor = textEditor.getText();
		String tmpFolder = tempFolder.getText();
		TBPP selBPP = (TBPP)bpp.getSelectedItem();
		int index = iRTFTemplate.getSelectedIndex();
		iConfig.setDefaultDirectory(startingFolder);
		iConfig.setWordProcessorExe(defaultWordProcessor);
		iConfig.setTextEditorExe(defaultTextEditor);
		iConfig.setTempDirectory(tmpFolder);
		iConfig.setBPP(selBPP);
		iConfig.setRTFFile(index);
		try{
			iConfig.save(iFilename);
			this.dispose();
		}
		catch(IOException exception) {
			giveError("The was a problem saving your preferences ( "+exception.getMessage()+" )");
		}
	}
	/**
	 * wordProcessorChanged runs even when the chooser is cancelled, so the editor and template
	 * lists are matched to whatever path the field then holds.
	 */
	void iBrowseWP_actionPerformed(ActionEvent e) {
		String result =
				browseExeFile(iWordProcessor.getText()
					,"RTF Editor Executable");
		if (result != null && !(result.equals("")))
			iWordProcessor.setText(result);
		wordProcessorChanged();
	}


	void iBrowseEditor_actionPerformed(ActionEvent e) {
		String result =
				browseExeFile(textEditor.getText()
					,"Select Text Editor Executable File");
		if (result != null && !(result.equals("")))
			textEditor.setText(result);
	}

	void iBrowseFolder_actionPerformed(ActionEvent e) {
		String result =
				browsePath(defaultFolder.getText()
					,"Select Starting Folder");
		if (result != null && !(result.equals("")))
			defaultFolder.setText(result);
	}
	void iBrowseTemp_actionPerformed(ActionEvent e) {
		String result =
				browsePath(tempFolder.getText()
					,"Select Temporary Folder");
		if (result != null && !(result.equals("")))
			tempFolder.setText(result);
	}

  /** Displays an error message box using JOptionPane */
  private void giveError(String errorMessage)
  {
    // Centred on iCentreFrame, which is null for the no-owner constructor.
    JOptionPane.showMessageDialog(iCentreFrame, errorMessage, "Error:", JOptionPane.ERROR_MESSAGE);
  }


  /** Displays a question message box using COptionPane */
  private void giveQuery(String queryMessage, String question,
			final ActionListener listener) {
    // Only YES_OPTION runs the listener. Any other answer leaves it uncalled, so the caller's
    // default result stands.
    if(JOptionPane.YES_OPTION == COptionPane.showConfirmDialog(this, queryMessage + "\n" + question, "Please choose:", JOptionPane.QUESTION_MESSAGE, JOptionPane.YES_NO_OPTION))
			listener.actionPerformed(new ActionEvent(this, 0, null));
  }

  /**
   * Opens the preferences help topic, with this dialog as the help window's activation window.
   */
  void iHelp_actionPerformed(ActionEvent e)
  {
    iHelpBroker.setActivationWindow(this);
		iHelpBroker.setCurrentID("dialog_help_preferences_htm");
		iHelpBroker.setDisplayed(true);
  }
	/**
	 * Selects the configuration's preferred editor for the newly chosen template and puts that
	 * editor's path into the executable field. For example, with three word processors "Other" is
	 * at index 3, so only a preferred index of 0, 1 or 2 is applied; 3 or more changes nothing. A
	 * negative preference selects "Other" and leaves the path unchanged.
	 */
	void rtfTemplateChanged() {
		int preferredEditor = iConfig.getPreferredWordProcessorIndex(iRTFTemplate.getSelectedIndex())
			;
		if (preferredEditor >=0) {
			if (preferredEditor < iRTFEditor.getItemCount()-1) {
				// Quiet, so rtfEditorChanged does not run and overwrite the template the user just
				// chose.
				iRTFEditor.setQuiet(true);
				iRTFEditor.setSelectedIndex(preferredEditor); // change the displayed editor
				iRTFEditor.setQuiet(false);
				String newEditor = iConfig.getWordProcessorExe(preferredEditor);
				if (newEditor !=null) // change the editor
					iWordProcessor.setText(newEditor);
			}
		}
		else { // no editor has been set => format not known, so we choose "other"
			iRTFEditor.setQuiet(true);
			iRTFEditor.setSelectedIndex(iRTFEditor.getItemCount()-1);
			iRTFEditor.setQuiet(false);
		}
	}

	/**
	 * Runs when the editor list changes, from a user choice or from the unsilenced "Other"
	 * selection in wordProcessorChanged. It applies the configuration's preferred template for
	 * that editor when the index is in range. If the configuration returns an executable for the
	 * editor, it also puts that path into the field.
	 */
	private void rtfEditorChanged() {
		int formatPreference;
		int selectedEditor = iRTFEditor.getSelectedIndex();
		formatPreference = iConfig.getPreferredRTFTemplate(selectedEditor);
		String selectedExe = iConfig.getWordProcessorExe(selectedEditor);
		// The range check skips template indexes the list does not hold, including negative ones.
		if (formatPreference >= 0 && formatPreference < iRTFTemplate.getItemCount()) {
			iRTFTemplate.setQuiet(true);
			iRTFTemplate.setSelectedIndex(formatPreference);
			iRTFTemplate.setQuiet(false);
		}
		if (selectedExe != null) {
			iWordProcessor.setQuiet(true);
			iWordProcessor.setText(selectedExe);
			iWordProcessor.setQuiet(false);
		}
	}

	/**
	 * Runs when the user presses Enter in the executable field, after a browse, and once in
	 * jbInit. It looks up the typed path among the configured word processors to choose the
	 * matching editor and its preferred template.
	 */
	private void wordProcessorChanged() {
		String wordProcessorPath = iWordProcessor.getText();
		int selectedEditor = iConfig.getWordProcessorIndex(wordProcessorPath);
		// This selection is not silenced, so the editor list's listener runs rtfEditorChanged with
		// the "Other" index.
		if (selectedEditor < 0)
			iRTFEditor.setSelectedIndex(iRTFEditor.getItemCount()-1);
			// if the index was not found, then we must be using an unknown word processor,
			// so set it to "Other"
		else {
		// if the index was found, set iRTFEditor to the preferred value.
			if (selectedEditor < iRTFEditor.getItemCount()-1) {
				iRTFEditor.setQuiet(true);
				iRTFEditor.setSelectedIndex(selectedEditor); // change the displayed editor
				iRTFEditor.setQuiet(false);
			}
			// The template is still applied even when the list selection above was skipped.
			int formatPreference = iConfig.getPreferredRTFTemplate(selectedEditor);
			if (formatPreference >=0  && formatPreference < iRTFTemplate.getItemCount()) {
				iRTFTemplate.setQuiet(true);
				iRTFTemplate.setSelectedIndex(formatPreference); // change RTF format to
						// the preferred item for a given word processor
				iRTFTemplate.setQuiet(false);
			}
		}
	}
}
