package com.galrara.sdk.AIFBuilder;

import com.galrara.sdk.component.JComps_i18n.i18nHelper_Methods;
import com.galrara.sdk.utils.AppBuild.CAppBuild;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;

/** 
 * The <code>CGenerateFiles</code> class should be constructed with
 * <code>CSupportedLanguages</code> and <code>CSupportedDFRDs</code>
 * objects. The method <code>generateFiles</code> of this class generates the
 * required files for the CPP, Java and OPL projects.<p>
 *
 * @see         CSupportedLanguages
 * @see         CSupportedDFRDs
 */

public class CGenerateFiles 
{ 
  
  private CSupportedLanguages iSupportedLanguages; 
  private CSupportedDFRDs iSupportedDFRDs;
  private static final String KAIFTool = "AIFTool.pl";
  private final static String KJarFileKey = "jarfile";  
  private final static String KEpocRootKey = "epocroot";
  
  /**
   * The bundle is loaded when the object is constructed. A missing GenerateFiles bundle makes
   * construction fail with MissingResourceException.
   */
  private ResourceBundle iResourceBundle = ResourceBundle.getBundle("GenerateFiles");
  
  public CGenerateFiles(CSupportedLanguages aSupportedLanguages, CSupportedDFRDs aSupportedDFRDs)
  {
    iSupportedLanguages = aSupportedLanguages;
    iSupportedDFRDs = aSupportedDFRDs; 
  }
 
  /**
   * Adds the APP...ENDA statement to the OPL source file.
   *
   * @param aPlFile The OPL Script file to which the APP...ENDA should be added.
   * @param aProjectFile The <code>CProjectFile</code> object containing
   * the project data.
   * @param aDFRD The Default Firmware Release for which the large MBM
   * file has to be specified.
   * @exception CInvalidDataException is thrown for invalid DFRD UID of the
   * project data
   * @exception CLanguageNotSupportedException for unsupported language.
   * @exception CDFRDNotSupportedException   for unsupported DFRD.
   * @exception CGenerateException if any of the required fields in the 
   * project file are not specified or any of the operations fail.
   * @see CInvalidDataException
   * @see CLanguageNotSupportedException
   * @see CDFRDNotSupportedException
   * @see CGenerateException
   */
  private void addOPLStatement(File aPlFile, CProjectFile aProjectFile, String aDFRD)
  throws CInvalidDataException, CLanguageNotSupportedException, CDFRDNotSupportedException, 
  CGenerateException
  {
  	boolean iFailedToConvert = false;
  	String iOPLFileName;
  	if(!aPlFile.toString().endsWith(".tpl"))
  	{
  		// A source without the .tpl extension is first run through OplTran so the text can be read
  		// and edited. The flag set here makes the file be converted again after writing.
  		iOPLFileName = convertOPLFile(aPlFile) + ".tpl";
  		iFailedToConvert = true;
  	}
  	else  	  
  		iOPLFileName = aPlFile.toString();
  	
  	try
    {
      BufferedReader iReadBuffer = new BufferedReader(new InputStreamReader(new FileInputStream(iOPLFileName)));
      Vector iOPLSourceCode = new Vector();
      String iLine;
      while((iLine =iReadBuffer.readLine())!=null)
      {
        iOPLSourceCode.addElement(iLine);  
      }  
      iReadBuffer.close();
      // Existing APP...ENDA blocks, the matching KUID const, blank lines and any include of
      // const.oph are removed first. The include is then reinserted once, so repeated generation
      // does not stack copies.
      iOPLSourceCode = removeExistingAppConstruct(aProjectFile,iOPLSourceCode);
      boolean inserted =false, added=false;
      if(iOPLSourceCode.size()!=0)
      {
      	for(int i=0;i<iOPLSourceCode.size();i++)
   		{
   			String iWord = ((String)iOPLSourceCode.elementAt(i));     	 
   			  // The APP construct goes before the first line that is neither INCLUDE nor REM. If
   			  // every line is one of those, the else-branch appends it after the last line
   			  // instead.
   			  if(!iWord.trim().toUpperCase().startsWith("INCLUDE")&&!iWord.trim().toUpperCase().startsWith("REM")&&inserted==false)
   			  {
   			    iOPLSourceCode.insertElementAt(createAppConstruct(aProjectFile,aDFRD).toString(),i);
   			    inserted = true;
   			    break;
   			  }
   			  else if(added==false&&i+1==iOPLSourceCode.size())
   			  {
   			  	iOPLSourceCode.addElement(createAppConstruct(aProjectFile, aDFRD).toString());
   			  	added = true;
   			  }  					 		 	   		  		
   		}
      }
      else	iOPLSourceCode.addElement(createAppConstruct(aProjectFile, aDFRD).toString());
      BufferedWriter iWriteBuffer = new BufferedWriter(new FileWriter(iOPLFileName));      
      for(int i=0;i<iOPLSourceCode.size();i++)
      {
        String iLineToWrite = (String)iOPLSourceCode.elementAt(i);
        // The separator is written before each line, not after. The file therefore starts with an
        // empty line and has no trailing separator.
        iWriteBuffer.write(System.getProperty("line.separator")+iLineToWrite);
      }            
      iWriteBuffer.close();      
    } 
    catch (FileNotFoundException e)
    {    	    	
      Object []arguments = {aPlFile.toString()};      
      throw new CGenerateException(i18nHelper_Methods.getFormattedString(iResourceBundle.getString("FilesNotGeneratedOPLFile_Error"),arguments));         
    }  
    catch (IOException e)
    {
    	Object []arguments = {aPlFile.toString()};
    	throw new CGenerateException(i18nHelper_Methods.getFormattedString(iResourceBundle.getString("FilesNotGeneratedOPLFile_Error"),arguments));
    }
    if(iFailedToConvert)		// if the opl file is saved with an extension other than .tpl
    	convertOPLFile(new File(iOPLFileName)); 
  }
  
