package com.galrara.sdk.menubuilder;

import com.galrara.sdk.util.javahelp.CCustomDefaultHelpBroker;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.Arrays;
import java.util.Hashtable;

import javax.help.DefaultHelpBroker;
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
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/**
 * Modal dialog for editing the caption, command, hot key, enable, check and separator settings of
 * one menu item. Call insertItem or editItem, then showDialog. The editor type comes from the
 * item's class, and the fields are filled when the window is first activated.
 */
public class CItemEditor extends JDialog
{
	
	// *****************************************
	// ***            CONSTANTS              ***
	// *****************************************	
	public final static int STANDARD_ITEM_EDITOR = 0;
	public final static int CHECKBOX_ITEM_EDITOR = 1;
	public final static int CASCADE_ITEM_EDITOR = 2;
	public final static int ERROR_OPTION = -1;
	public final static int OK_OPTION = 0;
	public final static int CANCEL_OPTION = 1;

	private final static String KStandardItemEditor = "Standard Item Editor";
	private final static String KCheckboxItemEditor = "Checkbox Item Editor";
	private final static String KCascadeMenuItemEditor = "Cascade Menu Item Editor";

	private final static String KStandardItemDefaultCaption = "NewStandardItem";
	private final static String KCheckboxItemDefaultCaption = "NewCheckboxItem";
	private final static String KCascadeMenuItemDefaultCaption = "NewCascadeMenuItem";

	private final static int INSERT_MODE = 0;
	private final static int EDIT_MODE = 1;

	private final static String KMenuIcon = "graphics/menuicon.gif";

	private final static String KCtrlModifier = "Ctrl+";
	private final static String KShiftCtrlModifier = "Shift+Ctrl+";

	private final static Font KAcceleratorFont = new Font("Dialog", Font.BOLD, 9);
	private final static Font KCaptionFont = new Font("Dialog", Font.BOLD, 12);

	private final static String KJavaHelpIDStandard = "standardeditor_html";
	private final static String KJavaHelpIDCheckbox = "checkboxeditor_html";
	private final static String KJavaHelpIDCascade = "cascadeeditor_html";

	// *****************************************
	// ***            VARIABLES              ***
	// *****************************************	
	private JPanel mainJPanel = new JPanel();
	private GridBagLayout mainGridBagLayout = new GridBagLayout();
	private JPanel iButtonsJPanel = new JPanel();
	private FlowLayout iButtonsJPanelFlowLayout = new FlowLayout();
	private JButton iOKJButton = new JButton();
	private JButton iCancelJButton = new JButton();
	private JButton iHelpJButton = new JButton();
	private JPanel iPreviewJPanel = new JPanel();
	private CCustomJPanel iPreviewItemJPanel = null;
	private TitledBorder iPreviewTitledBorder;
	private JCheckBox iPreviewItemCheckBoxJCheckBox = null;
	private JLabel iPreviewItemCaptionJLabel = null;
	private JLabel iPreviewItemHotKeyJLabel = null;
	private JLabel iPreviewItemMenuIconJLabel = null;
	private Border iPreviewBorder;
	private Border iPreviewItemBorder;
	private FlowLayout mainPreviewFlowLayout = new FlowLayout();
	private FlowLayout iPreviewItemFlowLayout = new FlowLayout();
	private JLabel iCaptionJLabel = new JLabel();
	private JTextField iCaptionJTextField = new JTextField();
	private JPanel iPropertiesJPanel = new JPanel();
	private JCheckBox iEnableJCheckBox = new JCheckBox();
	private JCheckBox iAppendSeparatorJCheckBox = new JCheckBox();
	private JCheckBox iCheckJCheckBox = new JCheckBox();
	private Border iPropertiesBorder;
	private TitledBorder iPropertiesTitledBorder;
	private GridBagLayout iPropertiesGridBagLayout = new GridBagLayout();
	private JPanel iCommandAndHotKeyJPanel = new JPanel();
	private JPanel iKeyJPanel = new JPanel();
	private JLabel iCommandJLabel = new JLabel();
	private JComboBox iCommandJComboBox = new JComboBox();
	private JTextField iCommandJComboBoxJTextField = null;
	private JComboBox iHotKeyJComboBox = new JComboBox();
	private JRadioButton iNoHotKeyJRadioButton = new JRadioButton();
	private JRadioButton iPlainHotKeyJRadioButton = new JRadioButton();
	private JRadioButton iCtrlHotKeyJRadioButton = new JRadioButton();
	private JRadioButton iShiftCtrlHotKeyJRadioButton = new JRadioButton();

	private TitledBorder iCommandAndHotKeyTitledBorder;
	private TitledBorder iKeyTitledBorder;
	private Border iKeyBorder;
	private GridBagLayout iKeyGridBagLayout = new GridBagLayout();
	private GridBagLayout iCommandAndHotKeyGridBagLayout = new GridBagLayout();

	private JFrame iParent;
	private int iDialogType;
	private int iRunningMode;
	private JMenuItem iEditItem = null;
	
	private boolean iAppendSeparator = false;
	private boolean iInitialise = true;
	private int iExitState;
	
	private Hashtable iCommandAndHotKeyHash;
	
	private CCustomDefaultHelpBroker iHelpBroker;
	private String iHelpID;
	
