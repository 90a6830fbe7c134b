/*
 * Lets the user take bitmaps out of a multi-bitmap file and assign them as icon or mask images to
 * named icon grids. The constructor has CBMCONVEngine extract the file under temporary names
 * icon1.bmp to iconN.bmp. It lists those names in a JList backed by iListData and fills a
 * three-column table (grid name, icon, mask) from the CDFRDObject's icon names. Arrow buttons move
 * names between the list and the selected icon or mask cell, re-render the preview and call
 * updateUI so only applicable moves stay enabled. OK scales the assigned bitmaps into the matching
 * CIconGrid objects and reports which rows were loaded; a completed OK, Cancel and a window close
 * each delete the temporary files, and callers read the outcome through getOKSelected.
 */
package com.galrara.sdk.aifapp;

import com.galrara.sdk.util.DFRDObject.CDFRDObject;
import com.galrara.sdk.util.javahelp.CCustomDefaultHelpBroker;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.awt.image.MemoryImageSource;
import java.io.File;
import java.util.Vector;

import javax.help.DefaultHelpBroker;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * The dialog owns the temporary bitmap files from construction until OK, Cancel or a window close
 * deletes them; if construction fails, it deletes them itself before rethrowing.
 */
public class CLoadMBMDialog extends JDialog
{
  /**
   * Supplies the grid names for the table rows and is handed to CBMCONVEngine for extraction.
   */
  private CDFRDObject iDFRDObject;

  /**
   * Path of the multi-bitmap file passed to CBMCONVEngine.
   */
  private String            iMBMFileName;

  /**
   * Looks up the CIconGrid for each table row on OK and receives the per-row loaded flags.
   */
  private CIconManager      iIconManager;

  /**
   * Temporary file names, relative paths, used for extraction, to seed the list and for deletion.
   */
  private String[]          iBMPNames;

  private CBMCONVEngine     iBMCONVEngine;

  /**
   * Number of bitmaps in the file; updateUI compares the list size against it to tell that nothing
   * has been assigned yet.
   */
  private int               iNoOfBMPs;

  private JTable            iMBMTable;

  /**
   * Its getData rows hold grid name, icon name and mask name at elements 0, 1 and 2, matching the
   * table columns the arrow buttons address by index.
   */
  private CLoadMBMTableModel iMBMTableModel;
  // help broker
  private CCustomDefaultHelpBroker iLoadMBMHelpBroker = null;
 
  /**
   * Starts true, is set false by Cancel or a window close and set true again by a completed OK.
   */
  private boolean         iOKselected = true;

  /**
   * Bitmap names not yet placed in any cell; names returned from the table are appended at the
   * end.
   */
  private Vector          iListData;

  JPanel                  MBMPanel    = new JPanel();

  Border border1;

  TitledBorder titledBorder1;

  TitledBorder titledBorder2;

  JLabel              listLabel               = new JLabel();

  JScrollPane         listScrollPane          = new JScrollPane();

  JButton             helpButton              = new JButton();

  JButton             OKButton                = new JButton();

  JButton             cancelButton            = new JButton();

  JButton             moveIconButton          = new JButton();

  JButton             moveMaskButton          = new JButton();

  JScrollPane         MBMTableScrollPane      = new JScrollPane();

  JList               MBMList                 = new JList<Object>();

  JPanel              previewPanel            = new JPanel();

  TitledBorder titledBorder3;

  JButton             moveIconBackButton      = new JButton();

  JButton             moveMaskBack            = new JButton();

  JLabel              previewLabel            = new JLabel();

  FlowLayout flowLayout1       = new FlowLayout();

  JScrollPane         previewScrollPane       = new JScrollPane();

  GridBagLayout gridBagLayout1   = new GridBagLayout();

  GridBagLayout gridBagLayout2   = new GridBagLayout();

  JPanel              mainPanel               = new JPanel();

  /**
   * Arrow images for the four move buttons, loaded at the end of jbInit.
   */
  ImageIcon           moveMaskTo;

  ImageIcon           moveIconTo;

  ImageIcon           moveIconBack;

  ImageIcon           moveMaskBackIcon;

