package com.galrara.sdk.component.pathbrowser;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/** 
 * This class displays a dialog which enables the user to select a directory path either 
 * from a sub-set of available drives/directories or from the complete set available.
 * <br>
 * setSelectedPath() refreshes the tree and then expands and selects the given path on the 
 * event thread, posted there by a background thread.  Both showDialog() and showDialogWhenReady() 
 * wait for that thread to finish before displaying the dialog.
 *
 * Note that the class keeps track of the last selected path whether explicitly set using
 * setSelectedPath() or selected by the user in the tree.
 * The folders of a drive are only read when the drive is expanded, so a drive
 * always shows the '+' sign until it has been expanded.
*/
public class CPathBrowser extends JDialog 
{
   /**
   *  The identifier returned when the user pressed the 'OK' button.
   *  This is also the default identifier returned by showDialog() and
   *  showDialogWhenReady().
   *
    */
    public static final int OK_OPTION = 0; 
    /**
    *  The identifier returned when the user pressed the 'Cancel' button
    *  or closed the dialog.  This is the identifier that is returned
    *  when using the ShowDialog() or showDialogWhenReady() methods.
    *
    */
    public static final int CANCEL_OPTION = 1;
  
   private static final String KComputerIcon= "graphics/computer.gif";
   private static final String KDiskIcon = "graphics/disk.gif";
   private static final String KFolderIcon= "graphics/folder.gif";
   private static final String KExpandedFolderIcon = "graphics/expandedfolder.gif";
  
  private JLabel iTitleJLabel = new JLabel();
  private JTextField iPathJLabel = new JTextField();
  private JPanel iMainJPanel = new JPanel();
  private JTree iDirectoryJTree;
  private JButton iOKJButton = new JButton();
  private JButton iCancelJButton = new JButton();
  private JButton iRefreshJButton = new JButton();
  private JButton iNewFolderJButton = new JButton();
  private JScrollPane iMainJScrollPane = new JScrollPane();
  private Border iMainJScrollPaneBorder;
  private IconCellRenderer renderer = new IconCellRenderer(this);
  private Frame iParent;
  DefaultTreeModel iDefaultTreeModel;
  private File iSelectedPath=null;
  private int iExitState;
  private DefaultMutableTreeNode iTreeRootNode=null;
  private volatile boolean iDisableBackgroundSelection=false;
  private volatile Thread iBackgroundExpansionThread=null;
  private GridBagLayout gridBagLayout1 = new GridBagLayout();
  
  private ImageIcon iComputerIcon= new ImageIcon(getClass().getResource(KComputerIcon));
  private ImageIcon iDiskIcon= new ImageIcon(getClass().getResource(KDiskIcon));
  private ImageIcon iFolderIcon= new ImageIcon(getClass().getResource(KFolderIcon));
  private ImageIcon iExpandedFolderIcon= new ImageIcon(getClass().getResource(KExpandedFolderIcon));
  
  private File[] iAllowedRoots = null; // array of allowed root drives
  private File[] iAllRoots = null;
  private boolean iDoingRefresh = false;
  private TreePath iSelectedTreePath = null;
   
  /**
  * The class' constructor. 
  *
  * @param aParent the dialog whose parent frame this dialog floats over
  * @param aTitle used for the dialog's title 
  */
  public CPathBrowser( Dialog aParent, String aTitle)
  {
    // The owner of aParent must be a Frame, because of this cast.
    this((Frame) aParent.getParent(), aTitle);
  } 
       
  /**  
  * The class' constructor which also sets the selected path.
  *
  * @param aParent the dialog whose parent frame this dialog floats over.
  * @param aTitle used for the dialog's title. 
  * @param aSelectedPath if non-null then this path is set as the selected path.
  */ 
  public CPathBrowser(Dialog aParent, String aTitle, File aSelectedPath)
  {             
    this((Frame) aParent.getParent(), aTitle, aSelectedPath);
  }  
    
  /**
  * The class' constructor which also sets the selected path.
  *
  * @param aParent the dialog whose parent frame this dialog floats over.
  * @param aTitle used for the dialog's title.
  * @param aSelectedPath if non-null then this path is set as the selected path.
  * @param aAllowedRoots a list of root drives/directories which this dialog would show.
  * This can be used to stop, for example, CD Drives being expanded to 
  * allow selection.
  */ 
  public CPathBrowser( Dialog aParent, String aTitle, File aSelectedPath, File[] aAllowedRoots)
  { 
    this((Frame) aParent.getParent(), aTitle, aSelectedPath, aAllowedRoots);
  }
    
  /**
  * The class' constructor.
  *
  * @param aParent the frame this dialog floats over
  * @param aTitle used for the dialog's title
  */
  public CPathBrowser(Frame aParent,String aTitle)
  {     
    super(aParent,aTitle);                 
    pack();     
    iParent = aParent;   
    iAllowedRoots = File.listRoots(); // use all roots
    iAllRoots = File.listRoots();
    constructTree();      
  } 

  /**  
  * The class' constructor which also sets the selected path.
  *
  * @param aParent the frame this dialog floats over.
  * @param aTitle used for the dialog's title. 
  * @param aSelectedPath if non-null then this path is set as the selected path.
  */ 
  public CPathBrowser(Frame aParent, String aTitle, File aSelectedPath)
  {             
    this(aParent, aTitle);
    if(aSelectedPath!=null) 
      setSelectedPath(aSelectedPath);
  }  
  
