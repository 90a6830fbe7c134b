/*
 * Shows the last window after a successful install: a message, the install location passed in, and
 * an OK button. Pressing OK and closing the window both hide and dispose the frame and then end
 * the program with status 0, so nothing runs after this screen.
 */
package com.galrara.sdk.productinstaller;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class CFinishFrame extends JFrame {
    private JPanel iFinishPanel = new JPanel();
    private JLabel iMessageLabel = new JLabel();
    private JLabel iLocationLabel = new JLabel();
    private JButton iOkButton = new JButton();
    private String iLocation;
    public CFinishFrame(String aLocation)
    {
        // The location must be stored before initComponents runs, because that method copies it
        // into the location label.
        this.iLocation = aLocation;
        initComponents();
        setVisible(true);
        setResizable(false);       
    } 
    public void initComponents(){
        //
        //set components and their sizes
        //
       
        getContentPane().setLayout(null);
        setTitle(CResManager.getResourceString("FinishTitle"));
        setSize(new Dimension(400, 160));      
       	Dimension lScreenSize = getToolkit().getScreenSize();
		// Centers the frame using the size set just above. A 400 by 160 frame on a 1280 by 1024
		// screen lands at (440, 432).
		setLocation((lScreenSize.width/2) - (getWidth()/2), (lScreenSize.height/2) - (getHeight()/2)); 
        setIconImage(Toolkit.getDefaultToolkit().getImage(getClass().getResource(CResManager.getResourceString("IconImage"))));
        iMessageLabel.setSize(new Dimension(350, 30));
        iMessageLabel.setLocation(new Point(30, 10));    
        iMessageLabel.setText(CResManager.getResourceString("FinishMessage"));
        iLocationLabel.setSize(new Dimension(350, 30));
        iLocationLabel.setLocation(new Point(30, 40));    
        iLocationLabel.setText(iLocation);
        iOkButton.setSize(new Dimension(80, 30));
        iOkButton.setText(CResManager.getResourceString("OK"));
        iOkButton.setLocation(new Point(160, 80));     
        iFinishPanel.setSize(new Dimension(400, 160));
        iFinishPanel.setLocation(0, 0);
        iFinishPanel.setLayout(null);
 //
 //add the components to the panel and the panel to form holder
 //
        getContentPane().add(iFinishPanel);
        iFinishPanel.add(iMessageLabel);
        iFinishPanel.add(iLocationLabel);
        iFinishPanel.add(iOkButton);      
        //obtain events      
        iOkButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                okButtonActionPerformed(event);
            }
        });
        
        // Routes the window's close button to the same hide, dispose and exit steps as OK, so
        // neither way leaves the program running.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent event) {
                thisWindowClosing(event);
            }
        });
    }
    
    void thisWindowClosing(WindowEvent aEvent)
    {
        setVisible(false);      
        dispose();
        // System.exit stops the JVM, so any other frames still open go away as well.
        System.exit(0);
    }  
    
    public void okButtonActionPerformed(ActionEvent event){
       	setVisible(false);	
    	dispose();
    	System.exit(0);  	
       }
}
