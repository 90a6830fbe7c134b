package com.galrara.sdk.menubuilder;

import java.io.File;
import java.io.IOException;

import javax.swing.filechooser.FileSystemView;

/**
 * File system view confined to the install drive given at construction. That drive is both the
 * only root and the start directory.
 */
public class CJFileChooserFileSystemView extends FileSystemView
{
	// Private Member Data 
	
	private String iInstallDrive = null;
	
	
	//==== Constructor ====
	/**
	 * Default Constructor
	 * @param aInstallDrive the drive to navigate on load.
	 */
	public CJFileChooserFileSystemView(String aInstallDrive)
	{
		iInstallDrive = aInstallDrive;
	}
	
	
	//====================
	// Public Member Functions
	//====================
	
	/**
	 * Creates a new folder.
	 * @param containingDir 
	 * Overrides the standard New Folder function with support for MS behaviour:
	 * So subsequent New Folders are renamed: eg.
	 * 1. New Folder
	 * 2. New Folder (2)	
	 */
	public File createNewFolder(File containingDir) throws IOException
	{
		if (containingDir != null)
		{
			String name = "New Folder";
			File file = null;
			int i = 2;
			
			file = createFileObject(containingDir, name);
			
			// Tries "New Folder", then "New Folder (2)" up to "New Folder (99)". If all of them
			// exist, the last candidate still exists and the IOException below is thrown.
			while (file.exists() && i < 100)
			{
				name = "New Folder (" + i + ")";
				file = createFileObject(containingDir, name);
				i++;
			}
		
			if (file.exists())
			{
				throw new IOException("Directory already exists:" + file.getAbsolutePath());
			}
			else
			{
				file.mkdirs();
			}
			
			return file;
		}
		else
		{
			throw new IOException("Containing directory is null:");
		}
	}
	
	/**
	 * @return defaultStartDf The files to start navigation on.
	 */
	public File getHomeDirectory()
	{
		return createFileObject(iInstallDrive);
	}
	
	/**
	 * Allows you to specify only a certain set of selectable dirs
	 * @return	defReturn Array containing a single element representing
	 * the insall drive of the application.
	 */
	public File[] getRoots()
	{
		File[] defReturn = new File[1];
		defReturn[0] = new File(iInstallDrive);					
		return defReturn;
	}
	
	/**
	 * Allows you to specify a hidden dir.
	 * @return false as no directories are hidden.
	 */
	public boolean isHiddenFile(File f)
	{
		return false;
	}
	
	/**
	 * Allows you to specify a root dir.
	 */
	public boolean isRoot(File f)
	{
		// Relative paths are never roots, even when they have no parent.
		if (!f.isAbsolute())
		{
			return false;
		}
		
		String parentPath = f.getParent();
		// A path with no parent, such as a drive root, is a root. So is a path whose parent equals
		// the path itself.
		if (parentPath == null)
		{
			return true;
		}
		else
		{
			File parent = new File(parentPath);
			return parent.equals(f);
		}
	}
}
