/*
 * A dialog that shows a message and a progress bar, with a Cancel button only when a cancel
 * listener is given. The caller calls construct with an optional downstream listener, then takes
 * the wrapper from getProgressListener. The wrapper moves the bar on each progress event and
 * forwards every event downstream; abort or completion closes the dialog. Cancel, or closing the
 * window when cancelling is allowed, notifies the cancel listener and then closes the dialog.
 */
package com.galrara.sdk.cshlpcmp;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingConstants;

public class CProgressDialogue extends JDialog 
 {
 
 JPanel panel1 = new JPanel();
 BorderLayout borderLayout1 = new BorderLayout();
 JProgressBar iProgressBar = new JProgressBar();
 JLabel iProgressLabel = new JLabel();
 JPanel iPanel1 = new JPanel();
 JPanel iPanel2 = new JPanel();
 JButton iCancelButton = new JButton();
 private ActionListener iCancelListener;
 private ProgressListener iProgress;
 /**
  * True only when a cancel listener was given; it decides whether the Cancel button is added and
  * whether the window can be closed.
  */
 private boolean iCancel;
 private String iText;
 GridBagLayout gridBagLayout1 = new GridBagLayout();
 
 
 public CProgressDialogue(Frame frame, String title, boolean modal, String aText, ActionListener aCancel)
  {
  super(frame, title, modal);
  if (aCancel == null)
   iCancel = false;
  else
   {
   iCancel = true;
   iCancelListener = aCancel;
   }
  iText = aText;
  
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
 void jbInit() throws Exception 
  {
  panel1.setLayout(borderLayout1);
  
  iProgressLabel.setFont(new Font("Dialog", 0, 14));
  iProgressLabel.setHorizontalAlignment(SwingConstants.CENTER);
  iProgressLabel.setText(iText);
  iPanel1.setLayout(gridBagLayout1);
  iProgressBar.setBackground(SystemColor.control);
  iProgressBar.setForeground(new Color(0, 102, 153));
  iProgressBar.setValue(6);
  if (iCancel)
   {
   iCancelButton.setText("Cancel");
   iCancelButton.addActionListener(new ActionListener()
    { 
    public void actionPerformed(ActionEvent e) 
     {
     CancelButton_actionPerformed(e);
     }
    });
   }
  
  panel1.setPreferredSize(new Dimension(400, 100));
  
  
  this.getContentPane().add(panel1);
  
  panel1.add(iPanel1, BorderLayout.CENTER);
  iPanel1.add(iProgressLabel, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
      ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
  iPanel1.add(iProgressBar, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0
      ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(10, 5, 0, 5), 0, 0));
  if (iCancel)
   {
   panel1.add(iPanel2, BorderLayout.SOUTH);
   iPanel2.add(iCancelButton, null);
   }
  }
 
 /**
  * When the dialog cannot be cancelled, WINDOW_CLOSING is not passed to the superclass, so the
  * close box has no effect; otherwise the window closes and the cancel path runs.
  */
 protected void processWindowEvent(WindowEvent e)
  {
  switch(e.getID())
   {
   case WindowEvent.WINDOW_CLOSING:
    if (iCancel)
     {
     super.processWindowEvent(e);
     CancelButton_actionPerformed(new ActionEvent(this, 0, ""));
     }
    break;
   default:
    super.processWindowEvent(e);
    }
  }
  
 /**
  * Resets the label and bar and stores the downstream listener; call this before
  * getProgressListener, because the wrapper captures iProgress when it is created.
  */
 public void construct(ProgressListener aProgress) 
  {
  iProgressLabel.setText(iText);
  iProgressBar.setValue(0);
  iProgress = aProgress;
  
  }
 
 
 public ProgressListener getProgressListener()
  {
  final ProgressListener myPL = iProgress;
  ProgressListener cpl = new ProgressListener() 
   {
   public void progress(ProgressEvent aV)
    {
    // The percentage fits the bar's default 0–100 range, so 50 fills half the bar.
    iProgressBar.setValue(aV.getPercentage());
    if (myPL != null)
     myPL.progress(aV);
    }
   public void aborted(ProgressEvent aV) 
    {
    dispose();
    if (myPL != null)
     myPL.aborted(aV);
    }
   public void complete(ProgressEvent aV) 
    {
    dispose();
    if (myPL != null)
     myPL.complete(aV);
    
    }  
   };
   return cpl;
  }
   
 void CancelButton_actionPerformed(ActionEvent e) 
  { 
  // The cancel event has this dialog as its source and ID 0, not the button that was pressed.
  iCancelListener.actionPerformed(new ActionEvent(this, 0, ""));
  dispose();
  }
 }
