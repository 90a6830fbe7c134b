/*
 * Main window of an editor for phone menu bars. The toolbar, the frame's menus and their adapter
 * classes route user actions to editCurrent, insert, removeCurrent, openMenu and save. CEngine
 * loads and saves the definition, and a custom selection manager reports the current element
 * through selectionChanged. setMenuStructure swaps the edited bar and its radio map (item to
 * ButtonGroup) together. Every component of the edited menu is created between
 * setSymbianLookAndFeel(true) and setSymbianLookAndFeel(false), so it takes the phone look while
 * the frame's own controls keep the system look.
 */
package com.galrara.sdk.menubuilder;

import com.galrara.sdk.util.javahelp.CCustomDefaultHelpBroker;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Hashtable;
import java.util.Vector;

import javax.help.DefaultHelpBroker;
import javax.help.HelpSet;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JSeparator;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.MenuEvent;
import javax.swing.plaf.ColorUIResource;

/**
 * Menu Builder main window. The edited menu bar is shown in the phone's look in the editing panel;
 * a mouse press on it makes an element current, which the Edit, Insert and Remove actions work on.
 * Choosing an insert type inserts a new element of that type after the current one (at the end of
 * a current menu's pane) and opens its editor; with nothing current a new top-level menu is added.
 */
public class CGUIFrontEnd extends JFrame
{
	/**
	 * The phone look's colours: black text, grey disabled text, white menus and a light blue
	 * highlight. The two backgrounds are installed as the menu backgrounds of the phone look, so the
	 * custom UIs can hide Swing's own accelerator text in them.
	 */
	public static final Color KSymbianForeground = new Color(0, 0, 0);
	public static final Color KSymbianDisabledForeground = new Color(128, 128, 128);
	public static final Color KSymbianSelectedBackground = new Color(153, 204, 255);
	public static final Color KSymbianUnselectedBackground = new Color(255, 255, 255);

	/**
	 * Class name passed to UIManager.setLookAndFeel when the phone look is switched on.
	 */
	private static final String KSymbianPlatformLookAndFeel = "javax.swing.plaf.metal.MetalLookAndFeel";
	/**
	 * UIDefaults keys that putColour sets to the phone foreground. The selection foreground keys
	 * are included, so highlighted menu text also stays black.
	 */
	private static final String[] KSymbianForegroundKeys = {"Label.foreground", "RadioButton.foreground",
		"CheckBox.foreground", "Menu.foreground", "MenuItem.foreground", "CheckBoxMenuItem.foreground",
		"RadioButtonMenuItem.foreground", "Menu.selectionForeground", "MenuItem.selectionForeground",
		"CheckBoxMenuItem.selectionForeground", "RadioButtonMenuItem.selectionForeground"};
	private static final String[] KSymbianUnselectedBackgroundKeys = {"Panel.background",
		"RadioButton.background", "CheckBox.background", "MenuBar.background", "PopupMenu.background",
		"Menu.background", "MenuItem.background", "CheckBoxMenuItem.background",
		"RadioButtonMenuItem.background"};
	/**
	 * Only these highlight keys get the light blue. Every other background key in the phone look
	 * stays white.
	 */
	private static final String[] KSymbianSelectedBackgroundKeys = {"Menu.selectionBackground",
		"MenuItem.selectionBackground", "CheckBoxMenuItem.selectionBackground",
		"RadioButtonMenuItem.selectionBackground"};

	private static final String KHelpSet = "com/galrara/sdk/menubuilder/help/menubuilder.hs";
	private static final String KApplicationIcon = "graphics/icon.gif";
	private static final String KJavaHelpIDOverview = "overview_html";
	/**
	 * File name that save() appends to the folder chosen in the save dialog. The folder varies
	 * with the user's choice; the name stays the same.
	 */
	private static final String KMenuBuilderFilename = "menubuilder.mbld";
	private static final String KTitle = "Menu Builder";
	private static final String KStatusBarReady = "Ready.";
	private static final String KRemoveRadioError = "Cannot remove the selected item.\n"
		+ "EPOC Radio Button Groups must contain\n" + "at least two Radio Button items.";

	/**
	 * Insert type indexes. They follow the order of KInsertTypes and of the Edit menu's radio
	 * items, so setInsertType can use one index for both the combo box and the items array.
	 */
	private static final int KStandardItem = 0;
	private static final int KCheckboxItem = 1;
	private static final int KCascadeItem = 2;
	private static final int KRadioItem = 3;
	private static final String[] KInsertTypes = {"Standard", "Checkbox", "Cascade", "Radio"};

	private JPanel iMainJPanel = new JPanel(new BorderLayout());
	private JPanel iEditingJPanel = new JPanel(new BorderLayout());
	private JToolBar iMainJToolBar = new JToolBar();
	private JButton iOpenJButton = new JButton("Open");
	private JButton iSaveJButton = new JButton("Save");
	private JButton iEditJButton = new JButton("Edit");
	private JButton iRemoveJButton = new JButton("Remove");
	private JComboBox iTypeJComboBox = new JComboBox(KInsertTypes);
	private JLabel iStatusBarJLabel = new JLabel(KStatusBarReady);

	private JMenuBar iFrameJMenuBar = new JMenuBar();
	private JMenu iFileJMenu = new JMenu("File");
	private JMenu iEditJMenu = new JMenu("Edit");
	private JMenu iHelpJMenu = new JMenu("Help");
	private JMenuItem iOpenJMenuItem = new JMenuItem("Open...");
	private JMenuItem iSaveJMenuItem = new JMenuItem("Save...");
	private JMenuItem iExitJMenuItem = new JMenuItem("Exit");
	private JMenuItem iEditCurrentJMenuItem = new JMenuItem("Edit Current...");
	private JMenuItem iDeleteCurrentJMenuItem = new JMenuItem("Delete Current");
	private JRadioButtonMenuItem iSetInsertTypeStandardJRadioButtonMenuItem = new JRadioButtonMenuItem("Insert Standard Item...", true);
	private JRadioButtonMenuItem iSetInsertTypeCheckboxJRadioButtonMenuItem = new JRadioButtonMenuItem("Insert Checkbox Item...");
	private JRadioButtonMenuItem iSetInsertTypeCascadeJRadioButtonMenuItem = new JRadioButtonMenuItem("Insert Cascade Menu Item...");
	private JRadioButtonMenuItem iSetInsertTypeRadioJRadioButtonMenuItem = new JRadioButtonMenuItem("Insert Radio Button Group...");
	private JMenuItem iHelpTopicsJMenuItem = new JMenuItem("Help Topics");
	private JMenuItem iAboutJMenuItem = new JMenuItem("About...");

