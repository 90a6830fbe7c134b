package com.galrara.sdk.utils.AppBuild;

import com.galrara.sdk.component.JComps_i18n.i18nHelper_Methods;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ResourceBundle;

/**
 * This class can be used by tools to tag a java application file with the correct UID for the java application execution launcher.
 */
public class CAppBuild 
{
	/**
	 * Directory in which the APP file is to be created
	 */
	private String iAppDir;
	/**
	 * The name of the application
	 */
	private String iAppName;
	/**
	 * THe UID of the file associated with the java application execution launcher
	 */
	private int iAppUID;
	/**
	 * The java command line to write to the txt file.
	 */
	private String iJavaCommandLine;
	/**
	 * The resource bundle used to retrieve the internationalised strings from
	 */
	private ResourceBundle iResourceBundle;
	/**
	 * The Name of the txt file to write to
	 */
	private String iTxtFileName;
	/**
	 * The name of the app file to write the UIDs
	 */
	private String iAppFileName;
	/**
	 * The well known UID associated with a java application. This is used as the second UID in the UID list.
	 */
	private final int KUIDJavaAppValue = 0x10001734;
	/**
	 * First of the three UIDs written to the app file, ahead of KUIDJavaAppValue and iAppUID.
	 */
	private final int KNullUID = 0x00000000;
	/**
	 * Indication as to whether the creation of the app dir has been successful.
	 */
	private boolean alreadyCreatedAppDir = false;
	
	
	/**
	 * Default empty constructor.
	 */
	public CAppBuild()
	{
		// Sets up the Resource bundle associated with this object
		iResourceBundle = ResourceBundle.getBundle("AppBuild");
	}	
	
	
	/**
	 * Constructor to be used when creating a java app from the non-java side.
	 * @param aAppDir String - the directory where the APP file will be created
	 * @param aAppName String - The name of the APP file to be created
	 * @param aAppUID String - The 32 bit pro-fix UID to be associated with the java execution launcher
	 * @param aJavaCommandLine - String the command line text to write to the txt file
	 * @throws CInvalidDataException - if any of the supplied data is invalid
	 */
	public CAppBuild( String aAppDir, String aAppName, String aAppUID, String aJavaCommandLine ) throws CInvalidDataException
	{
		// Sets up the Resource bundle associated with this object
		iResourceBundle = ResourceBundle.getBundle("AppBuild");
		
		// Set the app name
		setAppName(aAppName);
		// Set the uid
		setAppUID(aAppUID);
		// Set the directory
		setAppDir(aAppDir);
		// Sets the java command line
		setJavaCommandLine(aJavaCommandLine);
	}
	
	
	/**
	 * Method to check to see if a file can be overwritten or not
	 * @param aFileName - the file name to check
	 * @throws IOException - if the supplied file cannot be overwritten
	 */
	public void checkOverWrite(String aFileName) throws IOException
	{
		// Get The file
		File lFile = new File(aFileName);
		// Check for existance of the file and if so that it is writeable
		if(lFile.exists() && lFile.canWrite() == false)
		{
			// throw up an error as this is not writeable
			Object[] lMessageArgs = new Object[1];
			// The file name fills the single placeholder in the localised message.
			lMessageArgs[0] = aFileName;
			throw new IOException( i18nHelper_Methods.getFormattedString(iResourceBundle.getString("FileReadOnly_Error"), lMessageArgs) );
		}
	}


	/**
	 * Success is remembered in alreadyCreatedAppDir, so later calls skip the file system. A
	 * failure is not remembered and is tried again next time. If iAppDir names an existing file,
	 * isDirectory and mkdirs both return false.
	 */
	private boolean createAppDir()
	{
		// If already succesfully created then just return success
		if(alreadyCreatedAppDir)
			return true;
		// Otherwise try to create the directory
		try
		{
			// Get the directory
			File lAppDir = new File(iAppDir);
			// Test is it already exists?
			alreadyCreatedAppDir = lAppDir.isDirectory();
			// Already exists then success
			if(alreadyCreatedAppDir)
				return true;
			// It doesnt already exist so we must try and make it
			alreadyCreatedAppDir = lAppDir.mkdirs();
			// Return the result
			return alreadyCreatedAppDir;
		}
		catch(Exception e)
		{
			// Directory could not be checked or created
			return false;
		}		
	}
	
	
	