	/**
	 * Constructor used to initialise the parent JFrame and CCustomDefaultHelpBroker.
	 */
	public CItemEditor(JFrame aParent, CCustomDefaultHelpBroker aHelpBroker)
	{
		super(aParent, "", true);
		iParent = aParent;
		iHelpBroker = aHelpBroker;

		// An exception from jbInit is only printed. pack is then skipped and the dialog is left
		// partly built.
		try
		{
			jbInit();
			pack();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
			
	}

	/**
	 * Sets the menu item that will be edited.
	 * @param aItem Menu Item to be edited
	 */
	public void editItem(JComponent aItem, Hashtable aCommandAndHotKeyHash)
	{
		// Throws ClassCastException if aItem is not a JMenuItem. The hash maps command names to
		// hot keys and must be non-null before showDialog.
		iEditItem = (JMenuItem) aItem;
		iCommandAndHotKeyHash = aCommandAndHotKeyHash;
		
		iRunningMode = EDIT_MODE;
	}
	
	/**
	 * Obtains whether the new menu item will also have a separator appended to it.
	 * @return Returns true if a separater will be appended to menu item, false otherwise.
	 */
	public boolean getAppendSeparator()
	{
		return iAppendSeparator;
	}

	/**
	 * Method called automatically by Append Separator checkbox.
	 * Enable or disable separator on menu item.
	 * @param e
	 */
	void iAppendSeparatorJCheckBox_actionPerformed(ActionEvent e)
	{
		// getAppendSeparator returns this value after the dialog closes, for OK and Cancel alike.
		iAppendSeparator = iAppendSeparatorJCheckBox.isSelected();
		if (iAppendSeparatorJCheckBox.isSelected())
			updateAppendSeparator(true);
		else
			updateAppendSeparator(false);
	}

	void iCancelJButton_actionPerformed(ActionEvent e)
	{
		((DefaultHelpBroker)iHelpBroker).setActivationWindow(iParent);
		// Cancel shares the window closing path, so both return CANCEL_OPTION and both close the
		// combo box popups.
		this_windowClosing(null);
	}

	/**
	 * Method called automatically when Enter is pressed in the Caption textfield.
	 * Will perform the same as pressing the OK button.
	 */
	void iCaptionJTextField_actionPerformed(ActionEvent e)
	{
		// Enter in the caption field acts as the OK button.
		iOKJButton_actionPerformed(null);
	}

	/**
	 * Method called automatically when the caption textfield is changed.
	 * Will update the preview panel with the caption in the textfield.
	 * @param e
	 */
	void iCaptionJTextField_keyPressed(KeyEvent e)
	{
		// keyPressed runs before the typed character reaches the text field, so the text here can
		// lag by one key; keyReleased updates the preview with the final text.
		updateCaption(iCaptionJTextField.getText());
	}

	/**
	 * Method called automatically when the caption textfield is changed.
	 * Will update the preview panel with the caption in the textfield.
	 * @param e
	 */
	void iCaptionJTextField_keyReleased(KeyEvent e)
	{
		updateCaption(iCaptionJTextField.getText());
	}

	/**
	 * Method called automatically when the Check checkbox is checked.
	 * Will enable/disable checkbox in the preview panel.
	 * @param e
	 */
	void iCheckJCheckBox_actionPerformed(ActionEvent e)
	{
		if (iCheckJCheckBox.isSelected())
			updateCheckbox(true);
		else
			updateCheckbox(false);
	}

	/**
	 * Method called automatically when the text changes in the command textfield.
	 * Will call setHotKeyAvailability().
	 * @param e
	 */
	void iCommandJComboBoxJTextField_keyPressed(KeyEvent e)
	{
		// As with the caption, keyPressed reads the text before the key takes effect, and
		// keyReleased catches the result.
		setHotKeyAvailability();
	}

	/**
	 * Method called automatically when the text changes in the command textfield.
	 * Will call setHotKeyAvailability().
	 * @param e
	 */
	void iCommandJComboBoxJTextField_keyReleased(KeyEvent e)
	{
		setHotKeyAvailability();
	}

	/**
	 * Method called automatically when the selection in the command combobox is changed.
	 * Will call setHotKeyAvailability().
	 * @param e
	 */
	void iCommandJComboBox_actionPerformed(ActionEvent e)
	{
		setHotKeyAvailability();
	}

	/**
	 * Method called automatically when the Ctrl hot key radiobutton is selected.
	 * Will enable the hot key combobox and update the hot key char in the 
	 * preview panel with the combobox item. 
	 * @param e
	 */
	void iCtrlHotKeyJRadioButton_actionPerformed(ActionEvent e)
	{
		iHotKeyJComboBox.setEnabled(true);
		// Builds the preview text from the modifier and the letter, for example "Ctrl+" and "Q"
		// give "Ctrl+Q".
		updateHotKey(KCtrlModifier + (String) iHotKeyJComboBox.getSelectedItem());
	}

	/**
	 * Method called automatically when the Enable checkbox is checked/unchecked.
	 * Will enable/disable the menu item in the preview panel.
	 * @param e
	 */
	void iEnableJCheckBox_actionPerformed(ActionEvent e)
	{
		if (iEnableJCheckBox.isSelected())
			updateEnable(true);
		else
			updateEnable(false);
	}

	/**
	 * Method called automatically when the Help button is pressed.
	 * Will display the help document.
	 * @param e
	 */
	void iHelpJButton_actionPerformed(ActionEvent e)
	{
		((DefaultHelpBroker)iHelpBroker).setCurrentID(iHelpID);
		iHelpBroker.setDisplayed(true);
	}

	/**
	 * Method called automatically when the combo box is changed.
	 * Will update the hot key in the preview panel.
	 * @param e
	 */
	void iHotKeyJComboBox_actionPerformed(ActionEvent e)
	{
		// Re-runs the handler of whichever modifier is selected so the preview shows the new
		// letter. With None selected the combo box is disabled and nothing changes.
		if (iPlainHotKeyJRadioButton.isSelected())
			iPlainHotKeyJRadioButton_actionPerformed(null);
		else if (iCtrlHotKeyJRadioButton.isSelected())
			iCtrlHotKeyJRadioButton_actionPerformed(null);
		else if (iShiftCtrlHotKeyJRadioButton.isSelected())
			iShiftCtrlHotKeyJRadioButton_actionPerformed(null);
	}

	/**
	 * Method called automatically when no hot key radio button is selected.
	 * Will disable combo box, and set the hot key in the preview panel to an empty string.
	 * @param e
	 */
	void iNoHotKeyJRadioButton_actionPerformed(ActionEvent e)
	{
		// None resets the letter to "A", so a modifier chosen afterwards starts from "A".
		iHotKeyJComboBox.setSelectedItem("A");
		iHotKeyJComboBox.setEnabled(false);
		updateHotKey("");
	}

	/**
	 * Method called automatically when OK button is pressed.
	 * Will update the menu item with all the values then hide the window.
	 * @param e
	 */
	void iOKJButton_actionPerformed(ActionEvent e)
	{
		// Set before hide, because hide releases the blocking show in showDialog, which then
		// returns this value.
		iExitState = OK_OPTION;
		performItemChanges();
		((DefaultHelpBroker)iHelpBroker).setActivationWindow(iParent);
		hide();
	}

	/**
	 * Method called automatically when the plain hot key radio button is selected.
	 * Will enable the hot key combobox and update the hot key char in 
	 * the preview panel with the combobox item.
	 * @param e
	 */
	void iPlainHotKeyJRadioButton_actionPerformed(ActionEvent e)
	{
		iHotKeyJComboBox.setEnabled(true);
		updateHotKey((String) iHotKeyJComboBox.getSelectedItem());
	}

	/**
	 * Method called automatically when the shift+ctrl hot key radiobutton is selected.
	 * Will enable the hot key combobox and update the hot key char
	 *  in the preview panel with the combobox item.
	 * @param e
	 */
	void iShiftCtrlHotKeyJRadioButton_actionPerformed(ActionEvent e)
	{
		iHotKeyJComboBox.setEnabled(true);
		updateHotKey(KShiftCtrlModifier + (String) iHotKeyJComboBox.getSelectedItem());
	}
	
	/**
	 * Sets up the dialog box to look like correct type of item editor (ie standard, checkbox or cascade)
	 *
	 */
	private void initialiseEditor()
	{
		String lItemText = null;
		
		// Setup for selected editor type
		switch (iDialogType)
		{
			case STANDARD_ITEM_EDITOR:
				setTitle(KStandardItemEditor);
				iHelpID = KJavaHelpIDStandard;
				// Only the checkbox editor shows the preview checkbox and the Check option, and
				// only the cascade editor shows the menu icon.
				iPreviewItemCheckBoxJCheckBox.setVisible(false);
				iPreviewItemMenuIconJLabel.setVisible(false);
				iCheckJCheckBox.setVisible(false);
				break;
	
			case CHECKBOX_ITEM_EDITOR:
				setTitle(KCheckboxItemEditor);
				iHelpID = KJavaHelpIDCheckbox;
				iPreviewItemCheckBoxJCheckBox.setVisible(true);
				iPreviewItemMenuIconJLabel.setVisible(false);
				iCheckJCheckBox.setVisible(true);
				break;
	
			case CASCADE_ITEM_EDITOR:
				setTitle(KCascadeMenuItemEditor);
				iHelpID = KJavaHelpIDCascade;
				iPreviewItemCheckBoxJCheckBox.setVisible(false);
				iPreviewItemMenuIconJLabel.setVisible(true);
				iCheckJCheckBox.setVisible(false);
				break;
		}

		((DefaultHelpBroker) iHelpBroker).setActivationWindow(this);

		// Enable context sensitive help key
		((DefaultHelpBroker) iHelpBroker).enableHelpKey(this.getRootPane(), iHelpID, null);
		
		// Switch depending on dialog mode (ie. used to edit an item of insert a new one)
		if (iRunningMode == INSERT_MODE)
		{
			// Set default caption
			switch (iDialogType)
			{
				case STANDARD_ITEM_EDITOR:
					lItemText = KStandardItemDefaultCaption;
					break;
	
				case CHECKBOX_ITEM_EDITOR:
					lItemText = KCheckboxItemDefaultCaption;
					break;
	
				case CASCADE_ITEM_EDITOR:
					lItemText = KCascadeMenuItemDefaultCaption;
					break;
			}

			iCaptionJTextField.setText(lItemText);
			
			// Check defaults to selected for every type. It is hidden for non-checkbox items but
			// performItemChanges still writes it to the item.
			iCheckJCheckBox.setSelected(true);

			iEnableJCheckBox.setSelected(true);

			iAppendSeparatorJCheckBox.setSelected(false);

			iCommandJComboBox.setSelectedItem(null);
			// Called directly so the hot key controls follow the now empty command, which disables
			// them, whether or not the combo box fires an action event.
			iCommandJComboBoxJTextField_keyPressed(null);

			iNoHotKeyJRadioButton.setSelected(true);
			iNoHotKeyJRadioButton_actionPerformed(null);
		}
		else
		{
			iCaptionJTextField.setText(iEditItem.getText());
			
			iCommandJComboBox.setSelectedItem(iEditItem.getActionCommand());
			// setHotKeyAvailability first applies the hot key stored for the command in the hash.
			// The accelerator read below then overrides it, so an edited item keeps its own hot
			// key over the command's default.
			iCommandJComboBoxJTextField_keyPressed(null);

			// Retrieve the accelerator for this menuitem to work out which 
			// radio button to select and also which hotkey char to select 
			// in combobox.
			KeyStroke lKeyStroke = iEditItem.getAccelerator();

			if (lKeyStroke == null)
			{
				iNoHotKeyJRadioButton.setSelected(true);
				iNoHotKeyJRadioButton_actionPerformed(null);
			}
			else
			{
				// Set the right char in combobox
				Character lChar = new Character((char) (lKeyStroke.getKeyCode()));
				iHotKeyJComboBox.setSelectedItem(lChar.toString());
				
				// Only an exact CTRL_MASK, or CTRL_MASK plus SHIFT_MASK, picks a Ctrl radio
				// button. Every other modifier value, including the ALT_MASK written for Plain,
				// falls to Plain. The extended modifier bits are masked off.
				switch (lKeyStroke.getModifiers() & (KeyEvent.SHIFT_MASK | KeyEvent.CTRL_MASK | KeyEvent.META_MASK | KeyEvent.ALT_MASK))
				{
					case KeyEvent.CTRL_MASK:
						iCtrlHotKeyJRadioButton.setSelected(true);
						iCtrlHotKeyJRadioButton_actionPerformed(null);
						break;
					case KeyEvent.CTRL_MASK + KeyEvent.SHIFT_MASK:
						iShiftCtrlHotKeyJRadioButton.setSelected(true);
						iShiftCtrlHotKeyJRadioButton_actionPerformed(null);
						break;
					default:
						iPlainHotKeyJRadioButton.setSelected(true);
						iPlainHotKeyJRadioButton_actionPerformed(null);
				}
			}
			
			iCheckJCheckBox.setSelected(iEditItem.isSelected());

			boolean lEnable = true;

			// Determine enable state
			if (iEditItem instanceof CCustomJMenuItem)
				lEnable = ((CCustomJMenuItem)iEditItem).isEPOCEnabled();
			else if (iEditItem instanceof CCustomJCheckBoxMenuItem)
				lEnable = ((CCustomJCheckBoxMenuItem)iEditItem).isEPOCEnabled();
			else if (iEditItem instanceof CCustomJMenu)
				lEnable = ((CCustomJMenu)iEditItem).isEPOCEnabled();
			else
				System.out.println("Can't work out what the menu item is!!");
			
			iEnableJCheckBox.setSelected(lEnable);
				
			// Shows the value passed to setAppendSeparator before showDialog, not a property read
			// from the item.
			iAppendSeparatorJCheckBox.setSelected(iAppendSeparator);
		}
		
		// setText and setSelected do not fire the key and action handlers, so each handler is
		// replayed here to push the loaded values into the preview.
		iCaptionJTextField_keyPressed(null);

		iCheckJCheckBox_actionPerformed(null);
		
		iEnableJCheckBox_actionPerformed(null);
		
		// Also copies the checkbox into iAppendSeparator. Insert mode therefore always starts with
		// no separator, while edit mode keeps the value given to setAppendSeparator.
		iAppendSeparatorJCheckBox_actionPerformed(null);
	}

	/**
	 * Sets the dialog into insert mode and sets reference for new item.
	 * @param aItem JMenuItem to be added as a reference by the dialogue
	 */
	public void insertItem(JMenuItem aItem, Hashtable aCommandAndHotKeyHash)
	{
		iEditItem = aItem;
		iCommandAndHotKeyHash = aCommandAndHotKeyHash;

		iRunningMode = INSERT_MODE;
	}

	/**
	 * Initialise member components
	 */
	void jbInit() throws Exception
	{
		addWindowListener(new CItemEditor_this_windowAdapter(this));
		
		// set Symbian look and feel temporarily while creating the preview components
		CGUIFrontEnd.setSymbianLookAndFeel(true);

		iPreviewItemJPanel = new CCustomJPanel();
		iPreviewItemCheckBoxJCheckBox = new JCheckBox();
		// Use my own extended DefaultButtonModel that has a customised SetSelected method
		iPreviewItemCheckBoxJCheckBox.setModel(new CCustomDefaultButtonModel());
		iPreviewItemCaptionJLabel = new JLabel();
		iPreviewItemHotKeyJLabel = new JLabel();
		iPreviewItemMenuIconJLabel = new JLabel();

		CGUIFrontEnd.setSymbianLookAndFeel(false);

		iKeyBorder = BorderFactory.createEtchedBorder(Color.white,new Color(134, 134, 134));
		iKeyTitledBorder = new TitledBorder(iKeyBorder,"Key");
		iPropertiesBorder = BorderFactory.createEtchedBorder(Color.white,new Color(134, 134, 134));
		iPropertiesTitledBorder = new TitledBorder(iPropertiesBorder,"Properties");
		iCommandAndHotKeyTitledBorder = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(134, 134, 134)),"Command and Hot Key");
		iPreviewBorder = BorderFactory.createEtchedBorder(Color.white,new Color(134, 134, 134));
		iPreviewTitledBorder = new TitledBorder(iPreviewBorder,"Preview");
		