  /**
   * Checks for validity of required project file data.
   *
   * @param aProjectFile <code>CProjectFile</code> object containing the
   * project data.
   * @exception CDFRDNotSupportedException for unsupported DFRD.
   * @exception CGenerateException if any of the required fields in
   *  the project file are not specified.
   * @exception CInvalidDataException is thrown if the file path contains a space
   * @see CDFRDNotSupportedException
   * @see CGenerateException
   */
  private void checkDataForGeneration(CProjectFile aProjectFile)
  throws CDFRDNotSupportedException, CGenerateException, CInvalidDataException
  {       
    if(aProjectFile.getApplicationName().trim().length() == 0)
    {
      throw new CGenerateException(iResourceBundle.getString("AppNameNotProvided_Error"));
    }                                    
	aProjectFile.validateApplicationName(aProjectFile.getApplicationName());        
    if(aProjectFile.getApplicationUID().trim().length() == 0)
    {
      throw new CGenerateException(iResourceBundle.getString("AppUIDNotProvided_Error"));
    }    
    aProjectFile.validateApplicationUID(aProjectFile.getApplicationUID());
    String iLang = aProjectFile.getApplicationLanguage().trim();
    if(iLang.length() == 0)
    {
      throw new CGenerateException(iResourceBundle.getString("AppLangNotProvided_Error"));     
    }  
    // Java projects additionally need a command line, which is later passed to CAppBuild.
    if(iLang.toLowerCase().equals("java"))
    {
    	if(aProjectFile.getJavaCommandLine().trim().length()==0)
    		throw new CGenerateException(iResourceBundle.getString("JavaCmdLinetProvided_Error"));
    }
    String iDFRDs[] = aProjectFile.getDFRDsToInstallOn();    
    for(int i=0;i<iDFRDs.length;i++)
    {
      String iDFRD = iDFRDs[i];
      if(!iSupportedDFRDs.isValidDFRDName(iDFRD))
        throw new CDFRDNotSupportedException(iDFRD);
      String iInstallDir = aProjectFile.getOutputDir(iDFRD);      
      iInstallDir = getAbsolutePath(aProjectFile,iInstallDir);
	  // Blank paths stay blank after getAbsolutePath, so this still detects a missing output
	  // directory.
	  if(iInstallDir.length()==0)
      {
        Object[] arguments = {iDFRD};
        throw new CGenerateException(i18nHelper_Methods.getFormattedString(iResourceBundle.getString("OutputDirNotProvided_Error"),arguments));
      }
      // This space check protects the perl command line built in createAIFFile, where the RSS path
      // from this directory is one argument.
      if(iInstallDir.indexOf(" ")!=-1)
    	  throw new CInvalidDataException(iResourceBundle.getString("OutputLocationContainsSpaces_Error"));
    }    
	// Cross-DFRD path clashes are checked only after every DFRD has passed its individual checks.
	validateOutputPaths(aProjectFile);
  }
  
  /**
   * Checks if the file can be overwritten.
   *
   * @param aName Name of the file to be checked.
   * @exception IOException If the file is read only.
   */
  private void checkOverWrite(String aName) throws IOException
  {
  	// A missing file counts as writable. Only an existing read-only file is refused.
  	File file = new File(aName);  	
  	if(!file.exists())
  		return;
  	if(!file.canWrite())
  	{
  		Object []arguments = {aName};
  		throw new IOException(i18nHelper_Methods.getFormattedString(iResourceBundle.getString("FileExists_Error"),arguments)+"\n"+iResourceBundle.getString("CheckReadOnly_Message"));
  	}
  }
  
  /**
   * Converts the OPL file to tpl file.
   *
   * @param aOPLFile The Symbian OPL script file. This is the file having tpl or opl extension
   * which is generated from the opl file
   * @return The converted OPL Script file name
   * @exception CGenerateException If the file does not exist or if otplran fails
   */
  private String convertOPLFile(File aOPLFile) throws CGenerateException  
  {
  	String iEpocRoot = System.getProperty(KEpocRootKey);	
	if(iEpocRoot == null) 
		throw new CGenerateException(iResourceBundle.getString("EpocRootNotSetForOPL_Error"));
	// The epocroot property is concatenated directly, so it must end with a path separator. A null
	// property is rejected above with its own message.
	String iCommand = iEpocRoot+"epoc32\\release\\winc\\udeb\\OplTran.exe ".replace('\\', File.separatorChar)+" -conv ";
	String iCmdLine = iCommand + aOPLFile.toString();
	boolean iConvError=false;
	
	Vector iResults = new Vector();
	try
	{
		Process iProcess = Runtime.getRuntime().exec(iCmdLine);
		
		//Get an input stream of the standard output and read the process's output
		
		InputStream iInStream = iProcess.getInputStream();		
		InputStreamReader iInStreamReader = new InputStreamReader(iInStream);		
		BufferedReader iReader = new BufferedReader(iInStreamReader); 
		String iLine =null;
		// Standard output is drained before waitFor so the child cannot block on a full pipe. The
		// failure check relies only on the exit code.
		while ((iLine = iReader.readLine()) !=null)
		{
			iResults.addElement(iLine);
		}		
		iProcess.waitFor();
		int iProcessReturn = iProcess.exitValue();
		// The process has already exited here; destroy just releases its resources. A non-zero
		// exit is reported as a generation failure.
		iProcess.destroy();		
		if(iProcessReturn!=0)
		{
			Object []arguments = {aOPLFile.toString()};
			throw new CGenerateException(i18nHelper_Methods.getFormattedString(iResourceBundle.getString("FilesNotGeneratedOPLFile_Error"),arguments));
		}
	}
	catch(InterruptedException e)
	{
		Object []arguments = {aOPLFile.toString()};		
		throw new CGenerateException(i18nHelper_Methods.getFormattedString(iResourceBundle.getString("FilesNotGeneratedOPLFile_Error"),arguments));
	}
	catch(IOException e)
	{
		Object []arguments = {aOPLFile.toString()};		
		throw new CGenerateException(i18nHelper_Methods.getFormattedString(iResourceBundle.getString("FilesNotGeneratedOPLFile_Error"),arguments));
	}
	// These are the names after conversion: "prog.tpl" returns "prog". Any other name, such as
	// "prog.opl", is returned unchanged, and its text form is that name plus ".tpl".
	if(aOPLFile.toString().endsWith(".tpl"))
	{
		String iConvertedOPL = aOPLFile.toString();
		return iConvertedOPL.substring(0,aOPLFile.toString().length()-4);
	}
	else 
		return aOPLFile.toString();
  }
  
  /**
   * Copies file from aSourceFile to aDestinationFile.
   *
   * @param aSourceFile  Name of the source file.
   * @param aDestinationFile Name of the destination file.
   * @exception IOException If the file copy fails.
   */
  private static void copyFile(String aSourceFile,String aDestinationFile)
    throws IOException
  {
    // The file is copied in 128-byte chunks, writing only the bytes actually read in each pass.
    // A file is not copied onto itself, which would empty it.
    if(new File(aSourceFile).getCanonicalFile().equals(new File(aDestinationFile).getCanonicalFile()))
      return;
    byte[] iBuffer = new byte[128];
    int iBytesRead;
    
    InputStream iInputStream = new FileInputStream(aSourceFile);
    OutputStream iOutputStream = new FileOutputStream(aDestinationFile);
    
    while((iBytesRead = iInputStream.read(iBuffer))!=-1)
    {
      iOutputStream.write(iBuffer,0,iBytesRead);
    }
        
    iInputStream.close();
    iOutputStream.close();
  }
  