	private ImageIcon iWindowIcon = new ImageIcon(getClass().getResource(KApplicationIcon));
	private CCustomDefaultHelpBroker iHelpBroker;
	private CMenuEditor iMenuEditor;
	private CItemEditor iItemEditor;
	private CRadioButtonGroupEditor iRadioButtonGroupEditor;
	private CAboutBox iAboutBox;

	private CEngine iEngine = new CEngine();
	private JMenuBar iMenuJMenuBar;
	/**
	 * Maps each radio item of the edited bar to its ButtonGroup. getGroupBound tells groups apart
	 * by the identity of this value, and removeCurrent takes the item out of its group through it.
	 */
	private Hashtable iRadioButtonItemsAndButtonGroups = new Hashtable();
	private String[] iStandardCommands;
	private String iMenuDefinitionFile;
	private String iSourceAndResourceFilesPath;
	private String iHeaderFilePath;
	private String iInstallDrive;

	/**
	 * The deepest menu item on the selected path, or null when nothing is current. Only
	 * selectionChanged assigns it.
	 */
	private JMenuItem iCurrentElement = null;
	/**
	 * The path whose CCustomJMenu entries were painted selected last time. It is kept so they can
	 * be unpainted before the next path is painted.
	 */
	private MenuElement[] iPaintedPath = new MenuElement[0];
	/**
	 * Guard against re-entry. setSelectedIndex on the combo box can fire its action listener,
	 * which calls setInsertType again; while this flag is set, that nested call returns at once,
	 * so only the outer call inserts.
	 */
	private boolean iSettingInsertType = false;
	/**
	 * Status text restored when the pointer leaves an Edit menu item. iEditJMenu_menuSelected sets
	 * it each time the menu opens.
	 */
	private String iMenuToolTip = KStatusBarReady;