  /**
  * The class' constructor which also sets the selected path.
  *
  * @param aParent the frame this dialog floats over.
  * @param aTitle used for the dialog's title.
  * @param aSelectedPath if non-null then this path is set as the selected path.
  * @param aAllowedRoots a list of root drives/directories which this dialog would show.
  * This can be used to stop, for example, CD Drives being expanded to 
  * allow selection.
  */ 
  public CPathBrowser(Frame aParent, String aTitle,File aSelectedPath, File[] aAllowedRoots)
  { 
    super(aParent,aTitle);
    iParent = aParent;
    // aAllowedRoots must be non-null. Entries that File.listRoots() does not currently report are
    // not shown.
    iAllowedRoots = aAllowedRoots;
    iAllRoots = File.listRoots();
    constructTree();      
    if(aSelectedPath!=null) 
      setSelectedPath(aSelectedPath);
  } 
    
  /** Constructs the tree */
  private void constructTree()
  {
    DefaultMutableTreeNode top = new DefaultMutableTreeNode(new IconData(iComputerIcon, null, "My Computer"));
    iTreeRootNode = top;
    DefaultMutableTreeNode node;            
    
    // Assign all allowed roots to the top node.
    File dir = null;
    for (int k=0; k<iAllowedRoots.length; k++)
    {
      // Relies on File.equals, which compares abstract path names, so an allowed root must be
      // written the same way as the platform's root, for example "C:\".
      if (validateRoot(iAllowedRoots[k])) // only add roots that File.listRoots() currently reports
      {
        node = new DefaultMutableTreeNode(new IconData(iDiskIcon,null, new FileNode(iAllowedRoots[k])));
        top.add(node);        
        // The Boolean child is a placeholder that makes the drive show a '+' before its folders
        // are read. FileNode.expand recognises it by its Boolean user object and replaces it with
        // the real folders.
        node.add(new DefaultMutableTreeNode( new Boolean( true ) ));
      }
    }
    iDefaultTreeModel = new DefaultTreeModel(top);
    iDirectoryJTree = new JTree(iDefaultTreeModel);  
    // constructTree runs again on every refresh; the layout is built only on the first call.
    if (iDoingRefresh)
      initialiseTree(); // if we're doing a refresh then the dialog is already built, so don't re-do it!
    else
    {
      try
      { 
        jbInit();
        // pack() sizes the dialog to the preferred sizes set in jbInit, and display() centres it
        // using that size.
        pack();        
      }
      catch(Exception e)
      { 
        e.printStackTrace();
      }
      
    }
  }
  
  /** Displays the dialog. */
  private int display()
  {               
    // Centring example: with a parent 800 wide at x=100 and a dialog 326 wide, the dialog is
    // placed at x=(800-326)/2+100=337.
    iDisableBackgroundSelection = false;
    // centre the dialog over its parent.
    Dimension dlgSize = getSize();
    Dimension parentsSize = iParent.getSize();
    Point parentsLoc = iParent.getLocation();            
    setLocation((parentsSize.width-dlgSize.width)/2+parentsLoc.x,(parentsSize.height-dlgSize.height)/2+parentsLoc.y);
    // Called directly because show() on a modal dialog blocks until the dialog is hidden.
    this_windowOpened(null);
    show();
    // Every way of closing the dialog sets iExitState first: OK, Cancel, or the window's close
    // button.
    return iExitState;
  }  
  
  private void errorDialog(String aTitle, String aText)
  {
    JOptionPane optPane = new JOptionPane(aText,JOptionPane.ERROR_MESSAGE);
    JDialog dia = optPane.createDialog(this,aTitle);
    dia.getContentPane().add(optPane);
    dia.setResizable(false);
    dia.setModal(true);

    // Place it in the middle of our dialog.
    Dimension dlgSize = dia.getSize();
    Dimension parentsSize = getSize();
    Point parentsLoc = getLocation();
    // Centred over this dialog in the same way display() centres it over the parent.
    dia.setLocation((parentsSize.width-dlgSize.width)/2+parentsLoc.x,(parentsSize.height-dlgSize.height)/2+parentsLoc.y);               
    dia.doLayout();
    dia.show();

  }
    
  /** Collects the paths of this node and its children if they are expanded. */
  private void examineNode(DefaultMutableTreeNode aNode, Vector anExpandedNodes)
  {
    // Only expanded nodes are recursed into, so folders that were never opened are not read again.
    if (iDirectoryJTree.isExpanded(new TreePath(aNode.getPath())))
    {
      FileNode fnode = getFileNode(aNode);
      if(fnode!=null)
      {
        // Paths are stored as absolute path strings because the nodes themselves are discarded
        // when the tree is rebuilt; expandPath finds them again by text.
        anExpandedNodes.add(fnode.getFile().getAbsolutePath());
      }
      for (int i=0; i<aNode.getChildCount(); i++)
        examineNode((DefaultMutableTreeNode)aNode.getChildAt(i), anExpandedNodes);
    }
  }
  