  /**
   * Creates the AIF File for the project. It uses the AIFTool.pl service
   * to create the AIF file.
   *
   * @param aRssFile The resource file corresponding to the project.
   * @param aMBMFile The MBM file for the project.
   * @exception CGenerateException If the AIF file cannot be created.
   */
  private void createAIFFile(File aRssFile,File aMBMFile)
    throws CGenerateException, CInvalidDataException, IOException
  {
  	// Every failure path in this method deletes the generated RSS, so no partial RSS is left
  	// behind for a DFRD whose AIF was not built.
  	if(!aRssFile.exists()||!aMBMFile.exists())
  	{
  		aRssFile.delete();
  		throw new CGenerateException(iResourceBundle.getString("FilesNotGeneratedAIF_Error"));
  	}
    // This strips a four-character extension, which createRssFile always makes ".rss". For
    // example, "C:\out\App.rss" gives "C:\out\App", and the AIF is then expected at
    // "C:\out\App.aif".
    String iAif = ((aRssFile.toString()).substring(0,((aRssFile.toString()).length())-4));
    try
    {
    	checkOverWrite(iAif+".aif");
    }
    catch(IOException e)
    {
    	aRssFile.delete();
    	throw e;
    }
    // AIFTool.pl is looked up in the location derived from the jarfile system property. It is
    // invoked through "perl", so Perl must be on the path.
    String iAIF = getLoc()+KAIFTool; //AIF Tool name
    // Runtime.exec(String) splits the command on whitespace, so a path with a space would break
    // into separate arguments. That is why checkDataForGeneration rejects output directories
    // containing spaces. The tool gets the RSS path without its extension plus the MBM path.
    String iCommand = "perl "+iAIF+" "+ iAif+" "+(aMBMFile.toString());
    int iCount = 0, iReturn=0;    
    Vector iResults = new Vector();   
    try
    {
      Process iProcess = Runtime.getRuntime().exec(iCommand);
      
      //Get an input stream of the standard output and read the process's output
      
      InputStream iInStream = iProcess.getInputStream();
      InputStreamReader iInStreamReader = new InputStreamReader(iInStream);
      BufferedReader iReader = new BufferedReader(iInStreamReader);
      String iLine = null;
      while((iLine = iReader.readLine())!=null)
      {
        iResults.addElement(iLine);
      }      
      iProcess.waitFor();
      int iProcessReturn = iProcess.exitValue();
      iProcess.destroy();                            
      if(iProcessReturn!=0)
      {
      	aRssFile.delete();
        throw new CGenerateException(iResourceBundle.getString("AIFTool_Error")+"\n"+iResourceBundle.getString("AIFToolCheck_Message"));
      }
    }
    catch (InterruptedException e)
    {
      aRssFile.delete();
      throw new CGenerateException(iResourceBundle.getString("AIFTool_Error")+"\n"+iResourceBundle.getString("AIFToolCheck_Message"));
    }
    catch (IOException e)
    {
      aRssFile.delete();
      throw new CGenerateException(iResourceBundle.getString("AIFTool_Error")+"\n"+iResourceBundle.getString("AIFToolCheck_Message"));
    }
  }
    
  /**
   * Creates the APP...ENDA statement.
   *
   * @param aProjectFile The <code>CProjectFile</code> containing the project data.
   * @param aDFRD The Default Firmware Release for which the large MBM file needs to
   * be specified.
   * @return The APP...ENDA statement
   * @exception CGenerateException if any of the required project file
   * data is not provided, one of the check or confirmation of the data fails.
   * @exception CDFRDNotSupportedException for unsupported DFRD.
   * @exception CLanguageNotSupportedException for unsupported language.
   */
  private StringBuffer createAppConstruct(CProjectFile aProjectFile, String aDFRD)
  throws CGenerateException, CDFRDNotSupportedException, CLanguageNotSupportedException, CInvalidDataException
  {
    // The DFRD name is trimmed and upper-cased before any lookup; callers may pass it in any case.
    aDFRD = aDFRD.trim().toUpperCase();
    boolean iValidDFRD = iSupportedDFRDs.isValidDFRDName(aDFRD);
    if(!iValidDFRD)
      throw new CDFRDNotSupportedException(aDFRD);
    String iAppName = aProjectFile.getApplicationName().trim();
    if(iAppName.length() == 0)
    {
      throw new CGenerateException(iResourceBundle.getString("AppNameNotProvided_Error"));
    }    
    String iAppUID = aProjectFile.getApplicationUID().trim();
    if(iAppUID.length() == 0)
    {
      throw new CGenerateException(iResourceBundle.getString("AppUIDNotProvided_Error"));
    }    
     
    // An empty resolved MBM path means no MBM was configured for this DFRD.
    String iMBMFile = getAbsolutePath(aProjectFile,aProjectFile.getMBM(aDFRD));

    if(iMBMFile.trim().length() == 0)
    {
      Object[]arguments = {aDFRD};
      throw new CGenerateException(i18nHelper_Methods.getFormattedString(iResourceBundle.getString("MBMNotProvided_Error"),arguments));
    }    
    StringBuffer iAppConstruct = new StringBuffer();
    iAppConstruct.append("const KUID_"+iAppName+"&="+getAppUIDForOPL(iAppUID)+System.getProperty("line.separator"));
    iAppConstruct.append("APP "+iAppName+","+"KUID_"+iAppName+"&"+System.getProperty("line.separator"));
    // The FLAGS line depends on two settings. With both hidden and new-file set, one numeric FLAGS
    // value is written; with only one set, its named constant is used; with neither, no FLAGS line
    // is written.
    if(aProjectFile.isHidden()&&aProjectFile.isNewFile())
    	iAppConstruct.append("	FLAGS 3"+System.getProperty("line.separator"));
	else if(aProjectFile.isHidden())
		iAppConstruct.append("	FLAGS KFlagsAppIsHidden%"+System.getProperty("line.separator"));
	else if(aProjectFile.isNewFile())  
    	iAppConstruct.append("	FLAGS KFlagsAppFileBased%"+System.getProperty("line.separator"));
    
    // When no MBM for saving is configured, ICON names only the MBM file name. For the default
    // DFRD, generateFilesForOPL copies that MBM into the source file's directory.
    if(iValidDFRD&&(aProjectFile.getMBMForSaving(aDFRD)).trim().length()==0)
    	iMBMFile = (new File(iMBMFile)).getName();    	    
    iAppConstruct.append("	ICON \""+iMBMFile+"\""+System.getProperty("line.separator"));
    String [] iLanguages = aProjectFile.getCaptionLanguages();       
    if(iLanguages.length != 0)
    {                                      
      for(int i=0;i<iLanguages.length;i++)
      {
        String iLang = iLanguages[i];
        String iCaption = "\""+ aProjectFile.getCaption(iLang)+"\"";           
        iAppConstruct.append("	CAPTION "+iCaption+", "+iSupportedLanguages.getOPLLanguageCode(iLang.trim())
        +System.getProperty("line.separator"));
      }
    }
	else
	{		
    	// With no caption languages, the application name becomes the single caption under the
    	// British English code.
    	iAppConstruct.append("	CAPTION \""+iAppName+"\""+", "+iSupportedLanguages.getOPLLanguageCode("British English")
    	+System.getProperty("line.separator"));
	}
    String[] iMimeTypes = aProjectFile.getMimeTypes();       
    if(iMimeTypes.length>0)
    {
      for(int i=0;i<iMimeTypes.length;i++)
      {
        iAppConstruct.append("	MIME "+aProjectFile.getPriorityCodeOPL(aProjectFile.getPriority(iMimeTypes[i]))+", "
        +"\""+iMimeTypes[i]+"\""+System.getProperty("line.separator"));
      }
    }                               
    iAppConstruct.append("ENDA");
    return iAppConstruct;
  }
  