  GridBagLayout gridBagLayout3   = new GridBagLayout();

  /**
   * Order matters: the names and list data must exist before extractMBM writes the files, and
   * before updateUI and jbInit read iListData and preview the first entry. A nonzero extraction
   * result throws. Any failure deletes whatever temporary files were named, disposes the dialog
   * and rethrows a plain Exception carrying only the original message.
   */
  public CLoadMBMDialog(Frame        frame, 
                        String       title, 
                        boolean      modal,
                        String       aFileName, 
                        int          aNoOfBMPs,
                        CIconManager aIconManager,
                        CDFRDObject  aDFRDObject,
                        CCustomDefaultHelpBroker aHelpBroker)
                 throws Exception
  {
    super(frame, title, modal);
    try
    {  
      iMBMFileName = aFileName;
      iNoOfBMPs = aNoOfBMPs;
      iDFRDObject = aDFRDObject;
      iIconManager = aIconManager;  

      // temporary BMP names
      iBMPNames = generateNames(aNoOfBMPs);
      // populate the table
      iMBMTableModel = new CLoadMBMTableModel(iDFRDObject.getIconNames());
      iMBMTable = new JTable(iMBMTableModel);
      // Column reordering is off because the move buttons and OK address the icon and mask by
      // fixed column indexes 1 and 2.
      iMBMTable.getTableHeader().setReorderingAllowed(false);

      // populate the list
      setiListData(iBMPNames);
 
      // setListData wraps iListData in a model that reads the vector directly, so later edits to
      // the vector show after a repaint without resetting the model.
      MBMList.setListData(iListData);
     
      // unbmp aFileName.mbm 
      extractMBM(aFileName);
    
      // getSelectedColumn returns the lowest selected column, here 0, so the move buttons do
      // nothing until the user picks a cell in column 1 or 2.
      iMBMTable.setColumnSelectionInterval(0,1); 
      // help init
      if (aHelpBroker != null)
      {
        // Binds the help key on this dialog's root pane to the HowToLoadAndSaveMbmFiles topic.
        iLoadMBMHelpBroker = aHelpBroker;
        iLoadMBMHelpBroker = aHelpBroker;
        ((DefaultHelpBroker)iLoadMBMHelpBroker).enableHelpKey(getRootPane(),"HowToLoadAndSaveMbmFiles",null);
      }
      // At this point the list holds all N names, so only the two move-to buttons start enabled.
      updateUI();
     
      jbInit();
      pack();
    }
    catch (Exception ex)
    {
      if (iBMPNames != null)
        deleteTempFiles(iBMPNames);
      dispose();
      throw new Exception(ex.getMessage());
    }
  }

