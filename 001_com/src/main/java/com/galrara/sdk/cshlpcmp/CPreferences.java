/*
 * A dialog for editing the preferences held in a CConfiguration: starting folder, temporary
 * folder, word-processor and text-editor executable paths, and a colour depth (TBPP) used when
 * converting BMP files. The constructor stores the configuration, target file name and help
 * broker, then jbInit copies the current values into read-only fields and lays them out. The
 * Browse buttons fill those fields through browseFile (a JFileChooser) or browsePath (a
 * CPathBrowser). OK checks that every value is present, copies the values into the configuration
 * and saves it to the file, and closes only if that save succeeds. Cancel closes without touching
 * the configuration.
 */
package com.galrara.sdk.cshlpcmp;

import com.galrara.sdk.component.pathbrowser.CPathBrowser;
import com.galrara.sdk.util.javahelp.CCustomDefaultHelpBroker;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;

import javax.help.DefaultHelpBroker;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;

public class CPreferences extends JDialog 
 {
 JPanel panel1 = new JPanel();

 JTextField defaultFolder = new JTextField();
 JLabel jLabel1 = new JLabel();
 JLabel jLabel2 = new JLabel();
 JTextField wordProcessor = new JTextField();
 GridBagLayout gridBagLayout1 = new GridBagLayout();
 JLabel jLabel3 = new JLabel();
 JTextField textEditor = new JTextField();
 JButton iBrowseEditor = new JButton();
 JButton iBrowseWP = new JButton();
 JButton iBrowseFolder = new JButton();
 JPanel jPanel1 = new JPanel();
 JButton iCancel = new JButton();
 JButton iOK = new JButton();
 JButton iHelp = new JButton();
 /**
  * Configuration that jbInit reads from and iOK_actionPerformed writes to and saves; it must be
  * set before jbInit runs.
  */
 CConfiguration iConfig;
 String iFilename;
 /**
  * Owner for the path browser and error boxes; null when the three-argument constructor is used.
  */
 Frame iCentreFrame;
 JButton iBrowseTemp = new JButton();
 JTextField tempFolder = new JTextField();
 JLabel jLabel4 = new JLabel();
 JComboBox bpp = new JComboBox();
 Border border1;
 JLabel jLabel5 = new JLabel();
 FlowLayout flowLayout1 = new FlowLayout();
 /**
  * Help broker shared with the caller; iHelp_actionPerformed points it at this dialog before
  * showing it.
  */
 CCustomDefaultHelpBroker iHelpBroker;
 
 //Construct the dialoggui
 
 public CPreferences(CConfiguration aConfig, String aFilename, CCustomDefaultHelpBroker aHelpBroker) {
    this(null, "", false, aConfig, aFilename, aHelpBroker);
    }
 public CPreferences(Frame parent, String title, boolean modal, CConfiguration aConfig, String aFilename, CCustomDefaultHelpBroker aHelpBroker) 
  {
  
    
  super(parent, title, modal);
  // These fields are assigned before jbInit because jbInit reads iConfig to fill the text fields
  // and the combo box.
  iConfig = aConfig;
  iFilename = aFilename;
  iCentreFrame = parent;
  iHelpBroker = aHelpBroker;
  try
   {
   jbInit();
   pack();
   }
  catch(Exception ex)
   {
   // Any exception from jbInit or pack is printed and swallowed, so the constructor does not throw
   // from them.
   ex.printStackTrace();
   }

  }
 
 /**
  * Shows a single-file chooser and returns the chosen file's full path, or null if the user does
  * not approve.
  */
 private String browseFile(String aPath, String aTitle)
  {
  String path;
 
  // The chooser starts at aPath if it exists, otherwise at the starting-folder field if that is
  // non-empty and exists, otherwise at the fixed root; for example, a path to a deleted editor
  // with the starting folder set to an existing folder opens in that folder.
  if (!new File(aPath).exists())
   {
   if ((!defaultFolder.getText().equals("")) && (new File(defaultFolder.getText())).exists())
     path = defaultFolder.getText();
   else
    {
    path = "c:\\";
    }
    
   }
  else
   path = aPath;
  
  JFileChooser jfc = new JFileChooser(path);
 
 
  jfc.setApproveButtonText("Use");
  jfc.setMultiSelectionEnabled(false);
  jfc.setDialogTitle(aTitle);
  
  
  // A null button text keeps the "Use" label set above instead of replacing it.
  int option = jfc.showDialog(this, null);
 
 
  if (option == JFileChooser.APPROVE_OPTION)
   {
   
   return jfc.getSelectedFile().getPath();
   }
  else
   {
   return null;
   }
  }
 
 
 /**
  * Like browseFile but picks a folder through CPathBrowser, with the same three-step choice of
  * starting folder, and returns it with a trailing separator.
  */
 private String browsePath(String aPath, String aTitle)
  {
  File file;
  String path;
  if (!(file = new File(aPath)).exists())
   {
   if ((!defaultFolder.getText().equals("")) &&
        (new File(defaultFolder.getText())).exists())
    file = new File(defaultFolder.getText());
   else
    file = new File("c:\\");
   }
 
  // The owner frame is cast to JFrame because CPathBrowser's constructor takes one.
  CPathBrowser pb = new CPathBrowser((JFrame)iCentreFrame, aTitle, file);
  pb.setNewFolderOption(false);
  int val = pb.showDialog();
 
  // The path browser's result counts as approval when it equals JFileChooser.APPROVE_OPTION; any
  // other value returns null.
  if (val == JFileChooser.APPROVE_OPTION)
   {
   path = pb.getSelectedPath().getPath();
   // A separator is appended only when the path lacks one, so "C:\temp" becomes "C:\temp\" while
   // "C:\temp\" is left as is.
   if (path != null && path.length() > 0 && path.charAt(path.length() - 1) != File.separatorChar)
    {
    path += File.separator;
    }
   return path;
   }
  else
   {
   return null;
   }
  }



 /**
  * Shows a modal error box over the owner frame, so each call blocks until the user dismisses it.
  */
 private void giveError(String aMessage)
  {
  JOptionPane.showMessageDialog(iCentreFrame, aMessage, "Error:", JOptionPane.ERROR_MESSAGE);
  
  }

 void iBrowseEditor_actionPerformed(ActionEvent e) 
  {
  String path;
  path = browseFile(textEditor.getText(), "Select Text Editor Executable File");
  // Null means the chooser was cancelled; in that case, or for an empty path, the field keeps its
  // old value.
  if (path != null && !path.equals(""))
   {
   textEditor.setText(path);
   }
  }

 void iBrowseFolder_actionPerformed(ActionEvent e)
  {
  String path; 
  path = browsePath(defaultFolder.getText(), "Select Starting Folder");
  if (path != null && !path.equals(""))
   {
   defaultFolder.setText(path);
   }
  }

 void iBrowseTemp_actionPerformed(ActionEvent e) 
  {
  String path;
  path = browsePath(tempFolder.getText(), "Select Temporary Folder");
  if (path != null && !path.equals(""))
   {
   tempFolder.setText(path);
   }
  }

 void iBrowseWP_actionPerformed(ActionEvent e) 
  {
  String path;
  path = browseFile(wordProcessor.getText(), "Select Microsoft Word® Executable");
  if (path != null && !path.equals(""))
   {
   wordProcessor.setText(path);
   }
  }

 /**
  * Closes without writing anything to iConfig, so edits made in the fields are discarded.
  */
 void iCancel_actionPerformed(ActionEvent e)
  {
  dispose();
  }

 /**
  * The broker is cast to DefaultHelpBroker to reach setActivationWindow, which ties the help
  * window to this dialog; the topic ID is set before the window is displayed so it opens on the
  * preferences page.
  */
 void iHelp_actionPerformed(ActionEvent e)
  {
  
  ((DefaultHelpBroker)iHelpBroker).setActivationWindow(this);
  ((DefaultHelpBroker)iHelpBroker).setCurrentID("dialog_help_preferences_htm");

  iHelpBroker.setDisplayed(true);
  
  
  }

 /**
  * Validates the five values, reports the missing ones, and otherwise copies them into iConfig and
  * saves to iFilename.
  */
 void iOK_actionPerformed(ActionEvent e)
  {
  String sdf = defaultFolder.getText();
  String swp = wordProcessor.getText(); 
  String ste = textEditor.getText();
  String stf = tempFolder.getText();
  TBPP bpp1 = (TBPP)bpp.getSelectedItem();
  boolean error = false;
  boolean defaulterror=false;
  boolean wperror=false;
  boolean editorerror=false;
  boolean temperror=false;
  boolean bpperror = false;
  
  
  // Each check only tests for an empty string; the fields are read-only, so their text comes from
  // jbInit or a Browse button.
  if (sdf.equals(""))
   {
   defaulterror = true;
   error=true;
   }
   
  if (swp.equals(""))
   {
   wperror = true;
   error = true;
   }
   
  if (ste.equals(""))
   {
   editorerror = true;
   error = true;
   }
   
  if (stf.equals(""))
   {
   temperror = true;
   error = true;
   }
  
  if(bpp1 == null) {
       bpperror = true;
       error = true;
  }
     
  // The single combined message appears only when the folder, word processor, editor and colour
  // depth are all missing; the temporary folder is not part of this test.
  if(defaulterror && wperror && editorerror && bpperror)
    {
    giveError("You must enter some values before clicking OK");
    return;
    }
  else if (error)
   {
   // Otherwise one error box is shown for each missing value, one after another, and the dialog
   // stays open.
   if (defaulterror)
    giveError("You must choose a default directory. for example 'c:\\'");
   if (wperror)
    giveError("You must choose a word processor to use, e.g. winword.exe");
   if (editorerror)
    giveError("You must choose a text editor to use, e.g. notepad.exe");
   if (temperror)
    giveError("You must choose a temporary folder to use, e.g. c:\\temp\\");
   if(bpperror)
    giveError("You must choose a colour depth (bpp) to use, e.g. 12 bit colour, 4 bit greyscale");
   
   return;
   }
  
  // iConfig is updated before the save, so if the save throws, the in-memory configuration already
  // holds the new values.
  iConfig.setDefaultDirectory(sdf);
  iConfig.setWordProcessorExe(swp);
  iConfig.setTextEditorExe(ste);
  iConfig.setTempDirectory(stf);
  iConfig.setBPP(bpp1);
  try
   {
   // dispose runs only after save returns, so a failed save leaves the dialog open for another
   // try.
   iConfig.save(iFilename);
   dispose();
   }
  catch (IOException f)
   {
   // The IOException message is shown to the user, and the dialog stays open.
   giveError("The was a problem saving your preferences ( " + f.getMessage() + " )");
   }
  }

 /**
  * Builds the widgets, fills them from iConfig, and lays them out in an eleven-row grid inside
  * panel1.
  */
 void jbInit() throws Exception 
  {
  border1 = BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.white,Color.white,Color.darkGray,Color.gray);
  panel1.setLayout(gridBagLayout1);
  jLabel1.setText("Starting Folder");
  jLabel2.setText("Microsoft Word® Executable");
  jLabel3.setText("Text Editor Executable File");
  jLabel4.setText("Temporary Folder");
  jLabel5.setText("Colour Depth (bpp) --- for converting BMP files to MBMs" );
  
    
  
  //fill out with results from iConfig.
  
  defaultFolder.setEditable(false);
  // The text fields are read-only, so their values can change only through the Browse buttons.
  wordProcessor.setEditable(false);
  textEditor.setEditable(false);
  tempFolder.setEditable(false);
  
  
  // A null value from the configuration is shown as an empty field, which OK then reports as
  // missing.
  if (iConfig.getDefaultDirectory() != null)
   defaultFolder.setText(iConfig.getDefaultDirectory());
  else
   defaultFolder.setText("");

  if (iConfig.getTempDirectory() != null)
   tempFolder.setText(iConfig.getTempDirectory());
  
  else
   {

   // With no saved temporary folder, the tempDir system property is used if set; for example
   // "/tmp" is shown as "/tmp/" once the separator is appended.
   if (System.getProperty("tempDir") != null)
    {
    String tstr = System.getProperty("tempDir");
    if (tstr.charAt(tstr.length() -1) != File.separatorChar)
     tstr = tstr + File.separator;
    tempFolder.setText(tstr);
    }
    
   else
    tempFolder.setText("");
   }
  if (iConfig.getWordProcessorExe() != null)
   wordProcessor.setText(iConfig.getWordProcessorExe());
  else
   wordProcessor.setText("");
  if (iConfig.getTextEditorExe() != null)
   textEditor.setText(iConfig.getTextEditorExe());
  else
   textEditor.setText("");
   
  
  
  
  // Equal minimum, maximum and preferred sizes fix the button at 63×27 pixels whatever the grid
  // offers.
  iBrowseEditor.setMaximumSize(new Dimension(63, 27));
  iBrowseEditor.setMinimumSize(new Dimension(63, 27));
  iBrowseEditor.setPreferredSize(new Dimension(63, 27));
  iBrowseEditor.setMargin(new Insets(2, 2, 2, 2));
  iBrowseEditor.setText("Browse...");
  // Each listener only forwards the event to the matching handler method, keeping the handlers
  // callable on their own.
  iBrowseEditor.addActionListener(new ActionListener() {
                                  public void actionPerformed(ActionEvent e) {
                                  
                                  iBrowseEditor_actionPerformed(e);
                                  }
                                  });
  
  
  iBrowseWP.setMaximumSize(new Dimension(63, 27));
  iBrowseWP.setMinimumSize(new Dimension(63, 27));
  iBrowseWP.setPreferredSize(new Dimension(63, 27));
  iBrowseWP.setMargin(new Insets(2, 2, 2, 2));
  iBrowseWP.setText("Browse...");
  iBrowseWP.addActionListener(new ActionListener() {
                                  public void actionPerformed(ActionEvent e) {
                                  
                                  iBrowseWP_actionPerformed(e);
                                  }
                                  });
  
  
  iBrowseFolder.setMaximumSize(new Dimension(63, 27));
  iBrowseFolder.setMinimumSize(new Dimension(63, 27));
  iBrowseFolder.setPreferredSize(new Dimension(63, 27));
  iBrowseFolder.setMargin(new Insets(2, 2, 2, 2));
  iBrowseFolder.setText("Browse...");
  iBrowseFolder.addActionListener(new ActionListener() {
                                  public void actionPerformed(ActionEvent e) {
                                  
                                  iBrowseFolder_actionPerformed(e);
                                  }
                                  });
  
  
  // The temporary-folder Browse button gets only a margin, so it keeps its natural size.
  iBrowseTemp.setMargin(new Insets(2, 2, 2, 2));
  iBrowseTemp.setText("Browse...");
  iBrowseTemp.addActionListener(new ActionListener() {
                                public void actionPerformed(ActionEvent e) {
                                iBrowseTemp_actionPerformed(e);
                                  }
                                  });
  
 
  
  iCancel.setMaximumSize(new Dimension(63, 27));
  iCancel.setMinimumSize(new Dimension(63, 27));
  iCancel.setPreferredSize(new Dimension(63, 27));
  iCancel.setMargin(new Insets(2, 2, 2, 2));
  iCancel.setText("Cancel");
  iCancel.setVerticalAlignment(SwingConstants.BOTTOM);
  iCancel.addActionListener(new ActionListener() {
                                public void actionPerformed(ActionEvent e) {
                                iCancel_actionPerformed(e);
                                  }
                                  });
  
  
  
  iOK.setMaximumSize(new Dimension(63, 27));
  iOK.setMinimumSize(new Dimension(63, 27));
  iOK.setPreferredSize(new Dimension(63, 27));
  iOK.setText("OK");
  iOK.setVerticalAlignment(SwingConstants.BOTTOM);
  iOK.addActionListener(new ActionListener() {
                                public void actionPerformed(ActionEvent e) {
                                iOK_actionPerformed(e);
                                  }
                                  });
  
  iHelp.setPreferredSize(new Dimension(63, 27));
  iHelp.setMargin(new Insets(2, 2, 2, 2));
  iHelp.setText("Help");
  iHelp.addActionListener(new ActionListener() {
                                public void actionPerformed(ActionEvent e) {
                                iHelp_actionPerformed(e);
                                  }
                                  });
  iHelp.setForeground(new Color(0, 102, 153));
  
  
  
  // The panel asks for 400×380 pixels, which pack uses to size the dialog.
  panel1.setPreferredSize(new Dimension(400, 380));
  
  
  bpp.setBorder(border1);
  
  jPanel1.setLayout(flowLayout1);
  flowLayout1.setAlignment(FlowLayout.RIGHT);
  
  // Grid rows from top to bottom: colour-depth label (0), combo (1), temporary folder label and
  // field (2–3), starting folder (4–5), word processor (6–7), text editor (8–9), and the button
  // strip spanning both columns (10).
  this.getContentPane().add(panel1);
  panel1.add(defaultFolder, new GridBagConstraints(0, 5, 1, 1, 1.0, 0.0
      ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
  panel1.add(jLabel1, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0
      ,GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, new Insets(10, 5, 0, 0), 0, 0));
  panel1.add(jLabel2, new GridBagConstraints(0, 6, 1, 1, 0.0, 0.0
      ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 5, 0, 0), 0, 0));
  panel1.add(wordProcessor, new GridBagConstraints(0, 7, 1, 1, 1.0, 0.0
      ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
  panel1.add(jLabel3, new GridBagConstraints(0, 8, 1, 1, 0.0, 0.0
      ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 5, 0, 0), 0, 0));
  // Together with the colour-depth label's weight, this row's vertical weight of 1.0 takes the
  // extra height when the dialog grows.
  panel1.add(textEditor, new GridBagConstraints(0, 9, 1, 1, 1.0, 1.0
      ,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 0, 0));
  panel1.add(iBrowseEditor, new GridBagConstraints(1, 9, 1, 1, 0.0, 0.0
      ,GridBagConstraints.NORTH, GridBagConstraints.NONE, new Insets(3, 0, 0, 5), 0, 0));
  panel1.add(iBrowseFolder, new GridBagConstraints(1, 5, 1, 1, 0.0, 0.0
      ,GridBagConstraints.NORTH, GridBagConstraints.NONE, new Insets(3, 0, 0, 5), 0, 0));
  panel1.add(jPanel1, new GridBagConstraints(0, 10, 2, 1, 0.0, 0.0
      ,GridBagConstraints.SOUTH, GridBagConstraints.BOTH, new Insets(5, 0, 5, 0), 0, 0));

  
  
  // OK, Cancel and Help sit in a right-aligned flow panel in the bottom row.
  jPanel1.add(iOK, null);
  jPanel1.add(iCancel, null);
  jPanel1.add(iHelp, null);
  panel1.add(iBrowseWP, new GridBagConstraints(1, 7, 1, 1, 0.0, 0.0
      ,GridBagConstraints.NORTH, GridBagConstraints.NONE, new Insets(3, 0, 0, 2), 0, 0));
  panel1.add(iBrowseTemp, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0
      ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(3, 0, 0, 2), 0, 0));
  panel1.add(tempFolder, new GridBagConstraints(0, 3, 1, 1, 1.0, 0.0
      ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
  panel1.add(jLabel4, new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0
      ,GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, new Insets(10, 5, 0, 0), 0, 0));
  panel1.add(bpp, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0
      ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
  panel1.add(jLabel5, new GridBagConstraints(0, 0, 2, 1, 0.0, 1.0
      ,GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, new Insets(10, 5, 0, 0), 0, 0));
  // Colour depths are listed from 1 bit up to 24-bit colour.
  bpp.addItem(TBPP.E1bit);
  bpp.addItem(TBPP.E2bitGrey);
  bpp.addItem(TBPP.E4bitGrey);
  bpp.addItem(TBPP.E8bitGrey);
  bpp.addItem(TBPP.E4bitColour);
  bpp.addItem(TBPP.E8bitColour);
  bpp.addItem(TBPP.E12bitColour);
  bpp.addItem(TBPP.E16bitColour);
  bpp.addItem(TBPP.E24bitColour);
  // The selection is applied after the items are added, because a non-editable JComboBox ignores
  // an item that is not in its list.
  bpp.setSelectedItem(iConfig.getBPP());
   
  }
 }