	/**
	 * Create the App file using the supplied data from the constructor or using the setter methods
	 * @throws CInvalidDataException - if any of the supplied data is invalid
	 * @throws IOException - if an IO error occurs when creating the App file.
	 */
	public void createAppFile() throws CInvalidDataException, IOException
	{
		// Check - Let us ensure that we know that the app dir is already in existance. If not then we dont have any means to write files.
		if( createAppDir() == false)
		{
			// Ok we couldnt make this dir for some reason so throw an exception to say this has failed!
			Object[] lMessageArgs = new Object[1];
			// The directory as held, with its trailing separator, fills the message placeholder.
			lMessageArgs[0] = iAppDir;
			throw new CInvalidDataException( i18nHelper_Methods.getFormattedString(iResourceBundle.getString("AppDirCannotBeCreated_Error"), lMessageArgs) );
		}
		// Before we write check do we have permission to do so to this file
		checkOverWrite( iAppDir + iAppFileName );
		// Ok we can overwrite the App file so lets create a new one
		int[] lUIDArray = {KNullUID, KUIDJavaAppValue, iAppUID};
		// Create a crc checked UID object
		CCheckedUID lAppUIDs = new CCheckedUID(lUIDArray);
		// Write the appfile
		lAppUIDs.write( iAppDir + iAppFileName );		
	}
	
	/**
	 * Create the App file using the supplied data from the constructor or using the setter methods
	 * First attempts to write to the txt and app files before it actually does any writes.
	 * If part of the write fails to overwite the app or txt files no file will be created.
	 * If both can they will. This prevents mismatched UIDs and Java Command Data on disk.
	 * @throws CInvalidDataException - if any of the supplied data is invalid
	 * @throws IOException - if an IO error occurs when creating the App file.
	 */
	public void createFilesIfNotReadOnly() throws Exception
	{
		// Check 1. first check to see if we can overwrite the files
		try
		{
			// Check to see if the files exist and if they do can they be overwritten
			checkOverWrite( iAppDir + iTxtFileName );
			// Both files are checked before either is written, so a read-only app file also stops
			// the txt file from being written.
			checkOverWrite( iAppDir + iAppFileName );
		}
		catch(Exception e)
		{
			// Ok we hit an error so quit now. dont write files
			throw e;
		}
		// Ok now we know that we can overwite the files so write them
		createTxtFile();
		// The txt file is written first; createAppFile then checks and writes the app file on its
		// own.
		createAppFile();
	}
	
	

	/**
	 * Create the Txt file using the supplied data from the constructor or using the setter methods
	 * @throws CInvalidDataException - if any of the supplied data is invalid
	 * @throws IOException - if an IO error occurs when creating the txt file.
	 */
	public void createTxtFile()	throws IOException, CInvalidDataException
	{
	    // Check - Let us ensure that we know that the app dir is already in existance. If not then we dont have any means to write files.
		if( createAppDir() == false)
		{
			// Ok we couldnt make this dir for some reason so throw an exception to say this has failed!
			Object[] lMessageArgs = new Object[1];
			lMessageArgs[0] = iAppDir;
			throw new CInvalidDataException( i18nHelper_Methods.getFormattedString(iResourceBundle.getString("AppDirCannotBeCreated_Error"), lMessageArgs) );
		}
		// Get handle to the file
	    String lFileName = iAppDir + iTxtFileName;
	    // Test to see if we can write to this file
	    checkOverWrite(lFileName);
	    // Any failure inside is rethrown as an IOException naming the file, and the original
	    // exception is not passed on.
	    try
	    {
	    	//Create the txt file
		    FileOutputStream lFileOutputStream = new FileOutputStream(lFileName); 
		    try
		    {
		    // Now have the data let us write it out
		    OutputStreamWriter lWriter = new OutputStreamWriter(lFileOutputStream, "UTF8");
		    // Written as UTF-8 with nothing added before or after, so the file holds exactly the
		    // command line text.
		    lWriter.write(iJavaCommandLine);
		    // Close the streams
		    lWriter.close();
		    // Closing the writer already closes the stream; this second close has no further
		    // effect.
		    }
		    finally
		    {
		    lFileOutputStream.close();	
		    }
	    }
	    catch(Exception e)
	    {
		  	// lFileName is built before the try, so it is still available for the message here.
		  	Object[] lMessageArgs = {lFileName}; 
			throw new IOException( i18nHelper_Methods.getFormattedString(iResourceBundle.getString("ErrorWritingTxT_Error"),lMessageArgs) );    
	    }
	}	
	
	
	/**
	 * Test method to show a quick way of creating the OS entities
	 */
	public static void main(String[] args) throws IOException
	{
		try
		{
			// UID strings are hex without 0x. "E:\\" already ends in a separator, so setAppDir
			// keeps it as is.
			CAppBuild lAppBuild = new CAppBuild( "E:\\", "HelloWorld","1000390C","Java Commandline");
			lAppBuild.createAppFile();
			lAppBuild.createTxtFile();
		
			// A second app in the same directory, written through the path that checks both files
			// before writing.
			CAppBuild lAppBuild2 = new CAppBuild( "E:\\", "HelloWorld2","1000390C","Java Commandline");
			lAppBuild2.createFilesIfNotReadOnly();
			
		}
		catch(Exception e)
		{
			// A failure in either app stops the rest, and only its message is printed.
			System.out.println(e.getMessage());
		}
		// Blocks until a byte arrives on standard input before main returns.
		System.in.read();
	}

	
	/**
	 * Mutator method for Application Dir
	 * @param aAppDir
	 */
	public void setAppDir(String aAppDir)
	{
		// Check to see that there is a trailing separator.
		if(aAppDir.endsWith("\\") || aAppDir.endsWith(File.separator))
		{	
			// Already has a trailing separator so use it as is
			iAppDir = aAppDir;
		}
		else
		{
			// Attach a separator to the end of the directory
			iAppDir = aAppDir + File.separator;
		}
		alreadyCreatedAppDir = false;
	}


