package com.galrara.sdk.menubuilder;

import com.galrara.sdk.util.javahelp.CCustomDefaultHelpBroker;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.help.DefaultHelpBroker;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JPanel;
import javax.swing.JTextField;

//
//class:  CMenuEditor
//
//Summary:  Creates an editor for defining captions for a menu object
//Public Interface:
//void insertMenu(JMenu insertMenu): call this before showDialog() to activate insert new menu mode
//void editMenu(JMenu editMenu): call this before showDialog() to activate edit (in place modification) mode
//int showDialog(): call this method to show the dialog. This is a modal
//dialog so it will block execution
//
public class CMenuEditor extends JDialog
{
	//Exit codes
	public static final int ERROR_OPTION =   -1;
	/**
	 * Every close path sets iExitState before hiding, so showDialog returns the value from the
	 * latest close.
	 */
	public static final int OK_OPTION =      0;
	public static final int CANCEL_OPTION =  1;
	//Running states
	private static final int INSERT_MODE =   0;
	/**
	 * iRunningMode starts at 0, so a dialog shown without editMenu or insertMenu runs in insert
	 * mode.
	 */
	private static final int EDIT_MODE =     1;
	//Default caption for new menus
	private static final String KMenuDefaultCaption = "NewMenu";
	//ID for the help system
	private static final String KJavaHelpID = "menueditor_html";

	//-------------------------------------
	//Gui component declarations
	//-------------------------------------
	private JPanel iMainJPanel = new JPanel();
	private GridBagLayout iMainJPanelGridBagLayout = new GridBagLayout();
	private JTextField iCaptionJTextField = new JTextField();
	private JLabel iCaptionJLabel = new JLabel();
	private JButton iOKJButton = new JButton();
	private JButton iCancelJButton = new JButton();
	private JButton iHelpJButton = new JButton();

	//-------------------------------------
	//Member variables
	//-------------------------------------
	private JFrame iParent;
	private int iRunningMode;
	private int iExitState;
	private CCustomDefaultHelpBroker iHelpBroker;
	/**
	 * performMenuChanges renames this menu in both modes, so it must be non-null before OK is
	 * pressed.
	 */
	private JMenu iEditMenu=null;

