package com.galrara.sdk.aifapp;

import com.galrara.sdk.component.JComps_i18n.i18nHelper_Methods;
import com.galrara.sdk.util.DFRDObject.CDFRDObject;
import com.galrara.sdk.util.javahelp.CCustomDefaultHelpBroker;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.io.File;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.help.DefaultHelpBroker;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.MenuEvent;

/**
 * This class is used to launch the AIF Icon designer application.
 * It reads from a Resource bundle from which it gets the text needed 
 * for the GUI.
 */
public class CGUIFrontEnd extends JFrame { 		

	// ************************************************************************
	// Stored state
	// ************************************************************************

	//indicates if the Application is standalone or not
	private boolean iStandAlone = true;

	//indicates the mode in which the drawing is done
	private int iDrawMode=CIconGrid.KDRAW_MODE;

	//lists objects that are interested when close is clicked
	private Vector closeListeners=new Vector();

	//the state of the bmp selection in the table
	private boolean iIncludeTableSelectionChanged = false;

	//the file name
	public String fileName="";
	
	/**
	 * A null broker means no help. Every use below checks for null first, and the casts assume it
	 * is a DefaultHelpBroker.
	 */
	CCustomDefaultHelpBroker AIFHelpBroker = null;
	
	//the object that contains the selection of icons to draw
	CIconManager im;
	
	//the object that contains the DFServer file object
	CDFRDObject iDFRDObject;

	//the error handling object
	CErrorHandling reportError= new CErrorHandling(); 

	/** resource bundle */
	ResourceBundle iResourceBundle;
	
	/** Messages to be printed in the statusBar */
	private static String KReadyString;
	private static String KLoadingString;
	private static String KSavingString;
	private static String KFileMenu_StatusBarMessage;
	private static String KFileMenuNew_StatusBarMessage;
	private static String KFileMenuSaveAs_StatusBarMessage;
	private static String KFileMenuSave_StatusBarMessage;
	private static String KFileMenuLoad_StatusBarMessage;
	private static String KFileMenuExit_StatusBarMessage;
	private static String KActionMenu_StatusBarMessage;
	private static String KActionMenuClearAll_StatusBarMessage;
	private static String KActionMenuRestore_StatusBarMessage;
	private static String KActionMenuGenerate_StatusBarMessage;
	private static String KHelpMenu_StatusBarMessage;
	private static String KHelpMenuHelp_StatusBarMessage;
	private static String KHelpMenuAbout_StatusBarMessage;
	private static String KIncludeInMBMTable_StatusBarMessage;
	
	/** Strings used in the file chooser dialogs */
	private static String KFileChooser_BMPFilterString;
	private static String KFileChooser_JPGFilterString;
	private static String KFileChooser_ControlFileFilterString;
	private static String KFileChooser_MBMFileFilterString;
	private static String KFileChooser_LoadApproveButtonText;
	private static String KFileChooser_SaveApproveButtonText;
	private static String KFileChooser_SaveAsTitle;

	// ************************************************************************
	// GUI components
	// ************************************************************************

	//list of panels
	Vector panels=new Vector();

	//List of panels that make up the Include In MBM parts of the GUI
	Vector iconPanels = new Vector();

	//the table to include selected icons
	CIncludeInMBMTableModel inc;

	//the icons
	ImageIcon restoreImage;
	ImageIcon saveImage;
	ImageIcon seethruImage;
	ImageIcon performImage;
	ImageIcon loadImageIcon;
	ImageIcon designerImage;
	ImageIcon newFile;
	ImageIcon drawTool;