  /** expand the nodes of the specified path. */
  final void expandPath(String aPath)
  {    
    DefaultMutableTreeNode lastNode = iTreeRootNode;
    Vector nodesText = getPathNodeText(new File(aPath));
    while (nodesText.size() != 0)
    {
      String nodeText = (String)nodesText.get(0);
      nodesText.removeElementAt(0);
      if (lastNode.getChildCount() != 0)
      {
        for (int x=0; x<lastNode.getChildCount(); ++x)           
        {
          DefaultMutableTreeNode tmpNode = (DefaultMutableTreeNode)lastNode.getChildAt(x);
          // A node's text is its FileNode name, or the root path for drives, so one path segment
          // is compared per tree level. If no child matches, lastNode stays at the deepest
          // matching ancestor.
          if (tmpNode.toString().compareToIgnoreCase(nodeText) == 0)
          {            
          if (tmpNode.getChildCount() != 0) // only expand nodes that have children
          {
            FileNode fnode = getFileNode(tmpNode);
            fnode.expand(tmpNode);
            lastNode = tmpNode;                  
          }
          else lastNode = tmpNode;                  
         }
        }
      }
      TreeNode[] nodes = lastNode.getPath();
      TreePath path = new TreePath(nodes);
      // Every level of the path is expanded in turn. When some segments no longer exist, only the
      // part that still exists is opened.
      iDirectoryJTree.expandPath(path);
    }
  }     
  
  private void expandPaths(String[] somePaths)
  {
   // Tells the view that the whole structure below the root has changed before the nodes are
   // expanded again.
   iDefaultTreeModel.nodeStructureChanged(iTreeRootNode);
    for (int i=0; i<somePaths.length; i++)
      expandPath(somePaths[i]);
  }
  
  
  /** Recursively get all expanded paths from the root node and all its children. */
  private String[] getExpandedPaths()
  {
    Vector expandedNodes = new Vector();
    examineNode(iTreeRootNode, expandedNodes);
    String expandedNodeStrings[] = new String[expandedNodes.size()];
    for (int i=0; i<expandedNodes.size(); i++)
      expandedNodeStrings[i] = (String)(expandedNodes.get(i));
    return expandedNodeStrings;
  }  
  
  /** Returns the FileNode held by the given node, or null if it holds none */
  private FileNode getFileNode (DefaultMutableTreeNode aNode)
  {
    if (aNode == null)
      return null;
    Object obj = aNode.getUserObject();
    if (obj instanceof IconData)
      obj = ((IconData)obj).getObject();
    if (obj instanceof FileNode)
      return (FileNode)obj;
    else
      return null;
  }
  
  /** This returns the directory text of the path for a particular directory path */
   /* Examples: file(C:\My Content) returns vector containing
     "C:\" and "My Content"
     file(D:\) returns vector containing
     "D:\"
     file(C:\MyDocuments\Test\) returns vector containing
     "C:\", "MyDocuments" and "Test"*/
  private Vector getPathNodeText (File aPathNode)
  {
    // Appending a trailing separator makes the loop below also emit the last segment, so "C:\Work"
    // is handled the same as "C:\Work\".
    String path = aPathNode.getAbsolutePath();
    if (File.separatorChar != 
    path.charAt(path.length()-1))
      path += File.separatorChar;
    Vector treeNodesText = new Vector();
    int index = 0;
    int fslash = 0;
    boolean initialRun = true;
    while (fslash < path.length())
    {
      if (path.charAt(fslash) == File.separatorChar)
      {
        int oldPathLength = path.length();
        // Only the first segment keeps its separator so it matches a root node's text. On a path
        // like "/home/x" the first separator is at index 0, which gives "/", then "home" and "x".
        if (initialRun)                    // the first node keeps its separator,
        {                                  // e.g. "C:\"
          treeNodesText.add(index, path.substring(0, fslash+1));
          initialRun = false;
        }
        else
          treeNodesText.add(index, path.substring(0, fslash));
        // The processed prefix is cut off and the scan restarts at index 0, so each later
        // substring is a single folder name without separators.
        path = path.substring(fslash+1, oldPathLength);
        ++index;
        fslash = 0;
      }
      else ++fslash;
    }
    return treeNodesText;
  }  
  
/**
 * @return a File representing the currently selected path, or null if no path is selected.
 */
  public File getSelectedPath()
  {
    return iSelectedPath;
  }
  
