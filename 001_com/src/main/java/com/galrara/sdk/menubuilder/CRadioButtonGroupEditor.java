/*
 * Runs a modal dialog in which a group of radio-button menu items is built or edited through a
 * preview panel. Each preview row is a panel holding a JRadioButton (caption, command, enabled
 * colour, selected state) at index 0 and a JLabel with the hot key text at index 1. A caller first
 * calls insertGroup or editGroup to load iEditItems and the shared command tables, then calls
 * showDialog, which blocks until OK, Cancel or the window close box hides the dialog. On the first
 * window activation after showDialog the preview is rebuilt from iEditItems; pressing the mouse on
 * a row makes it the selected row and loads its values into the side controls, and every later
 * change in those controls writes back into that row. On OK the rows become new
 * CCustomJRadioButtonMenuItem objects in one fresh ButtonGroup, read back through getGroup,
 * getNewSelectionItem and getAppendSeparator.
 */
package com.galrara.sdk.menubuilder;

import com.galrara.sdk.util.javahelp.CCustomDefaultHelpBroker;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;

import javax.help.DefaultHelpBroker;
import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

public class CRadioButtonGroupEditor extends JDialog {

	// Static Constants
	public static final int ERROR_OPTION  = -1;
	/**
	 * Exit codes returned by showDialog: the OK button stores OK_OPTION in iExitState, and Cancel
	 * or the window close box stores CANCEL_OPTION.
	 */
	public static final int OK_OPTION     =  0;
	public static final int CANCEL_OPTION =  1;
	
	/**
	 * Values of iRunningMode: INSERT_MODE starts from two default rows, EDIT_MODE loads an
	 * existing group and preselects the row of the item being edited.
	 */
	private static final int INSERT_MODE  = 0;
	private static final int EDIT_MODE    = 1;
	/**
	 * Positions passed to insertPreviewItem: ABOVE inserts at the selected row's index and BELOW
	 * inserts one past it.
	 */
	private static final int ABOVE        = 0;
	private static final int BELOW        = 1;
	
	/**
	 * These prefixes are used both to build hot key label text and to parse it back. Because
	 * "Shift+Ctrl+" contains "Ctrl+", any code that searches by containment must test the longer
	 * prefix first.
	 */
	private static final String KCtrlModifier           = "Ctrl+";
	private static final String KShiftCtrlModifier      = "Shift+Ctrl+";
	/**
	 * Caption given to every newly created row, both the two default rows in insert mode and rows
	 * added from the toolbar.
	 */
	private static final String KDefaultItemName        = "NewRadioItem";
	/**
	 * Small bold font for the hot key label shown at the right of each preview row.
	 */
	private static final Font   KAcceleratorFont        = new Font("Dialog", Font.BOLD, 9);
	/**
	 * Help topic opened by the Help button and bound to the help key while the dialog is the
	 * activation window.
	 */
	private static final String KJavaHelpID             = "radioeditor_html";		
	private static final String KEditorTitle            = "Radio Button Group Editor";
	/**
	 * Shown when Remove is used while the group has only two rows left.
	 */
	private static final String KDeletePreviewError     = "Cannot delete the selected item.\n" +
			                                              "EPOC Radio Button Groups must contain\n" +
			                                              "at least two Radio Button items.";		
	private static final String KSymbianPlatformLookAndFeel      = "javax.swing.plaf.metal.MetalLookAndFeel";
	private static final String KRadioButtonUnselectedBackgroundKey = "RadioButton.background";
	private static final String KRadioButtonUnselectedForegroundKey = "RadioButton.foreground";
	private static final String KHotKeyUnselectedForeground  = "Label.foreground";
    private static final String KRadioButtonSelectedBackgroundKey   = "MenuItem.selectionBackground";
	private static final String KRadioButtonSelectedForegroundKey   = "MenuItem.selectionForeground";
	/**
	 * Toolbar icon paths, resolved with getClass().getResource, so they are relative to this
	 * class's package.
	 */
	private static final String KInsertAboveIcon        = "graphics/insertabove.gif";
	private static final String KInsertBelowIcon        = "graphics/insertbelow.gif";
	private static final String KRemoveIcon             = "graphics/remove.gif";

	// Window Gui Component Declarations
	private JPanel iMainJPanel = new JPanel();
	private GridBagLayout iMainJPanelGridBagLayout = new GridBagLayout();
	private JButton iOKJButton = new JButton();
	private JButton iCancelJButton = new JButton();
	private JButton iHelpJButton = new JButton();
	private JPanel iButtonsJPanel = new JPanel();
	private FlowLayout iButtonsJPanelFlowLayout = new FlowLayout();
	private JToolBar iMainJToolBar = new JToolBar();
	private JButton iInsertAboveJButton = new JButton();
	private JButton iInsertBelowJButton = new JButton();
	private JButton iRemoveJButton = new JButton();
	private JPanel iRadioButtonGroupMainJPanel = new JPanel();
	private FlowLayout iRadioButtonGroupMainJPanelFlowLayout = new FlowLayout();
	private Border iRadioButtonGroupBorder;
	private TitledBorder iRadioButtonGroupTitledBorder;
	/**
	 * Grid of preview rows. Rows are added and removed here, and the row count of its GridLayout
	 * is kept equal to the number of rows.
	 */
	private CCustomJPanel iRadioButtonGroupJPanel;
	private Border iRadioButtonGroupJPanelBorder;
	private JPanel iCaptionJPanel = new JPanel();
	private BorderLayout iCaptionJPanelBorderLayout = new BorderLayout();
	private JLabel iCaptionJLabel = new JLabel();
	private JTextField iCaptionJTextField = new JTextField();
	private JPanel iCommandAndHotKeyJPanel = new JPanel();
	private GridBagLayout iCommandAndHotKeyJPanelGridBagLayout = new GridBagLayout();
	private Border iCommandAndHotKeyBorder;
	private TitledBorder iCommandAndHotKeyTitledBorder;
    private JLabel iCommandJLabel = new JLabel();
    private JComboBox iCommandJComboBox  = new JComboBox();
    /**
     * Editor text field of the editable command combo box, taken from the combo in jbInit. Key
     * listeners on it update the selected row as the user types.
     */
    private JTextField iCommandJComboBoxJTextField = null;
	private JPanel iKeyJPanel;
	private Border iKeyBorder;
	private TitledBorder iKeyTitledBorder;
	private GridBagLayout iKeyJPanelGridBagLayout = new GridBagLayout();
	/**
	 * Modifier choice for the selected row's hot key. One ButtonGroup in jbInit makes the four
	 * buttons exclusive, and the letter comes from iHotKeyJComboBox.
	 */
	private JRadioButton iNoHotKeyJRadioButton = new JRadioButton();
	private JRadioButton iPlainHotKeyJRadioButton = new JRadioButton();
	private JRadioButton iCtrlHotKeyJRadioButton = new JRadioButton();
	private JRadioButton iShiftCtrlHotKeyJRadioButton = new JRadioButton();
	private JComboBox iHotKeyJComboBox = new JComboBox();
	private JPanel iPropertiesJPanel = new JPanel();
	private BorderLayout iPropertiesJPanelBorderLayout = new BorderLayout();
	private JCheckBox iEnableJCheckBox = new JCheckBox();
	private JCheckBox iSelectJCheckBox = new JCheckBox();
	private JCheckBox iAppendGroupSeparatorJCheckBox = new JCheckBox();
	
	// State Flags and Working Variables	
	private int iExitState;
	/**
	 * Set by insertGroup or editGroup and read in initialiseEditor and addRadioButtonPreviewItem.
	 */
	private int iRunningMode;
	private JFrame iParent;
	/**
	 * Caller's table mapping command strings to KeyStroke hot keys; any value that is not a
	 * KeyStroke counts as no hot key. The code here only reads it.
	 */
	private Hashtable iCommandAndHotKeyHash;
	/**
	 * Text form of the caller's table, mapping a command to label text such as "Ctrl+S" or "". It
	 * is rebuilt on each first activation and updated whenever the selected row's hot key changes.
	 */
	private Hashtable iCommandAndHotKeyStringHash = new Hashtable();
	private Vector iEditItems = new Vector(); // Current Group to be edited
	
	// New group data
	// Array is returned in creation/readiness for insertion into JMenuIDE model.	
	private CCustomJRadioButtonMenuItem[] iNewGroup = null;
	/**
	 * iNewGroup stays null until OK is first pressed, and after Cancel it is left as it was. This
	 * field is the item built from the row that was highlighted when OK was pressed.
	 */
	private CCustomJRadioButtonMenuItem iNewSelectionItem = null;
	/**
	 * Item passed to editGroup; null in insert mode.
	 */
	private CCustomJRadioButtonMenuItem iEditItem;
	/**
	 * Caller's table of menu item to ButtonGroup. Edit mode requires the edited item to be a key,
	 * and OK adds each new item mapped to its new group.
	 */
	private Hashtable iRadioButtonItemsAndButtonGroups;
	/**
	 * Row built for iEditItem, used as the first highlighted row in edit mode.
	 */
	private JPanel iInitialRadioButtonBodySelection;
	/**
	 * Currently highlighted row. All caption, command, hot key, enable and select edits apply to
	 * this row.
	 */
	private JPanel iSelectedRadioButtonBody;
	/**
	 * Mirrors the Append Group Separator checkbox. In insert mode initialiseEditor resets it to
	 * false, while in edit mode the value given to setAppendSeparator is shown.
	 */
	private boolean iAppendSeparator = false;
	private CCustomJRadioButtonMenuItem[] iGroupComponents;
	/**
	 * Row button whose custom selected flag is currently set, so updateSelect can clear it when
	 * another row is chosen.
	 */
	private JRadioButton iCurrentDefaultSelection;
	
