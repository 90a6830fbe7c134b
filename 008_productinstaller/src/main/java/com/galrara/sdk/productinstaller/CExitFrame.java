/*
 * Builds a small fixed-size confirmation window with a question label and Yes and No buttons,
 * placed by absolute position because both the content pane and the panel use a null layout. The
 * frame attaches no listeners itself. The buttons are public so the owning code can wire them, as
 * CLicenseFrame does, and that code can reuse the same frame by toggling its visibility.
 */
package com.galrara.sdk.productinstaller;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class CExitFrame extends JFrame {
    private JPanel iExitPanel = new JPanel();
    private JLabel iExitLabel = new JLabel();
    public JButton iYesButton = new JButton();
    public JButton iNoButton = new JButton();
    public CExitFrame(){
        initComponents();
        setVisible(true);
        setResizable(false);       
    }

    public void initComponents(){
        //
        //set components and their sizes  
        //
       
        getContentPane().setLayout(null);
        setTitle(CResManager.getResourceString("ExitTitle"));
        setSize(new Dimension(200,150));
        setIconImage(Toolkit.getDefaultToolkit().getImage(getClass().getResource(CResManager.getResourceString("IconImage"))));
       	Dimension lScreenSize = getToolkit().getScreenSize();
		// Centers the frame using the size set above. A 200 by 150 frame on a 1920 by 1080 screen
		// lands at (860, 465).
		setLocation((lScreenSize.width/2) - (getWidth()/2), (lScreenSize.height/2) - (getHeight()/2)); 
        iYesButton.setSize(new Dimension(70,40));
        iYesButton.setText(CResManager.getResourceString("Yes"));
        iYesButton.setLocation(new Point(30,60)); 
        iNoButton.setSize(new Dimension(70,40));
        iNoButton.setText(CResManager.getResourceString("No"));
        iNoButton.setLocation(new Point(100,60));  
        iExitLabel.setSize(new Dimension(150,30));
        iExitLabel.setLocation(new Point(30,10));   
        iExitLabel.setText(CResManager.getResourceString("ExitQuery"));
        iExitPanel.setSize(new Dimension(200,150));
        iExitPanel.setLocation(0,0);
        iExitPanel.setLayout(null);
        
        //
        //add the components to the panel and the panel to form holder
        //
       
        getContentPane().add(iExitPanel);
        iExitPanel.add(iYesButton);
        iExitPanel.add(iNoButton);
        iExitPanel.add(iExitLabel);
       
    }
   
}