  /** This gets a tree node from a treepath. */
  private DefaultMutableTreeNode getTreeNode(TreePath path)
  {
    return (DefaultMutableTreeNode)(path.getLastPathComponent());
  } 
   
/**
 * This action sets the dialog's return state to 'Cancel' and then closes the dialog.
 * <br>
 */  
  private void iCancelJButton_actionPerformed(ActionEvent e)
  { 
    iExitState = CANCEL_OPTION; 
    hide();
  }
  
/**
 *  This action prompts for a folder name, then creates the new folder in the last selected path
 *
 *
 */
  private void iNewFolderJButton_actionPerformed(ActionEvent e)
  {    
    CNewFolderDialog newFolderDialogBox = new CNewFolderDialog(iParent, this);        
    File tempPath = iSelectedPath;
    if(newFolderDialogBox.showDialog(true)==CANCEL_OPTION)
     return;   
    if (!(iSelectedPath.exists()))
    {           
      errorDialog("Error", "A new folder cannot be created as the selected\n" +
                            "path no longer exists or the drive on which it\n" +
                            "resides is no longer available.");
      iRefreshJButton_actionPerformed(null); // refresh the tree
      return;
    }            
    if (!(iSelectedPath.canWrite()))
    {           
      errorDialog("Error", "A new folder cannot be created as the\n" +
                            "path selected is read only.");
      return;
    }     
    String s = iSelectedPath.getAbsolutePath();
    // The separator is appended only when missing, because a root path such as "C:\" already ends
    // with one. For example "C:\Work" and "New" give "C:\Work\New".
    if (!(s.substring(s.length()-1, s.length()).equals(File.separator)))
       s += File.separator;                   
    File newFolder = new File(s + newFolderDialogBox.getFolderName());
    if (newFolder.exists())
    {
      errorDialog("Error", "A folder of the entered name already exists.");
      // The tree is refreshed so that it shows the folder that already exists on disk.
      iRefreshJButton_actionPerformed(null); // refresh the tree
      return;
    }         
    if (!(newFolder.mkdir()))
    {
      errorDialog("Error", "Cannot create new folder.  Check that\n" +
                            "the selected path is not in use.");
      return;
    }        
    // Refreshing first lets the new folder appear in the tree before setSelectedPath expands and
    // selects it.
    iRefreshJButton_actionPerformed(null); // refresh the tree
    setSelectedPath(newFolder);
  }  
  
/**
 *  This action resets the dialog's return state to 'OK', then closes the dialog
 *
 *
 */
  private void iOKJButton_actionPerformed(ActionEvent e)
  {                            
    iExitState = OK_OPTION;
    hide();
  }
  
/**
 *  This action retrieves and re-populates the tree, and maintains any expanded nodes.
 *
 *
 */
  private void iRefreshJButton_actionPerformed(ActionEvent e)
  { 
    // While this flag is set, constructTree attaches the new tree to the existing layout through
    // initialiseTree instead of building the dialog again.
    iDoingRefresh = true;
    // Expanded paths must be read from the current tree before constructTree replaces
    // iDirectoryJTree and its model.
    String[] expanded = getExpandedPaths();     
    // Roots are read again so that drives added or removed since the last build are shown or
    // dropped by validateRoot.
    iAllRoots = File.listRoots();
    constructTree();
    expandPaths(expanded); // expand all nodes that were previously expanded
    // Reselecting goes through the tree listener, so iSelectedPath may become the nearest ancestor
    // that still exists, or null.
    if (iSelectedPath != null)
      selectPath(iSelectedPath.getAbsolutePath()); // reselect previously selected path
    iDoingRefresh = false;    
  } 
  