  /**
   * Creates directory where the generated files are placed.
   *
   * @param aInstallDir The name of the directory where the files
   * are generated.
   * @exception CGenerateException If it cannot create that directory.
   */
  private void createDir(String aInstallDir)
    throws CGenerateException
  {          
    File iDir = new File(aInstallDir);
    
    // An existing directory is accepted as is. mkdirs also creates missing parents; if it returns
    // false, generation stops.
    boolean iDirsCreated = iDir.isDirectory();
    if(!iDirsCreated)
    {
      iDirsCreated = iDir.mkdirs();
    }
    if(!iDirsCreated)
    {
      Object[] arguments = {aInstallDir};
      throw new CGenerateException(i18nHelper_Methods.getFormattedString(iResourceBundle.getString("FilesNotGeneratedDir_Error"),arguments));
    }    
  }

  /**
   * Creates <project_name>.rss in <output_dir> folder
   *
   * @param aProjectFile The <code>CProjectFile</code> containing
   * project data.
   * @param aDFRD The Default Firmware Release for which the large
   * MBM file has to be specified
   * @return The resource file corresponding to the project.
   * @exception CGenerateException if any of the required project file
   * data fails.
   * @exception CDFRDNotSupportedException for unsupported DFRD.
   * @exception CLanguageNotSupportedException for unsupported language.
   */
  private File createRssFile(CProjectFile aProjectFile, String aDFRD)
  throws CDFRDNotSupportedException, CLanguageNotSupportedException, CInvalidDataException, 
  CGenerateException, IOException
  {
    aDFRD = aDFRD.trim().toUpperCase();  
  	String iAppName = (aProjectFile.getApplicationName()).trim();
    String iAppUID = (aProjectFile.getApplicationUID()).trim();
    String iAppLang = (aProjectFile.getApplicationLanguage()).trim();
    
    String iInstallDir = getAbsolutePath(aProjectFile,aProjectFile.getOutputDir(aDFRD));    
    // No separator is inserted between directory and name, so the output directory value is
    // expected to end with one.
    String iResFile = iInstallDir+iAppName+".rss";
    checkOverWrite(iResFile);
    FileOutputStream iResourceFileStream = null;
    boolean iWritten = false;
    try
    {
      iResourceFileStream = new FileOutputStream(iResFile);
      // The writer's UTF8 encoding must match the CHARACTER_SET UTF8 line written below. Change
      // both together.
      OutputStreamWriter iOutputStream = new OutputStreamWriter(iResourceFileStream,"UTF8");      
      BufferedWriter iWriteBuffer = new BufferedWriter(iOutputStream);      
      iWriteBuffer.write("#include <aiftool.rh>"+System.getProperty("line.separator")+System.getProperty("line.separator"));
      iWriteBuffer.write("CHARACTER_SET UTF8"+System.getProperty("line.separator")+System.getProperty("line.separator"));
      iWriteBuffer.write("RESOURCE AIF_DATA"+System.getProperty("line.separator"));
      iWriteBuffer.write("{"+System.getProperty("line.separator"));      
      iWriteBuffer.write("app_uid="+iAppUID+";"+System.getProperty("line.separator"));      
      iWriteBuffer.write("caption_list="+System.getProperty("line.separator"));      
      iWriteBuffer.write("	{"+System.getProperty("line.separator"));
      String [] iLanguages = aProjectFile.getCaptionLanguages();
      if(iLanguages.length != 0)
      {                            
                    
        for(int i=0;i<iLanguages.length;i++)
        {
          String iLang = iLanguages[i];
          String iCaption = "\""+ aProjectFile.getCaption(iLang)+"\"";        	
          //Adds the comma seperator between the various CAPTION...CAPTION statements
          if(i==iLanguages.length-1) 
          {
            iWriteBuffer.write("	CAPTION { code="+iSupportedLanguages.getCPPLanguageCode(iLang.trim())+
            "; caption="+iCaption+"; }"+System.getProperty("line.separator"));
            iWriteBuffer.write("	};"+System.getProperty("line.separator")+System.getProperty("line.separator"));
          }
          else
          {  	
            iWriteBuffer.write("	CAPTION { code="+iSupportedLanguages.getCPPLanguageCode(iLang.trim())+
            "; caption="+iCaption+"; },"+System.getProperty("line.separator"));
          }
        }
      }
	  else
      {    		
      	iWriteBuffer.write("	CAPTION { code=ELangEnglish; caption=\""+iAppName+"\"; }"+System.getProperty("line.separator"));
      	iWriteBuffer.write("	};"+System.getProperty("line.separator")+System.getProperty("line.separator"));
      }
      // An empty icon count aborts generation, because num_icons is required in the resource.
      String iNumOfIcons = aProjectFile.getNoOfIcons(aDFRD);
      if(iNumOfIcons.trim().length()==0)
      	throw new CGenerateException(iResourceBundle.getString("FilesNotGeneratedMBMError_Error"));
      iWriteBuffer.write("num_icons="+iNumOfIcons+";"+System.getProperty("line.separator")+System.getProperty("line.separator"));
      
      // Embeddability is written only for CPP projects. A value matching none of the three strings
      // writes no line.
      if(iAppLang.equalsIgnoreCase("CPP"))
      {
        if(aProjectFile.getEmbeddable().equalsIgnoreCase("Embeddable"))
        {
        	iWriteBuffer.write("embeddability= KAppEmbeddable;"+System.getProperty("line.separator"));
        }
        if(aProjectFile.getEmbeddable().equalsIgnoreCase("Not Embeddable"))
        {
        	iWriteBuffer.write("embeddability= KAppNotEmbeddable;"+System.getProperty("line.separator"));
        }
        if(aProjectFile.getEmbeddable().equalsIgnoreCase("Embeddable Only"))
        {
        	iWriteBuffer.write("embeddability= KAppEmbeddableOnly;"+System.getProperty("line.separator"));
        }
      }
      
      if(iAppLang.equalsIgnoreCase("Java"))
      {
        //Java does not accept 'hidden' and 'newfile' statements.
      }
      else
      {
        if(aProjectFile.isHidden())
        {
      	  iWriteBuffer.write("hidden=KAppIsHidden;"+System.getProperty("line.separator"));
        }
        else
        {
      	  iWriteBuffer.write("hidden=KAppNotHidden;"+System.getProperty("line.separator"));
        }
        if(aProjectFile.isNewFile())
        {
          iWriteBuffer.write("newfile=KAppSupportsNewFile;"+System.getProperty("line.separator"));
        }
        else
        { 
          iWriteBuffer.write("newfile= KAppDoesNotSupportNewFile;"+System.getProperty("line.separator"));
        }                      
      }
      String [] iMimeTypes = aProjectFile.getMimeTypes();
      if(iMimeTypes.length>0)
      {
        iWriteBuffer.write("datatype_list="+System.getProperty("line.separator")+"	"+"{"+System.getProperty("line.separator"));                           
        for(int i=0;i<iMimeTypes.length;i++)
        {
          // The same comma rule applies to datatypes. When there are no MIME types, datatype_list
          // is left out entirely.
          if(i==iMimeTypes.length-1) 
          {
            iWriteBuffer.write("	DATATYPE { priority="+aProjectFile.getPriorityCode(aProjectFile.getPriority(iMimeTypes[i]))
            +"; type="+"\""+iMimeTypes[i]+"\""+"; }"+System.getProperty("line.separator"));
            iWriteBuffer.write("	};"+System.getProperty("line.separator"));
          }
          else
          {  	
            iWriteBuffer.write("	DATATYPE { priority="+aProjectFile.getPriorityCode(aProjectFile.getPriority(iMimeTypes[i]))
            +"; type= "+"\""+iMimeTypes[i]+"\""+"; }"+","+System.getProperty("line.separator"));
          }
        }
      }                           
      iWriteBuffer.write("}"+System.getProperty("line.separator"));           
      iWriteBuffer.close();
      iWritten = true;
      return new File(iResFile);
    }
    catch(IOException e)
    {      
      Object []arguments = {iResFile};
      throw new CGenerateException(i18nHelper_Methods.getFormattedString(iResourceBundle.getString("FilesNotGeneratedRSSFile_Error"),arguments));        	
    }        	         	    
    finally
    {
      // On any failure the file is closed and the partial RSS deleted.
      if(!iWritten&&iResourceFileStream!=null)
      {
        try { iResourceFileStream.close(); } catch(IOException e) { }
        new File(iResFile).delete();
      }
    }
  }

