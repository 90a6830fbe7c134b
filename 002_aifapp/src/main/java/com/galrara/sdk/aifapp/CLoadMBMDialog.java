package com.galrara.sdk.aifapp;

import com.galrara.sdk.component.JComps_i18n.i18nHelper_Methods;
import com.galrara.sdk.util.DFRDObject.CDFRDObject;
import com.galrara.sdk.util.javahelp.CCustomDefaultHelpBroker;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.image.MemoryImageSource;
import java.io.File;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.help.DefaultHelpBroker;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Dialog that extracts the bitmaps in an MBM file to temporary BMP files, lists them as free
 * values, and lets the user place each one into the icon (column 1) or mask (column 2) of a row of
 * the table. Column 0 holds the icon name. OK writes the placed bitmaps into the icon manager's
 * grids. OK and Cancel both delete the temporary files.
 */
public class CLoadMBMDialog extends JDialog {
	private CDFRDObject iDFRDObject;
	private String iMBMFileName;
	private CIconManager iIconManager;
	private String[] iBMPNames;
	private CBMCONVEngine iBMCONVEngine;
	private int iNoOfBMPs;
	private JTable iMBMTable;
	private CLoadMBMTableModel iMBMTableModel;
	private CCustomDefaultHelpBroker iLoadMBMHelpBroker = null;
	private boolean iOKselected = true;
	private Vector iListData;
	JPanel MBMPanel = new JPanel();
	Border border1;
	TitledBorder titledBorder1;
	TitledBorder titledBorder2;
	JLabel listLabel = new JLabel();
	JScrollPane listScrollPane = new JScrollPane();
	JButton helpButton = new JButton();
	JButton OKButton = new JButton();
	JButton cancelButton = new JButton();
	JButton moveIconButton = new JButton();
	JButton moveMaskButton = new JButton();
	JScrollPane MBMTableScrollPane = new JScrollPane();
	JList MBMList = new JList();
	JPanel previewPanel = new JPanel();
	TitledBorder titledBorder3;
	JButton moveIconBackButton = new JButton();
	JButton moveMaskBack = new JButton();
	JLabel previewLabel = new JLabel();
	FlowLayout flowLayout1 = new FlowLayout();
	JScrollPane previewScrollPane = new JScrollPane();
	GridBagLayout gridBagLayout1 = new GridBagLayout();
	GridBagLayout gridBagLayout2 = new GridBagLayout();
	JPanel mainPanel = new JPanel();

