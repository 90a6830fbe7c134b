package com.galrara.sdk.component.pathbrowser;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

class CNewFolderDialog extends JDialog {
    //Constants
    public static final int OK_OPTION = 0;
    public static final int CANCEL_OPTION = 1;


    /**
     * The limit applies to the full content of the name field, enforced by CCommandDocument.
     */
    private static final int KMaxFolderNameLength = 255;
    private static final String[] KForbiddenCharacters = {"\\", "/", ":", "*", "?", "\"", "<", ">", "|"};

	//GUI
    private javax.swing.JPanel iMainJPanel = new JPanel();
    private javax.swing.JTextField iFolderNameJTextField = new JTextField();
    private javax.swing.JLabel iFolderNameJLabel = new JLabel();
    private javax.swing.JDialog iDialogParent = null;
    private javax.swing.JButton iOKJButton = new JButton();
    private javax.swing.JButton iCancelJButton = new JButton();

	private int iExitState;
    private String iFolderName = null;
	private GridBagLayout gridBagLayout1 = new GridBagLayout();

    /**
     *
     * @param aFrame The frame from which this dialog was called
     * @param aParent The component from which this dialog was called
     */
    public CNewFolderDialog(Frame aFrame, JDialog aParent) {
        super(aFrame, "Create New Folder", true);
        iDialogParent = aParent;

        // Initialisation failures are only printed, and the dialog is still constructed.
        try {
            jbInit();
            pack();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     * Initialise the GUI
     * @throws java.lang.Exception
     */
    private void jbInit() throws Exception {
        this.setModal(true);
        this.setResizable(false);

        this.addWindowListener(new CNewFolderDialog_this_windowAdapter(this));
        iMainJPanel.setLayout(gridBagLayout1);

        //Text field that will hold the folder name
        iFolderNameJLabel.setText("Folder Name");
        // The custom document filters every insertion, whether typed or pasted.
        iFolderNameJTextField.setDocument(new CCommandDocument());
		iFolderNameJTextField.addActionListener(new CNewFolderDialog_iFolderNameJTextField_actionAdapter(this));

        //iOKJButton
        iOKJButton.setMaximumSize(new Dimension(63, 27));
        iOKJButton.setMinimumSize(new Dimension(63, 27));
        iOKJButton.setPreferredSize(new Dimension(63, 27));
        iOKJButton.setMnemonic('O');
        iOKJButton.setText("OK");
        iOKJButton.addActionListener(new CNewFolderDialog_iOKJButton_actionAdapter(this));

        //iCancelJButton
        iCancelJButton.setMaximumSize(new Dimension(63, 27));
        iCancelJButton.setMinimumSize(new Dimension(63, 27));
        iCancelJButton.setPreferredSize(new Dimension(63, 27));
        iCancelJButton.setMargin(new Insets(2, 0, 2, 0));
        iCancelJButton.setMnemonic('C');
        iCancelJButton.setText("Cancel");
        iCancelJButton.addActionListener(new CNewFolderDialog_iCancelJButton_actionAdapter(this));

        //iMainJPanel
        iMainJPanel.setMaximumSize(new Dimension(208, 98));
        iMainJPanel.setMinimumSize(new Dimension(208, 98));
        iMainJPanel.setPreferredSize(new Dimension(208, 98));
        this.getContentPane().add(iMainJPanel);

        iMainJPanel.add(iFolderNameJLabel,
                         new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                                                ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(3, 3, 0, 35), 25, 5));
        iMainJPanel.add(iFolderNameJTextField,
                         new GridBagConstraints(0, 1, 2, 1, 1.0, 0.0
                                                ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 3, 0, 5), 197, 3));
        iMainJPanel.add(iOKJButton,
                        new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
                                               ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(9, 72, 11, 0), 0, 0));
        iMainJPanel.add(iCancelJButton,
                        new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0
                                               ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(9, 6, 11, 5), 0, 0));
    }

    /**
     *  Display the dialog box.  This method does not return until the dialog
     *  is hidden or closed.
     * @param visible If true then shows the dialog, if false then hides the dialogue
     * @return The exit state of the dialogue box
     */
    public int showDialog(boolean visible) {
        // This relies on pack() having run in the constructor; otherwise the size would still be
        // zero.
        Dimension thisSize = this.getSize();
        // iDialogParent must be non-null before this dialog is shown.
        Dimension parentSize = iDialogParent.getSize();
        Point parentLocation = iDialogParent.getLocation();

		// Centres this dialog over the parent. For example, a parent at x=100 and 400 wide, with
		// this dialog 208 wide, gives x = 100 + 96 = 196. If this dialog is larger than the
		// parent, the offset goes negative and the dialog sits left of or above the parent's
		// origin.
		this.setLocation(parentLocation.x + (parentSize.width - thisSize.width) / 2,
                         parentLocation.y + (parentSize.height - thisSize.height) / 2);

        // The dialog is modal, so showing it blocks here until a handler hides it. The state those
        // handlers set is then returned.
        this.setVisible(visible);
        return iExitState;
    }

    /**
     * Returns the typed folder name
     * @return String
     */
    public String getFolderName() {
        return iFolderName;
    }

    /**
     *  Cancel button pushed.
     * @param e Action event
     */
	private void iCancelJButton_actionPerformed(ActionEvent e) {
		// Cleared so that getFolderName returns null after a cancel.
		iFolderName = null;
		iExitState = CANCEL_OPTION;
		this.hide();
	}

	/**
     * OK button pushed
     * @param e ActionEvent
     */
	private void iOKJButton_actionPerformed(ActionEvent e) {
		iFolderName = iFolderNameJTextField.getText();
        // An empty name keeps the dialog open and leaves iExitState unchanged, although
        // iFolderName has already been set to the empty text.
        if (!iFolderNameJTextField.getText().equals(""))
        {
            iExitState = OK_OPTION;
            this.hide();
        }
	}


    /**
     * Folder name entered by the user
     * @param e ActionEvent
     */
	private void iFolderNameJTextField_actionPerformed(ActionEvent e) {
		// Pressing Enter in the field acts like OK. The null event is passed on, but the OK
		// handler never reads it.
		iOKJButton_actionPerformed(null);
	}

	/**
     *  Window closing
     * @param e WindowEvent
     */
	private void this_windowClosing(WindowEvent e) {
        // Only the exit state is set here; iFolderName keeps whatever a previous OK attempt
        // stored. Callers should check the returned state before reading the name.
        iExitState = CANCEL_OPTION;
	}

	private class CNewFolderDialog_this_windowAdapter extends WindowAdapter {
		CNewFolderDialog adaptee;

		CNewFolderDialog_this_windowAdapter(CNewFolderDialog adaptee) {
			this.adaptee = adaptee;
		}

		public void windowClosing(WindowEvent e) {
			adaptee.this_windowClosing(e);
		}
	}

	private class CNewFolderDialog_iOKJButton_actionAdapter implements ActionListener {
		CNewFolderDialog adaptee;

		CNewFolderDialog_iOKJButton_actionAdapter(CNewFolderDialog adaptee) {
			this.adaptee = adaptee;
		}

		public void actionPerformed(ActionEvent e) {
			adaptee.iOKJButton_actionPerformed(e);
		}
	}

	private class CNewFolderDialog_iCancelJButton_actionAdapter implements ActionListener {
		CNewFolderDialog adaptee;

		CNewFolderDialog_iCancelJButton_actionAdapter(CNewFolderDialog adaptee) {
			this.adaptee = adaptee;
		}

		public void actionPerformed(ActionEvent e) {
			adaptee.iCancelJButton_actionPerformed(e);
		}
	}
	private class CNewFolderDialog_iFolderNameJTextField_actionAdapter implements ActionListener {
		CNewFolderDialog adaptee;

		CNewFolderDialog_iFolderNameJTextField_actionAdapter(CNewFolderDialog adaptee) {
			this.adaptee = adaptee;
		}

		public void actionPerformed(ActionEvent e) {
			adaptee.iFolderNameJTextField_actionPerformed(e);
		}
	}

    /**
     * Document used with the Command text box. The class ensures that the text typed by the
     * user does not exceed a KMaxFolderNameLength number of characters and it also checks
     * whether the current character can be used when typing file or folder names. any
     * character included in the KForbiddenCharacters array will not be shown when typed
     * by the user
     */
    private static class CCommandDocument extends PlainDocument {
        /**
         * Checks whether the text the user has just typed can be used to name a folder.
         * If the resulting text would exceed KMaxFolderNameLength characters, or it
         * includes any character defined in KForbiddenCharacters, then nothing is
         * inserted. Otherwise the text is inserted at the given offset.
         * @param offset The offset at which the str text is inserted
         * @param str Text to insert
         * @param a Attributes of this text
         * @throws javax.swing.text.BadLocationException
         */
        public void insertString(int offset, String str, AttributeSet a) throws BadLocationException {

            // The whole resulting text is checked, not just the new piece, so the length limit
            // counts what is already in the field. For example, with 250 characters present,
            // pasting 6 more gives 256 > 255, and the paste is dropped entirely rather than cut
            // short.
            String location = getText(0, getLength()) + str;

            //Check to see if we've reached the maximum length for a folder name
            if (location.length() > KMaxFolderNameLength)
                return;

            //check whether the character being added are valid keys
            for (int i = 0; i < location.length(); i++) {
                // Each character is compared as a one-character string, because
                // KForbiddenCharacters holds Strings.
                Character key = new Character(location.charAt(i));
                for (int j = 0; j < KForbiddenCharacters.length; j++) {
                    if (KForbiddenCharacters[j].equals(key.toString()))
                        //Does not show the character.
                        return;
                }
            }
            //add the character
            super.insertString(offset, str, a);
        }
    }
}
