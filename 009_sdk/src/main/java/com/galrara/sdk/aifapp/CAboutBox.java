package com.galrara.sdk.aifapp;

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

/**
 * The About dialog of the AIF Icon Designer.
 * */

public class CAboutBox extends Dialog implements ActionListener {
  private JPanel mainAboutJPanel = new JPanel();
  private JPanel aboutGraphicJPanel = new JPanel();
  private JPanel buttonJPanel = new JPanel();
  private JButton aboutOKJButton = new JButton();
  private JLabel aboutGraphicimageControl = new JLabel();
  private BorderLayout mainAboutBorderLayout = new BorderLayout();
  private BorderLayout aboutGraphicBorderLayout = new BorderLayout();
  private FlowLayout flowLayout2 = new FlowLayout();
  
  /**
   * Constructor which creates a CAboutBox object with the parameter being the parent frame of the the dialog
   */
  public CAboutBox(Frame parent) {
    super(parent);
    // Turns on window events for this component so processWindowEvent below is called even though
    // no WindowListener is registered; without it the close box would not dismiss the dialog.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    try {
      // A failure while building the contents, such as a missing resource bundle or key, is only
      // printed; the dialog is still packed and returned.
      jbInit();
    }catch(Exception e) {
      e.printStackTrace();
    }
    // Packing after jbInit sizes the dialog to its finished contents.
    pack();
  }


  /** Method performed when the user presses the OK button **/
  public void actionPerformed(ActionEvent e){
    if (e.getSource() == aboutOKJButton)
      cancel();
  }

  
/** Method Cancel used to close the dialog **/
  void cancel(){
    dispose();
  }

/** The Method jbInit is used to create and call the panels on the AboutBox    */
  private void jbInit() throws Exception {
    ResourceBundle Resources = ResourceBundle.getBundle("AboutBox");
    setTitle(Resources.getString("AboutBox_Title"));
    setResizable(false);
    mainAboutJPanel.setLayout(mainAboutBorderLayout);
    aboutGraphicJPanel.setLayout(aboutGraphicBorderLayout);
    aboutOKJButton.setText(Resources.getString("OKButton_Label"));
    aboutOKJButton.addActionListener(this);
    aboutGraphicimageControl.setIcon(new ImageIcon(this.getClass().getResource("images/aifapp.jpg")));
    aboutGraphicJPanel.add(aboutGraphicimageControl, BorderLayout.CENTER);
    // With the dialog's default BorderLayout, a null constraint places the panel in the centre.
    add(mainAboutJPanel, null);
    buttonJPanel.add(aboutOKJButton, null);
    mainAboutJPanel.add(buttonJPanel, BorderLayout.SOUTH);
    mainAboutJPanel.add(aboutGraphicJPanel, BorderLayout.NORTH);   
  }

  /** Overriden so the dialog is closed when the window is closed */
  protected void processWindowEvent(WindowEvent e) {
    if(e.getID() == WindowEvent.WINDOW_CLOSING) {
      cancel();
    }
    // The closing event is still passed on after cancel, so the superclass and any listeners see
    // it too.
    super.processWindowEvent(e);
  }
}