  private void initialiseTree()
  {
    // initialise the tree cells as well   
    iDirectoryJTree.getSelectionModel().setSelectionMode
            (TreeSelectionModel.SINGLE_TREE_SELECTION);
    iDirectoryJTree.putClientProperty("JTree.lineStyle", "Angled");
    iDirectoryJTree.setCellRenderer(renderer);
    // Listeners are attached to each new JTree, because a refresh discards the old tree together
    // with its listeners.
    iDirectoryJTree.addTreeExpansionListener(new DirExpansionListener());
    iDirectoryJTree.addTreeSelectionListener(new DirSelectionListener());
    iDirectoryJTree.setShowsRootHandles(true);
    iDirectoryJTree.setEditable(false);
    iDirectoryJTree.setAutoscrolls(true);
    iDirectoryJTree.setMinimumSize(new Dimension(98, 64));
    
    iMainJScrollPaneBorder = BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.white,Color.white,new Color(134, 134, 134),new Color(93, 93, 93));    
    iMainJScrollPane.setBorder(iMainJScrollPaneBorder);
    iMainJScrollPane.setMaximumSize(new Dimension(102, 324));
    iMainJScrollPane.setMinimumSize(new Dimension(102, 324));
    iMainJScrollPane.setAutoscrolls(true);
    // Adding to the viewport makes the tree its view, so after a refresh the new tree replaces the
    // old one on screen.
    iMainJScrollPane.getViewport().add(iDirectoryJTree);
    
  }
  
  /** the dialog's layout is setup in here. */
  private void jbInit() throws Exception
  {           
    this.setModal(true);
    this.setResizable(false);    
    this.addWindowListener(new CPathBrowser_this_windowAdapter(this, this));  
    
    iTitleJLabel.setText("Select Path");    
    iPathJLabel.setEnabled(false);
    iPathJLabel.setBorder(null);
    iPathJLabel.setMaximumSize(new Dimension(0, 17));
    iPathJLabel.setMinimumSize(new Dimension(0, 17));
    iPathJLabel.setPreferredSize(new Dimension(0, 17));
    iPathJLabel.setRequestFocusEnabled(false);
    iPathJLabel.setEditable(false);
    iPathJLabel.setDisabledTextColor(UIManager.getColor("RadioButton.foreground"));
    iPathJLabel.setBackground(UIManager.getColor("RadioButton.background"));
                                                                                   
    // OK and New Folder start disabled until a drive or folder is selected.
    iOKJButton.setEnabled(false);
    iOKJButton.setMaximumSize(new Dimension(63, 27));
    iOKJButton.setMinimumSize(new Dimension(63, 27));
    iOKJButton.setPreferredSize(new Dimension(63, 27));
    iOKJButton.setMnemonic('O');
    iOKJButton.setText("OK");
    iOKJButton.addActionListener(new CPathBrowser_iOKJButton_actionAdapter(this));                                                      
    
    iCancelJButton.setMaximumSize(new Dimension(63, 27));
    iCancelJButton.setMinimumSize(new Dimension(63, 27));
    iCancelJButton.setPreferredSize(new Dimension(63, 27));
    iCancelJButton.setMargin(new Insets(2, 0, 2, 0));
    iCancelJButton.setMnemonic('C');
    iCancelJButton.setText("Cancel");
    iCancelJButton.addActionListener(new CPathBrowser_iCancelJButton_actionAdapter(this));
    
    iMainJPanel.setMinimumSize(new Dimension(326, 400));
    iMainJPanel.setPreferredSize(new Dimension(326, 400));
    
    iRefreshJButton.setMaximumSize(new Dimension(63, 27));
    iRefreshJButton.setMinimumSize(new Dimension(63, 27));
    iRefreshJButton.setPreferredSize(new Dimension(63, 27));
    iRefreshJButton.setMargin(new Insets(2, 0, 2, 0));    
    iRefreshJButton.setMnemonic('R');
    iRefreshJButton.setText("Refresh");
    iRefreshJButton.addActionListener(new CPathBrowser_iRefreshJButton_actionAdapter(this));
    CPathBrowser_iRefreshJButton_actionAdapter iRefreshJButton_actionAdapter = 
                           new CPathBrowser_iRefreshJButton_actionAdapter(this);  
    iRefreshJButton.addActionListener(iRefreshJButton_actionAdapter);
    // F5 triggers a refresh while any component in the dialog has focus.
    iRefreshJButton.registerKeyboardAction(iRefreshJButton_actionAdapter, KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);    
           
    iMainJPanel.setLayout(gridBagLayout1);
    iMainJPanel.setMaximumSize(new Dimension(326, 400));    
    
    iMainJScrollPane.setAutoscrolls(true);
    
    iNewFolderJButton.setEnabled(false);
    iNewFolderJButton.setMaximumSize(new Dimension(74, 27));
    iNewFolderJButton.setMinimumSize(new Dimension(74, 27));
    iNewFolderJButton.setPreferredSize(new Dimension(74, 27));
    iNewFolderJButton.setMargin(new Insets(2, 0, 2, 0));
    iNewFolderJButton.setMnemonic('N');
    iNewFolderJButton.setText("New Folder");
    iNewFolderJButton.addActionListener(new CPathBrowser_iNewFolderJButton_actionAdapter(this));
    
    this.getContentPane().add(iMainJPanel);        
    iMainJPanel.add(iMainJScrollPane, new GridBagConstraints(0, 2, 4, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(16, 10, 0, 10), 184, -23));    
    iMainJPanel.add(iTitleJLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(12, 10, 0, 0), 7, 0));
    iMainJPanel.add(iPathJLabel, new GridBagConstraints(0, 1, 4, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 10), 288, 9));
    iMainJPanel.add(iRefreshJButton, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(13, 10, 19, 0), 0, 0));
    iMainJPanel.add(iCancelJButton, new GridBagConstraints(3, 3, 1, 1, 0.0, 0.0
            ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(13, 0, 19, 10), 0, 0));
    iMainJPanel.add(iNewFolderJButton, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 6, 0), 0, 0));
    iMainJPanel.add(iOKJButton, new GridBagConstraints(3, 3, 1, 1, 0.0, 0.0
            ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(13, 5, 19, 79), 0, 0)); 
    
    initialiseTree();

  }
  
/**
* A test method for this class.
 */
  public static void main(String[] args)
  {
    try
    {
      // Falls back to the default look and feel if the system one cannot be set.
      UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
    }
    catch (Exception e)
    {
      System.out.println("Highly unlikely exception setting look and feel.");    
    }
    
    Frame parent = new Frame("Parent");
    parent.setSize(100, 100);
    parent.setLocation(400, 300);
    parent.setVisible(true);
    CPathBrowser pathBrowser = new CPathBrowser(parent, "PathBrowser Test");
    pathBrowser.showDialog();
    pathBrowser.setSelectedPath(pathBrowser.getSelectedPath());
    pathBrowser.showDialog();
    pathBrowser.setSelectedPath(pathBrowser.getSelectedPath());
    pathBrowser.showDialogWhenReady();
  
    // Exits explicitly because the AWT threads would otherwise keep the JVM running after the
    // dialog closes.
    System.exit(0);
  }
  
  /** Selects a node in the JTree */
  final void selectPath(String aPath)
  {
    DefaultMutableTreeNode lastNode = iTreeRootNode;
    Vector nodesText = getPathNodeText(new File(aPath));
    while (nodesText.size() != 0)
    {
      String nodeText = (String)nodesText.get(0);
      nodesText.removeElementAt(0);
      if (lastNode.getChildCount() != 0)
      {
        for (int x=0; x<lastNode.getChildCount(); ++x)           
        {
          DefaultMutableTreeNode tmpNode = (DefaultMutableTreeNode)lastNode.getChildAt(x);
          if (tmpNode.toString().compareToIgnoreCase(nodeText) == 0)
          {            
          if (tmpNode.getChildCount() != 0) // only expand nodes that have children
          {
            FileNode fnode = getFileNode(tmpNode);
            fnode.expand(tmpNode);
            lastNode = tmpNode;                  
          }
          else lastNode = tmpNode;                  
         }
        }
      }
      TreeNode[] nodes = lastNode.getPath();
      TreePath path = new TreePath(nodes);
      // Setting the selection fires DirSelectionListener, which updates iSelectedPath, the path
      // text and the buttons. If nothing matched, the root is selected, so iSelectedPath becomes
      // null and OK is disabled.
      iDirectoryJTree.setSelectionPath(path);
      iDirectoryJTree.scrollPathToVisible(path);
      int row = iDirectoryJTree.getRowForPath(path);
      // Rows row to row+10 are scrolled into view so up to ten rows below the selection are also
      // visible.
      for(int i=0;i<=10;i++) // also scroll the following rows into view so the
          iDirectoryJTree.scrollRowToVisible(row+i); // reselected path is displayed properly
    }
  }
  
