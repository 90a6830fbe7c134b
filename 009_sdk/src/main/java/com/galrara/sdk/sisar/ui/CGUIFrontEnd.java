package com.galrara.sdk.sisar.ui;

import com.galrara.sdk.component.toolbarpanel.CJToolBar;
import com.galrara.sdk.component.toolbarpanel.CStatusBar;
import com.galrara.sdk.component.toolbarpanel.CToolBarPanel;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;

/**
 * Main window. Commands go out as window events through signalWindowEvent: ENewFile, EOpenFile,
 * ESaveFile, ECloseFile, EBuildSIS, EAbout, EHelp, EGlobalConfig (default configuration), EExit,
 * ETabbedPaneContainerCreated (tab holder panel), EImportPKG, EImportAIFB, ESaveFileAs.
 */
public class CGUIFrontEnd extends CWindow
	{

	/**
	 * An action that always sends the same event id and parameter. It is static, so it holds its
	 * frame through an explicit field.
	 */
	private static class SignalAction extends AbstractAction
		{

		private final CGUIFrontEnd frontEnd;
		
		private int iWindowEventType;
		private Object iParam;

		public SignalAction(CGUIFrontEnd frontEnd,int aWindowEventType,Object aParam) 
			{
			this.frontEnd 	  = frontEnd;
			iWindowEventType= aWindowEventType;
			iParam 			= aParam;	
			}

		public void actionPerformed(ActionEvent aEvent)
			{
			frontEnd.signalWindowEvent(iWindowEventType,iParam);
			}
		}


	public CGUIFrontEnd() 
		{
		
		super();
		
		// Swing itself does not hide or dispose the frame when the close button is pressed. Exit
		// is sent as EExit.
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		
		// The static reference is set while the constructor is still running, so the frame is
		// reachable before it is fully built. The last frame constructed replaces any earlier one.
		iWindow=CGUIFrontEnd.this;
		
		Container contentPane=getContentPane();

		iStatusBar=new CStatusBar();
		
		CToolBarPanel jPanel5=new CToolBarPanel();
		

		// placeholder panel
		JComponent jPanel6=new JPanel();
		Dimension prefSize=new Dimension(300,200);
		jPanel6.setPreferredSize(prefSize);
		jPanel6.setMinimumSize(prefSize);
		jPanel5.add(jPanel6, BorderLayout.CENTER);

		
		// Add buttons to the tool bar
		iToolBar=jPanel5.getToolBar();
		{
		// The icon paths use the static graphics directory, so setGraphicsDirectory must be called
		// before construction. A null directory makes File resolve the name against the working
		// directory.
		String path=getGraphicFileName("newfile.gif");
		ImageIcon icon=new ImageIcon(path);
		iNewFileAction 	 = new AbstractAction()
			{
			public void actionPerformed(ActionEvent anEvent) {	signalWindowEvent(ENewFile,null); }
			};
		iNewFileAction.setEnabled(true);
		iToolBar.add(iNewFileAction, icon, "Create a new project");
		}
		{
		String path=getGraphicFileName("openfile.gif");
		ImageIcon icon=new ImageIcon(path);
		iOpenFileAction =new AbstractAction()
			{
			public void actionPerformed(ActionEvent e) {	signalWindowEvent(EOpenFile,null); }
			};
		iOpenFileAction.setEnabled(true);
		iToolBar.add(iOpenFileAction, icon, "Load an existing project");
		}
		{
		String path=getGraphicFileName("savefile.gif");
		ImageIcon icon=new ImageIcon(path);
		iSaveFileAction =new AbstractAction()
			{
			public void actionPerformed(ActionEvent e) {	signalWindowEvent(ESaveFile,null); }
			};
		// Save, close and build start disabled. Callers turn them on through the setters below.
		iSaveFileAction.setEnabled(false);
		iToolBar.add(iSaveFileAction, icon, "Save the current project");
		}
		{
		String path=getGraphicFileName("closefile.gif");
		ImageIcon icon=new ImageIcon(path);
		iCloseFileAction =new AbstractAction()
			{
			public void actionPerformed(ActionEvent e) {	signalWindowEvent(ECloseFile,null); }
			};
		iCloseFileAction.setEnabled(false);
		iToolBar.add(iCloseFileAction, icon, "Close the current project");
		}

		((JToolBar)iToolBar).addSeparator();

		{
		String path=getGraphicFileName("build.gif");
		ImageIcon icon=new ImageIcon(path);
		iBuildSISAction =new AbstractAction()
			{
			public void actionPerformed(ActionEvent e) {	signalWindowEvent(EBuildSIS,null);  }
			};
		iBuildSISAction.setEnabled(false);
		iToolBar.add(iBuildSISAction, icon, "Build a SIS file");
		}

		{
		// Import PKG, import AIFB, save as and help have no toolbar button; they are reached only
		// from menus or keys.
		iImportPKGAction =new SignalAction(this,EImportPKG,null);
		iImportPKGAction.setEnabled(false);
		}
		{
		iImportAIFBAction =new SignalAction(this,EImportAIFB,null);
		iImportAIFBAction.setEnabled(false);
		}
		
		{
		iSaveFileAsAction=new SignalAction(this,ESaveFileAs,null);
		iSaveFileAsAction.setEnabled(false);
		}

		{
		iHelpAction=new SignalAction(this,EHelp,null);
		iHelpAction.setEnabled(true);
		}
		
		
		// Create the File pull-down menu actions
		Action minimizeAction =new AbstractAction()
			{
			// Minimize is the only command handled inside the frame rather than sent out as an
			// event.
			public void actionPerformed(ActionEvent e) {	iconify(); }
			};
		minimizeAction.setEnabled(true);

		Action exitAction =new AbstractAction()
			{
			public void actionPerformed(ActionEvent e) { signalWindowEvent(EExit,null); }
			};
		exitAction.setEnabled(true);

		// Help Menu
		Action aboutAction =new AbstractAction()
			{
			// Never explicitly enabled; an AbstractAction starts enabled.
			public void actionPerformed(ActionEvent e) { signalWindowEvent(EAbout,null); }
			};


		// Add drop-down menus. 
		iMenuBar=new JMenuBar();

		JMenu fileMenu=iMenuBar.add(new JMenu("File"));
		fileMenu.setMnemonic('f');
			JMenuItem item;
			item=fileMenu.add(iNewFileAction);
			item.setText("New Project...");
			item.setMnemonic('n');
			item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N, InputEvent.CTRL_MASK));
			// JMenu.add(Action) has already appended the item. Adding a component to its own
			// container again removes it first and re-adds it at the end, so it is not duplicated.
			fileMenu.add( item );
			item=fileMenu.add(iOpenFileAction);
			item.setText("Open Project...");
			item.setMnemonic('o');
			item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, InputEvent.CTRL_MASK));
			fileMenu.add( item );
			item=fileMenu.add(iSaveFileAction);
			item.setText("Save Project");
			item.setMnemonic('s');
			item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK));
			fileMenu.add( item );
			item=fileMenu.add(iSaveFileAsAction);
			item.setText("Save Project As...");
			item.setMnemonic('a');
			fileMenu.add( item );
			item=fileMenu.add(iCloseFileAction);
			item.setText("Close Project");
			item.setMnemonic('c');
			fileMenu.add( item );
			fileMenu.addSeparator();
			item=fileMenu.add(minimizeAction);
			item.setText("Minimize");
			item.setMnemonic('z');
			item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Z, InputEvent.CTRL_MASK));
			fileMenu.add( item );
			item=fileMenu.add(exitAction);
			item.setText("Exit");
			item.setMnemonic('x');
			fileMenu.add( item );

		JMenu toolsMenu=iMenuBar.add(new JMenu("Tools"));
		toolsMenu.setMnemonic('t');
			item=toolsMenu.add(iBuildSISAction);
			item.setText("Build SIS File");
			item.setMnemonic('s');
			item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_B, InputEvent.CTRL_MASK));
			toolsMenu.add( item );

			item=toolsMenu.add(iImportPKGAction);
			item.setText("Import PKG File...");
			item.setMnemonic('p');
			toolsMenu.add( item );

			item=toolsMenu.add(iImportAIFBAction);
			item.setText("Import AIFB File...");
			item.setMnemonic('a');
			toolsMenu.add( item );

			toolsMenu.addSeparator();
			item=toolsMenu.add(
					new AbstractAction()
						{
						public void actionPerformed(ActionEvent aEvent) { signalWindowEvent(EGlobalConfig,null); }	
						});
			item.setText("Default Configuration...");
			item.setMnemonic('c');
			toolsMenu.add( item );

		JMenu helpMenu=iMenuBar.add(new JMenu("Help"));
		helpMenu.setMnemonic('h');
			item=helpMenu.add(iHelpAction);
			item.setText("Help");
			item.setMnemonic('p');
			item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_H, InputEvent.CTRL_MASK));
			helpMenu.add( item );
			item=helpMenu.add(aboutAction);
			item.setText("About Sisar");
			item.setMnemonic('a');
			helpMenu.add( item );
		
		

		// put the inner tabbed pane inside a holder panel
		iTabbedPaneContainer=new JPanel(new BorderLayout());
		jPanel5.add(iTabbedPaneContainer, BorderLayout.CENTER);

		// now inform the framework
		signalWindowEvent(ETabbedPaneContainerCreated,iTabbedPaneContainer);

		
		// Layout the window
		contentPane.add(jPanel5,BorderLayout.CENTER);
		contentPane.add(iStatusBar,BorderLayout.SOUTH);		
		setJMenuBar(iMenuBar);

		// Add keys to the accelerator list
		iMenuBar.registerKeyboardAction(iHelpAction,KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0),JComponent.WHEN_IN_FOCUSED_WINDOW);
		

		// Make the window appear
		center(false);
		// Construction itself shows the window, centred by center.
		setVisible(true);
		}

	/**
	 * Gets a fully-qualified filename to the graphic name in the GUI
	 * @param aFilename a filename into the graphics directory.
	 * @return the absolute filename of the graphic
	 */
	public static String getGraphicFileName(String aFilename)
		{ return new File(iGraphicsDirectory,aFilename).getAbsolutePath(); }


	/**
	 * Get the directory that contains all the graphics
	 */
	static File getGraphicsDirectory() 
		{ return iGraphicsDirectory; }

	/**
	 * Tells whether the build SIS should be enabled
	 * @param aStatus if <CODE>true</CODE>, enable.
	 */
	 
	public void setBuildSISEnabled(boolean aStatus)
		{ iBuildSISAction.setEnabled(aStatus); }

	/**
	 * Tells whether the Close File should be enabled
	 * @param aStatus if <CODE>true</CODE>, enable.
	 */
	 
	public void setCloseFileEnabled(boolean aStatus)
		{ iCloseFileAction.setEnabled(aStatus); }
		
	/**
	 * Sets the graphics directory for the GUI
	 * @param aGraphicsDirectory the graphics directory.
	 */
	public static void setGraphicsDirectory(File aGraphicsDirectory) 
		{ CGUIFrontEnd.iGraphicsDirectory=aGraphicsDirectory; }

	/**
	 * Tells whether the Help should be enabled
	 * @param aStatus if <CODE>true</CODE>, enable.
	 */
	 
	public void setHelpEnabled(boolean aStatus)
		{ iHelpAction.setEnabled(aStatus); }

	/**
	 * Tells whether the Import AIFB should be enabled
	 * @param aStatus if <CODE>true</CODE>, enable.
	 */
	 
	public void setImportAIFBEnabled(boolean aStatus)
		{ iImportAIFBAction.setEnabled(aStatus); }

	/**
	 * Tells whether the Import PKG should be enabled
	 * @param aStatus if <CODE>true</CODE>, enable.
	 */
	 
	public void setImportPKGEnabled(boolean aStatus)
		{ iImportPKGAction.setEnabled(aStatus); }

	/**
	 * Tells whether the New File should be enabled
	 * @param aStatus if <CODE>true</CODE>, enable.
	 */
	 
	public void setNewFileEnabled(boolean aStatus)
		{ iNewFileAction.setEnabled(aStatus); }
		
	/**
	 * Tells whether the Open File should be enabled
	 * @param aStatus if <CODE>true</CODE>, enable.
	 */
	 
	public void setOpenFileEnabled(boolean aStatus)
		{ iOpenFileAction.setEnabled(aStatus); }

	/**
	 * Tells whether the Save As... File should be enabled
	 * @param aStatus if <CODE>true</CODE>, enable.
	 */
	 
	public void setSaveFileAsEnabled(boolean aStatus)
		{ iSaveFileAsAction.setEnabled(aStatus); }

	/**
	 * Tells whether the Save File should be enabled
	 * @param aStatus if <CODE>true</CODE>, enable.
	 */
	 
	public void setSaveFileEnabled(boolean aStatus)
		{ iSaveFileAction.setEnabled(aStatus); }
		
	/**
	 * Sets a message on the status bar
	 * 	@param aMessage the new message
	 */
	 
	public void setStatusMessage(String aMessage)
		{ iStatusBar.setMessage(aMessage); }
		
	/**
	 * Sets up an accelerator key
	 * @param aKeyCode the key code
	 * @param aID of the window event
	 */
	
	private void setupAccelerator(char aKeyCode,int aID)
		{ setupAccelerator(KeyStroke.getKeyStroke(aKeyCode,InputEvent.CTRL_MASK),aID); }
		
	/**
	 * Sets up an accelerator
	 * @param aKeyStroke the key
	 * @param aID of the window event
	 */
	
	private void setupAccelerator(KeyStroke aKeyStroke,final int aID)
		{
		Action action=new SignalAction(CGUIFrontEnd.this,aID,null);
		// Registered on the menu bar with WHEN_IN_FOCUSED_WINDOW, so the key works wherever the
		// focus is inside this frame.
		iMenuBar.registerKeyboardAction(action,aKeyStroke,JComponent.WHEN_IN_FOCUSED_WINDOW);
		}
		
	/**
	 * Shows the about box
	 * @param aMessage the message to put in the about box
	 */
	 
	 public void showAbout(String aMessage)
	 	{
	 	final CAboutBox dialog = new CAboutBox(CGUIFrontEnd.this, aMessage);
		Dimension dialogSize = dialog.getPreferredSize();
		Dimension frameSize = CGUIFrontEnd.this.getSize();
		Point loc = CGUIFrontEnd.this.getLocation();
		// Centres the dialog over the frame using its preferred size. A frame 800 wide at x 100
		// and a dialog 300 wide give x = 250 + 100 = 350. A dialog larger than the frame starts
		// above or left of it.
		dialog.setLocation((frameSize.width - dialogSize.width) / 2 + loc.x, (frameSize.height - dialogSize.height) / 2 + loc.y);
		dialog.setModal(true);
		// Modal, so this call blocks until the about box is closed.
		dialog.show();
	 	}

	private Action iNewFileAction 	 = null;
	private Action iOpenFileAction 	 = null;
	private Action iSaveFileAction 	 = null;
	private Action iSaveFileAsAction = null;
	private Action iCloseFileAction  = null;
	private Action iBuildSISAction   = null;
	private Action iImportPKGAction  = null;
	private Action iImportAIFBAction = null;
	
	private Action iHelpAction		 = null;	
	
	private JMenuBar iMenuBar			= null;
	
	private CStatusBar iStatusBar 		= null;
	private CJToolBar  iToolBar   		= null;
	private JPanel	   iTabbedPaneContainer	    = null;

	/**
	 * Shared by all frames and null until setGraphicsDirectory is called.
	 */
	private static File iGraphicsDirectory=null;

	static CGUIFrontEnd iWindow=null;
	}
