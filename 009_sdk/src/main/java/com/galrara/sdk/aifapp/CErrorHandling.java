/*
 * Shows the tool's Swing dialogs, all parented to one frame that carries the designer icon and all
 * titled with aDialogTitle. The confirmation methods turn the option pane's answer into 1, 2 or 3.
 * displayError maps numeric error codes to messages from the ErrorHandling resource bundle.
 */
package com.galrara.sdk.aifapp;

import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

/////////////////////////////////////////////////////////////////////////
// This class takes care of all the errors that might occur when using //
// this tool.                                                          //
/////////////////////////////////////////////////////////////////////////

public class CErrorHandling{

   JFrame  iconFrame = new JFrame();
   String aDialogTitle= "AIF Icon Designer";
   /**
    * Loads images/designer.gif relative to this class's package and sets it as the parent frame's
    * icon, which the dialogs then use.
    */
   public CErrorHandling(){

      ImageIcon iFrameIcon = new ImageIcon(getClass().getResource("images/designer.gif"));
      iconFrame.setIconImage(iFrameIcon.getImage());
   }

   /**
    * OK returns 1 because Swing's OK_OPTION and YES_OPTION share a value; Cancel returns 2 and
    * closing the dialog returns 3.
    */
   public int confirmDialog(String message){
       int returnCode = JOptionPane.showConfirmDialog(iconFrame,message,aDialogTitle,JOptionPane.OK_CANCEL_OPTION);
       if (returnCode == JOptionPane.YES_OPTION) return 1;
   else if (returnCode == JOptionPane.CANCEL_OPTION) return 2;
   else return 3;
   }


   /**
    * Yes gives 1, No gives 2, and Cancel or closing the window gives 3.
    */
   public int confirmationDialog(String message){
       int returnCode = JOptionPane.showConfirmDialog(iconFrame,message,aDialogTitle,JOptionPane.YES_NO_CANCEL_OPTION);
       if (returnCode == JOptionPane.YES_OPTION) return 1;
       else if (returnCode == JOptionPane.NO_OPTION) return 2;
       else return 3;
   }

   /**
    * Looks up the bundle on each call; codes not matched below, such as 0, 13 or 28, show no
    * dialog.
    */
   public void displayError(int errorCode){


       ResourceBundle errorMessages = ResourceBundle.getBundle("ErrorHandling");
       if  ((errorCode==-1) || ((errorCode >=1) && (errorCode<=12))) {
            errorDialog(errorMessages.getString("BMCONV_Error"));
       }


       else if ((errorCode>=14) && (errorCode<=21)){
            errorDialog(errorMessages.getString("LoadFile_Error"));
            }

       else if ((errorCode>=22) && (errorCode<=26)){
           errorDialog(errorMessages.getString("SaveFile_Error"));
       }


       else if (errorCode==27){
           errorDialog(errorMessages.getString("DeletingFiles_Error"));
       }

       else if (errorCode==29){
           errorDialog(errorMessages.getString("SpacesInPathFileName_Error"));

       }



   }

   public void errorDialog(String msg){
     JOptionPane.showMessageDialog(iconFrame, msg, aDialogTitle, JOptionPane.ERROR_MESSAGE);
   }


    public void messageDialog(String msg){
        JOptionPane.showMessageDialog(iconFrame, msg, aDialogTitle, JOptionPane.INFORMATION_MESSAGE);
   }




}
