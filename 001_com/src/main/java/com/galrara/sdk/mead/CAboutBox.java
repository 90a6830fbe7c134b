/*
 * Shows a dialog, owned by the given frame, with an image from the class path above a centred OK
 * button, sized to fit by pack. The constructor lays out the panels through jbInit. The OK button
 * and the window's close control both end in cancel, which disposes the dialog.
 */
package com.galrara.sdk.mead;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class CAboutBox extends JDialog implements ActionListener
{
   private static final String KAboutBoxGraphic = "graphics/mead.jpg";
   private JPanel iMainJPanel = new JPanel();
   private JPanel iGraphicJPanel = new JPanel();
   private JPanel iButtonJPanel = new JPanel();
   private JButton iOKJButton = new JButton();
   private JLabel iGraphicimageControl = new JLabel();
   private BorderLayout iMainBorderLayout = new BorderLayout();
   private BorderLayout iGraphicBorderLayout = new BorderLayout();
   private FlowLayout iButtonFlowLayout = new FlowLayout();
   /**
    * The resource name is relative, so it is looked up in this class's package on the class path.
    */
   private ImageIcon iAboutGraphic = new ImageIcon(super.getClass().getResource(KAboutBoxGraphic));


   public CAboutBox(Frame aFrame) 
   {
      super(aFrame);
      // Lets processWindowEvent receive window events even though no window listener is
      // registered.
      enableEvents(AWTEvent.WINDOW_EVENT_MASK);
      try 
      {
         jbInit();
      }
      catch(Exception e)
      {
         e.printStackTrace();
      }
      // Runs after jbInit so the size is computed from the components just added.
      this.pack();
   }


   public void actionPerformed(ActionEvent aActionEvent)
   {
      if (aActionEvent.getSource()==iOKJButton)
      {
         cancel();
      }
   }

   void cancel()
   {
      dispose();
   }


   private void jbInit() 
   {
      this.setTitle("About MEAD");
      this.setResizable(false);

      iMainJPanel.setLayout(iMainBorderLayout);
      iGraphicJPanel.setLayout(iGraphicBorderLayout);
      iOKJButton.setText("OK");							
      iOKJButton.addActionListener(this);
      iGraphicimageControl.setIcon(iAboutGraphic);

      iButtonJPanel.setLayout(iButtonFlowLayout);
      iGraphicJPanel.add(iGraphicimageControl, BorderLayout.CENTER);
      this.getContentPane().add(iMainJPanel, null);
      iButtonJPanel.add(iOKJButton, null);
      iMainJPanel.add(iButtonJPanel, BorderLayout.SOUTH);
      iMainJPanel.add(iGraphicJPanel, BorderLayout.NORTH);
   }


   /**
    * On closing, the dialog is disposed first and then the event is passed on, so the superclass
    * still applies its own close handling.
    */
   protected void processWindowEvent(WindowEvent aWindowEvent)
   {
      if (aWindowEvent.getID() == WindowEvent.WINDOW_CLOSING)
      {
         cancel();
      }
      super.processWindowEvent(aWindowEvent);
   }
  
}
