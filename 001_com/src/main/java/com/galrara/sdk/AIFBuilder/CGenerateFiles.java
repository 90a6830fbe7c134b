package com.galrara.sdk.AIFBuilder;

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
import java.util.Vector;

/**
 * This <code>class</code> represents a way of generating the <code>rss</code>,
 * <code>aif</code>, <code>.app</code> and <code>.txt</code> files required
 * to create an aif file
 */

public class CGenerateFiles
	{
	//	Holds a list of languages supported by the C++ generator
	private CSupportedLanguages iSupportedLanguages;
	//Holds a list of the DFRDs valid for an application
	private CSupportedDFRDs iSupportedDFRDs;

	//Name of the aif tool script and the keys used to get the jarfile and epocroot from System.getProperty()
	private static final String KAIFTool		= "AIFTool.pl";
	private static final String KJarFileKey		= "jarfile";	
	private static final String KEpocRootKey	= "epocroot";
	
	/**
	 * The constructor ensures that we know which languages and DFRDs are currently supported
	 * @param aSupportedLanguages <code>CSupportedLanguages</code>
	 * @param aSupportedDFRDs <code>CSupportedDFRDs</code>
	 */

	public CGenerateFiles ( CSupportedLanguages aSupportedLanguages, CSupportedDFRDs aSupportedDFRDs )
		{
		iSupportedLanguages = aSupportedLanguages;
		iSupportedDFRDs = aSupportedDFRDs;
		}


	/**
	 * Generates all files required to create aif files for each indicated Dfrd in the 
	 * aProjectFile passed in.  It is assumed that the project file <br>
	 * has been validated by the <code>CProjectFile</code> constructor before this methid is called
	 * @param aProjectFile <code>CProjectFile</code>
	 * @return <code>String [][]</code> this has one row for each DFRD to install on, or
	 * <code>null</code> if the application language is not CPP, Java or OPL.
	 * For CPP the columns are :<br> 
	 * 0 - the dfrd<br>
	 * 1 - aif file<br>
	 * 2 - rss file in the working dir<br><br>
	 * for Java :<br>
	 * 0 - the dfrd<br>
	 * 1 .app file<br>
	 * 2 .txt file<br>
	 * 3 .aif file<br>
	 * 4 rss file in the working dir<br><br>
	 * for OPL :<br>
	 * 0 - the dfrd<br>
	 * 1 - the OPL main source file<br>
	 * @throws CGenerateException if there is a problem with generating the required files
	 * @throws IOException if there is a problem writing to files
	 * @throws CLanguageNotSupportedException if the given language is not supported
	 * @throws CInvalidDataException if the data provided for the project file is invalid
	 * @throws CDFRDNotSupportedException if a DFRD given by the user is not a supported dfrd
	 */

	public String [] [] generateFiles ( CProjectFile aProjectFile )
	throws CGenerateException, IOException, CInvalidDataException, CLanguageNotSupportedException,
		   CDFRDNotSupportedException
		{
		//generates the files required depending on which language was specified
		if ( aProjectFile.getApplicationLanguage().equalsIgnoreCase( "CPP" ) )
			return generateFilesForCPP( aProjectFile );
		else if ( aProjectFile.getApplicationLanguage().equalsIgnoreCase( "Java" ) )
			return generateFilesForJava( aProjectFile );
		else if ( aProjectFile.getApplicationLanguage().equalsIgnoreCase( "OPL" ) )
			return generateFilesForOPL( aProjectFile );
		else
			return null;
		}



	/**
	 * Checks that data is not null, <br> 
	 * Calls createDir()<br>
	 * calls createAIFFile()<br>
	 * @param aProjectFile <code>CProjectFile</code> containing the project file which
	 * a valid gui file that has been loaded by the CProjectFile constructor
	 * @return <code>String [][]</code> this has one row for each DFRD to install on, and 
	 * then the following columns :<br> 
	 * 0 - the dfrd<br>
	 * 1 - aif file<br>
	 * 2 - rss file in the working dir<br>
	 * @throws CGenerateException if there is an error creating the appropriate files
	 * @throws IOException if there is an error reading/writing files
	 * @throws CLanguageNotSupportedException if the language is not supported
	 * @throws CInvalidDataException if any of the provided information is 
	 * invalid
	 * @throws CDFRDNotSupportedException if a given DFRD is not supported by the program
	 */

	private String [] [] generateFilesForCPP ( CProjectFile aProjectFile ) 
	throws CGenerateException, IOException, CLanguageNotSupportedException, CInvalidDataException,
		   CDFRDNotSupportedException
		{
		//check that there are dfrds indicated
		String [] dfrdsToInstallOn = aProjectFile.getDFRDsToInstallOn();
		// An empty DFRD list is rejected before any data check or file write.
		if ( dfrdsToInstallOn.length == 0 )
			throw new CGenerateException ( "Please indicate DFRDs to install on" );			
		
		//checks data - if not valid throws exception
		checkDataForGeneration( aProjectFile );
		// One row per DFRD, in the order getDFRDsToInstallOn returns them.
		String [] [] filesCreated = new String [dfrdsToInstallOn.length] [3];

		for ( int i = 0; i < dfrdsToInstallOn.length; i++ )
			{
			String dfrd = (String) dfrdsToInstallOn[i];
			
			//create output dirs
			String outputDir = aProjectFile.getOutputDir( dfrd );
			createDir( outputDir );
			
			//open MBM file
			File MBM = new File ( aProjectFile.getMBM( dfrd ) );

			if ( !(aProjectFile.isMBMSuitable( MBM.toString(), dfrd ) ) )
				throw new CGenerateException ( "MBM " + MBM.toString() + " is not suitable for the " + dfrd + " DFRD" );
		
			//creates the rss file
			File rssFile = createRssFile( aProjectFile, dfrd );

			//creates the aif file
			createAIFFile ( rssFile, MBM );

			//rss file needs to be copied and renamed into the appsam dfrd folder
			String workingDir = aProjectFile.getWorkingDir ( dfrd.trim().toUpperCase() );
			// The rss is moved only after the aif is built, because the script reads it from the
			// output dir and writes the aif beside it. The aif stays in the output dir.
			createDir( workingDir );		

			String rename = workingDir + aProjectFile.getApplicationName() + ".rss";			        
			File renameFile = new File ( rename );
			
			// Any existing rss in the working dir is deleted first, because File.renameTo can fail
			// on some platforms when the target exists.
			if ( renameFile.exists() )
				renameFile.delete();

			rssFile.renameTo( renameFile );

			if ( rssFile.exists() )
				{
				copyFile( rssFile.toString(), rename );
				rssFile.delete();
				}

			//the aif file is still on the same dir as the rss files so we don't need to add dir struct to it
			String [] cppFiles = { dfrd, rssFile.toString().substring( 0, (rssFile.toString().length() - 3 )) + "aif",
			   rename };
			// Column 1 swaps the trailing "rss" of the original rss path for "aif", so
			// "out\App.rss" gives "out\App.aif", which is still in the output dir. The row
			// replaces the three-column array allocated above.
			filesCreated[i] = cppFiles;
			}
		return filesCreated;
		}



	/**
	 * Creates the aif file by running the aiftool.pl script on the rss file and the MBM
	 * @param aRssFile <code>File</code> containing the rss source file
	 * @param aMBMFile <code>File</code> containing the MBM for the DFRD
	 * @throws IOException if an IO error occurs 
	 * @throws CInvalidDataException if the location of the aiftool.pl script cannot be found
	 * @throws CGenerateException if there is on error generating teh aif file
	 */

	private void createAIFFile ( File aRssFile, File aMBMFile ) 
	throws IOException, CInvalidDataException, CGenerateException 
		{
		//these should be okay cos if they weren't the rss and aif files wouldn't have been created
		if ( !(aRssFile.exists() ) || !(aMBMFile.exists() ) )
			{
			throw new CGenerateException ( "Files cannot be generated - error occurred creating AIF file" );
			}

		// Strips the four characters of ".rss". The script writes the aif beside the rss, so
		// "out\App.rss" leads to an overwrite check on "out\App.aif".
		String rssFileName = aRssFile.toString().substring( 0, aRssFile.toString().length() - 4 );		
		checkOverWrite( rssFileName + ".aif" );
	
		//set up command to call aiftoll with
		String aiftoolLoc = getLoc() + KAIFTool;
		// Runtime.exec(String) splits the command on whitespace, so the script path, the rss base
		// name and the MBM path must not contain spaces. The rss is passed without its extension,
		// so "out\App.rss" goes in as "out\App".
		String command = "perl " + aiftoolLoc + " " + rssFileName + " " + aMBMFile.toString();

		int exitValue = 0;
		Vector output = new Vector();

		try
        {			
         //execute the script
         Process p = Runtime.getRuntime().exec ( command );

         //set up the input stream used to get out any error messages produced by the script
         InputStream is = p.getInputStream();
         InputStreamReader isr = new InputStreamReader ( is );
         BufferedReader br = new BufferedReader ( isr );
         String temp;         

         // Stdout is read to the end before waitFor, so the script cannot block on a full pipe.
         // The collected lines are not otherwise used.
         while ( (temp = br.readLine()) != null )
         	{
         	output.addElement( temp );
         	}

         p.waitFor();         
         exitValue = p.exitValue();
         
         p.destroy();

         	// Any nonzero exit code counts as failure. Interrupts and exec errors below give the
         	// same message.
         	if ( exitValue != 0 )
         		{
         		throw new CGenerateException( "Files cannot be generated - error occurred creating AIF file" + 
    	 								  	  "\nCheck that aiftool.exe is accessible and that the " +
    	 									  "environment variable EPOCRoot is defined correctly." );
    	 		}
        	}

	 		 catch ( InterruptedException ie )
	 		 	{
	 			throw new CGenerateException( "Files cannot be generated - error occurred creating AIF file" + 
	 										  "\nCheck that aiftool.exe is accessible and that the " +
 										      "environment variable EPOCRoot is defined correctly." );
	 		 	}

	 		 catch ( IOException io )
			  	{
				 throw new CGenerateException( "Files cannot be generated - error occurred creating AIF file" + 
					 						   "\nCheck that aiftool.exe is accessible and that the " +
											   "evironment variable EPOCRoot is defined correctly." );	
			  	}
		}


	/**
	 * Creates a directory with aDir as the path
	 * @param aDir <code>String</code> containing the path of the directory to create
	 * @throws CGenerateException if there is a problem creating the directory
	 */

	private void createDir( String aDir ) throws CGenerateException
		{
		File dirFile = new File ( aDir );
		// An existing directory counts as success. This check is needed because mkdirs returns
		// false when the directory already exists.
		boolean alreadyCreatedDir = dirFile.isDirectory();
		
		if ( !(alreadyCreatedDir) )
			alreadyCreatedDir = dirFile.mkdirs();
		
		if ( !(alreadyCreatedDir) )
			throw new CGenerateException( "Files cannot be generated - error occurred creating output directory- " 
										  + aDir );			
		}


	//checks that all data elements are not null or empty and throws an exception if they are
	//validateApplicationName and validateApplicationUID methods test for other kinds of wrong data
	//The data has already been checked while being read in and so doesnt need validation for length, illegal
	//characters etc (MBM could have been moved from location shwown in project file)

	/**
	 * Checks that the data doesn't contain nulls or empty strings, and that the data
	 * for all elements (ie caption, prioroty) isn't in an invalid format
	 * (the method calls validateApplicationName and validateApplicationUID)
	 * @param aProjectFile <code>CProjectFile</code> containing the user entered information
	 * @throws CInvalidDataException if some data is invalid
	 * @throws CGenerateException if null data exists
	 * @throws CDFRDNotSupportedException if a dfrd given by the user is not supported
	 */

	private void checkDataForGeneration( CProjectFile aProjectFile ) 
	throws CInvalidDataException, CGenerateException, CDFRDNotSupportedException
		{		
		// Emptiness is tested on the trimmed value, but the untrimmed value is what gets
		// validated.
		String applicationName = aProjectFile.getApplicationName().trim();
		
		if ( applicationName.length() == 0 )
			{			
			throw new CGenerateException ( "Files cannot be generated - application name must be provided" );
			}

		aProjectFile.validateApplicationName( aProjectFile.getApplicationName() );

		String applicationUID = aProjectFile.getApplicationUID().trim();

		if ( applicationUID.length() == 0 )
			{
			throw new CGenerateException ( "Files cannot be generated - application uid must be provided" );
			}

		aProjectFile.validateApplicationUID( aProjectFile.getApplicationUID() );

		String applicationLanguage = aProjectFile.getApplicationLanguage().trim();

		if ( applicationLanguage.length() == 0 )
			{
			throw new CGenerateException ( "Files cannot be generated - application language must be provided" );
			}
		else if ( applicationLanguage.toLowerCase().equals( "java" ) )
			{
			// A Java command line is required only when the language is Java, compared
			// case-insensitively.
			if ( aProjectFile.getJavaCommandLine().trim().length() == 0 )
					throw new CGenerateException ( "Files cannot be generated - Java command line must be specified" );	
			}


		String [] dfrdsToInstallOn = aProjectFile.getDFRDsToInstallOn() ;
		
		for ( int i = 0; i < dfrdsToInstallOn.length; i++ )
			{			
			String dfrd = (String) dfrdsToInstallOn[i];

			// Every DFRD must be a known name and have a non-empty output dir. The first failure
			// stops the check before any directory is created.
			if ( !(iSupportedDFRDs.isValidDFRDName( dfrd ) ) )
				{
				throw new CDFRDNotSupportedException ( dfrd );
				}

			String outputDir = aProjectFile.getOutputDir( dfrd );
			if ( outputDir.length() == 0 )
				throw new CGenerateException ( "Files cannot be generated" +	
				  						 "- application output dir for " + dfrd + " dfrd must be provided" );
			}
		
		}
	
	/**
	 * Checks whether the given file exists and can be written to
	 * @param aFileName <code>String</code> containing the filename
	 * @throws IOException if the file exists and is read only
	 */

	private void checkOverWrite ( String aFileName ) throws IOException
		{
		File f = new File ( aFileName );

		// A missing file passes. Only an existing file that cannot be written is rejected.
		if ( f.exists() )
			{
			if ( !(f.canWrite()) )
					{
					throw new IOException ( "File " + aFileName + " already exists and cannot be overwritten." + "\n" + "Check that it is not read only" );
					}
			}
		}


	/**
	 * Creates the rss file required to generate the build file
	 * @param aProjectFile <code>CProjectFile</code> containing the user entered information
	 * @param aDfrd <code>String</code> containing the DFRD to create for
	 * @throws IOException if there is an error creating the file
	 * @throws CGenerateException if som error occoured creating the file
	 * @throws CInvalidDataException if eht data supplied is invalid
	 * @throws CLanguageNotSupportedException if the given language is not supported
	 * @throws CDFRDNotSupportedException if the given DFRD is not supported
	 */

	private File createRssFile ( CProjectFile aProjectFile, String aDfrd ) 
	throws IOException, CGenerateException, CInvalidDataException, CLanguageNotSupportedException, 
		   CDFRDNotSupportedException
		{
		// The DFRD is trimmed and uppercased before the output dir and icon count are looked up.
		String dfrd = aDfrd.trim().toUpperCase();		
		String applicationName = aProjectFile.getApplicationName().trim();
		String applicationUID = aProjectFile.getApplicationUID().trim();
		String applicationLanguage = aProjectFile.getApplicationLanguage().trim();

		String outputDir = aProjectFile.getOutputDir( dfrd );
		String rssFileName = outputDir +  applicationName + ".rss";

		// A read-only rss left by an earlier run stops generation here, before the writer
		// truncates the file.
		checkOverWrite( rssFileName );
			try
				{
	      		BufferedWriter out = new BufferedWriter(new FileWriter( rssFileName ) );
	      		boolean written = false;
	      		try
	      		{

      			out.write ( "#include <aiftool.rh>" + System.getProperty( "line.separator" ) + 
	   				   		System.getProperty( "line.separator" ) );
	
      			out.write ( "RESOURCE AIF_DATA" +
						  	System.getProperty( "line.separator" ) );

      			out.write ( "{" + System.getProperty( "line.separator" ) );		
      			out.write ( "app_uid=" + applicationUID + ";" + System.getProperty( "line.separator" ) );
      			out.write ( "caption_list=" + System.getProperty( "line.separator" ) );
      			out.write ( "\t{" + System.getProperty( "line.separator" ) );

      			String [] languages = aProjectFile.getCaptionLanguages() ;

				//if there are no languages for the captions it sets it to english by default
      			if ( languages.length == 0 )
      				{
      				// With no caption languages, the single caption is the application name with
      				// ELangEnglish, and the list is closed straight away.
      				out.write ( "\tCAPTION { code=ELangEnglish; caption=\"" + 
      							applicationName + "\"; }" + System.getProperty( "line.separator" ) );
      				out.write ( "\t};" + System.getProperty( "line.separator" ) +
      							System.getProperty( "line.separator" ) ); 
      				}		
				else
					{
				
					for ( int i = 0; i < languages.length; i++ )
						{
						String language = (String) languages[i];
						String caption = "\"" + aProjectFile.getCaption( language ) + "\"";            		   
    	                  
						// Only the last caption has no trailing comma, and it closes the list with
						// "};". Two languages give "CAPTION {...}," then "CAPTION {...}" then
						// "};".
						if ( i == (languages.length - 1) )
    	              		{
    	              		out.write ( "\tCAPTION { code=" +                             		            		                                                                      
                                	iSupportedLanguages.getCPPLanguageCode( language.trim() ) + 
                               		"; caption=" + caption + "; }" + System.getProperty( "line.separator" ) );
    	                    out.write ( "\t};" + System.getProperty( "line.separator" ) + 
    	                            	System.getProperty( "line.separator" ) );
    	                    }                            
    	                  
    	                else
    	                	{
    	                	out.write ( "\tCAPTION { code=" +
    	    	                        iSupportedLanguages.getCPPLanguageCode( language.trim() ) + 
    	    	                        "; caption=" + caption + "; }," + System.getProperty( "line.separator" ) );                             
    	                	}
    	                  
						}	//loops through setting all captions
      		
					} //if ( languages.length == 0 ) - else
      		
          		//retrieves the num_icons and if one cant be returned there is an error
                String no = aProjectFile.getNoOfIcons( dfrd );
                                                                              
                // An empty icon count is taken to mean the MBM could not be read. This
                // CGenerateException passes through the IOException catch below unchanged.
                if ( no.trim().length() == 0 )
                	throw new CGenerateException ( "File cannot be generated - error creating AIF file, unbale to read MBM file" );
                else
                	out.write ( "num_icons=" + no + ";" + System.getProperty( "line.separator" ) +
                                System.getProperty( "line.separator" ) );
                         
                //some options aren't supported for java files
                if ( applicationLanguage.equalsIgnoreCase( "CPP" ) )
                     {
                     // Embeddability is written only for CPP, and only for one of three exact
                     // values with case ignored. Any other value writes no embeddability line.
                     if ( aProjectFile.getEmbeddable().equalsIgnoreCase( "Embeddable" ) )
                         out.write ( "embeddability= KAppEmbeddable;" + System.getProperty( "line.separator" ) );
                
                     if ( aProjectFile.getEmbeddable().equalsIgnoreCase( "Not Embeddable" ) )
                         out.write ( "embeddability= KAppNotEmbeddable;" + System.getProperty( "line.separator" ) );
            
                     if ( aProjectFile.getEmbeddable().equalsIgnoreCase( "Embeddable Only" ) )
                        out.write ( "embeddability= KAppEmbeddableOnly;" + System.getProperty( "line.separator" ) );
                     }
					
				// Hidden and new-file lines are written for every language except Java.
				if ( !(applicationLanguage.equalsIgnoreCase( "Java" ) ) )
					{
					if ( aProjectFile.isHidden() )
						out.write ( "hidden=KAppIsHidden;" + System.getProperty( "line.separator" ) );
					else
						out.write ( "hidden=KAppNotHidden;" + System.getProperty( "line.separator" ) );

					if ( aProjectFile.isNewFile() )
						out.write ( "newfile=KAppSupportsNewFile;" + System.getProperty( "line.separator" ) );
					else
						out.write ( "newfile= KAppDoesNotSupportNewFile;" + System.getProperty( "line.separator" ) );                        
					}
				
				//create mimetypes
				String [] mimeTypes = aProjectFile.getMimeTypes();
				
				// The datatype list is left out entirely when there are no mime types. As with
				// captions, only the last entry has no trailing comma.
				if ( mimeTypes.length > 0 )
					{
					out.write ( "datatype_list=" + System.getProperty( "line.separator" ) + "\t" + "{" + 
								System.getProperty( "line.separator" ) );

					for ( int i = 0; i < mimeTypes.length; i++ )
						{
						if ( i == ( mimeTypes.length - 1 ) )
							{
							out.write ( "\tDATATYPE { priority=" + 
										aProjectFile.getPriorityCode( aProjectFile.getPriority( mimeTypes[i] ) ) +
										"; type=" + "\"" + mimeTypes[i] + "\"" + "; }" + 
										System.getProperty( "line.separator" ) );

							out.write ( "\t};" + System.getProperty( "line.separator" ) );
							}

						else
							out.write ( "\tDATATYPE { priority=" +
										 aProjectFile.getPriorityCode( aProjectFile.getPriority( mimeTypes[i] ) ) +
				                         "; type= " + "\"" + mimeTypes[i] + "\"" + "; }" +
				                         "," + System.getProperty( "line.separator" ) );						
						}
					}
													
                out.write ( "}" + System.getProperty( "line.separator" ) );
                out.close();
                written = true;
                }
                finally
                {
                if ( !(written) )
                	{
                	try
                		{
                		out.close();
                		}
                	catch ( IOException ce )
                		{
                		}
                	new File ( rssFileName ).delete();
                	}
                }

				return new File ( rssFileName );
                }
 
            catch ( IOException io )
            	{
                throw new CGenerateException ( "Files cannot be generated - error occurred creating " + rssFileName );                
                }                 
		}


	/**
	 * Java specific method that creates the rss, aif, app and txt files for each DFRD
	 * @param aProjectFile <code>CProjectFile</code> containing the data to create from
	 * @return <code>String [][]</code> this has one row for each DFRD to install on, and 
	 * then the following columns :<br> 
	 * 0 - the dfrd<br>
	 * 1 .app file<br>
	 * 2 .txt file<br>
	 * 3 .aif file<br>
	 * 4 rss file in the working dir<br>
	 * @throws CGenerateException If a general exception occurs while generating the file
	 * @throws CLanguageNotSupportedException If the given language is invalid
	 * @throws CInvalidDataException If any of the information given is invalid
	 * @throws IOException If there is an error creating the file
	 * @throws CDFRDNotSupportedException if a DFRD is not supported
	 */

    private String [] [] generateFilesForJava ( CProjectFile aProjectFile )
    throws CGenerateException, CLanguageNotSupportedException, CInvalidDataException, IOException,
    	   CDFRDNotSupportedException
	    {    	    	
		//check that there are dfrds indicated
		String [] dfrdsToInstallOn = aProjectFile.getDFRDsToInstallOn();
		if ( dfrdsToInstallOn.length == 0 )
			throw new CGenerateException ( "Please indicate DFRDs to install on" );			

    	//check no data is null or empty only needs to be checked once
    	checkDataForGeneration( aProjectFile );
    	
    	//Loop round for each of the indicated DFRDs
		String [] [] filesCreated = new String [dfrdsToInstallOn.length] [5];    	
    	for ( int i = 0; i < dfrdsToInstallOn.length; i++ )
    		{
        	String dfrd = (String) dfrdsToInstallOn[i];

		
			//create the output directories
			String outputDir = aProjectFile.getOutputDir( dfrd );
			createDir( outputDir );
            
            //open the MBM file 
			File MBM = new File ( aProjectFile.getMBM( dfrd ) );
				
			if ( !(aProjectFile.isMBMSuitable( MBM.toString(), dfrd ) ) )
				throw new CGenerateException ( "Files cannot be generated - MBM provided is not suitable for DFRD " + dfrd );
			
	     	//creates the rss file
	        File rssFile = createRssFile( aProjectFile, dfrd );
            
	        createAIFFile ( rssFile, MBM );
            
			// The txt and app files are written into the same output dir as the aif. Any failure
			// from CAppBuild is rethrown as a CGenerateException carrying only its message.
			try
            	{
		        CAppBuild appBuild = new CAppBuild ( outputDir, aProjectFile.getApplicationName(),
									                 aProjectFile.getApplicationUID(), aProjectFile.getJavaCommandLine() );
		        
		        appBuild.createTxtFile();
		        appBuild.createAppFile();
            	}            	
            
			catch ( Exception ex )
            	{
				throw new CGenerateException ( ex.getMessage() );            	
            	}
        
	        //the rss file is moved into the working dir
	        String workingDir = aProjectFile.getWorkingDir ( dfrd.trim().toUpperCase() );
			createDir( workingDir );		
			
	        String rename = workingDir + aProjectFile.getApplicationName() + ".rss";
 
	        File renameFile = new File ( rename );
			if ( renameFile.exists() )
				renameFile.delete();

			rssFile.renameTo( renameFile );

			if ( rssFile.exists() )
				{
				copyFile( rssFile.toString(), rename );
				rssFile.delete();
				}
			
			// Columns are dfrd, .app, .txt, .aif, then the moved rss. The first three join the
			// output dir and application name, so "out\" and "App" give "out\App.app".
			String [] javaFiles = { dfrd, outputDir + aProjectFile.getApplicationName() + ".app",
									outputDir + aProjectFile.getApplicationName() + ".txt",
									outputDir + aProjectFile.getApplicationName() + ".aif",
									rename };
			filesCreated[i]		= javaFiles;
    		}
		
		return filesCreated;
    }
    

    /**
     * Converts the application uid to the correct format for OPL
     * code
     * @param aUID <code>String</code> containing the appliication uid
     * @return <code>String</code> containing the appliction uid in the correct format
     */
    
    private String getAppUIDForOPL ( String aUID )
    	{
    	//if the uid starts with 0x, remove the 0x and insert an '&'
    	if ( aUID.toUpperCase().startsWith ( "0X" ) )
    		{
    		// The prefix test ignores case, so "0x1000ABCD" and "0X1000ABCD" both become
    		// "&1000ABCD". A UID without the prefix is returned unchanged.
    		aUID = aUID.substring ( 2, aUID.length() );
    		aUID = "&" + aUID;
    		return aUID;
    		}
    	else
    		return aUID;    		
    	}
    
	/**
	 * Checks that data is not null, <br>
	 * and builds the OPL APP construct (uid constant, flags, icon, captions and mime types)
	 * for the given DFRD.
	 * @param aProjectFile <code>CProjectFile</code> containing the user entered information
	 * @param aDfrd <code>String</code> containing the DFRD to create for
	 * @return <code>StringBuffer</code> containing the APP construct
	 */
	
	private StringBuffer createAppConstruct( CProjectFile aProjectFile, String aDfrd )
	throws CInvalidDataException, CLanguageNotSupportedException, CDFRDNotSupportedException, CGenerateException
		{
		String dfrd = aDfrd.trim().toUpperCase();
		// An unknown DFRD throws just below, so defaultDFRD is always true wherever it is used
		// later in this method.
		boolean defaultDFRD = iSupportedDFRDs.isValidDFRDName( dfrd); 
		
		if ( !(defaultDFRD) )
			{
			throw new CDFRDNotSupportedException ( dfrd );
			}
		
		String applicationName = aProjectFile.getApplicationName().trim();
		
		if ( applicationName.length() == 0 )
			{			
			throw new CGenerateException ( "Files cannot be generated - application name must be provided" );
			}

		String applicationUID = aProjectFile.getApplicationUID().trim();

		if ( applicationUID.length() == 0 )
			{			
			throw new CGenerateException ( "Files cannot be generated - application uid must be provided" );
			}		
		
		
		String applicationMBM = aProjectFile.getMBM ( dfrd );
		
		if ( applicationMBM.trim().length() == 0 )
			{
			throw new CGenerateException ( "Files cannot be generated - MBM must be provided for DFRD " + dfrd );
			}

		StringBuffer app = new StringBuffer();		
		// Writes the uid constant and the APP header. Name "Demo" with uid "0x1000ABCD" gives
		// "const KUID_Demo&=&1000ABCD" followed by "APP Demo,KUID_Demo&".
		// removeExistingAppConstruct matches the same "CONST KUID_<name>&=" prefix, so the two
		// must change together.
		app.append ( "const KUID_" + applicationName + "&=" +  getAppUIDForOPL ( applicationUID ) + System.getProperty ( "line.separator" ) );
		app.append ( "APP " + applicationName + "," + "KUID_" + applicationName + "&" + System.getProperty ( "line.separator" ) );

		// When both flags are set, FLAGS 3 is written. Each flag alone uses its named constant,
		// and when neither is set no FLAGS line is written.
		if ( aProjectFile.isHidden() && aProjectFile.isNewFile() )
			{
			app.append ( "\tFLAGS 3"  + System.getProperty ( "line.separator" ) );
			}
		else if ( aProjectFile.isHidden() )
			{
			app.append ( "\tFLAGS KFlagsAppIsHidden%"  + System.getProperty ( "line.separator" ) );
			}
		else if ( aProjectFile.isNewFile() )
			{
			app.append ( "\tFLAGS KFlagsAppFileBased%"  + System.getProperty ( "line.separator" ) );
			}

		//pas in the mbm name without the path if a standard dfrd and there isn't an missing mbm
		if ( defaultDFRD && aProjectFile.getMBMForSaving( dfrd ).trim().length() == 0 )
			applicationMBM = new File ( applicationMBM ).getName();
		
		app.append ( "\tICON \"" + applicationMBM + "\"" + System.getProperty ( "line.separator" ) );
				
		// Captions keep the project order. With no caption languages, a single British English
		// caption carrying the application name is added.
		String [] languages = aProjectFile.getCaptionLanguages();
		
		if ( languages.length != 0)
			{
			for ( int i = 0; i < languages.length; i++ )
				{
				String language 			 = (String) languages[i];
				String caption 				 = "\"" + aProjectFile.getCaption( language ) + "\"";
				
				app.append ( "\tCAPTION " + caption + 
		                         ", " + iSupportedLanguages.getOPLLanguageCode( language.trim() ) +
		                         System.getProperty ( "line.separator" ) );
				}
			}
		else
			{
			// need a default english caption
			app.append ( "\tCAPTION \"" + applicationName + "\"" + 
		                             ", " + iSupportedLanguages.getOPLLanguageCode( "British English" ) +
		                             System.getProperty ( "line.separator" ) );
			}

		
		String [] mimeTypes = aProjectFile.getMimeTypes();
		
		if ( mimeTypes.length > 0 )
			{
			for ( int i = 0; i < mimeTypes.length; i++ )
				{
				app.append ( "\tMIME " +
						aProjectFile.getPriorityCodeOPL ( aProjectFile.getPriority( mimeTypes[i] ) ) + 
						", " + "\"" + mimeTypes[i] + "\"" + 
						System.getProperty ( "line.separator" ) );						
				}
			}

		// ENDA closes the construct, and on a later run removeExistingAppConstruct deletes
		// everything from APP up to this line.
		app.append ( "ENDA" );
		return app;
		}


	/** 
	 * Writes the app construct to file
	 * @param aOPLMainSourceFile <code>File</code> containing name of the main source file
	 * @param aProjectFile <code>CProjectFile</code> containing the project file info
	 * @param aDFRD <code>String</code> the dfrd to create for
	 * @throws CGenerateException if an error occurs generating the file
	 * @throws CDFRDNotSupportedException if a DFRD is not supported
	 * @throws CLanguageNotSupportedException if a language is not supported
	 * @throws CInvalidDataException if any of the data supplied is invalid
	 */

	private void addOPLStatement( File aOPLMainSourceFile, CProjectFile aProjectFile, String aDFRD )
	throws CGenerateException, CDFRDNotSupportedException, CLanguageNotSupportedException, 
		   CInvalidDataException
		{
		boolean converted = false;
		String fileName;
		
		//already converted so use orig
		if ( !(aOPLMainSourceFile.toString().endsWith( ".tpl" )) )
			{
			// A source not ending in .tpl is first converted by opltran, and the converted file is
			// edited. A .tpl passed in is edited in place and is not converted back.
			fileName = convertOPLFile ( aOPLMainSourceFile ) + ".tpl";
			converted = true;
			}
		else
			fileName = aOPLMainSourceFile.toString();
		
		try
			{			
			BufferedReader reader = new BufferedReader ( new InputStreamReader ( new FileInputStream( fileName ) ) );
			Vector fileContents = new Vector();
			String line;
						
			while ( ( line = reader.readLine() ) != null )
				{
				fileContents.addElement( line );
				}

			//	reader closed now as no more info required from the file		
			reader.close();

			//remove old include statement and app construct if exists
			fileContents = removeExistingAppConstruct( aProjectFile, fileContents );
			
			// The old include and app construct have already been removed, so running generation
			// again replaces them instead of adding a second copy.
			boolean foundInclude = false;
			boolean added = false;
			
			if ( fileContents.size() != 0 )
				{
				for ( int i = 0; i < fileContents.size(); i++ )
					{
					String fileLine = (String) fileContents.elementAt( i );
					 					
					if ( !(fileLine.trim().toUpperCase().startsWith( "INCLUDE" ) ) &&
						 !(fileLine.trim().toUpperCase().startsWith( "REM" ) ) && !added )
						{
						// The construct goes before the first line that does not start with
						// INCLUDE or REM (trimmed, case ignored). It therefore follows the leading
						// comments and includes.
						fileContents.insertElementAt ( createAppConstruct( aProjectFile, aDFRD ).toString(), i );
						added = true;
						break;
						}

					// When every line is an INCLUDE or REM, the construct is appended at the end
					// instead.
					if ( !(added) && (i + 1) == fileContents.size() )
						{
						fileContents.addElement ( createAppConstruct( aProjectFile, aDFRD ).toString() );
						added = true;
						}
					}
				}
			else
				{
				fileContents.addElement ( createAppConstruct( aProjectFile, aDFRD ).toString() );
				}
			
			
			BufferedWriter out = new BufferedWriter ( new FileWriter ( fileName ) );

			for ( int i = 0; i < fileContents.size(); i++ )
				{
				String s = (String) fileContents.elementAt( i );				
				// Each line is written after a separator, so the file starts with an empty line
				// and ends without one.
				out.write( System.getProperty( "line.separator" ) + s );			
				}
			
			out.close();
			}

		catch ( FileNotFoundException fnf )
			{
			throw new CGenerateException ( "Files cannot be generated - error occurred writing to " + aOPLMainSourceFile.toString() );
			}
		
		catch ( IOException io )
			{
			throw new CGenerateException ( "Files cannot be generated - error occurred writing to " + 
					   					   aOPLMainSourceFile.toString() ); 
			}
		
		// Converts the edited file back with opltran only when it was produced by the conversion
		// above.
		if ( converted )
			convertOPLFile ( new File ( fileName ) );		
		}
		
	
	/** 
	 * Removes empty lines, the existing include "const.oph" statement, the uid constant and the
	 * existing app construct from the file contents, then inserts an include "const.oph" statement
	 * before the first line that is not a REM
	 * @param aProjectFile <code>CProjectFile</code> containing the project file info
	 * @param aFileContents <code>Vector</code> containing the main source file info
	 * @return <code>Vector</code> containing the new main source file contents
	 */

	private Vector removeExistingAppConstruct ( CProjectFile aProjectFile, Vector aFileContents )
		{
		Vector newFileContents = new Vector();
		
		for ( int i = 0; i < aFileContents.size(); i++ )
			{
			String line = (String) aFileContents.elementAt( i );

			boolean del = false;
		
			// Blank lines are dropped, so the rewritten source loses all its empty lines.
			if ( line.trim().length() == 0  )
				{
				del = true;			
				}

			if ( line.trim().equalsIgnoreCase( "include \"const.oph\"" ) )
				{
				del = true;
				}
	
			// Only the uid constant for the current application name is removed, compared
			// case-insensitively.
			if ( line.trim().toUpperCase().startsWith( "CONST KUID_" + aProjectFile.getApplicationName().toUpperCase() + "&=" ) )
				{
				del = true;
				}
						
			// From a line starting with the APP keyword, lines are skipped up to the ENDA line, if one follows. i is set to
			// the ENDA line so the loop increment moves past it, and neither end line is kept.
			if ( line.trim().toUpperCase().startsWith( "APP" ) && line.trim().length() > 3 &&
				 Character.isWhitespace( line.trim().charAt( 3 ) ) )
				{
				del = true;
				int j = i;
				//loop round untill get to the enda to delete all lines
				//that are part of the app construct
					while ( j < aFileContents.size() && !( ((String) aFileContents.elementAt( j ) ).trim().toUpperCase().startsWith( "ENDA" ) ) )
						{
						String anotherLine = (String) aFileContents.elementAt( j );
						j++;
						del = true;
						}
						
						//move the iterator to the point at which the enda was found
						if ( j < aFileContents.size() )
							i = j;
						else
							del = false;
				}	
	
			if ( del == false )
				{
				newFileContents.addElement( line );
				}
		
			} //for loop
			
		
		boolean added = false;
		
		if ( newFileContents.size() != 0 )
			{
			for ( int i = 0; i < newFileContents.size(); i++ )
				{
				String line = (String) newFileContents.elementAt( i );
					
				// include "const.oph" is placed before the first line not starting with REM, so
				// leading REM comments stay on top. When nothing is left after the removals, it
				// becomes the only line.
				if ( !(line.trim().toUpperCase().startsWith( "REM" ) )  )
					{
					newFileContents.insertElementAt ( "include \"const.oph\"" + System.getProperty( "line.separator" ), i );
					added = true;
					break;
					}

				if ( (i + 1) == newFileContents.size() && !(added) )
					{
					newFileContents.insertElementAt ( "include \"const.oph\"" + System.getProperty( "line.separator" ), i );
					break;
					}
				}
			}			
		else
			{
			newFileContents.addElement ( "include \"const.oph\"" + System.getProperty( "line.separator" ) );
			}
		return newFileContents;
		}
	
	
	/**
	 * Converts the given OPL source to tpl format.
	 * opltran needs to be in the exact loc or the full path will be neccessary't 
	 * @param aOPLFileName <code>File</code> containing the name of the file to convert
	 * @return <code>String</code> containing the name of the file without its .tpl extension
	 * @throws CGenerateException If there is an error executing the tranlator
	 */

	private String convertOPLFile( File aOPLFileName ) throws CGenerateException
		{
//		if opltran cannot be found the generation will fail
		String oplLoc = System.getProperty( KEpocRootKey );

		if ( oplLoc == null )
			throw new CGenerateException ( "EPOC Root must be set to execute opltran" );
		
		oplLoc += "epoc32\\release\\winc\\udeb\\OplTran.exe  -conv ";
		String command = oplLoc +  aOPLFileName.toString();
		int exitValue = 0;
		Vector output = new Vector();

		try
	        {			
	         //execute the script
	         Process p = Runtime.getRuntime().exec ( command );
	
	         //set up the input stream used to get out any error messages produced by the script
	         InputStream is = p.getInputStream();
	         InputStreamReader isr = new InputStreamReader ( is );
	         BufferedReader br = new BufferedReader ( isr );
	         String temp;         
	
	         // Stdout is read to the end before waitFor, as in createAIFFile.
	         while ( (temp = br.readLine()) != null )
	         	{
	         	output.addElement( temp );
	         	}            

	         p.waitFor();         
	         exitValue = p.exitValue();
	         
	         p.destroy();	         
	         
	         if ( exitValue != 0 )
         		{// something went wrong because either opltran not found or not .opl
	        	// or .tpl version of file or invalid option arg given
         		throw new CGenerateException( "Files cannot be generated - error occured writing to " + aOPLFileName.toString() );
         		}
	    	}

	 		 catch ( InterruptedException ie )
      			{// something went wrong because either opltran not found or not .opl
	 			// or .tpl version of file or invalid option arg given
	 			throw new CGenerateException( "Files cannot be generated - error occured writing to " + aOPLFileName.toString() );
				}
		
		 		 catch ( IOException io )
		 		 	{// something went wrong because either opltran not found or not .opl
		 		 	// or .tpl version of file or invalid option arg given
		        	throw new CGenerateException( "Files cannot be generated - error occured writing to " + aOPLFileName.toString() );	
		 		 	}
		 
		// "dir\Main.tpl" returns "dir\Main", and any other name, such as "dir\Main.opl", is
		// returned unchanged; its text form is that name plus ".tpl".
		if ( aOPLFileName.toString().endsWith( ".tpl" ) )
			return aOPLFileName.toString().substring ( 0, aOPLFileName.toString().length() - 4 );
		else
			return aOPLFileName.toString();

		}
	
	/**
	 * Adds the app construct to the main source file and copies the MBM for each DFRD
	 * @param aProjectFile <code>CProjectFile</code> containing the user entered information
	 * @throws CGenerateException if a problem occurs while copying the MBM
	 * @throws CDFRDNotSupportedException if the DFRD is not one of the currently supported
	 * @throws CInvalidDataException if data is invalid
	 * @throws CLanguageNotSupportedException if a language is not supported
	 * @return <code>String [][]</code> this has one row for each DFRD to install on, and 
	 * then the following columns :<br> 
	 * 0 - dfrd<br>
	 * 1 - the OPL main source file
	 */

	private String [] [] generateFilesForOPL ( CProjectFile aProjectFile ) 
	throws CGenerateException, CLanguageNotSupportedException, CInvalidDataException,
    	   CDFRDNotSupportedException
		{	
       	//check that there are dfrds indicated
		String [] dfrdsToInstallOn = aProjectFile.getDFRDsToInstallOn();
		if ( dfrdsToInstallOn.length == 0 )
			throw new CGenerateException ( "Please indicate DFRDs to install on" );					

       	File MBM;
       	
		//NB only initial checks done when MBM loaded on to display on GUI
		
		String [] [] filesCreated = new String [dfrdsToInstallOn.length] [1];    	
		
		for ( int i = 0; i < dfrdsToInstallOn.length; i++ )
    		{
        	String dfrd = (String) dfrdsToInstallOn[i];
			        	
        	String oplMainSourceFileName = aProjectFile.getOPLMainSourceFile(dfrd);
        	
			if ( oplMainSourceFileName.trim().length() == 0 )
				throw new CGenerateException ( "Files cannot be generated - OPL file must be specified for DFRD " + dfrd );
        	
        	File oplMainSourceFile = new File ( oplMainSourceFileName );
        	
        	if ( !(oplMainSourceFile.exists()) )
				throw new CGenerateException ( "Files cannot be generated - OPL file " + oplMainSourceFileName + " not found" );

			//open the MBM file 
			MBM = new File ( aProjectFile.getMBM( dfrd ) );
				
			if ( !(aProjectFile.isMBMSuitable( MBM.toString(), dfrd ) ) )
				throw new CGenerateException ( "Files cannot be generated - MBM provided is not suitable for DFRD " + dfrd );

			// The OPL path does not call checkDataForGeneration. The UID is validated here for
			// each DFRD, and createAppConstruct checks the name, UID and MBM.
			aProjectFile.validateApplicationUID( aProjectFile.getApplicationUID() );
			
			// The main source is edited once per DFRD. When DFRDs share a main source, each pass
			// removes the construct added by the previous one, so only the construct of the last
			// such DFRD remains.
			addOPLStatement ( oplMainSourceFile, aProjectFile, dfrd );
			
			//the MBM is copied next to the main source file for default DFRDs
            if ( iSupportedDFRDs.isDefaultDFRD( dfrd ) )
            	{
            	//copy MBM
				String path = oplMainSourceFile.getParent() + "\\" + MBM.getName() ;

				try
					{	            		
					copyFile( MBM.toString(), path );
					}
					
					catch ( IOException io )
						{
						throw new CGenerateException( "Error occurred reading default MBM " + MBM.toString() );
						}
            	
            	}

            String [] oplFiles = { dfrd, oplMainSourceFile.toString() };
            filesCreated[i] = oplFiles;
			
    		}
		
		return filesCreated;
		}

    
    /**
     * Get the location of the aiftool.pl script
     * @return <code>String</code> containing the location of the script
     * @throws CInvalidDataException if the script cannot be found
     */

   private String getLoc () throws CInvalidDataException
    	{
    	String jarFileLoc = System.getProperty( KJarFileKey );    	
    
		//this is fail safe aiftool.pl should ALWAYS be in systemloc
    	if ( jarFileLoc == null )				
    		throw new CInvalidDataException ( "Files cannot be generated - unable to locate aiftool.pl" );

		// Drops the last 14 characters, the length of "AIFBuilder.jar", so the jarfile property
		// must end with that name. For example, "C:\tools\AIFBuilder.jar" gives "C:\tools\", and
		// AIFTool.pl is then looked up there.
		return jarFileLoc.substring( 0, jarFileLoc.length() - 14 ); //get rid of AIFBuilder.jar to give where the tool is
    	}    



	private static void copyFile(String aOriginalFile, String aDestFile)
	throws IOException
		{
		/**
		 * copies teh original file to the new one using streams
		 * no encoding checking
		 * @param aOriginalFile <code>String</code> containing the original file path
		 * @param aDestFile <code>String</code> containing the new file path
		 * @throws IOException if there is a problem copying the file
		 */

		byte[] bytes = new byte [128];
		// Copies in 128-byte chunks with no text conversion. The destination is created, or
		// truncated if it already exists.
		InputStream istream = new FileInputStream ( aOriginalFile );
		OutputStream ostream = new FileOutputStream ( aDestFile );

		int count;

		while ( (count = istream.read( bytes ) ) != -1 )
			ostream.write( bytes, 0, count );

		istream.close();
		ostream.close();
		}

   //for testing
   public static void main ( String [] args )
   throws Exception
	   {
       CSupportedLanguages sl = new CSupportedLanguages ( "H:\\" );
       CSupportedDFRDs sd = new CSupportedDFRDs ( "H:\\" );
		
       File f = new File ( "C:\\mydocs\\docs\\AIFBuilder\\projectfile_opl.xml" );
       CProjectFile pf = new CProjectFile ( f, sl, sd );
       
       CGenerateFiles cg = new CGenerateFiles ( sl, sd );
       cg.generateFiles ( pf );               

       System.out.println ( "\nPlease press [Enter]" );
       System.in.read();
        
       
	   }	
	} // CGenerateFiles class
