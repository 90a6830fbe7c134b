/*
 * Shows modal option-pane dialogs titled with the designer's name, and maps numeric error codes to
 * messages. The dialogs are parented to a frame that is never shown and only carries the window
 * icon. The two confirmation helpers turn the option pane's result into 1, 2 or 3.
 */
package com.galrara.sdk.aifapp;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * Error Messages
 */
public class CErrorHandling
{
  /**
   * Never made visible; it only serves as the dialogs' parent and icon holder.
   */
  JFrame iconFrame = new JFrame();
  String aDialogTitle = "AIF Icon Designer";
  
  public CErrorHandling()
  {
  	// Set icon image
  	ImageIcon image = new ImageIcon(getClass().getResource("images/designer.gif"));
 	 	iconFrame.setIconImage(image.getImage());
  }
  
  public void errorDialog(String aDialogText)
  {
  	JOptionPane.showMessageDialog(iconFrame,aDialogText,aDialogTitle,JOptionPane.ERROR_MESSAGE);
  }
  
  public void messageDialog(String aDialogText)
  {
  	JOptionPane.showMessageDialog(iconFrame,aDialogText,aDialogTitle,JOptionPane.INFORMATION_MESSAGE);
  }
  
  public int confirmationDialog(String aDialogText)
  {
  	int i = JOptionPane.showConfirmDialog(iconFrame,aDialogText,aDialogTitle,JOptionPane.YES_NO_CANCEL_OPTION);
  			//return 1 for yes
		if(JOptionPane.YES_OPTION == i)
		{
			return 1;
		}
	   		//return 2 for no
		else if(JOptionPane.NO_OPTION == i)
		{
			return 2;
		}
			  		//return 3 for cancel (which is same as closing the window)
		return 3;
  }
  
  public int confirmDialog(String aDialogText)
  {
  	// Closing the dialog yields CLOSED_OPTION, which matches neither branch and so gives 3.
  	int i = JOptionPane.showConfirmDialog(iconFrame,aDialogText,aDialogTitle,JOptionPane.OK_CANCEL_OPTION);
  			//return 1 for ok
		if(JOptionPane.OK_OPTION == i)
		{
			return 1;
		}
	   		//return 2 for cancel
		else if(JOptionPane.CANCEL_OPTION == i)
		{
			return 2;
		}
			  		//return 3 for closing of dialog
		return 3;
  }
  
  public void displayError(int error)
  {

  	// this is for BMCONV Errors
  	if(error == -1 || (error >= 1 && error <= 12))
  	{
  		errorDialog("Error has occured with BMCONV, unable to proceed with operation");
  	}
  	else if (error >= 14 && error <= 21)
  	{
  		errorDialog("Unable to load selected file");
  	}
  	else if (error >= 22 && error <= 26)
  	{
  		errorDialog("Unable to save current file");
  	}
  	// This starts a separate chain, but its codes lie outside the ranges above, so at most one
  	// dialog appears.
  	if (error == 27)
  	{
  		errorDialog("Error deleting temporarily created BMP files");
  	}
		else if  (error == 29)
  	{
  		errorDialog("Unable to save to file that contains spaces in path or filename");
  	}
  }
}