  /**
   * Based on the language specified for the project, corresponding
   * methods to generate files are called.
   *
   * @param aProjectFile The <code>CProjectFile</code> object containing
   * the project data.
   * @return String[][] It contains the details of the generated files.
   * It lists all the files generated corresponding to each of the specified
   * DFRD
   * @exception CDFRDNotSupportedException for unsupported DFRD.
   * @exception CLanguageNotSupportedException for unsupported language.
   * @exception CInvalidDataException If there is any invalid data in
   * the project file.
   * @exception IOException If there is any file operation like create
   * directory, copy file etc., fails.
   * @exception CGenerateException If any other program operation fails.
   */
  public String[][] generateFiles(CProjectFile aProjectFile)
  throws CDFRDNotSupportedException, CLanguageNotSupportedException, CInvalidDataException, IOException,
  CGenerateException
  {
  	if(aProjectFile.getApplicationLanguage().equalsIgnoreCase("CPP"))
  	{  		  		
  		return generateFilesForCPP(aProjectFile);
  	}
  	else if(aProjectFile.getApplicationLanguage().equalsIgnoreCase("Java"))
  	{
  		return generateFilesForJava(aProjectFile);
  	}
	else if(aProjectFile.getApplicationLanguage().equalsIgnoreCase("OPL"))
	{
		return generateFilesForOPL(aProjectFile);
	}
	// An unrecognised language returns null rather than throwing, so callers must check the
	// result. Matching is case-insensitive.
	return null;
  }
  
