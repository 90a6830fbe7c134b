package com.galrara.sdk.AIFBuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Vector;
import java.util.zip.DataFormatException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 *  Core class that encapsulates all application functionality
 */
public class CEngine {
    private CSupportedDFRDs iSupportedDFRDs;
    private CSupportedLanguages iSupportedLanguages;
    private CProjectFile iProjectFile;
    private String iLocation="";
    /**
     * Name of the system property holding the configuration location. Both constructors fail with
     * CInvalidDataException when it is unset.
     */
    private static final String KJarFileKey        ="jarfile";
    private static final String KJavaLib                ="javalib";

    
    /**
     *  Creates a new Engine object.
     * @throws IOException
     *  Thrown if there is a general error with the I/O
     * @throws DataFormatException
     *  Thrown if there is a format problem with supplied data
     * @throws CDFRDNotSupportedException
     *  Exception to indicate that a specified DFRD is not supported
     * @throws CInvalidDataException
     *  Exception to indicate that some data is invalid
     */
    public CEngine() throws
    IOException,
    DataFormatException,
    CDFRDNotSupportedException,
    CInvalidDataException {
        String dfrdLoc = getDFRDLoc();
        //remove the config string from the loc location
        String langLoc = getLangLoc()+KJavaLib+"\\";
        iSupportedLanguages = new CSupportedLanguages(langLoc);
        iSupportedDFRDs = new CSupportedDFRDs(dfrdLoc);
        iProjectFile = new CProjectFile(iSupportedLanguages, iSupportedDFRDs);
    }
    
    /**
     * Creates a new engine object and loads the specified project file.
     * @param aProjectFileName
     *  Creates a new Engine object which loads an existing
     *  project file.
     * @throws IOException
     *  Thrown if there is a general error with the I/O
     * @throws CDFRDNotSupportedException
     *  Exception to indicate that a specified DFRD is not supported
     * @throws CLanguageNotSupportedException
     *  Exception to indicate that a specified language is not supported
     * @throws FileNotFoundException
     *  Exception to indicate that project file does not exist or cannot be read.
     * @throws DataFormatException
     *  Thrown if there is a format problem with supplied data
     * @throws CInvalidDataException
     *  Exception to indicate that some data is invalid
     */
    public CEngine(String aProjectFileName) throws
    DataFormatException,
    CInvalidDataException,
    CLanguageNotSupportedException,
    CDFRDNotSupportedException,
    IOException {
        String dfrdLoc = getDFRDLoc();
        //remove the config string from the loc location
        String langLoc = getLangLoc()+KJavaLib+"\\";
        iSupportedLanguages = new CSupportedLanguages(langLoc);
        iSupportedDFRDs = new CSupportedDFRDs(dfrdLoc);
        File f= new File(aProjectFileName);
        // Existence is checked before readability, so each case gets its own message.
        if (f.exists()) {
            //Read in the project file contents
            if (f.canRead()) {
                iProjectFile= new CProjectFile(f, iSupportedLanguages, iSupportedDFRDs);
            }
            else {
                throw new FileNotFoundException("\nUnable to read project file - "+aProjectFileName);
            }
        }
        else {
            //Project file does not exist
            throw new FileNotFoundException("\nProject file - "+aProjectFileName+" does not exist");
        }
    }
    
    /**
     *  Get location of configuration files
     * @return The location of the configuration files
     * @throws CInvalidDataException
     *  Thrown if unable to locate the configuration files.
     */
    private String getDFRDLoc()
    throws CInvalidDataException {
        
        String jarFileLoc=System.getProperty(KJarFileKey);
        
        if (jarFileLoc == null) {
            throw new CInvalidDataException ("Unable to locate configuration files");
        }
        
        //remove config/ from the string
        return (jarFileLoc.substring(0, jarFileLoc.length()-14));
    }
    
    /**
     *  Return the name of the location of the java libraries
     * that have to be passed to the get_cap utility
     * @return string containing java library location
     * @throws CInvalidDataException
     *  Thrown if unable to locate the configuration files.
     */
    private String getLangLoc()
    throws CInvalidDataException {
        String jarFileLoc=System.getProperty(KJarFileKey);
        
        if (jarFileLoc == null) {
            throw new CInvalidDataException ("Unable to locate configuration files");
        }
        
        //remove config/ from the string
        return (jarFileLoc.substring(0, jarFileLoc.length()-25));
    }
    
    
    /**
     *  Get a list of the supported languages
     * @return string array of supported languages
     */
    public String[] getSupportedLanguges() {
        return iSupportedLanguages.getLanguageNames();
    }
    
    /**
     *  Returns the instance of the CSupportedDFRDs object
     * that this instance of the CEngine is using.
     * @return An instance of CSupportedDFRDs, containing a data structure 
     *  for currently supported DFRDs.
     */
    public CSupportedDFRDs getSupportedDFRDsObject() {
        return (iSupportedDFRDs);
    }
    
