/*
 * Runs the main window of a context-sensitive help compiler, where a user creates, opens, saves
 * and closes a help project, manages its topic files and graphics files in two tables, edits
 * project properties, and builds or views the compiled help. Project data lives in a CEngine:
 * populateGUI copies it into the form fields, and StoreGUI writes the fields back before every
 * save, build and preview. Object listeners registered on the engine's project push each new file
 * list into the table drivers, so the tables follow the project. Loading, saving, building and
 * preview zooming are handed to workers or threads, while showEnable and showFileState keep menus,
 * toolbar and tabs consistent with whether a project is loaded and whether the window is busy. The
 * constructor needs the "jarfile" system property, from which it finds both the help set and the
 * configuration file.
 */
package com.galrara.sdk.cshlpcmp;

import com.galrara.sdk.component.pathbrowser.CPathBrowser;
import com.galrara.sdk.util.javahelp.CCustomDefaultHelpBroker;
import com.galrara.sdk.util.swingworker.SwingWorker;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DateFormat;
import java.util.Date;
import java.util.EventObject;
import java.util.GregorianCalendar;

import javax.help.HelpSet;
import javax.help.HelpSetException;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.DefaultListSelectionModel;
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
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Field initialisers run before the constructor body, so jbInit only configures and arranges
 * components that already exist. It never creates them.
 */
public class CGUIFrontEnd extends JFrame
{
	JMenuBar iMenu = new JMenuBar();
	JMenu menuFile = new JMenu();
	JMenuItem menuFileExit = new JMenuItem();
	JMenu menuHelp = new JMenu();
	JMenuItem menuHelpAbout = new JMenuItem();
	BorderLayout borderLayout1 = new BorderLayout();
	JTabbedPane TabPane = new JTabbedPane();
	JButton Open = new JButton();
	JButton Save = new JButton();
	JScrollPane RtfScrollPane = new JScrollPane();
	JPanel RtfPane = new JPanel();
	BorderLayout borderLayout2 = new BorderLayout();
	JButton View = new JButton();
	JButton Build = new JButton();
	JPanel RtfButtonsRight = new JPanel();
	JButton RtfPreview = new JButton();
	JButton iAddRtf = new JButton();
	JButton iEditRtf = new JButton();
	JButton iNewRtf = new JButton();
	JPanel ProjectPane = new JPanel();
	JLabel UidLabel = new JLabel();
	JTextField iUID = new JTextField();
	JLabel OutputLabel = new JLabel();
	JButton iRemoveGfx = new JButton();
	JButton iAddGfx = new JButton();
	JPanel GfxButtonsRight = new JPanel();
	JPanel GraphicsPane = new JPanel();
	JScrollPane GfxScrollPane = new JScrollPane();
	JLabel CustomisationLabel = new JLabel();
	JTextField iCustFile = new JTextField();
	JButton iBrowseCust = new JButton();
	JMenu menuAction = new JMenu();
	JMenuItem menuFileSave = new JMenuItem();
	JMenuItem menuFileLoad = new JMenuItem();
	JMenuItem menuFileNew = new JMenuItem();
	JMenuItem menuFileSaveAs = new JMenuItem();
	JMenuItem menuHelpHelp = new JMenuItem();
	JMenuItem menuActionBuild = new JMenuItem();
	JMenuItem menuActionView = new JMenuItem();
	JButton iRemoveRtf = new JButton();
	JMenu menuAdvance = new JMenu();
	JMenuItem menuAdvanceEditCust = new JMenuItem();
	JToolBar iToolBar = new JToolBar();
	JButton Close = new JButton();
	JButton New = new JButton();
	/**
	 * Built in jbInit as an etched outline around a 2 by 10 pixel empty margin, and used only for
	 * the toolbar.
	 */
	Border border1;
	JButton iBrowseOutput = new JButton();
	JTextField iOutputDir = new JTextField();
	JLabel GfxPreview = new JLabel();
	JLabel GfxPreviewLabel = new JLabel();
	BorderLayout borderLayout3 = new BorderLayout();
	JScrollPane GfxPreviewScrollPane = new JScrollPane();
	JMenuItem menuFileClose = new JMenuItem();
	FlowLayout flowLayout3 = new FlowLayout();
	JButton refresh = new JButton();
	/**
	 * The strut fields are created in jbInit. The horizontal ones separate toolbar groups, and
	 * each vertical one either pads the top of the RTF pane or soaks up spare height in a GridBag
	 * column.
	 */
	Component component1;
	Component component1a;
	JMenuItem menuFileRefresh = new JMenuItem();
	JLabel Statusbar = new JLabel();
	Component component5;
	GridBagLayout gridBagLayout1 = new GridBagLayout();
	GridBagLayout gridBagLayout2 = new GridBagLayout();
	GridBagLayout gridBagLayout3 = new GridBagLayout();
	Component component4;
	Component component2;
	JLabel OutputModifiedLabel = new JLabel();
	JTextField iOutputModified = new JTextField();
	JLabel UidNote = new JLabel();
	JPanel iGfxDirPanel = new JPanel();
	GridBagLayout gridBagLayout4 = new GridBagLayout();
	JTextField iGraphicsDir = new JTextField();
	JButton iBrowseGraphics = new JButton();
	JLabel GraphicsLabel = new JLabel();
	JButton iLink = new JButton();
	JMenuItem menuAdvanceHeaders = new JMenuItem();
	JMenuItem menuFilePreferences = new JMenuItem();
	JToggleButton iZoomButton = new JToggleButton();
	TitledBorder titledBorder1;

	private static final String KHelpLocation = "!/com/galrara/sdk/cshlpcmp/help/JavaHelp.hs";

	/**
	 * Raised and lowered bevels that iZoomButton_actionPerformed swaps, so the zoom toggle looks
	 * pressed while it is selected.
	 */
	Border iOuty = BorderFactory.createRaisedBevelBorder();
	Border iInny = BorderFactory.createLoweredBevelBorder();

	/**
	 * The last decoded graphic handed back by the preview callback. drawGfxPreview shows "No
	 * preview" whenever it is null.
	 */
	BufferedImage iGfxPreviewImage = null;
/**
 * Holds the loaded state from the previous menuToolbarState call, which adds or removes menus only
 * on a change. Because it starts true, the showFileState(false) at the end of jbInit removes the
 * Action and Advanced menus at startup.
 */
private boolean iLoaded = true;
  /**
   * showEnable compares its argument with this value and walks the component tree only when the
   * state actually changes. Starting true means the first showEnable(true) does no enabling work.
   */
  private boolean iEnabled = true;
  /**
   * The base status bar text. showStatus displays it whenever no top-level menu tip is active, and
   * operations such as load, save and new overwrite it.
   */
  String iState = new String("Create a new project, or open an existing one to begin...Press F1 for Help");
  /**
   * Set by menuTopTip while a top-level menu is open and cleared by menuTipCancel. While it is
   * non-null, it takes priority over iState in showStatus.
   */
  private String iMenuTip = null;
	/**
	 * The headers settings live here between the headers window closing and StoreGUI copying them
	 * into the project. populateGUI sets them from the loaded project.
	 */
	private boolean iHeadersEnabled;
	private String iHeadersDir;
	/**
	 * Non-null only while a headers window exists. selectHeadersDir reuses it instead of opening a
	 * second one, and both listener callbacks reset it to null.
	 */
	private CHeadersFrame iHeadersFrame;
	/**
	 * Set just before a graphic preview is requested and cleared by showFileState. A preview image
	 * that arrives after the project was closed or replaced is therefore dropped instead of shown.
	 */
	private boolean iGfxPreview;
	/**
	 * -1 means no column has been sorted yet, so the first header click on any column sorts it
	 * ascending.
	 */
	private int iGfxSortColumn = -1, iRtfSortColumn = -1;
	private boolean iGfxSortAscending = true, iRtfSortAscending = true;
  CEngine iEngine;
	/**
	 * The driver is the table model for iRtfTable. Its data comes from the project's RTF list
	 * through setData in the project listeners.
	 */
	private final CFileTableDriver iRtfDriver = new CFileTableDriver();
	/**
	 * Field initialisers run in textual order, so iRtfDriver already exists when this table is
	 * built on it. Swapping the two declarations would pass null.
	 */
	JTable iRtfTable = new JTable(iRtfDriver);
	private final CFileTableDriver iGfxDriver = new CFileTableDriver();
	/**
	 * Uses CHighlightableJTable so that highlightGfx can colour rows whose graphics file is
	 * missing, using the red renderer installed in jbInit.
	 */
	CHighlightableJTable iGfxTable = new CHighlightableJTable(iGfxDriver);