  /**
   * Generates the required files for CPP Project and returns their
   * file names.
   *
   * @param aProjectFile The <code>CProjectFile</code> containing the project data.
   * @return String[][] It contains the details of the generated files.
   * It lists all the files generated corresponding to each of the
   * specified DFRD
   * @exception CDFRDNotSupportedException for unsupported DFRD.
   * @exception CLanguageNotSupportedException for unsupported language.
   * @exception CInvalidDataException If there is any invalid data in
   * the project file
   * @exception IOException If there is any file operation like create
   * directory, copy file etc., fails.
   * @exception CGenerateException If any other program operation fails.
   */
  private String[][] generateFilesForCPP(CProjectFile aProjectFile)
  throws CDFRDNotSupportedException, CInvalidDataException, CLanguageNotSupportedException,
  IOException, CGenerateException 
  {
    String iInstallDir = null;
    
    String[] iDFRDs = aProjectFile.getDFRDsToInstallOn();
    // An empty DFRD list is rejected before any data checks or file creation.
    if(iDFRDs.length!=0)
    {
      checkDataForGeneration(aProjectFile);
    }
    else
    	throw new CGenerateException(iResourceBundle.getString("NoDFRDSelected_Error"));                                        

    String[][] iFilesStruct = new String[iDFRDs.length][3]; 
                                                                        
    for(int i=0;i<iDFRDs.length;i++)
    {
      String aDFRD=iDFRDs[i];
      
      iInstallDir = getAbsolutePath(aProjectFile,aProjectFile.getOutputDir(aDFRD));
      createDir(iInstallDir);                                 

      File iMBMFile = new File(getAbsolutePath(aProjectFile,aProjectFile.getMBM(aDFRD)));
      
      if(!aProjectFile.isMBMSuitable(iMBMFile.toString(),aDFRD))
      	throw new CGenerateException(i18nHelper_Methods.getFormattedString(iResourceBundle.getString("MBMNotSuitable_Error"),new Object[]{iMBMFile.toString(),aDFRD}));
      File iRssFile = createRssFile(aProjectFile, aDFRD);
      createAIFFile(iRssFile, iMBMFile);
      
      String iOutputRSSContainer = getAbsolutePath(aProjectFile,aProjectFile.getWorkingDir(aDFRD));      
      createDir(iOutputRSSContainer);      
      String iNeworiginalRSSName = iOutputRSSContainer+aProjectFile.getApplicationName()+".rss";
      File iNeworiginalRSS = new File(iNeworiginalRSSName);
      // If the working-directory RSS exists and is read-only, the generated RSS stays in the
      // output directory and that path is reported. Otherwise the old file is replaced by moving
      // the new one there.
      if(iNeworiginalRSS.exists()&&!iNeworiginalRSS.canWrite())
      {
      	iNeworiginalRSS = iRssFile;
      }
      else
      {
      	iNeworiginalRSS.delete();
      	if(!iRssFile.renameTo(iNeworiginalRSS))
      	{
      		copyFile(iRssFile.toString(),iNeworiginalRSSName);
      		iRssFile.delete();
      	}
      }
      // Each row is {DFRD, AIF path, RSS path}. iRssFile still holds its pre-rename path, so
      // swapping "rss" for "aif" gives the AIF in the output directory even after the RSS has
      // moved.
      iFilesStruct[i] = new String[]{aDFRD, iRssFile.toString().substring(0,iRssFile.toString().length()-3)+"aif",iNeworiginalRSS.toString()};  
    }    
    return iFilesStruct;
  }
  
  /**
   * Generates the required files for Java Project and returns their
   * file names.
   *
   * @param aProjectFile The <code>CProjectFile</code> object containing the project data.
   * @return String[][] It contains the details of the generated files.
   * It lists all the files generated corresponding to each of the
   * specified DFRD
   * @exception CDFRDNotSupportedException for unsupported DFRD.
   * @exception CLanguageNotSupportedException for unsupported language.
   * @exception CInvalidDataException if there is any invalid data in
   * the project file
   * @exception CGenerateException if any program operation fails like
   * check AppBuild, etc.,
   * @exception IOException if any file operations such as create dir,
   * write file etc.,fails.
   */
  private String[][] generateFilesForJava(CProjectFile aProjectFile)
  throws CDFRDNotSupportedException, IOException, CInvalidDataException,
  CLanguageNotSupportedException, CGenerateException
  {
    String iInstallDir = null;
    
    String[] iDFRDs = aProjectFile.getDFRDsToInstallOn();
    if(iDFRDs.length!=0)
    {
      checkDataForGeneration(aProjectFile);
    }
	else throw new CGenerateException(iResourceBundle.getString("NoDFRDSelected_Error"));                                        

    // Each row is {DFRD, .app path, .txt path, .aif path, RSS path}, all built from the install
    // directory and application name.
    String[][] iFilesStruct = new String[iDFRDs.length][5]; 
                                                                        
    for(int i=0;i<iDFRDs.length;i++)
    {                                  
      String aDFRD=iDFRDs[i];                   

      iInstallDir = getAbsolutePath(aProjectFile,aProjectFile.getOutputDir(aDFRD));                        
      createDir(iInstallDir);
                                
      File iMBMFile = new File(getAbsolutePath(aProjectFile,aProjectFile.getMBM(aDFRD)));        

      if(!aProjectFile.isMBMSuitable(iMBMFile.toString(),aDFRD))
        throw new CGenerateException(i18nHelper_Methods.getFormattedString(iResourceBundle.getString("MBMNotSuitable_Error"),new Object[]{iMBMFile.toString(),aDFRD})); 
          
      File iRssFile = createRssFile(aProjectFile, aDFRD);
      createAIFFile(iRssFile, iMBMFile);
      //Run AppBuild to generate necessary files
      CAppBuild iAppBuild = null;
	  try
	  {
      	// AppBuild writes its files into the install directory. On any exception, this DFRD's RSS
      	// and AIF are deleted and the message is rethrown as CGenerateException.
      	iAppBuild = new CAppBuild(iInstallDir,aProjectFile.getApplicationName(),aProjectFile.getApplicationUID(),aProjectFile.getJavaCommandLine());  		      	
      	iAppBuild.createFilesIfNotReadOnly();
	  }
	  catch (Exception e)
	  {
	  	iRssFile.delete();
	  	(new File(iInstallDir +aProjectFile.getApplicationName()+ ".aif")).delete();      	
      	throw new CGenerateException(e.getMessage());
	  } 
                
      String iOutputRSSContainer = getAbsolutePath(aProjectFile,aProjectFile.getWorkingDir(aDFRD.trim().toUpperCase()));      
      createDir(iOutputRSSContainer);
      
      String iNeworiginalRSSName = iOutputRSSContainer+aProjectFile.getApplicationName()+".rss";
      File iNeworiginalRSS = new File(iNeworiginalRSSName);
      // This follows the same rule as the CPP path: a read-only RSS in the working directory is
      // kept and the generated one is reported instead.
      if(iNeworiginalRSS.exists()&&!iNeworiginalRSS.canWrite())
      {
      	iNeworiginalRSS = iRssFile;
      }
      else
      {
      	iNeworiginalRSS.delete();
      	if(!iRssFile.renameTo(iNeworiginalRSS))
      	{
      		copyFile(iRssFile.toString(),iNeworiginalRSSName);
      		iRssFile.delete();
      	}
      }
      String iExtn = ".app";                        
      iFilesStruct[i] = new String [] {aDFRD, iInstallDir + aProjectFile.getApplicationName() + iExtn, 
      iInstallDir + aProjectFile.getApplicationName() + ".txt",  
      iInstallDir + aProjectFile.getApplicationName() + ".aif",iNeworiginalRSS.toString()};           
    }    
    return iFilesStruct;
  }
    
