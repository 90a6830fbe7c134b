package com.galrara.sdk.menubuilder;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.io.File;

import javax.swing.UIManager;

/**
* <p/>
* 
* Defines the main CMenuBuilder application class to build and manage menus. 
*/
public class CMenuBuilder
{
	private static final String KBuildSwitch = "-build"; 
	private static final String KHelpSwitch = "-help"; 
	private static final String KRelativePathBegin = ".."; 
	/**
	 * Read once at class load from -Dcwd. It must contain a separator and end with one, since file
	 * names are appended to it directly.
	 */
	private static final String KCwd = System.getProperty("cwd");
	private static final char KDriveSeparator = ':';
	
	/**
	 * Constructs a new CMenuBuilder object, which acts as the controller for the application.
	 * @param args Arguments are [-build] menubuildermenudefinitionxmlfile
	 */
	public CMenuBuilder(String[] args) throws Exception
	{
		if (System.getProperty("jarfile") == null)
		{
			throw new Exception("'-Djarfile' not provided in call.");
		}
		if (KCwd == null)
		{
			throw new Exception("'-Dcwd' not provided in call.");
		}
		
		String firstArg = "", secondArg = "";
		
		// Get args.
		if (args.length > 0)
		{
			firstArg = args[0];
		}
		if (args.length > 1)
		{
			secondArg = args[1];		
		}
		
		// The switch is recognised only as the first argument. The second argument is then the
		// definition file.
		if (firstArg.equals(KBuildSwitch))
		{
			// CLI application has been requested.
			// DO not launch GUI.
			// Use the menu definition file, if given.
			String menuDefnFileName = null;
			if (!secondArg.equals(""))
				menuDefnFileName = getFullyQualifiedFileName(secondArg);
				
			CCommandLineFrontEnd cli = new CCommandLineFrontEnd(menuDefnFileName);
			cli.action();
		}
		else
		{
			// GUI Application has been requested.
			// Set the frame's size to be the preferred size.
			String menuDefnFileName = null;
			if (!firstArg.equals(""))
				menuDefnFileName = getFullyQualifiedFileName(firstArg);
				
			CGUIFrontEnd gui = new CGUIFrontEnd(menuDefnFileName);
			
			//Use the preferredSize, but bound it the the current screen.
			gui.pack();
			Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
			Dimension frameSize = gui.getSize();
			
			if (frameSize.height > screenSize.height)
			{
				frameSize.height = screenSize.height;
			}
			if (frameSize.width > screenSize.width)
			{
				frameSize.width = screenSize.width;
			}
			
			gui.setSize(frameSize);
			gui.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
			gui.setVisible(true);
		}
	}
	
	/**
	 * Returns the absolute filepath
	 * @param aFileName explicit or relative filepath
	 */
	private String getFullyQualifiedFileName(String aFileName)
	{
		// Text before the first separator, e.g. "C:" from "C:\work\". A cwd without a separator
		// makes substring throw.
		String cwdInstallDrive = KCwd.substring(0, KCwd.indexOf(File.separator));
		
		String returnFileName = null;
		// File name is fully qualified.
		if ((aFileName.length() > 2) && (aFileName.charAt(1) == KDriveSeparator))
		{
			returnFileName = aFileName;
		}
		else if (aFileName.startsWith(KRelativePathBegin))
		{
			returnFileName = KCwd + aFileName;
		}
		else if (aFileName.startsWith(File.separator))
		{
			// A leading separator gets the cwd's drive: "\m.mbld" becomes "C:\m.mbld".
			returnFileName = cwdInstallDrive + aFileName;
		}
		else
		{
			// Other relative names are appended: "m.mbld" becomes "C:\work\m.mbld".
			returnFileName = KCwd + aFileName;
		}
		
		return returnFileName;
	}
	
	public static void main(String[] args)
	{
		try
		{
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
			CMenuBuilder mb = new CMenuBuilder(args);
		}
		catch (Exception e)
		{
			// Any failure, including a missing -D property, prints the error and ends the process
			// with a non-zero status.
			System.out.println("Error : " + e);
			System.exit(1);
		}
	}
}