	/**
	 * Constructs the CLoadMBMDialog class
	 * Initialises the dialog
	 * @param parent the parent frame that called the dialog
	 * @param title the dialog's title
	 * @param modal boolean indicating whether the Dialog should be modal or not
	 * @param MBMFilename the MBM file name
	 * @param noOfBMPs the number of BMPs that are contained within the MBM file being opened
	 * @param mgr the icon manager for the DFRD file being worked on
	 * @param object the DFRD object whose icon names fill the table
	 * @param helpbroker the help broker, or null if no help is available
	 */
	public CLoadMBMDialog(java.awt.Frame parent, String title, boolean modal, String MBMFilename, int noOfBMPs, CIconManager mgr, CDFRDObject object, CCustomDefaultHelpBroker helpbroker) throws Exception {
		super(parent, title, modal);
		try {
			iMBMFileName = MBMFilename;
			iNoOfBMPs = noOfBMPs;
			iDFRDObject = object;
			iIconManager = mgr;
			iBMPNames = generateNames(noOfBMPs);
			// The table rows come from the icon names of the DFRD object.
			iMBMTableModel = new CLoadMBMTableModel(iDFRDObject.getIconNames());
			iMBMTable = new JTable(iMBMTableModel);
			iMBMTable.getTableHeader().setReorderingAllowed(false); //setting moving columns to false
			setiListData(iBMPNames);
			MBMList.setListData(iListData);
			// This must run before jbInit, because jbInit builds the first preview by reading the
			// extracted temporary BMP for the selected list entry.
			extractMBM(iMBMFileName);
			//this code sets the current MBM cell selection in the MBM table
			iMBMTable.setColumnSelectionInterval(0, 1);
			if (helpbroker != null) {
				iLoadMBMHelpBroker = helpbroker;
				iLoadMBMHelpBroker = helpbroker;
				((DefaultHelpBroker) iLoadMBMHelpBroker).enableHelpKey(getRootPane(), "HowToLoadAndSaveMbmFiles", null);
			}
			updateUI();
			jbInit();
			pack();
		} catch (Exception e) {
			// Any failure, including the unreadable-file message from extractMBM, reaches the
			// caller as a plain Exception that carries only the original message.
			if (iBMPNames != null)
				deleteTempFiles(iBMPNames);
			dispose();
			throw new Exception(e.getMessage());
		}
	}
	/**
	 * Initialize the Load MBM dialogs contents
	 */
	void jbInit() throws Exception {
		// getString throws MissingResourceException if a key used below is absent from this
		// bundle.
		ResourceBundle LoadMBMBundle = ResourceBundle.getBundle("LoadMBMDialog");
		// gridBagLayout3 and the button ImageIcon fields are declared near the end of the class.
		// Field initializers run before the constructor body, so they are already set here.
		mainPanel.setLayout(gridBagLayout3);
		iMBMTable.setCellSelectionEnabled(true);
		iMBMTable.setColumnSelectionAllowed(true);
		moveMaskButton.setMaximumSize(new Dimension(30, 30));
		moveMaskButton.setMinimumSize(new Dimension(30, 30));
		moveMaskButton.setPreferredSize(new Dimension(30, 30));
		moveMaskButton.setToolTipText(LoadMBMBundle.getString("MoveMaskButton_ToolTipText"));
		moveMaskBack.setMaximumSize(new Dimension(30, 30));
		moveMaskBack.setMinimumSize(new Dimension(30, 30));
		moveMaskBack.setPreferredSize(new Dimension(30, 30));
		moveMaskBack.setToolTipText(LoadMBMBundle.getString("MoveMaskBackButton_ToolTipText"));
		moveIconButton.setToolTipText(LoadMBMBundle.getString("MoveIconButton_ToolTipText"));
		moveIconBackButton.setToolTipText(LoadMBMBundle.getString("MoveIconBackButton_ToolTipText"));
		helpButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				helpButton_actionPerformed(e);
			}
		});
		MBMPanel.setMaximumSize(new Dimension(579, 263));
		MBMPanel.setMinimumSize(new Dimension(579, 263));
		MBMPanel.setPreferredSize(new Dimension(579, 263));
		previewScrollPane.setMaximumSize(new Dimension(506, 458));
		previewScrollPane.setMinimumSize(new Dimension(506, 458));
		previewScrollPane.setPreferredSize(new Dimension(506, 458));
		mainPanel.setMaximumSize(new Dimension(580, 461));
		getContentPane().add(mainPanel);
		border1 = BorderFactory.createEtchedBorder(Color.white,new Color(134, 134, 134));
		titledBorder1 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(134, 134, 134)),LoadMBMBundle.getString("SelectIconsTable_Label"));
		titledBorder2 = new TitledBorder("");
		titledBorder3 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(134, 134, 134)),LoadMBMBundle.getString("PreviewPane_Label"));
		getContentPane().setLayout(gridBagLayout1);
		MBMPanel.setBorder(titledBorder1);
		MBMPanel.setLayout(gridBagLayout2);
		listLabel.setBorder(BorderFactory.createRaisedBevelBorder());
		listLabel.setMaximumSize(new Dimension(98, 21));
		listLabel.setMinimumSize(new Dimension(98, 21));
		listLabel.setPreferredSize(new Dimension(98, 21));
		listLabel.setHorizontalAlignment(SwingConstants.CENTER);
		listLabel.setText(LoadMBMBundle.getString("ContentsOfMBMList_Label"));
		listScrollPane.setBorder(BorderFactory.createRaisedBevelBorder());
		listScrollPane.setMaximumSize(new Dimension(98, 132));
		listScrollPane.setMinimumSize(new Dimension(98, 132));
		listScrollPane.setPreferredSize(new Dimension(98, 132));
		helpButton.setMaximumSize(new Dimension(76, 27));
		helpButton.setMinimumSize(new Dimension(76, 27));
		helpButton.setPreferredSize(new Dimension(76, 27));
		helpButton.setMnemonic(i18nHelper_Methods.getMnemonic(LoadMBMBundle.getString("HelpButton_Mnenomic")));
		helpButton.setText(LoadMBMBundle.getString("HelpButton_Label"));
		OKButton.setMaximumSize(new Dimension(76, 27));
		OKButton.setMinimumSize(new Dimension(76, 27));
		OKButton.setPreferredSize(new Dimension(76, 27));
		OKButton.setMnemonic(i18nHelper_Methods.getMnemonic(LoadMBMBundle.getString("OKButton_Mnenomic")));
		OKButton.setText(LoadMBMBundle.getString("OKButton_Label"));
		cancelButton.setMaximumSize(new Dimension(76, 27));
		cancelButton.setMinimumSize(new Dimension(76, 27));
		cancelButton.setPreferredSize(new Dimension(76, 27));
		cancelButton.setMnemonic(i18nHelper_Methods.getMnemonic(LoadMBMBundle.getString("CancelButton_Mnenomic")));
		cancelButton.setText(LoadMBMBundle.getString("CancelButton_Label"));
		cancelButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cancelButton_actionPerformed(e);
			}
		});
		OKButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				OKButton_actionPerformed(e);
			}
		});
		moveIconButton.setMaximumSize(new Dimension(30, 30));
		moveIconButton.setMinimumSize(new Dimension(30, 30));
		moveIconButton.setPreferredSize(new Dimension(30, 30));
		moveIconButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				moveIconButton_actionPerformed(e);
			}
		});
		moveMaskButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				moveMaskButton_actionPerformed(e);
			}
		});
		MBMTableScrollPane.setBorder(BorderFactory.createLoweredBevelBorder());
		MBMTableScrollPane.setMaximumSize(new Dimension(336, 205));
		MBMTableScrollPane.setMinimumSize(new Dimension(336, 205));
		MBMTableScrollPane.setPreferredSize(new Dimension(336, 205));
		previewPanel.setBorder(titledBorder3);
		previewPanel.setLayout(flowLayout1);
		moveIconBackButton.setMaximumSize(new Dimension(30, 30));
		moveIconBackButton.setMinimumSize(new Dimension(30, 30));
		moveIconBackButton.setPreferredSize(new Dimension(30, 30));
		moveIconBackButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				moveIconBackButton_actionPerformed(e);
			}
		});
		moveMaskBack.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				moveMaskBack_actionPerformed(e);
			}
		});
		flowLayout1.setAlignment(FlowLayout.LEFT);
		previewScrollPane.setBorder(null);
		mainPanel.add(MBMPanel, new GridBagConstraints(0, 0, 2, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 1, 0, 0), 0, 0));
		MBMPanel.add(listLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(4, 4, 0, 0), 11, 7));
		MBMPanel.add(listScrollPane, new GridBagConstraints(0, 1, 1, 3, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 4, 0, 0), 12, 49));
		MBMPanel.add(moveIconButton, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTH, GridBagConstraints.NONE, new Insets(4, 0, 0, 0), 2, 0));
		MBMPanel.add(moveMaskBack, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0, GridBagConstraints.SOUTH, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		MBMPanel.add(moveMaskButton, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTH, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 1, 0));
		MBMPanel.add(moveIconBackButton, new GridBagConstraints(1, 2, 1, 1, 0.0, 1.0, GridBagConstraints.SOUTH, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		MBMPanel.add(MBMTableScrollPane, new GridBagConstraints(2, 0, 1, 4, 1.0, 1.0, GridBagConstraints.NORTHEAST, GridBagConstraints.BOTH, new Insets(4, 4, 0, 0), 47, 7));
		MBMTableScrollPane.getViewport().add(iMBMTable, null);
		// Negative internal padding subtracts from the pane's fixed size. The 506x458 minimum
		// becomes 503 wide (506 - 3) and 194 high (458 - 264), so the preview area can shrink that
		// far inside the grid.
		mainPanel.add(previewScrollPane, new GridBagConstraints(0, 1, 1, 3, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 1, 1, 0), -3, -264));
		previewScrollPane.getViewport().add(previewPanel, null);
		previewPanel.add(previewLabel, null);
		mainPanel.add(OKButton, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0, GridBagConstraints.SOUTH, GridBagConstraints.NONE, new Insets(1, 0, 1, 0), 0, 0));
		mainPanel.add(helpButton, new GridBagConstraints(1, 1, 1, 1, 0.0, 1.0, GridBagConstraints.SOUTH, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		mainPanel.add(cancelButton, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0, GridBagConstraints.SOUTH, GridBagConstraints.NONE, new Insets(0, 0, 1, 0), 0, 0));
		listScrollPane.getViewport().add(MBMList, null);
		// getSelectedValue returns null when nothing is selected, so the first entry is selected
		// before the initial preview is built.
		MBMList.setSelectedIndex(0);
		//create preview icon
		CGraphicsConversionClass converter = new CGraphicsConversionClass();
		int[] rgbArray = converter.convertToRGB(converter.BMPToRGBArray((String) MBMList.getSelectedValue()));
		// The scan width equals the image width and the offset is 0, so rgbArray is read as rows
		// laid end to end. It needs width*height entries, for example 1024 entries for a 32x32
		// bitmap.
		Image image = createImage(new MemoryImageSource(converter.getWidth(), converter.getHeight(), rgbArray, 0, converter.getWidth()));
		previewLabel.setIcon(new ImageIcon(image));
		previewLabel.revalidate();
		previewLabel.repaint();
		MBMList.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent evt) {
				// The preview is rebuilt only once the selection settles, not for every
				// intermediate step while the user drags through the list.
				if (evt.getValueIsAdjusting() == false && MBMList.getSelectedValue() != null) {
					CGraphicsConversionClass converter = new CGraphicsConversionClass();
					int[] rgbArray = converter.convertToRGB(converter.BMPToRGBArray((String) MBMList.getSelectedValue()));
					Image image = createImage(new MemoryImageSource(converter.getWidth(), converter.getHeight(), rgbArray, 0, converter.getWidth()));
					previewLabel.setIcon(new ImageIcon(image));
				}
			}
		});
		//this sets all of the button images on the dialog
		moveMaskTo = new ImageIcon(getClass().getResource("images/m2.gif"));
		moveIconTo = new ImageIcon(getClass().getResource("images/i2.gif"));
		moveIconBack = new ImageIcon(getClass().getResource("images/i1.gif"));
		moveMaskBackIcon = new ImageIcon(getClass().getResource("images/m1.gif"));
		moveMaskButton.setIcon(moveMaskTo);
		moveIconBackButton.setIcon(moveIconBack);
		moveIconButton.setIcon(moveIconTo);
		moveMaskBack.setIcon(moveMaskBackIcon);
	}
	/**
	 * The window-closing event is routed to the Cancel handler, which deletes the temporary files,
	 * disposes the dialog and clears iOKselected. The superclass method is not called, so no other
	 * window event handling happens here.
	 */
	protected void processWindowEvent(WindowEvent e) {
		//closing the window acts like the Cancel button
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			cancelButton_actionPerformed(null);
		}
	}

	/**
	 * This method generates a list of names for temporary files to be extracted from the MBM file
	 * @param noOfBMPs The number of temporary files that must be extracted
	 * @return A String array containing all the names of temporary files to be created
	 */
	private String[] generateNames(int noOfBMPs) {
		// Names are relative paths numbered from 1. For example, 3 gives "icon1.bmp", "icon2.bmp"
		// and "icon3.bmp". Zero gives an empty array, and a negative count throws
		// NegativeArraySizeException.
		String[] BMPNames = new String[noOfBMPs];
		for (int loop = 0; loop < noOfBMPs; loop++) {
			BMPNames[loop] = "icon" + (loop + 1) + ".bmp";
		}
		return BMPNames;
	}

	/**
	 * This method fills a vector with all the file names to be extracted from the MBM file
	 * @param BMPNames String array containing file names that have been extracted from the MBM file
	 */
	private void setiListData(String[] BMPNames) {
		// The JList shows this same Vector, so adding to or removing from iListData changes what
		// the list displays without firing any list events; that is why callers revalidate and
		// repaint MBMList themselves after each change.
		iListData = new Vector();
		for (int loop = 0; loop < BMPNames.length; loop++) {
			iListData.addElement(BMPNames[loop]);
		}
	}

	/**
	 * Extracts all the BMPs that will be needed from the MBM file and extracts them into temporary files
	 */
	private void extractMBM(String filename) throws Exception {
		iBMCONVEngine = new CBMCONVEngine(iBMPNames, iMBMFileName, iDFRDObject);
		// Any non-zero result from the engine counts as failure and is reported with the MBM file
		// name.
		if (iBMCONVEngine.extractBMPs() != 0) {
			ResourceBundle LoadMBMBundle = ResourceBundle.getBundle("LoadMBMDialog");
			Object[] args = {filename};
			String message = i18nHelper_Methods.getFormattedString(LoadMBMBundle.getString("UnableToReadFile_Error"), args);
			throw new Exception(message);
		}
	}

	/**
	 * Moves the selected value from the iListData vector into the selected icon column of the table
	 * @param e The caught ActionEvent
	 */
	void moveIconButton_actionPerformed(ActionEvent e) {
		if (iListData.size() != 0 && !MBMList.isSelectionEmpty()) {
			String value = (String) MBMList.getSelectedValue();
			// Column 1 is the icon column. With any other column selected, no value is moved.
			if (iMBMTable.getSelectedColumn() == 1) { //make sure we are on the icon column and move the entry into the vector
				String prevItem = ( (String) iMBMTable.getValueAt(iMBMTable.getSelectedRow(), iMBMTable.getSelectedColumn()));
				if (prevItem.trim().length() != 0) { //if there is already a value in this column move it to the free values vector
					// The displaced value is appended at the end, so the selected index still
					// points at the value being moved when it is removed two lines below.
					iListData.addElement(prevItem);
				}
				iMBMTableModel.setValueAt(value, iMBMTable.getSelectedRow(), iMBMTable.getSelectedColumn());
				iListData.removeElementAt(MBMList.getSelectedIndex()); //remove moved value from the free values vector
				// Removing an entry does not move the list selection. If the removed entry was the
				// last one, the index is stepped back. Example: with 3 entries and index 2
				// selected, removal leaves size 2, so index 1 is selected. When the last entry
				// goes, index 0 becomes -1 and the selection is cleared.
				if (MBMList.getSelectedIndex() == iListData.size()) { //set the JList to have the index one less if we are at the end of the list
					MBMList.setSelectedIndex(MBMList.getSelectedIndex() - 1);
				}
				// With no free values left there is nothing to preview, so return before the
				// converter is asked for a BMP.
				if (iListData.size() == 0) { //if there are no more free values then clear all preview icons etc
					MBMList.revalidate();
					MBMList.repaint();
					previewLabel.setIcon(null);
					previewLabel.revalidate();
					previewLabel.repaint();
					updateUI();
					return;
				}
				//create preview icon
				CGraphicsConversionClass converter = new CGraphicsConversionClass();
				int[] rgbArray = converter.convertToRGB(converter.BMPToRGBArray((String) MBMList.getSelectedValue()));
				Image image = createImage(new MemoryImageSource(converter.getWidth(), converter.getHeight(), rgbArray, 0, converter.getWidth()));
				previewLabel.setIcon(new ImageIcon(image));
				previewLabel.revalidate();
				previewLabel.repaint();
				MBMList.revalidate();
				MBMList.repaint();
			}
			if (iListData.size() == 0) {
				previewLabel.setIcon(null);
			}
			updateUI();
		}
	}

	/**
	 * Moves the selected value from the iListData vector into the selected mask column of the table
	 * @param e The caught ActionEvent
	 */
	void moveMaskButton_actionPerformed(ActionEvent e) {
		if (iListData.size() != 0 && !MBMList.isSelectionEmpty()) {
			String value = (String) MBMList.getSelectedValue();
			// Column 2 is the mask column. With any other column selected, no value is moved.
			if (iMBMTable.getSelectedColumn() == 2) { //make sure we are on the mask column and move the entry into the vector
				String prevItem = ( (String) iMBMTable.getValueAt(iMBMTable.getSelectedRow(), iMBMTable.getSelectedColumn()));
				if (prevItem.trim().length() != 0) { //if there is already a value in this column move it to the free values vector
					iListData.addElement(prevItem);
				}
				iMBMTableModel.setValueAt(value, iMBMTable.getSelectedRow(), iMBMTable.getSelectedColumn());
				iListData.removeElementAt(MBMList.getSelectedIndex()); //remove moved value from the free values vector
				if (MBMList.getSelectedIndex() == iListData.size()) { //set the JList to have the index one less if we are at the end of the list
					MBMList.setSelectedIndex(MBMList.getSelectedIndex() - 1);
				}
				if (iListData.size() == 0) { //if there are no more free values then clear all preview icons etc
					MBMList.revalidate();
					MBMList.repaint();
					previewLabel.setIcon(null);
					previewLabel.revalidate();
					previewLabel.repaint();
					updateUI();
					return;
				}
				//create preview icon
				CGraphicsConversionClass converter = new CGraphicsConversionClass();
				int[] rgbArray = converter.convertToRGB(converter.BMPToRGBArray((String) MBMList.getSelectedValue()));
				Image image = createImage(new MemoryImageSource(converter.getWidth(), converter.getHeight(), rgbArray, 0, converter.getWidth()));
				previewLabel.setIcon(new ImageIcon(image));
				previewLabel.revalidate();
				previewLabel.repaint();
				MBMList.revalidate();
				MBMList.repaint();
			}
			if (iListData.size() == 0) {
				previewLabel.setIcon(null);
			}
			updateUI();
		}
	}

	/**
	 * Removes the selected value from the icon column of the MBM load table table and puts it back into the free values list
	 * @param e The caught ActionEvent
	 */
	void moveIconBackButton_actionPerformed(ActionEvent e) {
		int row = iMBMTable.getSelectedRow();
		int column = iMBMTable.getSelectedColumn();
		// Only a filled icon cell is returned to the free list.
		if (column == 1) { //check to make sure we are on the icon column
			// Empty cells hold "" rather than null, since values in both columns are checked with
			// trim().
			String value = ( (String) iMBMTableModel.getValueAt(row, column));
			if (value.trim().length() != 0) { //if there is a value to move
				iListData.addElement(value);
				MBMList.revalidate();
				MBMList.repaint();
				// The cell is reset to "" so the move and OK handlers treat it as empty.
				iMBMTableModel.setValueAt("", row, column); //remove the value from the table
				if (MBMList.isSelectionEmpty()) //preview the returned value when nothing is selected
					MBMList.setSelectedIndex(iListData.size() - 1);
				//create preview icon
				CGraphicsConversionClass converter = new CGraphicsConversionClass();
				// The preview shows whichever list entry is currently selected, not necessarily
				// the value just returned, which is appended at the end of the list.
				int[] rgbArray = converter.convertToRGB(converter.BMPToRGBArray((String) MBMList.getSelectedValue()));
				Image image = createImage(new MemoryImageSource(converter.getWidth(), converter.getHeight(), rgbArray, 0, converter.getWidth()));
				previewLabel.setIcon(new ImageIcon(image));
				previewLabel.revalidate();
				previewLabel.repaint();
				updateUI();
			}
		}
	}

	/**
	 * Removes the selected value from the mask column of the MBM load table table and puts it back into the free values list
	 * @param e The caught ActionEvent
	 */
	void moveMaskBack_actionPerformed(ActionEvent e) {
		int row = iMBMTable.getSelectedRow();
		int column = iMBMTable.getSelectedColumn();
		// Only a filled mask cell is returned to the free list.
		if (column == 2) { //check to make sure we are on the mask column
			String value = ( (String) iMBMTableModel.getValueAt(row, column));
			if (value.trim().length() != 0) { //if there is a value to move
				iListData.addElement(value);
				MBMList.revalidate();
				MBMList.repaint();
				iMBMTableModel.setValueAt("", row, column); //remove the value from the table
				if (MBMList.isSelectionEmpty()) //preview the returned value when nothing is selected
					MBMList.setSelectedIndex(iListData.size() - 1);
				//display preview icon
				CGraphicsConversionClass converter = new CGraphicsConversionClass();
				int[] rgbArray = converter.convertToRGB(converter.BMPToRGBArray((String) MBMList.getSelectedValue()));
				Image image = createImage(new MemoryImageSource(converter.getWidth(), converter.getHeight(), rgbArray, 0, converter.getWidth()));
				previewLabel.setIcon(new ImageIcon(image));
				previewLabel.revalidate();
				previewLabel.repaint();
				updateUI();
			}
		}
	}

	/**
	 * This returns the iOKselected variable so that the caller knows whether or not
	 * to update the CIconManager being populated with the data from this dialog
	 */
	public boolean getOKSelected() {
		return iOKselected;
	}
	/**
	 * Called when the Cancel button is pressed.  Deletes all the original temporary image files once the dialog is closed
	 * @param e the caught ActionEvent
	 */
	void cancelButton_actionPerformed(ActionEvent e) {
		// The full set of extracted names is deleted, wherever they currently sit in the table or
		// the free list.
		deleteTempFiles(iBMPNames);
		dispose();
		iOKselected = false;
	}
	/**
	 * Called when the OK button is pressed.  It loops through the load MBMs table and checks everything in the table to see if anything has been
	 * modified with a mask or an icon.  If something has, the CIconGrid in the CIconManager is updated and marked as "dirty".
	 * @param e the caught ActionEvent
	 */
	void OKButton_actionPerformed(ActionEvent e) {
		// For each row that has an icon or mask, the grid named after column 0 is filled. Each
		// loaded bitmap is scaled to the grid's width and height, and the missing half is
		// generated as a default of the same length. Rows left empty keep a false saved flag.
		CGraphicsConversionClass converter = new CGraphicsConversionClass();
		Vector MBMTableList = iMBMTableModel.getData();
		boolean[] SavedFlags = new boolean[MBMTableList.size()];
		try {
			for (int loop = 0; loop < MBMTableList.size(); loop++) {
				Vector MBMTableRow = (Vector) MBMTableList.elementAt(loop);
				String IconName = (String)MBMTableRow.elementAt(0);
				String IconBMPName = (String)MBMTableRow.elementAt(1);
				String MaskBMPName = (String)MBMTableRow.elementAt(2);
				if ((IconBMPName.trim().length() != 0) || (MaskBMPName.trim().length() != 0)) { // do the following if any value has been loaded
					if ((MaskBMPName.trim().length() == 0) && (IconBMPName.trim().length() > 0)) { //if just the icon has been loaded then create and set a mask for it
						// The grid key is the icon name followed by "i.bmp". For example, the name
						// "app" looks up "appi.bmp".
						CIconGrid IconGrid = iIconManager.getIconGrid(IconName + "i.bmp");
						Color[] IconArray = converter.scaleBMPImage(IconBMPName, IconGrid.getWidthOfGrid(), IconGrid.getHeightOfGrid());
						Color[] MaskArray = CIconGrid.generateDefaultMaskArray(IconArray.length); //create the default mask for the loaded icon
						IconGrid.getMask().setColorArray(MaskArray);
						IconGrid.getMask().initialiseGrids(MaskArray);
						IconGrid.setColorArray(IconArray);
						IconGrid.initialiseGrids(IconArray);
						IconGrid.setDirtyFlag(true);
						SavedFlags[loop] = true;
					} else if ((MaskBMPName.trim().length() > 0) && (IconBMPName.trim().length() == 0)) { // if just the mask has been loaded create and set a default icon
						CIconGrid IconGrid = iIconManager.getIconGrid(IconName + "i.bmp");
						Color[] MaskArray = converter.scaleBMPImage(MaskBMPName, IconGrid.getWidthOfGrid(), IconGrid.getHeightOfGrid());
						Color[] IconArray = CIconGrid.generateDefaultIconArray(MaskArray.length); //create the default icon
						IconGrid.getMask().setColorArray(MaskArray);
						IconGrid.getMask().initialiseGrids(MaskArray);
						IconGrid.setColorArray(IconArray);
						IconGrid.initialiseGrids(IconArray);
						IconGrid.setDirtyFlag(true);
						SavedFlags[loop] = true;
					} else if ((MaskBMPName.trim().length() > 0) && (IconBMPName.trim().length() > 0)) { // if both a mask and icon has been loaded
						CIconGrid IconGrid = iIconManager.getIconGrid(IconName + "i.bmp");
						Color[] MaskArray = converter.scaleBMPImage(MaskBMPName, IconGrid.getWidthOfGrid(), IconGrid.getHeightOfGrid());
						Color[] IconArray = converter.scaleBMPImage(IconBMPName, IconGrid.getWidthOfGrid(), IconGrid.getHeightOfGrid());
						IconGrid.getMask().setColorArray(MaskArray);
						IconGrid.getMask().initialiseGrids(MaskArray);
						IconGrid.setColorArray(IconArray);
						IconGrid.initialiseGrids(IconArray);
						IconGrid.setDirtyFlag(true);
						SavedFlags[loop] = true;
					}
				}
			}
		} catch (InterruptedException InterruptedExec) {
			return;
		}
		iIconManager.setSavedStatus(SavedFlags);
		deleteTempFiles(iBMPNames); //delete all the original temporary icon files extracted from the MBM on OK having been pressed
		// The dialog is only hidden here, not disposed.
		setVisible(false);
		iOKselected = true;
	}

	/**
	 * This deletes temporary files with the name as stored in the filenames String array that are passed to the method
	 * @param filenames the String array to be used for deleting all names of the original temp file
	 */
	private void deleteTempFiles(String[] filenames) {
		for (int loop = 0; loop < filenames.length; loop++) {
			// The boolean result of delete is ignored, so a file that cannot be removed is left
			// without notice.
			new File(filenames[loop]).delete();
		}
	}

	/**
	 * Used to update the state of all the buttons to correspond with the contents of the table and the free values list
	 */
	private void updateUI() {
		// Button states follow the free list size. Empty means nothing can be moved in. A size
		// equal to iNoOfBMPs means nothing is placed in the table, so nothing can be moved back.
		// Example: with 4 bitmaps and 2 placed, all four buttons are enabled.
		if (iListData.size() == 0) { //if there are no free values
			(moveIconButton).setEnabled(false);
			(moveMaskButton).setEnabled(false);
			(moveIconBackButton).setEnabled(true);
			(moveMaskBack).setEnabled(true);
		} else if (iListData.size() == iNoOfBMPs) { //if the free values list is full at the start
			(moveIconButton).setEnabled(true);
			(moveMaskButton).setEnabled(true);
			(moveIconBackButton).setEnabled(false);
			(moveMaskBack).setEnabled(false);
		} else { //if there are free values and entries in the table
			(moveIconButton).setEnabled(true);
			(moveMaskButton).setEnabled(true);
			(moveIconBackButton).setEnabled(true);
			(moveMaskBack).setEnabled(true);
		}
	}
	//Images for buttons
	ImageIcon moveMaskTo;
	ImageIcon moveIconTo;
	ImageIcon moveIconBack;
	ImageIcon moveMaskBackIcon;
	GridBagLayout gridBagLayout3 = new GridBagLayout();

	/**
	 * Help opens only when a broker was passed to the constructor. Otherwise the button does
	 * nothing.
	 */
	void helpButton_actionPerformed(ActionEvent e) {
		if (iLoadMBMHelpBroker != null) {
			((DefaultHelpBroker) iLoadMBMHelpBroker).setActivationWindow(this);
			((DefaultHelpBroker) iLoadMBMHelpBroker).setCurrentID("HowToLoadAndSaveMbmFiles");
			iLoadMBMHelpBroker.setDisplayed(true);
		}
	}
}
