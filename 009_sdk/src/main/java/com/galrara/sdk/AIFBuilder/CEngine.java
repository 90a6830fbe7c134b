package com.galrara.sdk.AIFBuilder;

import com.galrara.sdk.component.JComps_i18n.i18nHelper_Methods;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.zip.DataFormatException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * This class is the "interface" to all functionality to any front-end program.
 * It is in charge of pulling together all the functionality of the compiler.
 */
public class CEngine {

  private CSupportedDFRDs iSupportedDFRDs;
  private CSupportedLanguages iSupportedLanguages;
  private String iLocation = "";
  private CProjectFile iProjectFile;
  /**
   * The bundle is loaded when the object is created, so a missing Engine bundle makes every
   * constructor fail with MissingResourceException.
   */
  private ResourceBundle iResourceBundle = ResourceBundle.getBundle("Engine");

  // System property holding the path of the AIF Builder jar file
  private static final String KJarFileKey = "jarfile";
  /**
   * Directory name appended to the language location; the second constructor spells the same name
   * out as a literal.
   */
  private static final String KJavaLib = "javalib";

  /**
   * Starts with an empty project. The jarfile system property must be set, or
   * CInvalidDataException is thrown.
   */
  public CEngine()
      throws CInvalidDataException,
      CDFRDNotSupportedException,
      DataFormatException,
      IOException {

    String dfrdLoc = getDFRDLoc();
    // The language path ends with a separator, so the language files are looked up directly inside
    // javalib.
    String langLocation = getLangLoc() + CEngine.KJavaLib + File.separator;

    // Languages and DFRDs are built first because CProjectFile needs both.
    iSupportedLanguages = new CSupportedLanguages(langLocation);
    iSupportedDFRDs = new CSupportedDFRDs(dfrdLoc);
    iProjectFile = new CProjectFile(iSupportedLanguages, iSupportedDFRDs);
  }

  /**
   * Loads the named project. A missing file and an unreadable file both raise
   * FileNotFoundException, each with its own message.
   */
  public CEngine(String name)
      throws IOException,
      CDFRDNotSupportedException,
      CLanguageNotSupportedException,
      CInvalidDataException,
      DataFormatException {

    String dfrdLoc = getDFRDLoc();
    //Extracting Language location for construction of Languages[]
    String langLocation = getLangLoc() + "javalib" + File.separator;
    iSupportedLanguages = new CSupportedLanguages(langLocation);
    iSupportedDFRDs = new CSupportedDFRDs(dfrdLoc);

    File proj = new File(name);
    if (!proj.exists()) {
      Object[] objs = { name };
      throw new FileNotFoundException("\n"
          + i18nHelper_Methods.getFormattedString(iResourceBundle
              .getString("PrjDoesNotExist_Error"), objs));
    } else
    if (proj.canRead()) {
      iProjectFile = new CProjectFile(proj, iSupportedLanguages, iSupportedDFRDs);
    } else {
      Object[] objs = { name };
      throw new FileNotFoundException("\n"
          + i18nHelper_Methods.getFormattedString(iResourceBundle
              .getString("UnableToReadPrj_Error"), objs));
    }

  }