/**
 * This method is used for showing or hiding the 'New Folder' button
 * @param aValue true means the button will be made visible, false means invisible.
 */  
  public void setNewFolderOption(boolean aValue)
  {
    if (aValue) iNewFolderJButton.setVisible(true);
    else iNewFolderJButton.setVisible(false);
  }
  
/**
 * This method refreshes the tree and then expands and selects the specified 
 * path on the event thread, posted there by a background thread.
 * @param aPath theFile object containing the path to set as the new selected 
 * Path.
 */  
  public void setSelectedPath(File aPath)
  {      
    // aPath must be non-null; the constructors check this before calling. The path is copied into
    // a final String so the anonymous thread can use it.
    final String s = aPath.getAbsolutePath();    
    iDefaultTreeModel.nodeStructureChanged(iTreeRootNode);
    // The tree is refreshed on the calling thread. The thread posts the expansion and selection to
    // the event thread, which displays the tree, and never waits for it.
    iRefreshJButton_actionPerformed(null);    
    Thread t = new Thread()
    {
      public void run()
      {             
        SwingUtilities.invokeLater(new Runnable()
        {
          public void run()
          {
            expandPath(s);
            selectPath(s);
          }
        });
      }
    };
    t.start();
    // Only the most recently started thread is kept, so showDialogWhenReady waits for that one
    // alone.
    iBackgroundExpansionThread = t;
  }
  
/**
   * Displays the dialog once any background path selection has been posted to the event thread.
   * @return OK_OPTION if the user pressed OK, else if the user cancelled the 
   * dialog using Cancel or exit buttons then CANCEL_OPTION is returned.
  */
  public int showDialog()
  {  
    return showDialogWhenReady();
  }
   
/**
   * Waits for any background path selection to be posted to the event thread, then displays
   * the dialog.
   * @return OK_OPTION if the user pressed OK, else if the user cancelled the 
   * dialog using Cancel or exit buttons then CANCEL_OPTION is returned.
  */
  public int showDialogWhenReady()
  {
    if (iBackgroundExpansionThread != null)
    {
      try
      {
        // Waiting here queues the expansion and selection on the event thread ahead of the dialog's
        // display, so the dialog opens with the requested path already expanded and selected.
        iBackgroundExpansionThread.join(); // block until expansion thread finishes
      }
      catch(Exception e)
      {
        System.out.println("Exception occurred whilst waiting for thread to finish.");
      }
    }
    return display(); // display a modal dialog as normal
  }
  
/** handles dialog closing. */  
  private void this_windowClosing(WindowEvent e)
  {
    iExitState = CANCEL_OPTION;
  }
  
/** handles dialog opening. */  
  void this_windowOpened(WindowEvent e)
  {
    if (iOKJButton.isEnabled())
    {
      iOKJButton.requestFocus();
    }
  }
  