	private CConfiguration iConfig = new CConfiguration();
	/**
	 * The starting folder for file choosers. It is replaced by the configured default directory in
	 * the constructor, by a config listener, and by the parent folder of each project opened or
	 * saved.
	 */
	private String iDefaultDir = System.getProperty("user.home");
	private CRTFUtil iRTFUtil;
	private CXmlUtil iXmlUtil;
	private URL iHelpURL;
	private HelpSet iHelpSet;
	private CCustomDefaultHelpBroker iHelpBroker;
	private ClassLoader iClassLoader = null;
	JButton iRtfHelp = new JButton();
	JButton iGfxHelp = new JButton();
	JButton iProjectHelp = new JButton();
	//Construct the frame
	public CGUIFrontEnd(ActionListener listener, String startFile)
	{
		//
		// Construct data structures
		//
		try
		{
			// The engine must exist before jbInit and the listener registrations below, which all
			// reach project data through it.
			iEngine = new CEngine();

			// Turns on window event delivery, so processWindowEvent sees WINDOW_CLOSING even
			// though no WindowListener is registered.
			enableEvents(AWTEvent.WINDOW_EVENT_MASK);

			//
			// Initialise GUI
			//
			try
			{
				// Each section of jbInit rethrows its failure with a section label. Wrapping it in
				// AssertError sends it to the outer catch, which reports it and rethrows.
				jbInit();
			}
			catch(Exception e)
			{
				e.printStackTrace();
				throw new AssertError("Error in initialisation (" + e.getMessage() + ")");
			}

			//
			// Load help
			//
			if(System.getProperty("jarfile") == null)
				throw new AssertError("This program must be run using 'splash'");
			// Help problems are reported, but the constructor carries on, so the frame still opens
			// without help.
			try
			{
				iClassLoader = CGUIFrontEnd.class.getClassLoader();
				iHelpURL = new URL("jar:file:///" + System.getProperty("jarfile").replace('\\', '/') + KHelpLocation);
			}
			catch(MalformedURLException e)
			{
				// The caller's listener is fired with a null event before each dialog this
				// constructor shows, and once more in the finally block.
				listener.actionPerformed(null);
				giveError("Sorry - help will be unavailable (Internal error: Bad URL for help file)");
			}

			try
			{
				// The help set is loaded through this class's own class loader, from the URL that
				// points inside the running JAR.
				iHelpSet = new HelpSet(iClassLoader, iHelpURL);
				// The broker's icon comes from the same graphics/icon.gif resource that jbInit
				// uses for the frame icon.
				iHelpBroker = new CCustomDefaultHelpBroker(iHelpSet);
				iHelpBroker.setBrowserIcon(new ImageIcon(this.getClass().getResource("graphics/icon.gif")));
				//
				// Set up help
				//
				iHelpBroker.enableHelpKey
					(
						getRootPane(),
						"menu_help_overview_htm",
						null
					);
				// The broker opens help when menuHelpHelp is activated. This is why that item's
				// own action listener in jbInit only refreshes the status bar.
				iHelpBroker.enableHelpOnButton
					(
						menuHelpHelp,
						"menu_help_overview_htm",
						null
					);
			}
			catch(HelpSetException e)
			{
				listener.actionPerformed(null);
				giveError("Sorry - help will be unavailable because the help system couldn't be started (" + e.getMessage() + ")");
			}

			//
			// Load configuration file
			//
			String tempJar = System.getProperty("jarfile");
			// Keeps everything up to and including the last separator of the JAR path and appends
			// the configuration file name, so "C:\app\cshlpcmp.jar" gives
			// "C:\app\cshlpcmp.cfg.xml". preferencesDialogue derives the same path.
			String configFile = tempJar.substring(0, tempJar.lastIndexOf(File.separator) + 1) + "cshlpcmp.cfg.xml";
			try
			{
				// A false result means the file was read but lacked required settings. defaults()
				// then fills in what is missing.
				if(iConfig.load(configFile) == false)
				{
					listener.actionPerformed(null);
					giveError("Missing settings in the configuration file (need defaultdir, wordprocessor and texteditor settings)");
				}
				iConfig.defaults();
			}
			catch(FileFormatException e)
			{
				// A malformed file is reported and the preferences dialogue opens, so the user can
				// write a fresh configuration.
				listener.actionPerformed(null);
				giveError("Malformed cshlpcmp.cfg.xml Configuration file (" + e.getMessage() + ")");

				//
				// Allow user to set up preferences file
				//
				preferencesDialogue();
			}
			catch(FileNotFoundException e)
			{
				//
				// File will be created if preferences changed
				//
				iConfig.defaults();
				listener.actionPerformed(null);
				giveInfo("Please select your preferences. You will need to set your preferences before you can edit a project.");

				//
				// Allow user to set up preferences file
				//
				preferencesDialogue();
			}
			catch(IOException e)
			{
				listener.actionPerformed(null);
				giveError("Error while attempting to load the configuration file (" + e.getMessage() + ")");
			}

			//
			// Configure settings
			//
			iDefaultDir = iConfig.getDefaultDirectory();
			iRTFUtil = new CRTFUtil(iConfig.getWordProcessorExe());
			iXmlUtil = new CXmlUtil(iConfig.getTextEditorExe());

			//
			// Configure listeners
			//
			iConfig.addDefaultDirectoryActionListener
			(
				new ActionListener()
				{
					public void actionPerformed(ActionEvent event)
					{
						iDefaultDir = iConfig.getDefaultDirectory();
					}
				}
			);
			iConfig.addWordProcessorActionListener
			(
				new ActionListener()
				{
					public void actionPerformed(ActionEvent event)
					{
						iRTFUtil = new CRTFUtil(iConfig.getWordProcessorExe());
					}
				}
			);
			iConfig.addTextEditorActionListener
			(
				new ActionListener()
				{
					public void actionPerformed(ActionEvent event)
					{
						iXmlUtil = new CXmlUtil(iConfig.getTextEditorExe());
					}
				}
			);
			//
			// Add objectlistener to project
			//
			iEngine.addProjectObjectListener(
				new ObjectListener()
				{
					public void objectChanged(Object anotherObject)
					{
						if (anotherObject == null)
						{
							iGfxDriver.setData(null);
							iRtfDriver.setData(null);
							return;
						}
						iGfxDriver.setData(((CProjectFile)anotherObject).getGraphicsFiles());
						iRtfDriver.setData(((CProjectFile)anotherObject).getRTFFiles());

						// The nested listeners are registered on the project currently held by the
						// engine, not on the anotherObject argument. Each new project gets its own
						// pair.
						iEngine.getProjectFile().addGraphicsObjectListener(
							new ObjectListener()
							{
								public void objectChanged(Object anotherObject)
								{
									iGfxDriver.setData((CDOSFileList)anotherObject);
								}
							}
						);
						iEngine.getProjectFile().addRTFObjectListener(
							new ObjectListener()
							{
								public void objectChanged(Object anotherObject)
								{
									iRtfDriver.setData((CDOSFileList)anotherObject);
								}
							}
						);
					}
				}
			);
		}
		catch (AssertError e)
		{
			// Startup failures are shown as a program-inconsistency warning and then rethrown, so
			// the caller learns that the frame could not be built.
			listener.actionPerformed(null);
			giveAssert(e.getMessage());
			throw e;
		}
		finally
		{
			// The finally block runs on success and when an AssertError propagates. A start file
			// is loaded through forceLoadFile, which is the same asynchronous path the Open
			// command uses.
			listener.actionPerformed(null);

			//
			// If starting file specified, load it
			//
			if(startFile != null)
			{
				forceLoadFile(startFile);
			}
		}
	}
	//Component initialization
	private void jbInit() throws Exception
	{
		// This red-background renderer becomes the highlight renderer for the graphics table.
		// highlightGfx uses it to mark rows whose file is missing on disc.
		DefaultTableCellRenderer myRenderer = new DefaultTableCellRenderer();
		titledBorder1 = new TitledBorder("");
		myRenderer.setBackground(Color.red);
		iGfxTable.setHighlightCellRenderer(myRenderer);

		border1 = BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(Color.white,new Color(147, 147, 147)),BorderFactory.createEmptyBorder(2,10,2,10));
		component1 = Box.createHorizontalStrut(8);
		component1a = Box.createHorizontalStrut(8);
		component5 = Box.createVerticalStrut(8);
		component4 = Box.createVerticalStrut(8);
		component2 = Box.createVerticalStrut(8);
		this.getContentPane().setLayout(borderLayout1);
		// 700 by 500 is also the frame size that the centring arithmetic of the dialogs starts
		// from until the user resizes the window.
		this.setSize(new Dimension(700, 500));
		this.setTitle("Context-Sensitive Help Compiler");
		this.setIconImage(new ImageIcon(this.getClass().getResource("graphics/icon.gif")).getImage());
		// Each of the four try blocks below rethrows any failure with a label such as "Creating
		// menus", so a startup error names the section where it happened.
		try
		{
		menuFile.setMnemonic('F');
		menuFile.setText("File");
		// Opening a top-level menu shows its tip through statusMenu, and closing it restores the
		// normal status text through menuTipCancel.
		menuFile.addMenuListener
		(
			new javax.swing.event.MenuListener()
			{
				public void menuCanceled(javax.swing.event.MenuEvent event) {}
				public void menuDeselected(javax.swing.event.MenuEvent event)
				{
					menuTipCancel(event);
				}
				public void menuSelected(javax.swing.event.MenuEvent event)
				{
					statusMenu(event);
				}
			}
		);
        menuFileNew.setMnemonic('N');
        menuFileNew.setText("New Project");
		// Every menu command runs its action and then calls showStatus, so the status bar goes
		// back to iState or the open menu's tip instead of keeping the hover tip.
		menuFileNew.addActionListener
		(
			new java.awt.event.ActionListener()
			{
				public void actionPerformed(ActionEvent event)
				{
					NewFile(event);
					showStatus(event);
				}
			}
		);
		// Hovering over an item writes its tip straight to the status bar, and leaving it clears
		// any top-level tip and restores the status text.
		menuFileNew.addMouseListener
		(
			new java.awt.event.MouseAdapter()
			{
				public void mouseExited(MouseEvent event)
				{
					menuTipCancel(event);
				}
				public void mouseEntered(MouseEvent event)
				{
					statusMenu(event);
				}
			}
		);
        menuFileNew.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N, ActionEvent.CTRL_MASK));
        menuFileLoad.setMnemonic('O');
        menuFileLoad.setText("Open Project...");
		menuFileLoad.addActionListener
		(
			new java.awt.event.ActionListener()
			{
				public void actionPerformed(ActionEvent event)
				{
					LoadFile(event);
					showStatus(event);
				}
			}
		);
		menuFileLoad.addMouseListener
		(
			new java.awt.event.MouseAdapter()
			{
				public void mouseExited(MouseEvent event)
				{
					menuTipCancel(event);
				}
				public void mouseEntered(MouseEvent event)
				{
					statusMenu(event);
				}
			}
		);
        menuFileLoad.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, ActionEvent.CTRL_MASK));
        menuFileSave.setMnemonic('S');
        menuFileSave.setText("Save Project");
		menuFileSave.addActionListener
		(
			new java.awt.event.ActionListener()
			{
				public void actionPerformed(ActionEvent event)
				{
					// null means no follow-up action. Only giveUnsavedQuery passes a callback to
					// run once saving has finished.
					SaveFile(null);
					showStatus(event);
				}
			}
		);
		menuFileSave.addMouseListener
		(
			new java.awt.event.MouseAdapter()
			{
				public void mouseExited(MouseEvent event)
				{
					menuTipCancel(event);
				}
				public void mouseEntered(MouseEvent event)
				{
					statusMenu(event);
				}
			}
		);
        menuFileSave.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, ActionEvent.CTRL_MASK));
        menuFileSaveAs.setMnemonic('A');
        menuFileSaveAs.setText("Save Project As...");
		menuFileSaveAs.addActionListener
		(
			new java.awt.event.ActionListener()
			{
				public void actionPerformed(ActionEvent event)
				{
					// Save As asks for a filename itself, so the menu item and any caller can pass
					// null for the follow-up.
					SaveFileAs(null);
					showStatus(event);
				}
			}
		);
		menuFileSaveAs.addMouseListener
		(
			new java.awt.event.MouseAdapter()
			{
				public void mouseExited(MouseEvent event)
				{
					menuTipCancel(event);
				}
				public void mouseEntered(MouseEvent event)
				{
					statusMenu(event);
				}
			}
		);
        menuFileClose.setMnemonic('C');
        menuFileClose.setText("Close Project");
		menuFileClose.addActionListener
		(
			new java.awt.event.ActionListener()
			{
				public void actionPerformed(ActionEvent event)
				{
					closeFile(event);
					showStatus(event);
				}
			}
		);
		menuFileClose.addMouseListener
		(
			new java.awt.event.MouseAdapter()
			{
				public void mouseExited(MouseEvent event)
				{
					menuTipCancel(event);
				}
				public void mouseEntered(MouseEvent event)
				{
					statusMenu(event);
				}
			}
		);
        menuFileRefresh.setMnemonic('R');
        menuFileRefresh.setText("Refresh Display");
		menuFileRefresh.addActionListener
		(
			new java.awt.event.ActionListener()
			{
				public void actionPerformed(ActionEvent event)
				{
					refresh();
					showStatus(event);
				}
			}
		);
		menuFileRefresh.addMouseListener
		(
			new java.awt.event.MouseAdapter()
			{
				public void mouseExited(MouseEvent event)
				{
					menuTipCancel(event);
				}
				public void mouseEntered(MouseEvent event)
				{
					statusMenu(event);
				}
			}
		);
        menuFileRefresh.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, ActionEvent.CTRL_MASK));
        menuFilePreferences.setMnemonic('P');
        menuFilePreferences.setText("Preferences...");
		menuFilePreferences.addMouseListener
		(
			new java.awt.event.MouseAdapter()
			{
				public void mouseExited(MouseEvent event)
				{
					menuTipCancel(event);
				}
				public void mouseEntered(MouseEvent event)
				{
					statusMenu(event);
				}
			}
		);
		menuFilePreferences.addActionListener
		(
			new java.awt.event.ActionListener()
			{
				public void actionPerformed(ActionEvent event)
				{
					preferencesDialogue();
					showStatus(event);
				}
			}
		);
        menuFilePreferences.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P, ActionEvent.CTRL_MASK));

		menuFileExit.setMnemonic('X');
		menuFileExit.setText("Exit");
		menuFileExit.addMouseListener
		(
			new java.awt.event.MouseAdapter()
			{
				public void mouseExited(MouseEvent event)
				{
					menuTipCancel(event);
				}
				public void mouseEntered(MouseEvent event)
				{
					statusMenu(event);
				}
			}
		);
		menuFileExit.addActionListener
		(
			new java.awt.event.ActionListener()
			{
				public void actionPerformed(ActionEvent event)
				{
					// No showStatus call follows, because fileExit_actionPerformed ends the
					// process once the project is closed or saved.
					fileExit_actionPerformed(event);
				}
			}
		);
		menuFileExit.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, ActionEvent.CTRL_MASK));
		menuHelp.setMnemonic('H');
		menuHelp.setText("Help");
		menuHelp.addMenuListener
		(
			new javax.swing.event.MenuListener()
			{
				public void menuCanceled(javax.swing.event.MenuEvent event) {}
				public void menuDeselected(javax.swing.event.MenuEvent event)
				{
					menuTipCancel(event);
				}
				public void menuSelected(javax.swing.event.MenuEvent event)
				{
					statusMenu(event);
				}
			}
		);
		menuHelpAbout.setMnemonic('A');
		menuHelpAbout.setText("About this Program");
		menuHelpAbout.addMouseListener
		(
			new java.awt.event.MouseAdapter()
			{
				public void mouseExited(MouseEvent event)
				{
					menuTipCancel(event);
				}
				public void mouseEntered(MouseEvent event)
				{
					statusMenu(event);
				}
			}
		);
		menuHelpAbout.addActionListener
		(
			new java.awt.event.ActionListener()
			{
				public void actionPerformed(ActionEvent event)
				{
					helpAbout_actionPerformed(event);
					showStatus(event);
				}
			}
		);
        menuHelpHelp.setMnemonic('H');
        menuHelpHelp.setText("Help Contents...");
		menuHelpHelp.addMouseListener
		(
			new java.awt.event.MouseAdapter()
			{
				public void mouseExited(MouseEvent event)
				{
					menuTipCancel(event);
				}
				public void mouseEntered(MouseEvent event)
				{
					statusMenu(event);
				}
			}
		);
		menuHelpHelp.addActionListener
		(
			new java.awt.event.ActionListener()
			{
				public void actionPerformed(ActionEvent event)
				{
					// Only the status bar is refreshed here. Opening the help window is done by
					// the broker registered in the constructor with enableHelpOnButton.
					showStatus(event);
				}
			}
		);
        menuAction.setMnemonic('A');
        menuAction.setText("Action");
        menuAction.addMenuListener
		(
			new javax.swing.event.MenuListener()
			{
				public void menuCanceled(javax.swing.event.MenuEvent event) {}
				public void menuDeselected(javax.swing.event.MenuEvent event)
				{
					menuTipCancel(event);
				}
				public void menuSelected(javax.swing.event.MenuEvent event)
				{
					statusMenu(event);
				}
			}
		);
        menuActionBuild.setMnemonic('B');
        menuActionBuild.setText("Build Help");
		menuActionBuild.addMouseListener
		(
			new java.awt.event.MouseAdapter()
			{
				public void mouseExited(MouseEvent event)
				{
					menuTipCancel(event);
				}
				public void mouseEntered(MouseEvent event)
				{
					statusMenu(event);
				}
			}
		);
        menuActionBuild.addActionListener
		(
			new java.awt.event.ActionListener()
			{
				public void actionPerformed(ActionEvent event)
				{
					// The same build method serves both commands: false compiles and reports the
					// output file, while true compiles for viewing and shows no success message.
					build(false);
					showStatus(event);
				}
		  }
		);
        menuActionView.setMnemonic('V');
        menuActionView.setText("View Help");
        menuActionView.addMouseListener
		(
			new java.awt.event.MouseAdapter()
			{
				public void mouseExited(MouseEvent event)
				{
					menuTipCancel(event);
				}
				public void mouseEntered(MouseEvent event)
				{
					statusMenu(event);
				}
			}
		);
		menuActionView.addActionListener
		(
			new java.awt.event.ActionListener()
			{
				public void actionPerformed(ActionEvent event)
				{
					build(true);
					showStatus(event);
				}
			}
		);
		menuAdvance.setMnemonic('D');
		menuAdvance.setText("Advanced");
		menuAdvance.addMenuListener
		(
			new javax.swing.event.MenuListener()
			{
				public void menuCanceled(javax.swing.event.MenuEvent event) {}
				public void menuDeselected(javax.swing.event.MenuEvent event)
				{
					menuTipCancel(event);
				}
				public void menuSelected(javax.swing.event.MenuEvent event)
				{
					statusMenu(event);
				}
			}
		);
		menuAdvanceEditCust.setMnemonic('C');
		menuAdvanceEditCust.setText("Edit Customisation File...");
		menuAdvanceEditCust.addMouseListener
		(
			new java.awt.event.MouseAdapter()
			{
				public void mouseExited(MouseEvent event)
				{
					menuTipCancel(event);
				}
				public void mouseEntered(MouseEvent event)
				{
					statusMenu(event);
				}
			}
		);
		menuAdvanceEditCust.addActionListener
		(
			new java.awt.event.ActionListener()
			{
				public void actionPerformed(ActionEvent event)
				{
					editCustomisationFile();
					showStatus(event);
				}
			}
		);
		menuAdvanceHeaders.setMnemonic('H');
		menuAdvanceHeaders.setText("Select Separate Headers Folder...");
		menuAdvanceHeaders.addActionListener
		(
			new java.awt.event.ActionListener()
			{
				public void actionPerformed(ActionEvent event)
				{
					selectHeadersDir();
					showStatus(event);
				}
			}
		);
		menuAdvanceHeaders.addMouseListener
		(
			new java.awt.event.MouseAdapter()
			{
				public void mouseExited(MouseEvent event)
				{
					menuTipCancel(event);
				}
				public void mouseEntered(MouseEvent event)
				{
					statusMenu(event);
				}
			}
		);

		// Labels and the toolbar refuse focus on click, so focus stays on the fields and buttons
		// that take keyboard input.
		iToolBar.setBackground(SystemColor.control);
		iToolBar.setRequestFocusEnabled(false);
		UidLabel.setRequestFocusEnabled(false);
		OutputLabel.setRequestFocusEnabled(false);
		CustomisationLabel.setRequestFocusEnabled(false);
		OutputModifiedLabel.setRequestFocusEnabled(false);
		// Sets the Tab order from the UID field to the output Browse button and then to the
		// customisation Browse button.
		iUID.setNextFocusableComponent(iBrowseOutput);
		iBrowseOutput.setNextFocusableComponent(iBrowseCust);
		iBrowseOutput.setMnemonic('O');
		GfxPreviewScrollPane.setOpaque(true);
		iNewRtf.setMnemonic('N');
		iAddRtf.setMnemonic('A');
		iEditRtf.setMnemonic('E');
		iRemoveRtf.setMnemonic('R');
		RtfPreview.setMnemonic('P');
		iBrowseGraphics.setMnemonic('B');
		iAddGfx.setMnemonic('A');
		iRemoveGfx.setMnemonic('R');
		iLink.setMnemonic('G');
		iBrowseCust.setMnemonic('S');
		RtfScrollPane.setRequestFocusEnabled(false);
		iGfxHelp.setMaximumSize(new Dimension(70, 27));
		iGfxHelp.setMinimumSize(new Dimension(70, 27));

		// The fixed 25 by 25 size keeps the zoom toggle square beside the preview label in its
		// GridBag cell.
		iZoomButton.setPreferredSize(new Dimension(25, 25));
		iZoomButton.setMaximumSize(new Dimension(25, 25));
		iZoomButton.setMinimumSize(new Dimension(25, 25));
		// The order here fixes the menu bar positions. Action at index 1 and Advanced at index 2
		// are the positions that menuToolbarState re-inserts them at after removing them.
		menuFile.add(menuFileNew);
		menuFile.add(menuFileLoad);
		menuFile.add(menuFileSave);
		menuFile.add(menuFileSaveAs);
		menuFile.add(menuFileClose);
		menuFile.addSeparator();
		menuFile.add(menuFileRefresh);
		menuFile.addSeparator();
		menuFile.add(menuFilePreferences);
		menuFile.addSeparator();
		menuFile.add(menuFileExit);
		menuHelp.add(menuHelpHelp);
		menuHelp.add(menuHelpAbout);
		menuAction.add(menuActionView);
		menuAction.add(menuActionBuild);
		menuAdvance.add(menuAdvanceHeaders);
		menuAdvance.addSeparator();
		menuAdvance.add(menuAdvanceEditCust);
	    iMenu.add(menuFile);
	    iMenu.add(menuAction);
	    iMenu.add(menuAdvance);
	    iMenu.add(menuHelp);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			throw new Exception("Creating menus (" + e.getMessage() + ")");
		}
		try
		{
		New.setMaximumSize(new Dimension(27, 27));
		New.setMinimumSize(new Dimension(27, 27));
		New.setPreferredSize(new Dimension(27, 27));
		New.setRequestFocusEnabled(false);
		New.setToolTipText("New Project");
		New.setBorderPainted(false);
		New.setIcon(new ImageIcon(this.getClass().getResource("graphics/newfile.gif")));

		// Each toolbar button gets a hover listener built with this frame. New_mouseEntered and
		// New_mouseExited below give a bevelled border while the pointer is over New.
		New.addMouseListener(new NewButtonHoverListener(this));
		New.addActionListener
		(
			new ActionListener()
			{
				public void actionPerformed(ActionEvent event)
				{
					NewFile(event);
				}
			}
		);
		Open.setMaximumSize(new Dimension(27, 27));
		Open.setMinimumSize(new Dimension(27, 27));
		Open.setPreferredSize(new Dimension(27, 27));
		Open.setRequestFocusEnabled(false);
		Open.setToolTipText("Open Project");
		Open.setBorderPainted(false);
		Open.setIcon(new ImageIcon(this.getClass().getResource("graphics/load.gif")));
		Open.addActionListener
		(
			new ActionListener()
			{
				public void actionPerformed(ActionEvent event)
				{
					LoadFile(event);
				}
			}
		);
		Open.addMouseListener(new OpenButtonHoverListener(this));
		Save.setMaximumSize(new Dimension(27, 27));
		Save.setMinimumSize(new Dimension(27, 27));
		Save.setPreferredSize(new Dimension(27, 27));
		Save.setRequestFocusEnabled(false);
		Save.setToolTipText("Save Project");
		Save.setBorderPainted(false);
		Save.setIcon(new ImageIcon(this.getClass().getResource("graphics/save.gif")));
		Save.addActionListener
		(
			new ActionListener()
			{
				public void actionPerformed(ActionEvent event)
				{
					SaveFile(null);
				}
			}
		);
		Save.addMouseListener(new SaveButtonHoverListener(this));
		View.setMaximumSize(new Dimension(27, 27));
		View.setMinimumSize(new Dimension(27, 27));
		View.setPreferredSize(new Dimension(27, 27));
		View.setRequestFocusEnabled(false);
		View.setToolTipText("View help project");
		View.setBorderPainted(false);
		View.setIcon(new ImageIcon(this.getClass().getResource("graphics/view.gif")));
		View.addActionListener
		(
			new ActionListener()
			{
				public void actionPerformed(ActionEvent event)
				{
					View_actionPerformed(event);
				}
			}
		);
		View.addMouseListener(new ViewButtonHoverListener(this));
		Build.setMaximumSize(new Dimension(27, 27));
		Build.setMinimumSize(new Dimension(27, 27));
		Build.setPreferredSize(new Dimension(27, 27));
		Build.setRequestFocusEnabled(false);
		Build.setToolTipText("Build help project");
		Build.setBorderPainted(false);
		Build.setIcon(new ImageIcon(this.getClass().getResource("graphics/epoc.gif")));
		Build.addActionListener
		(
			new ActionListener()
			{
				public void actionPerformed(ActionEvent event)
				{
					Build_actionPerformed(event);
				}
			}
		);
		Build.addMouseListener(new BuildButtonHoverListener(this));
		Close.setMaximumSize(new Dimension(27, 27));
		Close.setMinimumSize(new Dimension(27, 27));
		Close.setPreferredSize(new Dimension(27, 27));
		Close.setRequestFocusEnabled(false);
		Close.setToolTipText("Close Project");
		Close.setBorderPainted(false);
		Close.setIcon(new ImageIcon(this.getClass().getResource("graphics/closefile.gif")));
		Close.addActionListener
		(
			new ActionListener()
			{
				public void actionPerformed(ActionEvent event)
				{
					closeFile(event);
				}
			}
		);
		Close.addMouseListener(new CloseButtonHoverListener(this));
		refresh.setMaximumSize(new Dimension(27, 27));
		refresh.setMinimumSize(new Dimension(27, 27));
		refresh.setPreferredSize(new Dimension(27, 27));
		refresh.setRequestFocusEnabled(false);
		refresh.setToolTipText("Refresh display");
		refresh.setBorderPainted(false);
		refresh.setIcon(new ImageIcon(this.getClass().getResource("graphics/refresh.gif")));
		refresh.addActionListener
		(
			new ActionListener()
			{
				public void actionPerformed(ActionEvent event)
				{
					refresh();
				}
			}
		);
		refresh.addMouseListener(new RefreshButtonHoverListener(this));
		// The toolbar is not floatable, so it stays fixed in the north of the content pane.
		iToolBar.setAlignmentY((float) 0.5);
		iToolBar.setBorder(border1);
		iToolBar.setFloatable(false);
		flowLayout3.setAlignment(FlowLayout.LEFT);
		flowLayout3.setVgap(0);
    	// The struts divide the toolbar into file commands, then View and Build, then refresh.
    	// menuToolbarState hides the last two groups while no project is loaded.
    	iToolBar.add(New, null);
        iToolBar.add(Open, null);
        iToolBar.add(Save, null);
        iToolBar.add(Close, null);
        iToolBar.add(component1, null);
		iToolBar.add(View, null);
		iToolBar.add(Build, null);
		iToolBar.add(component1a, null);
		iToolBar.add(refresh, null);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			throw new Exception("Creating toolbar (" + e.getMessage() + ")");
		}
		try
		{
		RtfPane.setLayout(borderLayout2);
		RtfPreview.setBorder(BorderFactory.createRaisedBevelBorder());
		RtfPreview.setMaximumSize(new Dimension(91, 27));
		RtfPreview.setMinimumSize(new Dimension(91, 27));
		RtfPreview.setPreferredSize(new Dimension(71, 27));
		RtfPreview.setText("Preview File");
		RtfPreview.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent event)
			{
				RtfPreview_actionPerformed(event);
			}
		});
		RtfButtonsRight.setLayout(gridBagLayout1);
		iAddRtf.setBorder(BorderFactory.createRaisedBevelBorder());
		iAddRtf.setMaximumSize(new Dimension(91, 27));
		iAddRtf.setMinimumSize(new Dimension(91, 27));
		iAddRtf.setPreferredSize(new Dimension(91, 27));
		iAddRtf.setText("Add");
		iAddRtf.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent event)
			{
				iAddRtf_actionPerformed(event);
			}
		});
		iEditRtf.setBorder(BorderFactory.createRaisedBevelBorder());
		iEditRtf.setMaximumSize(new Dimension(91, 27));
		iEditRtf.setMinimumSize(new Dimension(91, 27));
		iEditRtf.setPreferredSize(new Dimension(71, 27));
		iEditRtf.setText("Edit");
		iEditRtf.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent event)
			{
				iEditRtf_actionPerformed(event);
			}
		});
		iNewRtf.setBorder(BorderFactory.createRaisedBevelBorder());
		iNewRtf.setMaximumSize(new Dimension(91, 27));
		iNewRtf.setMinimumSize(new Dimension(91, 27));
		iNewRtf.setPreferredSize(new Dimension(91, 27));
		iNewRtf.setActionCommand("New");
		iNewRtf.setText("New");
		iNewRtf.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent event)
			{
				iNewRtf_actionPerformed(event);
			}
		});
		iRemoveRtf.setBorder(BorderFactory.createRaisedBevelBorder());
		iRemoveRtf.setMaximumSize(new Dimension(91, 27));
		iRemoveRtf.setMinimumSize(new Dimension(91, 27));
		iRemoveRtf.setPreferredSize(new Dimension(71, 27));
		iRemoveRtf.setActionCommand("Remove");
		iRemoveRtf.setText("Remove");
		iRemoveRtf.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent event)
			{
				iRemoveRtf_actionPerformed(event);
			}
		});
		iRtfHelp.setForeground(new Color(0, 102, 153));
		iRtfHelp.setBorder(BorderFactory.createRaisedBevelBorder());
		iRtfHelp.setMaximumSize(new Dimension(70, 27));
		iRtfHelp.setMinimumSize(new Dimension(70, 27));
		iRtfHelp.setPreferredSize(new Dimension(63, 27));
		iRtfHelp.setText("Help");
		iRtfHelp.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent event)
			{
				iRtfHelp_actionPerformed(event);
			}
		});

		iRtfTable.setRequestFocusEnabled(false);
		iRtfTable.setIntercellSpacing(new Dimension(0, 1));
		iRtfTable.setShowHorizontalLines(false);
		iRtfTable.setShowVerticalLines(false);
        iRtfTable.setSelectionMode(DefaultListSelectionModel.SINGLE_SELECTION);
		iRtfTable.getTableHeader().setReorderingAllowed(false);
		// Header clicks sort the project list: the click's x position gives the view column, which
		// is then converted to a model column. Column reordering is disabled just above, so the
		// two indices currently match.
		iRtfTable.getTableHeader().addMouseListener(new java.awt.event.MouseAdapter()
		{
			public void mouseReleased(MouseEvent e)
			{
				sortRtf(((javax.swing.table.JTableHeader)e.getSource()).getTable().convertColumnIndexToModel(((javax.swing.table.JTableHeader)e.getSource()).getColumnModel().getColumnIndexAtX(e.getX())));
			}
		});
		RtfScrollPane.getViewport().setBackground(Color.white);
		// A mouse release updates the Edit, Remove and Preview buttons. A double click also opens
		// the file, as handled in iRtfTable_mouseReleased.
		iRtfTable.addMouseListener(new java.awt.event.MouseAdapter()
		{
			public void mouseReleased(MouseEvent e)
			{
				iRtfTable_mouseReleased(e);
			}
		});
		// Key release catches selection changes made with the arrow keys, which the mouse listener
		// misses.
		iRtfTable.addKeyListener(new java.awt.event.KeyAdapter()
		{
			public void keyReleased(KeyEvent e)
			{
				rtfButtonsState();
			}
		});
		RtfButtonsRight.setAlignmentX((float) 0.0);
		RtfButtonsRight.setAlignmentY((float) 0.0);
		RtfButtonsRight.setMaximumSize(new Dimension(101, 32767));
		RtfButtonsRight.setPreferredSize(new Dimension(101, 191));
		// The column stacks New at row 0, Add, Edit, Remove and Preview at rows 1 to 4, and a
		// strut at row 5 whose weighty of 1 takes the spare height, pushing Help to the bottom
		// right at row 6.
		RtfButtonsRight.add(iAddRtf,  new GridBagConstraints(0, 1, 2, 1, 0.0, 0.0
			,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 0, 0));
		RtfButtonsRight.add(iEditRtf,  new GridBagConstraints(0, 2, 2, 1, 0.0, 0.0
			,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(15, 5, 0, 5), 0, 0));
		RtfButtonsRight.add(iRemoveRtf,  new GridBagConstraints(0, 3, 2, 1, 0.0, 0.0
			,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 0, 0));
		RtfButtonsRight.add(RtfPreview,  new GridBagConstraints(0, 4, 2, 1, 1.0, 0.0
			,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(15, 5, 0, 5), 0, 0));
		RtfButtonsRight.add(component2,  new GridBagConstraints(0, 5, 2, 1, 0.0, 1.0
			,GridBagConstraints.SOUTH, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
		RtfButtonsRight.add(iNewRtf,  new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
			,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 0, 0));
		RtfButtonsRight.add(iRtfHelp, new GridBagConstraints(0, 6, 1, 1, 0.0, 0.0
			,GridBagConstraints.SOUTHEAST, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));

		RtfPane.add(RtfScrollPane, BorderLayout.CENTER);
		RtfPane.add(component5, java.awt.BorderLayout.NORTH);
		RtfScrollPane.getViewport().add(iRtfTable, null);
		RtfPane.add(RtfButtonsRight, java.awt.BorderLayout.EAST);
		// Binds the driver to its table with no data yet. The project listener in the constructor
		// supplies the RTF list once a project exists.
		iRtfDriver.init(null, iRtfTable, true);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			throw new Exception("Creating RTF pane (" + e.getMessage() + ")");
		}
		try
		{
		iRemoveGfx.setBorder(BorderFactory.createRaisedBevelBorder());
		iRemoveGfx.setMaximumSize(new Dimension(51, 27));
		iRemoveGfx.setMinimumSize(new Dimension(51, 27));
		iRemoveGfx.setPreferredSize(new Dimension(91, 27));
		iRemoveGfx.setText("Remove");
		iRemoveGfx.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent event)
			{
				iRemoveGfx_actionPerformed(event);
			}
		});
		iAddGfx.setBorder(BorderFactory.createRaisedBevelBorder());
		iAddGfx.setMaximumSize(new Dimension(55, 27));
		iAddGfx.setMinimumSize(new Dimension(55, 27));
		iAddGfx.setPreferredSize(new Dimension(91, 27));
		iAddGfx.setActionCommand("Add");
		iAddGfx.setText("Add");
		iAddGfx.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent event)
			{
				iAddGfx_actionPerformed(event);
			}
		});
		iGfxHelp.setForeground(new Color(0, 102, 153));
		iGfxHelp.setBorder(BorderFactory.createRaisedBevelBorder());
		iGfxHelp.setPreferredSize(new Dimension(63, 27));
		iGfxHelp.setText("Help");
		iGfxHelp.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent event)
			{
				iGfxHelp_actionPerformed(event);

			}
		});
		GfxButtonsRight.setLayout(gridBagLayout2);
		GfxButtonsRight.setMinimumSize(new Dimension(101, 159));
		GfxButtonsRight.setPreferredSize(new Dimension(101, 159));
		iGfxTable.setRequestFocusEnabled(false);
		iGfxTable.setIntercellSpacing(new Dimension(0, 1));
		iGfxTable.setShowHorizontalLines(false);
		iGfxTable.setShowVerticalLines(false);
		// Key and mouse releases both refresh the Remove and Graphic Link buttons and request a
		// preview of the newly selected graphic.
		iGfxTable.addKeyListener(new java.awt.event.KeyAdapter()
		{
			public void keyReleased(KeyEvent e)
			{
				iGfxTable_keyReleased(e);
			}
		});
		iGfxTable.addMouseListener(new java.awt.event.MouseAdapter()
		{
			public void mouseReleased(MouseEvent e)
			{
				iGfxTable_mouseReleased(e);
			}
		});
        iGfxTable.setSelectionMode(DefaultListSelectionModel.SINGLE_SELECTION);
		iGfxTable.getTableHeader().setReorderingAllowed(false);
		// Same header-to-model column mapping as the RTF table, feeding sortGfx instead.
		iGfxTable.getTableHeader().addMouseListener(new java.awt.event.MouseAdapter()
		{
			public void mouseReleased(MouseEvent e)
			{
				sortGfx(((javax.swing.table.JTableHeader)e.getSource()).getTable().convertColumnIndexToModel(((javax.swing.table.JTableHeader)e.getSource()).getColumnModel().getColumnIndexAtX(e.getX())));
			}
		});
		GfxScrollPane.getViewport().setBackground(Color.white);
		GfxScrollPane.setOpaque(true);
		GfxPreview.setMaximumSize(new Dimension(65535, 65535));
		GfxPreview.setHorizontalAlignment(SwingConstants.CENTER);
		GfxPreview.setHorizontalTextPosition(SwingConstants.CENTER);

		GfxPreviewLabel.setPreferredSize(new Dimension(91, 17));
		GfxPreviewLabel.setText("Preview:");
		GfxPreviewLabel.setVerticalAlignment(SwingConstants.BOTTOM);
		GfxPreviewLabel.setVerticalTextPosition(SwingConstants.BOTTOM);
		GfxPreviewScrollPane.setPreferredSize(new Dimension(91, 37));

		// Toggling zoom only swaps the border and redraws the preview already held, without
		// decoding the file again.
		iZoomButton.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent event)
			{
				iZoomButton_actionPerformed(event);
			}
		});
		iZoomButton.setToolTipText("Scale to fit");

		iZoomButton.setBorder(iOuty);
		iZoomButton.setIcon(new ImageIcon(this.getClass().getResource("graphics/zoom.gif")));

		iLink.setBorder(BorderFactory.createRaisedBevelBorder());
		iLink.setMaximumSize(new Dimension(91, 27));
		iLink.setMinimumSize(new Dimension(91, 27));
		iLink.setPreferredSize(new Dimension(91, 27));
		iLink.setText("Graphic Link");
		iLink.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent event)
			{
				iLink_actionPerformed(event);
			}
		});
		iGfxDirPanel.setLayout(gridBagLayout4);
		// Rows: Add at 0, Remove at 1, Graphic Link at 2, the preview label and zoom toggle
		// sharing row 3, and the preview scroll pane at row 4 with weighty 1 so it takes the
		// remaining height, above Help at row 5.
		GfxButtonsRight.add(iAddGfx,  new GridBagConstraints(0, 0, 2, 1, 1.0, 0.0
			,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 0, 0));
		GfxButtonsRight.add(iRemoveGfx,  new GridBagConstraints(0, 1, 2, 1, 1.0, 0.0
			,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 0, 0));
		GfxButtonsRight.add(GfxPreviewLabel,  new GridBagConstraints(0, 3, 1, 1, 1.0, 0.0
			,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 0, 0));
		GfxButtonsRight.add(GfxPreviewScrollPane,  new GridBagConstraints(0, 4, 2, 1, 1.0, 1.0
			,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 5, 0, 5), 0, 0));
		GfxButtonsRight.add(iLink,  new GridBagConstraints(0, 2, 2, 1, 0.0, 0.0
				,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 0, 0));
		GfxButtonsRight.add(iGfxHelp, new GridBagConstraints(0, 5, 2, 1, 0.0, 0.0
		,GridBagConstraints.SOUTHEAST, GridBagConstraints.NONE, new Insets(3, 5, 5, 5), 0, 0));
		GfxButtonsRight.add(iZoomButton, new GridBagConstraints(1, 3, 1, 1, 1.0, 0.0
					,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 0, 0, 5), 0, 0));
		GfxPreviewScrollPane.getViewport().add(GfxPreview, null);
		// The folder field is read-only. It changes only through populateGUI and the Browse
		// button, which may move the listed graphics to the new folder.
		iGraphicsDir.setText("d:\\helpfiles\\testproj");
		iGraphicsDir.setEditable(false);
		iBrowseGraphics.setBorder(BorderFactory.createRaisedBevelBorder());
		iBrowseGraphics.setPreferredSize(new Dimension(77, 27));
		iBrowseGraphics.setText("Browse...");
		iBrowseGraphics.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent event)
			{
				iBrowseGraphics_actionPerformed(event);
			}
		});
		GraphicsLabel.setText("Graphics Folder");

		iGfxDirPanel.setBorder(BorderFactory.createEtchedBorder());

		iGfxDirPanel.add(GraphicsLabel,  new GridBagConstraints(0, 0, 2, 1, 1.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 0), 0, 0));
		iGfxDirPanel.add(iGraphicsDir,  new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
		iGfxDirPanel.add(iBrowseGraphics,  new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
			,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 0, 5, 5), 0, 0));
		GfxScrollPane.getViewport().add(iGfxTable, null);
		GraphicsPane.setLayout(borderLayout3);
		GraphicsPane.add(GfxScrollPane,  BorderLayout.CENTER);
		GraphicsPane.add(GfxButtonsRight,  BorderLayout.EAST);
		GraphicsPane.add(iGfxDirPanel,  BorderLayout.NORTH);
		// Binds the graphics driver the same way as the RTF one. Its data also arrives through the
		// project listeners.
		iGfxDriver.init(null, iGfxTable, false);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			throw new Exception("Creating graphic pane (" + e.getMessage() + ")");
		}
		try
		{
		UidLabel.setText("Project UID");
		iUID.setMaximumSize(new Dimension(80, 2147483647));
		iUID.setText("0x12345678");
		// Typing in any of the three project fields marks the project unsaved. The field text
		// itself reaches the project only in StoreGUI.
		iUID.addKeyListener(new java.awt.event.KeyAdapter()
		{
			public void keyTyped(KeyEvent e)
			{
				iUID_keyTyped(e);
			}
		});
		ProjectPane.setLayout(gridBagLayout3);
		CustomisationLabel.setText("Customisation File");
		iCustFile.setText("d:\\helpfiles\\custom\\uk.alc");

		iCustFile.addKeyListener(new java.awt.event.KeyAdapter()
		{
			public void keyTyped(KeyEvent e)
			{
				iCustFile_keyTyped(e);
			}
		});

		iBrowseCust.setBorder(BorderFactory.createRaisedBevelBorder());
		iBrowseCust.setMaximumSize(new Dimension(77, 27));
		iBrowseCust.setMinimumSize(new Dimension(77, 27));
		iBrowseCust.setPreferredSize(new Dimension(77, 27));
		iBrowseCust.setText("Browse...");
		iBrowseCust.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent event)
			{
				iBrowseCust_actionPerformed(event);
			}
		});
		OutputLabel.setText("Output Folder");
		iOutputDir.setText("d:\\helpfiles\\testproj");
		iOutputDir.addKeyListener(new java.awt.event.KeyAdapter()
		{
			public void keyTyped(KeyEvent e)
			{
				iOutputDir_keyTyped(e);
			}
		});
		iBrowseOutput.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent event)
			{
				iBrowseOutput_actionPerformed(event);
			}
		});
		iBrowseOutput.setBorder(BorderFactory.createRaisedBevelBorder());
		iBrowseOutput.setMaximumSize(new Dimension(77, 27));
		iBrowseOutput.setMinimumSize(new Dimension(77, 27));
		iBrowseOutput.setPreferredSize(new Dimension(77, 27));
		iBrowseOutput.setText("Browse...");
		OutputModifiedLabel.setText("Compiled Help file last modified");
		iOutputModified.setBackground(new Color(210, 210, 210));
		iOutputModified.setMinimumSize(new Dimension(224, 21));
		iOutputModified.setPreferredSize(new Dimension(224, 21));
		iOutputModified.setEditable(false);
		// populateGUI replaces this text through refreshOutputModifiedDate with the real
		// modification date, or clears it when there is none.
		iOutputModified.setText(DateFormat.getDateTimeInstance().format(new GregorianCalendar(2000, 3, 2, 13, 19, 43).getTime()));
		UidNote.setFont(new Font("Dialog", Font.ITALIC, 12));
		UidNote.setHorizontalAlignment(SwingConstants.RIGHT);
		UidNote.setHorizontalTextPosition(SwingConstants.LEFT);
		UidNote.setText("This number is assigned by Symbian");
		UidNote.setVerticalAlignment(SwingConstants.BOTTOM);
		iProjectHelp.setForeground(new Color(0, 102, 153));
		iProjectHelp.setBorder(BorderFactory.createRaisedBevelBorder());
		iProjectHelp.setMaximumSize(new Dimension(70, 27));
		iProjectHelp.setMinimumSize(new Dimension(70, 27));
		iProjectHelp.setPreferredSize(new Dimension(63, 27));
		iProjectHelp.setText("Help");
		iProjectHelp.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent event)
			{
				iProjectHelp_actionPerformed(event);
			}
		});
		ProjectPane.setBorder(BorderFactory.createEtchedBorder());
		ProjectPane.add(UidLabel,
			new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 5, 0, 5), 0, 0));
		// The ipadx values widen these cells beyond their preferred size, so the project fields
		// span most of the default 700 pixel window.
		ProjectPane.add(iUID,
			new GridBagConstraints(0, 1, 3, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 525, 0));
		ProjectPane.add(OutputLabel,
			new GridBagConstraints(0, 2, 3, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 5, 0, 5), 523, 0));
		ProjectPane.add(CustomisationLabel,
			new GridBagConstraints(0, 5, 3, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 5, 0, 5), 493, 0));
		ProjectPane.add(iOutputDir,
			new GridBagConstraints(0, 3, 2, 1, 1.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 0), 228, 1));
		ProjectPane.add(iBrowseOutput,  new GridBagConstraints(2, 3, 1, 1, 0.0, 0.0
			,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 7, 0, 5), 0, 0));
		ProjectPane.add(iCustFile,  new GridBagConstraints(0, 6, 2, 1, 1.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 0), 228, 1));
		//
		// Polish buttons by centering them on text box.
		//
		ProjectPane.add(iBrowseCust,  new GridBagConstraints(2, 6, 1, 1, 0.0, 0.0
			,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 7, 0, 5), 0, 0));
		ProjectPane.add(OutputModifiedLabel,
			new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0
			,GridBagConstraints.SOUTH, GridBagConstraints.NONE, new Insets(0, 5, 3, 0), 0, 0));
		ProjectPane.add(iOutputModified,  new GridBagConstraints(1, 4, 2, 1, 0.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 5), 0, 0));
		ProjectPane.add(UidNote,  new GridBagConstraints(1, 0, 2, 1, 0.0, 0.0
			,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0));
		ProjectPane.add(component4,  new GridBagConstraints(0, 7, 2, 1, 0.0, 1.0
			,GridBagConstraints.EAST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
		ProjectPane.add(iProjectHelp, new GridBagConstraints(2, 7, 1, 1, 0.0, 0.0
		,GridBagConstraints.SOUTHEAST, GridBagConstraints.NONE, new Insets(5, 5, 3, 3), 0, 0));
		}
		catch(Exception e)
		{
			e.printStackTrace();
			throw new Exception("Creating project pane (" + e.getMessage() + ")");
		}

		// The status bar starts with the initial iState text and is then rewritten through
		// statusMessage.
		Statusbar.setBorder(BorderFactory.createLoweredBevelBorder());
		Statusbar.setText(iState);
		this.getContentPane().add(TabPane, BorderLayout.CENTER);
		// The tab titles follow the order the panes are added: topic files, graphics files, then
		// project properties.
		TabPane.add(RtfPane, "Topic Files");
		TabPane.add(GraphicsPane, "Graphics Files");
		TabPane.add(ProjectPane, "Project");
		this.getContentPane().add(iToolBar, BorderLayout.NORTH);
		this.getContentPane().add(Statusbar, BorderLayout.SOUTH);
		this.setJMenuBar(iMenu);
		// The Project tab is chosen first because a new project needs its UID and folders entered
		// before it can be built.
		TabPane.setSelectedComponent(ProjectPane);

		//
		// Initialise GUI
		//
		showFileState(false);
	}
	//Overriden so we can exit when window is closed
	protected void processWindowEvent(WindowEvent e)
	{
		// When the user closes the window, the project is closed first with an "Exit" command.
		// super is called and the program exits only if nothing unsaved remains. If the user
		// refuses to discard, super is never called, so the frame is not hidden.
		if (e.getID() == WindowEvent.WINDOW_CLOSING)
		{
			// Check that project doesn't need saving
			closeFile(new ActionEvent(this, 0, "Exit"));
			if (iEngine.getProjectFile() == null || iEngine.getProjectFile().isProjectSaved() == true)
			{
				super.processWindowEvent(e);
				fileExit_actionPerformed(null);
			}
		}
		else
		{
			super.processWindowEvent(e);
		}
	}
	//================================================//
	//  Build the EPOC help file                      //
	//================================================//
	private void View_actionPerformed(ActionEvent aEvent)
	{
		build(true);

	}

	private void Build_actionPerformed(ActionEvent aEvent)
	{
		build(false);
	}

	/**
	 * Checks run in order: output folder, UID, loaded project, graphics folder, then at least one
	 * RTF file. The first missing item shows its own error and nothing is built. aView picks view
	 * over build and suppresses the success message.
	 */
	private void build(final boolean aView)
	{
		//
		// Check all required data is present.
		//
		if (iOutputDir.getText() != null && iOutputDir.getText().compareTo("") != 0)
		{
			if (iUID.getText() != null && iUID.getText().compareTo("") != 0)
			{
				if (iEngine.getProjectFile() == null)
				{
					giveError("A project must be loaded before you can build it");
				}
				else
				{
					if (iEngine.getProjectFile().getGraphicsFiles() != null
					&& iEngine.getProjectFile().getGraphicsFiles().getDirectory() != null
						&& iEngine.getProjectFile().getGraphicsFiles().getDirectory().equals("") == false)
					{
						if (iEngine.getProjectFile().getRTFFiles() != null
						&& iEngine.getProjectFile().getRTFFiles().getFiles() != null
						&& !(iEngine.getProjectFile().getRTFFiles().getFiles().length == 0))
						{
							// The progress dialogue is built before the job starts, so the engine
							// can be given its progress listener. Completion and abort events come
							// back through the listeners below.
							CProgressDialogue dialogue = makeProgress
								(
									"The project is currently being compiled",
									new ActionListener()
									{
										public void actionPerformed(ActionEvent anEvent)
										{
											// The completion event's command carries the message
											// from the progress event, used here as the output
											// file name. Both build and view refresh the modified
											// date on the Project tab.
											if (aView == false)
											{
												giveInfo
												(
													"Build successful. The file \"" + anEvent.getActionCommand()
													+ "\" has been saved in the output folder"
												);
											}
											refreshOutputModifiedDate();

										}
									},
									new ActionListener()
									{
										public void actionPerformed(ActionEvent anEvent)
										{
											// An abort with exactly this message is reported as a
											// leftover working file, which is the project filename
											// with "~c" appended. Any other message is shown as a
											// failed build.
											if (anEvent.getActionCommand().equals("Couldn't delete temp"))
											{
												giveError
												(
													"Internal error: The working file '"
													+ iEngine.getProjectFilename() + "~c' couldn't be deleted at the end"
												);
											}
											else
											{
												giveError
												(
													"The build did not complete successfully (" + anEvent.getActionCommand() + ")"
												);
											}
										}
									},
									null
								);

							try
							{
								// A false result means validateData already reported the problem,
								// so the dialogue is never shown.
								if (StoreGUI())
								{
									if (aView)
									{
										iEngine.view(dialogue.getProgressListener());
									}
									else
									{
										iEngine.build(dialogue.getProgressListener());
									}
									// The dialogue is shown only after the engine has accepted the
									// job. If view or build throws, the dialogue is dropped
									// without appearing.
									dialogue.show();
								}
							}
							catch (IOException iOE)
							{
								// Engine failures are told apart by exact message text. Changing
								// those strings in CEngine would send them to the generic message
								// at the end.
								if (iOE.getMessage().equals("No filename"))
								{
									giveError
									(
										"The project must have a filename before you can build it; you have to have saved it at least once before it can build."
									);
								}
								else
								if (iOE.getMessage().equals("Can't create temp"))
								{
									giveError
									(
										"There seems to be another build in progress; the working file is already present ("
										+ iEngine.getProjectFilename() + "~c)"
									);
								}
								else
								if (iOE.getMessage().toLowerCase().startsWith("createprocess"))
								{
									giveError
									(
										"There was a problem finding the compiler; is the SDK installed properly?"
									);
								}
								else
								{
									giveError
									(
										"There was an problem in starting the compiler ( "
										+ iOE.getMessage() + " )"
									);
								}
								dialogue = null;
							}
						}
						else
						{
							giveError("The project must contain an RTF file before it can be built");
						}
					}
					else
					{
						giveError("The graphics folder must be entered before the project can be built");
					}
				}
			}
			else
			{
				giveError("The project UID must be entered before the project can be built");
			}
		}
		else
		{
			giveError("The output folder must be entered before the project can be built");
		}
	}
	//================================================//
	//  Close & Open project                          //
	//================================================//
	private void NewFile(ActionEvent aEvent)
	{
		// newFile refuses with FileUnsavedException while the current project has unsaved changes.
		// The user is then asked, and the new project is created inside the confirmation callback.
		try
		{
			iEngine.newFile();
			showFileState(true);

			// Check display
			populateGUI();
		}
		catch(FileUnsavedException fC)
		{
			giveUnsavedQuery
			(
				"You have not saved the changes to the current project.",
				"Are you sure you want to lose these changes and create a new project?",
				new ActionListener()
				{
					public void actionPerformed(ActionEvent anEvent)
					{
						// killFile discards the unsaved project first, so the second newFile call
						// should succeed. If it still refuses, that is reported as a program
						// error.
						iEngine.killFile();
						try
						{
							iEngine.newFile();
							showFileState(true);

							// Select data entry screen
							TabPane.setSelectedComponent(ProjectPane);

							populateGUI();
						}
						catch(FileUnsavedException fE)
						{
							giveAssert
							(
								"A program error has been detected in that operation ( Was unable to remove the old (unsaved) project )"
							);
						}
					}
				}
			);
		}
		// Runs whichever branch was taken, including a refused or postponed query, so the buttons
		// and the "Ready" status always match the current selection.
		rtfButtonsState();
		gfxButtonsState();
		iState = "Ready";
		showStatus(null);
	}

	/**
	 * closeFile refuses the same way as newFile. Declining keeps the project open, and "Save
	 * first" closes it only after the save's follow-up runs.
	 */
	private void closeFile(ActionEvent aEvent)
	{
		try
		{
			iEngine.closeFile();

			// Hide file
			showFileState(false);
		}
		catch(FileUnsavedException fC)
		{
			giveUnsavedQuery
			(
				"You have not saved the changes to the current project.",
				"Are you sure you want to close the project and lose these changes?",
				new ActionListener()
				{
					public void actionPerformed(ActionEvent anEvent)
					{
						iEngine.killFile();

						// Hide file
						showFileState(false);
						// An exit waiting on this close goes on once the project is closed
						if (aEvent != null && "Exit".equals(aEvent.getActionCommand()))
						{
							System.exit(0);
						}
					}
				}
			);
		}
		// The status text is reset even if the user chose to keep the project open.
		iState = "Create a new project, or load an existing one...Press F1 for Help";
		showStatus(null);
	}

	/**
	 * The window is disabled while the unsaved-changes query and the file chooser are open. It is
	 * re-enabled once forceLoadFile returns, which happens before the worker finishes loading.
	 */
	private void LoadFile(ActionEvent aEvent)
	{
		showEnable(false);
		if (iEngine.getProjectFile() != null && iEngine.getProjectFile().isProjectSaved() == false)
		{
			giveUnsavedQuery
			(
				"You have not saved the changes to the current project",
				"Are you sure you want to lose these changes and load a new project?",
				new ActionListener()
				{
					public void actionPerformed(ActionEvent anEvent)
					{
						String filename;

						// Discards the current project before the chooser opens, so cancelling the
						// chooser leaves no project loaded.
						iEngine.killFile();
						filename = browseFile
							(
								iDefaultDir,
								"Open",
								"Open Project",
								new String[] {".cshlp"},
								"CS Help project file (*.cshlp)"
							);
						forceLoadFile(filename);
					}
				}
			);
		}
		else
		{
			forceLoadFile
			(
				browseFile
				(
					iDefaultDir,
					"Open",
					"Open Project",
					new String[] {".cshlp"},
					"CS Help project file (*.cshlp)"
				)
			);
		}
		showEnable(true);
	}

	private void forceLoadFile(final String aFilename)
	{
		// A cancelled chooser returns null, and nothing changes.
		if (aFilename == null)
		{
			return;
		}

		// Later choosers open in the folder of the project just chosen.
		iDefaultDir = (new File(aFilename)).getParent();
		iState = "Loading...";
		// The wait cursor is set and the toolkit synced so the cursor and the "Loading..." text
		// appear before the worker starts. The worker is handed this frame.
		setCursor(new Cursor(Cursor.WAIT_CURSOR));
		Toolkit.getDefaultToolkit().sync();
		showStatus(null);

		new LoadFileWorker(this, aFilename).start();
	}

	/**
	 * For every RTF entry missing on disc, asks the user to browse for a replacement or remove it.
	 * Names are expanded to full paths for the duration, and the list is minimised again at the
	 * end.
	 */
	final void fixRTFList()
	{
		// Check that all files are present
		iEngine.getProjectFile().getRTFFiles().maximiseNames();
		// The first loop gives every entry the shortest trailing part of its path that no other
		// entry shares, so each prompt names the file unambiguously.
		String[] volatileNames = iEngine.getProjectFile().getRTFFiles().getFiles();
		String[] shortNames = new String[volatileNames.length];
		for (int i = 0; i < volatileNames.length; i++)
		{
			shortNames[i] = new String("");
		}
		int shortStart = 0;
		boolean uniqueShort, noneBigger;
		do
		{
			// Add a little more to the short name
			for (int i = 0; i < volatileNames.length; i++)
			{
				// Each pass prepends one more path component. For "C:\a\x\t.rtf" and
				// "C:\b\x\t.rtf" (length 12), pass one searches back from index 10 and finds "\"
				// at 6, giving "t.rtf". Pass two searches from index 5, finds 4, and gives
				// "x\t.rtf". Pass three searches from 3, finds 2, and gives "a\x\t.rtf" and
				// "b\x\t.rtf", which differ, so the loop stops.
				shortStart = volatileNames[i].lastIndexOf
				(
					File.separator,
					volatileNames[i].length() - shortNames[i].length() - 2
				);
				shortNames[i] = volatileNames[i].substring
				(
					shortStart + 1,
					volatileNames[i].length() - shortNames[i].length()
				) + shortNames[i];
			}
			// Check whether all short names are unique
			uniqueShort = true;
			// noneBigger stays true only when every short name has grown to its full path. The
			// loop then ends even if two names are still equal, so identical paths cannot loop
			// forever.
			noneBigger = true;
			for (int i = 0; i < volatileNames.length; i++)
			{
				for (int j = i+1; j < volatileNames.length; j++)
				{
					if (shortNames[i].equals(shortNames[j]))
					{
						uniqueShort = false;
					}
				}
				if (shortNames[i].length() < volatileNames[i].length())
				{
					noneBigger = false;
				}
			}
			// With no separator left, lastIndexOf returns -1 and substring starts at 0, so a short
			// name can grow to exactly its full path and no further.
			uniqueShort = uniqueShort || noneBigger;
		}
		while (!uniqueShort);

		// File may not be present, try another one
		for (int i = 0; i < volatileNames.length; i++)
		{
			boolean tryAgain;
			String volName, shortName;
			JOptionPane myPane;
			JDialog myDialog;

			try
			{
				volName = volatileNames[i];
				shortName = shortNames[i];
				if (!iEngine.getProjectFile().getRTFFiles().isPresent(volName))
				{
					do
					{
						tryAgain = false;

						// The question is built by hand so it can be centred on the frame and
						// denied a window-close button. The user must pick Browse or Remove.
						myPane = new JOptionPane
						(
							"The RTF file '" + shortName + "' could not be found.\n" +
							"Do you want to browse for it, or remove it from the project?",
							JOptionPane.QUESTION_MESSAGE
						);
						myPane.setOptions(new String[] {"Browse", "Remove"});
						myDialog = myPane.createDialog(this, "Missing RTF File");
						Dimension pd = myDialog.getPreferredSize();
						Dimension fs = getSize();
						Point fl = getLocation();
						// Centres the dialog over the frame. With the frame at (100, 50) sized 700
						// by 500 and the dialog 300 by 100, it lands at x = (700 - 300) / 2 + 100
						// = 300 and y = (500 - 100) / 2 + 50 = 250.
						myDialog.setLocation((fs.width - pd.width) / 2 + fl.x, (fs.height - pd.height) / 2 + fl.y);
						myDialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
						myDialog.show();
						myDialog.dispose();

						String result = (String)myPane.getValue();
						// A null value means no option was chosen, so the question is asked again.
						if (result == null)
						{
							tryAgain = true;
						}
						else
						{
							if (result.equalsIgnoreCase("remove"))
							{
								try
								{
									iEngine.getProjectFile().getRTFFiles().remove(volName);
								}
								catch (EntryNotFoundException eNFE2)
								{
									giveAssert
									(
										"A program error has occurred ( Unable to remove the bad file )"
									);
								}
							}
							else
							{
								String myFile;
								myFile = browseFile
								(
									iEngine.getProjectFile().getRTFFiles().getDirectory(),
									"Select",
									"Replace File '" + shortName + "'",
									new String[] {".rtf"},
									"RTF files (*.rtf)"
								);
								// The old entry is removed before the chosen file is added. A
								// failed add therefore leaves neither entry, and the error is
								// reported.
								if (myFile != null)
								{
									try
									{
										iEngine.getProjectFile().getRTFFiles().remove(volName);
									}
									catch (EntryNotFoundException eNFE2)
									{
										giveAssert
										(
											"A program error has been detected ( Unable to remove the bad file before adding the new one )"
										);
									}
									try
									{
										iEngine.getProjectFile().getRTFFiles().addFullFilename(myFile);
									}
									catch(DuplicateFilenameException dFE)
									{
										giveError("You cannot add the same file to the project twice");
									}
									catch(InvalidFilenameException iFE)
									{
										giveAssert("A program error has been detected ( Unable to minimise the source directory in order to allow any file to be added )");
									}
									catch(FileNotFoundException fE)
									{
										giveAssert("A program error has been detected ( Unable to add that file because I wasn't able to find it! )");
									}
								}
								else
								{
									// User changed his/her mind
									tryAgain = true;
								}
							}
						}
					}
					while (tryAgain);
				}
			}
			catch (EntryNotFoundException eNFE)
			{
				giveAssert
				(
					"A program error has occurred ( Unable to interrogate some files in the RTF files list )"
				);
			}
		}
		// Every exit from the loops reaches this line, so the list always returns to its minimised
		// name form.
		iEngine.getProjectFile().getRTFFiles().minimiseNames();
	}

	/**
	 * Highlights row i for every graphics entry that is missing on disc or that the list cannot
	 * look up. Rows for files that are present keep their normal rendering.
	 */
	final void highlightGfx()
	{
		String[] filenames = iEngine.getProjectFile().getGraphicsFiles().getFiles();
		for (int i = 0; i < filenames.length; i++)
		{
			try
			{
				if (iEngine.getProjectFile().getGraphicsFiles().isPresent(filenames[i]) == false)
				{
					iGfxTable.addRowHighlight(i);
				}
			}
			catch (EntryNotFoundException eNFE)
			{
				iGfxTable.addRowHighlight(i);
			}
		}
	}

	/**
	 * The window is disabled and the status set to "Saving..." before work starts. If StoreGUI
	 * rejects the form, the cursor, status and enabled state are restored here. Otherwise the
	 * worker takes over, carrying aAfterSave.
	 */
	void SaveFile(final ActionListener aAfterSave)
	{
		showEnable(false);
		iState = "Saving...";
		showStatus(null);

		// RTF names are put in minimised form before the project is written.
		iEngine.getProjectFile().getRTFFiles().minimiseNames();
		if (StoreGUI() == false)
		{
			setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			iState = "Ready";
			showStatus(null);
			showEnable(true);
		}
		else
		{
			new SaveFileWorker(this, aAfterSave).start();
		}
	}

	void SaveFileAs(final ActionListener aAfterSave)
	{
		showEnable(false);
		String filename = browseFile
		(
			iDefaultDir,
			"Save",
			"Save Project",
			new String[] {".cshlp"},
			"CS Help Project files (*.cshlp)"
		);
		if (filename != null)
		{
			// Any space in the full path is rejected, so "C:\my help\p.cshlp" fails even though
			// only the folder contains the space.
			if (filename.indexOf(' ') != -1)
			{
				giveError
				(
					"Sorry, filenames containing spaces are not allowed for project files"
				);
				// Each way out that does not start the worker restores the cursor, the "Ready"
				// status and the enabled state, because showEnable(false) ran at the top.
				setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				iState = "Ready";
				showStatus(null);
				showEnable(true);
			}
			else
			{
				iDefaultDir = (new File(filename)).getParent();
				iEngine.getProjectFile().getRTFFiles().minimiseNames();
				if (StoreGUI())
				{
					new SaveFileAsWorker(this, filename, aAfterSave).start();
				}
				else
				{
					setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
					iState = "Ready";
					showStatus(null);
					showEnable(true);
				}
			}
		}
		else
		{
			setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			iState = "Ready";
			showStatus(null);
			showEnable(true);
		}
	}

	private void editCustomisationFile()
	{
		// Without valid preferences the preferences dialogue opens, and validity is then checked
		// again, since the user may close the dialogue without fixing it.
		if (iConfig.isValid() == false)
		{
			giveError("Please select your preferences. You will need to set your preferences before you can edit a project's customisation file.");

			//
			// Allow user to set up preferences file
			//
			preferencesDialogue();
		}
		if (iConfig.isValid())
		{
			try
			{
				// false means the editor for this customisation file is already running, so the
				// user is pointed at that window instead of getting a second one.
				if (iXmlUtil.editCust(iCustFile.getText()) == false)
				{
					giveInfo("The customisation file is already being edited. Find the editor window and resume editing");
				}
			}
			catch(IOException iOE)
			{
				giveError("Sorry - I wasn't able to start the editor to edit the customisation file");
			}
		}
	}

	private void selectHeadersDir()
	{
		// At most one headers window exists. A new one starts from the output folder, or from the
		// default folder when no output folder is entered yet. An existing one just receives the
		// current output folder and is shown again.
		if (iHeadersFrame == null)
		{
			if (iOutputDir.getText().length() == 0)
			{
				//
				// No project output folder specified yet
				//
				iHeadersFrame = new CHeadersFrame(iHeadersEnabled, iHeadersDir, iDefaultDir, iHelpBroker);
			}
			else
			{
				iHeadersFrame = new CHeadersFrame(iHeadersEnabled, iHeadersDir, iOutputDir.getText(), iHelpBroker);
			}
			iHeadersFrame.addHeadersDataListener
			(
				new MHeadersDataListener()
				{
					// Accepting copies the choice into the frame's fields and marks the project
					// unsaved. The project itself receives it in StoreGUI.
					public void headersAction(boolean aEnabled, String aPath)
					{
						iHeadersEnabled = aEnabled;
						iHeadersDir = aPath;
						iHeadersFrame = null;
						iEngine.getProjectFile().setProjectUnsaved();
					}

					public void headersUnchanged()
					{
						iHeadersFrame = null;
					}
				}
			);
			// The window is centred over the frame with the same arithmetic used for the other
			// dialogs.
			Dimension pd = iHeadersFrame.getPreferredSize();
			Dimension fs = getSize();
			Point fl = getLocation();
			iHeadersFrame.setLocation((fs.width - pd.width) / 2 + fl.x, (fs.height - pd.height) / 2 + fl.y);
		}
		else
		{
			iHeadersFrame.setOutputDir(iOutputDir.getText());
		}
		iHeadersFrame.show();
	}

	/**
	 * Only the visible tab is refreshed. A false result from a list refresh means some files are
	 * missing, which triggers the RTF repair prompts or the graphics highlighting.
	 */
	private void refresh()
	{
		if (iEngine.getProjectFile() != null)
		{
			if (TabPane.getSelectedComponent() == RtfPane)
			{
				if (iEngine.getProjectFile().getRTFFiles() != null)
				{
					if (!iEngine.getProjectFile().getRTFFiles().refresh())
					{
						fixRTFList();
					}
				}
			}
			else
			if (TabPane.getSelectedComponent() == GraphicsPane)
			{
				if (iEngine.getProjectFile().getGraphicsFiles() != null)
				{
					if (!iEngine.getProjectFile().getGraphicsFiles().refresh())
					{
						highlightGfx();
					}
				}
			}
			else
			if (TabPane.getSelectedComponent() == ProjectPane)
			{
				refreshOutputModifiedDate();
			}
		}
	}
	//================================================//
	//  Other menu options                            //
	//================================================//
	//File | Exit action performed
	private void fileExit_actionPerformed(ActionEvent e)
	{
		// closeFile may ask about unsaved changes. The process exits only if the project is gone
		// or was saved afterwards, so answering No keeps the program running.
		closeFile(e);

		if (iEngine.getProjectFile() == null || iEngine.getProjectFile().isProjectSaved())
		{
			System.exit(0);
		}
	}

	//Help | About action performed
	private void helpAbout_actionPerformed(ActionEvent event)
	{
		// The About box is modal and centred over the frame.
		Main_AboutBox dlg = new Main_AboutBox(this);
		Dimension pd = dlg.getPreferredSize();
		Dimension fs = getSize();
		Point fl = getLocation();
		dlg.setLocation((fs.width - pd.width) / 2 + fl.x, (fs.height - pd.height) / 2 + fl.y);
		dlg.setModal(true);
		dlg.show();
	}

	private void preferencesDialogue()
	{
		// Rebuilds the same configuration path as the constructor from the jarfile property. The
		// dialogue is modal and receives the live configuration and the help broker.
		String tempJar = System.getProperty("jarfile");
		String configFile = tempJar.substring(0, tempJar.lastIndexOf(File.separator) + 1) + "cshlpcmp.cfg.xml";
		CPreferences temp = new CPreferences(this, "Preferences", true, iConfig, configFile, iHelpBroker);
		Dimension pd = temp.getPreferredSize();
		Dimension fs = getSize();
		Point fl = getLocation();
		temp.setLocation((fs.width - pd.width) / 2 + fl.x, (fs.height - pd.height) / 2 + fl.y);
		temp.show();
	}

	//================================================//
	//  RTF files                                     //
	//================================================//
	//New RTF
	void iNewRtf_actionPerformed(ActionEvent event)
	{
		// The chooser offers an XML filter and an RTF filter. If the typed name lacks the chosen
		// filter's extension, it is appended, so "intro" with the RTF filter becomes "intro.rtf".
		final String filename = browseFile
		(
			iEngine.getProjectFile().getRTFFiles().getDirectory(),
			"Create",
			"Create New Topic File",
			new String[][] {{".xml"}, {".rtf"}},
			new String[] {".xml", ".rtf"},
			new String[] {"XML topic file (*.xml)", "RTF topic file (*.rtf)"}
		);
		if (filename != null)
		{
			final ActionListener listen = new ActionListener()
			{
				// Copies a blank template from the folder holding the JAR (the configured RTF
				// template, or "newfile.xml" for any other extension) over the chosen name, then
				// adds the new file to the project.
				public void actionPerformed(ActionEvent ev)
				{
					String filenameToCopy;
					String tempJar = System.getProperty("jarfile");
					String baseDirectory = tempJar.substring(0, tempJar.lastIndexOf(File.separator) + 1);

					if (filename.endsWith(".rtf"))
					{
						// RTF File
						filenameToCopy = baseDirectory.concat(iConfig.getRTFFile());
					}
					else
					{
						// XML File
						filenameToCopy = baseDirectory.concat("newfile.xml");
					}
					// Create new file
					try
					{
						// Copy file
						CFileUtils.copyFile(filenameToCopy, filename);
						// Add file to GUI
						try
						{
							iEngine.getProjectFile().getRTFFiles().addFullFilename(filename);
						}
						catch(DuplicateFilenameException dFE)
						{
							giveAssert
							(
								"Program error detected ( The new file has not been added as it's already in the project? )"
							);
						}
						catch(InvalidFilenameException iFE)
						{
							giveAssert
							(
								"Program error detected ( Unable to minimise the source directory )"
							);
						}
						catch(FileNotFoundException fE)
						{
							giveAssert
							(
								"Program error detected ( Unable to add the new file because I wasn't able to find it! )"
							);
						}
					}
					catch (FileNotFoundException fNFE)
					{
						// A message ending in ")" is cut to the text after the first "(". For
						// example, "C:\p\t.rtf (The system cannot find the file specified)" yields
						// "The system cannot find the file specified", which is then compared with
						// known texts.
						if (fNFE.getMessage().endsWith(")"))
						{
							int brcktStart = fNFE.getMessage().indexOf('(');
							String errString = fNFE.getMessage().substring
							(
								brcktStart + 1,
								fNFE.getMessage().length() - 1
							);
							errString = cleanString(errString);
							if (errString.equals("The process cannot access the file because it is being used by another process"))
							{
								giveError
								(
									"Sorry, the new file could not be created because it is overwriting an open file. Check the file isn't loaded into Word\u00ae"
								);
							}
							else
							if (errString.equals("The system cannot find the file specified"))
							{
								giveError
								(
									"Sorry, the new file could not be created because the blank file to base it on isn't present (in " + filenameToCopy + ")"
								);
							}
							else
							{
								giveError
								(
									"Sorry, the new file could not be created ( " + errString + " )"
								);
							}
						}
						else
						{
							String errString = cleanString(fNFE.getMessage());
							giveError
							(
								"Sorry, the new file could not be created ( " + errString + " )"
							);
						}
					}
					catch (IOException iOE)
					{
						String errString = cleanString(iOE.getMessage());
						giveError
						(
							"Sorry, the new file could not be created ( " + errString + " )"
						);
					}
				}
			};

			// Remove file if already present
			iEngine.getProjectFile().getRTFFiles().maximiseNames();
			try
			{
				final ActionListener replaceListener = new ActionListener()
				{
					public void actionPerformed(ActionEvent ev)
					{
						try
						{
							// Remove file from GUI
							iEngine.getProjectFile().getRTFFiles().remove(filename);
							// Removal and creation run inside giveQuery's modal answer while names
							// are still in full form, before the finally block minimises them.
							listen.actionPerformed(ev);
						}
						catch(EntryNotFoundException eNFE2)
						{
							giveAssert
							(
								"Program error detected ( Unable to minimise the source directory )"
							);
						}
					}
				};
				// Check presence in project
				if (iEngine.getProjectFile().getRTFFiles().isPresent(filename))
				{
					// Both branches replace the existing project entry. They differ only in the
					// wording of the question, depending on whether the file is present on disc.
					giveQuery
					(
						"A file of that name is already in the project.",
						"Are you sure you want to delete it and replace it with a blank file?",
						replaceListener
					);
				}
				else
				{
					giveQuery
					(
						"A file of that name is already in the project.",
						"Are you sure you want to replace it with a blank file?",
						replaceListener
					);
				}
			}
			catch (EntryNotFoundException eNFE)
			{
				// Not in the project; check presence on disc
				if (new File(filename).exists())
				{
					giveQuery
					(
						"A file of that name is already on the disc.",
						"Are you certain you want to create a blank file with that name and delete it?",
						listen
					);
				}
				else
				{
					// A name found neither in the project nor on disc is created straight away,
					// without a question.
					listen.actionPerformed(null);
				}
			}
			finally
			{
				iEngine.getProjectFile().getRTFFiles().minimiseNames();
			}
		}
	}

	/**
	 * Replaces every whitespace or control character with a space, keeping the length, so "a\r\nb"
	 * becomes "a  b" and multi-line system messages fit one dialog line.
	 */
	private String cleanString(String aString)
	{
		char[] result = aString.toCharArray();
		for (int i=0; i < result.length; i++)
		{
			if (Character.isWhitespace(result[i]) || Character.isISOControl(result[i]))
			{
				result[i] = ' ';
			}
		}
		return new String(result);
	}

	//Edit RTF
	void iEditRtf_actionPerformed(ActionEvent event)
	{
		// Check something is selected
		int row = iRtfTable.getSelectedRow();
		// getSelectedRow returns -1 when nothing is selected, so the lower bound catches an empty
		// selection and the upper bound catches a row that has just been removed.
		if (row < iRtfTable.getRowCount() && row >= 0)
		{
			editRtf();
		}
		else
		{
			giveError("Please select a file before clicking the 'Edit' button.");
		}
	}

	void iAddRtf_actionPerformed(ActionEvent event)
	{
		// Get new filename
		iEngine.getProjectFile().getRTFFiles().minimiseNames();
		// The single filter accepts .rtf and .xml. ".rtf" is appended only when the name ends in
		// neither.
		String filename = browseFile
		(
			iEngine.getProjectFile().getRTFFiles().getDirectory(),
			"Add",
			"Add Topic File",
			new String[][] {{".rtf", ".xml"}},
			new String[] {".rtf"},
			new String[] {"Topic file (*.rtf, *.xml)"}
		);
		if (filename != null)
		{
			addRTF(filename);
		}
	}

	/**
	 * Names are expanded for the add and minimised afterwards. On a missing file, the entry that
	 * was just added is removed and the user is asked for another file. Each further failure nests
	 * another call.
	 */
	private void addRTF(String aFilename)
	{
		try
		{
			iEngine.getProjectFile().getRTFFiles().maximiseNames();
			iEngine.getProjectFile().getRTFFiles().addFullFilename(aFilename);
			iEngine.getProjectFile().getRTFFiles().minimiseNames();
		}
		catch (DuplicateFilenameException dFE)
		{
			iEngine.getProjectFile().getRTFFiles().minimiseNames();
			giveError("You cannot add the same file to the project twice");
		}
		catch (InvalidFilenameException iFE)
		{
			giveAssert("Program error detected ( Unable to minimise the source directory )");
		}
		catch (FileNotFoundException fE)
		{
			// Remove any wrong entries
			try
			{
				iEngine.getProjectFile().getRTFFiles().remove(aFilename);
				iEngine.getProjectFile().getRTFFiles().minimiseNames();
				giveError("That file does not exist. Please select another file");
				String filename2 = browseFile
				(
					iEngine.getProjectFile().getRTFFiles().getDirectory(),
					"Add",
					"Add RTF File",
					new String[] {".rtf"},
					"RTF file (*.rtf)"
				);
				if (filename2 != null)
				{
					addRTF(filename2);
				}
			}
			catch (EntryNotFoundException eNFE)
			{
				giveAssert("That file does not exist, but the program failed to remove it.");
			}
		}
	}

	void iRemoveRtf_actionPerformed(ActionEvent event)
	{
		// Check something is selected
		int row = iRtfTable.getSelectedRow();
		if (row < iRtfTable.getRowCount() && row >= 0)
		{
			// Get filename
			String path = (String)iRtfDriver.getValueAt(row, 0);
			String name = (String)iRtfDriver.getValueAt(row, 1);
			String filename = path + name;

			// The path and name columns are concatenated into one lookup key, and the list is put
			// in full-name form so the key matches the stored entry.
			iEngine.getProjectFile().getRTFFiles().maximiseNames();
			try
			{
				// Remove file
				iEngine.getProjectFile().getRTFFiles().remove(filename);
			}
			catch(EntryNotFoundException eNFE)
			{
				/* this should not happen, as the filename should be present */
			}
			iEngine.getProjectFile().getRTFFiles().minimiseNames();
		}
		else
		{
			giveError("Please select a file before clicking the 'Remove' button.");
		}
	}

	/**
	 * Runs the same checks as build except the output folder, and adds a required selection. The
	 * selected file is compiled on its own as a preview.
	 */
	void RtfPreview_actionPerformed(ActionEvent e)
	{
		// Check something is selected
		int row = iRtfTable.getSelectedRow();
		if (row < iRtfTable.getRowCount() && row >= 0)
		{
			// Get filename
			String path = (String)iRtfDriver.getValueAt(row, 0);
			String name = (String)iRtfDriver.getValueAt(row, 1);
			String filename = path + name;

			//
			// Check all required data is present.
			//
			if (iUID.getText() != null && iUID.getText().compareTo("") != 0)
			{
				if (iEngine.getProjectFile() == null)
				{
					giveError("A project must be loaded before you can preview a file in it");
				}
				else
				{
					if (iEngine.getProjectFile().getGraphicsFiles() != null
					&& iEngine.getProjectFile().getGraphicsFiles().getDirectory() != null
					&& iEngine.getProjectFile().getGraphicsFiles().getDirectory().equals("") == false)
					{
						if (iEngine.getProjectFile().getRTFFiles() != null
						&& iEngine.getProjectFile().getRTFFiles().getFiles() != null
						&& !(iEngine.getProjectFile().getRTFFiles().getFiles().length == 0))
						{
							CProgressDialogue dialogue = makeProgress
								(
									"The preview is currently being compiled",
									new ActionListener()
									{
										public void actionPerformed(ActionEvent anEvent)
										{
											refreshOutputModifiedDate();
										}
									},
									new ActionListener()
									{
										public void actionPerformed(ActionEvent anEvent)
										{
											giveError
											(
												"The preview did not build successfully ("
												+ anEvent.getActionCommand() + ")"
											);
										}
									},
									null
								);

							try
							{
								if (StoreGUI())
								{
									try
									{
										iEngine.previewRTF
										(
											filename,
											dialogue.getProgressListener()
										);
										dialogue.show();
									}
									catch (AssertError aE)
									{
										giveAssert
										(
											"If you have made any changes (apart from RTF files), you should save the project under a different name and exit. ( "
											+ aE.getMessage() + " )"
										);
									}
								}
							}
							catch (FileNotFoundException iFNF)
							{
								giveAssert
								(
									"There was a program error in previewing that file ( the file '"
									+iFNF.getMessage()+"' isn't in the project )"
								);
							}
							catch (IOException iOE)
							{
								if (iOE.getMessage().equals("No filename"))
								{
									giveError
									(
										"The project must have a filename before you can preview; you have to have saved it at least once before it can be previewed."
									);
								}
								else
								if (iOE.getMessage().equals("Can't create temp"))
								{
									giveError
									(
										"There seems to be another preview build in progress; the working file '"
										+ iEngine.getProjectFilename() + "~c' is already present"
									);
								}
								else
								if (iOE.getMessage().toLowerCase().startsWith("createprocess"))
								{
									giveError
									(
										"There was a problem finding the compiler for the preview; is the SDK installed properly?"
									);
								}
								else
								{
									giveError
									(
										"There was an problem in starting the compiler for the preview ( "
										+ iOE.getMessage() + " )"
									);
								}
								dialogue = null;
							}
						}
						else
						{
							giveError("The project must contain an RTF file before it can be previewed");
						}
					}
					else
					{
						giveError("The graphics folder must be entered before a preview can be built");
					}
				}
			}
			else
			{
				giveError("The project UID must be entered before a preview can be built");
			}
		}
		else
		{
			giveError("Please select a file before clicking the 'Preview' button");
		}
	}

	/**
	 * Clicking the sorted column again flips the direction, and any other column starts ascending.
	 * Clicking column 1 twice sorts it ascending and then descending, and clicking column 0 then
	 * sorts that ascending. Out-of-range columns, such as the -1 returned for a click past the
	 * last column, are ignored.
	 */
	final void sortRtf(int column)
	{
		// Check column is valid
		if ((column >= 0) && (column < iRtfTable.getColumnCount()))
		{
			// Check whether same column
			if (column == iRtfSortColumn)
			{
				iRtfSortAscending = !iRtfSortAscending;
			}
			else
			{
				iRtfSortAscending = true;
				iRtfSortColumn = column;
			}
			iEngine.getProjectFile().getRTFFiles().sort(iRtfSortColumn, iRtfSortAscending);
		}
	}
	//================================================//
	//  Graphics files                                //
	//================================================//
	void iLink_actionPerformed(ActionEvent event)
	{
		// Check something is selected
		int row = iGfxTable.getSelectedRow();
		if (row < iGfxTable.getRowCount() && row >= 0)
		{
			// Get filename
			String path = (String)iGfxDriver.getValueAt(row, 0);
			String name = (String)iGfxDriver.getValueAt(row, 1);
			// The engine prepares a link for the selected graphic from its path and name, and the
			// user is then told how to paste it into a topic file.
			iEngine.pasteGraphicLink(path, name);
			giveInfo
			(
				"To insert a graphic link: open the RTF file now.\n" +
				"In Word\u00ae click 'Edit > Paste', and apply the 'Graphic Link' style."
			);
		}
		else
		{
			giveError("Please select a file before clicking the 'Graphic Link' button.");
		}
	}

	void iAddGfx_actionPerformed(ActionEvent event)
	{
		// Check that graphics folder has been selected
		if (iGraphicsDir.getText().equals(""))
		{
			giveInfo("You must choose a Graphics Folder before adding graphics files.");
		}
		else
		{
			// Get new filename
			final String filename = browseFile
			(
				iEngine.getProjectFile().getGraphicsFiles().getDirectory(),
				"Add",
				"Add Graphics File",
				new String[] {".mbm", ".bmp"},
				"Graphics file (*.mbm, *.bmp)"
			);
			if (filename != null)
			{
				try
				{
					// The table is updated only after a successful add. The catches sort the
					// failures: wrong type, outside the graphics folder, or missing on disc.
					iEngine.getProjectFile().getGraphicsFiles().addFullFilename(filename);
					iGfxTable.update();
				}
				catch (DuplicateFilenameException dFE)
				{
					giveError("You cannot add the same file to the project twice");
				}
				catch (InvalidTypeException iTE)
				{
					// A BMP that exists is passed to addBMPGfx after the user acknowledges the
					// message, since giveAction always runs its action. Other types are simply
					// refused.
					if (filename.toLowerCase().endsWith(".bmp"))
					{
						if (!(new File(filename)).exists())
						{
							giveError("Sorry, I couldn't find that file on disc. Try adding it again, and selecting the name from the viewer provided.");
						}
						else
						{
							giveAction
							(
								"The BMP file must first be converted to an MBM and saved. Please choose a location to save to",
								new ActionListener()
								{
									public void actionPerformed(ActionEvent aEvent)
									{
										addBMPGfx(filename);
									}
								}
							);
						}
					}
					else
					{
						giveError("Sorry, only MBM or BMP format graphic files can be added to the project. You will need to convert it to BMP (or MBM) first.");
					}
				}
				catch (InvalidFilenameException iFE)
				{
					// Check path
					giveError("The file selected must be in the graphics directory. Choose a different file or a different graphics directory.");
				}
				catch (FileNotFoundException fE)
				{
					// A failed add caused by a missing file still refreshes the table and
					// highlights missing rows.
					iGfxTable.update();
					highlightGfx();
					giveError("Sorry, I couldn't find that file on disc. Either make sure the file is present, or remove it from the project and try again.");
				}
			}
		}
	}

	/**
	 * Converts aFilename to an MBM file chosen by the user and puts it in the project. The branch
	 * taken depends on whether the output already exists on disc or in the project.
	 */
	private void addBMPGfx(final String aFilename)
	{
		final String filenameout = browseFile
		(
			iEngine.getProjectFile().getGraphicsFiles().getDirectory(),
			"Convert",
			"Convert Graphics File",
			new String[] {".mbm"},
			"EPOC Multiple BitMap file (*.mbm)"
		);
		if (filenameout != null)
		{
			final String filenameout2;
			// The extension is tested in lower case, so "PIC.MBM" is kept while "pic" becomes
			// "pic.mbm".
			if (filenameout.toLowerCase().endsWith(".mbm") == false)
			{
				filenameout2 = filenameout + ".mbm";
			}
			else
			{
				filenameout2 = filenameout;
			}
			// Only an aborted handler is given, so a failed conversion shows its message as an
			// error and a successful one is reported through the converter's own listener.
			final CProgressDialogue progress = makeProgress
			(
				"The graphics file is being converted",
				null,
				new ActionListener()
				{
					public void actionPerformed(ActionEvent anEvent)
					{
						giveError(anEvent.getActionCommand());
					}
				},
				null
			);
			// Converts over an entry already in the list, then refreshes the display
			final ActionListener replaceListener = new ActionListener()
			{
				public void actionPerformed(ActionEvent aEvent)
				{
					progress.show();
					iEngine.getGfxTool().convertBMP
					(
						aFilename,
						filenameout2,
						iConfig.getBPP(),
						false,
						new ProgressListener()
						{
							public void complete(ProgressEvent anEvent)
							{
								// On success, the table and the visible tab are refreshed for the
								// entry that already exists, and completion is then passed on to
								// close the progress dialogue.
								iGfxTable.update();
								refresh();
								progress.getProgressListener().complete(anEvent);
							}

							public void aborted(ProgressEvent anEvent)
							{
								try
								{
									// The entry name is the output path minus the graphics folder
									// prefix. With folder "C:\gfx\" and output "C:\gfx\a\pic.mbm",
									// the entry removed is "a\pic.mbm".
									iEngine.getProjectFile().getGraphicsFiles().remove
									(
										filenameout2.substring
										(
											iEngine.getProjectFile().getGraphicsFiles()
											.getDirectory().length()
										)
									);
								}
								catch (EntryNotFoundException eNFE2)
								{
									giveAssert
									(
										"Program error - an old version of that file has been added and couldn't be removed! Try removing it yourself and deleting the old version from disc."
									);
								}
								progress.getProgressListener().aborted(anEvent);
							}

							public void progress(ProgressEvent anEvent)
							{
								progress.getProgressListener().progress(anEvent);
							}
						}
					);
				}
			};
			// Converts, then adds the result to the list
			final ActionListener listener = new ActionListener()
			{
				public void actionPerformed(ActionEvent event2)
				{
					progress.show();
					iEngine.getGfxTool().convertBMP
					(
						aFilename,
						filenameout2,
						iConfig.getBPP(),
						false,
						new ProgressListener()
						{
							public void complete(ProgressEvent anEvent)
							{
								try
								{
									// After a fresh conversion, the output is added to the
									// project. Each add failure is reported, and completion is
									// forwarded in every case.
									iEngine.getProjectFile().getGraphicsFiles().addFullFilename(filenameout2);
									iGfxTable.update();
								}
								catch(DuplicateFilenameException eP)
								{
									giveAssert("A program error has occurred and that file could not be added ( Claims it's just been inserted already )");
								}
								catch(InvalidTypeException iTE)
								{
									giveAssert("A program error has occurred - you should save the project if you've made any changes ( MBM file seems to be the wrong type )");
								}
								catch(InvalidFilenameException iFE)
								{
									giveError("The file selected must be in the graphics directory. Choose a different file or a different graphics directory.");
								}
								catch (FileNotFoundException fE)
								{
									iGfxTable.update();
									highlightGfx();
									giveAssert("A program error has occurred - you may wish to save the project ( Converted file could not be found )");
								}
								progress.getProgressListener().complete(anEvent);
							}

							public void aborted(ProgressEvent anEvent)
							{
								progress.getProgressListener().aborted(anEvent);
							}

							public void progress(ProgressEvent anEvent)
							{
								progress.getProgressListener().progress(anEvent);
							}
						}
					);
				}
			};
			try
			{
				// Add the full filename before conversion, as any errors will be noticed here first
				iEngine.getProjectFile().getGraphicsFiles().addFullFilename(filenameout2);
				try
				{
					// The file is already on disc; take the entry out again before asking
					iEngine.getProjectFile().getGraphicsFiles().remove
					(
						filenameout2.substring
						(
							iEngine.getProjectFile().getGraphicsFiles().getDirectory().length()
						)
					);
					giveQuery
					(
						"That file is already present on the disc.",
						"Do you want to delete it and replace it with the new file?",
						listener
					);
				}
				catch(EntryNotFoundException eNFE)
				{
					giveAssert("Program error - an old version of that file has been added and couldn't be removed! Try removing it yourself and deleting the old version from disc.");
				}
			}
			catch (FileNotFoundException fE)
			{
				// With no file on disc yet, conversion starts through replaceListener without
				// asking the user.
				replaceListener.actionPerformed(null);
			}
			catch (DuplicateFilenameException dFE)
			{
				giveQuery
				(
					"That file is already present in the project.",
					"Do you want to delete it and replace it with the new file?",
					replaceListener
				);
			}
			catch(InvalidTypeException iTE)
			{
				giveAssert("A program error has occurred - you should save the project if you've made any changes ( MBM file seems to be the wrong type )");
			}
			catch(InvalidFilenameException iFE)
			{
				giveError
				(
					"The file selected must be in the graphics directory. Choose a different file or a different graphics directory."
				);
			}
		}
	}

	void iRemoveGfx_actionPerformed(ActionEvent event)
	{
		// Check something is selected
		int row = iGfxTable.getSelectedRow();
		// Unlike the RTF list, names are not expanded here. The concatenated path and name are
		// passed to the graphics list's remove as they are.
		if (row < iGfxTable.getRowCount() && row >= 0)
		{
			// Get filename
			String path = (String)iGfxDriver.getValueAt(row, 0);
			String name = (String)iGfxDriver.getValueAt(row, 1);
			String filename = path + name;

			try
			{
				// Remove file
				iEngine.getProjectFile().getGraphicsFiles().remove(filename);
			}
			catch(EntryNotFoundException eNFE)
			{
				/* this should not happen, as the filename should be present */
			}
		}
		else
		{
			giveError("Please select a file before clicking the 'Remove' button.");
		}
	}

	/**
	 * The user is asked first only when files are already listed, since the listed files are moved
	 * into the new folder at the same relative paths.
	 */
	void iBrowseGraphics_actionPerformed(ActionEvent event)
	{
		final ActionListener listener = new GfxDirectoryBrowseListener(this);
		// The browse listener is handed this frame. With no rows there is nothing to move, so it
		// runs without a confirmation.
		if (iGfxDriver.getRowCount() == 0)
		{
			// no files specified yet; no need to move them
			listener.actionPerformed(null);
		}
		else
		{
			// Check with user that he wants to move files
			giveQuery
			(
				"The system will need to move all graphics files if you change the graphics folder.",
				"Do you still wish to choose a new graphics folder?",
				listener
			);
		}
	}

	private void GfxPreview()
	{
		// Check something is selected
		int row = iGfxTable.getSelectedRow();
		if (row < iGfxTable.getRowCount() && row >= 0)
		{
			// Check required data is present
			if (iEngine.getProjectFile() != null)
			{
				if (iEngine.getProjectFile().getGraphicsFiles() != null)
				{
					// Get filename
					String path = (String)iGfxDriver.getValueAt(row, 0);
					String name = (String)iGfxDriver.getValueAt(row, 1);
					String filename = iEngine.getProjectFile().getGraphicsFiles().getDirectory() + path + name;

					// Marks a preview as wanted. showFileState clears this flag, and the success
					// callback then discards a late image instead of displaying it.
					iGfxPreview = true;
					iEngine.getGfxTool().previewMBM
					(
						filename,
						new ActionListener()
						{
							public void actionPerformed(ActionEvent anEvent)
							{
								if (iGfxPreview == true)
								{
									// The decoded image arrives as the event source and is cast to
									// BufferedImage. drawGfxPreview then shows it scaled or
									// unscaled according to the zoom toggle.
									iGfxPreviewImage = (BufferedImage)anEvent.getSource();
								}
								else
								{
									iGfxPreviewImage = null;
								}
								drawGfxPreview();
							}
						},
						new ActionListener()
						{
							public void actionPerformed(ActionEvent anEvent)
							{
								// No image to show, so remove display
								GfxPreview.setIcon(null);
								iGfxPreviewImage = null;
								// A failure reported from a Thread shows its message, or "No
								// preview" when the message is empty. Any other failure except
								// "file not found" also raises a warning dialog.
								if (anEvent.getSource() instanceof Thread)
								{
									if (anEvent.getActionCommand() == null || anEvent.getActionCommand().equals(""))
									{
										GfxPreview.setText("No preview");
									}
									else
									{
										GfxPreview.setText(anEvent.getActionCommand());
									}
								}
								else
								{
									if (anEvent.getActionCommand().toLowerCase().equals("file not found") == false)
									{
										giveAssert
										(
											"There was a problem previewing the MBM file. If you experience difficulties compiling, restart this program. ( " +
											anEvent.getActionCommand() + " )"
										);
									}
									GfxPreview.setText("No preview");
								}
							}
						}
					);
					// Unload image
					iGfxPreviewImage = null;
					GfxPreview.setText("Please wait...");
					GfxPreview.setIcon(null);
				}
			}
		}
		else
		{
			// Clearing the selection removes the shown image.
			iGfxPreviewImage = null;
			drawGfxPreview();
		}
	}

	private void drawGfxPreview()
	{
		if (iGfxPreviewImage == null)
		{
			// No image to show, so remove display
			GfxPreview.setIcon(null);
			GfxPreview.setText("No preview");
		}
		else
		{
			// The scaled view is produced on GfxPreviewThread, so the label shows "Please wait..."
			// until that thread supplies the fitted image. The unzoomed view sets the icon
			// directly.
			if (iZoomButton.isSelected())
			{
				// Zoom image to fit into window space
				// Allow display to update
				GfxPreview.setIcon(null);
				GfxPreview.setText("Please wait...");
				new GfxPreviewThread(this).start();
			}
			else
			{
				// Unzoom image
				GfxPreview.setText(null);
				// Display image
				GfxPreview.setIcon(new ImageIcon(iGfxPreviewImage));
			}
		}
	}

	void iGfxTable_mouseReleased(MouseEvent e)
	{
		gfxButtonsState();
		GfxPreview();
	}

	void iGfxTable_keyReleased(KeyEvent e)
	{
		gfxButtonsState();
		GfxPreview();
	}

	/**
	 * Same toggle rules as sortRtf, but without the column range check.
	 */
	final void sortGfx(int column)
	{
		// Check whether same column
		if (column == iGfxSortColumn)
		{
			iGfxSortAscending = !iGfxSortAscending;
		}
		else
		{
			iGfxSortAscending = true;
			iGfxSortColumn = column;
		}
		iEngine.getProjectFile().getGraphicsFiles().sort(iGfxSortColumn, iGfxSortAscending);
	}
	//================================================//
	//  Properties files                              //
	//================================================//
	void iUID_keyTyped(KeyEvent e)
	{
		if (iEngine.getProjectFile() != null)
		{
			iEngine.getProjectFile().setProjectUnsaved();
		}
	}

	void iCustFile_keyTyped(KeyEvent e)
	{
		if (iEngine.getProjectFile() != null)
		{
			iEngine.getProjectFile().setProjectUnsaved();
		}
	}

	void iOutputDir_keyTyped(KeyEvent e)
	{
		if (iEngine.getProjectFile() != null)
		{
			iEngine.getProjectFile().setProjectUnsaved();
		}
	}

	private void iBrowseOutput_actionPerformed(ActionEvent event)
	{
		// Browsing starts in the current output folder when it exists, and otherwise in the
		// configured default directory.
		String browsePath = iOutputDir.getText();
		if (!(new File(browsePath)).isDirectory())
		{
			// Start in the default directory
			browsePath = iConfig.getDefaultDirectory();
		}
		String dirname = browsePath(browsePath, "Output Folder");
		if (dirname != null)
		{
			// Append slash
			String filler1;
			// A trailing separator is added if missing, so "C:\out" becomes "C:\out\" and the
			// working folder becomes "C:\out\temp\". An empty result is stored as it is.
			if (dirname.length() > 0)
			{
				if (dirname.charAt(dirname.length() - 1) != File.separatorChar)
				{
					filler1 = dirname + File.separatorChar;
				}
				else
				{
					filler1 = dirname;
				}
			}
			else
			{
				filler1 = dirname;
			}
			iOutputDir.setText(filler1);
			iEngine.getProjectFile().setWorkingDir(filler1 + "temp" + File.separator);
			iEngine.getProjectFile().setProjectUnsaved();
		}
	}

	private void iBrowseCust_actionPerformed(ActionEvent event)
	{
		String browsePath = iCustFile.getText();
		// Browsing starts from the current customisation file only when it is an existing file,
		// and otherwise from the configured default directory.
		if (!(new File(browsePath)).isFile())
		{
			browsePath = iConfig.getDefaultDirectory();
		}
		String filename = browseFile
		(
			browsePath,
			"Use",
			"Select Customisation File",
			new String[] {".xml"},
			"XML customisation file (*.xml)"
		);
		if (filename != null)
		{
			iCustFile.setText(filename);
			iEngine.getProjectFile().setProjectUnsaved();
		}
	}

	private void refreshOutputModifiedDate()
	{
		Date outputModified = iEngine.getOutputModifiedDate();
		// A null date blanks the field, which is what the Project tab shows before any output
		// exists.
		if (outputModified == null)
		{
			iOutputModified.setText("");
		}
		else
		{
			iOutputModified.setText(DateFormat.getDateTimeInstance().format(outputModified));
		}
	}
	//================================================//
	//  Display routines                              //
	//================================================//
	//Sets GUI sensibly depending upon whether a file
	//is loaded, and whether the GUI is busy processing.
	final void showFileState(boolean aLoaded)
	{
		// Clearing the flag stops pending preview callbacks from redrawing, and the preview label
		// is reset before the tabs are shown or hidden.
		iGfxPreview = false;
		GfxPreview.setIcon(null);
		GfxPreview.setText("No preview");
		TabPane.setVisible(aLoaded);
		menuToolbarState(aLoaded, iEnabled);
		getContentPane().repaint();
	}

	final void showEnable(boolean aEnabled)
	{
		// Components are walked only when the enabled state changes. The button states and a
		// repaint happen on every call, because the selection may have changed.
		if (aEnabled != iEnabled)
		{
			if (!aEnabled)
			{
				// Focus moves to the status bar before the tab components are disabled.
				Statusbar.grabFocus();
			}
			menuToolbarState(iLoaded, aEnabled);
			enableAll(TabPane, aEnabled);
		}
		iEnabled = aEnabled;
		rtfButtonsState();
		gfxButtonsState();
		getContentPane().repaint();
	}

	/**
	 * New, Open and the whole menus follow aEnabled alone. Save and Close need a loaded project as
	 * well. The Save, Save As and Close menu items follow only aLoaded, and View, Build and
	 * refresh are hidden without a project.
	 */
	private void menuToolbarState(boolean aLoaded, boolean aEnabled)
	{
		// Set menu enable (NB these won't necessarily change)
		New.setEnabled(aEnabled);
		Open.setEnabled(aEnabled);
		menuFile.setEnabled(aEnabled);
		menuAction.setEnabled(aEnabled);
		menuAdvance.setEnabled(aEnabled);
		menuHelp.setEnabled(aEnabled);

		Save.setEnabled(aEnabled && aLoaded);
		Close.setEnabled(aEnabled && aLoaded);
		menuFileSave.setEnabled(aLoaded);
		menuFileSaveAs.setEnabled(aLoaded);
		menuFileClose.setEnabled(aLoaded);

		View.setVisible(aLoaded);
		Build.setVisible(aLoaded);
		refresh.setVisible(aLoaded);

		View.setEnabled(aEnabled);
		Build.setEnabled(aEnabled);
		refresh.setEnabled(aEnabled);

		// Handle menu visibility
		if (aLoaded == false && iLoaded == true)
		{
			// Remove menu items
			iMenu.remove(menuAction);
			iMenu.remove(menuAdvance);
		}
		else
		if (iLoaded == false && aLoaded == true)
		{
			// Re-add builds menu
			iMenu.add(menuAction, 1);
			iMenu.add(menuAdvance, 2);
		}
		iMenu.revalidate();

		// Recorded last, so the next call compares against the state just applied.
		iLoaded = aLoaded;
	}

	/**
	 * The three buttons that act on a selected file are enabled only while a row within range is
	 * selected.
	 */
	final void rtfButtonsState()
	{
		// Check something is selected
		boolean active = true;
		int row = iRtfTable.getSelectedRow();
		if (row >= iRtfTable.getRowCount() || row < 0)
		{
			active = false;
		}

		iEditRtf.setEnabled(active);
		iRemoveRtf.setEnabled(active);
		RtfPreview.setEnabled(active);
	}

	private void gfxButtonsState()
	{
		// Check something is selected
		boolean active = true;
		int row = iGfxTable.getSelectedRow();
		if (row >= iGfxTable.getRowCount() || row < 0)
		{
			active = false;
		}
		iRemoveGfx.setEnabled(active);
		iLink.setEnabled(active);
	}

	/**
	 * Enables or disables a component and, recursively, every child. The isInstance test on a new
	 * Container's class is equivalent to instanceof Container.
	 */
	private void enableAll(Component aComponent, boolean aEnabled)
	{
		aComponent.setEnabled(aEnabled);
		if (new Container().getClass().isInstance(aComponent))
		{
			Container cont = (Container)aComponent;
			int compCount = cont.getComponentCount();
			for (int i = 0; i < compCount; i++)
			{
				enableAll(cont.getComponent(i), aEnabled);
			}
		}
	}

	/**
	 * Copies the project's values into the form and resets the preview. Headers count as enabled
	 * exactly when the project has a non-empty headers folder.
	 */
	final void populateGUI()
	{
		// Check data is present
		CProjectFile file = iEngine.getProjectFile();

		// Clear graphics preview
		GfxPreview.setText("No preview");
		GfxPreview.setIcon(null);

		if (file != null)
		{
			// Enter data
			iUID.setText(file.getUID());
			iOutputDir.setText(file.getOutputDir());
			iCustFile.setText(file.getCustomisationFile().getCustomisationFile());
			refreshOutputModifiedDate();
			iGraphicsDir.setText(file.getGraphicsFiles().getDirectory());
			iHeadersDir = file.getHeadersDir();
			if (iHeadersDir == null || iHeadersDir.equals(""))
			{
				iHeadersEnabled = false;
			}
			else
			{
				iHeadersEnabled = true;
			}
		}
	}

	/**
	 * Pushes the UID into the project and checks that the output folder and customisation file
	 * exist. Returns false after telling the user about the first problem found.
	 */
	private boolean validateData()
	{
		CProjectFile file = iEngine.getProjectFile();
		final File outputDir = new File(iOutputDir.getText());
		File custFile = new File(iCustFile.getText());
		if (file == null)
		{
			return false;
		}
		else
		{
			// Set data in configuration file
			try
			{
				// setUID parses the text. A NumberFormatException is the signal for a bad UID,
				// such as "12x" or a hex value without its "0x" prefix.
				file.setUID(iUID.getText());
			}
			catch (NumberFormatException e)
			{
				giveError("The UID entered isn't valid. It must be either a normal number, or a hexidecimal number starting '0x...'");
				return false;
			}
			if (!outputDir.isDirectory())
			{
				class CQuestionListener
				implements ActionListener
				{
					public boolean result = false;
					public void actionPerformed(ActionEvent anEvent)
					{
						// The confirmation dialog is modal and runs this listener before giveQuery
						// returns. After the folder is created, the whole validation runs again so
						// the customisation check still applies.
						if (outputDir.mkdirs() == false)
						{
							// Inform user 1
							giveError
							(
								"That folder could not be created. Please choose a different output folder."
							);
							result = false;
						}
						else
						{
							result = validateData();
						}
					}
				};
				CQuestionListener listener = new CQuestionListener();
				giveQuery
				(
					"The Output Folder entered isn't an existing directory.",
					"Do you want to create it?",
					listener
				);
				// Answering No leaves result false, so validation fails without a further message.
				return listener.result;
			}
			if (!custFile.isFile())
			{
				// Inform user 2
				giveError
				(
					"The customisation file entered isn't an existing file. See the example project for an example customisation file."
				);
				return false;
			}
			else
			{
				return true;
			}
		}
	}

	/**
	 * Returns true when there is no project, since there is nothing to store. Otherwise the form
	 * is validated first, and nothing is written to the project unless validation passes.
	 */
	private boolean StoreGUI()
	{
		CProjectFile file = iEngine.getProjectFile();
		if (file == null)
		{
			return true;
		}
		else
		{
			if (validateData() == false)
			{
				return false;
			}
			// The values are written in this order between changeStart and the last setter. A
			// disabled headers option is stored as an empty folder.
			file.changeStart();
			file.setWorkingDir(iConfig.getTempDirectory());
			file.noSaveRequired();
			file.setOutputDir(iOutputDir.getText());
			file.getCustomisationFile().setCustomisationFile(iCustFile.getText());
			if (iHeadersEnabled)
			{
				file.setHeadersDir(iHeadersDir);
			}
			else
			{
				file.setHeadersDir("");
			}
		}
		return true;
	}
	//================================================//
	//  Tips                                          //
	//================================================//
	void statusMenu(EventObject aEvent)
	{
		// Maps the event source to its tip. Items write straight to the status bar through
		// tipMessage, while top-level menus go through menuTopTip, so their tip stays until the
		// menu is deselected.
		Object evt = aEvent.getSource();
		if (evt == menuFileNew)
		{
			tipMessage("Creates a new, blank, help project");
		}
		else
		if (evt == menuFileLoad)
		{
			tipMessage("Loads in an existing help project for viewing, editing, or building");
		}
		else
		if (evt == menuFileSave)
		{
			tipMessage("Saves any changes to the help project");
		}
		else
		if (evt == menuFileSaveAs)
		{
			tipMessage("Allows the help project to be saved in a new location or under a new name");
		}
		else
		if (evt == menuFileClose)
		{
			tipMessage("Closes the current help project");
		}
		else
		if (evt == menuFileRefresh)
		{
			tipMessage("Updates any file details shown on the display");
		}
		else
		if (evt == menuFilePreferences)
		{
			tipMessage("Shows the preferences window");
		}
		else
		if (evt == menuFileExit)
		{
			tipMessage("Quits the program");
		}
		else
		if (evt == menuActionView)
		{
			tipMessage("Previews the help project for proof reading");
		}
		else
		if (evt == menuActionBuild)
		{
			tipMessage("Builds the help project for an EPOC device");
		}
		else
		if (evt == menuAdvanceHeaders)
		{
			tipMessage("Controls where header files are built to");
		}
		else
		if (evt == menuAdvanceEditCust)
		{
			tipMessage("Edits the currently selected customisation file");
		}
		else
		if (evt == menuHelpHelp)
		{
			tipMessage("Displays comprehensive help about the system");
		}
		else
		if (evt == menuHelpAbout)
		{
			tipMessage("Displays details of this program and its version");
		}
		else
		if (evt == menuFile)
		{
			menuTopTip("Commands for controlling the project as a whole");
		}
		else
		if (evt == menuAction)
		{
			menuTopTip("Commands for acting on the project as a whole");
		}
		else
		if (evt == menuAdvance)
		{
			menuTopTip("Advanced operations on the project");
		}
		else
		if (evt == menuHelp)
		{
			menuTopTip("Help on the CS Help compiler");
		}
	}

	private void tipMessage(String aTip)
	{
		statusMessage(aTip);
	}

	private void menuTipCancel(EventObject aEvent)
	{
		menuTopTip(null);
	}

	private void menuTopTip(String aTip)
	{
		// The stored tip then wins over iState in every showStatus call until menuTipCancel clears
		// it.
		iMenuTip = aTip;
		showStatus(null);
	}

	final void showStatus(EventObject aEvent)
	{
		if (iMenuTip == null)
		{
			statusMessage(iState);
		}
		else
		{
			statusMessage(iMenuTip);
		}
	}

	private void statusMessage(String aMsg)
	{
		Statusbar.setText(aMsg);
		// revalidate lets the label resize for text that is longer or shorter than before.
		Statusbar.revalidate();
	}

	void New_mouseEntered(MouseEvent e)
	{
		New.setBorder(new BevelBorder(BevelBorder.RAISED));
	}

	void New_mouseExited(MouseEvent e)
	{
		New.setBorder(null);
	}
	//================================================//
	//  Utilities                                     //
	//================================================//
	//Show details message
	private void giveInfo(String aInfo)
	{
		JOptionPane.showMessageDialog
		(
			this,
			aInfo,
			"Information",
			JOptionPane.PLAIN_MESSAGE
		);
	}
	//Show error message
	final void giveError(String aError)
	{
		// Only errors are wrapped by splitLine. Information and assertion messages are shown with
		// their original line breaks.
		JOptionPane.showMessageDialog
		(
			this,
			splitLine(aError),
			"Error",
			JOptionPane.ERROR_MESSAGE
		);
	}
	//Show assertion warning
	final void giveAssert(String aError)
	{
		JOptionPane.showMessageDialog
		(
			this,
			aError,
			"WARNING (program inconsistency detected)",
			JOptionPane.ERROR_MESSAGE
		);
	}
	//Perform an action on acknowledgement
	private void giveAction(String aInfo, ActionListener aAction)
	{
		// The action always runs after the message is acknowledged. It receives an event with a
		// null command, so the user cannot cancel it from here.
		JOptionPane.showMessageDialog
		(
			this,
			aInfo,
			"Information",
			JOptionPane.PLAIN_MESSAGE
		);
		aAction.actionPerformed(new ActionEvent(this, 0, null));
	}
	//Query, perform action if yes chosen
	private void giveQuery(String aInfo, String aQuestion, ActionListener aAction)
	{
		// The action runs only on Yes. Closing the dialog or answering No does nothing.
		if (COptionPane.showConfirmDialog(this, aInfo + "\n" + aQuestion, "Please choose:", JOptionPane.QUESTION_MESSAGE, JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
		{
			aAction.actionPerformed(new ActionEvent(this, 0, null));
		}
	}
	//Query if the current project should be saved
	private void giveUnsavedQuery(String aInfo, String aQuestion, ActionListener aAction)
	{
		final ActionListener action = aAction;
		// The options map to indexes 0 Yes, 1 No and 2 Save first. Save first passes the action to
		// SaveFile as its after-save callback, Yes runs it at once, and No or closing the dialog
		// runs nothing.
		int choice = COptionPane.showOptionDialog
		(
			this,
			aInfo + "\n" + aQuestion,
			"Please choose:",
			JOptionPane.QUESTION_MESSAGE,
			JOptionPane.YES_NO_CANCEL_OPTION,
			null,
			new String[] {"Yes", "No", "Save first"},
			"Save first"
		);
		if (choice == 2)
		{
			SaveFile
			(
				new ActionListener()
				{
					public void actionPerformed(ActionEvent anEvent)
					{
						action.actionPerformed(new ActionEvent(this, 0, null));
					}
				}
			);
		}
		if (choice == 0)
		{
			action.actionPerformed(new ActionEvent(this, 0, null));
		}
	}

	final CProgressDialogue makeProgress(String aInfo, ActionListener aCompleted, ActionListener aAborted, ActionListener aListener)
	{
		final ActionListener completed = aCompleted;
		final ActionListener aborted = aAborted;
		// The dialogue is centred over the frame and not shown yet. Callers show it once the job
		// has started.
		CProgressDialogue progressor = new CProgressDialogue
		(
			this,
			"Please wait...",
			false,
			aInfo,
			aListener
		);
		Dimension pd = progressor.getPreferredSize();
		Dimension fs = getSize();
		Point fl = getLocation();
		progressor.setLocation((fs.width - pd.width) / 2 + fl.x, (fs.height - pd.height) / 2 + fl.y);
		// Progress ticks are ignored here. Completion and abort become ActionEvents whose command
		// is the progress event's message, and a null listener simply skips that outcome.
		progressor.construct
		(
			new ProgressListener()
			{
				public void progress(ProgressEvent anEvent)
				{
				}

				public void complete(ProgressEvent anEvent)
				{
					if (completed != null)
					{
						completed.actionPerformed(new ActionEvent(this, 0, anEvent.getMessage()));
					}
				}

				public void aborted(ProgressEvent anEvent)
				{
					if (aborted != null)
					{
						aborted.actionPerformed(new ActionEvent(this, 0, anEvent.getMessage()));
					}
				}
			}
		);
		return progressor;
	}

	/**
	 * Breaks at the last space at or before index 80, dropping that space. With no such space, it
	 * hard-breaks at 79 and adds a hyphen. A 100-character string with a space at 70 becomes
	 * characters 0 to 69 and then the remaining 29, while one with no spaces becomes 79
	 * characters, "-", and the last 21.
	 */
	private String splitLine(String aString)
	{
		if (aString.length() > 80)
		{
			if (aString.lastIndexOf(32, 80) == -1)
			{
				return aString.substring(0, 79) + "-\n" + splitLine(aString.substring(79));
			}
			else
			{
				return aString.substring(0, aString.lastIndexOf(32, 80)) + '\n' +
					splitLine(aString.substring(aString.lastIndexOf(32, 80) + 1));
			}
		}
		else
		{
			return aString;
		}
	}

	/**
	 * Opens a folder browser at aDefaultPath, falling back to iDefaultDir (reset to the home
	 * folder if null) when that path is empty or missing. Returns the chosen path, or null on
	 * cancel.
	 */
	final String browsePath(String aDefaultPath, String aTitle)
	{
		File cDir;

		// check for a reasonable problem
		if ((aDefaultPath == null) || (aDefaultPath.equals("")))
		{
			if (iDefaultDir == null)
			{
				iDefaultDir = System.getProperty("user.home");
			}

			cDir = new File(iDefaultDir);
		}
		else
		{
			cDir = new File(aDefaultPath);
			if (cDir.exists() == false)
			{
				if (iDefaultDir == null)
				{
					iDefaultDir = System.getProperty("user.home");
				}
				cDir = new File(iDefaultDir);
			}
		}

		CPathBrowser browser = new CPathBrowser(this, aTitle, cDir);
		if (browser.showDialog() == JFileChooser.APPROVE_OPTION)
		{
			return browser.getSelectedPath().getPath();
		}
		return null;
	}

	//Use File Chooser
	private String browseFile(String aCurrentLocation, String aApprove, String aTitle)
	{
		// Offers no filters, so nothing is ever appended to the chosen name.
		return browseFile
		(
			makeChooser(aCurrentLocation, aApprove, aTitle),
			new String[0][],
			new String[0],
			new String[0]
		);
	}

	/**
	 * Wraps a single filter into the general form. The first extension in aExts is the one
	 * appended when the name has none of them.
	 */
	private String browseFile(String aCurrentLocation, String aApprove, String aTitle, String[] aExts, String aDesc)
	{
		JFileChooser chooser = makeChooser(aCurrentLocation, aApprove, aTitle);
		chooser.addChoosableFileFilter(new CFileChooserFilter(aExts, aDesc));
		return browseFile
		(
			chooser,
			new String[][] {aExts},
			new String[] {aExts[0]},
			new String[] {aDesc}
		);
	}

	/**
	 * The three arrays run in parallel: filter i accepts aExts[i], is labelled aDesc[i], and
	 * appends aAppendExts[i].
	 */
	private String browseFile(String aCurrentLocation, String aApprove, String aTitle, String[][] aExts, String[] aAppendExts, String[] aDesc)
	{
		JFileChooser chooser = makeChooser(aCurrentLocation, aApprove, aTitle);
		for (int i = 0; i < aExts.length; i++)
		{
			chooser.addChoosableFileFilter(new CFileChooserFilter(aExts[i], aDesc[i]));
		}
		return browseFile
		(
			chooser,
			aExts,
			aAppendExts,
			aDesc
		);
	}

	private String browseFile(JFileChooser aChooser, String[][] aExts, String[] aAppendExts, String[] aDesc)
	{
		String filename;

		// A null approve text keeps the chooser's own text, which makeChooser already set to
		// aApprove.
		int retVal = aChooser.showDialog(this, null);
		if (retVal == JFileChooser.APPROVE_OPTION)
		{
			filename = aChooser.getSelectedFile().getPath();
			String choice = aChooser.getFileFilter().getDescription();
			int i;
			// The active filter is matched to aDesc by reference, not by equals. If no entry
			// matches, as with the chooser's accept-all filter, the name is returned unchanged.
			for (i = 0; i < aDesc.length && aDesc[i] != choice; i++);
			if (i < aDesc.length && i < aExts.length)
			{

				boolean found = false;
				for (int j = 0; j < aExts[i].length; j++)
				{
					// Matching ignores case, so "intro.RTF" satisfies ".rtf", while "intro" gets
					// the selected filter's extension appended.
					if (filename.toLowerCase().endsWith(aExts[i][j].toLowerCase()))
					{
						found = true;
					}
				}
				if (!found)
				{
					filename += aAppendExts[i];
				}
			}
		}
		else
		{
			filename = null;
		}

		return filename;
	}

	/**
	 * The chooser starts in aCurrentLocation, or in iDefaultDir when that location is null, empty
	 * or missing from disc. iDefaultDir itself is reset to the home folder if it has become null.
	 */
	private JFileChooser makeChooser(String aCurrentLocation, String aApprove, String aTitle)
	{
		String location;

		// check for a reasonable problem
		if ((aCurrentLocation == null) || (aCurrentLocation.equals("")))
		{
			if (iDefaultDir == null)
			{
				iDefaultDir = System.getProperty("user.home");
			}

			location = iDefaultDir;
		}
		else
		{
			location = aCurrentLocation;
			if (new File(location).exists() == false)
			{
				if (iDefaultDir == null)
				{
					iDefaultDir = System.getProperty("user.home");
				}
				location = iDefaultDir;
			}
		}

		// Single selection only, with the approve text also used as its tooltip.
		JFileChooser chooser = new JFileChooser(location);
		chooser.setApproveButtonText(aApprove);
		chooser.setApproveButtonToolTipText(aApprove);
		chooser.setMultiSelectionEnabled(false);
		chooser.setDialogTitle(aTitle);

		return chooser;
	}
	//================================================//
	//  Help                                          //
	//================================================//
	//Help on RTF files
	void iRtfHelp_actionPerformed(ActionEvent e)
	{
		// Each Help button opens the help window on its own tab's topic through the shared broker.
		iHelpBroker.setCurrentID("dialog_help_rtf_files_tab_htm");
		iHelpBroker.setDisplayed(true);
	}
	//Help on Graphics files
	void iGfxHelp_actionPerformed(ActionEvent e)
	{
		iHelpBroker.setCurrentID("dialog_help_graphics_files_tab_htm");
		iHelpBroker.setDisplayed(true);
	}
	//Help on Project properties
	void iProjectHelp_actionPerformed(ActionEvent e)
	{
		iHelpBroker.setCurrentID("dialog_help_project_tab_htm");
		iHelpBroker.setDisplayed(true);
	}

	void iRtfTable_mouseReleased(MouseEvent e)
	{
		rtfButtonsState();
		// Even click counts open the file, so a double click edits, a triple click does not, and a
		// fourth click edits again.
		if (e.getClickCount() % 2 == 0)
		{
			editRtf();
		}
	}

	/**
	 * Edits the selected row without checking it. The callers guard the selection first, except
	 * for the double-click path, which relies on the click that made the selection.
	 */
	void editRtf()
	{
		// Get filename
		int row = iRtfTable.getSelectedRow();
		String path = (String)iRtfDriver.getValueAt(row, 0);
		String name = (String)iRtfDriver.getValueAt(row, 1);
		String filename = path + name;
		//
		// Edit the topic file in the configured editor
		//
		try
		{
			// The same recheck as editCustomisationFile: preferences are asked for, and the editor
			// launches only if they have become valid.
			if (iConfig.isValid() == false)
			{
				giveError("Please select your preferences. You will need to set your preferences before you can edit a project.");

				//
				// Allow user to set up preferences file
				//
				preferencesDialogue();
			}
			if (iConfig.isValid())
			{
				// Names ending in ".xml" go to the configured text editor and every other name to
				// the configured word processor. The check is case-sensitive, so "A.XML" goes to
				// the word processor.
				if (filename.endsWith(".xml"))
				{
					iXmlUtil.editTopic(filename);
				}
				else
				{
					iRTFUtil.Edit(filename);
				}
			}
		}
		catch (IOException iOE)
		{
			giveError
			(
				"Sorry, there was a problem launching the RTF file into the word processor. ( "
				+ iOE.getMessage() + " )"
			);
		}
	}

	void iZoomButton_actionPerformed(ActionEvent e)
	{
		// Swap Border
		if (iZoomButton.isSelected())
		{
			iZoomButton.setBorder(iInny);
		}
		else
		{
			iZoomButton.setBorder(iOuty);
		}
		drawGfxPreview();
	}

}