	private CCustomDefaultHelpBroker iHelpBroker;
	
	/**
	 * True from showDialog until the next window activation has rebuilt the editor.
	 */
	private boolean iInitialise = true;
	
	/**
	 * The third super argument makes the dialog modal, so showDialog blocks while it is visible.
	 * Any exception from building the layout is printed, and construction still returns.
	 */
	public CRadioButtonGroupEditor(JFrame aParent, CCustomDefaultHelpBroker aCustomDefaultHelpBroker) {
		super(aParent, KEditorTitle, true);
		iParent = aParent;
		iHelpBroker = aCustomDefaultHelpBroker;
		try {			
			jbInit();
			pack();			
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	// This method adds a radio button group preview item. Position is zero based,
	// and represents the index in the current radio button preview group Panel
	private JPanel addRadioButtonPreviewItem(int aPreviewRadioButtonPanelIndex) {
		
		// Emulate JMenuItem construction and layout	
		CCustomJPanel previewRadioButtonPanel = new CCustomJPanel();
		// Builds a default row with caption KDefaultItemName, an empty command, no hot key,
		// unselected and in the enabled colour. Adding it with an index places it at that
		// position, so the rows at and after that index move down one; the caller must already
		// have grown the GridLayout by one row.
		previewRadioButtonPanel.setLayout(new BorderLayout(0, 5));
		
		// Create and configure caption JRadioButton
		JRadioButton previewRadioButton = new JRadioButton(KDefaultItemName, false);
		previewRadioButton.setOpaque(false);
		previewRadioButton.setForeground(CGUIFrontEnd.KSymbianForeground);
		// The row uses CCustomDefaultButtonModel so that updateSelect can later set and clear its
		// custom selected flag.
		previewRadioButton.setModel(new CCustomDefaultButtonModel());
		((CCustomDefaultButtonModel) previewRadioButton.getModel()).setCustomSelected(false);
		previewRadioButton.setActionCommand("");
		// With request-focus disabled, a click on the row does not take keyboard focus away from
		// the editor fields.
		previewRadioButton.setRequestFocusEnabled(false);
		// The same listener type is attached to the button, the label and the row panel, so a
		// press on any part of the row selects the whole row.
		previewRadioButton.addMouseListener(new PreviewItemMouseListener(this, this));

		// Create and configure hot key JLabel
		JLabel previewHotKeyLabel = new JLabel("");
		previewHotKeyLabel.setOpaque(false);
		previewHotKeyLabel.setFont(KAcceleratorFont);
		previewHotKeyLabel.setForeground(CGUIFrontEnd.KSymbianForeground);
		previewHotKeyLabel.addMouseListener(new PreviewItemMouseListener(this, this));		
				
		// Configure preview radio button top level panel
		previewRadioButtonPanel.add(previewRadioButton, BorderLayout.WEST);
		previewRadioButtonPanel.add(previewHotKeyLabel, BorderLayout.EAST);
		previewRadioButtonPanel.addMouseListener(new PreviewItemMouseListener(this, this));
		
		// Add newly created radio button body to main preview panel
		iRadioButtonGroupJPanel.add(previewRadioButtonPanel,aPreviewRadioButtonPanelIndex);
		
		return previewRadioButtonPanel;
	}

	// This method adds a radio button representation to the preview item panel.
	// It Represents the state of the group of interest.
	private void addRadioButtonPreviewItem(CCustomJRadioButtonMenuItem aRadioButtonItem) {
                		
		// Extract the meaning values
		String radioButtonCaption = aRadioButtonItem.getText();
		// Copies the menu item's caption, command, isEPOCEnabled flag, selected state and
		// accelerator into a new row appended at the end of the grid.
		String radioButtonCommand = aRadioButtonItem.getActionCommand();
		boolean radioButtonEnabled = aRadioButtonItem.isEPOCEnabled();
		boolean selected = aRadioButtonItem.isSelected();
		KeyStroke radioButtonHotKey = aRadioButtonItem.getAccelerator();
		
		// Emulate JMenuItem construction and layout	
		CCustomJPanel previewRadioButtonPanel = new CCustomJPanel();
		previewRadioButtonPanel.setLayout(new BorderLayout(0, 5));
		
		// Create and configure caption JRadioButton
		JRadioButton previewRadioButton = new JRadioButton(radioButtonCaption, selected);
		previewRadioButton.setOpaque(false);
		previewRadioButton.setModel(new CCustomDefaultButtonModel());
		((CCustomDefaultButtonModel) previewRadioButton.getModel()).setCustomSelected(selected);
		// Remembers the selected item's row as the group's default selection for updateSelect. If
		// several items are selected, the last one wins.
		if(selected) {
			iCurrentDefaultSelection = previewRadioButton;
		}
		// The enabled state is kept only as the foreground colour. createGroupFromPreview and
		// previewItemSelectionMade read it back by comparing with KSymbianForeground.
		if(radioButtonEnabled) {
			previewRadioButton.setForeground(CGUIFrontEnd.KSymbianForeground);
		} else {
			previewRadioButton.setForeground(CGUIFrontEnd.KSymbianDisabledForeground);
		}
		previewRadioButton.setActionCommand(radioButtonCommand);
		previewRadioButton.setRequestFocusEnabled(false);
		previewRadioButton.addMouseListener(new PreviewItemMouseListener(this, this));

		// Create and configure hot key JLabel
		JLabel previewHotKeyLabel = new JLabel();
		previewHotKeyLabel.setFont(KAcceleratorFont);
		if(radioButtonEnabled) {
			previewHotKeyLabel.setForeground(CGUIFrontEnd.KSymbianForeground);
		} else {
			previewHotKeyLabel.setForeground(CGUIFrontEnd.KSymbianDisabledForeground);
		}
		previewHotKeyLabel.setOpaque(false);
		// No accelerator gives empty label text, which stringToKeyStroke later turns back into a
		// null accelerator. A Ctrl accelerator with the key code of 'S' gives "Ctrl+S".
		String acceleratorText = "";
		if (radioButtonHotKey != null) {
			acceleratorText = keyStrokeToString(radioButtonHotKey);
		}
		previewHotKeyLabel.setText(acceleratorText.toString());
		previewHotKeyLabel.addMouseListener(new PreviewItemMouseListener(this, this));

		// Configure preview radio button top level panel
		previewRadioButtonPanel.add(previewRadioButton, BorderLayout.WEST);
		previewRadioButtonPanel.add(previewHotKeyLabel, BorderLayout.EAST);
		previewRadioButtonPanel.addMouseListener(new PreviewItemMouseListener(this, this));
		
		// Add newly created radio button body to main preview panel
		iRadioButtonGroupJPanel.add(previewRadioButtonPanel);
		// In edit mode the row built from the edited item becomes the initial selection used by
		// initialiseEditor.
		if ((iRunningMode == EDIT_MODE) && (aRadioButtonItem.equals(iEditItem))) {
			iInitialRadioButtonBodySelection = previewRadioButtonPanel;
		}		
	}

	// Create radio button group from preview representation
	private void createGroupFromPreview() {
		
		// Reads every preview row back and builds one new CCustomJRadioButtonMenuItem per row, all
		// placed in a single new ButtonGroup.
		String radioButtonCaption;
		String radioButtonCommand;
		boolean radioButtonEnabled;
		boolean radioButtonSelected;
		KeyStroke radioButtonHotKey;
		
		// Rows are read in grid order, so the new items keep the top-to-bottom order of the
		// preview.
		int numButtons = iRadioButtonGroupJPanel.getComponentCount();
		Vector radioButtonVector = new Vector();
		ButtonGroup newButtonGroup = new ButtonGroup();
		for (int buttonPan=0; buttonPan<numButtons; buttonPan++) {
			// Each row must be button then label, which is how both addRadioButtonPreviewItem
			// methods build it.
			JPanel radioButtonBody = (JPanel)iRadioButtonGroupJPanel.getComponent(buttonPan);
			JRadioButton radioButton = (JRadioButton)radioButtonBody.getComponent(0);
			JLabel hotKeyLabel = (JLabel)radioButtonBody.getComponent(1);
			
			// Extract the meaningful values
			radioButtonCaption = radioButton.getText();
			// An empty caption is stored as a single space.
			if (radioButtonCaption.equals("")) {
				radioButtonCaption = " ";
			}
			radioButtonCommand = radioButton.getActionCommand();
			// Any foreground other than KSymbianForeground counts as disabled.
			if(radioButton.getForeground().equals(CGUIFrontEnd.KSymbianForeground)) {
				radioButtonEnabled = true;
			} else {
				radioButtonEnabled = false;
			}
			// Converts the label text back into a KeyStroke: "" gives null, and the modifiers
			// follow stringToKeyStroke.
			radioButtonHotKey = stringToKeyStroke(hotKeyLabel.getText());
			radioButtonSelected = radioButton.isSelected();
			
			// Create CCustomJRadioButtonMenuItem
			CGUIFrontEnd.setSymbianLookAndFeel(true);
			// Each item is constructed while CGUIFrontEnd's Symbian look-and-feel setting is on;
			// the setting is turned off again at the end of each pass.
			CCustomJRadioButtonMenuItem radioButtonMenuItem = new CCustomJRadioButtonMenuItem(radioButtonCaption);
			radioButtonMenuItem.setEPOCEnabled(radioButtonEnabled);
			radioButtonMenuItem.setAccelerator(radioButtonHotKey);
			radioButtonMenuItem.setSelected(radioButtonSelected);
			radioButtonMenuItem.setActionCommand(radioButtonCommand);
			
			// Supports vector presented item array later...
			radioButtonVector.add(radioButtonMenuItem);
			
			// Add newly created item to button group
			newButtonGroup.add(radioButtonMenuItem);
			
			// Identify new selection item (originating in preview)
			if (radioButtonBody.equals(iSelectedRadioButtonBody)) {
				// Records which new item came from the row that was highlighted when OK was
				// pressed.
				iNewSelectionItem = radioButtonMenuItem;
			}
			// Switched off inside the loop, so each pass turns the setting on once and off once.
			CGUIFrontEnd.setSymbianLookAndFeel(false);
			
		}
				
		// All new radio button menu items have been created, handle array transfer
		iNewGroup = new CCustomJRadioButtonMenuItem[radioButtonVector.size()];
		for (int i=0; i<radioButtonVector.size(); i++) {
			CCustomJRadioButtonMenuItem aRadioButton = (CCustomJRadioButtonMenuItem)radioButtonVector.get(i);			
			iNewGroup[i] = aRadioButton;
			// Update iRadioButtonItemsAndButtonGroups with new button group membership
			// This will cause later use by editor (ie if edited again) to have correct
			// button group association.
			iRadioButtonItemsAndButtonGroups.put(aRadioButton, newButtonGroup);			
		}
	}
	
	/**
	 * Removes the highlighted row and then highlights a neighbour. The separator flag is cleared
	 * on the current last row first and reapplied from the checkbox at the end, so it follows
	 * whichever row is last afterwards.
	 */
	private void deletePreviewItem() {

		// Do not allow deletion if less than two items in the preview group
		if(iRadioButtonGroupJPanel.getComponentCount() == 2) {
			errorDialog(KEditorTitle, KDeletePreviewError);
			return;
		}
		
		// Invalidate any previous assignment of 'group append item' change
		updateAppendSeparator(false);
		
		// Find and remove the selected item from iRadioButtonGroupJPanel
		int selectedRadioButtonIndex = this.getPreviewItemIndex(iSelectedRadioButtonBody);
		// The index was read before removal, while the row was still in the grid, and is used
		// below to pick the replacement row.
		CGUIFrontEnd.setSymbianLookAndFeel(true);
		iRadioButtonGroupJPanel.remove(iSelectedRadioButtonBody);
										
		// Reform iRadioButtonGroupJPanel and repaint
		GridLayout radioButtonGroupJPanelGridLayout = (GridLayout)iRadioButtonGroupJPanel.getLayout();
		// Shrinks the GridLayout to match the number of remaining rows.
		radioButtonGroupJPanelGridLayout.setRows(radioButtonGroupJPanelGridLayout.getRows() - 1);		
		CGUIFrontEnd.setSymbianLookAndFeel(false);
		// Refreshes the outer panel so the smaller grid is laid out again.
		iRadioButtonGroupMainJPanel.updateUI();
		
		//	Select a new item within bounds (prev if originally at last)
		if(selectedRadioButtonIndex > iRadioButtonGroupJPanel.getComponentCount()-1) {
			selectedRadioButtonIndex--;
		}
		// The replacement row is highlighted and its values are loaded into the controls.
		previewItemSelectionMade((JPanel)iRadioButtonGroupJPanel.getComponent(selectedRadioButtonIndex));
		
		// Update editor meta data
		iAppendGroupSeparatorJCheckBox_actionPerformed(null);
	}

	// Populate and configure editor for editing action
	public void editGroup(CCustomJRadioButtonMenuItem aEditItem, int aGroupStartIndex, int aGroupEndIndex, Hashtable aCommandAndHotKeyHash, Hashtable aRadioButtonItemsAndButtonGroups) {
		// Must be called before showDialog. Unlike insertGroup it does not fill the command combo
		// here; that happens on the next window activation anyway.
		iRadioButtonItemsAndButtonGroups = aRadioButtonItemsAndButtonGroups;
		iCommandAndHotKeyHash = aCommandAndHotKeyHash;
		iRunningMode = EDIT_MODE;
		iEditItem = aEditItem;
		iEditItems.clear();
		populateEditItemsForEdit(iEditItem, aGroupStartIndex, aGroupEndIndex);
	}
	
	private void errorDialog(String aHeader, String aText) {
		// Blocks until the message box is dismissed. When it closes, the editor is activated
		// again, and iInitialise keeps that activation from rebuilding the preview.
		JOptionPane.showMessageDialog(this,aText,aHeader,JOptionPane.ERROR_MESSAGE);
	}
	
	public boolean getAppendSeparator() {
		return iAppendSeparator;
	}
	
	/**
	 * Returns the new items in row order as built on OK. After Cancel it still holds the result of
	 * the last OK, or null if OK was never pressed.
	 */
	public CCustomJRadioButtonMenuItem[] getGroup() {
		return iNewGroup;
	}
	
	public CCustomJRadioButtonMenuItem getNewSelectionItem() {
		return iNewSelectionItem;
	}	
	
	// Localise index determination within current group preview panel
	private int getPreviewItemIndex(JPanel aPreviewItem) {
		// Searches the rows one by one using equals. When the panel is not in the grid it returns
		// the component count, for example 3 for a missing panel among three rows.
		int panelIndex = 0;
			
		// Determine index of specified component aPanelBody
		while(panelIndex<iRadioButtonGroupJPanel.getComponentCount()
			  &&
			  !aPreviewItem.equals((JPanel)iRadioButtonGroupJPanel.getComponent(panelIndex))
			  ) 
		{
			panelIndex++;
		}
		
		return panelIndex;
	}

	void iAppendGroupSeparatorJCheckBox_actionPerformed(ActionEvent e) {
		// The flag follows the checkbox and is applied to the current last row through
		// updateAppendSeparator.
		iAppendSeparator = iAppendGroupSeparatorJCheckBox.isSelected();
		if(iAppendSeparator) {
			updateAppendSeparator(true);
		} else {
			updateAppendSeparator(false);
		}
	}

	void iCancelJButton_actionPerformed(ActionEvent e) {
		((DefaultHelpBroker) iHelpBroker).setActivationWindow(iParent);
		this_windowClosing(null);		
	}

	void iCaptionJTextField_keyPressed(KeyEvent e) {
		// Both the pressed and released handlers update the row. At key press the field does not
		// yet hold the typed character, so the released event supplies the final text.
		updateCaption(iCaptionJTextField.getText());
	}

	void iCaptionJTextField_keyReleased(KeyEvent e) {
		updateCaption(iCaptionJTextField.getText());
	}
	
	void iCommandJComboBoxJTextField_keyPressed(KeyEvent e) {
		// Writes the typed command into the selected row, then reloads the hot key controls from
		// the table entry for the new command.
		updateCommand();
		setHotKeyAvailability();
	}

	void iCommandJComboBoxJTextField_keyReleased(KeyEvent e) {
		updateCommand();
		setHotKeyAvailability();
	}
	
	void iCommandJComboBox_actionPerformed(ActionEvent e) {
		// Runs when a command is chosen from the combo list; it applies the same updates as
		// typing.
		updateCommand();
		setHotKeyAvailability();
	}

	void iCtrlHotKeyJRadioButton_actionPerformed(ActionEvent e) {
		// Enables the letter list and sets the row's label to "Ctrl+" plus the letter. It then
		// stores that text for the row's command and copies it to every row with the same command.
		iHotKeyJComboBox.setEnabled(true);
		updateHotKey(KCtrlModifier+ (String)iHotKeyJComboBox.getSelectedItem());
		// Update hash relationship
		updateCommandAndHotKeyStringHash(iSelectedRadioButtonBody);
		updatePreviewGroupHotKeys(iSelectedRadioButtonBody);
	}

	void iEnableJCheckBox_actionPerformed(ActionEvent e) {
		if(iEnableJCheckBox.isSelected()) {
			updateEnable(true);
		} else {
			updateEnable(false);		
		}
	}

	void iHelpJButton_actionPerformed(ActionEvent e) {
		((DefaultHelpBroker) iHelpBroker).setCurrentID(KJavaHelpID);
		iHelpBroker.setDisplayed(true);		
	}

	void iHotKeyJComboBox_actionPerformed(ActionEvent e) {		
		// A letter change re-runs the handler of the chosen modifier, so the label picks up the
		// new letter. With None chosen, nothing changes.
		if(iPlainHotKeyJRadioButton.isSelected()) {
			iPlainHotKeyJRadioButton_actionPerformed(null);
		} else if(iCtrlHotKeyJRadioButton.isSelected()) {
			iCtrlHotKeyJRadioButton_actionPerformed(null);
		} else if(iShiftCtrlHotKeyJRadioButton.isSelected()) {
			iShiftCtrlHotKeyJRadioButton_actionPerformed(null);
		}	
	}

	void iInsertAboveJButton_actionPerformed(ActionEvent e) {
		insertPreviewItem(ABOVE);
	}

	void iInsertAboveJButton_mouseEntered(MouseEvent e) {
		// Toolbar buttons show a border only while the pointer is over them; see rolloverBorder.
		rolloverBorder(iInsertAboveJButton, true);
	}

	void iInsertAboveJButton_mouseExited(MouseEvent e) {
		rolloverBorder(iInsertAboveJButton, false);
	}

	void iInsertBelowJButton_actionPerformed(ActionEvent e) {
		insertPreviewItem(BELOW);
	}

	void iInsertBelowJButton_mouseEntered(MouseEvent e) {
		rolloverBorder(iInsertBelowJButton, true);
	}

	void iInsertBelowJButton_mouseExited(MouseEvent e) {
		rolloverBorder(iInsertBelowJButton, false);
	}

	void iNoHotKeyJRadioButton_actionPerformed(ActionEvent e) {
		// Resets the letter list to "A" and disables it, then clears the label. The empty text is
		// stored for the row's command and copied to every row that shares that command.
		iHotKeyJComboBox.setSelectedItem("A");
		iHotKeyJComboBox.setEnabled(false);		
		updateHotKey("");
		// Update hash relationship
		updateCommandAndHotKeyStringHash(iSelectedRadioButtonBody);
		updatePreviewGroupHotKeys(iSelectedRadioButtonBody);
	}

	void iOKJButton_actionPerformed(ActionEvent e) {
        // The exit state and the new group are set before hide. Hiding the modal dialog lets
        // showDialog return, and the caller then reads them.
        iExitState = OK_OPTION;
        createGroupFromPreview();
        ((DefaultHelpBroker) iHelpBroker).setActivationWindow(iParent);
        this.hide();
	}

	void iPlainHotKeyJRadioButton_actionPerformed(ActionEvent e) {
		iHotKeyJComboBox.setEnabled(true);
		updateHotKey((String)iHotKeyJComboBox.getSelectedItem());
		// Update hash relationship
		updateCommandAndHotKeyStringHash(iSelectedRadioButtonBody);
		updatePreviewGroupHotKeys(iSelectedRadioButtonBody);
	}

	void iRemoveJButton_actionPerformed(ActionEvent e) {
		deletePreviewItem();
	}

	void iRemoveJButton_mouseEntered(MouseEvent e) {
		rolloverBorder(iRemoveJButton, true);
	}

	void iRemoveJButton_mouseExited(MouseEvent e) {
		rolloverBorder(iRemoveJButton, false);
	}

	void iSelectJCheckBox_actionPerformed(ActionEvent e) {
		if (iSelectJCheckBox.isSelected()) {
			updateSelect(true);
		} else {
			updateSelect(false);
		}
	}

	void iShiftCtrlHotKeyJRadioButton_actionPerformed(ActionEvent e) {
		iHotKeyJComboBox.setEnabled(true);
		updateHotKey(KShiftCtrlModifier + (String)iHotKeyJComboBox.getSelectedItem());
		// Update hash relationship
		updateCommandAndHotKeyStringHash(iSelectedRadioButtonBody);
		updatePreviewGroupHotKeys(iSelectedRadioButtonBody);
	}
	
	// Build the preview panel from the items being edited and select the initial item
	private void initialiseEditor() {

		// Activate Symbian component rendering
		CGUIFrontEnd.setSymbianLookAndFeel(true);
		
		// Remove all components from preview panel
		iRadioButtonGroupJPanel.removeAll();
			
		// Make required number of new radio button preview panels
		GridLayout gridLayout = new GridLayout(iEditItems.size(),1);
		// One grid row per item. Each item must be a CCustomJRadioButtonMenuItem because of the
		// cast in the loop.
		iRadioButtonGroupJPanel.setLayout(gridLayout);
				
		// Populate the preview panel
		for(int index=0; index<iEditItems.size(); index++) {
			// Rows are appended in item order; in edit mode this also sets
			// iInitialRadioButtonBodySelection.
			addRadioButtonPreviewItem((CCustomJRadioButtonMenuItem)iEditItems.get(index));
		}
		iRadioButtonGroupJPanel.updateUI();
		
		// Select the initial preview item; in insert mode the separator flag is reset
		if (iRunningMode == INSERT_MODE) {
			// Setting the field to the target row first means the unhighlight step at the start of
			// previewItemSelectionMade acts on a row that exists in the new grid.
			iSelectedRadioButtonBody = (JPanel)iRadioButtonGroupJPanel.getComponent(0);
			iAppendSeparator = false;
		} else {
			iSelectedRadioButtonBody = iInitialRadioButtonBodySelection;
		}
		previewItemSelectionMade(iSelectedRadioButtonBody);
		// Syncs the checkbox to the flag and marks the last row. The flag may have come from
		// setAppendSeparator or may have just been reset for insert mode.
		iAppendGroupSeparatorJCheckBox.setSelected(iAppendSeparator);
		iAppendGroupSeparatorJCheckBox_actionPerformed(null);
		
		// Revert look and feel to prior state.
		// JRadioButton added to preview JPanel take base colours from system
		// context within which the editor is launched i.e. JMenuIDE.		
		CGUIFrontEnd.setSymbianLookAndFeel(false);
		
		((DefaultHelpBroker) iHelpBroker).setActivationWindow(this);
		((DefaultHelpBroker) iHelpBroker).enableHelpKey(this.getRootPane(), KJavaHelpID, null);
	}
	
	// Configure editor to insert a new radio button group
	public void insertGroup(Hashtable aCommandAndHotKeyHash, Hashtable aRadioButtonItemsAndButtonGroups) {
		// Sets up two default rows with the first one selected. Must be called before showDialog.
		iRadioButtonItemsAndButtonGroups = aRadioButtonItemsAndButtonGroups;
		iCommandAndHotKeyHash = aCommandAndHotKeyHash;
		iRunningMode = INSERT_MODE;
		iEditItem = null;
		iEditItems.clear();
		populateEditItemsForInsert();
		populateCommandComboBox();
	}
	
	/**
	 * Adds a default row above or below the highlighted row and highlights it. The separator flag
	 * is cleared on the old last row before the insert and reapplied to the new last row
	 * afterwards, because inserting below the last row changes which row is last.
	 */
	private void insertPreviewItem(int aPosition) {
	
		// Assigned 'append group separator' state must be invalidated
		// Resultant state ambiguous (eg. separator following new or previously
		// assigned radio group item.
		updateAppendSeparator(false);
	
		// Establish index of selected button in current preview panel
		int selectedRadioButtonIndex = this.getPreviewItemIndex(iSelectedRadioButtonBody);
		
		// Determine effective of selected item, irrespective of below or above selection
		int insertAfterIndex;
		// With the second of three rows selected (index 1), ABOVE inserts at index 1 and pushes
		// that row to index 2, while BELOW inserts at index 2, between it and the third row.
		if (aPosition == ABOVE) {
			insertAfterIndex = selectedRadioButtonIndex;
		} else {
			insertAfterIndex = selectedRadioButtonIndex + 1;
		}
		
		// Reform preview JPanel to handle new members (JRadioButton + JLabel)
		GridLayout radioButtonGroupJPanelGridLayout = new GridLayout(iRadioButtonGroupJPanel.getComponentCount()+1, 1);
		iRadioButtonGroupJPanel.setLayout(radioButtonGroupJPanelGridLayout);
		CGUIFrontEnd.setSymbianLookAndFeel(true);
				
		// Add new preview item to existing preview panel at index position
		JPanel insertedPreviewItem = addRadioButtonPreviewItem(insertAfterIndex);
		iRadioButtonGroupJPanel.updateUI();
		CGUIFrontEnd.setSymbianLookAndFeel(false);
		iRadioButtonGroupMainJPanel.updateUI();
		
		// Make new instance current and display accordingly
		previewItemSelectionMade(insertedPreviewItem);		
		
		// Update editor meta data
		iAppendGroupSeparatorJCheckBox_actionPerformed(null);		
	}

	// Create editor layout in readiness for editing and insertion actions.
	void jbInit() throws Exception {
		// Builds the fixed layout once. The preview rows themselves are created later by
		// initialiseEditor on window activation.
		iRadioButtonGroupJPanelBorder = BorderFactory.createBevelBorder(
				BevelBorder.RAISED,
				Color.white,
				Color.white,
				new Color(134, 134, 134),
				new Color(93, 93, 93));
		this.addWindowListener(new CRadioButtonGroupEditor_this_windowAdapter(this));
		iRadioButtonGroupBorder = BorderFactory.createEtchedBorder(Color.white,new Color(134, 134, 134));
		iRadioButtonGroupTitledBorder = new TitledBorder(iRadioButtonGroupBorder,"Radio Button Group");
		iCommandAndHotKeyBorder = BorderFactory.createEtchedBorder(Color.white,new Color(134, 134, 134));
		iCommandAndHotKeyTitledBorder = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(134, 134, 134)),"Command and Hot Key");
		iKeyJPanel = new JPanel();
		iKeyBorder = BorderFactory.createEtchedBorder(Color.white,new Color(134, 134, 134));
		iKeyTitledBorder = new TitledBorder(iKeyBorder,"Key");
		iMainJPanel.setLayout(iMainJPanelGridBagLayout);
		iInsertAboveJButton.setBorder(BorderFactory.createRaisedBevelBorder());
		iInsertAboveJButton.setMaximumSize(new Dimension(27, 27));
		iInsertAboveJButton.setMinimumSize(new Dimension(27, 27));
		iInsertAboveJButton.setPreferredSize(new Dimension(27, 27));
		iInsertAboveJButton.setToolTipText("Insert Above Current");
		// The border stays hidden until the pointer enters the button; see rolloverBorder.
		iInsertAboveJButton.setBorderPainted(false);
		iInsertAboveJButton.setFocusPainted(false);
		iInsertAboveJButton.setIcon(new ImageIcon(getClass().getResource(KInsertAboveIcon)));
		CRadioButtonGroupEditor_iInsertAboveJButton_actionAdapter iInsertAboveJButton_actionAdapter = new CRadioButtonGroupEditor_iInsertAboveJButton_actionAdapter(this);
		iInsertAboveJButton.addActionListener(iInsertAboveJButton_actionAdapter);
		// Ctrl+Up here, and Ctrl+Down and Delete below, trigger the same adapters as the toolbar
		// buttons from anywhere inside the focused dialog.
		iInsertAboveJButton.registerKeyboardAction(iInsertAboveJButton_actionAdapter, KeyStroke.getKeyStroke(KeyEvent.VK_UP, KeyEvent.CTRL_MASK), JComponent.WHEN_IN_FOCUSED_WINDOW);
		iInsertAboveJButton.addMouseListener(new CRadioButtonGroupEditor_iInsertAboveJButton_mouseAdapter(this));
		
		iInsertBelowJButton.setBorder(BorderFactory.createRaisedBevelBorder());
		iInsertBelowJButton.setMaximumSize(new Dimension(27, 27));
		iInsertBelowJButton.setMinimumSize(new Dimension(27, 27));
		iInsertBelowJButton.setPreferredSize(new Dimension(27, 27));
		iInsertBelowJButton.setToolTipText("Insert Below Current");
		iInsertBelowJButton.setBorderPainted(false);
		iInsertBelowJButton.setFocusPainted(false);
		iInsertBelowJButton.setIcon(new ImageIcon(getClass().getResource(KInsertBelowIcon)));
		CRadioButtonGroupEditor_iInsertBelowJButton_actionAdapter iInsertBelowJButton_actionAdapter = new CRadioButtonGroupEditor_iInsertBelowJButton_actionAdapter(this);
		iInsertBelowJButton.addActionListener(iInsertBelowJButton_actionAdapter);
		iInsertBelowJButton.registerKeyboardAction(iInsertBelowJButton_actionAdapter, KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, KeyEvent.CTRL_MASK), JComponent.WHEN_IN_FOCUSED_WINDOW);
		iInsertBelowJButton.addMouseListener(new CRadioButtonGroupEditor_iInsertBelowJButton_mouseAdapter(this));
		iRemoveJButton.setBorder(BorderFactory.createRaisedBevelBorder());
		iRemoveJButton.setMaximumSize(new Dimension(27, 27));
		iRemoveJButton.setMinimumSize(new Dimension(27, 27));
		iRemoveJButton.setPreferredSize(new Dimension(27, 27));
		iRemoveJButton.setToolTipText("Remove Current");
		iRemoveJButton.setBorderPainted(false);
		iRemoveJButton.setFocusPainted(false);
		iRemoveJButton.setIcon(new ImageIcon(getClass().getResource(KRemoveIcon)));
		CRadioButtonGroupEditor_iRemoveJButton_actionAdapter iRemoveJButton_actionAdapter = new CRadioButtonGroupEditor_iRemoveJButton_actionAdapter(this);
		iRemoveJButton.addActionListener(iRemoveJButton_actionAdapter);
		iRemoveJButton.registerKeyboardAction(iRemoveJButton_actionAdapter, KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
		iRemoveJButton.addMouseListener(new CRadioButtonGroupEditor_iRemoveJButton_mouseAdapter(this));
		iMainJPanel.setMaximumSize(new Dimension(395, 435));
		iMainJPanel.setMinimumSize(new Dimension(395, 435));
		iMainJPanel.setPreferredSize(new Dimension(395, 435));

		iRadioButtonGroupMainJPanel.setBorder(iRadioButtonGroupTitledBorder);
		iRadioButtonGroupMainJPanel.setMaximumSize(new Dimension(5000, 150));
		iRadioButtonGroupMainJPanel.setMinimumSize(new Dimension(180, 150));
		iRadioButtonGroupMainJPanel.setPreferredSize(new Dimension(180, 150));
		iRadioButtonGroupMainJPanel.setLayout(iRadioButtonGroupMainJPanelFlowLayout);	
		iHelpJButton.setMaximumSize(new Dimension(63, 27));
		iHelpJButton.setMinimumSize(new Dimension(63, 27));
		iHelpJButton.setPreferredSize(new Dimension(63, 27));
		iHelpJButton.setMnemonic('H');

		iHelpJButton.setText("Help");
		iHelpJButton.addActionListener(new CRadioButtonGroupEditor_iHelpJButton_actionAdapter(this));
		iOKJButton.setMaximumSize(new Dimension(63, 27));
		iOKJButton.setMinimumSize(new Dimension(63, 27));
		iOKJButton.setPreferredSize(new Dimension(63, 27));
		iOKJButton.setMnemonic('O');
		iOKJButton.setText("OK");
		iOKJButton.addActionListener(new CRadioButtonGroupEditor_iOKJButton_actionAdapter(this));

		iCancelJButton.setMaximumSize(new Dimension(63, 27));
		iCancelJButton.setMinimumSize(new Dimension(63, 27));
		iCancelJButton.setPreferredSize(new Dimension(63, 27));
		iCancelJButton.setMargin(new Insets(2, 2, 2, 2));
		iCancelJButton.setMnemonic('C');
		iCancelJButton.setText("Cancel");
		iCancelJButton.addActionListener(new CRadioButtonGroupEditor_iCancelJButton_actionAdapter(this));
		iCaptionJLabel.setText("Caption");
		iCommandJLabel.setText("Command");
		// None is the initial hot key choice, with the letter list disabled to match.
		iNoHotKeyJRadioButton.setSelected(true);
		iNoHotKeyJRadioButton.setMnemonic('N');
		iNoHotKeyJRadioButton.setText("None");
		iNoHotKeyJRadioButton.addActionListener(new CRadioButtonGroupEditor_iNoHotKeyJRadioButton_actionAdapter(this));
		iCtrlHotKeyJRadioButton.setMnemonic('T');
		iCtrlHotKeyJRadioButton.setText("Ctrl");
		iCtrlHotKeyJRadioButton.addActionListener(new CRadioButtonGroupEditor_iCtrlHotKeyJRadioButton_actionAdapter(this));
		iShiftCtrlHotKeyJRadioButton.setMnemonic('S');
		iShiftCtrlHotKeyJRadioButton.setText("Shift + Ctrl");
		iShiftCtrlHotKeyJRadioButton.addActionListener(new CRadioButtonGroupEditor_iShiftCtrlHotKeyJRadioButton_actionAdapter(this));
		iHotKeyJComboBox.setEnabled(false);
		iHotKeyJComboBox.setMaximumSize(new Dimension(40, 21));
		iHotKeyJComboBox.setMinimumSize(new Dimension(40, 21));
		iHotKeyJComboBox.setPreferredSize(new Dimension(40, 21));
		iHotKeyJComboBox.setRequestFocusEnabled(false);
		iHotKeyJComboBox.addActionListener(new CRadioButtonGroupEditor_iHotKeyJComboBox_actionAdapter(this));
		iCommandAndHotKeyJPanel.setLayout(iCommandAndHotKeyJPanelGridBagLayout);
		iCommandAndHotKeyJPanel.setBorder(iCommandAndHotKeyTitledBorder);
		iEnableJCheckBox.setSelected(true);
		iEnableJCheckBox.setMnemonic('E');
		iEnableJCheckBox.setText("Enable");
		iEnableJCheckBox.addActionListener(new CRadioButtonGroupEditor_iEnableJCheckBox_actionAdapter(this));
		iSelectJCheckBox.setText("Select");
		iSelectJCheckBox.addActionListener(new CRadioButtonGroupEditor_iSelectJCheckBox_actionAdapter(this));
		iSelectJCheckBox.setSelected(true);
		iSelectJCheckBox.setMnemonic('L');
		iAppendGroupSeparatorJCheckBox.setMnemonic('A');
		iAppendGroupSeparatorJCheckBox.setText("Append Group Separator");
		iAppendGroupSeparatorJCheckBox.addActionListener(new CRadioButtonGroupEditor_iAppendGroupSeparatorJCheckBox_actionAdapter(this));
		iMainJToolBar.setRequestFocusEnabled(false);
		iMainJToolBar.setFloatable(false);

		iKeyJPanel.setBorder(iKeyTitledBorder);
		iKeyJPanel.setLayout(iKeyJPanelGridBagLayout);
		iPlainHotKeyJRadioButton.setText("Plain");
		iPlainHotKeyJRadioButton.addActionListener(new CRadioButtonGroupEditor_iPlainHotKeyJRadioButton_actionAdapter(this));
		iPlainHotKeyJRadioButton.setMnemonic('P');
		iButtonsJPanel.setLayout(iButtonsJPanelFlowLayout);
		iPropertiesJPanel.setLayout(iPropertiesJPanelBorderLayout);
		iCaptionJPanel.setLayout(iCaptionJPanelBorderLayout);
		
		// Editable command combo box with a restricted text document
		iCommandJComboBox.setMaximumSize(new Dimension(32767, 21));
		iCommandJComboBox.setMinimumSize(new Dimension(124, 21));
		iCommandJComboBox.setPreferredSize(new Dimension(128, 21));
		// Editable, so a new command name can be typed as well as picked from the list.
		iCommandJComboBox.setEditable(true);
		iCommandJComboBox.addActionListener(new CRadioButtonGroupEditor_iCommandJComboBox_actionAdapter(this));
		// The combo's editor component is a JTextField. Its document is replaced, and it gets its
		// own key listener so that typed commands reach the row.
		iCommandJComboBoxJTextField =
			(JTextField)iCommandJComboBox.getEditor().getEditorComponent();		
		iCommandJComboBoxJTextField.setDocument(new CCommandDocument());					
		iCommandJComboBoxJTextField.addKeyListener(new CRadioButtonGroupEditor_iCommandJComboBoxJTextField_keyAdapter(this));
		iCaptionJTextField.addKeyListener(new CRadioButtonGroupEditor_iCaptionJTextField_keyAdapter(this));
		this.getContentPane().add(iMainJPanel);
		// Main grid: the toolbar is at the top left, the preview spans rows 1 to 3 on the left,
		// the caption, command/hot key and properties panels are stacked in column 2, and the
		// buttons run across the bottom.
		iMainJPanel.add(iMainJToolBar, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
		, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(4, 4, 0, 0), 0, 1));
		iMainJToolBar.add(iInsertAboveJButton, null);
		iMainJToolBar.add(iInsertBelowJButton, null);
		iMainJToolBar.addSeparator();
		iMainJToolBar.add(iRemoveJButton, null);
		
