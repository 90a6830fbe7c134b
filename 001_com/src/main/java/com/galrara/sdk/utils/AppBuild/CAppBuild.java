package com.galrara.sdk.utils.AppBuild;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

/**
  The CAppBuild class takes in data required for builing a *.app file and creates the app and txt
  files. Note that it uses the CCheckedUID class to build the app file.
*/
public class CAppBuild
    {
    /**
     * Leaves every field unset, so the four setters must be called before createAppFile or
     * createTxtFile. Otherwise the null directory makes createAppDir fail.
     */
    public CAppBuild()
        {
        }    
    
        
    /**    
    Constructor that takes in the four parameters required to generate a *.app and *.txt file.  
    
    @param - appDir - directory that the files are to be created in. This path must end with a back
    slash or one will be appended.
    @param - appName - the name of the application. This cannot contain any spaces otherwise an 
    exception will be thrown.
    @param - appUid - the UID of the application. This must be a valid UID.
    @param - javaCommandLine - the commandline to run the java application.
    
    @exception CInvalidDataException - thrown if the appUid is not a valid UID, the appName 
    contains spaces or the javaCommandLine is empty
    */

    public CAppBuild(String appDir, String appName, String appUid, String javaCommandLine) throws 
        CInvalidDataException
        {
        // Each setter validates before storing, so the constructor stops at the first bad
        // argument. A null argument throws NullPointerException rather than CInvalidDataException.
        setAppName(appName);    
        setAppUID(appUid);
        setAppDir(appDir);
        setJavaCommandLine(javaCommandLine);
        }

        
    /**
    This method is called prior to each file write and throws an exception if the file  
    already exists and is not writable.
    This is not threadsafe.
    @param - fileStr - file name string.
    @exception IOException - the file cannot be overwritten.
    */

    public void checkOverWrite(String fileStr) throws IOException
        {
        File filePtr = new File(fileStr);
        if ( filePtr.exists() )
            {
            if ( !filePtr.canWrite() )
                throw (new IOException("File " + fileStr + 
                        " already exists and cannot be overwritten." + "\n" +
                        "Check that it is not read only"));
            }
        }
    
    
    /**    
    This method checks to see if the output directory for the created files has already been created. If
    it hasn't been it is creating and the result of this method is true.
    
    @return - result of the above.
    */

    private boolean createAppDir()
        {
        // Has the directory already been created
        
        if ( alreadyCreatedAppDir )
            return (true);
            
        try
            {
            File appDirPtr = new File(iAppDir);
            // Caches success, so later calls skip the file system even if the directory is removed
            // afterwards.
            alreadyCreatedAppDir = appDirPtr.isDirectory();
        
            // Has the directory already been created
            if ( alreadyCreatedAppDir )
                return (true);
            
            // Create the directory
            alreadyCreatedAppDir = appDirPtr.mkdirs();
            return (alreadyCreatedAppDir);
            }
        catch ( Exception e )
            {
            // Any failure, including a null directory, is reported only as false, and the caller
            // turns it into CInvalidDataException.
            return (false);    
            }
        }
        
        
    /**
    This method creates the *.app file.
    
    @exception CInvalidDataException - thrown if it was not possible to create target directory.
    @exception IOException - file cannot be overwritten.
    */
    
    public void createAppFile() throws CInvalidDataException, IOException
        {
        if ( !createAppDir() )    
            throw (new CInvalidDataException("Unable to create directory " + iAppDir));
            
        checkOverWrite(iAppDir + iAppFileName);
        
        // Header order is fixed: null UID, Java application UID, then the application's own UID.
        // CCheckedUID rejects any other count.
        int[] binaries = new int[3];
        binaries[0] = KNullUID;
        binaries[1] = KUIDJavaAppValue;
        binaries[2] = iAppUID;
        
        CCheckedUID chkdUID = new CCheckedUID(binaries);
        // Replaces an existing file of the same name; checkOverWrite only rejects read-only ones.
        chkdUID.write(iAppDir + iAppFileName);
        }    
        
        
    /**
    This method will create the *.txt file. Note that this has a UTF-8 encoding.
    
    @exception IOException - file cannot be overwritten.
    @exception CInvalidDataException - thrown if it was not possible to create target directory.
    */
        
    public void createTxtFile() throws IOException, CInvalidDataException
        {
        if ( !createAppDir() )    
            throw (new CInvalidDataException("Unable to create directory " + iAppDir));

        String txtPathStr = iAppDir + iTxtFileName;
        
        checkOverWrite(txtPathStr);
            
        FileOutputStream fileStreamPtr = null;
        try
            {
            fileStreamPtr = new FileOutputStream(txtPathStr);
            // The command line is written exactly as given, with no trailing newline.
            OutputStreamWriter writerPtr = new OutputStreamWriter(fileStreamPtr, "UTF8"); 
            writerPtr.write(iJavaCommandLine);
            // Closing the writer flushes its buffered characters. Closing only the underlying
            // stream could lose them.
            writerPtr.close();
            fileStreamPtr.close();
            }
        catch ( Exception e )
            {
            if ( fileStreamPtr != null )
                {
                try { fileStreamPtr.close(); } catch ( IOException closeEx ) { }
                }
            // The original exception and its cause are dropped; only the path is reported.
            throw (new IOException("Error occured writing to " + txtPathStr));    
            }
        }
       
       
    /**
    Simple test application
    */    
       
    public static void main(String[] args)
        {
        try
            {
            // The directory already ends with a back slash, so the files are E:\HelloWorld.app and
            // E:\HelloWorld.txt.
            CAppBuild appTest = new CAppBuild("E:\\", "HelloWorld", "1000390C", 
                    "Java Commandline");
    
            appTest.createAppFile();
            appTest.createTxtFile();
            }
        catch ( Exception e )
            {
            System.out.println(e.getMessage());    
            }
        }
    
    
    /**
    Sets the application directory to be used. If the path doesn't end with a back slash one
    is appended.
      
    @param - appDir - application directory including trailing back slash.
    */
    
    public void setAppDir(String appDir)
        {
        // Only a back slash counts. "C:\apps" becomes "C:\apps\", "out/" becomes "out/\", and an
        // empty string becomes "\".
        if ( !appDir.endsWith("\\") )
            appDir = appDir + "\\";
            
        iAppDir = appDir;    
        alreadyCreatedAppDir = false;
        }
    
    
    /**
    Sets the application name to be used.
    
    @param - appName - application name.
    @exception CInvalidDataException - application name cannot contain spaces    
    */
    
    public void setAppName(String appName) throws CInvalidDataException
        {
        // Only the space character is checked, so tabs pass. An empty name is accepted and gives
        // ".app" and ".txt".
        if ( appName.indexOf(" ") != -1 )
            throw (new CInvalidDataException("Application name cannot contain any spaces"));

        iAppName = appName;    
        
        // Create app and txt file names based on this
        
        iAppFileName = iAppName + ".app";    
        // The file names are fixed here, so a later setAppName is needed to rename them.
        iTxtFileName = iAppName + ".txt";    
        }

        
    /**     
    Sets the application UID.
    
    @param - uidStr - string representation of the UID.
    @exception CInvalidDataException - the UID is not valid.
    */
        
    public void setAppUID(String uidStr) throws CInvalidDataException
        {   
        // Handle case where 0x has been prepended to the UID's data
        
        if ( uidStr.length() > 1 && uidStr.substring(0,2).equalsIgnoreCase("0x") )
            uidStr = uidStr.substring(2);
            
        try
            {
            // Parses as hex, so "1000390C" and "0x1000390C" both give 0x1000390C. Values above
            // 0xFFFFFFFF and a leading minus sign are rejected, and a bare "0x" leaves an empty
            // string that is rejected.
            iAppUID = Integer.parseUnsignedInt(uidStr, 16);
            }
        catch ( Exception e )
            {
            throw (new CInvalidDataException("Application UID is not valid"));    
            }
        }
        
        
    /**
    Sets the command line used to run the java application.
    
    @param - java commandline.
    @exception CInvalidDataException - the commandline is empty
    */
        
    public void setJavaCommandLine(String javaCommandLine) throws CInvalidDataException
        {
        // Whitespace-only text is rejected, but the value is stored untrimmed.
        if ( javaCommandLine.trim().length() == 0 )
            throw (new CInvalidDataException("Java command line must contain some text"));
            
        iJavaCommandLine = javaCommandLine;    
        }
    
    
    // Data
    
    private String iAppDir;            // Directory used for all file creations.
    private String iAppName;        // Application name.
    private String iJavaCommandLine;// The java commandline used to run the application..
    private int iAppUID;            // Application UID.
    private String iAppFileName;    // The app file name including the extension
    private String iTxtFileName;    // The txt file name including the extension
    
            
    /**
     * Always the second UID written into every .app header.
     */
    private final int KUIDJavaAppValue = 0x10001734;
    private final int KNullUID = 0;
    
    /**
     * Set once the directory is known to exist, so createAppFile and createTxtFile do not both
     * touch the file system.
     */
    private boolean alreadyCreatedAppDir = false;
    }