		iPreviewItemBorder = BorderFactory.createBevelBorder(BevelBorder.RAISED,Color.white,Color.white,new Color(134, 134, 134),Color.lightGray);

		// Main JPanel setup
		mainJPanel.setLayout(mainGridBagLayout);
		iCaptionJLabel.setText("Caption");
		iCommandJLabel.setText("Command");
		iCommandJComboBox.setMaximumSize(new Dimension(125, 21));
		iCommandJComboBox.setMinimumSize(new Dimension(125, 21));
		// Set the combo box to be editable
		iCommandJComboBox.setEditable(true);
		// Get a reference to the editors textfield (returned as Component) and cast it to a JTextField
		iCommandJComboBoxJTextField = ((JTextField)(iCommandJComboBox.getEditor().getEditorComponent()));
		// Set new Document object for Command textfield
		iCommandJComboBoxJTextField.setDocument(new CCommandDocument());		
		
		// Properties JPanel setup
		iPropertiesJPanel.setBorder(iPropertiesTitledBorder);
		iPropertiesJPanel.setMaximumSize(new Dimension(145, 108));
		iPropertiesJPanel.setMinimumSize(new Dimension(145, 108));
		iPropertiesJPanel.setPreferredSize(new Dimension(145, 108));
		iPropertiesJPanel.setLayout(iPropertiesGridBagLayout);
		// Preview JPanel setup
		iPreviewJPanel.setBorder(iPreviewTitledBorder);
		iPreviewJPanel.setMinimumSize(new Dimension(59, 85));
		iPreviewJPanel.setPreferredSize(new Dimension(59, 85));
		iPreviewJPanel.setLayout(mainPreviewFlowLayout);
		// Extended Preview JPanel component setup
		iPreviewItemJPanel.setMaximumSize(new Dimension(20, 10));
		iPreviewItemJPanel.setLayout(iPreviewItemFlowLayout);
		// Preview checkbox setup
		iPreviewItemCheckBoxJCheckBox.setMargin(new Insets(0, 0, 0, 0));
		iPreviewItemCheckBoxJCheckBox.setPreferredSize(new Dimension(14, 21));
		iPreviewItemCheckBoxJCheckBox.setMaximumSize(new Dimension(14, 21));
		iPreviewItemCheckBoxJCheckBox.setMinimumSize(new Dimension(14, 21));
		iPreviewItemCheckBoxJCheckBox.setRequestFocusEnabled(false);
		// Preview caption label setup
		iPreviewItemCaptionJLabel.setFont(KCaptionFont);
		iPreviewItemCaptionJLabel.setRequestFocusEnabled(false);
		// Preview hotkey label setup
		iPreviewItemHotKeyJLabel.setFont(KAcceleratorFont);
		iPreviewItemHotKeyJLabel.setRequestFocusEnabled(false);
		// Command and Hot Key JPanel setup
		iCommandAndHotKeyJPanel.setBorder(iCommandAndHotKeyTitledBorder);
		iCommandAndHotKeyJPanel.setMaximumSize(new Dimension(145, 220));
		iCommandAndHotKeyJPanel.setMinimumSize(new Dimension(145, 220));
		iCommandAndHotKeyJPanel.setPreferredSize(new Dimension(145, 220));
		iCommandAndHotKeyJPanel.setLayout(iCommandAndHotKeyGridBagLayout);
		// Key JPanel setup
		iKeyJPanel.setBorder(iKeyTitledBorder);
		iKeyJPanel.setMaximumSize(new Dimension(141, 131));
		iKeyJPanel.setMinimumSize(new Dimension(141, 131));
		iKeyJPanel.setPreferredSize(new Dimension(141, 131));
		iKeyJPanel.setLayout(iKeyGridBagLayout);
		// Button JPanel setup
		iButtonsJPanel.setLayout(iButtonsJPanelFlowLayout);
		iButtonsJPanel.setMaximumSize(new Dimension(200, 37));
		iButtonsJPanel.setMinimumSize(new Dimension(200, 37));
		iButtonsJPanel.setPreferredSize(new Dimension(200, 37));
		// The rest 		
		iEnableJCheckBox.setMnemonic('E');
		iEnableJCheckBox.setText("Enable");
		iEnableJCheckBox.addActionListener(new CItemEditor_iEnableJCheckBox_actionAdapter(this));
		iAppendSeparatorJCheckBox.setMnemonic('A');
		iAppendSeparatorJCheckBox.setText("Append Separator");
		iAppendSeparatorJCheckBox.addActionListener(new CItemEditor_iAppendSeparatorJCheckBox_actionAdapter(this));
		iCheckJCheckBox.setText("Check");
		iCheckJCheckBox.addActionListener(new CItemEditor_iCheckJCheckBox_actionAdapter(this));
		iCheckJCheckBox.setMnemonic('K');
		iNoHotKeyJRadioButton.setSelected(true);
		iNoHotKeyJRadioButton.setMnemonic('N');
		iNoHotKeyJRadioButton.setText("None");
		iNoHotKeyJRadioButton.addActionListener(new CItemEditor_iNoHotKeyJRadioButton_actionAdapter(this));
		iCtrlHotKeyJRadioButton.setMnemonic('T');
		iCtrlHotKeyJRadioButton.setText("Ctrl");
		iCtrlHotKeyJRadioButton.addActionListener(new CItemEditor_iCtrlHotKeyJRadioButton_actionAdapter(this));
		iShiftCtrlHotKeyJRadioButton.setMnemonic('S');
		iShiftCtrlHotKeyJRadioButton.setText("Shift + Ctrl");
		iShiftCtrlHotKeyJRadioButton.addActionListener(new CItemEditor_iShiftCtrlHotKeyJRadioButton_actionAdapter(this));
		iHotKeyJComboBox.setMaximumSize(new Dimension(40, 21));
		iHotKeyJComboBox.setMinimumSize(new Dimension(40, 21));
		iHotKeyJComboBox.setPreferredSize(new Dimension(40, 21));
		iHotKeyJComboBox.addActionListener(new CItemEditor_iHotKeyJComboBox_actionAdapter(this));
		iHotKeyJComboBox.setRequestFocusEnabled(false);
		iPlainHotKeyJRadioButton.setText("Plain");
		iPlainHotKeyJRadioButton.addActionListener(new CItemEditor_iPlainHotKeyJRadioButton_actionAdapter(this));
		iPlainHotKeyJRadioButton.setMnemonic('P');
		iCaptionJTextField.setMaximumSize(new Dimension(143, 21));
		iCaptionJTextField.setMinimumSize(new Dimension(145, 21));
		iCaptionJTextField.setPreferredSize(new Dimension(145, 21));
		iCaptionJTextField.addActionListener(new CItemEditor_iCaptionJTextField_actionAdapter(this));
		iCaptionJTextField.addKeyListener(new CItemEditor_iCaptionJTextField_keyAdapter(this));
		iOKJButton.setMaximumSize(new Dimension(63, 27));
		iOKJButton.setMinimumSize(new Dimension(63, 27));
		iOKJButton.setPreferredSize(new Dimension(63, 27));
		iOKJButton.setMnemonic('O');
		iOKJButton.setText("OK");
		iOKJButton.addActionListener(new CItemEditor_iOKJButton_actionAdapter(this));
		iHelpJButton.setMaximumSize(new Dimension(63, 27));
		iHelpJButton.setMinimumSize(new Dimension(63, 27));
		iHelpJButton.setPreferredSize(new Dimension(63, 27));
		iHelpJButton.setMnemonic('H');
		iHelpJButton.setText("Help");
		iHelpJButton.addActionListener(new CItemEditor_iHelpJButton_actionAdapter(this));
		iCancelJButton.setMaximumSize(new Dimension(63, 27));
		iCancelJButton.setMinimumSize(new Dimension(63, 27));
		iCancelJButton.setPreferredSize(new Dimension(63, 27));
		iCancelJButton.setMargin(new Insets(2, 2, 2, 2));
		iCancelJButton.setMnemonic('C');
		iCancelJButton.setText("Cancel");
		iCancelJButton.addActionListener(new CItemEditor_iCancelJButton_actionAdapter(this));
		iPreviewItemMenuIconJLabel.setMaximumSize(new Dimension(12, 21));
		iPreviewItemMenuIconJLabel.setMinimumSize(new Dimension(12, 21));
		iPreviewItemMenuIconJLabel.setPreferredSize(new Dimension(12, 21));
		// getResource resolves the path relative to this class's package. A missing image throws
		// here and, through the constructor's catch, leaves the rest of jbInit undone.
		iPreviewItemMenuIconJLabel.setIcon(new ImageIcon(getClass().getResource(KMenuIcon)));
		iCommandJComboBoxJTextField.addKeyListener(new CItemEditor_iCommandJComboBoxJTextField_keyAdapter(this));
		this.getContentPane().add(mainJPanel);
		mainJPanel.add(iPreviewJPanel, new GridBagConstraints(0, 0, 4, 1, 1.0, 1.0
				,GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(0, 4, 0, 4), 0, 0));
		iPreviewJPanel.add(iPreviewItemJPanel, null);
		iPreviewItemJPanel.add(iPreviewItemCheckBoxJCheckBox, 0);
		iPreviewItemJPanel.add(iPreviewItemCaptionJLabel, 1);
		iPreviewItemJPanel.add(iPreviewItemHotKeyJLabel, 2);
		iPreviewItemJPanel.add(iPreviewItemMenuIconJLabel, 3);
		mainJPanel.add(iCaptionJLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
				,GridBagConstraints.NORTH, GridBagConstraints.NONE, new Insets(7, 7, 0, 0), 8, 0));
		mainJPanel.add(iPropertiesJPanel, new GridBagConstraints(0, 3, 2, 1, 1.0, 1.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(13, 4, 0, 0), 2, 53));
		iPropertiesJPanel.add(iEnableJCheckBox, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 5), 0, 6));
		iPropertiesJPanel.add(iAppendSeparatorJCheckBox, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 5), 0, 0));
		iPropertiesJPanel.add(iCheckJCheckBox, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.VERTICAL, new Insets(0, 5, 0, 5), 0, 0));
		mainJPanel.add(iCommandAndHotKeyJPanel, new GridBagConstraints(2, 1, 1, 3, 1.0, 1.0
				,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 1, 4), 11, 0));
		iCommandAndHotKeyJPanel.add(iCommandJLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 4, 0, 78), 10, 9));
		iCommandAndHotKeyJPanel.add(iCommandJComboBox, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 2, 0, 2), 38, 0));
		iCommandAndHotKeyJPanel.add(iKeyJPanel, new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(7, 0, 10, 0), 21,0));
		iKeyJPanel.add(iCtrlHotKeyJRadioButton, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
				,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 5, 0, 37), 0, 0));
		iKeyJPanel.add(iNoHotKeyJRadioButton, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
				,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 5, 0, 26), 0, 0));
		iKeyJPanel.add(iShiftCtrlHotKeyJRadioButton, new GridBagConstraints(0, 3, 2, 1, 0.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 3, 0), 0, 0));
		iKeyJPanel.add(iHotKeyJComboBox, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0
				,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		iKeyJPanel.add(iPlainHotKeyJRadioButton, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
				,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 5, 0, 28), 0, 0));
		mainJPanel.add(iCaptionJTextField, new GridBagConstraints(0, 2, 2, 1, 1.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 6, 0, 0), -2, 0));
		mainJPanel.add(iButtonsJPanel, new GridBagConstraints(1, 4, 2, 2, 0.0, 0.0
				,GridBagConstraints.EAST, GridBagConstraints.VERTICAL, new Insets(0, 0, 7, 0), 13, 0));
		iButtonsJPanel.add(iOKJButton, null);
		iButtonsJPanel.add(iCancelJButton, null);
		iButtonsJPanel.add(iHelpJButton, null);

		// Populate combo box with characters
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
		
		// Setup button group to allow the radio buttons to switch on/off
		ButtonGroup lButtonGroup = new ButtonGroup();
		lButtonGroup.add(iNoHotKeyJRadioButton);
		lButtonGroup.add(iPlainHotKeyJRadioButton);
		lButtonGroup.add(iCtrlHotKeyJRadioButton);
		lButtonGroup.add(iShiftCtrlHotKeyJRadioButton);
		
		iPreviewItemJPanel.setBorder(iPreviewItemBorder);

		iCommandJComboBox.addActionListener(new CItemEditor_iCommandJComboBox_actionAdapter(this));
	}
	
	/**
	 * Updates the selected menu item with the values displayed in the dialog
	 * (ie. caption, enable, command, checkbox et al.)
	 */
	private void performItemChanges()
	{
		String lCaption = iCaptionJTextField.getText();

		// An empty caption is never written to the item; it is stored as a single space.
		if (lCaption.equals(""))
			lCaption = " ";

		iEditItem.setText(lCaption);
		
		iEditItem.setSelected(iCheckJCheckBox.isSelected());
		
		boolean lEnable = iEnableJCheckBox.isSelected();

		// The enable state goes through setEPOCEnabled of the three custom item types. Any other
		// JMenuItem only gets a console message and keeps its enable state.
		if (iEditItem instanceof CCustomJMenuItem)
			((CCustomJMenuItem)iEditItem).setEPOCEnabled(lEnable);
		else if (iEditItem instanceof CCustomJCheckBoxMenuItem)
			((CCustomJCheckBoxMenuItem)iEditItem).setEPOCEnabled(lEnable);
		else if (iEditItem instanceof CCustomJMenu)
			((CCustomJMenu)iEditItem).setEPOCEnabled(lEnable);
		else
			System.out.println("Can't work out what the menu item is!!");
				
		// Read from the editor text rather than the selected item, so a typed command that is not
		// in the list is kept.
		iEditItem.setActionCommand(iCommandJComboBoxJTextField.getText());
		
		KeyStroke lKeyStroke = null;

		// Get the character and then check each modifier radiobutton to ascertain 
		// which one is selected and set the keystroke accordingly.
		char lChar = (((String) iHotKeyJComboBox.getSelectedItem()).charAt(0));
		
		if (iPlainHotKeyJRadioButton.isSelected())
			lKeyStroke = KeyStroke.getKeyStroke(lChar, KeyEvent.ALT_MASK);
		else if (iCtrlHotKeyJRadioButton.isSelected())
			lKeyStroke = KeyStroke.getKeyStroke(lChar, KeyEvent.CTRL_MASK);
		else if (iShiftCtrlHotKeyJRadioButton.isSelected())
			lKeyStroke = KeyStroke.getKeyStroke(lChar, KeyEvent.SHIFT_MASK + KeyEvent.CTRL_MASK);

		iEditItem.setAccelerator(lKeyStroke);		
	}
	
	/**
	 * Populates Command combo box with command bundle list
	 */
	public void populateCommandComboBox()
	{
		// The keys must be mutually comparable, or Arrays.sort throws ClassCastException.
		// iCommandAndHotKeyHash must first be set by insertItem or editItem.
		Object[] lArray = iCommandAndHotKeyHash.keySet().toArray();
		
		// Sort that bad boy
		Arrays.sort(lArray);
		
		// Cleared first so repeated runs of the dialog do not duplicate the list.
		iCommandJComboBox.removeAllItems();
		
		for (int i=0; i<lArray.length; i++)
			iCommandJComboBox.addItem(lArray[i]);

	}

	/**
	 * Sets whether a separater is to be appended to the newly created item (if in insert mode)
	 * @param aSeparator
	 */
	public void setAppendSeparator(boolean aSeparator)
	{
		iAppendSeparator = aSeparator;
	}
	
	/**
	 * Enables or disables the hot key radio buttons depending on the command text,
	 * and selects the hot key associated with the command, if any.
	 */
	private void setHotKeyAvailability()
	{
		String lCommand = iCommandJComboBoxJTextField.getText();
		
		// Check that there is info in command field
		if (lCommand.length() != 0)
		{
			iNoHotKeyJRadioButton.setEnabled(true);
			iPlainHotKeyJRadioButton.setEnabled(true);
			iCtrlHotKeyJRadioButton.setEnabled(true);
			iShiftCtrlHotKeyJRadioButton.setEnabled(true);
			// None is selected first so a command without a stored hot key never keeps the
			// previous command's modifier.
			iNoHotKeyJRadioButton.setSelected(true);
			
			KeyStroke lKeyStroke = null;
		
			// Try and get KeyStroke assoc with command (if any)
			try 
			{
				// A missing command and a value that is not a KeyStroke are both treated as having
				// no hot key.
				lKeyStroke = (KeyStroke) iCommandAndHotKeyHash.get(lCommand);
			}
			catch (ClassCastException e)
			{
				// Do nothing since returned object may not be a KeyStroke
			}
			
			if (lKeyStroke == null)
			{
				iNoHotKeyJRadioButton.setSelected(true);
				iNoHotKeyJRadioButton_actionPerformed(null);
			}
			else
			{
				// Get & set the right char in combobox
				Character lChar = new Character((char) (lKeyStroke.getKeyCode()));
				iHotKeyJComboBox.setSelectedItem(lChar.toString());
				
				switch (lKeyStroke.getModifiers() & (KeyEvent.SHIFT_MASK | KeyEvent.CTRL_MASK | KeyEvent.META_MASK | KeyEvent.ALT_MASK))
				{
					case KeyEvent.CTRL_MASK:
						iCtrlHotKeyJRadioButton.setSelected(true);
						iCtrlHotKeyJRadioButton_actionPerformed(null);
						break;
					case KeyEvent.CTRL_MASK + KeyEvent.SHIFT_MASK:
						iShiftCtrlHotKeyJRadioButton.setSelected(true);
						iShiftCtrlHotKeyJRadioButton_actionPerformed(null);
						break;
					default:
						iPlainHotKeyJRadioButton.setSelected(true);
						iPlainHotKeyJRadioButton_actionPerformed(null);
				}
			}
		}
		else
		{
			// If no command text then reset combobox to "A" and select No Hotkey
			iHotKeyJComboBox.setSelectedIndex(0);
			iNoHotKeyJRadioButton.setSelected(true);
			// The None handler runs before the radio buttons are disabled, so the combo box is
			// reset to "A" and disabled, and the preview hot key is cleared.
			iNoHotKeyJRadioButton_actionPerformed(null);
			iNoHotKeyJRadioButton.setEnabled(false);
			iPlainHotKeyJRadioButton.setEnabled(false);
			iCtrlHotKeyJRadioButton.setEnabled(false);
			iShiftCtrlHotKeyJRadioButton.setEnabled(false);
		}
	}
	
	/**
	 * Displays the Item Editor. <br><br>
	 * <b>Note:</b> Make sure insertItem() or editItem() have been called before 
	 * showDialog() is called.
	 * @return Dialog state, either OK_OPTION, CANCEL_OPTION or ERROR_OPTION
	 */
	public int showDialog()
	{
		// insertItem or editItem must be called before each showDialog, since the item reference
		// is cleared after every run.
		if (iEditItem==null)
		{
			System.out.println("A Reference to a menu item must be set!");
			return ERROR_OPTION;
		}
		else
		{
			// Set preferred size of dialog
			setSize(getPreferredSize());
			
			// Centre the dialog over its parent (ie. iParent)
			Dimension lDialogSize = getPreferredSize();
			// iParent must not be null here, or getSize throws.
			Dimension lParentSize = iParent.getSize(); 
			Point lParentLocation = iParent.getLocation();

			// Centres the dialog on the parent: a 300x200 dialog over an 800x600 parent at (100,
			// 50) is placed at (350, 250). A dialog larger than its parent gets a smaller,
			// possibly negative, offset.
			setLocation((lParentSize.width-lDialogSize.width)/2+lParentLocation.x,
						(lParentSize.height-lDialogSize.height)/2+lParentLocation.y);
		}
		
		// If you have made it here then the menu item reference is ok so set up the 
		// CItemEditor dialog for the given menu item type.
		if (iEditItem instanceof CCustomJMenuItem)
			iDialogType = STANDARD_ITEM_EDITOR;
		else if (iEditItem instanceof CCustomJCheckBoxMenuItem)
			iDialogType = CHECKBOX_ITEM_EDITOR;
		else if (iEditItem instanceof CCustomJMenu)
			iDialogType = CASCADE_ITEM_EDITOR;

		// Set before show so the first activation of this run repopulates and re-initialises the
		// dialog. The flag then stays false for later activations, for example when focus comes
		// back from the help window.
		iInitialise = true;

		// Now display the dialog
		show(true);
			
		// Reset the item reference back to null
		iEditItem = null;

		// The dialog is modal, so show returns only after hide, and iExitState then holds the
		// value set by the OK button or by the closing handler. iEditItem has been cleared, so a
		// later showDialog without insertItem or editItem returns ERROR_OPTION.
		return iExitState;
	}
	
	/**
	 * Method called automatically when the dialog window is activated. If the 
	 * dialog still needs initialising, populates the Command ComboBox and calls 
	 * the initialiseEditor method to setup the dialog depending on iRunningMode.
	 * @param e
	 */
	void this_windowActivated(WindowEvent e)
	{
		if (iInitialise)
		{
			// Must run before initialiseEditor, because removeAllItems would otherwise discard the
			// command selection that initialiseEditor sets.
			populateCommandComboBox();

			initialiseEditor();
			
			iOKJButton.requestFocus();

			iInitialise = false;
		}
	}

	/**
	 * If user closes window using standard window control buttons then
	 * leave gracefully.
	 * @param e
	 */
	void this_windowClosing(WindowEvent e)
	{
		iExitState = CANCEL_OPTION;
		// Open popups are closed so they do not stay on screen after the dialog is hidden.
		iCommandJComboBox.setPopupVisible(false);
		iHotKeyJComboBox.setPopupVisible(false);
		// The title is cleared; initialiseEditor sets it again from the dialog type on the next
		// activation.
		setTitle("");
		hide();
	}
	
	/**
	 * Method automatically called when the dialog window is opened. Ensures that the 
	 * focus is put on the first useful component to make it easier to 
	 * traverse using keyboard only (ie. the OK button is the first useful 
	 * component)
	 * @param e
	 */
	void this_windowOpened(WindowEvent e)
	{
		iOKJButton.requestFocus();
	}
	
	// *******************************************
	// ***         LOOKANDFEEL METHODS         ***
	// *******************************************
	/**
	 * This method is called whenever the Append separator checkbox is checked.
	 * It is responsible for updating the UI component.
	 * @param aAppendSeparator Boolean stating whether append separator 
	 * 						  checkbox is checked
	 */
	private void updateAppendSeparator(boolean aAppendSeparator)
	{
		// updateUI reinstalls the UI delegate from the current look and feel, so every preview
		// refresh is wrapped in switching the Symbian look and feel on and back off. Calling
		// updateUI outside this pair would give the preview the default look.
		CGUIFrontEnd.setSymbianLookAndFeel(true);
		
		iPreviewItemJPanel.setAppendSeparator(aAppendSeparator);
		iPreviewItemJPanel.updateUI();

		CGUIFrontEnd.setSymbianLookAndFeel(false);
	}
	
	/**
	 * This method is called whenever the text changes in the Caption textfield.
	 * It is responsible for updating the UI component.
	 * @param aCaptionText New text for the Preview caption label
	 */
	private void updateCaption(String aCaptionText)
	{
		CGUIFrontEnd.setSymbianLookAndFeel(true);

		iPreviewItemCaptionJLabel.setText(aCaptionText);
		iPreviewItemCaptionJLabel.updateUI();

		CGUIFrontEnd.setSymbianLookAndFeel(false);
	}
	
	/**
	 * This method is called whenever the Check checkbox is checked.
	 * It is responsible for updating the UI component.
	 * @param aSelected Boolean stating whether checkbox is checked
	 */
	private void updateCheckbox(boolean aSelected)
	{	
		CGUIFrontEnd.setSymbianLookAndFeel(true);

		// Now update the checkbox with the new selection state
		((CCustomDefaultButtonModel)(iPreviewItemCheckBoxJCheckBox.getModel())).setCustomSelected(aSelected);

		// Now update the checkbox UI
		iPreviewItemCheckBoxJCheckBox.updateUI();
		
		CGUIFrontEnd.setSymbianLookAndFeel(false);

	}
	
	/**
	 * This method is called whenever the Enable checkbox is checked.
	 * It is responsible for updating the UI component.
	 * @param aEnabled Boolean stating whether Enable checkbox is checked
	 */
	private void updateEnable(boolean aEnabled)
	{	
		Color lForeground;

		// Labels show the disabled state through their foreground colour, while the checkbox and
		// icon label use setEnabled so their icons switch to the disabled form.
		if (aEnabled)
			lForeground = CGUIFrontEnd.KSymbianForeground;
		else
			lForeground = CGUIFrontEnd.KSymbianDisabledForeground;

		CGUIFrontEnd.setSymbianLookAndFeel(true);

		// Updating the disabled state will automatically set the icon to disabled state too.
		iPreviewItemCheckBoxJCheckBox.setEnabled(aEnabled);
		iPreviewItemCaptionJLabel.setForeground(lForeground);
		iPreviewItemHotKeyJLabel.setForeground(lForeground);
		iPreviewItemMenuIconJLabel.setEnabled(aEnabled);
	
		// Now update the UI
		iPreviewItemCheckBoxJCheckBox.updateUI();
		iPreviewItemCaptionJLabel.updateUI();
		iPreviewItemHotKeyJLabel.updateUI();
		iPreviewItemMenuIconJLabel.updateUI();

		CGUIFrontEnd.setSymbianLookAndFeel(false);
	}
	
	/**
	 * This method is called whenever the combo box is changed
	 * or a different hot key modifier is selected (ctrl, shift). 
	 * Is responsible for updating the UI component.
	 * @param aLabelText New text for the Preview hotkey label
	 */
	private void updateHotKey(String aLabelText)
	{
		CGUIFrontEnd.setSymbianLookAndFeel(true);

		// Now set the label text to the new prfixed letter
		iPreviewItemHotKeyJLabel.setText(aLabelText);
		
		// Now update the label so the visual representation is displayed
		iPreviewItemHotKeyJLabel.updateUI();

		CGUIFrontEnd.setSymbianLookAndFeel(false);
	}
}