  /**
   * Generates required files for OPL project and returns their file
   * names.
   *
   * @param aProjectFile The <code>CProjectFile</code> object containing the project data.
   * @return String[][] It contains the details of the generated files.
   * It lists all the files generated corresponding to each of the
   * specified DFRD
   * @exception CDFRDNotSupportedException for unsupported DFRD.
   * @exception CLanguageNotSupportedException for unsupported language.
   * @exception CInvalidDataException if there is any invalid data in
   * the project file
   * @exception CGenerateException For other program operations like check
   * file names, file exists for MBM, AIF files etc.
   */
  private String[][] generateFilesForOPL(CProjectFile aProjectFile)
  throws CDFRDNotSupportedException, CInvalidDataException, CLanguageNotSupportedException, CGenerateException
  {                                          
    String[] iDFRDs = aProjectFile.getDFRDsToInstallOn();
    if(iDFRDs.length!=0)
    {
    	//No data checks for OPL projects
	                                                                  
	    String[][] iFilesStruct = new String[iDFRDs.length][1];
	    for(int i=0;i<iDFRDs.length;i++)
	    {
	      String aDFRD=iDFRDs[i];	   
	      
	      String iSourceFile = getAbsolutePath(aProjectFile,aProjectFile.getOPLMainSourceFile(aDFRD));

		// A blank OPL source path after resolution means none was configured for this DFRD.
		if(iSourceFile.trim().length()==0)
			throw new CGenerateException(i18nHelper_Methods.getFormattedString(iResourceBundle.getString("OPLFileNotProvided_Error"),new Object[]{aDFRD}));

		File iPlFile = new File(iSourceFile);
		if(!iPlFile.exists())
			throw new CGenerateException(i18nHelper_Methods.getFormattedString(iResourceBundle.getString("OPLFileNotFound_Error"),new Object[]{iSourceFile}));
		
		File iMBMFile = new File(getAbsolutePath(aProjectFile,aProjectFile.getMBM(aDFRD)));       
			
		if(!aProjectFile.isMBMSuitable(iMBMFile.toString(),aDFRD))
		  throw new CGenerateException(i18nHelper_Methods.getFormattedString(iResourceBundle.getString("MBMNotSuitable_Error"),new Object[]{iMBMFile.toString(),aDFRD})); 
	    										 
		// OPL skips checkDataForGeneration, so the application UID is validated here for each
		// DFRD.
		aProjectFile.validateApplicationUID(aProjectFile.getApplicationUID());
	  
		addOPLStatement(iPlFile,aProjectFile,aDFRD);
		// The MBM is copied next to the OPL source only for the default DFRD.
		if(iSupportedDFRDs.isDefaultDFRD(aDFRD))
		{
			// The copy target uses the file separator and keeps the MBM's file name.
			String iFileName =  iPlFile.getParent()+File.separator+iMBMFile.getName();		
			try
			{
				copyFile(iMBMFile.toString(),iFileName);
			}
			catch(IOException e)
			{			
				throw new CGenerateException(i18nHelper_Methods.getFormattedString(iResourceBundle.getString("ErrorReadingMBMFile_Error"),new Object[]{iMBMFile.toString()}));
			}		
		}
		iFilesStruct[i] = new String[]{aDFRD,iPlFile.toString()};
	  }
      return iFilesStruct;
    }
    else
    	throw new CGenerateException(iResourceBundle.getString("NoDFRDSelected_Error"));
  }
  
  /**
   * A null or blank path is returned unchanged, so callers can detect a missing setting by length.
   * A relative path is resolved against the project file's directory; for example, project
   * "C:\p\proj.xml" with "out\" gives "C:\p\out\".
   */
  private String getAbsolutePath(CProjectFile aProjectFile, String aRelativePath)
  {
  	if((aRelativePath!=null)&&!(aRelativePath.trim()).equals(""))  					
  		if(!((new File(aRelativePath)).isAbsolute()))
		{
			String iProjectFilePath = (new File(aProjectFile.getProjectFileName())).getParent();
			// A separator is added only when the parent directory lacks one, to avoid doubling it.
			if(!iProjectFilePath.endsWith(File.separator))
				iProjectFilePath = iProjectFilePath + File.separator;
			aRelativePath = iProjectFilePath+aRelativePath;
  		}
	return aRelativePath;	
  }
  
  /**
   * Only a "0x"/"0X" prefix is rewritten, as OPL hex notation. For example, "0x1234ABCD" becomes
   * "&1234ABCD", giving "const KUID_App&=&1234ABCD". Any other form is passed through unchanged.
   */
  private String getAppUIDForOPL(String aAppUID)
  {
	  	if(aAppUID.toUpperCase().startsWith("0X"))
	  	{
	  		String iUIDHexDigits = aAppUID.substring(2,aAppUID.length());			
	  		return "&"+iUIDHexDigits;
	  	}
	  	else return aAppUID;
  }
    
  /**
   * Returns the location from where the AIFBuilder is called.
   *
   * @return The location taken from the jarfile system property,
   * without its last 14 characters.
   * @exception CInvalidDataException If the system property
   * is not set.
   */
  private String getLoc() throws CInvalidDataException
  {        
    String iJarFile = System.getProperty(KJarFileKey);
    if(iJarFile==null)
      throw new CInvalidDataException(iResourceBundle.getString("AIFToolFileNotFound_Error"));
    // If the jarfile property is shorter than 14 characters, substring throws
    // StringIndexOutOfBoundsException. The remaining prefix is used directly as the directory
    // holding AIFTool.pl.
    return iJarFile.substring(0,iJarFile.length()-14);         
  }
  
  /**
   * Constructs the CSupportedLanguages, CSupportedDFRDs and the
   * CProjectFile objects from fixed locations and generates the required
   * files for the project. The command line arguments are not used.
   *
   * @param args The command line arguments
   * @exception Exception on instantiation failure.
   */
  public static void main(String[] args) throws Exception
  {
    // The command-line arguments are ignored; the supported-data locations and project file are
    // fixed here.
    CSupportedLanguages iSupportedLanguages = new CSupportedLanguages("H:\\");
    CSupportedDFRDs iSupportedDFRDs = new CSupportedDFRDs("H:\\");
    File iXMLFile = new File("C:\\mydocs\\docs\\AIFBuilder\\projectfile_opl.xml");
    CProjectFile iProjectFile = new  CProjectFile(iXMLFile,iSupportedLanguages,iSupportedDFRDs);
    CGenerateFiles iGenerateFiles = new CGenerateFiles(iSupportedLanguages,iSupportedDFRDs);
    iGenerateFiles.generateFiles(iProjectFile);

    // The program waits for Enter so the console output stays visible before exit.
    System.out.println("\nPlease press [Enter]");
    int iKey = System.in.read();
  }
    