	/**
	 * Mutator method for Application Name
	 * @param String containing no space characters
	 * @throws CInvalidDataException - if the application name is invalid
	 */
	public void setAppName(String aAppName) throws CInvalidDataException
	{
		// Check validity of the data
		if(aAppName.indexOf(" ") != -1)
		{
			// Text contains a space char so it not a valid app name
			throw new CInvalidDataException(iResourceBundle.getString("AppNameInvalid_Error"));
		}
		// The supplied app name is valid so set it!
		iAppName = aAppName;	
		
		// Set up the data names associate with this name
		iAppFileName = iAppName +".app";
		// Both file names come from the app name, so "HelloWorld" gives HelloWorld.app and
		// HelloWorld.txt inside iAppDir. Only a space is rejected; other characters pass into the
		// file names as they are.
		iTxtFileName = iAppName+".txt";
	}
	

	/**
	 * Mutator method for Application UID
	 * @param String containing a hex seceimal number optionally perceeded by 0x
	 * @throws CInvalidDataException - if the application UID is invalid
	 */
	public void setAppUID(String aAppUID) throws CInvalidDataException
	{
		// A string shorter than two characters cannot hold a 0x prefix, and substring(0,2) would
		// throw on it.
		if(aAppUID.length() > 1)
		{
			// Matches 0x or 0X and strips it once, so "0x1000390C" and "1000390C" give the same
			// UID.
			if(aAppUID.substring(0,2).equalsIgnoreCase("0x"))
			{
				// We have a leading 0x so remove it.
				aAppUID = aAppUID.substring(2);
			}
		}
		// Stage 2 - Now test it to see if its a valid hex seceimal number
		try
		{
			// Set the UID as the remainder of the string
			iAppUID = Integer.parseUnsignedInt(aAppUID,16);
		}
		catch(Exception e)
		{
			// Reached for an empty string, a string left empty after removing 0x, non-hex
			// characters, or a value above FFFFFFFF, which does not fit 32 bits. A leading minus
			// sign is also rejected.
			throw new CInvalidDataException(iResourceBundle.getString("AppUIDInvalid_Error"));
		}
	}


	/**
	 * Mutator method for  Java Command Line
	 * @param aJavaCommandLine - Must be have some content.
	 * @throws CInvalidDataException - if the java command line is invalid
	 */
	public void setJavaCommandLine(String aJavaCommandLine) throws CInvalidDataException
	{
		// Check to see that there is some data
		if(aJavaCommandLine.trim().length() == 0)
			throw new CInvalidDataException(iResourceBundle.getString("JCDNotSpecified_Error"));
		// It is non empty so set it
		iJavaCommandLine = aJavaCommandLine;
	}	
}
