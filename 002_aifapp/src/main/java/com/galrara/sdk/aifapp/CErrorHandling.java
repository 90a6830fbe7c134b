package com.galrara.sdk.aifapp;

import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 *
 * This class handles all the different types of errors that might occur in the GUI.
 *
 */
public class CErrorHandling {
    /**
     * Never shown itself. It is the parent of every dialog here and carries the icon set in the
     * constructor.
     */
    JFrame iconFrame = new JFrame();
    String aDialogTitle = "AIF Icon Designer";

    public CErrorHandling() {
        // The image is resolved relative to this class's package on the classpath.
        ImageIcon icon = new ImageIcon(getClass().getResource("images/designer.gif"));
        iconFrame.setIconImage(icon.getImage());

    }

    /** display error dialog 
     */
    public void errorDialog(String aErrorText) {
        JOptionPane.showMessageDialog(iconFrame, aErrorText, aDialogTitle, JOptionPane.ERROR_MESSAGE);
    }

    /** display message dialog
     */
    public void messageDialog(String aMessageText) {
        JOptionPane.showMessageDialog(iconFrame, aMessageText, aDialogTitle, JOptionPane.INFORMATION_MESSAGE);
    }

    /** display confirmation input dialog
     * @return action taken by user: 1 yes, 2 no, 3 otherwise
     */
    public int confirmationDialog(String aConfirmText) {
        int result = JOptionPane.showConfirmDialog(iconFrame, aConfirmText, aDialogTitle, JOptionPane.YES_NO_CANCEL_OPTION);
        if (JOptionPane.YES_OPTION == result) {
            return 1;
        } else if (JOptionPane.NO_OPTION == result) {
            return 2;
        }
        // Cancel and closing the dialog without choosing both give 3.
        return 3;
    }

    /** display confirmation input dialog
     * @return action taken by user: 1 ok, 2 cancel, 3 otherwise
     */
    public int confirmDialog(String aText) {
        int result = JOptionPane.showConfirmDialog(iconFrame, aText, aDialogTitle, JOptionPane.OK_CANCEL_OPTION);
        // YES_OPTION has the same value as OK_OPTION, so this test detects OK.
        if (JOptionPane.YES_OPTION == result) {
            return 1;
        } else if (JOptionPane.CANCEL_OPTION == result) {
            return 2;
        }
        // Closing the dialog without choosing gives 3.
        return 3;
    }

    /** displays an error dialog based on a unique error code */
    public void displayError(int aErrorCode) {
        // The bundle is looked up on every call. A missing bundle or key throws
        // MissingResourceException.
        ResourceBundle errorMessages = ResourceBundle.getBundle("ErrorHandling");

        // Codes 0, 13, 28 and anything outside these ranges show no dialog at all.
        if ((aErrorCode == -1) || ((aErrorCode >= 1) && (aErrorCode <= 12)))
            errorDialog(errorMessages.getString("BMCONV_Error"));
        else if ((aErrorCode >= 14) && (aErrorCode <= 21))
            errorDialog(errorMessages.getString("LoadFile_Error"));
        else if ((aErrorCode >= 22) && (aErrorCode <= 26))
            errorDialog(errorMessages.getString("SaveFile_Error"));
        else if (aErrorCode == 27)
            errorDialog(errorMessages.getString("DeletingFiles_Error"));
        else if (aErrorCode == 29)
            errorDialog(errorMessages.getString("SpacesInPathFileName_Error"));
    }
}
