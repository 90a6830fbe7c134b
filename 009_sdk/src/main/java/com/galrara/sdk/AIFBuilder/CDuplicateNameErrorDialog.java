/*
 * Asks the user to enter a DFRD name again, with two message labels, a text field and an OK button
 * stacked in one column. OK copies the field's text into i_Entered and hides the dialog;
 * showDialog centres the dialog over the parent frame, shows it and returns i_Entered. For a modal
 * dialog the return waits until OK is pressed, while a modeless one returns at once with the text
 * from the previous OK, or an empty string before any.
 */
package com.galrara.sdk.AIFBuilder;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class CDuplicateNameErrorDialog extends JDialog
	{
	JPanel panel1 = new JPanel();
	JLabel jLabel1 = new JLabel();
	JTextField jTextField1 = new JTextField();
	JButton jButton1 = new JButton();
	private String i_Entered = "";
	/**
	 * Being static, this frame is shared by every instance and holds the parent of the most
	 * recently built one; showDialog needs it to be non-null.
	 */
	private static Frame i_Frame;
	JLabel jLabel2 = new JLabel();
	GridBagLayout gridBagLayout1 = new GridBagLayout();

	public CDuplicateNameErrorDialog()
		{
			this(null, "", false);
		}
	
	/**
	* @param aParent  Frame
	* @param aTitle   String
	* @param aModal   boolean
	*/
	public CDuplicateNameErrorDialog(Frame aParent, String aTitle, boolean aModal)
    	{
			super(aParent, aTitle, aModal);
			i_Frame = aParent;
    		try
				{
       				jbInit();
       				pack();
      			}
      		catch(Exception ex)
     			{
       				ex.printStackTrace();
      			}
   		}
   		
   	//Reads the contents of the text field, which can be empty,
	//and hides the dialog.
   	void jButton1_actionPerformed(ActionEvent e)
   		{
			// The text is stored before hiding, so a modal showDialog, which resumes after the
			// hide, returns it.
			i_Entered = jTextField1.getText();
			hide();
   		}


	//Builds the components of the dialog.
	void jbInit() throws Exception
		{
			//Setup the dialog box.
			ResourceBundle newDFRD = ResourceBundle.getBundle("NewDFRDDialog");
			panel1.setLayout(gridBagLayout1);
			// Only the first character of the bundle entry becomes the mnemonic, so the entry must
			// not be empty.
			jButton1.setMnemonic(newDFRD.getString("OKButton_Mnemonic").charAt(0));
	        jButton1.setText(newDFRD.getString("OKButton_Label"));
			jButton1.addActionListener(new ActionListener()
				{
        			public void actionPerformed(ActionEvent evt)
          				{
            				jButton1_actionPerformed(evt);
          				}
       			 });

			jLabel1.setText(newDFRD.getString("DuplicateNameErrorDialog_DFRDInvalidMessage"));
			jLabel2.setText(newDFRD.getString("DuplicateNameErrorDialog_CheckDFRDNameMessage"));
			getContentPane().add(panel1);
			// Grid rows run jLabel1 at 0, jLabel2 at 1, the text field at 2 stretched across the
			// width, and the button centred at 3.
			panel1.add(jLabel2, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(7, 9, 0, 6), 3, 0));
			panel1.add(jTextField1, new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(11, 9, 0, 17), 377, -1));
			panel1.add(jButton1, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(14, 172, 7, 184), 0, 0));
			panel1.add(jLabel1, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 9, 0, 112), 0, 0));};
   	
/**
 * @return String containing the text entered in the text field.
 */
public String showDialog(boolean aInitialFlag)
	{
		//Place the dialog in the centre of the app window.
	    Dimension aboutSize  = this.getSize();
        Dimension frameSize  = i_Frame.getSize();
        Point     frameLoc   = i_Frame.getLocation();
        // Example: a 400x200 dialog over an 800x600 frame at (100, 50) is placed at (300, 250).
        this.setLocation((frameSize.width - aboutSize.width) / 2 + frameLoc.x, (frameSize.height - aboutSize.height)/2 + frameLoc.y);
        
		this.setVisible(aInitialFlag);
		return i_Entered;
	}
}