  /**
   * Retrieves the opl file spec without APP statements
   * This method is used only with opl files.
   * @param aProjectFile The <code>CProjectFile</code> containing the
   * project data.
   * @param aOPLSourceCode The vector containing the OPL Script the
   *   file.
   * @return The Vector containing the OPL script file.
   */
  private Vector removeExistingAppConstruct(CProjectFile aProjectFile, Vector aOPLSourceCode)
  {
  	Vector iWithOutAppOPLSourceCode = new Vector();
  	String iWord = null;
  	
  	for(int i=0;i<aOPLSourceCode.size();i++)
  	{
  		iWord = (String)aOPLSourceCode.elementAt(i);
		if(iWord.trim().length()==0)
			continue;    
	  	if(iWord.trim().equalsIgnoreCase("include \"const.oph\""))
	  		continue;
	  	// The const KUID_<name>&= line for this application is matched case-insensitively and
	  	// dropped. Together with the APP block, this keeps a rerun from emitting duplicate
	  	// declarations.
	  	if(!iWord.trim().toUpperCase().startsWith("CONST KUID_"+aProjectFile.getApplicationName().toUpperCase()+"&="))
		{
	  		if(iWord.trim().toUpperCase().startsWith("APP")&&iWord.trim().length()>3&&Character.isWhitespace(iWord.trim().charAt(3)))
	  		{
	  			int j = i, temp=0;
	  			// The scan runs from the APP line up to the first line starting with ENDA. Setting
	  			// i to that index lets the loop's i++ step past ENDA, so the whole APP...ENDA
	  			// block is dropped, inclusive. An APP line with no ENDA after it is kept.
	  			while(j<aOPLSourceCode.size()&&!(((String)aOPLSourceCode.elementAt(j)).trim().toUpperCase().startsWith("ENDA")))
	  			{
	  				iWord = ((String)aOPLSourceCode.elementAt(j));
	  				j++;
	  				temp=1;
	  			}
	  			if(j<aOPLSourceCode.size())
	  				i=j;
	  			else
	  				iWithOutAppOPLSourceCode.addElement(aOPLSourceCode.elementAt(i));
	  		}
	  		else
	  		{
	  			iWithOutAppOPLSourceCode.addElement(iWord);	  	  		  			
	  		}
	  	 }	  		
  	}
  	boolean iFound = false;
  	iWord = null;
  	// If the cleaned source is empty, only the include line is added.
  	if(iWithOutAppOPLSourceCode.size()!=0)
  	{
	  	for(int i=0;i<iWithOutAppOPLSourceCode.size();i++)
	  	{
	  		iWord = ((String)iWithOutAppOPLSourceCode.elementAt(i));
	  		if(!iWord.trim().toUpperCase().startsWith("REM"))
	  		{
	  			// The include text carries its own line separator. Since every written line is
	  			// also prefixed with one, an empty line follows the include in the output.
	  			iWithOutAppOPLSourceCode.insertElementAt("include \"const.oph\""+System.getProperty("line.separator"),i);
	  			iFound = true;
	  			break;
	  		}
	  		else if(i+1 ==iWithOutAppOPLSourceCode.size()&&iFound ==false)
	  		{
	  			iWithOutAppOPLSourceCode.insertElementAt("include \"const.oph\""+System.getProperty("line.separator"),i);
	  			break;
	  		}
	  	}
  	}
  	else	iWithOutAppOPLSourceCode.addElement("include \"const.oph\""+System.getProperty("line.separator"));
  	return iWithOutAppOPLSourceCode; 
  }
  
  /**
	The paths of the output directory and the working directory 
	must not be the same for any two of the selected DFRDs.
	@param aProjectFile The CProjectFile Object
	*/
  private void validateOutputPaths(CProjectFile aProjectFile)
    throws CInvalidDataException
  {
  	String [] iDFRDs = aProjectFile.getDFRDsToInstallOn();  	
  	Hashtable iDFRDsTable = aProjectFile.getDFRDsHashtable();
  	  	
  	String iDFRD = null, iDFRDRuntime=null, iOutputDir = null, iRuntimeOutputDir = null;
  	String iWorkingDir = null, iRuntimeWorkingDir = null;  
  	Hashtable iSelectedDFRDsHashtable= null;	    	
    
	// Every pair of distinct DFRDs is compared, in both orders, case-insensitively, using the
	// stored values rather than resolved paths. A blank value on either side skips that
	// comparison.
	for(int i=0;i<iDFRDs.length;i++)
    {	
    	iDFRD = iDFRDs[i];
    	for(int j=0;j<iDFRDs.length;j++)
    	{
    		iDFRDRuntime = iDFRDs[j];
    		if(iDFRD.equalsIgnoreCase(iDFRDRuntime))
    			continue;
    		// The DFRD table is keyed by upper-case names, so lookups normalise the names first.
    		iSelectedDFRDsHashtable = (Hashtable)iDFRDsTable.get(iDFRD.toUpperCase());
    		Hashtable iRuntimeDFRDsHashtable = (Hashtable)iDFRDsTable.get(iDFRDRuntime.toUpperCase());    		
    			
    		iOutputDir = (String)iSelectedDFRDsHashtable.get("OUTPUTDIR");			
    		iRuntimeOutputDir = (String)iRuntimeDFRDsHashtable.get("OUTPUTDIR");
    			
			if(!((iRuntimeOutputDir.trim().length()==0)||(iOutputDir.trim().length()==0)))
    			if(iOutputDir.equalsIgnoreCase(iRuntimeOutputDir))
    				throw new CInvalidDataException(i18nHelper_Methods.getFormattedString(iResourceBundle.getString("OutputDirSame_Error"),new Object[]{iDFRD,iDFRDRuntime}));
			iWorkingDir = (String)iSelectedDFRDsHashtable.get("WORKINGDIR");			
    		iRuntimeWorkingDir = (String)iRuntimeDFRDsHashtable.get("WORKINGDIR");
    			
			if(!((iRuntimeWorkingDir.trim().length()==0)||(iWorkingDir.trim().length()==0)))
    			if(iWorkingDir.equalsIgnoreCase(iRuntimeWorkingDir))
    				throw new CInvalidDataException(i18nHelper_Methods.getFormattedString(iResourceBundle.getString("WorkingDirSame_Error"),new Object[]{iDFRD,iDFRDRuntime}));
    	}
    } 	
    return;		
  }           
}