/** validates a root, returns false if it doesn't exist in list returned by File.listRoots() */  

  private boolean validateRoot(File aFile)
  {
    boolean valid = false;
    for (int i=0; i<iAllRoots.length; i++)
    {
      if ((iAllRoots[i]).equals(aFile))
      {
        valid = true;
        break;
      }
    }
    return valid;
  }
    
  class DirExpansionListener implements TreeExpansionListener 
  {
    public void treeExpanded(TreeExpansionEvent aEvent) 
    {
      final DefaultMutableTreeNode node = getTreeNode(aEvent.getPath());
      final FileNode fnode = getFileNode(node);
      
      // The folder is read on the event thread after this expansion, as the JTree displays the
      // children it replaces. Until then the placeholder row reads "Getting data...".
      Thread runner = new Thread() 
      {
        @Override
        public void run() 
        {
          SwingUtilities.invokeLater(new Runnable()
          {
            public void run()
            {                           
              // The model is reloaded only when the placeholder was actually replaced. Nodes that
              // were already expanded return false and are left unchanged.
              if (fnode != null && fnode.expand(node)) 
                iDefaultTreeModel.reload(node);
            }
          });
        }
      };
      runner.start();
    }
    public void treeCollapsed(TreeExpansionEvent aEvent) {}
  }
  
  private class DirSelectionListener implements TreeSelectionListener
  {
  
    public void valueChanged(TreeSelectionEvent aEvent)
    {
      DefaultMutableTreeNode node = getTreeNode(aEvent.getPath());
      FileNode fnode = getFileNode(node);
      
      // OK and New Folder are enabled only when a drive or folder is selected. Selecting the root,
      // which holds no FileNode, disables both.
      if (fnode != null)
      {
        iPathJLabel.setText(fnode.getFile().getAbsolutePath());
        // A new File is built from the absolute path, so getSelectedPath never returns a relative
        // path.
        iSelectedPath  = new File(fnode.getFile().getAbsolutePath());
        iOKJButton.setEnabled(true);
        iNewFolderJButton.setEnabled(true);
        iSelectedTreePath = aEvent.getPath();
      }
      else
      {
        iPathJLabel.setText("");
        iSelectedPath = null;
        iOKJButton.setEnabled(false);
        iNewFolderJButton.setEnabled(false);
        iSelectedTreePath = null;
      }        
    }
   
  }
  
  /** This is the icon cell renderer. */
  private static class IconCellRenderer extends JLabel implements TreeCellRenderer 
  {
    private final CPathBrowser browser;
    private Color m_textSelectionColor;
    private Color m_textNonSelectionColor;
    private Color m_bkSelectionColor;
    private Color m_bkNonSelectionColor;   
    private Color m_borderSelectionColor;    
    private boolean m_selected;
    
    public IconCellRenderer(CPathBrowser aBrowser) 
    {
      browser = aBrowser;
      m_textSelectionColor = UIManager.getColor("Tree.selectionForeground");
      m_textNonSelectionColor = UIManager.getColor("Tree.textForeground");
      m_bkSelectionColor = UIManager.getColor("Tree.selectionBackground");
      m_bkNonSelectionColor = UIManager.getColor("Tree.textBackground");
      m_borderSelectionColor = UIManager.getColor("Tree.selectionBorderColor");
      // Left non-opaque so that JLabel does not fill the whole cell; paintComponent fills only the
      // area behind the text.
      setOpaque(false);
    }

    public Component getTreeCellRendererComponent(JTree aTree, Object aValue,
      boolean aSelected, boolean aExpanded, boolean aLeaf, int aRow, boolean aHasFocus) 
    {
      DefaultMutableTreeNode node =(DefaultMutableTreeNode)aValue;
      Object obj = node.getUserObject();
      String text = obj.toString();
      setText(text);
    
      // Show drive letters as e.g. "[C:]"
      if (text.length() > 2)
      { 
        if (text.substring(1,2).equals(":"))
          setText("[" + text.substring(0,2) + "]");        
      }
    
      if (obj instanceof Boolean)
        setText("Getting data...");
        
      if (obj instanceof IconData) 
      {
        IconData idata = (IconData)obj;
        if (aExpanded)
          setIcon(idata.getExpandedIcon());
        else
          setIcon(idata.getIcon());
      }
      else
        setIcon(null);

      setFont(aTree.getFont());
      setForeground(aSelected ? m_textSelectionColor : m_textNonSelectionColor);
      setBackground(aSelected ? m_bkSelectionColor : m_bkNonSelectionColor);
      // Stored because paintComponent receives no selection state and has to know whether to draw
      // the border.
      m_selected = aSelected;
      
      return this;
    }
    
    public void paintComponent(Graphics aGraphics) 
    {
      Color bColor = getBackground();
      Icon icon = getIcon();
      
      aGraphics.setColor(bColor);
      int offset = 0;
      // The fill starts after the icon and the gap. For example a 16-pixel icon with a 4-pixel gap
      // gives an offset of 20.
      if (icon != null && getText() != null)
        offset = (icon.getIconWidth() + getIconTextGap());
      aGraphics.fillRect(offset, 0, getWidth() - 1 - offset,
        getHeight() - 1);

      if (m_selected) 
      {
        aGraphics.setColor(m_borderSelectionColor);
        aGraphics.drawRect(offset, 0, getWidth()-1-offset, getHeight()-1);
      }
      
      super.paintComponent(aGraphics);
    }
    
  }
  
  private class IconData 
  {
    private Icon iIcon;
    private Icon iExpandedIcon; // note this is only set if you use 3 param ctor
    private Object iData;

    public IconData(Icon icon, Object data) 
    {
      iIcon = icon;
      iExpandedIcon = null;
      iData = data;
    }
    
    public IconData(Icon icon, Icon expandedIcon, Object data) 
    {
      iIcon = icon;
      iExpandedIcon = expandedIcon;
      iData = data;
    }

    public Icon getIcon() 
    {
      return iIcon;
    }

    public Icon getExpandedIcon() 
    {
      // Falls back to the normal icon, so drives and the root keep the same icon when expanded.
      return iExpandedIcon!=null ? iExpandedIcon : iIcon;
    }

    public Object getObject() 
    {
      return iData;
    }

    public String toString() 
    {
      return iData.toString();
    }
  }
    
  class FileNode 
  {
    private File iFile;

    public FileNode(File aFile) 
    {
      iFile = aFile;
    }

    /**
     * Compares names ignoring case; only the insertion sort in expand uses it.
     */
    public int compareTo(FileNode aNode2)
    {
      return(iFile.getName().compareToIgnoreCase(aNode2.iFile.getName()));
    }
    
    public boolean expand(DefaultMutableTreeNode aNode) 
    {
      // A node counts as unexpanded only while its first child is the Boolean placeholder; any
      // other first child means it was already expanded, so false is returned and callers skip
      // reloading the model.
      DefaultMutableTreeNode flag = (DefaultMutableTreeNode)aNode.getFirstChild();
      if (flag == null)
        return false; // No flag
      Object obj = flag.getUserObject();
      if (!(obj instanceof Boolean))
        return false; // Already expanded

      // The placeholder is removed before listing, so a directory that cannot be read is left with
      // no children and no '+' sign, and true is still returned so the view reloads.
      aNode.removeAllChildren(); // Remove Flag

      File[] files = listFiles();
      if (files == null)
        return true;

      Vector v = new Vector();

      // Builds a list sorted by name, ignoring case, by inserting each folder before the first
      // entry that compares greater. For example "b", "A", "c" become "A", "b", "c". Names that
      // compare equal keep their listing order because the test is strictly less than zero.
      for (int k=0; k<files.length; k++) 
      {
        File f = files[k];
        if (!(f.isDirectory()))
          continue;
        
        FileNode newNode = new FileNode(f);
        
        boolean addIt = true;
        for (int i=0; i<v.size(); i++) 
        {
          FileNode nd = (FileNode)v.elementAt(i);
          if (newNode.compareTo(nd) < 0) 
          {
            v.insertElementAt(newNode, i);
            addIt = false;
            break;
          }
        }
        
        if (addIt)
          v.addElement(newNode);
      }
      
      for (int i=0; i<v.size(); i++) 
      {
        FileNode nd = (FileNode)v.elementAt(i);
        IconData idata = new IconData(iFolderIcon, iExpandedFolderIcon, nd);
        DefaultMutableTreeNode node = 
          new DefaultMutableTreeNode(idata);
        aNode.add(node);
          
        // Only folders that contain a sub-folder get the placeholder, so empty folders show no
        // '+'. This lists the contents of every child folder once.
        if (nd.hasSubDirs())
          node.add(new DefaultMutableTreeNode( new Boolean( true ) ));
      }
    
      return true;
    }

    public File getFile() 
    {
      return iFile;
    }
    
    public boolean hasSubDirs()
    {         
      File[] files = listFiles();
      if (files == null)
        return false;
      for (int k=0; k<files.length; k++) 
      {
        File f = files[k];
        // Stops at the first sub-folder, so reading the remaining entries is skipped.
        if (f.isDirectory())
          return true;
      }
      return false;
    }

    protected File[] listFiles()
    {
      // Returns null for anything that is not a directory, and callers treat null as no children.
      if (!iFile.isDirectory())
        return null;
      try 
      {
        return iFile.listFiles();
      }
      catch (Exception ex) 
      {
        // A failure while listing is reported to the user and then treated like an empty
        // directory.
        JOptionPane.showMessageDialog(null,
          "Error reading directory "+iFile.getAbsolutePath(), 
          "Warning", JOptionPane.WARNING_MESSAGE);
        return null;
      }
    }

    public String toString()
    {
      // A root such as "C:\" has an empty name, so its path is shown instead. This text has to
      // equal the first element from getPathNodeText, ignoring case, for expandPath and selectPath
      // to find the drive.
      return iFile.getName().length() > 0 ? iFile.getName() : iFile.getPath();
    }
    
  }
  
  private class CPathBrowser_iOKJButton_actionAdapter implements java.awt.event.ActionListener
  {
    CPathBrowser adaptee;

    CPathBrowser_iOKJButton_actionAdapter(CPathBrowser adaptee)
    {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
      adaptee.iOKJButton_actionPerformed(e);
    }
  }

  private class CPathBrowser_iCancelJButton_actionAdapter implements java.awt.event.ActionListener
  {
    CPathBrowser adaptee;

    CPathBrowser_iCancelJButton_actionAdapter(CPathBrowser adaptee)
    {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
      adaptee.iCancelJButton_actionPerformed(e);
    }
  }
   
  private static class CPathBrowser_this_windowAdapter extends java.awt.event.WindowAdapter
  {
    private final CPathBrowser browser;
    CPathBrowser adaptee;

    CPathBrowser_this_windowAdapter(CPathBrowser aBrowser, CPathBrowser adaptee)
    {
      browser = aBrowser;
      this.adaptee = adaptee;
    }

    public void windowClosing(WindowEvent e)
    {
      adaptee.this_windowClosing(e);
    }

    public void windowOpened(WindowEvent e)
    {
      adaptee.this_windowOpened(e);
    }
  }

  private class CPathBrowser_iRefreshJButton_actionAdapter implements java.awt.event.ActionListener
  {
    CPathBrowser adaptee;

    CPathBrowser_iRefreshJButton_actionAdapter(CPathBrowser adaptee)
    {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
      adaptee.iRefreshJButton_actionPerformed(e);
    }
  }

  private class CPathBrowser_iNewFolderJButton_actionAdapter implements java.awt.event.ActionListener
  {
    CPathBrowser adaptee;

    CPathBrowser_iNewFolderJButton_actionAdapter(CPathBrowser adaptee)
    {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
      adaptee.iNewFolderJButton_actionPerformed(e);
    }
  }
}
