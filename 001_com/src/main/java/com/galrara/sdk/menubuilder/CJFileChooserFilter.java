package com.galrara.sdk.menubuilder;

import java.io.File;

import javax.swing.filechooser.FileFilter;

// This class filters all displayed files that are not "menubuilder.mbld" from the JFileChooser.
class CJFileChooserFilter extends FileFilter
{
	//=== Class Definitions ===
	private static final String KMenubuilderFilename = "menubuilder.mbld";
	private static final String KMenubuilderDescription = "Symbian Menu Builder Files (" + KMenubuilderFilename + ")";	
	
	// Accept all directories and "menubuilder.mbld" files.
	public boolean accept(File aFile)
	{
		// Directories are always accepted so the user can keep navigating.
		if (aFile.isDirectory())
		{
			return true;
		}
		
		// Matches the whole file name, ignoring case. Other .mbld files stay hidden.
		if (aFile.getName().equalsIgnoreCase(KMenubuilderFilename))
		{
			return true;
		}
	
		return false;
	}
	
	//The desription of this filter
	public String getDescription()
	{
		return KMenubuilderDescription;
	}
}