	/**
	 * @param aMenuDefinitionFile the menu definition to open, or null to start with an empty menu bar.
	 */
	public CGUIFrontEnd(String aMenuDefinitionFile)
	{
		// Without this mask, processWindowEvent would not receive the window closing event.
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		// The jarfile system property must be set, because it is used without a null check.
		String jarFileName = System.getProperty("jarfile");
		// Up to and including the first separator, e.g. "C:\" or "/".
		iInstallDrive = jarFileName.substring(0, jarFileName.indexOf(File.separator) + 1);
		// Both output paths start at the cwd property and are replaced when a file is opened or
		// saved.
		iSourceAndResourceFilesPath = iHeaderFilePath = System.getProperty("cwd");
		// The standard commands come from the SDK's uikon.hrh, read as on the command line.
		CCommandLineFrontEnd commandLineFrontEnd = new CCommandLineFrontEnd(null);
		commandLineFrontEnd.populateStandardCommandsArray();
		iStandardCommands = commandLineFrontEnd.iStandardCommands;
		try
		{
			// A failure while building the frame is only printed, so the constructor goes on with
			// whatever parts were built.
			jbInit();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		// The empty bar is created under the phone look. The look is switched back at once so that
		// later components stay in the system look.
		setSymbianLookAndFeel(true);
		JMenuBar menuBar = new JMenuBar();
		// In the editing panel's north slot the preferred height is used, so the empty bar keeps a
		// 25 pixel strip that can be seen and clicked.
		menuBar.setPreferredSize(new Dimension(27, 25));
		setSymbianLookAndFeel(false);
		// An empty radio map goes with the empty bar, so no groups from an earlier menu remain.
		setMenuStructure(menuBar, new Hashtable());
		if (aMenuDefinitionFile != null)
			openMenu(aMenuDefinitionFile);
	}

	/**
	 * Returns the selection path of a menu item, root first: bar, menu, popup, ..., item.
	 */
	public static MenuElement[] getPath(JMenuItem aMenuItem)
	{
		// The walk climbs from a popup to its invoking menu and from any other element to its
		// parent. It stops at the first component that is not a MenuElement. Inserting at 0 puts
		// the root first; for an item in a cascade the path is bar, menu, popup, cascade menu,
		// popup, item.
		Vector path = new Vector();
		Component component = aMenuItem;
		while (component instanceof MenuElement)
		{
			path.insertElementAt(component, 0);
			if (component instanceof JPopupMenu)
				component = ((JPopupMenu) component).getInvoker();
			else
				component = component.getParent();
		}
		MenuElement[] elements = new MenuElement[path.size()];
		path.copyInto(elements);
		return elements;
	}

	/**
	 * Switches the look and feel that new or updated components take: the phone look (Metal with the
	 * phone colours and the custom menu UIs) on true, the system look on false. The phone values go
	 * into that look and feel's own defaults, so they do not stay behind in the system look.
	 */
	public static void setSymbianLookAndFeel(boolean aSymbian)
	{
		try
		{
			if (!aSymbian)
			{
				UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
				return;
			}
			UIManager.setLookAndFeel(KSymbianPlatformLookAndFeel);
			// getLookAndFeelDefaults returns the table of the Metal instance just installed.
			// Because each setLookAndFeel installs fresh defaults, the custom UIs and colours are
			// put again on every switch.
			UIDefaults defaults = UIManager.getLookAndFeelDefaults();
			// These entries point the four menu component types at the custom UI classes, which
			// Swing then uses to create their UIs.
			defaults.put("MenuUI", CCustomMenuUI.class.getName());
			defaults.put("MenuItemUI", CCustomMenuItemUI.class.getName());
			defaults.put("CheckBoxMenuItemUI", CCustomCheckBoxMenuItemUI.class.getName());
			defaults.put("RadioButtonMenuItemUI", CCustomRadioButtonMenuItemUI.class.getName());
			putColour(defaults, KSymbianForegroundKeys, KSymbianForeground);
			putColour(defaults, KSymbianUnselectedBackgroundKeys, KSymbianUnselectedBackground);
			putColour(defaults, KSymbianSelectedBackgroundKeys, KSymbianSelectedBackground);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private static void putColour(UIDefaults aDefaults, String[] aKeys, Color aColour)
	{
		for (int i = 0; i < aKeys.length; i++)
			aDefaults.put(aKeys[i], new ColorUIResource(aColour));
	}

	private void jbInit() throws Exception
	{
		setTitle(KTitle);
		setIconImage(iWindowIcon.getImage());
		setJMenuBar(iFrameJMenuBar);
		getContentPane().add(iMainJPanel);
		// Moves and resizes re-open the selected path at the frame's new position.
		addComponentListener(new CGUIFrontEnd_this_componentAdapter(this));

		iFileJMenu.setMnemonic('F');
		iOpenJMenuItem.setMnemonic('O');
		// The File menu's Open... and Save... use the same adapter classes as the toolbar buttons,
		// so both routes run the same handlers.
		iOpenJMenuItem.addActionListener(new CGUIFrontEnd_iOpenJButton_actionAdapter(this));
		iSaveJMenuItem.setMnemonic('S');
		iSaveJMenuItem.addActionListener(new CGUIFrontEnd_iSaveJButton_actionAdapter(this));
		iExitJMenuItem.setMnemonic('X');
		iExitJMenuItem.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent aEvent)
			{
				// Exit ends the JVM at once, without asking to save.
				System.exit(0);
			}
		});
		iFileJMenu.add(iOpenJMenuItem);
		iFileJMenu.add(iSaveJMenuItem);
		iFileJMenu.addSeparator();
		iFileJMenu.add(iExitJMenuItem);

		iEditJMenu.setMnemonic('E');
		// Each time the Edit menu opens, its listener enables or disables Edit Current and Delete
		// Current to match the current element.
		iEditJMenu.addMenuListener(new CGUIFrontEnd_iEditJMenu_menuAdapter(this));
		iEditCurrentJMenuItem.setMnemonic('E');
		iEditCurrentJMenuItem.addActionListener(new CGUIFrontEnd_iEditCurrentJMenuItem_actionAdapter(this));
		iEditCurrentJMenuItem.addMouseListener(new CGUIFrontEnd_iEditCurrentJMenuItem_mouseAdapter(this));
		iDeleteCurrentJMenuItem.setMnemonic('D');
		iDeleteCurrentJMenuItem.addActionListener(new CGUIFrontEnd_iDeleteCurrentJMenuItem_actionAdapter(this));
		iDeleteCurrentJMenuItem.addMouseListener(new CGUIFrontEnd_iDeleteCurrentJMenuItem_mouseAdapter(this));
		iSetInsertTypeStandardJRadioButtonMenuItem.addActionListener(new CGUIFrontEnd_iSetInsertTypeStandardJRadioButtonMenuItem_actionAdapter(this));
		iSetInsertTypeStandardJRadioButtonMenuItem.addMouseListener(new CGUIFrontEnd_iSetInsertTypeStandardJRadioButtonMenuItem_mouseAdapter(this));
		iSetInsertTypeCheckboxJRadioButtonMenuItem.addActionListener(new CGUIFrontEnd_iSetInsertTypeCheckboxJRadioButtonMenuItem_actionAdapter(this));
		iSetInsertTypeCheckboxJRadioButtonMenuItem.addMouseListener(new CGUIFrontEnd_iSetInsertTypeCheckboxJRadioButtonMenuItem_mouseAdapter(this));
		iSetInsertTypeCascadeJRadioButtonMenuItem.addActionListener(new CGUIFrontEnd_iSetInsertTypeCascadeJRadioButtonMenuItem_actionAdapter(this));
		iSetInsertTypeCascadeJRadioButtonMenuItem.addMouseListener(new CGUIFrontEnd_iSetInsertTypeCascadeJRadioButtonMenuItem_mouseAdapter(this));
		iSetInsertTypeRadioJRadioButtonMenuItem.addActionListener(new CGUIFrontEnd_iSetInsertTypeRadioJRadioButtonMenuItem_actionAdapter(this));
		iSetInsertTypeRadioJRadioButtonMenuItem.addMouseListener(new CGUIFrontEnd_iSetInsertTypeRadioJRadioButtonMenuItem_mouseAdapter(this));
		// One ButtonGroup keeps exactly one insert type checked in the Edit menu.
		ButtonGroup insertTypeButtonGroup = new ButtonGroup();
		insertTypeButtonGroup.add(iSetInsertTypeStandardJRadioButtonMenuItem);
		insertTypeButtonGroup.add(iSetInsertTypeCheckboxJRadioButtonMenuItem);
		insertTypeButtonGroup.add(iSetInsertTypeCascadeJRadioButtonMenuItem);
		insertTypeButtonGroup.add(iSetInsertTypeRadioJRadioButtonMenuItem);
		iEditJMenu.add(iEditCurrentJMenuItem);
		iEditJMenu.add(iDeleteCurrentJMenuItem);
		iEditJMenu.addSeparator();
		iEditJMenu.add(iSetInsertTypeStandardJRadioButtonMenuItem);
		iEditJMenu.add(iSetInsertTypeCheckboxJRadioButtonMenuItem);
		iEditJMenu.add(iSetInsertTypeCascadeJRadioButtonMenuItem);
		iEditJMenu.add(iSetInsertTypeRadioJRadioButtonMenuItem);

		iHelpJMenu.setMnemonic('H');
		iHelpTopicsJMenuItem.setMnemonic('H');
		iAboutJMenuItem.setMnemonic('A');
		iAboutJMenuItem.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent aEvent)
			{
				// iAboutBox is only created at the end of jbInit. The listener reads it only when
				// clicked, by which time it is set.
				iAboutBox.showDialog();
			}
		});
		iHelpJMenu.add(iHelpTopicsJMenuItem);
		iHelpJMenu.add(iAboutJMenuItem);
		iFrameJMenuBar.add(iFileJMenu);
		iFrameJMenuBar.add(iEditJMenu);
		iFrameJMenuBar.add(iHelpJMenu);

		iOpenJButton.setToolTipText("Open a menu definition file");
		iOpenJButton.addActionListener(new CGUIFrontEnd_iOpenJButton_actionAdapter(this));
		iOpenJButton.addMouseListener(new CGUIFrontEnd_iOpenJButton_mouseAdapter(this));
		iSaveJButton.setToolTipText("Save the menu and generate its resource and header files");
		iSaveJButton.addActionListener(new CGUIFrontEnd_iSaveJButton_actionAdapter(this));
		iSaveJButton.addMouseListener(new CGUIFrontEnd_iSaveJButton_mouseAdapter(this));
		iEditJButton.setToolTipText("Edit the current menu element");
		iEditJButton.addActionListener(new CGUIFrontEnd_iEditJButton_actionAdapter(this));
		iEditJButton.addMouseListener(new CGUIFrontEnd_iEditJButton_mouseAdapter(this));
		iRemoveJButton.setToolTipText("Remove the current menu element");
		iRemoveJButton.addActionListener(new CGUIFrontEnd_iRemoveJButton_actionAdapter(this));
		iRemoveJButton.addMouseListener(new CGUIFrontEnd_iRemoveJButton_mouseAdapter(this));
		iTypeJComboBox.setToolTipText("Insert an element of this type after the current one");
		// The maximum size stops the toolbar's layout from stretching the combo box across the
		// free width.
		iTypeJComboBox.setMaximumSize(new Dimension(110, 27));
		iTypeJComboBox.addActionListener(new CGUIFrontEnd_iTypeJComboBox_actionAdapter(this));
		iMainJToolBar.setFloatable(false);
		iMainJToolBar.add(iOpenJButton);
		iMainJToolBar.add(iSaveJButton);
		iMainJToolBar.addSeparator();
		iMainJToolBar.add(iEditJButton);
		iMainJToolBar.add(iRemoveJButton);
		iMainJToolBar.addSeparator();
		iMainJToolBar.add(new JLabel("Insert "));
		iMainJToolBar.add(iTypeJComboBox);
		// Edit and Remove start disabled. selectionChanged enables them only while an element is
		// current.
		iEditJButton.setEnabled(false);
		iRemoveJButton.setEnabled(false);

		iEditingJPanel.setPreferredSize(new Dimension(480, 320));
		iEditingJPanel.setBorder(BorderFactory.createLoweredBevelBorder());
		// A press beside the edited menu bar leaves no element current.
		iEditingJPanel.addMouseListener(new MouseAdapter()
		{
			public void mousePressed(MouseEvent aEvent)
			{
				// Clearing the path fires the change listener added below, which sets the current
				// element to null and disables Edit and Remove.
				CCustomMenuSelectionManager.defaultManager().clearSelectedPath();
			}
		});
		iStatusBarJLabel.setBorder(BorderFactory.createLoweredBevelBorder());
		iMainJPanel.add(iMainJToolBar, BorderLayout.NORTH);
		iMainJPanel.add(iEditingJPanel, BorderLayout.CENTER);
		iMainJPanel.add(iStatusBarJLabel, BorderLayout.SOUTH);

		// Every change to the custom manager's selected path, whether from a press on the edited
		// bar or from select(), passes through selectionChanged.
		CCustomMenuSelectionManager.defaultManager().addChangeListener(new ChangeListener()
		{
			public void stateChanged(ChangeEvent aEvent)
			{
				selectionChanged();
			}
		});

		// One help broker for the frame and every dialog; an empty help set if the menu builder's
		// cannot be loaded.
		HelpSet helpSet;
		try
		{
			ClassLoader classLoader = CGUIFrontEnd.class.getClassLoader();
			// findHelpSet looks up the help set resource through this class's loader. If it is not
			// found or fails to parse, the empty help set below is used.
			helpSet = new HelpSet(classLoader, HelpSet.findHelpSet(classLoader, KHelpSet));
		}
		catch (Exception e)
		{
			System.out.println("Error creating JavaHelp objects : " + e.getMessage());
			helpSet = new HelpSet();
		}
		iHelpBroker = new CCustomDefaultHelpBroker(helpSet);
		iHelpBroker.setBrowserIcon(iWindowIcon);
		((DefaultHelpBroker) iHelpBroker).enableHelpKey(getRootPane(), KJavaHelpIDOverview, null);
		((DefaultHelpBroker) iHelpBroker).enableHelpOnButton(iHelpTopicsJMenuItem, KJavaHelpIDOverview, null);

		// The editors take the broker in their constructors, so the broker must exist before they
		// are built.
		iMenuEditor = new CMenuEditor(this, iHelpBroker);
		iItemEditor = new CItemEditor(this, iHelpBroker);
		iRadioButtonGroupEditor = new CRadioButtonGroupEditor(this, iHelpBroker);
		iAboutBox = new CAboutBox(this);
	}

	// ***************** menu structure *****************

	private void setMenuStructure(JMenuBar aMenuBar, Hashtable aRadioButtonItemsAndButtonGroups)
	{
		// The selection is cleared first, so the manager holds no path into the bar that is about
		// to go.
		CCustomMenuSelectionManager.defaultManager().clearSelectedPath();
		// The field is null only on the first call, from the constructor.
		if (iMenuJMenuBar != null)
			iEditingJPanel.remove(iMenuJMenuBar);
		iMenuJMenuBar = aMenuBar;
		iRadioButtonItemsAndButtonGroups = aRadioButtonItemsAndButtonGroups;
		iEditingJPanel.add(iMenuJMenuBar, BorderLayout.NORTH);
		// The panel's child changes after it may already be shown, so it is laid out and painted
		// again.
		iEditingJPanel.revalidate();
		iEditingJPanel.repaint();
	}

	private void openMenu(String aMenuDefinitionFile)
	{
		String error = null;
		// The menu's components take the phone look while they are created.
		setSymbianLookAndFeel(true);
		try
		{
			iEngine.open(aMenuDefinitionFile);
		}
		catch (CMenuOpenException e)
		{
			error = e.getMessage();
		}
		setSymbianLookAndFeel(false);
		// On an open error the bar, radio map, paths and title all stay as they were.
		if (error != null)
		{
			errorDialog("Open Menu", error);
			return;
		}
		// The paths come from the opened definition, so the next save dialog offers them.
		setMenuStructure(iEngine.getMenuStructure(), iEngine.getRadioButtonItemsAndButtonGroups());
		iMenuDefinitionFile = aMenuDefinitionFile;
		iSourceAndResourceFilesPath = iEngine.getSourceAndResourceFilesPath();
		iHeaderFilePath = iEngine.getHeaderFilePath();
		setTitle(KTitle + " - " + aMenuDefinitionFile);
	}

	/**
	 * Tracks the current element: the last menu or item on the custom manager's selected path. The
	 * menus on that path are painted selected.
	 */
	private void selectionChanged()
	{
		// The previous path is unpainted first, so menus that have left the path stop looking
		// selected.
		for (int i = 0; i < iPaintedPath.length; i++)
		{
			if (iPaintedPath[i] instanceof CCustomJMenu)
			{
				((CCustomJMenu) iPaintedPath[i]).setPaintMeSelected(false);
				((CCustomJMenu) iPaintedPath[i]).repaint();
			}
		}
		iPaintedPath = CCustomMenuSelectionManager.defaultManager().getSelectedPath();
		iCurrentElement = null;
		for (int i = 0; i < iPaintedPath.length; i++)
		{
			if (iPaintedPath[i] instanceof CCustomJMenu)
			{
				((CCustomJMenu) iPaintedPath[i]).setPaintMeSelected(true);
				((CCustomJMenu) iPaintedPath[i]).repaint();
			}
			// The loop overwrites on each match, so the deepest menu item wins. Bar, menu, popup,
			// item gives the item; bar, menu, popup gives the menu, since JMenu is a JMenuItem.
			if (iPaintedPath[i] instanceof JMenuItem)
				iCurrentElement = (JMenuItem) iPaintedPath[i];
		}
		iEditJButton.setEnabled(iCurrentElement != null);
		iRemoveJButton.setEnabled(iCurrentElement != null);
	}

	/**
	 * Makes an element current; a menu shows its pane.
	 */
	private void select(JMenuItem aElement)
	{
		MenuSelectionManager manager = CCustomMenuSelectionManager.defaultManager();
		manager.clearSelectedPath();
		// A menu is clicked so that it opens and shows its pane through normal menu handling. Any
		// other item gets its full path set directly.
		if (aElement instanceof CCustomJMenu)
			aElement.doClick(0);
		else
			manager.setSelectedPath(getPath(aElement));
	}

	/**
	 * The command and hot key table the editors offer: the standard commands, then every command in
	 * the menu bar with its hot key ("" for none).
	 */
	private Hashtable getCommandAndHotKeyHash()
	{
		Hashtable commands = new Hashtable();
		// A null standard command array counts as no standard commands.
		for (int i = 0; iStandardCommands != null && i < iStandardCommands.length; i++)
			commands.put(iStandardCommands[i], "");
		// Menu commands are put after the standard ones, so a command found in both keeps the hot
		// key from the menu.
		addCommands(iMenuJMenuBar, commands);
		return commands;
	}

	private void addCommands(Container aContainer, Hashtable aCommands)
	{
		// A JMenu's items live in its popup, not among its own children, so getMenuComponents is
		// used to reach them.
		Component[] components = aContainer instanceof JMenu ? ((JMenu) aContainer).getMenuComponents() : aContainer.getComponents();
		for (int i = 0; i < components.length; i++)
		{
			if (!(components[i] instanceof JMenuItem))
				continue;
			JMenuItem item = (JMenuItem) components[i];
			KeyStroke keyStroke = item.getAccelerator();
			// Items with a null or empty command are skipped. A missing accelerator is stored as
			// "" because Hashtable rejects null values.
			if (item.getActionCommand() != null && !item.getActionCommand().equals(""))
				aCommands.put(item.getActionCommand(), keyStroke == null ? (Object) "" : keyStroke);
			if (item instanceof JMenu)
				addCommands(item, aCommands);
		}
	}

	/**
	 * First (aStep -1) or last (aStep 1) index of the run of radio items of aItem's group.
	 */
	private int getGroupBound(JMenuItem aItem, int aStep)
	{
		// The item's parent must be a JPopupMenu, or the cast throws ClassCastException.
		JPopupMenu popup = (JPopupMenu) aItem.getParent();
		Object group = iRadioButtonItemsAndButtonGroups.get(aItem);
		int index = popup.getComponentIndex(aItem);
		// The walk steps while the neighbour maps to the same group object. In popup [A, R1, R2,
		// R3, sep], starting from R2, step -1 stops at 1 and step 1 stops at 3. An item with no
		// group returns its own index.
		while (group != null && index + aStep >= 0 && index + aStep < popup.getComponentCount()
			&& group == iRadioButtonItemsAndButtonGroups.get(popup.getComponent(index + aStep)))
			index += aStep;
		return index;
	}

	private boolean hasSeparatorAfter(JPopupMenu aPopup, int aIndex)
	{
		return aIndex + 1 < aPopup.getComponentCount() && aPopup.getComponent(aIndex + 1) instanceof JSeparator;
	}

	private void setSeparatorAfter(JPopupMenu aPopup, int aIndex, boolean aSeparator)
	{
		// The popup changes only when the wanted state differs from the present one, so asking for
		// the present state does nothing.
		if (aSeparator && !hasSeparatorAfter(aPopup, aIndex))
		{
			setSymbianLookAndFeel(true);
			// The new separator is created under the phone look, like every other component of the
			// edited menu.
			aPopup.insert(new JSeparator(), aIndex + 1);
			setSymbianLookAndFeel(false);
		}
		else if (!aSeparator && hasSeparatorAfter(aPopup, aIndex))
		{
			aPopup.remove(aIndex + 1);
		}
	}

	private void insertGroup(JPopupMenu aPopup, int aIndex, CCustomJRadioButtonMenuItem[] aGroup, boolean aSeparator)
	{
		setSymbianLookAndFeel(true);
		for (int i = 0; i < aGroup.length; i++)
			aPopup.insert(aGroup[i], aIndex + i);
		setSymbianLookAndFeel(false);
		// The separator, if wanted, follows the group's last item at aIndex + length - 1.
		setSeparatorAfter(aPopup, aIndex + aGroup.length - 1, aSeparator);
	}

	private void editCurrent()
	{
		JMenuItem current = iCurrentElement;
		if (current == null)
			return;
		// Only top-level menus use the menu editor. Cascade menus inside popups fall through to
		// the item editor.
		if (current instanceof JMenu && ((JMenu) current).isTopLevelMenu())
		{
			iMenuEditor.editMenu((JMenu) current);
			iMenuEditor.showDialog();
			select(current);
		}
		else if (current instanceof CCustomJRadioButtonMenuItem)
		{
			JPopupMenu popup = (JPopupMenu) current.getParent();
			int start = getGroupBound(current, -1);
			int end = getGroupBound(current, 1);
			iRadioButtonGroupEditor.editGroup((CCustomJRadioButtonMenuItem) current, start, end, getCommandAndHotKeyHash(), iRadioButtonItemsAndButtonGroups);
			iRadioButtonGroupEditor.setAppendSeparator(hasSeparatorAfter(popup, end));
			if (iRadioButtonGroupEditor.showDialog() != CRadioButtonGroupEditor.OK_OPTION)
				return;
			// The selection is cleared before items are removed, so the manager keeps no path to a
			// removed item.
			CCustomMenuSelectionManager.defaultManager().clearSelectedPath();
			// The trailing separator is dropped first, so the range start..end holds only the
			// group when it is removed.
			setSeparatorAfter(popup, end, false);
			// Removing from end down to start keeps each lower index valid as items go. Each
			// item's radio mapping goes with it.
			for (int i = end; i >= start; i--)
			{
				iRadioButtonItemsAndButtonGroups.remove(popup.getComponent(i));
				popup.remove(i);
			}
			// The edited group goes back in at the old start index, followed by a separator if the
			// dialog asked for one.
			insertGroup(popup, start, iRadioButtonGroupEditor.getGroup(), iRadioButtonGroupEditor.getAppendSeparator());
			select(iRadioButtonGroupEditor.getNewSelectionItem());
		}
		else
		{
			JPopupMenu popup = (JPopupMenu) current.getParent();
			iItemEditor.editItem(current, getCommandAndHotKeyHash());
			// The dialog opens showing whether a separator follows the item now.
			iItemEditor.setAppendSeparator(hasSeparatorAfter(popup, popup.getComponentIndex(current)));
			if (iItemEditor.showDialog() != CItemEditor.OK_OPTION)
				return;
			// The index is read again after the dialog rather than reused from before it.
			setSeparatorAfter(popup, popup.getComponentIndex(current), iItemEditor.getAppendSeparator());
			select(current);
		}
	}

	private void insert(int aType)
	{
		JMenuItem current = iCurrentElement;
		Hashtable commands = getCommandAndHotKeyHash();
		if (current == null)
		{
			// With nothing current, a new top-level menu is added at the end of the bar.
			setSymbianLookAndFeel(true);
			CCustomJMenu menu = new CCustomJMenu();
			// getPopupMenu creates the pane now, while the phone look is on, so the pane takes the
			// phone look too.
			menu.getPopupMenu();
			iMenuJMenuBar.add(menu);
			setSymbianLookAndFeel(false);
			iMenuEditor.insertMenu(menu);
			if (iMenuEditor.showDialog() == CMenuEditor.OK_OPTION)
				select(menu);
			else
				iMenuJMenuBar.remove(menu);
			// The bar is laid out again whether the new menu stays or is removed.
			iMenuJMenuBar.revalidate();
			iMenuJMenuBar.repaint();
			return;
		}
		// A current menu takes the new element at the end of its pane; an item is followed by it,
		// after the item's radio group and separator.
		JPopupMenu popup;
		int index;
		// If the current item is at 2 with a separator at 3, the new element goes to 4. For a
		// radio group spanning 1..3 with no separator, it goes to 4. A menu whose pane holds 5
		// components takes it at 5.
		if (current instanceof JMenu)
		{
			popup = ((JMenu) current).getPopupMenu();
			index = popup.getComponentCount();
		}
		else
		{
			popup = (JPopupMenu) current.getParent();
			index = current instanceof CCustomJRadioButtonMenuItem ? getGroupBound(current, 1) : popup.getComponentIndex(current);
			index += hasSeparatorAfter(popup, index) ? 2 : 1;
		}
		CCustomMenuSelectionManager.defaultManager().clearSelectedPath();
		if (aType == KRadioItem)
		{
			iRadioButtonGroupEditor.insertGroup(commands, iRadioButtonItemsAndButtonGroups);
			if (iRadioButtonGroupEditor.showDialog() == CRadioButtonGroupEditor.OK_OPTION)
			{
				insertGroup(popup, index, iRadioButtonGroupEditor.getGroup(), iRadioButtonGroupEditor.getAppendSeparator());
				current = iRadioButtonGroupEditor.getNewSelectionItem();
			}
			// On cancel the earlier current element is selected again, unchanged.
			select(current);
			return;
		}
		setSymbianLookAndFeel(true);
		JMenuItem item;
		if (aType == KCheckboxItem)
			item = new CCustomJCheckBoxMenuItem();
		else if (aType == KCascadeItem)
			item = new CCustomJMenu();
		else
			item = new CCustomJMenuItem();
		if (item instanceof JMenu)
			((JMenu) item).getPopupMenu();
		// The item is inserted before the dialog so the editor works on it in place. A cancel
		// removes it again.
		popup.insert(item, index);
		setSymbianLookAndFeel(false);
		iItemEditor.insertItem(item, commands);
		if (iItemEditor.showDialog() == CItemEditor.OK_OPTION)
		{
			// The separator is placed after the new item at its insert index.
			setSeparatorAfter(popup, index, iItemEditor.getAppendSeparator());
			current = item;
		}
		else
		{
			popup.remove(item);
		}
		select(current);
	}

	private void removeCurrent()
	{
		JMenuItem current = iCurrentElement;
		if (current == null)
			return;
		Container parent = current.getParent();
		if (current instanceof CCustomJRadioButtonMenuItem)
		{
			// Removal is allowed only when the group spans at least three items, so at least two
			// remain. Bounds 1 and 3 give 2 and pass; bounds 1 and 2 give 1 and are refused.
			if (getGroupBound(current, 1) - getGroupBound(current, -1) < 2)
			{
				errorDialog("Remove", KRemoveRadioError);
				return;
			}
			((ButtonGroup) iRadioButtonItemsAndButtonGroups.remove(current)).remove(current);
		}
		else if (parent instanceof JPopupMenu)
		{
			// The item's separator goes with it.
			setSeparatorAfter((JPopupMenu) parent, ((JPopupMenu) parent).getComponentIndex(current), false);
		}
		// The selection is cleared before removal, so no path points at the removed element.
		CCustomMenuSelectionManager.defaultManager().clearSelectedPath();
		// A top-level menu's parent is the bar itself, so it is removed from the bar the same way
		// an item is removed from its popup.
		parent.remove(current);
		iMenuJMenuBar.revalidate();
		iMenuJMenuBar.repaint();
	}

	private void setInsertType(int aType)
	{
		// Keeps the Edit menu and the toolbar combo box in step, then inserts.
		if (iSettingInsertType)
			return;
		iSettingInsertType = true;
		// One index serves both the combo box and the items array, thanks to the shared
		// KInsertTypes order.
		iTypeJComboBox.setSelectedIndex(aType);
		JRadioButtonMenuItem[] items = {iSetInsertTypeStandardJRadioButtonMenuItem, iSetInsertTypeCheckboxJRadioButtonMenuItem,
			iSetInsertTypeCascadeJRadioButtonMenuItem, iSetInsertTypeRadioJRadioButtonMenuItem};
		items[aType].setSelected(true);
		iSettingInsertType = false;
		insert(aType);
	}

	// ***************** save *****************

	private void save()
	{
		// The default folder is the current file's folder with a trailing separator, or the cwd
		// property for a menu not yet saved.
		String definitionPath = iMenuDefinitionFile == null ? System.getProperty("cwd") : new File(iMenuDefinitionFile).getParent() + File.separator;
		CSaveDialog saveDialog = new CSaveDialog(this, new File(iInstallDrive), iHelpBroker);
		saveDialog.setMenuDefinitionFilePath(definitionPath);
		saveDialog.setSourceAndResourceFilesPath(iSourceAndResourceFilesPath);
		saveDialog.setHeaderFilePath(iHeaderFilePath);
		int exitState = saveDialog.showDialog();
		// The dialog is built anew on each save. It is disposed before its values are read.
		saveDialog.dispose();
		if (exitState != CSaveDialog.OK_OPTION)
			return;
		// The dialog gives folders; the definition file is named in the folder.
		String menuDefinitionFile = saveDialog.getMenuDefinitionFilePath() + KMenuBuilderFilename;
		try
		{
			// On a save error none of the following lines run, so the file name, paths and title
			// stay as before.
			iEngine.save(iMenuJMenuBar, iRadioButtonItemsAndButtonGroups, menuDefinitionFile, saveDialog.getHeaderFilePath(), saveDialog.getSourceAndResourceFilesPath(), iStandardCommands);
		}
		catch (CMenuSaveException e)
		{
			errorDialog("Save Menu", e.getMessage());
			return;
		}
		iMenuDefinitionFile = menuDefinitionFile;
		iSourceAndResourceFilesPath = saveDialog.getSourceAndResourceFilesPath();
		iHeaderFilePath = saveDialog.getHeaderFilePath();
		setTitle(KTitle + " - " + menuDefinitionFile);
		iStatusBarJLabel.setText("Saved " + menuDefinitionFile + ".");
	}

	private void errorDialog(String aTitle, String aMessage)
	{
		JOptionPane.showMessageDialog(this, aMessage, aTitle, JOptionPane.ERROR_MESSAGE);
	}

	// ***************** handlers *****************

	private void hint(JButton aButton, String aHint)
	{
		// A disabled button's border is left alone. An enabled button paints its border only while
		// it has a hint, that is, while the pointer is over it.
		if (aButton.isEnabled())
			aButton.setBorderPainted(aHint != null);
		iStatusBarJLabel.setText(aHint == null ? KStatusBarReady : aHint);
	}

	void iOpenJButton_actionPerformed(ActionEvent e)
	{
		JFileChooser fileChooser = new JFileChooser(new CJFileChooserFileSystemView(iInstallDrive));
		fileChooser.setFileView(new CJFileChooserFileView());
		fileChooser.setFileFilter(new CJFileChooserFilter());
		// When a file is open the chooser is given that file. JFileChooser uses the parent of a
		// non-directory, so it opens in the file's folder.
		fileChooser.setCurrentDirectory(new File(iMenuDefinitionFile == null ? System.getProperty("cwd") : iMenuDefinitionFile).getAbsoluteFile());
		if (fileChooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
			openMenu(fileChooser.getSelectedFile().getPath());
	}

	void iOpenJButton_mouseEntered(MouseEvent e)
	{
		hint(iOpenJButton, "Open a menu definition file.");
	}

	void iOpenJButton_mouseExited(MouseEvent e)
	{
		hint(iOpenJButton, null);
	}

	void iSaveJButton_actionPerformed(ActionEvent e)
	{
		save();
	}

	void iSaveJButton_mouseEntered(MouseEvent e)
	{
		hint(iSaveJButton, "Save the menu definition and generate the resource and header files.");
	}

	void iSaveJButton_mouseExited(MouseEvent e)
	{
		hint(iSaveJButton, null);
	}

	void iEditJButton_actionPerformed(ActionEvent e)
	{
		editCurrent();
	}

	void iEditJButton_mouseEntered(MouseEvent e)
	{
		hint(iEditJButton, "Edit the current menu element.");
	}

	void iEditJButton_mouseExited(MouseEvent e)
	{
		hint(iEditJButton, null);
	}

	void iRemoveJButton_actionPerformed(ActionEvent e)
	{
		removeCurrent();
	}

	void iRemoveJButton_mouseEntered(MouseEvent e)
	{
		hint(iRemoveJButton, "Remove the current menu element.");
	}

	void iRemoveJButton_mouseExited(MouseEvent e)
	{
		hint(iRemoveJButton, null);
	}

	void iEditCurrentJMenuItem_actionPerformed(ActionEvent e)
	{
		editCurrent();
	}

	void iEditCurrentJMenuItem_mouseEntered(MouseEvent e)
	{
		iStatusBarJLabel.setText("Edit the current menu element.");
	}

	void iEditCurrentJMenuItem_mouseExited(MouseEvent e)
	{
		// This restores the Edit menu's own text, not Ready, because the menu is still open.
		iStatusBarJLabel.setText(iMenuToolTip);
	}

	void iDeleteCurrentJMenuItem_actionPerformed(ActionEvent e)
	{
		removeCurrent();
	}

	void iDeleteCurrentJMenuItem_mouseEntered(MouseEvent e)
	{
		iStatusBarJLabel.setText("Remove the current menu element.");
	}

	void iDeleteCurrentJMenuItem_mouseExited(MouseEvent e)
	{
		iStatusBarJLabel.setText(iMenuToolTip);
	}

	void iEditJMenu_menuSelected(MenuEvent e)
	{
		iEditCurrentJMenuItem.setEnabled(iCurrentElement != null);
		iDeleteCurrentJMenuItem.setEnabled(iCurrentElement != null);
		// Stored so that the item mouseExited handlers can restore this text while the menu stays
		// open.
		iMenuToolTip = "Edit, remove or insert menu elements.";
		iStatusBarJLabel.setText(iMenuToolTip);
	}

	void iEditJMenu_menuDeselected(MenuEvent e)
	{
		// Ready returns once the Edit menu closes.
		iStatusBarJLabel.setText(KStatusBarReady);
	}

	void iSetInsertTypeStandardJRadioButtonMenuItem_actionPerformed(ActionEvent e)
	{
		setInsertType(KStandardItem);
	}

	void iSetInsertTypeStandardJRadioButtonMenuItem_mouseEntered(MouseEvent e)
	{
		iStatusBarJLabel.setText("Insert a standard item after the current element.");
	}

	void iSetInsertTypeStandardJRadioButtonMenuItem_mouseExited(MouseEvent e)
	{
		iStatusBarJLabel.setText(iMenuToolTip);
	}

	void iSetInsertTypeCheckboxJRadioButtonMenuItem_actionPerformed(ActionEvent e)
	{
		setInsertType(KCheckboxItem);
	}

	void iSetInsertTypeCheckboxJRadioButtonMenuItem_mouseEntered(MouseEvent e)
	{
		iStatusBarJLabel.setText("Insert a checkbox item after the current element.");
	}

	void iSetInsertTypeCheckboxJRadioButtonMenuItem_mouseExited(MouseEvent e)
	{
		iStatusBarJLabel.setText(iMenuToolTip);
	}

	void iSetInsertTypeCascadeJRadioButtonMenuItem_actionPerformed(ActionEvent e)
	{
		setInsertType(KCascadeItem);
	}

	void iSetInsertTypeCascadeJRadioButtonMenuItem_mouseEntered(MouseEvent e)
	{
		iStatusBarJLabel.setText("Insert a cascade menu item after the current element.");
	}

	void iSetInsertTypeCascadeJRadioButtonMenuItem_mouseExited(MouseEvent e)
	{
		iStatusBarJLabel.setText(iMenuToolTip);
	}

	void iSetInsertTypeRadioJRadioButtonMenuItem_actionPerformed(ActionEvent e)
	{
		setInsertType(KRadioItem);
	}

	void iSetInsertTypeRadioJRadioButtonMenuItem_mouseEntered(MouseEvent e)
	{
		iStatusBarJLabel.setText("Insert a radio button group after the current element.");
	}

	void iSetInsertTypeRadioJRadioButtonMenuItem_mouseExited(MouseEvent e)
	{
		iStatusBarJLabel.setText(iMenuToolTip);
	}

	void iTypeJComboBox_actionPerformed(ActionEvent e)
	{
		// The combo box index equals the insert type constant.
		setInsertType(iTypeJComboBox.getSelectedIndex());
	}

	void this_componentMoved(ComponentEvent e)
	{
		// Shows the open panes again at the frame's new place.
		MenuSelectionManager manager = CCustomMenuSelectionManager.defaultManager();
		// The path is copied out before clearing, because clearing empties the manager's path.
		MenuElement[] path = manager.getSelectedPath();
		manager.clearSelectedPath();
		manager.setSelectedPath(path);
	}

	void this_componentResized(ComponentEvent e)
	{
		// A resize can move the bar on screen, so it reuses the move handling.
		this_componentMoved(e);
	}

	protected void processWindowEvent(WindowEvent e)
	{
		super.processWindowEvent(e);
		// Default handling runs first, then closing the window ends the JVM.
		if (e.getID() == WindowEvent.WINDOW_CLOSING)
			System.exit(0);
	}
}
