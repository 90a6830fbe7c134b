/*
 * Asks for an installation folder and performs the install when the user confirms. The text field
 * starts with a default path from the resources. On Install, the installer jar named in the
 * resources is opened, the chosen folder is created if needed, and every package except the
 * license package is extracted into it. On success this frame is disposed and a CFinishFrame
 * showing the folder takes over; on failure an error label appears and the frame stays open for
 * another try. The public Back button gets its listener from the caller, and closing the window
 * ends the program.
 */
package com.galrara.sdk.productinstaller;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.util.jar.JarFile;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class CInstallFrame extends JFrame
{
	private JPanel iInstallPanel = new JPanel();
 	private JTextField iInstallTextField = new JTextField();
 	private JLabel iInstallLabel = new JLabel();
 	private JLabel iErrorLabel = new JLabel();
 	private JButton iInstallButton = new JButton();
 	private CFinishFrame iInstallSuccessfulScreen;     	
 	public JButton iBackButton = new JButton();

	public CInstallFrame()
	{
		initComponents();
 		setResizable(false);
		setVisible(true);
	}

	public void initComponents()
	{
 		//
 		//set components and their sizes
 		//
 		
		iInstallPanel.setSize(new Dimension(570, 190));
		iInstallPanel.setLocation(new Point(10, 10));
		iInstallPanel.setVisible(true);
		iInstallPanel.setLayout(null);
		
		iInstallTextField.setSize(new Dimension(500, 30));
		iInstallTextField.setText(CResManager.getResourceString("DefaultPath"));
		iInstallTextField.setLocation(new Point(30, 70));
		
		iInstallLabel.setSize(new Dimension(470, 30));
		iInstallLabel.setLocation(new Point(30, 20));
		iInstallLabel.setText(CResManager.getResourceString("InstallQuery"));
 //error label text is set when the path cannot be created
		iErrorLabel.setSize(new Dimension(310, 30));
		iErrorLabel.setLocation(new Point(30, 120));
		// Hidden until an install attempt fails; its text is set only then.
		iErrorLabel.setVisible(false);
 		
		iInstallButton.setSize(new Dimension(80, 30));
		iInstallButton.setText(CResManager.getResourceString("Install"));
		iInstallButton.setLocation(new Point(450, 120));
 //back button				
 		iBackButton.setSize(new Dimension(80,30));
 		iBackButton.setText(CResManager.getResourceString("Back"));
 		iBackButton.setLocation(new Point(370, 120));
 		
  		
  		//
 		//add the components to the panel 
 		//
 		
        iInstallPanel.add(iInstallTextField);
		iInstallPanel.add(iInstallLabel);
		iInstallPanel.add(iErrorLabel);
		iInstallPanel.add(iInstallButton);
		iInstallPanel.add(iBackButton);
 		getContentPane().add(iInstallPanel);
 		
   		//
 		//set the form
 		//
 		setIconImage(Toolkit.getDefaultToolkit().getImage(getClass().getResource(CResManager.getResourceString("IconImage"))));
 		setTitle(CResManager.getResourceString("InstallTitle"));
		setSize(new Dimension(591, 236));
		Dimension lScreenSize = getToolkit().getScreenSize();
		setLocation((lScreenSize.width/2) - (getWidth()/2), (lScreenSize.height/2) - (getHeight()/2)); 
		getContentPane().setLayout(null);
		
 		//
 		//obtain events      
 		//
 		
 		iInstallButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				installButtonActionPerformed(event);
			}
 		});
 		
 		addWindowListener(new WindowAdapter() {
 			public void windowClosing(WindowEvent event) {
 				thisWindowClosing(event);
 			}
		});
 	}

 	
	public void installButtonActionPerformed(ActionEvent event){
	    File lJarFile = new File(CResManager.getResourceString("JarName"));	
		File lUserInput = new File(iInstallTextField.getText());			   
		// Clears any error from an earlier attempt, so a retry doesn't show stale text.
		iErrorLabel.setVisible(false);
    	try {
			JarFile lJar = new JarFile(lJarFile);
			CJarReader lJarReader = new CJarReader(lJar, lUserInput);
		    // The result comes from the File built from the same text: true when the folder was
		    // just created or already exists.
		    if(lJarReader.createInputDir(iInstallTextField.getText()) == true)
		    { //path is successfully created, directories created inside
		        // Extraction closes the jar when it finishes. Files that fail to write are only
		        // reported on stderr, so reaching the next lines does not mean every file was
		        // written.
		        lJarReader.extractJarExcept(CResManager.getResourceString("LicenseSdkPkg"));
				setVisible(false);
		 		dispose();			 		
		    	// The finish frame gets the File's string form, which may differ slightly from the
		    	// typed text, for example by dropping a trailing separator.
		    	iInstallSuccessfulScreen = new  CFinishFrame(lUserInput.toString());
			}		
		    else	
	       	{   //path not created
	   		    iErrorLabel.setText(CResManager.getResourceString("InstallFrameErrorLabel"));	    
		 	    iErrorLabel.setVisible(true);		   
		    }
	   }
	   catch (IOException e)
	   {
	       // A jar that can't be opened or read is reported on stdout and in the error label, and
	       // this frame stays open.
	       System.out.println(CResManager.getResourceString("InstallFrameJarErrorMessage")+lJarFile);
	       iErrorLabel.setText(CResManager.getResourceString("InstallFrameJarErrorMessage")+lJarFile);
	       iErrorLabel.setVisible(true);
	   }
	}
	//do when pressed close button
	void thisWindowClosing(WindowEvent aEvent)
	{
		setVisible(false);	
		dispose();  	
		System.exit(0);
	}  	  
}