  /**
   * Creates the ZIP file zipFile containing the files listed in files.
   * @param zipFile name of the ZIP file to create
   * @param files list of file names to be added to the ZIP file
   */
  public void createZip(String zipFile, Vector files) throws IOException {

   // The output file is created before any input is opened, so a failure leaves a partial ZIP on
   // disk.
   ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipFile));
    String filename;
    try {
      // One buffer is reused for every file.
      byte[] buf = new byte[1024];

      for (int i = 0; i < files.size(); i++) {
        filename = (String) files.elementAt(i);

        try {
          FileInputStream in = new FileInputStream(filename);
          try {
            // The entry name is the path exactly as given, including any directory part.
            out.putNextEntry(new ZipEntry(filename));
            int len;
            while ((len = in.read(buf)) != -1)
              out.write(buf, 0, len);

          } catch (Exception e) {
              Object[] objs={filename};    
          throw new IOException(i18nHelper_Methods.getFormattedString(iResourceBundle
          .getString("ErrorReadingFile_Error"),objs));
          } finally {
            // The input is closed even when copying fails.
            in.close();
          }
        } catch (FileNotFoundException e1) {
             Object[] objs={filename};
        throw new IOException(i18nHelper_Methods.getFormattedString(iResourceBundle
        .getString("UnableToLocateFile_Error"),objs));
        }
      }
    } finally {
      // Closing a stream with no entries, for example after an empty list, makes ZipOutputStream
      // throw ZipException.
      out.close();
    }
  }

  /**
   * Creates all files for resource compilations and returns the generated
   * file names. Throws CGenerateException if any error occured.
   * 
   * @return String[][] generated resource file names
   */
  public String[][] generate() throws CGenerateException {
    try {
      CGenerateFiles gen = new CGenerateFiles(iSupportedLanguages,
          iSupportedDFRDs);
      return gen.generateFiles(iProjectFile);
    } catch (Exception e) {
      // Any failure is wrapped here and only its message is kept.
      throw new CGenerateException(e.getMessage());
    }
  }

  /**
   * Function reads the DFRD cfg path location from the jar file property.
   * @return :Returns DFRD  File Location
   * 
   */   
  private String getDFRDLoc() throws CInvalidDataException {
       String loc = System.getProperty(KJarFileKey);
        if (loc!=null){
           // Drops the last 14 characters of the jar path, so a 40-character value keeps its first
           // 26. A value shorter than 14 makes substring throw.
           loc =loc.substring(0,loc.length()-14); 
        }
        else{
        throw new CInvalidDataException(iResourceBundle
        .getString("ConfigFileNotFound_Error")); 
       }       
       return  loc;         
    }
   /**
   * Function reads the language files location from the jar file property.
   * @return :Returns language files location
   * 
   */    
  private String getLangLoc() throws CInvalidDataException {
       String loc = System.getProperty(KJarFileKey);
        if (loc!=null){
           // Drops the last 25 characters, so a 40-character value keeps its first 15.
           loc =loc.substring(0,loc.length()-25) ;
        }
        else{
        throw new CInvalidDataException(iResourceBundle
        .getString("ConfigFileNotFound_Error")); 
        }    
        return  loc; 
    }

  public CProjectFile getProjectFile() {
    return iProjectFile;
  }

  /**
   * Returns an array of DFRD names supported by the resource compiler
   * 
   * @return String[] an array of DFRD names
   */
  public String[] getSupportedDFRDs() {
    return iSupportedDFRDs.getDFRDNames();
  }

  public CSupportedDFRDs getSupportedDFRDsObject() {
    return iSupportedDFRDs;
  }

  /**
   * Returns an array of language names supported by the resource compiler
   * 
   * @return String[] an array of Language names
   */
  public String[] getSupportedLanguges() {
    return iSupportedLanguages.getLanguageNames();
  }

  /**
   * Loads the project with the name project into memory, further operations are
   * done on this project until a new one is loaded. Throws IOException if the
   * project file cannot be read.
   * 
   * @param String
   *          project project file name to be loaded
   */
  public void load(String project) throws IOException, DataFormatException,
      CInvalidDataException, CDFRDNotSupportedException,
      CLanguageNotSupportedException {

    File pr = new File(project);
    // A missing file also fails canRead and is reported as FileNotFound_Error. If loading fails,
    // the current project stays loaded.
    if (pr.canRead()) {
      iProjectFile = new CProjectFile(pr, iSupportedLanguages,
          iSupportedDFRDs);
    } else {
     
      Object[] objs={project};
        throw new IOException(i18nHelper_Methods.getFormattedString(iResourceBundle
        .getString("FileNotFound_Error"),objs));
         
    }
  }

  /**
   * Saves the project.
   */

  public void save() throws CInvalidDataException,
      CLanguageNotSupportedException, CDFRDNotSupportedException {
    // Every constructor either sets iProjectFile or throws, so save works without a prior load.
    iProjectFile.save();
  }

  /**
   * Saves the project to a <project_file> file.
   */

  public void saveAs(String project_file) throws CLanguageNotSupportedException,
      CInvalidDataException, CDFRDNotSupportedException {
    iProjectFile.saveAs(project_file);
  }

} //class CEngine