  /**
   * Builds a top panel with the list, four arrow buttons and the table, and below it the preview
   * beside Help, OK and Cancel. It selects and previews the first list entry before adding the
   * selection listener, so that initial selection does not fire the listener.
   */
  void jbInit() throws Exception
  {
    mainPanel.setLayout(gridBagLayout3);
    // Cell selection lets the user pick a single icon or mask cell, which the move buttons read
    // through getSelectedRow and getSelectedColumn.
    iMBMTable.setCellSelectionEnabled(true); 
    iMBMTable.setColumnSelectionAllowed(true); 
    moveMaskButton.setMaximumSize(new Dimension(30, 30));
    moveMaskButton.setMinimumSize(new Dimension(30, 30));
    moveMaskButton.setPreferredSize(new Dimension(30, 30));
    moveMaskButton.setToolTipText("Select Mask");
    moveMaskBack.setMaximumSize(new Dimension(30, 30));
    moveMaskBack.setMinimumSize(new Dimension(30, 30));
    moveMaskBack.setPreferredSize(new Dimension(30, 30));
    moveMaskBack.setToolTipText("Deselect Mask");
    moveIconButton.setToolTipText("Select Icon");
    moveIconBackButton.setToolTipText("Deselect Icon");
    helpButton.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        helpButton_actionPerformed(e);
      }
    });
    MBMPanel.setMaximumSize(new Dimension(579, 263));
    MBMPanel.setMinimumSize(new Dimension(579, 263));
    MBMPanel.setPreferredSize(new Dimension(579, 263));
    previewScrollPane.setMaximumSize(new Dimension(506, 458));
    previewScrollPane.setMinimumSize(new Dimension(506, 458));
    previewScrollPane.setPreferredSize(new Dimension(506, 458));
    mainPanel.setMaximumSize(new Dimension(580, 461));
    this.getContentPane().add(mainPanel);
    border1 = BorderFactory.createEtchedBorder(Color.white,new Color(134, 134, 134));
    titledBorder1 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(134, 134, 134)),"Select Icons to Load on to Grids");
    titledBorder2 = new TitledBorder("");
    titledBorder3 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(134, 134, 134)),"Preview BMP");
    this.getContentPane().setLayout(gridBagLayout1);
    MBMPanel.setBorder(titledBorder1);
    MBMPanel.setLayout(gridBagLayout2);
    listLabel.setBorder(BorderFactory.createRaisedBevelBorder());
    listLabel.setMaximumSize(new Dimension(98, 21));
    listLabel.setMinimumSize(new Dimension(98, 21));
    listLabel.setPreferredSize(new Dimension(98, 21));
    listLabel.setHorizontalAlignment(SwingConstants.CENTER);
    listLabel.setText("Contents of MBM");
    listScrollPane.setBorder(BorderFactory.createRaisedBevelBorder());
    listScrollPane.setMaximumSize(new Dimension(98, 132));
    listScrollPane.setMinimumSize(new Dimension(98, 132));
    listScrollPane.setPreferredSize(new Dimension(98, 132));
    helpButton.setMaximumSize(new Dimension(76, 27));
    helpButton.setMinimumSize(new Dimension(76, 27));
    helpButton.setPreferredSize(new Dimension(76, 27));
    helpButton.setMnemonic('H');
    helpButton.setText("Help");
    OKButton.setMaximumSize(new Dimension(76, 27));
    OKButton.setMinimumSize(new Dimension(76, 27));
    OKButton.setPreferredSize(new Dimension(76, 27));
    OKButton.setMnemonic('O');
    OKButton.setText("OK");
    cancelButton.setMaximumSize(new Dimension(76, 27));
    cancelButton.setMinimumSize(new Dimension(76, 27));
    cancelButton.setPreferredSize(new Dimension(76, 27));
    cancelButton.setMnemonic('C');
    cancelButton.setText("Cancel");
    cancelButton.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        cancelButton_actionPerformed(e);
      }
    });
    OKButton.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        OKButton_actionPerformed(e);
      }
    });
    moveIconButton.setMaximumSize(new Dimension(30, 30));
    moveIconButton.setMinimumSize(new Dimension(30, 30));
    moveIconButton.setPreferredSize(new Dimension(30, 30));
    moveIconButton.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        moveIconButton_actionPerformed(e);
      }
    });
    moveMaskButton.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        moveMaskButton_actionPerformed(e);
      }
    });
    MBMTableScrollPane.setBorder(BorderFactory.createLoweredBevelBorder());
    MBMTableScrollPane.setMaximumSize(new Dimension(336, 205));
    MBMTableScrollPane.setMinimumSize(new Dimension(336, 205));
    MBMTableScrollPane.setPreferredSize(new Dimension(336, 205));
    previewPanel.setBorder(titledBorder3);
    previewPanel.setLayout(flowLayout1);
    moveIconBackButton.setMaximumSize(new Dimension(30, 30));
    moveIconBackButton.setMinimumSize(new Dimension(30, 30));
    moveIconBackButton.setPreferredSize(new Dimension(30, 30));
    moveIconBackButton.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        moveIconBackButton_actionPerformed(e);
      }
    });
    moveMaskBack.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        moveMaskBack_actionPerformed(e);
      }
    });
    flowLayout1.setAlignment(FlowLayout.LEFT);
    previewScrollPane.setBorder(null);
    // The MBM panel spans both columns of row 0; the preview fills column 0 of rows 1 to 3 while
    // Help, OK and Cancel stack in column 1 of those rows.
    mainPanel.add(MBMPanel, new GridBagConstraints(0, 0, 2, 1, 1.0, 1.0
                                                  ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 1, 0, 0), 0, 0));
    MBMPanel.add(listLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                                                   ,GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(4, 4, 0, 0), 11, 7));
    MBMPanel.add(listScrollPane, new GridBagConstraints(0, 1, 1, 3, 1.0, 1.0
                                                        ,GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 4, 0, 0), 12, 49));
    // The arrow buttons fill column 1, rows 0 to 3, between the list and the table; the weighty of
    // 1.0 on row 2 takes the spare height, keeping the move-to buttons at the top and the
    // move-back buttons at the bottom.
    MBMPanel.add(moveIconButton, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
                                                        ,GridBagConstraints.NORTH, GridBagConstraints.NONE, new Insets(4, 0, 0, 0), 2, 0));
    MBMPanel.add(moveMaskBack, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0
                                                      ,GridBagConstraints.SOUTH, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    MBMPanel.add(moveMaskButton, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
                                                        ,GridBagConstraints.NORTH, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 1, 0));
    MBMPanel.add(moveIconBackButton, new GridBagConstraints(1, 2, 1, 1, 0.0, 1.0
                                                            ,GridBagConstraints.SOUTH, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    MBMPanel.add(MBMTableScrollPane, new GridBagConstraints(2, 0, 1, 4, 1.0, 1.0
                                                            ,GridBagConstraints.NORTHEAST, GridBagConstraints.BOTH, new Insets(4, 4, 0, 0), 47, 7));
    MBMTableScrollPane.getViewport().add(iMBMTable, null);
    // The ipady of -264 is added to the preview's 458-pixel minimum height, so the layout asks for
    // only 194 pixels.
    mainPanel.add(previewScrollPane, new GridBagConstraints(0, 1, 1, 3, 1.0, 1.0
                                                            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 1, 1, 0), -3, -264));
    previewScrollPane.getViewport().add(previewPanel, null);
    previewPanel.add(previewLabel, null);
    mainPanel.add(OKButton, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0
                                                   ,GridBagConstraints.SOUTH, GridBagConstraints.NONE, new Insets(1, 0, 1, 0), 0, 0));
    // Help has weighty 1.0 and anchors south, pushing Help, OK and Cancel toward the bottom of the
    // preview's height.
    mainPanel.add(helpButton, new GridBagConstraints(1, 1, 1, 1, 0.0, 1.0
                                                     ,GridBagConstraints.SOUTH, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    mainPanel.add(cancelButton, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0
                                                       ,GridBagConstraints.SOUTH, GridBagConstraints.NONE, new Insets(0, 0, 1, 0), 0, 0));
    listScrollPane.getViewport().add(MBMList, null);

    // show first bitmap in the list
    MBMList.setSelectedIndex(0);
    // MemoryImageSource reads bmpRGB from offset 0 as rows of getWidth() pixels in the default RGB
    // color model, so the array must hold width times height entries, e.g. 1024 for a 32x32
    // bitmap.
    CGraphicsConversionClass bmc = new CGraphicsConversionClass();
    Color[] bmparray = bmc.BMPToRGBArray((String)MBMList.getSelectedValue()); 
    int[] bmpRGB = bmc.convertToRGB(bmparray);
    Image bmpImage = createImage(new MemoryImageSource(bmc.getWidth(), bmc.getHeight(), bmpRGB, 0,bmc.getWidth())); 
    previewLabel.setIcon(new ImageIcon(bmpImage));
    previewLabel.revalidate();
    previewLabel.repaint();
 
    MBMList.addListSelectionListener(new ListSelectionListener()
    {
      public void valueChanged(ListSelectionEvent e)
      {
        // Skips intermediate events while the selection is changing and the null value seen when
        // the selection is cleared.
        if (!e.getValueIsAdjusting() && MBMList.getSelectedValue() != null)
        {
          CGraphicsConversionClass BMC = new CGraphicsConversionClass();
          Color[] bmpArray = BMC.BMPToRGBArray((String)MBMList.getSelectedValue());
          int[] bmprgb = BMC.convertToRGB(bmpArray);
          Image BMPImage = createImage(new MemoryImageSource(BMC.getWidth(), BMC.getHeight(), bmprgb, 0,BMC.getWidth()));
          previewLabel.setIcon(new ImageIcon(BMPImage));
        }
      }
    });

    // Paths resolve relative to this class's package; any exception here reaches the constructor's
    // catch, which cleans up and rethrows.
    moveMaskTo = new ImageIcon(getClass().getResource("images/m2.gif"));
    moveIconTo = new ImageIcon(getClass().getResource("images/i2.gif"));
    moveIconBack = new ImageIcon(getClass().getResource("images/i1.gif"));
    moveMaskBackIcon = new ImageIcon(getClass().getResource("images/m1.gif"));

    moveMaskButton.setIcon(moveMaskTo);
    moveIconBackButton.setIcon(moveIconBack);
    moveIconButton.setIcon(moveIconTo);
    moveMaskBack.setIcon(moveMaskBackIcon);
  }

  /**
   * Only WINDOW_CLOSING is acted on, and it is treated exactly as Cancel. Other window events are
   * not passed to the superclass.
   */
  protected void processWindowEvent(WindowEvent e)
  {
    if (e.getID() == WindowEvent.WINDOW_CLOSING)
    {
      cancelButton_actionPerformed(null);
    }
  }

  /**
   * Builds 1-based names, e.g. 3 gives icon1.bmp, icon2.bmp, icon3.bmp; 0 gives an empty array.
   */
  private String[] generateNames(int aNoOfBMPs)
  {
    String[] names = new String[aNoOfBMPs];
    for(int i = 0;i < aNoOfBMPs;i++)
    {
      int f = i + 1;
      names[i] = String.valueOf(new StringBuffer("icon").append(f).append(".bmp")); 
    }
    return names;
  }

  /**
   * Builds a fresh vector that becomes the list's backing data once the constructor passes it to
   * setListData.
   */
  private void setiListData(String[] aData)
  {
    iListData = new Vector<Object>();
    for(int i = 0;i < aData.length;i++)
    {
      iListData.addElement(aData[i]);
    }
  }
    
  /**
   * Extracts the bitmaps under the names in iBMPNames; any nonzero return code counts as failure
   * and becomes an exception naming the file.
   */
  private void extractMBM(String aFileName) throws Exception
  {
    iBMCONVEngine = new CBMCONVEngine(iBMPNames,iMBMFileName,iDFRDObject);
    int returnValue = iBMCONVEngine.extractBMPs();
    if (returnValue != 0)
      throw new Exception("Unable to read file ".concat(String.valueOf(aFileName)));
  }

  /**
   * Moves the selected list bitmap into the icon cell. It does nothing unless column 1 is selected
   * and a list entry is selected.
   */
  void moveIconButton_actionPerformed(ActionEvent e)
  {
    // An empty list has nothing to move, and without a selection getSelectedValue would return
    // null.
    if (iListData.size() != 0 && !MBMList.isSelectionEmpty())
    {
      String selectedValue = (String)MBMList.getSelectedValue();
      // selected column
      if (iMBMTable.getSelectedColumn() == 1)
      {
        // A name already in the target cell goes back to the end of the list before it is
        // replaced, so no bitmap drops out of both list and table.
        String oldValue = (String)iMBMTable.getValueAt(iMBMTable.getSelectedRow(),iMBMTable.getSelectedColumn());
        if (oldValue.trim().length() != 0)
          iListData.addElement(oldValue); 
      
        iMBMTableModel.setValueAt(selectedValue,iMBMTable.getSelectedRow(),iMBMTable.getSelectedColumn());
        // The vector changes without list-model events, so the selection index stays put and now
        // selects the following entry. Example: [a,b,c] with c selected and x in the cell becomes
        // [a,b,c,x], then [a,b,x], and index 2 now selects x.
        iListData.removeElementAt(MBMList.getSelectedIndex());
        // If the removed entry was last, the index now equals the size and points past the end, so
        // the selection steps back one; e.g. [a,b,c] with c selected becomes [a,b] and index 2
        // moves to 1.
        if (MBMList.getSelectedIndex() == iListData.size() )
          MBMList.setSelectedIndex(MBMList.getSelectedIndex()-1);

       // An emptied list leaves nothing to preview, so the preview is cleared and the buttons
       // updated before returning.
       if (iListData.size() == 0)
       {
         MBMList.revalidate();
         MBMList.repaint();
         previewLabel.setIcon(null);
         previewLabel.revalidate();
         previewLabel.repaint();
         updateUI();
         return;
       }
        // show selected bitmap in the list
        CGraphicsConversionClass bmc = new CGraphicsConversionClass();
        // Previews whatever the list now selects, which after the removal is a different entry
        // from the one just moved.
        Color[] bmparray = bmc.BMPToRGBArray((String)MBMList.getSelectedValue());
        int[] bmpRGB = bmc.convertToRGB(bmparray);
        Image bmpImage = createImage(new MemoryImageSource(bmc.getWidth(), bmc.getHeight(), bmpRGB, 0,bmc.getWidth()));
        previewLabel.setIcon(new ImageIcon(bmpImage));
        previewLabel.revalidate();
        previewLabel.repaint();

        MBMList.revalidate();
        MBMList.repaint();
      }
      if (iListData.size() == 0)
      {
        previewLabel.setIcon(null);
      }
      updateUI();
    }
  }

  /**
   * Works the same as moveIconButton_actionPerformed, but fills the mask cell in column 2.
   */
  void moveMaskButton_actionPerformed(ActionEvent e)
  {
    if (iListData.size() != 0 && !MBMList.isSelectionEmpty())
    {
      String selectedValue = (String)MBMList.getSelectedValue();
      // selected column
      if (iMBMTable.getSelectedColumn() == 2)
      {
        String oldValue = (String)iMBMTable.getValueAt(iMBMTable.getSelectedRow(),iMBMTable.getSelectedColumn());
        if (oldValue.trim().length() != 0)
          iListData.addElement(oldValue); 
      
        iMBMTableModel.setValueAt(selectedValue,iMBMTable.getSelectedRow(),iMBMTable.getSelectedColumn());
        iListData.removeElementAt(MBMList.getSelectedIndex());
        if (MBMList.getSelectedIndex() == iListData.size() )
          MBMList.setSelectedIndex(MBMList.getSelectedIndex()-1);

      if (iListData.size() == 0)
      {
         MBMList.revalidate();
         MBMList.repaint();
         previewLabel.setIcon(null);
         previewLabel.revalidate();
         previewLabel.repaint();
         updateUI();
         return;
      }
      // show selected bitmap in the list
        CGraphicsConversionClass bmc = new CGraphicsConversionClass();
        Color[] bmparray = bmc.BMPToRGBArray((String)MBMList.getSelectedValue());
        int[] bmpRGB = bmc.convertToRGB(bmparray);
        Image bmpImage = createImage(new MemoryImageSource(bmc.getWidth(), bmc.getHeight(), bmpRGB, 0,bmc.getWidth()));
        previewLabel.setIcon(new ImageIcon(bmpImage));
        previewLabel.revalidate();
        previewLabel.repaint();
       
        MBMList.revalidate();
        MBMList.repaint();
      }
      if (iListData.size() == 0)
      {
        previewLabel.setIcon(null);
      }
      updateUI();
    }
  }

  /**
   * Returns the icon name in the selected row's column 1 to the end of the list and blanks the
   * cell. Any other column, or a blank cell, leaves everything unchanged.
   */
  void moveIconBackButton_actionPerformed(ActionEvent e)
  {
    int row = iMBMTable.getSelectedRow();
    int col = iMBMTable.getSelectedColumn();
    if (col == 1)
    {
      String value = (String)iMBMTableModel.getValueAt(row,col);
      if(value.trim().length() != 0)
      {
        iListData.addElement(value);
        MBMList.revalidate();
        MBMList.repaint();
        iMBMTableModel.setValueAt("",row,col);
        // preview the returned bitmap when nothing is selected
        if (MBMList.isSelectionEmpty())
          MBMList.setSelectedIndex(iListData.size() - 1);
        // show icon preview
        CGraphicsConversionClass bmc = new CGraphicsConversionClass();
        // With an existing selection, the preview keeps showing that entry rather than the name
        // just returned.
        Color[] bmparray = bmc.BMPToRGBArray((String)MBMList.getSelectedValue());
        int[] bmpRGB = bmc.convertToRGB(bmparray);
        Image bmpImage = createImage(new MemoryImageSource(bmc.getWidth(), bmc.getHeight(), bmpRGB, 0,bmc.getWidth()));
        previewLabel.setIcon(new ImageIcon(bmpImage));
        previewLabel.revalidate();
        previewLabel.repaint();
        // The list now has at least one entry, so the move-to buttons become enabled again.
        updateUI();
      }
    }
  }

  /**
   * Mirror of moveIconBackButton_actionPerformed for the mask cell in column 2.
   */
  void moveMaskBack_actionPerformed(ActionEvent e)
  {
    int row = iMBMTable.getSelectedRow();
    int col = iMBMTable.getSelectedColumn();
    if (col == 2)
    {
      String value = (String)iMBMTableModel.getValueAt(row,col);
      if(value.trim().length() != 0)
      {
        iListData.addElement(value);
        MBMList.revalidate();
        MBMList.repaint();
        iMBMTableModel.setValueAt("",row,col);
        // preview the returned bitmap when nothing is selected
        if (MBMList.isSelectionEmpty())
          MBMList.setSelectedIndex(iListData.size() - 1);
        // show icon preview
        CGraphicsConversionClass bmc = new CGraphicsConversionClass();
        Color[] bmparray = bmc.BMPToRGBArray((String)MBMList.getSelectedValue());
        int[] bmpRGB = bmc.convertToRGB(bmparray);
        Image bmpImage = createImage(new MemoryImageSource(bmc.getWidth(), bmc.getHeight(), bmpRGB, 0,bmc.getWidth()));
        previewLabel.setIcon(new ImageIcon(bmpImage));
        previewLabel.revalidate();
        previewLabel.repaint();
        updateUI();
      }
    }
  }

  /**
   * False after Cancel or a window close, true after a completed OK, and also true before either
   * has happened since the field starts true.
   */
  public boolean getOKSelected()
  {
    return iOKselected;
  }
  
  /**
   * Disposes the dialog, whereas a completed OK only hides it.
   */
  void cancelButton_actionPerformed(ActionEvent e)
  {
    deleteTempFiles(iBMPNames);
    dispose();
    iOKselected = false;
  }

  /**
   * For each row holding at least one name, fetches the grid named after the row's grid name plus
   * i.bmp, e.g. home gives homei.bmp. It scales the chosen bitmaps to that grid's width and height
   * and loads the mask, then the icon. A missing icon or mask is replaced by a default array of
   * the same length as the scaled one.
   */
  void OKButton_actionPerformed(ActionEvent e)
  {
    CGraphicsConversionClass bcc = new CGraphicsConversionClass();
    Vector data = iMBMTableModel.getData();
    boolean savedStatus[] = new boolean[data.size()];
    try
    {
      for (int i = 0;i < data.size();i++)
      {
        Vector row = (Vector)data.elementAt(i);
        String gridName = (String)row.elementAt(0);
        String icon = (String)row.elementAt(1);
        String mask = (String)row.elementAt(2);
       
        // Rows with neither name leave their grid untouched and keep a false loaded flag.
        if( (icon.trim().length() == 0) && (mask.trim().length() == 0))
        {
          continue;
        }
        else
        {
          if( (mask.trim().length() == 0) && (icon.trim().length() > 0))
          {
            // icon only: use a default mask
            CIconGrid ic = iIconManager.getIconGrid(String.valueOf(gridName).concat("i.bmp"));
            Color[] iconArray = bcc.scaleBMPImage(icon,ic.getWidthOfGrid(),ic.getHeightOfGrid());
            // The default mask matches the scaled icon's length, e.g. 256 entries for a 16x16
            // grid.
            Color[] maskArray = CIconGrid.generateDefaultMaskArray(iconArray.length);

            // Each array is stored and then used to initialise its grid, and setDirtyFlag marks
            // the grid as changed.
            ic.getMask().setColorArray(maskArray);
            ic.getMask().initialiseGrids(maskArray);
            ic.setColorArray(iconArray);
            ic.initialiseGrids(iconArray); 
            ic.setDirtyFlag(true);
            savedStatus[i] = true;
          }
          else
          {
            if( (mask.trim().length() > 0) && (icon.trim().length() == 0))
            {
              // mask only: use a default icon
              CIconGrid ic = iIconManager.getIconGrid(String.valueOf(gridName).concat("i.bmp"));
              Color[] maskArray = bcc.scaleBMPImage(mask,ic.getWidthOfGrid(),ic.getHeightOfGrid());
              Color[] iconArray = CIconGrid.generateDefaultIconArray(maskArray.length);
              
              ic.getMask().setColorArray(maskArray);
              ic.getMask().initialiseGrids(maskArray);  
              ic.setColorArray(iconArray);
              ic.initialiseGrids(iconArray);
              ic.setDirtyFlag(true);
              savedStatus[i] = true;
            } 
            else
            {
              if( (mask.trim().length() > 0) && (icon.trim().length() > 0))
              {
                CIconGrid ic = iIconManager.getIconGrid(String.valueOf(gridName).concat("i.bmp"));
                Color[] maskArray = bcc.scaleBMPImage(mask,ic.getWidthOfGrid(),ic.getHeightOfGrid());
                Color[] iconArray = bcc.scaleBMPImage(icon,ic.getWidthOfGrid(),ic.getHeightOfGrid());
                
                ic.getMask().setColorArray(maskArray);
                ic.getMask().initialiseGrids(maskArray);  
                ic.setColorArray(iconArray);
                ic.initialiseGrids(iconArray); 
                ic.setDirtyFlag(true); 
                savedStatus[i] = true;
              }
            } 
          }
        }
      }
    } 
    catch (InterruptedException ie)
    {
      // An interrupted scale leaves the dialog open with its temporary files and reports no flags;
      // grids loaded in earlier rows keep their new contents.
      return;
    }
    // One flag per table row, in table order, true only for rows loaded above.
    iIconManager.setSavedStatus(savedStatus);
    deleteTempFiles(iBMPNames);
    // Hides rather than disposes; for a modal dialog this returns control to the code that showed
    // it.
    setVisible(false);
    iOKselected = true;
  }

  /**
   * Relative names resolve against the working directory, and the result of File.delete is
   * ignored, so a failed delete goes unreported.
   */
  private void deleteTempFiles(String[] aBMPFiles)
  {
   for(int i = 0;i < aBMPFiles.length;i++)
   {
     File f = new File (aBMPFiles[i]);
     f.delete();
   }
  }

  /**
   * Enables buttons from the list size alone. With 5 bitmaps: 5 in the list means nothing is
   * assigned and only move-to applies, 3 enables all four, 0 allows only move-back.
   */
  private void updateUI()
  {
    if (iListData.size() == 0)
    {
      moveIconButton.setEnabled(false);
      moveMaskButton.setEnabled(false);
      moveIconBackButton.setEnabled(true);
      moveMaskBack.setEnabled(true);
    }
    else if (iListData.size() == iNoOfBMPs)
    {
      moveIconButton.setEnabled(true);
      moveMaskButton.setEnabled(true);
      moveIconBackButton.setEnabled(false);
      moveMaskBack.setEnabled(false);
    }
    else
    {
      moveIconButton.setEnabled(true);
      moveMaskButton.setEnabled(true);
      moveIconBackButton.setEnabled(true);
      moveMaskBack.setEnabled(true);
    }
  }
  /****************************************************************************
  *Help
  *****************************************************************************/
  /*
  * Invoked when a user activates this item
  */
  void helpButton_actionPerformed(ActionEvent e)
  {
    // Shows the same help topic the constructor binds to the help key, over this dialog; without a
    // broker, the button does nothing.
    if (iLoadMBMHelpBroker != null)
    {
      ((DefaultHelpBroker)iLoadMBMHelpBroker).setActivationWindow(this);
      ((DefaultHelpBroker)iLoadMBMHelpBroker).setCurrentID("HowToLoadAndSaveMbmFiles");
      iLoadMBMHelpBroker.setDisplayed(true);
    }
  }
}
