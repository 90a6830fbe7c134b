package com.galrara.sdk.menubuilder;

import java.io.File;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.filechooser.FileView;

/**
* <p/>
* The CJFileChooserViewFileView class provides three controls to the file chooser: a filetype icon,
* a filetype description and on
* Determines whether a dir can be traversed.
*/
class CJFileChooserFileView extends FileView
{
	// Class Definitions
	private static final String KMenuBuilderFileExitension = ".mbld";
	private final static String KFolderIcon = "graphics/folder.gif";
	private final static String KMenuBuilderFileIcon = "graphics/icon.gif";
	
	public CJFileChooserFileView()
	{
		// Class Constructor
	}
	
	// Private Member Data.
	private ImageIcon iFolderIcon = new ImageIcon(getClass().getResource(KFolderIcon));
	/**
	 * Both icons are resolved relative to this class's package, so the graphics folder must sit
	 * beside it on the classpath.
	 */
	private ImageIcon iFileIcon = new ImageIcon(getClass().getResource(KMenuBuilderFileIcon));
	
	//================================
	// FileView Member methods to override.
	//================================
	
	//====================
	// Public Member Functions
	//====================
	
	/**
	 * @return tooltiptext A short description of the file.
	 */
	public String getDescription(File f)
	{
		return getTypeDescription(f);
	}
	
	/**
	 * Returns the icon for either the menubuilder file type or the folder type.
	 */
	public Icon getIcon(File f)
	{
		if (f.isDirectory())
		{
			return iFolderIcon;
		}
		else 
		{
			// The name is lower-cased first, so ".MBLD" matches as well as ".mbld".
			String fileName = f.getName().toLowerCase();
			if (fileName.endsWith(KMenuBuilderFileExitension))
				return iFileIcon;
		}
		
		// Returning null leaves the icon to the chooser's look and feel.
		return null;
	}
	
	/**
	 * Returns the file name in lower case, or the path if the name is empty.
	 */
	public String getName(File f)
	{
		// getName is empty for a drive root such as "C:\", so the path is shown instead.
		String fileName = f.getName().toLowerCase();
		if (fileName.equals(""))
			return f.getPath();
		else
			return fileName;
	}
	
	/**
	 * Returns a description of the filetype
	 */
	public String getTypeDescription(File f)
	{
		String fileName = f.getName().toLowerCase();
		// The directory test comes first, so a folder named "x.mbld" is still described as
		// "Folder".
		if (f.isDirectory())
		{
			return "Folder";
		}
		else if (fileName.endsWith(KMenuBuilderFileExitension))
		{
			return "Symbian Menu Builder Menu Definition File.";
		}
		
		// Default Description
		return "Generic File";
	}
	
	/**
	 * Only directories can be traversed.
	 * @return TRUE for a directory, FALSE otherwise.
	 */
	public Boolean isTraversable(File f)
	{
		if (f.isDirectory())
		{
			return Boolean.TRUE;
		}
		else
		{
			return Boolean.FALSE;
		}
	}
}