    /**
     *  Get a list of the supported DFRDs
     * @return a list of supported DFRDs
     */
    public String[] getSupportedDFRDs() {
        return iSupportedDFRDs.getDFRDNames();
        }
    
    /**
     *  Generate the DFRD specific files
     * @return names of files that can be added to a zip distribution
     * @throws CGenerateException
     *  Exception to signify that a general error occurred with generating files
     */
    public String[][] generate()
    throws CGenerateException {
        //Get the names of the files that should be added to the ZIP file
        //Construct cgenerate object here &
        //call its appropriate method
        //throws CGenerateException if there is a problem
        try {
            // A new generator is built on each call and reads the project as it is now.
            CGenerateFiles cg= new CGenerateFiles (iSupportedLanguages, iSupportedDFRDs);
            return (cg.generateFiles (iProjectFile));
        }
        catch (Exception e) {
            throw new CGenerateException(e.getMessage());
        }
    }
    
    /**
     *  Load project from specified file.
     * @param aFileName
     *  The project file to load into Engine.
     * @throws CLanguageNotSupportedException
     *  Thrown if specified language is not supported
     * @throws CDFRDNotSupportedException
     *  Thrown if specified DFRD is not supported
     * @throws CInvalidDataException
     *  Thrown if data is invalid
     * @throws DataFormatException
     *  Thrown if an invalid data format is found
     * @throws IOException
     *  Thrown if an I/O error occurs
     */
    public void load(String aFileName)
    throws CLanguageNotSupportedException,
    CDFRDNotSupportedException,
    CInvalidDataException,
    DataFormatException,
    IOException {
        //Check that project file can be read
    File projectFile = new File (aFileName);
    // canRead is also false for a missing file. On failure the current project is left unchanged.
    if(projectFile.canRead()) {
       iProjectFile = new CProjectFile (projectFile, iSupportedLanguages, iSupportedDFRDs);
    }
       else {
         throw new IOException(aFileName+ " not found");
       }
     }
    
    /**
     *  Saves the project file to current location.
     * @throws CDFRDNotSupportedException
     *  Exception to indicate that a specified DFRD is not supported
     * @throws CLanguageNotSupportedException
     *  Exception to indicate that a specified language is not supported
     * @throws CInvalidDataException
     *  Exception to indicate that some data is invalid
     */    
    public void save()
    throws CDFRDNotSupportedException,
    CLanguageNotSupportedException,
    CInvalidDataException {        
        iProjectFile.save();
    }
    
    /**
     *  Saves a project file to a new location.
     * @param aProjectFileName
     *  The location to save the Project file to.
     * @throws CDFRDNotSupportedException
     *  Exception to indicate that a specified DFRD is not supported
     * @throws CInvalidDataException
     *  Exception to indicate that some data is invalid
     * @throws CLanguageNotSupportedException
     *  Exception to indicate that a specified language is not supported
     */ 
    public void saveAs(String aProjectFileName) 
       throws CDFRDNotSupportedException, CInvalidDataException, CLanguageNotSupportedException {
       iProjectFile.saveAs(aProjectFileName);
    }
    
    /**
     *  Method used to create the final zip file.
     * @param aZipFileName
     *  The name of the zip file to be generated.
     * @param aFileNamesToInclude
     *  Vector object containing a list of files which should be included in the zip file.
     * @throws IOException
     *  Thrown if there is a problem reading or writing files.
     */    
    public static void createZip(String aZipFileName, Vector aFileNamesToInclude)
    throws IOException {
        //Methods takes a list of files and ZIPs them
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(aZipFileName));
        try {
            // One 1024-byte buffer is reused for every file.
            byte[] buffer = new byte[1024];
            for(int i = 0; i < aFileNamesToInclude.size(); i++) {
                //Convert objects of strings to Strings
                String fileName = (String)aFileNamesToInclude.elementAt(i);
                
                //Read in contents of file
                try {
                    FileInputStream file = new FileInputStream(fileName);
                    try {
                        // The entry name is the path exactly as given, so directory parts are
                        // stored in the archive.
                        ZipEntry entry = new ZipEntry(fileName);
                        zip.putNextEntry(entry);
                        int bytesRead;
                        while((bytesRead = file.read(buffer)) != -1)
                            //Final -1 indicates end of file reached
                            zip.write(buffer, 0, bytesRead);
                    }
                    //Problems encountered whilst reading file & writing to zip
                    catch(Exception ex) {
                        throw new IOException("Error encoutered reading  "+fileName);
                    }
                    finally {
                        // The input file is closed whether or not the copy succeeded.
                        file.close();
                    }
                }
                //Error obtaining file
                catch(FileNotFoundException ex) {
                    throw new IOException("Unable to locate file "+fileName);
                }
            }
        }
        finally {
            // The archive is closed even after a failure, which leaves a partial zip on disk.
            zip.close();
        }
    }
    
    /**
     *  Get an instance of the representation of the current project file in the engine.
     * @return The current project file.
     */    
    public CProjectFile getProjectFile() {
        //Get the current project file in the Engine
        return iProjectFile;
    }
}