	//Constructor
	public CMenuEditor(JFrame parent, CCustomDefaultHelpBroker helpBroker)
	{
		// The dialog is modal, so setVisible(true) in showDialog blocks until hide() is called.
		super(parent,"Menu Editor", true);
		//Store our references to the GUI parents
		iParent = parent;
		iHelpBroker = helpBroker;

		//Build the GUI components
		try{
			// Exceptions while building the GUI are printed and swallowed, which may leave the
			// dialog partly built.
			jbInit();
			pack();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	public void editMenu(JMenu oEdit)
	{
		// The menu is renamed in place only when OK is pressed; Cancel leaves it untouched.
		iEditMenu = oEdit;
		iRunningMode = EDIT_MODE;
	}

	//---------------------------------------------------
	//Cancel operation being called, reject changes
	//---------------------------------------------------
	void iCancelJButton_actionPerformed(ActionEvent e)
	{
		//Perform common window close tasks
		((DefaultHelpBroker)iHelpBroker).setActivationWindow(iParent);
		// initialiseEditor pointed help at this dialog, so it is handed back to the parent before
		// closing.
		this_windowClosing(null);
	}
	//---------------------------------------------------
	//Return pressed in the caption field, accept changes
	//---------------------------------------------------
	void iCaptionJTextField_actionPerformed(ActionEvent e)
	{
		//call the same action as the OK button, allowing users to press return to finish
		iOKJButton_actionPerformed(null);
	}

	//---------------------------------------------------
	//Help requested, show the menu editor help page
	//---------------------------------------------------
	void iHelpJButton_actionPerformed(ActionEvent e)
	{
		//Redirect the help file
		((DefaultHelpBroker)iHelpBroker).setCurrentID(KJavaHelpID);
		// This opens the help viewer at the ID set just above.
		iHelpBroker.setDisplayed(true);
	}

	//---------------------------------------------------
	//OK operation being called, accept changes
	//---------------------------------------------------
	void iOKJButton_actionPerformed(ActionEvent e)
	{
		// The exit state must be set before hide(), because hiding lets showDialog return it.
		iExitState = OK_OPTION;
		// The caption is copied as typed, with no trimming, so an empty caption is applied as is.
		performMenuChanges();
		((DefaultHelpBroker)iHelpBroker).setActivationWindow(iParent);
		hide();
	}
	//-----------------------------------------------------------------------
	//Prepares the dialog contents and help for the current running mode
	//-----------------------------------------------------------------------
	private void initialiseEditor()
	{
		//Determine what mode we're running in and set up the options
		if(iRunningMode == INSERT_MODE)
		       iCaptionJTextField.setText(KMenuDefaultCaption);
		else
		       iCaptionJTextField.setText(iEditMenu.getText());

		((DefaultHelpBroker)iHelpBroker).setActivationWindow(this);
		((DefaultHelpBroker)iHelpBroker).enableHelpKey(getRootPane(),KJavaHelpID,null);
		// This is called directly because the caption and focus are set before the window is
		// shown.
		this_windowOpened(null);
	}
	//
	//Call this method before calling show dialog to start inserting a new menu
	//
	public void insertMenu(JMenu iInsertMenu)
	{
		// Even in insert mode the caller supplies the menu object, which OK then renames.
		iEditMenu = iInsertMenu;
		iRunningMode = INSERT_MODE;
	}

	//-----------------------------------------------------------------------
	//GUI Initialization code
	//-----------------------------------------------------------------------
	void jbInit() throws Exception
	{
		this.addWindowListener(new CMenuEditor_this_windowAdapter(this));
		iMainJPanel.setLayout(iMainJPanelGridBagLayout);
		// The caption field size is pinned so the fixed-size panel below lays out the same way
		// every time.
		iCaptionJTextField.setMaximumSize(new Dimension(66, 21));
		iCaptionJTextField.setMinimumSize(new Dimension(66, 21));
		iCaptionJTextField.setToolTipText("");
		iCaptionJTextField.addActionListener(new CMenuEditor_iCaptionJTextField_actionAdapter(this));
		iCaptionJLabel.setText("Caption");
		iOKJButton.setMaximumSize(new Dimension(63, 27));
		iOKJButton.setMinimumSize(new Dimension(63, 27));
		iOKJButton.setPreferredSize(new Dimension(63, 27));
		iOKJButton.setMnemonic('O');
		iOKJButton.setText("OK");
		iOKJButton.addActionListener(new CMenuEditor_iOKJButton_actionAdapter(this));
		iCancelJButton.setMaximumSize(new Dimension(63, 27));
		iCancelJButton.setMinimumSize(new Dimension(63, 27));
		iCancelJButton.setPreferredSize(new Dimension(63, 27));
		iCancelJButton.setMargin(new Insets(2, 2, 2, 2));
		iCancelJButton.setMnemonic('C');
		iCancelJButton.setText("Cancel");
		iCancelJButton.addActionListener(new CMenuEditor_iCancelJButton_actionAdapter(this));
		iHelpJButton.setMaximumSize(new Dimension(63, 27));
		iHelpJButton.setMinimumSize(new Dimension(63, 27));
		iHelpJButton.setPreferredSize(new Dimension(63, 27));
		iHelpJButton.setMnemonic('H');
		iHelpJButton.setText("Help");
		iHelpJButton.addActionListener(new CMenuEditor_iHelpJButton_actionAdapter(this));

		// The fixed 230x110 panel decides the preferred size that pack() and showDialog use for
		// centring.
		iMainJPanel.setMaximumSize(new Dimension(230, 110));
		iMainJPanel.setMinimumSize(new Dimension(230, 110));
		iMainJPanel.setPreferredSize(new Dimension(230, 110));
		// The caption field spans all three columns in row 1, under the label and above the
		// buttons in row 2.
		iMainJPanel.add(iCaptionJTextField, new GridBagConstraints(0, 1, 3, 1, 0.0, 0.0
					   ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 11, 0, 11), 0, 0));
		iMainJPanel.add(iCaptionJLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
					   ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(13, 11, 0, 32), 0, 0));
		iMainJPanel.add(iCancelJButton, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0
					   ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(17, 2, 15, 2), 0, 0));
		iMainJPanel.add(iOKJButton, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
					   ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(17, 23, 15, 2), 0, 0));
		iMainJPanel.add(iHelpJButton, new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0
					   ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(17, 2, 15, 10), 0, 0));
		this.getContentPane().add(iMainJPanel, BorderLayout.CENTER);
	}

	//---------------------------------------------------
	//Applies the edited caption to the menu
	//---------------------------------------------------
	private void performMenuChanges()
	{
		//Swap LAF
		CGUIFrontEnd.setSymbianLookAndFeel(true);
		//Take our changes and insert then into our item
		iEditMenu.setText(iCaptionJTextField.getText());
		//Default the action command
		iEditMenu.setActionCommand("");
		//Revert back
		CGUIFrontEnd.setSymbianLookAndFeel(false);
	}
	//-------------------------------------------------------------------
	//Brings up the dialog using the properties set by calling editMenu/insertMenu
	//call this after!
	//-------------------------------------------------------------------
	public int showDialog()
	{
		//Perform some calculations to center the dialog
		this.setSize(this.getPreferredSize());
		Dimension oSize = this.getPreferredSize();
		Dimension oParentSize = iParent.getSize();
		Point oParentLoc = iParent.getLocation();
		//Calculate the centre
		int w,h;
		// For example, an 800x600 parent and a 240x140 dialog give w=280 and h=230, added to the
		// parent location; a dialog larger than its parent gets negative offsets.
		w = (oParentSize.width - oSize.width) / 2;
		h = (oParentSize.height - oSize.height) / 2;

		//Move the dialog into there
		this.setLocation(w + oParentLoc.x, h + oParentLoc.y);

		//Apply the options
		this.initialiseEditor();
		//Display the dialog box
		this.setVisible(true);
		//Return the exit state
		return iExitState;
	}

	/**
	 * This is shared by the window close box and the Cancel path, which passes null.
	 */
	void this_windowClosing(WindowEvent e)
	{
		iExitState = CANCEL_OPTION;
		hide();
	}

	/**
	 * The event is ignored, so initialiseEditor can call this with null.
	 */
	void this_windowOpened(WindowEvent e)
	{
		//Focus the OK button by default
		iOKJButton.requestFocus();
	}
}