	JMenuBar menuBar1 = new JMenuBar();
	JMenu menuFile = new JMenu();
	JMenuItem menuFileLoad = new JMenuItem();
	JMenuItem menuFileSave = new JMenuItem();
	JMenuItem menuFileExit = new JMenuItem();
	JMenu actionFile = new JMenu();
	JMenuItem actionFileRestore = new JMenuItem();
	JMenuItem actionFileClearAll = new JMenuItem();
	JMenuItem actionFileGenerate = new JMenuItem();
	JMenu menuHelp = new JMenu();
	JMenuItem menuHelpAbout = new JMenuItem();
	JMenuItem menuHelpHelp = new JMenuItem();
	ButtonGroup drawButtonGroup = new ButtonGroup();
	JToolBar toolBar = new JToolBar();
	JButton restoreButton = new JButton();
	JButton saveButton = new JButton();
	JButton clearButton = new JButton();
	JButton generateButton = new JButton();
	JButton loadButton = new JButton();
	JLabel statusBar = new JLabel();
	JLabel jLabel2 = new JLabel();
	JTabbedPane jTabbedPane1 = new JTabbedPane();
	JPanel jPanel2 = new JPanel();
	JPanel jPanel3 = new JPanel();
	Border border1 = BorderFactory.createEtchedBorder(Color.white,new Color(134, 134, 134));
	Border border2 = new EtchedBorder(EtchedBorder.RAISED, Color.white,new Color(134, 134, 134));
	Border border3 = BorderFactory.createCompoundBorder(new EtchedBorder(EtchedBorder.RAISED, Color.white,new Color(134, 134, 134)),BorderFactory.createEmptyBorder(4, 4, 4, 4));
	CColorPicker chooser = new CColorPicker(true,false,false);
	JMenuItem menuFileSaveAs = new JMenuItem();
	GridBagLayout gridBagLayout2 = new GridBagLayout();
	BorderLayout borderLayout1 = new BorderLayout();
	GridLayout gridLayout2 = new GridLayout();
	JPanel jPanel15 = new JPanel();
	FlowLayout flowLayout2 = new FlowLayout();
	JToggleButton selectColorButton = new JToggleButton();
	JToggleButton maskButton = new JToggleButton();
	JPanel jPanel16 = new JPanel();
	JLabel jLabel11 = new JLabel();
	JScrollPane jScrollPane1 = new JScrollPane();
	JPanel jPanel17 = new JPanel();
	GridLayout gridLayout1 = new GridLayout();
	JTable includeTable;
	BorderLayout borderLayout5 = new BorderLayout();
	GridBagLayout gridBagLayout1 = new GridBagLayout();
	JButton newButton = new JButton();
	JMenuItem menuFileNew = new JMenuItem();
	ImageIcon colorSelectTool;
	ImageIcon maskTool;
	JToggleButton drawButton = new JToggleButton();     
/**
 * Construct the frame
 * @param iDFRDObject data structure representing the AIFObject from the build files
 * @param iStandAlone if true it will direct calls to close to exit the application 
 */
	public CGUIFrontEnd(CDFRDObject iDFRDObject,boolean iStandAlone, CCustomDefaultHelpBroker broker) throws Exception {
		//enable the exit button on screen
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		// The bundle is loaded outside the try block so that the catch can use it for its message.
		// If the bundle is missing, getBundle's MissingResourceException propagates unwrapped.
		iResourceBundle = ResourceBundle.getBundle("AIFAppGUIFrontEnd_Messages");
		try {
			this.iStandAlone = iStandAlone;
			AIFHelpBroker = broker;
			if(AIFHelpBroker!=null) {
				AIFHelpBroker.setIconTitle(iResourceBundle.getString("AIFIconDesignerHelp_BrowserTitle"));
				((DefaultHelpBroker)AIFHelpBroker).enableHelpKey(getRootPane(), "AboutAifIconDesigner", null);
			}
			this.iDFRDObject=iDFRDObject;
			// All icon sizes are validated before any manager is created. A non-positive size
			// shows a dialog and throws, and the catch below turns that into the launch error.
			checkDFRDDetails(iDFRDObject);
			//create an instance of the application
			im= new CIconManager(this.iDFRDObject);
			addIconManagerListener(im);
			// The table has to exist before jbInit, which configures includeTable and adds it to
			// the layout.
			inc= new CIncludeInMBMTableModel(this.iDFRDObject.getIconNames());
			includeTable= new JTable(inc);		

			//GUI initialization code
			jbInit();
			iIncludeTableSelectionChanged = false;
		}
		catch(Exception e) {
			// The cause is printed to standard output because the thrown exception carries only
			// the localized text.
			System.out.println(e.getMessage()); //print error message out
			throw new Exception(iResourceBundle.getString("ErrorLaunchingApp_Error"));
		}
	}
  	/**
  	* Construct the frame
  	* @param iDFRDObject data structure representing the AIFObject from the build files
  	* @param fileName name of the file to load
  	* @param iStandAlone if true it will direct calls to close to exit the application 
  	*/
	public CGUIFrontEnd(CDFRDObject iDFRDObject,String fileName,boolean iStandAlone, CCustomDefaultHelpBroker broker) throws Exception {
		//enable the exit button on screen
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		iResourceBundle = ResourceBundle.getBundle("AIFAppGUIFrontEnd_Messages");
		try
		{
			this.iStandAlone = iStandAlone;
			AIFHelpBroker = broker;
			if(AIFHelpBroker!=null) {
				AIFHelpBroker.setIconTitle(iResourceBundle.getString("AIFIconDesignerHelp_BrowserTitle"));
				((DefaultHelpBroker)AIFHelpBroker).enableHelpKey(getRootPane(), "AboutAifIconDesigner", null); // enable the HelpKey for about aif build tool
			}
			this.iDFRDObject=iDFRDObject;
			checkDFRDDetails(iDFRDObject);
			//check if the file is readable
			File iFile = null;
			iFile = new File(fileName);
			// canRead is false both for a missing file and for an unreadable one, and both are
			// reported as "unable to locate".
			if(iFile.canRead()) { //then we can load the file
				try
				{
					im= new CIconManager(this.iDFRDObject,fileName);
					addIconManagerListener(im);
					// A file that yields no grids is treated as invalid. The designer starts with
					// an empty manager and fileName stays "".
					if(im.getGrids().size()<=0) { //then not a valid file
						im= new CIconManager(this.iDFRDObject);
						addIconManagerListener(im);
					}
					else {
						this.fileName=fileName;
					}
				}
				catch(CMBMNotSuitableException e) { //the MBM does not suit this DFRD
					//throw a confirmation dialog
					im= new CIconManager(this.iDFRDObject);
					addIconManagerListener(im);
					try
					{
						Object[] args = {fileName, iDFRDObject.getDFRDName()};
						String denyLoadMessage = i18nHelper_Methods.getFormattedString(iResourceBundle.getString("MBMNotSuitable_Error"), args);
						//display message and seek confirmation
						int dialogResult = JOptionPane.showConfirmDialog(this, denyLoadMessage + "\n" +iResourceBundle.getString("ContinueToLoad_Message"), iResourceBundle.getString("MBMNotSuitable_DialogTitle"), JOptionPane.YES_NO_OPTION);
						if(dialogResult==JOptionPane.YES_OPTION)	{
							//let user pick the grids
							CLoadMBMDialog dlg = new CLoadMBMDialog(this,iResourceBundle.getString("LoadMBMDialog_Title")+" - "+e.getMBMFileName(),true,e.getMBMFileName(),e.getNoOfBMPs(),im,iDFRDObject,AIFHelpBroker);
							//centre dialog on screen
							centreDialog(dlg);
							dlg.setVisible(true);
							//now check what has been selected in the dialog
							if(!dlg.getOKSelected()) {
								//dont load
								//set the filename to empty string so that user forces a save
								//or loads a file
								this.fileName="";
							}
							else { //then load
								this.fileName=fileName;
							}
						}
						else //not continuing to load
						{
							//simply throw a CDonotLoadMBMException
							throw new CDonotLoadMBMException();
						}
					}
					//if a CDonotLoadMBMException is thrown because it is not to be loaded
					catch(CDonotLoadMBMException dme)	{
						//rethrow it so that higher levels can catch it
						throw dme;
					}
					//any other exception - build the GUI without the loaded file
					catch(Exception ex) {
						//not important to bother user with this error - just let the GUI unfold normally
						inc= new CIncludeInMBMTableModel(this.iDFRDObject.getIconNames());
						includeTable= new JTable(inc);
						jbInit();
						iIncludeTableSelectionChanged = false;
						setFrameTitle();
						repaint();
						return;
					}
				}
			}
			else {
				//report the missing file and start with empty grids
				Object[] args = { fileName };
				JOptionPane.showMessageDialog(this,i18nHelper_Methods.getFormattedString(iResourceBundle.getString("UnableToLocateFile_Error"), args),iResourceBundle.getString("Error_String"), JOptionPane.ERROR_MESSAGE);
				im= new CIconManager(this.iDFRDObject);
				addIconManagerListener(im);
			}
			inc= new CIncludeInMBMTableModel(this.iDFRDObject.getIconNames());
			includeTable= new JTable(inc);
			//GUI initialization code
			jbInit();
			iIncludeTableSelectionChanged = false;
			setUpGUIAfterSave();
			setFrameTitle();
			repaint();
		}
		catch(CDonotLoadMBMException dme)	{
			
			throw dme;
		}
		catch(Exception e) {
			// The original exception is not kept. Callers only see the localized launch error.
			throw new Exception(iResourceBundle.getString("ErrorLaunchingApp_Error"));
		}
	}
  	/**
  	* Component initialization
  	*/
	private void jbInit() throws Exception {
		
		// The labels bundle is separate from iResourceBundle, which holds the messages. The K
		// strings are static, so each frame built overwrites the values every frame reads.
		String KStatusBarName = "AIFAppGUIFrontEnd_Labels";
		ResourceBundle bundle = ResourceBundle.getBundle(KStatusBarName);
		
		/* initialize the messages */
		KReadyString = bundle.getString("StatusBarReady_String");
		KLoadingString = bundle.getString("StatusBarLoading_String");
		KSavingString = bundle.getString("StatusBarSaving_String");
		KFileMenu_StatusBarMessage = bundle.getString("FileMenu_StatusBarMessage");
		KFileMenuNew_StatusBarMessage = bundle.getString("FileMenuNew_StatusBarMessage");
		KFileMenuSaveAs_StatusBarMessage = bundle.getString("FileMenuSaveAs_StatusBarMessage");
		KFileMenuSave_StatusBarMessage = bundle.getString("FileMenuSave_StatusBarMessage");
		KFileMenuLoad_StatusBarMessage = bundle.getString("FileMenuLoad_StatusBarMessage");
		KFileMenuExit_StatusBarMessage = bundle.getString("FileMenuExit_StatusBarMessage");
		KActionMenu_StatusBarMessage = bundle.getString("ActionMenu_StatusBarMessage");
		KActionMenuClearAll_StatusBarMessage = bundle.getString("ActionMenuClearAll_StatusBarMessage");
		KActionMenuRestore_StatusBarMessage = bundle.getString("ActionMenuRestore_StatusBarMessage");
		KActionMenuGenerate_StatusBarMessage = bundle.getString("ActionMenuGenerate_StatusBarMessage");
		KHelpMenu_StatusBarMessage = bundle.getString("HelpMenu_StatusBarMessage");
		KHelpMenuHelp_StatusBarMessage = bundle.getString("HelpMenuHelp_StatusBarMessage");
		KHelpMenuAbout_StatusBarMessage = bundle.getString("HelpMenuAbout_StatusBarMessage");
		KIncludeInMBMTable_StatusBarMessage = bundle.getString("IncludeInMBMTable_StatusBarMessage");
		
		/* initialize the Strings used in the file chooser dialogs */
		KFileChooser_BMPFilterString = bundle.getString("FileChooser_BMPFilterString");
		KFileChooser_JPGFilterString = bundle.getString("FileChooser_JPGFilterString");
		KFileChooser_ControlFileFilterString = bundle.getString("FileChooser_ControlFileFilterString");
		KFileChooser_MBMFileFilterString = bundle.getString("FileChooser_MBMFileFilterString");
		KFileChooser_LoadApproveButtonText = bundle.getString("FileChooser_LoadApproveButtonText");
		KFileChooser_SaveApproveButtonText = bundle.getString("FileChooser_SaveApproveButtonText");
		KFileChooser_SaveAsTitle = bundle.getString("FileChooser_SaveAsTitle");
                
		//make sure the first column is not visible
		includeTable.getColumn("").setPreferredWidth(0);
		restoreImage=new ImageIcon(this.getClass().getResource("images/refresh.gif"));         
		saveImage=new ImageIcon(this.getClass().getResource("images/savefile.gif"));
		seethruImage=new ImageIcon(this.getClass().getResource("images/square.gif"));
		performImage=new ImageIcon(this.getClass().getResource("images/makebrush.gif"));
		loadImageIcon=new ImageIcon(this.getClass().getResource("images/loadfile.gif"));
		designerImage=new ImageIcon(this.getClass().getResource("images/designer.gif"));
		newFile=new ImageIcon(this.getClass().getResource("images/newfile.gif"));
		colorSelectTool=new ImageIcon(this.getClass().getResource("images/eyedropper.gif"));
		maskTool=new ImageIcon(this.getClass().getResource("images/masktool.gif"));
		drawTool=new ImageIcon(this.getClass().getResource("images/arrow.gif"));

		// Layout grid: row 0 is the toolbar across three columns. Rows 1 and 2 hold the tool
		// column (column 0), the tabs above the colour panel (column 1) and the include table
		// (column 2). Row 3 is the status bar across all three columns.
		getContentPane().setLayout(gridBagLayout1);
		setSize(748, 538);
		setTitle("AIF Icon Designer");
    	this.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                this_windowClosing(e);
            }
        });
		setIconImage(designerImage.getImage());
		statusBar.setBorder(BorderFactory.createLoweredBevelBorder());
		statusBar.setText(KReadyString);

		jPanel2.setMaximumSize(new Dimension(546, 151));
		jPanel2.setMinimumSize(new Dimension(546, 151));
		jPanel2.setPreferredSize(new Dimension(546, 155));
		chooser.setPreferredSize(new Dimension(424, 130));
		chooser.setMinimumSize(new Dimension(424, 130));
		jPanel3.setMinimumSize(new Dimension(50, 50));
		jPanel3.setPreferredSize(new Dimension(50, 50));
		jTabbedPane1.setMaximumSize(new Dimension(543, 257));
		jTabbedPane1.setMinimumSize(new Dimension(543, 257));
		jTabbedPane1.setPreferredSize(new Dimension(543, 257));
		jPanel15.setLayout(flowLayout2);
		jPanel15.setBorder(BorderFactory.createEtchedBorder());
		jPanel15.setMaximumSize(new Dimension(31, 416));
		jPanel15.setMinimumSize(new Dimension(31, 416));
		jPanel15.setPreferredSize(new Dimension(31, 416));
		flowLayout2.setHgap(1);
		flowLayout2.setVgap(1);
		selectColorButton.setMaximumSize(new Dimension(30, 30));
		selectColorButton.setMinimumSize(new Dimension(30, 30));
		selectColorButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                selectColorButton_actionPerformed(e);
            }
        });
		selectColorButton.setToolTipText(bundle.getString("EyeDropperButton_ToolTipText"));
		selectColorButton.setPreferredSize(new Dimension(30, 30));
		maskButton.setMaximumSize(new Dimension(30, 30));
		maskButton.setMinimumSize(new Dimension(30, 30));
		maskButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                maskButton_actionPerformed(e);
            }
        });
		maskButton.setToolTipText(bundle.getString("MaskButton_ToolTipText"));
		maskButton.setPreferredSize(new Dimension(30, 30));
		jPanel16.setBorder(BorderFactory.createEtchedBorder());
		jPanel16.setMaximumSize(new Dimension(120, 410));
		jPanel16.setMinimumSize(new Dimension(120, 410));
		jPanel16.setPreferredSize(new Dimension(120, 410));
		jPanel16.setLayout(borderLayout5);
		jLabel11.setHorizontalAlignment(SwingConstants.CENTER);
		jLabel11.setHorizontalTextPosition(SwingConstants.CENTER);
		jLabel11.setText(bundle.getString("IncludeInMBMTable_Label"));
		jScrollPane1.setBorder(null);
		jScrollPane1.setMaximumSize(new Dimension(119, 410));
		jScrollPane1.setMinimumSize(new Dimension(119, 410));
		jScrollPane1.setPreferredSize(new Dimension(119, 410));
		jPanel17.setLayout(gridLayout1);		
 		includeTable.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent e) {
                includeTable_propertyChange(e);
            }
        });
		includeTable.setBackground(Color.lightGray);
		includeTable.setBorder(BorderFactory.createEtchedBorder());
		includeTable.setSelectionBackground(Color.lightGray);
		includeTable.setSelectionForeground(Color.black);
		includeTable.setShowHorizontalLines(false);
		includeTable.setShowVerticalLines(false);
		includeTable.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                includeTable_mousePressed(e);
            }

            public void mouseEntered(MouseEvent e) {
                includePanel_mouseEntered(e);
            }

            public void mouseExited(MouseEvent e) {
                includePanel_mouseExited(e);
            }
        });
		includeTable.setRequestFocusEnabled(false);
		newButton.setMaximumSize(new Dimension(30, 30));
		newButton.setMinimumSize(new Dimension(30, 30));
		newButton.setPreferredSize(new Dimension(30, 30));
		newButton.setToolTipText(bundle.getString("NewFileButton_ToolTipText"));
		newButton.setBorderPainted(false);
		newButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                newButton_actionPerformed(e);
            }
        });
		newButton.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseEntered(MouseEvent e) {
                newButton_mouseEntered(e);
            }

            public void mouseExited(MouseEvent e) {
                newButton_mouseExited(e);
            }
        });
		menuFileNew.setMnemonic(i18nHelper_Methods.getMnemonic(bundle.getString("FileMenuNew_Mnemonic")));
		menuFileNew.setText(bundle.getString("FileMenuNew_Label"));
		menuFileNew.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseEntered(MouseEvent e) {
                menuFileNew_mouseEntered(e);
            }

            public void mouseExited(MouseEvent e) {
                menuFileNew_mouseExited(e);
            }
        });
		menuFileNew.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                menuFileNew_actionPerformed(e);
            }
        });
		menuHelpHelp.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                menuHelpHelp_actionPerformed(e);
            }
        });
		drawButton.setMaximumSize(new Dimension(30, 30));
		drawButton.setMinimumSize(new Dimension(30, 30));
		drawButton.setPreferredSize(new Dimension(30, 30));
		drawButton.setToolTipText(bundle.getString("DrawButton_ToolTipText"));
		drawButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                drawButton_actionPerformed(e);
            }
        });
		getContentPane().add(statusBar, new GridBagConstraints(0, 3, 3, 1, 0.0, 0.0
            ,GridBagConstraints.SOUTH, GridBagConstraints.BOTH, new Insets(6, -1, 0, 3), 698, 0));
		menuFile.setMnemonic(i18nHelper_Methods.getMnemonic(bundle.getString("FileMenu_Mnemonic")));
		menuFile.setText(bundle.getString("FileMenu_Label"));
		menuFile.addMenuListener(new javax.swing.event.MenuListener() {
            public void menuCanceled(MenuEvent e) {
            }

            public void menuDeselected(MenuEvent e) {
                menuFile_menuDeselected(e);
            }

            public void menuSelected(MenuEvent e) {
                menuFile_menuSelected(e);
            }
        });
		menuFileExit.setMnemonic(i18nHelper_Methods.getMnemonic(bundle.getString("FileMenuExit_Mnemonic")));
		menuFileExit.setText(bundle.getString("FileMenuExit_Label"));
		menuFileExit.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseEntered(MouseEvent e) {
                menuFileExit_mouseEntered(e);
            }

            public void mouseExited(MouseEvent e) {
                menuFileExit_mouseExited(e);
            }
        });
		menuFileSave.setMnemonic(i18nHelper_Methods.getMnemonic(bundle.getString("FileMenuSave_Mnemonic")));
		menuFileSave.setText(bundle.getString("FileMenuSave_Label"));
		menuFileSave.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseEntered(MouseEvent e) {
                menuFileSave_mouseEntered(e);
            }

            public void mouseExited(MouseEvent e) {
                menuFileSave_mouseExited(e);
            }
        });
		menuFileSave.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                menuFileSave_actionPerformed(e);
            }
        });
		menuFileLoad.setMnemonic(i18nHelper_Methods.getMnemonic(bundle.getString("FileMenuLoad_Mnemonic")));
		menuFileLoad.setText(bundle.getString("FileMenuLoad_Label"));
		menuFileLoad.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseEntered(MouseEvent e) {
                menuFileLoad_mouseEntered(e);
            }

            public void mouseExited(MouseEvent e) {
                menuFileLoad_mouseExited(e);
            }
        });
		menuFileLoad.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                menuFileLoad_actionPerformed(e);
            }
        });
		menuFileExit.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                fileExit_actionPerformed(e);
            }
        });
		actionFile.setMnemonic(i18nHelper_Methods.getMnemonic(bundle.getString("ActionMenu_Mnemonic")));
		actionFile.setText(bundle.getString("ActionMenu_Label"));
		actionFile.addMenuListener(new javax.swing.event.MenuListener() {
            public void menuCanceled(MenuEvent e) {
            }

            public void menuDeselected(MenuEvent e) {
                actionFile_menuDeselected(e);
            }

            public void menuSelected(MenuEvent e) {
                actionFile_menuSelected(e);
            }
        });
		actionFileRestore.setMnemonic(i18nHelper_Methods.getMnemonic(bundle.getString("ActionMenuRestore_Mnemonic")));
		actionFileRestore.setText(bundle.getString("ActionMenuRestore_Label"));
		actionFileRestore.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseEntered(MouseEvent e) {
                actionFileRestore_mouseEntered(e);
            }

            public void mouseExited(MouseEvent e) {
                actionFileRestore_mouseExited(e);
            }
        });
		actionFileRestore.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                actionFileRestore_actionPerformed(e);
            }
        });
		actionFileClearAll.setMnemonic(i18nHelper_Methods.getMnemonic(bundle.getString("ActionMenuClearAll_Mnemonic")));
		actionFileClearAll.setText(bundle.getString("ActionMenuClearAll_Label"));
		actionFileClearAll.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseEntered(MouseEvent e) {
                actionFileClearAll_mouseEntered(e);
            }

            public void mouseExited(MouseEvent e) {
                actionFileClearAll_mouseExited(e);
            }
        });
		actionFileClearAll.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                actionFileClearAll_actionPerformed(e);
            }
        });
		actionFileGenerate.setMnemonic(i18nHelper_Methods.getMnemonic(bundle.getString("ActionMenuGenerate_Mnemonic")));
		actionFileGenerate.setText(bundle.getString("ActionMenuGenerate_Label"));
		actionFileGenerate.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseEntered(MouseEvent e) {
                actionFileGenerate_mouseEntered(e);
            }

            public void mouseExited(MouseEvent e) {
                actionFileGenerate_mouseExited(e);
            }
        });
		actionFileGenerate.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                actionFileGenerate_actionPerformed(e);
            }
        });
		menuHelp.setMnemonic(i18nHelper_Methods.getMnemonic(bundle.getString("HelpMenu_Mnemonic")));
		menuHelp.setText(bundle.getString("HelpMenu_Label"));
		menuHelp.addMenuListener(new javax.swing.event.MenuListener() {
            public void menuCanceled(MenuEvent e) {
            }

            public void menuDeselected(MenuEvent e) {
                menuHelp_menuDeselected(e);
            }

            public void menuSelected(MenuEvent e) {
                menuHelp_menuSelected(e);
            }
        });
		menuHelpAbout.setMnemonic(i18nHelper_Methods.getMnemonic(bundle.getString("HelpMenuAbout_Mnemonic")));
		menuHelpAbout.setText(bundle.getString("HelpMenuAbout_Label"));		
		menuHelpAbout.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseEntered(MouseEvent e) {
                menuHelpAbout_mouseEntered(e);
            }

            public void mouseExited(MouseEvent e) {
                menuHelpAbout_mouseExited(e);
            }
        });
		menuHelpAbout.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                helpAbout_actionPerformed(e);
            }
        });
		restoreButton.setBorder(BorderFactory.createRaisedBevelBorder());
		restoreButton.setMaximumSize(new Dimension(30, 30));
		restoreButton.setMinimumSize(new Dimension(30, 30));
		restoreButton.setPreferredSize(new Dimension(30, 30));
		restoreButton.setToolTipText(bundle.getString("RestoreButton_ToolTipText"));
		restoreButton.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseEntered(MouseEvent e) {
                restoreButton_mouseEntered(e);
            }

            public void mouseExited(MouseEvent e) {
                restoreButton_mouseExited(e);
            }
        });
		restoreButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                restoreButton_actionPerformed(e);
            }
        });
		saveButton.setBorder(BorderFactory.createRaisedBevelBorder());
		saveButton.setMaximumSize(new Dimension(30, 30));
		saveButton.setMinimumSize(new Dimension(30, 30));
		saveButton.setPreferredSize(new Dimension(30, 30));
		saveButton.setToolTipText(bundle.getString("SaveFileButton_ToolTipText"));
		saveButton.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseEntered(MouseEvent e) {
                saveButton_mouseEntered(e);
            }

            public void mouseExited(MouseEvent e) {
                saveButton_mouseExited(e);
            }
        });
		saveButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                saveButton_actionPerformed(e);
            }
        });
		clearButton.setBorder(BorderFactory.createRaisedBevelBorder());
		clearButton.setMaximumSize(new Dimension(30, 30));
		clearButton.setMinimumSize(new Dimension(30, 30));
		clearButton.setPreferredSize(new Dimension(30, 30));
		clearButton.setToolTipText(bundle.getString("ClearAllButton_ToolTipText"));
		clearButton.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseEntered(MouseEvent e) {
                clearButton_mouseEntered(e);
            }

            public void mouseExited(MouseEvent e) {
                clearButton_mouseExited(e);
            }
        });
		clearButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                clearButton_actionPerformed(e);
            }
        });
		jPanel2.setBorder(BorderFactory.createLoweredBevelBorder());
		jPanel2.setLayout(gridBagLayout2);
		jLabel2.setText(bundle.getString("CurrentColorBox_Label"));
		jPanel3.setBorder(BorderFactory.createEtchedBorder());
		generateButton.setBorder(BorderFactory.createRaisedBevelBorder());
		generateButton.setMaximumSize(new Dimension(30, 30));
		generateButton.setMinimumSize(new Dimension(30, 30));
		generateButton.setPreferredSize(new Dimension(30, 30));
		generateButton.setToolTipText(bundle.getString("GenerateMBMButton_ToolTipText"));
		generateButton.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseEntered(MouseEvent e) {
                generateButton_mouseEntered(e);
            }

            public void mouseExited(MouseEvent e) {
                generateButton_mouseExited(e);
            }
        });
		generateButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                generateButton_actionPerformed(e);
            }
        });
		loadButton.setBorder(BorderFactory.createRaisedBevelBorder());
		loadButton.setMaximumSize(new Dimension(30, 30));
		loadButton.setMinimumSize(new Dimension(30, 30));
		loadButton.setPreferredSize(new Dimension(30, 30));
		loadButton.setToolTipText(bundle.getString("LoadFileButton_ToolTipText"));
		loadButton.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseEntered(MouseEvent e) {
                loadButton_mouseEntered(e);
            }

            public void mouseExited(MouseEvent e) {
                loadButton_mouseExited(e);
            }
        });
		loadButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                loadButton_actionPerformed(e);
            }
        });
		menuHelpHelp.setMnemonic(i18nHelper_Methods.getMnemonic(bundle.getString("HelpMenuHelp_Mnemonic")));
		menuHelpHelp.setText(bundle.getString("HelpMenuHelp_Label"));
		menuHelpHelp.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseEntered(MouseEvent e) {
                menuHelpHelp_mouseEntered(e);
            }

            public void mouseExited(MouseEvent e) {
                menuHelpHelp_mouseExited(e);
            }
        });
		menuFileSaveAs.setMnemonic(i18nHelper_Methods.getMnemonic(bundle.getString("FileMenuSaveAs_Mnemonic")));
		menuFileSaveAs.setText(bundle.getString("FileMenuSaveAs_Label"));
		menuFileSaveAs.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseEntered(MouseEvent e) {
                menuFileSaveAs_mouseEntered(e);
            }

            public void mouseExited(MouseEvent e) {
                menuFileSaveAs_mouseExited(e);
            }
        });
		menuFileSaveAs.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                menuFileSaveAs_actionPerformed(e);
            }
        });
		menuFile.add(menuFileNew);
		menuFile.addSeparator();
		menuFile.add(menuFileSave);
		menuFile.add(menuFileSaveAs);
		menuFile.addSeparator();
		menuFile.add(menuFileLoad);
		menuFile.addSeparator();
		menuFile.add(menuFileExit);

		actionFile.add(actionFileClearAll);
		actionFile.add(actionFileRestore);
		actionFile.addSeparator();
		actionFile.add(actionFileGenerate);

		menuHelp.add(menuHelpHelp);
		menuHelp.addSeparator();
		menuHelp.add(menuHelpAbout);
		
		menuBar1.add(menuFile);		
		menuBar1.add(actionFile);
		menuBar1.add(menuHelp);
		setJMenuBar(menuBar1);
		jPanel3.setBackground(Color.white);
		// The colour is set before the listener is added, so no change event fires for it. The
		// swatch and the manager are set to black explicitly later in jbInit.
		chooser.setColor(Color.black);
		chooser.getSelectionModel().addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                Color pickedColor = chooser.getColor();
                jPanel3.setBackground(pickedColor);
                im.setCurrentColor(pickedColor);
            }
        });
		getContentPane().add(jPanel16, new GridBagConstraints(2, 1, 1, 2, 0.0, 0.0
										,GridBagConstraints.EAST, GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 3), 36, 3));
		jPanel16.add(jScrollPane1, BorderLayout.CENTER);
		jScrollPane1.getViewport().add(jPanel17, null);
		jPanel17.add(includeTable, null);
		jPanel16.add(jLabel11, BorderLayout.NORTH);
		getContentPane().add(jPanel2, new GridBagConstraints(1, 2, 1, 1, 1.0, 1.0
										,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
		jPanel2.add(chooser, new GridBagConstraints(0, 0, 1, 2, 0.0, 0.0
										,GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL, new Insets(9, 13, 0, 2), 0, 0));
		jPanel2.add(jPanel3, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
										,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(15, 14, 0, 0), 0, 0));
		jPanel2.add(jLabel2, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
										,GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, new Insets(27, 5, 0, 14), 0, 0));
		getContentPane().add(jTabbedPane1, new GridBagConstraints(1, 1, 1, 1, 1.0, 1.0
										,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
		toolBar.setFloatable(false);
		getContentPane().add(toolBar, new GridBagConstraints(0, 0, 3, 1, 1.0, 0.0
										,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, -1, 0, 3), 582, 10));
		toolBar.setToolTipText("");
		toolBar.add(newButton, null);         
		toolBar.add(loadButton);
		toolBar.add(saveButton);
		toolBar.add(generateButton);
		toolBar.add(clearButton);
		toolBar.add(restoreButton);
		getContentPane().add(jPanel15, new GridBagConstraints(0, 1, 1, 2, 0.0, 0.0
										,GridBagConstraints.SOUTHEAST, GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 0), 0, 0));
		jPanel15.add(drawButton, null);
    	jPanel15.add(selectColorButton, null);
		jPanel15.add(maskButton, null);
		restoreButton.setBorderPainted(false);
		saveButton.setBorderPainted(false);
		clearButton.setBorderPainted(false);
		generateButton.setBorderPainted(false);
		loadButton.setBorderPainted(false);
		menuFileSave.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, KeyEvent.CTRL_MASK, false));
		menuFileSaveAs.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A, KeyEvent.CTRL_MASK, false));
		menuFileLoad.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_L, KeyEvent.CTRL_MASK, false));
		actionFileClearAll.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, KeyEvent.CTRL_MASK, false));
		actionFileRestore.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, KeyEvent.CTRL_MASK, false));
		actionFileGenerate.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_G, KeyEvent.CTRL_MASK, false));
		// The group makes draw, eyedropper and mask mutually exclusive. Draw is preselected to
		// match iDrawMode 0.
		drawButtonGroup.add(selectColorButton);
		drawButtonGroup.add(maskButton);                 
		drawButtonGroup.add(drawButton); 
		drawButton.setSelected(true);
    	restoreButton.setIcon(restoreImage);
        saveButton.setIcon(saveImage);
        clearButton.setIcon(seethruImage);
        generateButton.setIcon(performImage);
        loadButton.setIcon(loadImageIcon);
		newButton.setIcon(newFile);
		selectColorButton.setIcon(colorSelectTool);
		maskButton.setIcon(maskTool);
		drawButton.setIcon(drawTool); 
		// This matches the swatch and the manager to the chooser's initial black, because that
		// first setColor fired no event.
		jPanel3.setBackground(Color.black);
		// The tabs are built from im, so jbInit has to run after the manager exists.
		setUpTabbedPane();
		im.setCurrentColor(Color.black);
		// Restore starts disabled. The file-loading constructor enables it afterwards with
		// setUpGUIAfterSave.
		setupGUI();        
    }
	//Help | About
  	/**Shows the About box centred on the frame*/
	public void helpAbout_actionPerformed(ActionEvent e) {
		CAboutBox dlg = new CAboutBox(this);
		Dimension dlgSize = dlg.getPreferredSize();
		Dimension frmSize = getSize();
		Point loc = getLocation();
		// The dialog is centred on the frame. With a 748x538 frame at (100,50) and a 300x200
		// dialog, x = (748-300)/2+100 = 324 and y = (538-200)/2+50 = 219.
		dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
		dlg.setModal(true);
		dlg.show();
	}
	//Overridden so we can exit on System Close
	protected void processWindowEvent(WindowEvent e) {
		 // Only WINDOW_CLOSING is acted on. It runs the same unsaved-changes check as File > Exit,
		 // with a null event.
		 if(e.getID() == WindowEvent.WINDOW_CLOSING) {
			  fileExit_actionPerformed(null);
		 }
	}
	void menuFileSave_actionPerformed(ActionEvent e) {
		if(getBMPNamesToGenerate().length==0) { //then none selected
			reportError.errorDialog(iResourceBundle.getString("SelectIconsBeforeSaving_Error"));
		}
		else {
			if(!getSaveFileName().equals("")) {
				//save the mbm file
				menuBar1.setEnabled(false);
				statusBar.setText(KSavingString);
				// generateMBM returning 0 means success. Any other value clears fileName, so the
				// next save asks for a name again.
				if(im.generateMBM(getBMPNamesToGenerate(),getSaveFileName())==0){
				//notify users
				setFrameTitle();
				menuBar1.setEnabled(true);
				setUpGUIAfterSave();
				statusBar.setText(KReadyString);
				}
				else {
					//generation failed, so the fileName is not valid
					menuBar1.setEnabled(true);
					statusBar.setText(KReadyString);
					fileName="";				
				}
			}
		}
	}
  	/**
  	* Returns the name of the file it has created
  	* @return file Name which is the name of the file under which it wrote the MBM files
  	*/
	public String getFileName() {
		return fileName;
	}
  	/**
  	* Get the filename from the user.
  	* If the fileName of this object is empty then open up a file chooser
  	* The filechooser has multiple file filters etc.
  	* @return path name of the file the user wishes to save to, checks that it ends with an lst or mbm extension
  	* This method will only be called during the generation of an MBM
  	*/
	private String getSaveFileName() {
		// The chooser opens only when there is no current file. Otherwise the save goes to the
		// current file without asking.
		if(fileName.equals("")) { //then open up dialog to get file name
			JFileChooser chooser = new JFileChooser();
			//make it save only lst and mbm files of the appropriate filenames
			chooser.addChoosableFileFilter(new CFileChooserFilter(new String[] { "lst" }, KFileChooser_ControlFileFilterString));
			chooser.addChoosableFileFilter(new CFileChooserFilter(new String[] { "mbm" }, KFileChooser_MBMFileFilterString));	
			chooser.setMultiSelectionEnabled(false);
			chooser.setCurrentDirectory(new File("."));
			chooser.setApproveButtonText(KFileChooser_SaveApproveButtonText);
			int chosen = chooser.showDialog(this, null);		
			if (chosen == JFileChooser.APPROVE_OPTION) {
				//build the path from the parent directory and the file name
				String theFile = chooser.getSelectedFile().getPath();
					fileName = new File(theFile).toString();
					//check if extension typed in is correct or not
					fileName = checkExtensionEntered(fileName,chooser.getFileFilter().getDescription());
			}		
		}
		return fileName;
		
	}
  	/**
  	* Get the filename from the user with a file chooser.
  	* @return path name of the file the user wishes to load from, or an empty string if cancelled
  	* This method will only be called during the loading of a file
  	*/
	private String getLoadFileName() {
		JFileChooser chooser = new JFileChooser();
		//offer bmp, jpg, lst and mbm files
		chooser.addChoosableFileFilter(new CFileChooserFilter(new String[] { "bmp" }, KFileChooser_BMPFilterString));
		chooser.addChoosableFileFilter(new CFileChooserFilter(new String[] { "jpg" }, KFileChooser_JPGFilterString));
		chooser.addChoosableFileFilter(new CFileChooserFilter(new String[] { "lst" }, KFileChooser_ControlFileFilterString));
		chooser.addChoosableFileFilter(new CFileChooserFilter(new String[] { "mbm" }, KFileChooser_MBMFileFilterString));		
		chooser.setMultiSelectionEnabled(false);
		chooser.setCurrentDirectory(new File("."));
		chooser.setApproveButtonText(KFileChooser_LoadApproveButtonText);
		int chosen = chooser.showDialog(this, null);		
		if (chosen == JFileChooser.APPROVE_OPTION) {
			//build the path from the parent directory and the file name
			fileName = chooser.getSelectedFile().getPath();
			return fileName;
		}
		else {
			//return blank filename
			return "";
		}	
		
	}
  	/**get the frame title right*/
	private void setFrameTitle() {
		if(!fileName.equals("")) {
			setTitle("AIF Icon Designer - "+fileName.toString());
		}
		else {
			setTitle("AIF Icon Designer");
		}
	}
  	/**
  	* Check that the filename ends with the appropriate extension
  	* @return filename concatenated if required
  	*/
  	private String checkExtension(String fileName,String extension) {
		//check to make sure the name ends with the appropriate extension
		if(!fileName.toLowerCase().endsWith(extension.toLowerCase())) {
			// The check ignores case, so "foo.MBM" is kept as it is. Any other ending gets the
			// extension added: "foo" becomes "foo.mbm", and "foo.lst" becomes "foo.lst.mbm".
			return fileName+extension;
		}
		return fileName;
	}
  	/**
  	* Check that the filename ends with the extension appropriate to the filter description
  	* @param filterDescription the filter description to which the file chooser had been set
  	* @return filename concatenated if required
  	*/
  	private String checkExtensionEntered(String fileName,String filterDescription) {
		String extension="";
		// Descriptions are compared trimmed and in upper case. They come from the same bundle
		// strings used to build the filters, so only those two filters match.
		String lstFilterDescription = KFileChooser_ControlFileFilterString.trim().toUpperCase();
		String mbmFilterDescription = KFileChooser_MBMFileFilterString.trim().toUpperCase();
		//now check if the filterDescription is the same as lst or mbm filedescription
		if(filterDescription.trim().toUpperCase().equals(lstFilterDescription)) { //then ending should be with the .lst extension
			extension=".lst";
		}
		else if(filterDescription.trim().toUpperCase().equals(mbmFilterDescription)) { //then the ending should be with .mbm
			extension=".mbm";
		}
		//if no extension matched, it must have come from the all files option
		//so set it to mbm
		if(extension.trim().length()==0) {
			extension=".mbm";
		}
		//now based on the extension put it at the end of the fileName if it appropriate
		if(!fileName.toLowerCase().endsWith(extension.toLowerCase())) {
			fileName=fileName+extension;
		}
		return fileName;
	}
  	/**
  	* @return array with names of the BMPs which will be generated
  	* and referred to in the list file which will be generated, the array will
  	* hold pairs of BMPs e.g. L0i.bmp and L0m.bmp next to them
  	*/
	private String[] getBMPNamesToGenerate() {
		Vector v= ((CIncludeInMBMTableModel)includeTable.getModel()).getSelectedGridNames();
		//now copy everything into the string array list that is being maintained by the frontend
		String[] names=new String[v.size()*2];
		for(int i=0,k=0;i<v.size();i++,k=k+2) {
			names[k] =(String)v.elementAt(i)+"i.bmp";
			names[k+1] =(String)v.elementAt(i)+"m.bmp";
		}	
		return names;
	}
	void actionFileClearAll_actionPerformed(ActionEvent e) {
		//get confirmation
		int result = reportError.confirmDialog(iResourceBundle.getString("ClearCurrentGrid_Error"));              
		// confirmDialog returns 1 for clear and 2 for cancel. Any other value is ignored.
		if(result==2) { //then cancel was selected, just return from the function,do nothing
			return;
		}
		else if(result==1) { //then clear grid was selected
			int selected = jTabbedPane1.getSelectedIndex(); //get the current panel displayed
			JPanel thePanel = (JPanel)panels.elementAt(selected);
			Vector grids = im.getGrids();
			String panelName = thePanel.getName();
			for(int i=0;i<grids.size();i++) {
				CDrawGrid cGrid = (CIconGrid)grids.elementAt(i);
				// The same five-character suffix is cut off, e.g. "L0i.bmp" becomes "L0". Every
				// grid matching the current tab is cleared, not just the first one.
				if((panelName).equals(cGrid.getName().substring(0,cGrid.getName().length()-5) )) {
					im.clearGrid(cGrid.getName());
				}
				jTabbedPane1.revalidate();
				jTabbedPane1.repaint();            
			}   
		}
		else { //any other result
			//do nothing
			return;
		}
	}
	void actionFileRestore_actionPerformed(ActionEvent e) {
		//restore the grid shown on the selected tab
		int selected = jTabbedPane1.getSelectedIndex(); //get the current panel displayed
		JPanel thePanel = (JPanel)panels.elementAt(selected);    
		Vector grids = im.getGrids();
		String panelName = thePanel.getName();
		for(int i=0;i<grids.size();i++) {
			CDrawGrid cGrid = (CIconGrid)grids.elementAt(i);
			// The panel is matched by cutting the five-character suffix off the grid name. Only
			// the first matching grid is restored, because of the break below, and only if it was
			// saved once before.
			if((panelName).equals(cGrid.getName().substring(0,cGrid.getName().length()-5))) {
				if(checkSaved(cGrid.getName())) { //then has been saved once before
					im.restoreGrid(cGrid.getName());
					jTabbedPane1.revalidate();
					jTabbedPane1.repaint();
				}
				else { //then this grid itself has not been saved once before
					//so just display error message
					reportError.errorDialog(iResourceBundle.getString("UnableToRestoreIcon_Error"));
				}
				break;
			}
		}
	}
  	/**
  	* Checks if this grid has been saved previously to the mbm and list file
  	* @param the name of the grid
  	* @return iscurrentGridSaved
  	*/
	private boolean checkSaved(String gridName) { 
		return im.isGridSaved(gridName);
	}
  	/**
  	* Checks if this grid has changed since last operation
  	* @param the name of the grid
  	* @return true if this grid has changed since last operation
  	*/
	private boolean checkIfGridChanged(String gridName) {
		return im.isGridChanged(gridName);
	}
	void actionFileGenerate_actionPerformed(ActionEvent e) {
		// Generate and Save run the same code.
		menuFileSave_actionPerformed(e);
	}
  	/**
  	* Overriding class calls the confirm exit method
  	*/
	public void fileExit_actionPerformed(ActionEvent e) {
		//do all the checks
		fileExitButton_actionPerformed(e);
	}
  	/**
  	* Checks if any of the grids have been changed since an operation was done
  	* @return 1 if user wishes to save his work, 2 if he does not want and 3 if he wants to cancel
  	*/
  	public int checkGridsSaved() {
        Vector cGrids = im.getGrids();
        for(int i=0;i<cGrids.size();i++) {
            CIconGrid cGrid = (CIconGrid)cGrids.elementAt(i);
			// A changed table selection makes the first grid trigger the question. With no grids
			// at all, the loop body never runs and the method returns 2.
			if(checkIfGridChanged(cGrid.getName()) || iIncludeTableSelectionChanged) {
				//throw a dialog indicating that this MBM has not been saved and then proceed there.
				int iOption = reportError.confirmationDialog(iResourceBundle.getString("SaveChangesBeforeSaving_Error")); //1 for yes, 2 for no, 3 for cancel                 					
				if(iOption == 1) { //then yes
					// Saving with nothing selected is refused, and returning 3 makes callers abort
					// as if the user had cancelled.
					if(inc.getSelectedNo()==0) { //then nothing selected for inclusion in the MBM files
						JOptionPane.showMessageDialog(this,iResourceBundle.getString("SelectIconsBeforeSaving_Error"),iResourceBundle.getString("ErrorSavingFile_Error"), JOptionPane.ERROR_MESSAGE);
						//abort
						return 3;					
					}
					menuFileSave_actionPerformed(null);
					//an empty fileName means the save was cancelled or failed
					if(fileName.equals("")) {
						return 3;
					}
					return 1;
				}
				else if(iOption == 2) { //then no 
					//carry on without saving
					return 2;
				}
				else if(iOption == 3) { //then cancel - 
					//do nothing
					return 3; //return from function
				}
			}
		}//end of for loop
		//if you have managed to come here than you have not required to cancel and nothing has changed
		return 2;
	}
  	/**
  	* Checks to see if any changes have been made prior to exiting the application
  	* In stand alone mode the application will shut down
  	* while in non-standalone it will merely disappear
  	*/
	public void fileExitButton_actionPerformed(ActionEvent e) {
		Vector cGrids = im.getGrids();
		for(int i=0;i<cGrids.size();i++) {
			CIconGrid cGrid = (CIconGrid)cGrids.elementAt(i);
			if(checkIfGridChanged(cGrid.getName()) || iIncludeTableSelectionChanged) {
				//throw a dialog indicating that this MBM has not been saved and then proceed there.
				int iOption = reportError.confirmationDialog(iResourceBundle.getString("SaveChangesBeforeExiting_Error")); //1 for yes, 2 for no, 3 for cancel                 
				if(iOption == 1) { //then yes
					//save the mbm file
					menuBar1.setEnabled(false);
					statusBar.setText(KSavingString);
					if(getBMPNamesToGenerate().length==0) { //then none selected
						reportError.errorDialog(iResourceBundle.getString("SelectIconsBeforeSaving_Error"));
						return;
					}	
					if(!getSaveFileName().equals("")) {
						// getSaveFileName has just set fileName, so getFileName returns the chosen
						// file.
						if(im.generateMBM(getBMPNamesToGenerate(),this.getFileName())!=0) {
							//generation failed, so the fileName is not valid
							fileName="";
							menuBar1.setEnabled(true);
							statusBar.setText(KReadyString);
							return;
						}
						setFrameTitle();
						//notify users
						if(!iStandAlone) {
							// When embedded, the frame only hides, and listeners receive the saved
							// file name. Standalone, the process exits.
							notifyListeners(fileName);
							this.setVisible(false);
							return;
						}
						System.exit(0);
					}
					else {
						//user aborted
						menuBar1.setEnabled(true);
						statusBar.setText(KReadyString);						
					}    
				}
				if(iOption==2) { //then no 
					//exit the app without saving
					if(!iStandAlone) {
						notifyListeners(fileName);
						this.setVisible(false);					
						return;
					}
					System.exit(0);				
				}
				if(iOption == 3 || iOption == 1) { //then cancel, or the save was aborted
					//do nothing
					return; //return from function
				}
			}
		}
		//if you have managed to come here than you have not required to cancel and nothing has changed
		if(iStandAlone) {
			// No changes and no table edits, so the frame closes without asking.
			System.exit(0);
		}
		else {
			this.setVisible(false);
			notifyListeners(fileName);
		}
	}
	public void loadImage(String name) throws InterruptedException{
		int selected = jTabbedPane1.getSelectedIndex(); //get the current panel displayed
		JPanel thePanel = (JPanel)panels.elementAt(selected);
		// The image goes into the tab's image grid, which is named panel name + "i.bmp". For
		// example, tab "L0" loads into grid "L0i.bmp".
		im.loadImage(thePanel.getName()+"i.bmp",name);
		thePanel.revalidate();
		thePanel.repaint();
	}
	void menuFileLoad_actionPerformed(ActionEvent e) {
		if(checkGridsSaved()==3) {
			return; //abort
		}
		// getLoadFileName overwrites fileName when the user approves a file. Every path that does
		// not adopt a new file puts this value back.
		String tempFileName = fileName;
		statusBar.setText(KLoadingString);
    	menuBar1.setEnabled(false);
		if(!getLoadFileName().equals("")) { //then load the file
			//if it is a readable bitmap - just load it into the current pane as an image and not disturb the file already loaded
			if((getFileName().toUpperCase().endsWith(".BMP") || getFileName().toUpperCase().endsWith(".JPG")) && new File(getFileName()).canRead()) {
				//try to load it
				try
				{					
					loadImage(getFileName());
					this.fileName = tempFileName;
					setUpGUIAfterSave();
					statusBar.setText(KReadyString);
				}
				catch(InterruptedException imo) {
					Object[] messageArguments = {getFileName()};
					reportError.errorDialog(i18nHelper_Methods.getFormattedString(iResourceBundle.getString("UnableToLoadFile_Error"), messageArguments));
					//restore file
					this.fileName = tempFileName;
					statusBar.setText(KReadyString);
				}
				menuBar1.setEnabled(true);
				return;
			}
			//make sure of the extensions
			String theLstFileName = checkExtension(getFileName(),".mbm");
			File f = new File(theLstFileName);
			//try to check if this exists or not
			if(!f.canRead()) { //then try to open the .lst extension if that  mbm file does not exist
				 theLstFileName = checkExtension(getFileName(),".lst");
				 f= new File(theLstFileName);
				}
			if(!f.canRead()) { //then report the error and keep the old file
				// This message shows the name exactly as picked, because fileName is only restored
				// after it.
				Object [] args = { fileName };
				reportError.errorDialog(i18nHelper_Methods.getFormattedString(iResourceBundle.getString("UnableToLocateFile_Error"),args));               
				fileName = tempFileName;
				statusBar.setText(KReadyString);
				return;
			}
			else {
				//just for reference sake as fileName will normally be used in other dialogs
				fileName = f.toString();
			}
			//create a new icon manager and add the new listener
			try {
				// The new manager is built separately and assigned to im only when it has grids.
				// If loading fails or yields nothing, the current work stays untouched. It
				// inherits the current colour and draw mode so that switching files does not reset
				// the tools.
				CIconManager tim=new CIconManager(this.iDFRDObject,getFileName());
				addIconManagerListener(tim);   
				if(tim.getGrids().size()<=0) {
					//restore file name  and do nothing
					fileName=tempFileName;     
					statusBar.setText(KReadyString);
					return;
				}
				else {
					// The wait cursor is reset to the default after the tabs are rebuilt below.
					this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
					Toolkit.getDefaultToolkit().sync();
					tim.setCurrentColor(im.getCurrentColor());
					tim.setMode(iDrawMode);
					im=tim;
				}            
			}
			catch(CMBMNotSuitableException dme)	{
				//throw a dialog to allow user to cancel this load dialog
				//create a new icon manager
				CIconManager tim=new CIconManager(this.iDFRDObject);
				addIconManagerListener(tim);
				tim.setMode(iDrawMode);
				tim.setCurrentColor(im.getCurrentColor());
				try
				{
					Object[] args = { getFileName() , iDFRDObject.getDFRDName() };
					String denyLoadMessage = i18nHelper_Methods.getFormattedString(iResourceBundle.getString("MBMNotSuitable_Error"), args);
					//display message and seek confirmation
					int dialogResult = JOptionPane.showConfirmDialog(this, denyLoadMessage + "\n" +iResourceBundle.getString("ContinueToLoad_Message"), iResourceBundle.getString("MBMNotSuitable_DialogTitle"), JOptionPane.YES_NO_OPTION);
					if(dialogResult==JOptionPane.YES_OPTION) //user is ok with continuing
					{
						//let user pick the grids
						CLoadMBMDialog dlg = new CLoadMBMDialog(this,iResourceBundle.getString("LoadMBMDialog_Title")+" - "+dme.getMBMFileName(),true,dme.getMBMFileName(),dme.getNoOfBMPs(),tim,iDFRDObject,AIFHelpBroker);
						//centre dialog on screen
						centreDialog(dlg);
						dlg.setVisible(true);
						//now check what has been selected in the dialog
						if(!dlg.getOKSelected()) {
							//don't load
							//set the filename to oldname since
							//it may have been overwritten
							statusBar.setText(KReadyString);
							fileName = tempFileName;
							return;
						}
						else //load
						{	
							//use the grids the user has selected for loading
							im=tim;
						}
                        setUpTabbedPane();
						jTabbedPane1.revalidate();
						jTabbedPane1.repaint();
						//set the title to the loaded file name
						setFrameTitle();
						//save this state as it basically has been saved now
						setUpGUIAfterSave();
						statusBar.setText(KReadyString);
					}
					else { //not continuing to load
						fileName = tempFileName;
						menuBar1.setEnabled(true);
						statusBar.setText(KReadyString);
					}
				}	
				//any failure while loading the file
				catch(Exception ex)	{
					//just display message saying cannot load the file
					Object[] args = { fileName };
					reportError.errorDialog(i18nHelper_Methods.getFormattedString(iResourceBundle.getString("UnableToLoadFile_Error"),args));               
					fileName = tempFileName;
					statusBar.setText(KReadyString);                    	
				}
				return;
            }
			setUpTabbedPane();
			jTabbedPane1.revalidate();
			jTabbedPane1.repaint();
			//set the title to the loaded file name
			setFrameTitle();
			//save this state as it basically has been saved now
			setUpGUIAfterSave();
			setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			//undo relevant disabling
			menuBar1.setEnabled(true);
			statusBar.setText(KReadyString);
			this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
		else {
			//chooser cancelled
			menuBar1.setEnabled(true);
			statusBar.setText(KReadyString);
		}
	}
	void loadButton_actionPerformed(ActionEvent e) {
		menuFileLoad_actionPerformed(e);
	}
	void generateButton_actionPerformed(ActionEvent e) {
		// The Generate button does the same as Save.
		menuFileSave_actionPerformed(e);
	}
	void restoreButton_actionPerformed(ActionEvent e) {
		actionFileRestore_actionPerformed(e);
	}
	void saveButton_actionPerformed(ActionEvent e) {
		menuFileSave_actionPerformed(e);
	}
	void clearButton_actionPerformed(ActionEvent e) {
		actionFileClearAll_actionPerformed(e);
	}
	void menuFileSaveAs_actionPerformed(ActionEvent e) {
		if(getBMPNamesToGenerate().length==0) { //then none selected
				reportError.errorDialog(iResourceBundle.getString("SelectIconsBeforeSaving_Error"));                
		}
		else {
			menuBar1.setEnabled(false);
			statusBar.setText(KSavingString);
			JFileChooser chooser = new JFileChooser();
			//make it save only lst and mbm files of the appropriate filenames
			chooser.addChoosableFileFilter(new CFileChooserFilter(new String[] { "lst" }, KFileChooser_ControlFileFilterString));
			chooser.addChoosableFileFilter(new CFileChooserFilter(new String[] { "mbm" }, KFileChooser_MBMFileFilterString));	
			chooser.setMultiSelectionEnabled(false);
			chooser.setCurrentDirectory(new File("."));
			chooser.setDialogTitle(KFileChooser_SaveAsTitle);
			chooser.setApproveButtonText(KFileChooser_SaveApproveButtonText);
			int chosen = chooser.showDialog(this, null);		
			if (chosen == JFileChooser.APPROVE_OPTION) {
				//build the path from the parent directory and the file name
				String theFile = chooser.getSelectedFile().getPath();
				fileName = new File(theFile).toString();
				//check if extension typed in is correct or not
				fileName = checkExtensionEntered(fileName,chooser.getFileFilter().getDescription());
			}
			else { //chooser cancelled, keep the current file untouched
				menuBar1.setEnabled(true);
				statusBar.setText(KReadyString);
				return;
			}
			if(!getFileName().equals("")) { //then save this
				// fileName is non-empty here, so getSaveFileName returns it without opening a
				// second chooser.
				if(im.generateMBM(getBMPNamesToGenerate(),getSaveFileName())==0) {
					//notify users
					setFrameTitle();
					menuBar1.setEnabled(true);
                    statusBar.setText(KReadyString);
					//so that Restore is enabled
					setUpGUIAfterSave();
				}
				else { //generation failed so reset the filename
					menuBar1.setEnabled(true);
					statusBar.setText(KReadyString);
					fileName="";
				}
				
			}
		}
	}
	void loadButton_mouseEntered(MouseEvent e) {
		// Toolbar buttons are drawn flat, and their border is shown on hover only while they are
		// enabled.
		if(loadButton.isEnabled()) {
			loadButton.setBorderPainted(true);
		}
	}
	void loadButton_mouseExited(MouseEvent e) {
		loadButton.setBorderPainted(false);
	}
	void generateButton_mouseExited(MouseEvent e) {
		generateButton.setBorderPainted(false);
	}
	void clearButton_mouseExited(MouseEvent e) {
		clearButton.setBorderPainted(false);
	}
	void clearButton_mouseEntered(MouseEvent e) {
		if(clearButton.isEnabled()) {
			clearButton.setBorderPainted(true);
		}
	}
	void saveButton_mouseExited(MouseEvent e) {
		saveButton.setBorderPainted(false);
	}
	void saveButton_mouseEntered(MouseEvent e) {
		if(saveButton.isEnabled()) {
			saveButton.setBorderPainted(true);
		}
	}
	void restoreButton_mouseEntered(MouseEvent e) {
		if(restoreButton.isEnabled()) {
			restoreButton.setBorderPainted(true);
		}
	}
	void restoreButton_mouseExited(MouseEvent e) {
		restoreButton.setBorderPainted(false);
	}
	void generateButton_mouseEntered(MouseEvent e) {
		if(generateButton.isEnabled()) {
			generateButton.setBorderPainted(true);
		}
	}
  	/**
  	* Disables restoring while there is nothing saved to restore from
  	*/
	private void setupGUI() {
		// Restore is disabled and hidden until something has been saved or loaded, and the
		// table-change flag is reset.
		iIncludeTableSelectionChanged=false;
		actionFileRestore.setEnabled(false);
		actionFile.revalidate();
		actionFile.repaint();
		restoreButton.setVisible(false);
		toolBar.revalidate();
		toolBar.repaint();	
	}
  	/**
  	* Enables restoring once the work has been saved or loaded
  	*/
	private void setUpGUIAfterSave() {
		// After a save or load, Restore becomes available and table edits no longer count as
		// unsaved.
		iIncludeTableSelectionChanged=false;
		actionFileRestore.setEnabled(true);
		actionFile.revalidate();
		actionFile.repaint();		
		restoreButton.setVisible(true);
		toolBar.revalidate();
		toolBar.repaint();
	}
	void menuFile_menuSelected(MenuEvent e) {
		statusBar.setText(KFileMenu_StatusBarMessage);		
	}
	void menuFile_menuDeselected(MenuEvent e) {
		statusBar.setText(KReadyString);		
	}
	void actionFile_menuSelected(MenuEvent e) {
		statusBar.setText(KActionMenu_StatusBarMessage);		
	}
	void menuHelp_menuSelected(MenuEvent e) {
		statusBar.setText(KHelpMenu_StatusBarMessage);		
	}
	void actionFile_menuDeselected(MenuEvent e) {
		statusBar.setText(KReadyString);		
	}
	void menuHelp_menuDeselected(MenuEvent e) {
		statusBar.setText(KReadyString);		
	}
	void menuFileSave_mouseEntered(MouseEvent e) {
		statusBar.setText(KFileMenuSave_StatusBarMessage);		
	}
	void menuFileSave_mouseExited(MouseEvent e) {
		statusBar.setText(KReadyString);		
	}
	void menuFileSaveAs_mouseEntered(MouseEvent e) {
		statusBar.setText(KFileMenuSaveAs_StatusBarMessage);		
	}
	void menuFileSaveAs_mouseExited(MouseEvent e) {
		statusBar.setText(KReadyString);		
	}
	void menuFileLoad_mouseEntered(MouseEvent e) {
		statusBar.setText(KFileMenuLoad_StatusBarMessage);		
	}
	void menuFileLoad_mouseExited(MouseEvent e) {
		statusBar.setText(KReadyString);		
	}
	void menuFileExit_mouseEntered(MouseEvent e) {
		statusBar.setText(KFileMenuExit_StatusBarMessage);		
	}
	void menuFileExit_mouseExited(MouseEvent e) {
		statusBar.setText(KReadyString);		
	}
	void actionFileClearAll_mouseEntered(MouseEvent e) {
		statusBar.setText(KActionMenuClearAll_StatusBarMessage);		
	}
	void actionFileClearAll_mouseExited(MouseEvent e) {
		statusBar.setText(KReadyString);		
	}
	void actionFileRestore_mouseEntered(MouseEvent e) {
		statusBar.setText(KActionMenuRestore_StatusBarMessage);		
	}
	void actionFileRestore_mouseExited(MouseEvent e) {
		statusBar.setText(KReadyString);		
	}
	void actionFileGenerate_mouseEntered(MouseEvent e) {
		statusBar.setText(KActionMenuGenerate_StatusBarMessage);		
	}
	void actionFileGenerate_mouseExited(MouseEvent e) {
		statusBar.setText(KReadyString);		
	}
	void menuHelpAbout_mouseEntered(MouseEvent e) {
		statusBar.setText(KHelpMenuAbout_StatusBarMessage);		
	}
	void menuHelpAbout_mouseExited(MouseEvent e) {
		statusBar.setText(KReadyString);		
	}
	void menuHelpHelp_mouseEntered(MouseEvent e) {
		statusBar.setText(KHelpMenuHelp_StatusBarMessage);		
	}
	void menuHelpHelp_mouseExited(MouseEvent e) {
		statusBar.setText(KReadyString);		
	}
	void includePanel_mouseEntered(MouseEvent e) {
		statusBar.setText(KIncludeInMBMTable_StatusBarMessage);		
	}
	void includePanel_mouseExited(MouseEvent e) {
		statusBar.setText(KReadyString);		
	}
	void menuFileNew_mouseEntered(MouseEvent e) {
		statusBar.setText(KFileMenuNew_StatusBarMessage);		
	}
	void menuFileNew_mouseExited(MouseEvent e) {
		statusBar.setText(KReadyString);		
	}
  	/**
  	* Updates this select all,deselect all table
  	*/
	void includeTable_propertyChange(PropertyChangeEvent e) { //update the Select All check box
		int selectedRow=includeTable.getSelectedRow();
		CIncludeInMBMTableModel inc = (CIncludeInMBMTableModel)this.includeTable.getModel();
		// Row 0 of the model is the "select all" row and column 1 holds its check box. Toggling
		// row 0 sets every row. Toggling another row updates row 0 to match whether all rows are
		// set. The handler runs on every property change of the table, so it reads the current
		// state rather than the event.
		if(selectedRow==0 && inc.data[0][1].equals(new Boolean(true))) { //then select all is selected
			inc.setAllTrue();	
		}
		else if(selectedRow==0 && inc.data[0][1].equals(new Boolean(false))) { //select all is false...
				inc.setAllFalse();
			}
		//now since it has switched to false - switch the select all line to false
		else if(selectedRow>0 && inc.checkForFalse()) //then switch select all to false
		{
			inc.setSelectAllFalse();
		}
		else if(selectedRow>0 && inc.checkForTrue()) //then switch select all to true
		{
			inc.setSelectAllTrue();
		}
	}
	/**
 	* Adds each icon grid and its mask to the tab panel of the same name,
 	* then marks the loaded bitmaps as included in the table
 	*/
 	private void displayIconGrids() {
 		Vector v = im.getGrids();
 		for(int i=0;i<panels.size();i++) {
 			JPanel thisPanel = (JPanel)panels.elementAt(i);
 			for(int k=0;k<v.size();k++) {
 				CIconGrid cNow = (CIconGrid)v.elementAt(k);
 				String gridName = cNow.getName();
 				// Grid names are an icon name plus a five-character suffix, so the suffix is cut
 				// off before comparing with the panel name. For example, "L0i.bmp" becomes "L0"
 				// and goes on tab "L0". Both the grid and its mask go on that panel, and the
 				// panel's default GridLayout puts them side by side in one row. A grid name
 				// shorter than five characters makes substring throw.
 				if(thisPanel.getName().equals(gridName.substring(0,gridName.length()-5))) {
 					thisPanel.add(cNow);
					thisPanel.add(cNow.getMask());
 				}
 			}
 		}
 		jTabbedPane1.revalidate();
 		jTabbedPane1.repaint();
 		//now reset the selected flags on the table
 		((CIncludeInMBMTableModel)includeTable.getModel()).setEntriesToTrue(im.getBMPNames());
 		((CIncludeInMBMTableModel)includeTable.getModel()).fireTableDataChanged();
 	}
 	/**
 	* Sets up the tabbed pane that this application uses, one tab per icon
 	*/
 	private void setUpTabbedPane() {
 		String [] iconNames=iDFRDObject.getIconNames();
 		// Tabs are rebuilt from the icon names each time a manager is replaced.
 		jTabbedPane1.removeAll();
 		panels.removeAllElements();
 		for(int i=0;i<iconNames.length;i++) {
 			JPanel thisPanel = new JPanel();
 			thisPanel.setLayout(new GridLayout());
 			thisPanel.setName(iconNames[i]);
 			panels.add(thisPanel);
 			jTabbedPane1.add(thisPanel,iconNames[i]);	
 			jTabbedPane1.revalidate();
 			jTabbedPane1.repaint();
 		}
 		displayIconGrids();
 	}
 	void selectColorButton_actionPerformed(ActionEvent e) {
 		// Modes are 0 for draw, 1 for the eyedropper and 2 for mask. iDrawMode keeps a copy so
 		// that managers created by New or Load get the same mode.
 		im.setMode(CIconGrid.KSELECT_COLOUR_MODE);
 		iDrawMode=CIconGrid.KSELECT_COLOUR_MODE;
 	}
 	void maskButton_actionPerformed(ActionEvent e) {
 		im.setMode(CIconGrid.KGENERATE_MASK_MODE);
 		iDrawMode=CIconGrid.KGENERATE_MASK_MODE;
 	}
  	/**
  	* Adds a closing Listener, completes the MAIFIconDesignerClosingListener interface
  	*/
 	public void addCloseListener(MAIFIconDesignerClosingListener listener) {
 		closeListeners.add(listener);
 	}
 	/**
 	* Notifies listeners if they exist that the close button is clicked
 	*/
 	private void notifyListeners(String savedFileName) {
 		// Listeners are called in the order they were added, with the current file name, which may
 		// be "". After that, the help broker is switched back to the builder's title and topic,
 		// which this frame took over in its constructor.
 		for(int i=0;i<closeListeners.size();i++) {
 			((MAIFIconDesignerClosingListener)closeListeners.elementAt(i)).closeClicked(savedFileName);
 		}
 		// This restores the builder's help title and topic only when a broker was supplied.
 		if(AIFHelpBroker!=null) {
 			AIFHelpBroker.setIconTitle(iResourceBundle.getString("AIFBuilder_BrowserTitle"));
 			((DefaultHelpBroker)AIFHelpBroker).enableHelpKey(getRootPane(), "AIFBuilderIntro", null);
 		}
 	}
 	void this_windowClosing(WindowEvent e) {
 		notifyListeners(fileName);
 	}
 	void newButton_mouseEntered(MouseEvent e) {
 		if(newButton.isEnabled()) {
 			newButton.setBorderPainted(true);
 		}
 	}
 	void newButton_mouseExited(MouseEvent e) {
 		newButton.setBorderPainted(false);
 	}
 	void newButton_actionPerformed(ActionEvent e) {
 		//set to a new panel and remove the previous panel
 		if(checkGridsSaved()!=3) {
 			//ok to create a new icon manager
 			//remember the colour
 			Color savedColor=im.getCurrentColor();
 			// The colour and draw mode are carried over to the new manager. The empty fileName
 			// makes the next save ask for a name.
 			im= new CIconManager(iDFRDObject);
 			addIconManagerListener(im);
 			im.setMode(iDrawMode);
 			im.setCurrentColor(savedColor);
 			inc.setAllTrue();
 			fileName = "";
 			setFrameTitle();
 			setUpTabbedPane();
 			//enable and disable certain menus
 			setupGUI();
 			repaint();
 		}
 	}
 	void menuFileNew_actionPerformed(ActionEvent e) {
 		newButton_actionPerformed(e);
 	}
 	void menuHelpHelp_actionPerformed(ActionEvent e) {	
 		if(AIFHelpBroker!=null) {
 			((DefaultHelpBroker)AIFHelpBroker).setActivationWindow(this);
 			((DefaultHelpBroker)AIFHelpBroker).setCurrentID("AboutAifIconDesigner");
 			AIFHelpBroker.setDisplayed(true);
 		}
 	}
 	void includeTable_mousePressed(MouseEvent e) {
 		// Any mouse press on the table counts as a change, even when no box ends up toggled. Exit,
 		// Load and New then ask to save.
 		iIncludeTableSelectionChanged=true;
 	}

	void drawButton_actionPerformed(ActionEvent e) {
		im.setMode(CIconGrid.KDRAW_MODE);
 		iDrawMode=CIconGrid.KDRAW_MODE;
	}
	void addIconManagerListener(CIconManager manager) {
		// This listener reads the im field when the event fires, not the manager it was registered
		// on. So a manager built in the background, like tim in menuFileLoad, works correctly once
		// it has been assigned to im. It is also registered on managers that are later thrown
		// away, such as the first one in the constructor when the file yields no grids.
		manager.addColorSelectedListener(new MColorSelectedListener() {
			public void colorSelectedChanged(Color c) {
				int selected = jTabbedPane1.getSelectedIndex(); //get the current panel displayed
				JPanel thePanel = (JPanel)panels.elementAt(selected);
				Vector grids = im.getGrids();
				String panelName = thePanel.getName();
				for(int i=0;i<grids.size();i++) {
					CDrawGrid cGrid = (CIconGrid)grids.elementAt(i);
					// The grid for the current tab is found by cutting off the five-character
					// suffix, as in displayIconGrids. The colour the grid reports becomes the
					// manager's current colour and the swatch colour. The colour chooser itself is
					// not updated.
					if((panelName).equals(cGrid.getName().substring(0,cGrid.getName().length()-5) )) {
						Color setColor = im.getCurrentColor(cGrid.getName());
						im.setCurrentColor(setColor);
						jPanel3.setBackground(setColor);
						jPanel3.revalidate();
						jPanel3.repaint();
						jPanel3.updateUI();	
					}
				}    
			}
		});
	}
	/**Checks that all the information being read is there or else abort*/
	private void checkDFRDDetails(CDFRDObject iDFRDObject) throws Exception {
		String [][] details = iDFRDObject.getIconDetails();
		for(int i=0;i<details.length;i++) {
			String [] detail = details[i];
			// Columns 1 and 2 of each detail row are parsed as width and height. A non-numeric
			// value throws NumberFormatException out of this method. Zero or a negative number is
			// reported and aborts the launch.
			int x=Integer.parseInt(detail[1]);
			int y=Integer.parseInt(detail[2]);
			if(x<=0 || y<=0 ) {
				Object[] args = { iDFRDObject.getDFRDName() };
				String denyLoadMessage = i18nHelper_Methods.getFormattedString(iResourceBundle.getString("InvalidIconSize_Error"), args);
				JOptionPane.showMessageDialog(this, denyLoadMessage, iResourceBundle.getString("ErrorLaunchingApp_Error"), JOptionPane.ERROR_MESSAGE);
				throw new Exception(denyLoadMessage); 
			}
		}
	}
  	/**
  	* centres the dialog on the screen
  	* @param the dialog which is to be centred
  	*/
	public static void centreDialog(JDialog dlg) {
		dlg.validate();
		// The dialog is centred on the screen, and any dimension larger than the screen is treated
		// as the screen size. For example, on 1024x768 a 400x300 dialog goes to (312,234), and a
		// 1200-wide dialog gets x = 0.
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension dlgSize = dlg.getSize();
		if (dlgSize.height > screenSize.height)
			dlgSize.height = screenSize.height;
		if (dlgSize.width > screenSize.width)
			dlgSize.width = screenSize.width;
		dlg.setLocation((screenSize.width - dlgSize.width) / 2, (screenSize.height - dlgSize.height) / 2);
	}
}
