/*
 * Shows an about dialog with a picture above an OK button, its title and button text read from a
 * resource bundle. The constructor builds the parts in jbInit and packs them but leaves the dialog
 * hidden, so the caller must show it. The OK button and the window's close box both end in cancel,
 * which disposes the dialog.
 */
package com.galrara.sdk.AIFBuilder;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class CAboutBox extends Dialog implements ActionListener
	{
	    private JPanel mainAboutJPanel = new JPanel();
	    private JPanel aboutGraphicJPanel = new JPanel();
	    private JPanel buttonJPanel = new JPanel();
	    private JButton aboutOKJButton = new JButton();
	    private JLabel aboutGraphicimageControl = new JLabel();
	    private BorderLayout mainAboutBorderLayout = new BorderLayout();
	    private BorderLayout aboutGraphicBorderLayout = new BorderLayout();
	    private FlowLayout flowLayout2 = new FlowLayout();
	    
	
	    public CAboutBox(Frame parent)
		{
	        super(parent);	        
	        // Turning on window events makes processWindowEvent run for this dialog even when no
	        // window listener is registered.
	        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
	        try
			{
  				jbInit();
  			}
        catch(Exception e)
			{
  				// A failure while building is only printed; the dialog is still packed with
  				// whatever parts were added before it.
  				e.printStackTrace();
  			}
        pack();
    	}
    
    public void actionPerformed(ActionEvent e)
    	{
   			if(e.getSource() == aboutOKJButton)
   			 {
   				cancel();
   			 }
    	}
    
    void cancel()
    	{
   			dispose();
    	}
    
    private void jbInit() throws Exception
		{
   			ResourceBundle about = ResourceBundle.getBundle("GUIFrontEnd_Labels");
        	setTitle(about.getString("AboutAIFBuilder"));
        	setResizable(false);
        	mainAboutJPanel.setLayout(mainAboutBorderLayout);
        	aboutGraphicJPanel.setLayout(aboutGraphicBorderLayout);
        	aboutOKJButton.setText(about.getString("OKButton_Label"));
	    	aboutOKJButton.addActionListener(this);
        	// The picture is looked up on the classpath relative to this class's package.
        	aboutGraphicimageControl.setIcon(new ImageIcon(getClass().getResource("images/aifbuilder.jpg")));
        	aboutGraphicJPanel.add(aboutGraphicimageControl, BorderLayout.CENTER);
        	add(mainAboutJPanel, null);
        	buttonJPanel.add(aboutOKJButton, null);
        	mainAboutJPanel.add(buttonJPanel, BorderLayout.SOUTH);
        	mainAboutJPanel.add(aboutGraphicJPanel, BorderLayout.NORTH);
    	}
    
    //Overridden so that the window closing event disposes the dialog.
    protected void processWindowEvent(WindowEvent e)
		{
			// Closing disposes the dialog first, then the event is passed on so any registered
			// window listeners still receive it.
			if (e.getID() == WindowEvent.WINDOW_CLOSING)
      			{
        			cancel();
      			}
        		super.processWindowEvent(e);
    	}
}
