package com.galrara.sdk.util.InstallUtils;

import com.galrara.sdk.util.envvar.CEnvVar;
import com.galrara.sdk.util.envvar.RegistryAccessException;
import com.galrara.sdk.util.envvar.RegistryValueNotSetException;
import com.galrara.sdk.util.envvar.TRegistryRoot;

import java.io.File;
import java.io.IOException;

public class CShortCut {
	// show commands
	public static final int SW_HIDE = 0;
	/**
	 * Window show states passed unchanged to the native createShortCut as showCmd. The fields
	 * start at -1.
	 */
	public static final int SW_MINIMIZE = 1;
	public static final int SW_RESTORE = 2;
	public static final int SW_SHOW = 3;
	public static final int SW_SHOWMAXIMIZED = 4;
	public static final int SW_SHOWMINIMIZED = 5;
	public static final int SW_SHOWMINNOACTIVE = 6;
	public static final int SW_SHOWNA = 7;
	public static final int SW_SHOWNOACTIVATE = 8;
	public static final int SW_SHOWNORMAL = 9;
	
	private String iShortCutName = null;
	private String iIconFileName = null;
	private int iIconIndex = -1;
	private String iFilePath = null;
	private String iDescription = null;
	private String iWorkingDir = null;
	private String iArguments = null;
	private int iShowCmd = -1;
	private String iShortCutPath = null;
	private final String iProgramFolder;
	static {
    	try
		{
			// A load failure is only printed, so the class still loads. Any later call to the
			// native createShortCut then throws UnsatisfiedLinkError.
			System.loadLibrary("SymbianSDKInstallUtils");
		}
		catch (UnsatisfiedLinkError e)
		{
			System.out.println(e);
		}
	}
	
	/**
	 * Get the shortcut file
	 * @return Shortcut file
	 */
	public File getShortCutLnkFile()
	{
		return new File(this.iShortCutPath);
	}
	
	/**
	 * Constructor for creating a short cut 
	 * 
	 * @param aShortCutName  name of the short cut<br>
	 * The shortcut is created under the current user's Programs folder
	 * @param aIconFileName name of the file contains the Icon
	 * @param aIconIndex index of the Icon within the file
	 * @param aFilePath Path of the file that is linked to the short cut.
	 * @param aDescription Description of the shortcut
	 * @param aWorkingDir working directory 
	 * @param aArguments runtime argument
	 * @param aShowCmd display window style.
	 * @throws RegistryValueNotSetException 
	 * @throws RegistryAccessException 
	 */
	public CShortCut(String aShortCutName, String aIconFileName, int aIconIndex, String aFilePath, 
            String aDescription, String aWorkingDir, String aArguments,
                    int aShowCmd) throws RegistryValueNotSetException, RegistryAccessException
	{
		// The check is case sensitive, so "App.LNK" becomes "App.LNK.lnk". A name with
		// sub-folders, such as "Tools\App", ends up in Programs\Tools\App.lnk.
		if (!aShortCutName.endsWith(".lnk"))
            this.iShortCutName = aShortCutName + ".lnk";
		else
            this.iShortCutName = aShortCutName;
	    this.iIconFileName = aIconFileName;
	    this.iIconIndex  = aIconIndex;
	    this.iFilePath = aFilePath;
	    this.iDescription = aDescription;
	    this.iWorkingDir = aWorkingDir;
	    this.iArguments = aArguments;
	    this.iShowCmd = aShowCmd;
	
		// Read in the constructor, so a missing Programs shell-folder value makes construction
		// fail rather than createShortCut.
		iProgramFolder = CEnvVar.getRegistryValue(TRegistryRoot.EHKEY_CURRENT_USER, "Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders", "Programs").getObjectData().toString();

		// Fixed at construction. createShortCut, delete and getShortCutLnkFile all use this same
		// path.
		iShortCutPath = new File(iProgramFolder, iShortCutName).getAbsolutePath();
	}
	
	/**
	 * Create the real shortcut   
	 * 
	 */
	public void createShortCut() throws IOException
	{
		/* Make sure that the directories for the pathname exist. */
		File thisDir = new File(iShortCutPath).getParentFile();
		if (thisDir != null)
		{
			thisDir.mkdirs();
		}
		
		try
		{
			createShortCut(this.iShortCutPath, this.iIconFileName,
				this.iIconIndex, this.iFilePath, this.iDescription,
				this.iWorkingDir, this.iArguments, this.iShowCmd);
		}
		catch (IOException e)
		{
			// Removes a partly written file and any folders left empty, then rethrows the original
			// error.
			delete(); /* Attempt to delete the pathname, etc, that we can. */
			
			throw e;
		}
	}
	
	private native static void createShortCut(String shortCutPath, String iconFileName, 
			int iconIndex, String filePath, String description, String workingDir,
			String arguments, int showCmd) throws IOException;

	/**
	 * Delete the shortcut file<br>
	 * <br>
	 * The method removes empty parent directories from the shortcut's parent
	 * directory up to, but not including, the Programs folder
	 */
	public void delete()
	{
		File file = new File(iShortCutPath);
		
		// Parent folders are pruned only when the file itself was deleted.
		if (file.delete())
		{
			/* Now delete all empty parent directories. */
			deleteDirsIfEmpty(file.getParentFile(), new File(iProgramFolder));
		}
	}
	
	/**
	 * This function attempts to removes the given directory.  If the directory
	 * is empty and is not iWindowsStartMenuProgramFolder it is deleted and its parent
	 * directory is also checked for being empty (and deleted if empty)
	 * etc. etc...
	 * @param dir The directory to (attempt) to remove.
	 * @param iWindowsStartMenuProgramFolder Folder above which we don't delete directories
	 */
	private static void deleteDirsIfEmpty(File dir, File iWindowsStartMenuProgramFolder)
	{
		/* Only remove if it exists etc. */
		if (dir == null)
		{
			return;
		}
		
		/* Don't delete the programs folder. */
		if (iWindowsStartMenuProgramFolder != null &&
			dir.equals(iWindowsStartMenuProgramFolder))
		{
			// File.equals compares paths as strings, so the walk stops here only if the Programs
			// folder is spelled the same as in the shortcut path.
			return;
		}

		if (deleteDirIfEmpty(dir))
		{
			// Climbs one level at a time and stops at the first folder that is not empty or cannot
			// be deleted.
			deleteDirsIfEmpty(dir.getParentFile(), iWindowsStartMenuProgramFolder);
		}
	}
		
	/**
	 * This function deletes the given directory if it is an empty directory.
	 * @param dir The directory to (attempt) to remove.
	 * @return true if the directory was deleted
	 */
	private static boolean deleteDirIfEmpty(File dir)
	{
		/* Only remove if it exists etc. */
		if (!dir.isDirectory())
		{
			// Also returns false when the path does not exist.
			return false;
		}
		
		/* If it is not empty then do nothing. */
		if (dir.list().length != 0)
		{
			return false;
		}
		
		return dir.delete();
	}
	
	public static void main(String[] args) throws Exception
	{
		// args[0] is the path of the .lnk to write, pointing at C:\temp. No ".lnk" suffix is
		// added, and no parent folders are created here.
		String file = args[0];
		System.out.println("Creating a link to: " + file);		
		createShortCut(file, null, -1, "C:\\temp", "Temporary directory", null, null, -1);
	}
}