		// Component added to preview JPanel take base colours from system
		// context within which the editor is launched i.e. JMenuIDE.
		CGUIFrontEnd.setSymbianLookAndFeel(true);
		iRadioButtonGroupJPanel = new CCustomJPanel();
		iRadioButtonGroupJPanel.setBorder(iRadioButtonGroupJPanelBorder);
		CGUIFrontEnd.setSymbianLookAndFeel(false);

		iMainJPanel.add(iRadioButtonGroupMainJPanel, new GridBagConstraints(0, 1, 1, 3, 1.0, 1.0
		, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 2, 0, 0), 65, 217));
		iRadioButtonGroupMainJPanel.add(iRadioButtonGroupJPanel, null);
		iMainJPanel.add(iCommandAndHotKeyJPanel, new GridBagConstraints(2, 2, 1, 1, 1.0, 1.0
		, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(16, 6, 0, 4), 0, 0));
		iCommandAndHotKeyJPanel.add(iCommandJLabel,  new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
		, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(1, 5, 0, 0), 10, 7));
		iCommandAndHotKeyJPanel.add(iKeyJPanel, new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0
		, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(13, 1, 2, 1), 3, 0));
		iKeyJPanel.add(iNoHotKeyJRadioButton, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
		, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));
		iKeyJPanel.add(iCtrlHotKeyJRadioButton, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
		, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));
		iKeyJPanel.add(iHotKeyJComboBox, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0
		, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 5), 0, 0));
		iKeyJPanel.add(iShiftCtrlHotKeyJRadioButton, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
		, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 5, 0), 0, 0));
		iKeyJPanel.add(iPlainHotKeyJRadioButton, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
		, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));
		iCommandAndHotKeyJPanel.add(iCommandJComboBox, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0
		, GridBagConstraints.SOUTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 3, 0, 2), 39, 0));

		iMainJPanel.add(iPropertiesJPanel, new GridBagConstraints(2, 3, 1, 1, 1.0, 1.0
		, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 9, 0, 4), 13, -4));
		iPropertiesJPanel.add(iEnableJCheckBox, BorderLayout.CENTER);
		iPropertiesJPanel.add(iSelectJCheckBox, BorderLayout.NORTH);
		iPropertiesJPanel.add(iAppendGroupSeparatorJCheckBox, BorderLayout.SOUTH);
		iMainJPanel.add(iCaptionJPanel, new GridBagConstraints(2, 1, 1, 1, 1.0, 1.0
		, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(6, 8, 0, 6), 133, 5));
		iCaptionJPanel.add(iCaptionJLabel, BorderLayout.NORTH);
		iCaptionJPanel.add(iCaptionJTextField, BorderLayout.SOUTH);
		iMainJPanel.add(iButtonsJPanel, new GridBagConstraints(0, 4, 3, 1, 1.0, 1.0
		, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(10, 75, 6, 4), 0, 8));
		iButtonsJPanel.add(iOKJButton, null);
		iButtonsJPanel.add(iCancelJButton, null);
		iButtonsJPanel.add(iHelpJButton, null);
		
		// Hot key letters A to Z. stringToKeyStroke and keyStrokeToString rely on each letter's
		// char value equalling its key code.
		iHotKeyJComboBox.addItem("A");
		iHotKeyJComboBox.addItem("B");
		iHotKeyJComboBox.addItem("C");
		iHotKeyJComboBox.addItem("D");
		iHotKeyJComboBox.addItem("E");
		iHotKeyJComboBox.addItem("F");
		iHotKeyJComboBox.addItem("G");
		iHotKeyJComboBox.addItem("H");
		iHotKeyJComboBox.addItem("I");
		iHotKeyJComboBox.addItem("J");
		iHotKeyJComboBox.addItem("K");
		iHotKeyJComboBox.addItem("L");
		iHotKeyJComboBox.addItem("M");
		iHotKeyJComboBox.addItem("N");
		iHotKeyJComboBox.addItem("O");
		iHotKeyJComboBox.addItem("P");
		iHotKeyJComboBox.addItem("Q");
		iHotKeyJComboBox.addItem("R");
		iHotKeyJComboBox.addItem("S");
		iHotKeyJComboBox.addItem("T");
		iHotKeyJComboBox.addItem("U");
		iHotKeyJComboBox.addItem("V");
		iHotKeyJComboBox.addItem("W");
		iHotKeyJComboBox.addItem("X");
		iHotKeyJComboBox.addItem("Y");
		iHotKeyJComboBox.addItem("Z");
		
		// Groups the four modifier buttons so that selecting one clears the others.
		ButtonGroup radioButtonGroup = new ButtonGroup();
		radioButtonGroup.add(iNoHotKeyJRadioButton);
		radioButtonGroup.add(iPlainHotKeyJRadioButton);
		radioButtonGroup.add(iCtrlHotKeyJRadioButton);
		radioButtonGroup.add(iShiftCtrlHotKeyJRadioButton);
		setResizable(true);
	}	

	// This method handles all of the required one to one string mappings required
	private String keyStrokeToString(KeyStroke aKeyStroke) {
		
		// Maps a KeyStroke to label text. Among the masked modifiers, Ctrl alone gives "Ctrl+" and
		// Shift with Ctrl gives "Shift+Ctrl+"; any other combination, including the Alt set by
		// stringToKeyStroke, gives no prefix. The key code then follows as a character, so
		// Shift+Ctrl with key code 66 gives "Shift+Ctrl+B".
		if(aKeyStroke == null) {
			return null;
		}
		
		StringBuffer keyString = new StringBuffer();
		if (aKeyStroke != null) {
			// Handle modifiers
			switch(aKeyStroke.getModifiers() & (KeyEvent.SHIFT_MASK | KeyEvent.CTRL_MASK | KeyEvent.META_MASK | KeyEvent.ALT_MASK)) {
				case KeyEvent.CTRL_MASK:
					keyString.append(KCtrlModifier);
					break;
				case KeyEvent.SHIFT_MASK|KeyEvent.CTRL_MASK:
					keyString.append(KShiftCtrlModifier);
					break;
				default:
					break;
			}			
			// The key code is cast straight to a char, which matches the letter for VK_A to VK_Z.
			keyString.append(new Character((char)aKeyStroke.getKeyCode()));
		}
		return keyString.toString();
	}

	private void populateCommandAndHotKeyStringHash() {
		// Cleared and refilled from the caller's table, so hot key text changed in an earlier run
		// of the dialog is discarded.
		iCommandAndHotKeyStringHash.clear();
		Object[] commands = iCommandAndHotKeyHash.keySet().toArray();
		for(int i=0; i<commands.length; i++) {
			Object value = iCommandAndHotKeyHash.get((String)commands[i]);
			// Values that are not KeyStrokes map to empty text, meaning no hot key.
			if(value instanceof KeyStroke) {
				String keyString = keyStrokeToString((KeyStroke)value);
				iCommandAndHotKeyStringHash.put((String)commands[i], keyString);	
			} else {
				iCommandAndHotKeyStringHash.put((String)commands[i], "");
			}
		}
	}
	
	public void populateCommandComboBox() {
		// Keys are sorted by natural order, so they must be mutually comparable, as Strings are.
		// removeAllItems drops any earlier list first.
		Object[] commands = iCommandAndHotKeyHash.keySet().toArray();
		Arrays.sort(commands);
			
		iCommandJComboBox.removeAllItems();
		for(int i=0; i<commands.length; i++) {
			iCommandJComboBox.addItem(commands[i]);
		}
	}
	
	// Create a list of menu items required for editing on the basis of group
	// parameters provided by the caller, taken from the parent popup menu.
	private void populateEditItemsForEdit(CCustomJRadioButtonMenuItem aEditItem, int aGroupStartIndex, int aGroupEndIndex) {

		// Reconfigure JRadioButtonItem editor accordingly
		CCustomJRadioButtonMenuItem itemToEdit = aEditItem;
		
		// The item must belong to a known button group
		if(iRadioButtonItemsAndButtonGroups.get(itemToEdit) == null) {
			// With no group, the method returns with iEditItems left empty, so the preview would
			// have no rows.
			System.out.println("Radio Button not in a group!!");
			return;
		}
				
		// Extract all relevant button instances from supplied group start index
		// to end index. (Separator line may belong to any group).
		JPopupMenu parentPopup = (JPopupMenu)itemToEdit.getParent();
		// Indices are positions in the parent popup and are inclusive at both ends, so 3 to 5
		// copies three components.
		iEditItems.clear();

		for(int index=aGroupStartIndex; index<=aGroupEndIndex; index++) {
			iEditItems.add(parentPopup.getComponentAtIndex(index));
		}		
	}

	// Create the default items for insert editing: two items, the first one selected.
	private void populateEditItemsForInsert() {
		// Two rows is the smallest group that deletePreviewItem allows.
		AbstractButton defaultEAItem1 = new CCustomJRadioButtonMenuItem();
		AbstractButton defaultEAItem2 = new CCustomJRadioButtonMenuItem();
		defaultEAItem1.setText(KDefaultItemName);
		defaultEAItem2.setText(KDefaultItemName);
		defaultEAItem1.setActionCommand("");
		defaultEAItem2.setActionCommand("");
		defaultEAItem1.setSelected(true);
		iEditItems.add(defaultEAItem1);
		iEditItems.add(defaultEAItem2);
    }

	// This method sets the prepopulated screen fields to reflect newly selected preview item
	private void previewItemSelectionMade(JPanel aRadioButtonBody) {		
		
		// Activate Symbian rendering
		CGUIFrontEnd.setSymbianLookAndFeel(true);

		// Change current selection from selected to unselected
		iSelectedRadioButtonBody.setBackground(CGUIFrontEnd.KSymbianUnselectedBackground);
		
		// Declare the new item the current selection and change accordingly
		iSelectedRadioButtonBody = aRadioButtonBody;
		// Every row holds the button at index 0 and the hot key label at index 1.
		JRadioButton selectedRadioButton = (JRadioButton)iSelectedRadioButtonBody.getComponent(0);
		JLabel selectedLabel = (JLabel)iSelectedRadioButtonBody.getComponent(1);
		
		// Apply selected Symbian characteristics for selected decoration
		iSelectedRadioButtonBody.setBackground(CGUIFrontEnd.KSymbianSelectedBackground);

		// Modify GUI fields to reflect the state of the implied menu item
		iCaptionJTextField.setText(selectedRadioButton.getText());
		// Loading the command and then calling setHotKeyAvailability rewrites this row's hot key
		// label from the command table, so the label text read below already reflects the table
		// entry.
		iCommandJComboBoxJTextField.setText(selectedRadioButton.getActionCommand());
		setHotKeyAvailability();
		if (selectedRadioButton.getForeground().equals(CGUIFrontEnd.KSymbianForeground)) {
			iEnableJCheckBox.setSelected(true);
		} else {
			iEnableJCheckBox.setSelected(false);
		}
		iSelectJCheckBox.setSelected(selectedRadioButton.isSelected());
		String hotKeyLabelText = selectedLabel.getText();
		if(!hotKeyLabelText.equals("")) {
			// Shift+Ctrl is tested first because "Shift+Ctrl+X" also contains "Ctrl+". The last
			// character of the text is the letter.
			if(hotKeyLabelText.indexOf(KShiftCtrlModifier) != -1) {
				iShiftCtrlHotKeyJRadioButton.setSelected(true);
			} else if(hotKeyLabelText.indexOf(KCtrlModifier) != -1) {
				iCtrlHotKeyJRadioButton.setSelected(true);
			} else {
				iPlainHotKeyJRadioButton.setSelected(true);
			}			
			Character hotKeyChar = new Character(hotKeyLabelText.charAt(hotKeyLabelText.length()-1));
			iHotKeyJComboBox.setSelectedItem(hotKeyChar.toString());
		} else {
			iNoHotKeyJRadioButton.setSelected(true);
		}
		
		// Revert back to Java L+F to minimise context impact
		CGUIFrontEnd.setSymbianLookAndFeel(false);
	}
	
	// Toolbar button border rollover
	void rolloverBorder(JButton aButton, boolean aTrueEntered) {
		// Disabled buttons keep their current border state.
		if (aButton.isEnabled()) {
			aButton.setBorderPainted(aTrueEntered);
		}		
	}
	
	/**
	 * Takes effect at the next activation in edit mode; insert mode resets the flag in
	 * initialiseEditor.
	 */
	public void setAppendSeparator(boolean aAppendSeparator) {
		iAppendSeparator = aAppendSeparator;
	}

	private void setHotKeyAvailability() {
		// Sets the hot key controls from the command currently typed. With no command, every
		// choice is disabled and the row's hot key is cleared; otherwise the table entry for the
		// command picks the modifier and letter, which are then applied to the selected row.
		String commandText = iCommandJComboBoxJTextField.getText();
		
		// If command currently empty, accelerator of no hot key only
		if(commandText.length() == 0) {
			// Empty command: the letter goes back to the first entry, the label is cleared through
			// the None handler, and then all four choices are disabled.
			iHotKeyJComboBox.setSelectedIndex(0);
			iNoHotKeyJRadioButton.setSelected(true);
			iNoHotKeyJRadioButton_actionPerformed(null);
			iNoHotKeyJRadioButton.setEnabled(false);
			iPlainHotKeyJRadioButton.setEnabled(false);
			iCtrlHotKeyJRadioButton.setEnabled(false);
			iShiftCtrlHotKeyJRadioButton.setEnabled(false);
			return;	
		}

		iNoHotKeyJRadioButton.setEnabled(true);
		iPlainHotKeyJRadioButton.setEnabled(true);
		iCtrlHotKeyJRadioButton.setEnabled(true);
		iShiftCtrlHotKeyJRadioButton.setEnabled(true);
		// None is selected before the letter changes below. The setSelectedItem call fires the
		// combo's action handler, which then finds no modifier to re-apply, so the explicit
		// handler call applies the hot key once.
		iNoHotKeyJRadioButton.setSelected(true);
			
		// Set up accelerator/hot key conditions from look up data
		// of the hot keys already assigned to commands
		String keyStrokeString = (String)iCommandAndHotKeyStringHash.get(commandText);
		// A missing entry or empty text means no hot key.
		if(!(keyStrokeString != null && !keyStrokeString.equals(""))) {
			iNoHotKeyJRadioButton.setSelected(true);
			iNoHotKeyJRadioButton_actionPerformed(null);
		} else {
			// "Ctrl+Q" selects letter Q and the Ctrl button. "Shift+Ctrl+Q" does not start with
			// "Ctrl+", so the order of the startsWith tests does not matter here.
			Character hotKeyChar = new Character(keyStrokeString.charAt(keyStrokeString.length()-1));
			iHotKeyJComboBox.setSelectedItem(hotKeyChar.toString());
			if(keyStrokeString.startsWith(KCtrlModifier)) {
				iCtrlHotKeyJRadioButton.setSelected(true);
				iCtrlHotKeyJRadioButton_actionPerformed(null);
			} else if(keyStrokeString.startsWith(KShiftCtrlModifier)) {
				iShiftCtrlHotKeyJRadioButton.setSelected(true);
				iShiftCtrlHotKeyJRadioButton_actionPerformed(null);
			} else {
				iPlainHotKeyJRadioButton.setSelected(true);
				iPlainHotKeyJRadioButton_actionPerformed(null);			
			}
		}		
	}

	public int showDialog() {
        // Centre the window
        setSize(getPreferredSize());
        // Centres the dialog over the parent: an 800x600 frame at (100, 50) with a 400x470 dialog
        // gives (300, 115).
        Dimension dialogSize = getPreferredSize();
        Dimension frameSize = iParent.getSize();
        Point loc = iParent.getLocation();
        setLocation((frameSize.width - dialogSize.width) / 2 + loc.x, (frameSize.height - dialogSize.height) / 2 + loc.y);
        
        // Set editor ready for display
        iInitialise = true;
		// show blocks until OK, Cancel or the close box hides the modal dialog. iInitialise, set
		// above, makes the next activation rebuild the editor.
		show(true);
		return iExitState;
	}

	private KeyStroke stringToKeyStroke(String aString) {

		// Empty text means no accelerator.
		if(aString == null || aString.equals("")) {
			return null;
		}

		KeyStroke keyStroke = null;		
		int modifier;
		
		// "Ctrl+" gives CTRL, "Shift+Ctrl+" gives SHIFT with CTRL, and any other text, such as a
		// plain letter, gets ALT. keyStrokeToString shows ALT without a prefix, so a plain label
		// converts back to the same text.
		if (aString.startsWith("Ctrl+")) {
			modifier = KeyEvent.CTRL_MASK;
		} else if (aString.startsWith("Shift+Ctrl+")) {
			modifier = KeyEvent.SHIFT_MASK | KeyEvent.CTRL_MASK;
		} else {
			modifier = KeyEvent.ALT_MASK;
		}
		// The last char is passed as an int key code, so "Shift+Ctrl+K" yields key code 75 (VK_K)
		// with SHIFT and CTRL.
		keyStroke = KeyStroke.getKeyStroke(aString.charAt(aString.length()-1), modifier);
		return keyStroke;
	}
	
	void this_windowActivated(WindowEvent e) {
		// Runs on every activation but rebuilds only the first time after showDialog. Later
		// activations, such as after the error message closes, would otherwise rebuild the rows
		// from iEditItems and lose unsaved edits.
		if (iInitialise) {
			// The string table must be filled before initialiseEditor, whose row selection looks
			// up hot keys in it.
			populateCommandAndHotKeyStringHash();
			populateCommandComboBox();
			initialiseEditor();
			iOKJButton.requestFocus();
			iInitialise = false;
		}
	}

	void this_windowClosing(WindowEvent e) {
        // Closes any open combo list before hiding. This path serves both the window close box and
        // Cancel.
        iCommandJComboBox.setPopupVisible(false);
        iHotKeyJComboBox.setPopupVisible(false);
        iExitState = CANCEL_OPTION;
        this.hide();		
	}

	void this_windowOpened(WindowEvent e) {
		iOKJButton.requestFocus();
	}
	
	private void updateAppendSeparator(boolean aUpdateState) {
		
		CGUIFrontEnd.setSymbianLookAndFeel(true);		
		// The flag lives on the last row's CCustomJPanel, so callers that change which row is last
		// clear it first and set it again afterwards.
		CCustomJPanel lastRadioButtonBody = (CCustomJPanel)iRadioButtonGroupJPanel.getComponent(iRadioButtonGroupJPanel.getComponentCount()-1);
		lastRadioButtonBody.setAppendSeparator(aUpdateState);
        lastRadioButtonBody.updateUI();                
        // When the last row is the highlighted one, the selection colour is set again after
        // updateUI.
        if(lastRadioButtonBody.equals(iSelectedRadioButtonBody)) {
			iSelectedRadioButtonBody.setBackground(CGUIFrontEnd.KSymbianSelectedBackground);
        }
		CGUIFrontEnd.setSymbianLookAndFeel(false);					
	}
	
	// Update the caption of the selected preview item
	private void updateCaption(String aCommand) {
		CGUIFrontEnd.setSymbianLookAndFeel(true);
		// There is no null check here, so a row must already be selected, as one is after
		// initialiseEditor.
		JRadioButton selectedButton = (JRadioButton)iSelectedRadioButtonBody.getComponent(0);
		selectedButton.setText(aCommand);
		CGUIFrontEnd.setSymbianLookAndFeel(false);
	}
	
	// Update displayed menu item command
	private void updateCommand() {
		// Returns without change when no row is selected yet.
		if(iSelectedRadioButtonBody == null) {
			return;
		}
		JRadioButton selectedRadioButton = (JRadioButton)iSelectedRadioButtonBody.getComponent(0);
		selectedRadioButton.setActionCommand(iCommandJComboBoxJTextField.getText());
	}
	
    // Update local one to one hashtable following menu item command & menu item hot key set
    private void updateCommandAndHotKeyStringHash(JPanel aRadioButtonPanel) {
		if(aRadioButtonPanel == null) {
			return;
		}
		JRadioButton selectedRadioButton = (JRadioButton)aRadioButtonPanel.getComponent(0);
		JLabel selectedLabel = (JLabel)aRadioButtonPanel.getComponent(1);
		// The key is the row's command and the value its label text. A row with no command is
		// stored under the empty string.
		String key = selectedRadioButton.getActionCommand();
		String value = selectedLabel.getText();
		iCommandAndHotKeyStringHash.put(key, value);
    }

	// Update the enabled/disabled colouring of the selected preview item
	private void updateEnable(boolean aEnabled) {
	
		// Activate Symbian rendering		
		CGUIFrontEnd.setSymbianLookAndFeel(true);

		// Obtain the caption button and hot key label of the current selection
		JRadioButton selectedRadioButton = (JRadioButton)iSelectedRadioButtonBody.getComponent(0);
		JLabel selectedHotKeyLabel = (JLabel)iSelectedRadioButtonBody.getComponent(1);
		
		Color foreColor;
		if(aEnabled) {
			foreColor = CGUIFrontEnd.KSymbianForeground;
		} else {
			foreColor = CGUIFrontEnd.KSymbianDisabledForeground;
		}
		selectedRadioButton.setForeground(foreColor);
		selectedHotKeyLabel.setForeground(foreColor);
		
		// Revert back to java L+F to minimise context impact
		CGUIFrontEnd.setSymbianLookAndFeel(false);	
	}
	
	// Update key stroke string label to reflect modifier/key combination
	// Handles plain, ctrl and ctrl+shift
	private void updateHotKey(String aKeyStrokeString) {
		if(iSelectedRadioButtonBody == null) {
			return;
		}
		CGUIFrontEnd.setSymbianLookAndFeel(true);
		JLabel selectedHotKeyLabel = (JLabel)iSelectedRadioButtonBody.getComponent(1);
		selectedHotKeyLabel.setText(aKeyStrokeString);	
		selectedHotKeyLabel.updateUI();
		CGUIFrontEnd.setSymbianLookAndFeel(false);
	}
	
    // Update all preview group hot key accelerator keyStroke(s)
    // following an update to the hot key hash
    private void updatePreviewGroupHotKeys(JPanel aRadioButtonPanel) {
    	if(aRadioButtonPanel == null) {
    		return;
    	}
    	JRadioButton selectedRadioButton = (JRadioButton)aRadioButtonPanel.getComponent(0);
    	JLabel selectedLabel = (JLabel)aRadioButtonPanel.getComponent(1);
    	String key = selectedRadioButton.getActionCommand();
    	String value = selectedLabel.getText();
				
		JRadioButton previewRadioButton;
		Object candidate;
		// Copies the label text to every row whose command equals this row's, including the row
		// itself, so rows sharing a command show the same hot key after this call.
		Component[] rbGroupComponents = iRadioButtonGroupJPanel.getComponents();
		for(int i=0; i<rbGroupComponents.length; i++) {
			candidate = rbGroupComponents[i];
			previewRadioButton = (JRadioButton)((JPanel)candidate).getComponent(0);			
			if((previewRadioButton).getActionCommand().equals(key)) {
				JLabel hotKeyLabel = (JLabel)((JPanel)candidate).getComponent(1);
				hotKeyLabel.setText(value);
			}
		}
		CGUIFrontEnd.setSymbianLookAndFeel(true);
		iRadioButtonGroupJPanel.updateUI();
		CGUIFrontEnd.setSymbianLookAndFeel(false);

    }
		
	// Make the selected preview item the default selection of the group
	private void updateSelect(boolean aSelected) {	
	
		// Activate Symbian rendering		
		CGUIFrontEnd.setSymbianLookAndFeel(true);

		// Clear the previous default selection
		if(iCurrentDefaultSelection != null) {
			((CCustomDefaultButtonModel)iCurrentDefaultSelection.getModel()).setCustomSelected(false);
		}
		
		// Declare the new item the current default selection
		JRadioButton selectedRadioButton = (JRadioButton)iSelectedRadioButtonBody.getComponent(0);
		((CCustomDefaultButtonModel)selectedRadioButton.getModel()).setCustomSelected(aSelected);
		// The row becomes the tracked default even when aSelected is false, so the next call
		// clears this row's flag.
		iCurrentDefaultSelection = selectedRadioButton; 
		
		// Revert back to java L+F to minimise context impact
		CGUIFrontEnd.setSymbianLookAndFeel(false);
	}

	/******************************************************************
	Creates an indepent adapter class for each preview control
	******************************************************************/
	private static class PreviewItemMouseListener extends MouseAdapter
	{
	    private final CRadioButtonGroupEditor editor;
		CRadioButtonGroupEditor adaptee;
		PreviewItemMouseListener(CRadioButtonGroupEditor aEditor, CRadioButtonGroupEditor aAdaptee)	{
	        editor = aEditor;
	        adaptee = aAdaptee;
	    }
		
		/**
		 * A press on the row panel selects it directly; a press on its button or label selects the
		 * parent, which is the row panel.
		 */
		public void mousePressed(MouseEvent event) {
			Component invokingComponent = (JComponent)event.getSource();
			if(invokingComponent instanceof JPanel) {
				adaptee.previewItemSelectionMade((JPanel)invokingComponent);
			} else {
				adaptee.previewItemSelectionMade((JPanel)invokingComponent.getParent());				
			}					
		}
	}	
}
