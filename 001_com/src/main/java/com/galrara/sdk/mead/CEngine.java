package com.galrara.sdk.mead;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;

/** The application's engine class.
It allows bussiness logic to be separated from the presentation layer. 
(Model/view design pattern).
*/
public class CEngine
{
	// Execution status constants.
	private static final int KSUCCESS = 0;
	/**
	 * These codes are written into the generated perl script as exit values and matched again in
	 * executeTools, so each must stay unique. KSUCCESS must stay 0, because that is what perl
	 * returns when the script runs to its end.
	 */
	private static final int KSYMBIAN_TOOL_ERROR = 1;
	private static final int KVC6_TOOL_ERROR = 2;

	// Error messages.
	private static final String KGenericErrorHeader = "Error executing bldmake and/or abld tools.\n";
	private static final String KSymbianToolError = "Error executing bldmake and/or abld tools.\nCheck that the following are true :\n - EPOCROOT points to a valid Symbian emulator\n   installation.\n - The Symbian SDK shared tools directory is in\n   your PATH.\nRestart MEAD after any changes made.";
	private static final String KVC6ToolError = "Error executing bldmake and/or abld tools.\nMEAD requires the VC6 tools to be set-up to run from\nthe command line.\nExecute the 'vcvars32.bat' file in the 'bin' directory of\nyour VC6 installation to achieve this.";
	private static final String KUnknownError = "Error executing bldmake and/or abld tools.\n";

	// Directory and file locations.
	private static final String KTemplateSourceLocation = "templates/";
	private static final String KJarFileName = "mead.jar";
	private static final String KEpocRootKey = "epocroot";

	// Project structure constants.
	private static final String KEngineSubDir = new StringBuffer("engine").append ( File.separator ) .toString();
	private static final String KGroupSubDir = new StringBuffer("group").append ( File.separator ) .toString();
	private static final String KGUISubDir = new StringBuffer("gui").append ( File.separator ) .toString();
	private static final String KIncSubDir = new StringBuffer("inc").append ( File.separator ) .toString();
	private static final String KAifSubDir = new StringBuffer("aif").append ( File.separator ) .toString();
	private static final String KUIDEFSubDir = new StringBuffer("uidef").append ( File.separator ) .toString();
	private static final String [] KStandardProjectDirs = { KEngineSubDir, KGroupSubDir, KGUISubDir, KIncSubDir, KAifSubDir };
	/**
	 * Only the Menu Builder layout includes uidef, which is where createSource writes
	 * menubuilder.mbld.
	 */
	private static final String [] KMenuBuilderProjectDirs = { KEngineSubDir, KGroupSubDir, KGUISubDir, KIncSubDir, KAifSubDir, KUIDEFSubDir }; 

	// 'Replaceable labels' in various template files.
	private static final String KApplicationNameLabel = "<mead:applicationname/>";
	private static final String KClassNameLabel = "<mead:classname/>";
	private static final String KVariableNameLabel = "<mead:variablename/>";
	private static final String KConstantNameLabel = "<mead:constantname/>";
	private static final String KResourceNameLabel = "<mead:resourcename/>";
	private static final String KGUIUIDLabel = "<mead:guiuid/>";
	private static final String KEngineUIDLabel = "<mead:engineuid/>";
	private static final String KSourceAndResourceFilesPathLabel = "<mead:sourceandresourcefilespath/>";
	private static final String KHeaderFilePathLabel = "<mead:headerfilepath/>";
	private static final String KPrjPlatformsLabel = "<mead:prjplatforms/>";

	// Template file locations.
	private static final String KBldInfTemplate = "templates/bld.inf";
	private static final String KEngineMmpTemplate = "templates/engine.mmp";
	private static final String KEngineHTemplate = "templates/engine.h";
	private static final String KEngineCppTemplate = "templates/engine.cpp";
	private static final String KGuiMmpTemplate = "templates/gui.mmp";
	private static final String KGuiHTemplate = "templates/gui.h";
	private static final String KGuiCppTemplate = "templates/gui.cpp";
	private static final String KGuiMenuBuilderCppTemplate = "templates/guimenubuilder.cpp";
	private static final String KGuiHrhTemplate = "templates/gui.hrh";
	private static final String KGuiMenuBuilderHrhTemplate = "templates/guimenubuilder.hrh";
	private static final String KGuiRssTemplate = "templates/gui.rss";
	private static final String KGuiMenuBuilderRssTemplate = "templates/guimenubuilder.rss";
	private static final String KMenuBuilderCppTemplate = "templates/menubuilder.h";
	private static final String KMenuBuilderHrhTemplate = "templates/menubuilder.hrh";
	private static final String KMenuBuilderMbldTemplate = "templates/menubuilder.mbld";
	private static final String KMenuBuilderMenuRaTemplate = "templates/menubuildermenu.ra";
	private static final String KMenuBuilderHKPlainRaTemplate = "templates/menubuilderhkplain.ra";
	private static final String KMenuBuilderHKCtrlRaTemplate = "templates/menubuilderhkctrl.ra";
	private static final String KMenuBuilderHKShftCtrlRaTemplate = "templates/menubuilderhkshftctrl.ra";

	// Used during validation of UID field.
	private static final String KHexPrefix = "0x";

	// Min. decimal value of a UID field.
	private static final Long KMinDecimalUIDValue = new Long ( "1" );

	// Max. decimal value of a UID field.
	private static final Long KMaxDecimalUIDValue = new Long ( "4294967295" );

	// Project name max. length.
	private static final int KMaxProjectNameLength = 32;

	// One-time perl script.
	private static final String KTempPerlScript = "mead.pl";

	// Data fields...
	private String iProjectName = null;	
	private String iProjectPath = null;
	private String iGUIUID = null;
	private String iEngineUID = null;
	private boolean iVisualCPlatform = false;
	private boolean iCommandLinePlatform = false;
	private boolean iHostEPOCDevicePlatform	= false;
	private boolean iMenuBuilderProject = false;
	private String iClassName = null;
	private String iVariableName = null;
	private String iConstantName = null;
	private String iResourceName = null;

	private String iTemplateSourceLocation;

	// Engine constructor. The parameter identifies the path to the jar file.
	public CEngine ( String aPath )
	{
		// The template location is everything before the jar name, including the trailing
		// separator. For example, C:\tools\mead.jar gives C:\tools\, and templates/bld.inf is
		// appended to that. If aPath does not contain mead.jar, indexOf returns -1 and substring
		// throws.
		iTemplateSourceLocation = aPath.substring ( 0, aPath.indexOf ( KJarFileName ) );
	}
	
	
	/** Method that replaces template parameters with appropriate values, then executes Symbian
	tools to create the project. This method should only ever be called after validateX() 
	methods have been called on the engine object.
	@throws CSourceCreateException Indicates an error occured during the creation of the 
	project source. 
	@throws CToolExecutionException Indicates an error occured during the execution of the 
	Symbian tools.
	@see com.galrara.sdk.mead.CEngine#createSource
	@see com.galrara.sdk.mead.CEngine#executeTools
	@see com.galrara.sdk.mead.CSourceCreateException
	@see com.galrara.sdk.mead.CToolExecutionException
	*/	
	public void build() throws CSourceCreateException, CToolExecutionException
	{
		// iProjectPath must end with a separator, because the name is appended directly. For
		// example, C:\work\ and Hello give C:\work\Hello\. An unset path becomes the text "null"
		// through String.valueOf.
		String projectDir = new StringBuffer ( String.valueOf ( iProjectPath ) ) .append ( iProjectName ) .append ( File.separator ).toString();
		// Sources are written before the tools run, because bldmake reads bld.inf from the group
		// directory.
		createSource ( projectDir );
		// The group directory is where the temporary script is written and where the tools run.
		executeTools ( new StringBuffer ( projectDir ) .append ( KGroupSubDir ) .toString() );
	}
	
	
	/** Method that creates the various project subdirectories.
	This method should only ever be called after validateX() methods have been called on the 
	engine object.
	@throws CProjectCreateException Indicates an error occured during the creation of the project 
	structure.
	@see com.galrara.sdk.mead.CEngine#validateProjectPath
	@see com.galrara.sdk.mead.CEngine#validateProjectName
	@see com.galrara.sdk.mead.CProjectStructure
	@see com.galrara.sdk.mead.CProjectCreateException
	*/
	public void createProjectStructure() throws CProjectCreateException
	{
		CProjectStructure projectStructure;
		// The directory set must match the files createSource writes for the same project type.
		if ( iMenuBuilderProject )
		{
			projectStructure = new CProjectStructure ( iProjectPath, iProjectName, KMenuBuilderProjectDirs );
		}
		else
		{
			projectStructure = new CProjectStructure ( iProjectPath, iProjectName, KStandardProjectDirs );
		}
		projectStructure.createStructure();
	}	


	/** Method that creates project source by replacing template parameters with appropriate 
	values. Each template file is copied in turn to its normal subdirectory under the project 
	directory.
	@param aProjectDir The directory under which the project's source files should be written.
	@throws CSourceCreateException Indicates an error occured during the creation of source files.
	@see com.galrara.sdk.mead.CEngine#build
	@see com.galrara.sdk.mead.CSourceCreateException
	*/	 
	private void createSource ( String aProjectDir ) throws CSourceCreateException
	{
		// Construct the name of each file in the project directory.
		String bldFileName		= new StringBuffer ( aProjectDir ) .append ( KGroupSubDir 	) .append( "bld.inf" ) .toString();
		String engineMMPFileName= new StringBuffer ( aProjectDir ) .append ( KEngineSubDir 	) .append ( iProjectName ) .append ( "eng.mmp"	) .toString();
		String engineHFileName	= new StringBuffer ( aProjectDir ) .append ( KIncSubDir	) .append ( iProjectName ) .append ( "eng.h"	) .toString();
		String engineCppFileName= new StringBuffer ( aProjectDir ) .append ( KEngineSubDir	) .append ( iProjectName ) .append ( "eng.cpp"	) .toString();
		String guiMMPFileName	= new StringBuffer ( aProjectDir ) .append ( KGUISubDir 	) .append ( iProjectName ) .append ( ".mmp" 	) .toString();
		String guiHFileName		= new StringBuffer ( aProjectDir ) .append ( KIncSubDir		) .append ( iProjectName ) .append ( ".h"		) .toString();
		String guiCppFileName	= new StringBuffer ( aProjectDir ) .append ( KGUISubDir 	) .append ( iProjectName ) .append ( ".cpp"	) .toString();
		String guiHrhFileName	= new StringBuffer ( aProjectDir ) .append ( KIncSubDir 	) .append ( iProjectName ) .append ( ".hrh"	) .toString();
		String guiRssFileName	= new StringBuffer ( aProjectDir ) .append ( KGUISubDir 	) .append ( iProjectName ) .append ( ".rss"	) .toString();

		// Copy contents of standard template files to the project directory.
		CSourceFile bld = new CSourceFile ( new StringBuffer ( iTemplateSourceLocation ) .append ( KBldInfTemplate ) .toString(), bldFileName );
		CSourceFile engineMMP = new CSourceFile ( new StringBuffer ( iTemplateSourceLocation ) .append ( KEngineMmpTemplate ) .toString(), engineMMPFileName );
		CSourceFile engineH = new CSourceFile ( new StringBuffer ( iTemplateSourceLocation ) .append ( KEngineHTemplate ) .toString(), engineHFileName );
		CSourceFile engineCpp = new CSourceFile ( new StringBuffer ( iTemplateSourceLocation ) .append ( KEngineCppTemplate ) .toString(), engineCppFileName );
		CSourceFile guiMMP = new CSourceFile ( new StringBuffer ( iTemplateSourceLocation ) .append ( KGuiMmpTemplate ) .toString(), guiMMPFileName );
		CSourceFile guiH = new CSourceFile ( new StringBuffer ( iTemplateSourceLocation ) .append ( KGuiHTemplate ) .toString(), guiHFileName );

		// These may be replaced by MenuBuilder templates.
		CSourceFile guiCpp = null;
		CSourceFile guiHrh = null;
		CSourceFile guiRss = null;

		// Menu Builder projects swap in their own gui.cpp, gui.hrh and gui.rss templates, but keep
		// the same output file names.
		if ( iMenuBuilderProject )
		{
			guiCpp = new CSourceFile ( new StringBuffer ( iTemplateSourceLocation ) .append ( KGuiMenuBuilderCppTemplate ) .toString(), guiCppFileName );
			guiHrh = new CSourceFile ( new StringBuffer ( iTemplateSourceLocation ) .append ( KGuiMenuBuilderHrhTemplate ) .toString(), guiHrhFileName );
			guiRss = new CSourceFile ( new StringBuffer ( iTemplateSourceLocation ) .append ( KGuiMenuBuilderRssTemplate ) .toString(), guiRssFileName );
		}
		else
		{
			guiCpp = new CSourceFile ( new StringBuffer ( iTemplateSourceLocation ) .append ( KGuiCppTemplate ) .toString(), guiCppFileName );
			guiHrh = new CSourceFile ( new StringBuffer ( iTemplateSourceLocation ) .append ( KGuiHrhTemplate ) .toString(), guiHrhFileName );
			guiRss = new CSourceFile ( new StringBuffer ( iTemplateSourceLocation ) .append ( KGuiRssTemplate ) .toString(), guiRssFileName );
		}

		StringBuffer prjPlatforms = new StringBuffer();

		// Build the list of makefile platforms for the bld.inf file.
		if ( iVisualCPlatform || iCommandLinePlatform )
		{
			prjPlatforms.append ( "WINS " );
		}
		if ( iHostEPOCDevicePlatform )
		{
			prjPlatforms.append ( "ARMI" );
		}

		// Search and replace appropriate text in standard source files...
		// bld.inf
		bld.searchAndReplace( KApplicationNameLabel, iProjectName );
		// Both VC6 and command-line builds map to WINS, and a device build adds ARMI. For example,
		// all three selected give "WINS ARMI", and VC6 alone gives "WINS " with a trailing space.
		// validateMakefilePlatforms ensures the list is never empty.
		bld.searchAndReplace( KPrjPlatformsLabel, prjPlatforms.toString() );

		// eng.mmp
		engineMMP.searchAndReplace( KApplicationNameLabel, iProjectName );
		engineMMP.searchAndReplace( KEngineUIDLabel, iEngineUID );

		// eng.h
		engineH.searchAndReplace( KApplicationNameLabel, iProjectName );
		engineH.searchAndReplace( KConstantNameLabel, iConstantName );
		engineH.searchAndReplace( KClassNameLabel, iClassName );

		// eng.cpp
		engineCpp.searchAndReplace( KApplicationNameLabel, iProjectName );
		engineCpp.searchAndReplace( KClassNameLabel, iClassName );

		// gui.mmp
		guiMMP.searchAndReplace( KApplicationNameLabel, iProjectName );
		guiMMP.searchAndReplace( KGUIUIDLabel, iGUIUID );

		// gui.h
		guiH.searchAndReplace( KApplicationNameLabel, iProjectName );
		guiH.searchAndReplace( KConstantNameLabel, iConstantName );
		guiH.searchAndReplace( KGUIUIDLabel, iGUIUID );
		guiH.searchAndReplace( KClassNameLabel, iClassName );
		guiH.searchAndReplace( KVariableNameLabel, iVariableName );

		// gui.cpp
		guiCpp.searchAndReplace( KApplicationNameLabel, iProjectName );
		guiCpp.searchAndReplace( KClassNameLabel, iClassName );
		guiCpp.searchAndReplace( KConstantNameLabel, iConstantName );
		guiCpp.searchAndReplace( KVariableNameLabel, iVariableName );

		// gui.hrh
		guiHrh.searchAndReplace( KApplicationNameLabel, iProjectName );
		guiHrh.searchAndReplace( KVariableNameLabel, iVariableName );

		// gui.rss
		guiRss.searchAndReplace( KApplicationNameLabel, iProjectName );
		guiRss.searchAndReplace( KResourceNameLabel, iResourceName );				
		guiRss.searchAndReplace( KVariableNameLabel, iVariableName );

		// All replacements are done before any file is written. If a write fails, the files
		// already written stay on disk.
		bld.writeFile();
		engineMMP.writeFile();
		engineH.writeFile();
		engineCpp.writeFile();
		guiMMP.writeFile();
		guiH.writeFile();
		guiCpp.writeFile();
		guiHrh.writeFile();
		guiRss.writeFile();

		// Create and write menubuilder files...
		if ( iMenuBuilderProject )
		{
			String menuBuilderHFileName				= new StringBuffer ( aProjectDir ) .append ( KGUISubDir ) .append ( "menubuilder.h" ) .toString();
			String menuBuilderHrhFileName			= new StringBuffer ( aProjectDir ) .append ( KIncSubDir ) .append ( "menubuilder.hrh" ) .toString();
			String menuBuilderMbldFileName			= new StringBuffer ( aProjectDir ) .append ( KUIDEFSubDir ) .append ( "menubuilder.mbld" ) .toString();
			String menuBuilderMenuRaFileName		= new StringBuffer ( aProjectDir ) .append ( KGUISubDir ) .append ( "menubuildermenu.ra" ) .toString();
			String menuBuilderHKPlainRaFileName		= new StringBuffer ( aProjectDir ) .append ( KGUISubDir ) .append ( "menubuilderhkplain.ra" ) .toString(); 
			String menuBuilderHKCtrlRaFileName		= new StringBuffer ( aProjectDir ) .append ( KGUISubDir ) .append ( "menubuilderhkctrl.ra" ) .toString();
			String menuBuilderHKShftCtrlRaFileName	= new StringBuffer ( aProjectDir ) .append ( KGUISubDir ) .append ( "menubuilderhkshftctrl.ra" ) .toString();

			CSourceFile menuBuilderH 				= new CSourceFile ( new StringBuffer ( iTemplateSourceLocation )  .append ( KMenuBuilderCppTemplate ) .toString(), menuBuilderHFileName );
			CSourceFile menuBuilderMenuRa			= new CSourceFile ( new StringBuffer ( iTemplateSourceLocation )  .append ( KMenuBuilderMenuRaTemplate ) .toString(), menuBuilderMenuRaFileName );
			CSourceFile menuBuilderHrh 				= new CSourceFile ( new StringBuffer ( iTemplateSourceLocation )  .append ( KMenuBuilderHrhTemplate ) .toString(), menuBuilderHrhFileName );
			CSourceFile menuBuilderMbld				= new CSourceFile ( new StringBuffer ( iTemplateSourceLocation )  .append ( KMenuBuilderMbldTemplate ) .toString(), menuBuilderMbldFileName );
			CSourceFile menuBuilderHKPlainRa		= new CSourceFile ( new StringBuffer ( iTemplateSourceLocation )  .append ( KMenuBuilderHKPlainRaTemplate ) .toString(), menuBuilderHKPlainRaFileName );
			CSourceFile menuBuilderHKCtrlRa 		= new CSourceFile ( new StringBuffer ( iTemplateSourceLocation )  .append ( KMenuBuilderHKCtrlRaTemplate ) .toString(), menuBuilderHKCtrlRaFileName );
			CSourceFile menuBuilderHKShftCtrlRa 	= new CSourceFile ( new StringBuffer ( iTemplateSourceLocation )  .append ( KMenuBuilderHKShftCtrlRaTemplate ) .toString(), menuBuilderHKShftCtrlRaFileName );

			// Source/resource path and header path written into the mbld file.
			String menuBuilderMbldGuiDir = new StringBuffer( aProjectDir ) .append ( KGUISubDir ).toString();	
			String menuBuilderMbldIncDir = new StringBuffer( aProjectDir ) .append ( KIncSubDir ).toString();

			menuBuilderH.searchAndReplace( KVariableNameLabel, iVariableName );
			menuBuilderH.searchAndReplace( KConstantNameLabel, iConstantName );
			menuBuilderMenuRa.searchAndReplace( KVariableNameLabel, iVariableName );
			menuBuilderHrh.searchAndReplace( KVariableNameLabel, iVariableName );
			menuBuilderMbld.searchAndReplace( KVariableNameLabel, iVariableName);
			menuBuilderMbld.searchAndReplace( KSourceAndResourceFilesPathLabel, menuBuilderMbldGuiDir );
			menuBuilderMbld.searchAndReplace( KHeaderFilePathLabel, menuBuilderMbldIncDir );

			menuBuilderH. writeFile();
			menuBuilderMenuRa.writeFile();
			menuBuilderHrh.writeFile();
			menuBuilderMbld.writeFile();
			// The three hotkey resource files are copied without any label replacement.
			menuBuilderHKPlainRa.writeFile();
			menuBuilderHKCtrlRa.writeFile();
			menuBuilderHKShftCtrlRa.writeFile();
		}

	}
	
	
	/** Method that executes the applicable Symbian tools. A temporary perl script is written 
	to the project directory, then executed in order to run these tools and capture their exit 
	status. This script is then deleted.
	@param aProjectDir The project's group directory, in which the tools are run.
	@throws CToolExecutionException Indicates an error occured during the execution of the 
	Symbian tools.
	@see com.galrara.sdk.mead.CEngine#build
	@see com.galrara.sdk.mead.CSourceCreateException
	*/	
	private void executeTools ( String aProjectDir ) throws CToolExecutionException
	{
		// Directory used by the perl script, with forward slashes instead of backslashes.
		String platformFormattedDir = aProjectDir.replace ( '\\', '/' );
		
		// Strip the drive letter and colon, if any, keeping the subsequent directories.
		String moduleDir = platformFormattedDir.substring (	platformFormattedDir.indexOf ( '/' ), platformFormattedDir.length() );
		
		// The module directory is passed to abld, so on Windows replace each forward slash
		// with an escaped backslash...
		while ( File.separatorChar == '\\' && moduleDir.indexOf ( "/" ) != -1 )
			moduleDir = new StringBuffer ( moduleDir.substring ( 0,  moduleDir.indexOf ( "/" ) ) ) .append ( "\\\\" ) .append ( moduleDir.substring ( moduleDir.indexOf ( "/" ) + 1, moduleDir.length() ) ) .toString();

		// The script changes into the group directory and stops at the first failing step,
		// returning a code that the switch below decodes. nmake is probed first so that missing
		// VC6 command-line tools are reported as a VC6 error rather than as a bldmake failure. The
		// script never calls exit on success, so a full run ends with 0.
		StringBuffer buf = new StringBuffer();

		buf.append ( 
			new StringBuffer ( "use Cwd;\nchdir (\"" ) 	.append ( platformFormattedDir ) .append ( "\");\n" )
													.append ( "$exitValue = system (\"nmake -help\");\n" )
													.append ( "wait();\n" )
													.append ( "if ($exitValue) {exit (" ) 	.append ( KVC6_TOOL_ERROR ) .append ( ")};\n" )
													.append ( "$exitValue = system (\"perl -S bldmake.pl clean\");\n" )
													.append ( "wait();\n" )
													.append ( "if ($exitValue) {exit (" ) 	.append ( KSYMBIAN_TOOL_ERROR ) .append ( ")};\n" )
													.append ( "$exitValue = system (\"perl -S bldmake.pl bldfiles\");\n" )
													.append ( "wait();\n" )
													.append ( "if ($exitValue) {exit (" ) 	.append ( KSYMBIAN_TOOL_ERROR ) .append ( ")};\n" )
			.toString() );
					
		if ( iVisualCPlatform )
		{
			// moduleDir has the drive letter and colon removed, and each slash replaced by two
			// backslashes. Perl's double-quoted string turns them back into single ones. For
			// example, the group directory C:\work\Hello\group\ appears in the script as
			// \\work\\Hello\\group\\ and reaches abld as \work\Hello\group\.
			buf.append ( new StringBuffer ( "$exitValue = system (\"perl -S abld.pl " ) .append ( moduleDir ) .append ( " makefile VC6\");\n" )
				 									.append ( "wait();\n" )
				 									.append ( "if ($exitValue) {exit (" ) .append ( KSYMBIAN_TOOL_ERROR ) .append ( ")};\n" )
				.toString() );
		}

		if ( iCommandLinePlatform )
		{
			buf.append ( new StringBuffer ( "$exitValue = system (\"perl -S abld.pl " ) .append ( moduleDir ) .append ( " makefile WINS\");\n" )
				 									.append ( "wait();\n" )
				 									.append ( "if ($exitValue) {exit (" ) .append ( KSYMBIAN_TOOL_ERROR ) .append ( ")};\n" )
				.toString() );
		}
		
		if ( iHostEPOCDevicePlatform )
		{		
			buf.append ( new StringBuffer ( "$exitValue = system (\"perl -S abld.pl " ) .append ( moduleDir ) .append ( " makefile ARMI\");\n" )
				 									.append ( "wait();\n" )
				 									.append ( "if ($exitValue) {exit (" ) .append ( KSYMBIAN_TOOL_ERROR ) .append ( ")}\n" )
				.toString() );	
		}

		try
		{	
			// Create a temporary perl script in the project directory...
			BufferedWriter out = new BufferedWriter ( new FileWriter ( new StringBuffer ( aProjectDir ) .append ( KTempPerlScript ) .toString() ) );
			try
			{
				out.write ( buf.toString() );
			}
			finally
			{
				out.close();
			}
		}	
		catch ( IOException e )
		{
			throw new CToolExecutionException ( new StringBuffer ( "Cannot create " ) .append ( KTempPerlScript ) .append ( "script in " ) .append ( aProjectDir ) .append ( "." ) .toString() );
		}
				
		// Runtime.exec splits this string on whitespace. The project directory must therefore
		// contain no spaces for the script path to reach perl as a single argument.
		String cmdStr = new StringBuffer ( "perl " ) .append ( aProjectDir ) .append ( KTempPerlScript ).toString();
		
		final int retVal;
		try
		{	
			final Process p = Runtime.getRuntime().exec( cmdStr );
			// Read the output and error streams of the process on separate threads.
			readStreams ( p );
			p.waitFor();
			retVal = p.exitValue();
		}
		catch ( Exception e )
		{
			throw new CToolExecutionException ( "Error executing temporary perl script." );
		}
		
		System.out.println ( new StringBuffer ( "Exit value of " ) .append ( KTempPerlScript ) .append ( " : " ) .append ( retVal ).toString() );
		
		// Delete the mead.pl script.
		File perlScript = new File ( new StringBuffer ( aProjectDir ) .append ( KTempPerlScript ) .toString() );
		// The script is deleted before the exit code is examined, so it is removed after both
		// success and tool failure. If exec or waitFor throws, the exception at 401 is raised
		// first and the script stays in the group directory.
		perlScript.delete();

		switch ( retVal )
		{
			// The exit value of the script selects the message; any code the script does not emit
			// falls to the default case.
			case KSUCCESS:
				return;
			case KSYMBIAN_TOOL_ERROR:
				throw new CToolExecutionException ( KSymbianToolError );
			case KVC6_TOOL_ERROR:
				throw new CToolExecutionException ( KVC6ToolError );
			default:	// Should never get here...
				throw new CToolExecutionException ( KUnknownError );
		}
	}
	
	
	/** Method that spawns two threads which read the input and error streams of the 
	given process. The contents of these streams are redirected to the standard 
	output.
	@param aProcess The process whose streams are read.
	@see com.galrara.sdk.mead.CEngine#executeTools
	*/		
	private void readStreams ( final Process aProcess )
	{
		final Process p = aProcess;

		Thread inputStream = new Thread()
		{
			public void run()
			{
				try
				{
					 // Read failures are swallowed, and the loop ends when the process closes its
					 // output.
					 BufferedReader stdIn = new BufferedReader ( new InputStreamReader ( p.getInputStream() ) );
				 	 String theLine = null;
				 	 while ( ( theLine = stdIn.readLine() ) != null )
						System.out.println ( theLine );
					stdIn.close();		
				}
				catch ( Exception e) {}
			}
		};
		
		Thread errStream = new Thread()
		{
			public void run()
			{
				try
				{
					 BufferedReader stdErr = new BufferedReader ( new InputStreamReader ( p.getErrorStream() ) );
				 	 String theLine = null;
				 	 while ( ( theLine = stdErr.readLine() ) != null )
						System.out.println ( theLine );
					stdErr.close();		
				}
				catch ( Exception e) {}
			}
		};
		
		inputStream.start();
		errStream.start();
	}
	
	
	/** Sets the visual C platform Boolean value.
	@param aVCPlatform New Boolean value.
	*/		
	public void setVisualCPlatform ( boolean aVCPlatform )
	{
		iVisualCPlatform = aVCPlatform;
	}


	/** Sets the command line platform Boolean value.
	@param aCLPlatform New Boolean value.
	*/		
	public void setCommandLinePlatform ( boolean aCLPlatform )
	{
		iCommandLinePlatform = aCLPlatform;
	}


	/** Sets the host device platform Boolean value.
	@param aHDPlatform New Boolean value.
	*/		
	public void setHostEPOCDevicePlatform ( boolean aHDPlatform )
	{
		iHostEPOCDevicePlatform = aHDPlatform;
	}
	
	
	/** Sets the Menu Builder-specific project Boolean value. If this is set to True,
	then a Menu Builder-style project will be created. The project structure and source
	files created will be different to a standard Dialog app.
	@param aMenuBuilderProject New Boolean value.
	*/		
	public void setMenuBuilderProject ( boolean aMenuBuilderProject )
	{
		iMenuBuilderProject = aMenuBuilderProject;
	}	
	
	
	/** Sets the project/application name. When the project name is set, the 
	class name, variable name, constant name and resource name are generated 
	from that.
	@param aName New project name.
	*/		
	public void setProjectName ( String aName )
	{
		// A null aName throws here. A blank name clears the project name and every derived name,
		// so validateProjectName reports it as missing. A non-blank name is kept untrimmed, so
		// surrounding spaces later fail the character check.
		if ( aName.trim().equals ( "" ) )
		{
			iProjectName = null;
			iClassName = null;
			iVariableName = null;
			iConstantName = null;
			iResourceName = null;
		}
		else
		{
			iProjectName = aName;
			// Make the first letter of the project name upper case, and the rest lower case, 
			// to get the class name.
			iClassName = new StringBuffer ( aName.substring ( 0, 1 ) .toUpperCase() ) .append ( aName.substring ( 1, aName.length() ) .toLowerCase() ) .toString();
			iVariableName = iClassName;
			iConstantName = aName.toUpperCase();
			iResourceName = aName.toLowerCase();
		}	
	}
	
	
	/** Sets the project path.
	@param aPath New project path.
	*/		
	public void setProjectPath ( String aPath )
	{
		// A blank value is stored as null so that validation treats it as unset.
		if ( aPath.trim().equals ( "" ) )
			iProjectPath = null;
		else
			iProjectPath = aPath;
	}
	
	
	/** Sets the Engine UID.
	@param aUID New Engine UID.
	*/		
	public void setEngineUID ( String aUID )
	{
		// A blank value is stored as null, which validateEngineUID reports as missing.
		if ( aUID.trim().equals ( "" ) )
			iEngineUID = null;
		else
			iEngineUID = aUID;
	}
	
	
	/** Sets the GUI UID.
	@param aUID New GUI UID.
	*/		
	public void setGUIUID ( String aUID )
	{
		// A blank value is stored as null, which validateGUIUID reports as missing.
		if ( aUID.trim().equals ( "" ) )
			iGUIUID = null;
		else
			iGUIUID = aUID;
	}
	
	
	/** toString() method to allow for debugging.
	@return A text representation of the engine.
	*/		
	public String toString()
	{
		// Class, variable, constant and resource names are not included.
		String ret  = new StringBuffer ( "\nProject Name              : " ) .append ( iProjectName ) .append ( "\n" )
				 				.append ( "Project Path              : " ) .append ( iProjectPath ) .append ( "\n" )
				 				.append ( "Visual C Platform         : " ) .append ( iVisualCPlatform ) .append ( "\n" )
				 				.append ( "Command Line Platform     : " ) .append ( iCommandLinePlatform ) .append ( "\n" )
				 				.append ( "Host EPOC Device Platform : " ) .append ( iHostEPOCDevicePlatform ) .append ( "\n" )
                                                                .append ( "Engine UID                : " ) .append ( iEngineUID ) .append ( "\n" )
                                                                .append ( "GUI UID                   : " ) .append ( iGUIUID ) .append ( "\n" )
				 				.toString();
		return ret;
	}
	
	
	/** Validates the Engine UID field.
	@throws CDataValidationException If the Engine UID field is invalid.
	@see com.galrara.sdk.mead.CEngine#validateUID
	*/
	public void validateEngineUID() throws CDataValidationException
	{
		if ( iEngineUID == null )
			throw new CDataValidationException ( "You must specify an Engine UID." );
			
		// The null check above must come first, because validateUID dereferences its argument.
		if ( ! validateUID ( iEngineUID ) )
			throw new CDataValidationException ( "Engine UID is invalid or out of range." );
	}	

	
	/** Validates the GUI UID field.
	@throws CDataValidationException If the GUI UID field is invalid.
	@see com.galrara.sdk.mead.CEngine#validateUID
	*/	
	public void validateGUIUID() throws CDataValidationException
	{
		if ( iGUIUID == null )
			throw new CDataValidationException ( "You must specify a GUI UID." );
			
		if ( ! validateUID ( iGUIUID ) )
			throw new CDataValidationException ( "GUI UID is invalid or out of range." );
	}
	
	
	/** Validates the makefile platform selection.
	@throws CDataValidationException If no makefile platform has been selected.
	*/
	public void validateMakefilePlatforms() throws CDataValidationException
	{
		// At least one platform must be chosen, or bld.inf would get an empty platform list and no
		// abld makefile step would run.
		if ( ! ( iVisualCPlatform || iCommandLinePlatform || iHostEPOCDevicePlatform ) )
			throw new CDataValidationException ( "You must specify a Makefile Platform." );
	}


	/** Validates the project name.
	@throws CDataValidationException If the project name is invalid.
	@see com.galrara.sdk.mead.CEngine#KMaxProjectNameLength
	*/
	public void validateProjectName() throws CDataValidationException
	{
		if ( iProjectName == null )
			throw new CDataValidationException ( "You must specify a Project/Application Name." );
			
		// No lower bound is checked here, because setProjectName never stores an empty name.
		if ( iProjectName.length() > KMaxProjectNameLength )
			throw new CDataValidationException ( new StringBuffer ( "Project/Application Name must be between 1 and " ) .append ( KMaxProjectNameLength ) .append ( " characters in length." ) .toString() );
						
		// Valid characters are letters, digits and underscore, nothing else...
		for ( int i = 0; i < iProjectName.length(); i++ )
		{
			char ch = iProjectName.charAt ( i );
			// Character.isLetter and isDigit also accept non-ASCII letters and digits.
			if ( ! ( Character.isDigit ( ch ) || Character.isLetter ( ch ) ) && ( ch != '_' ) )
				throw new CDataValidationException ( "Project/Application Name can only contain letters,\ndigits and underscore '_' characters." );	
		}
	}


	/** Validates the project path.
	@throws CProjectExistsException If the project already has a presence on the local filesystem.
	*/
	public void validateProjectPath() throws CProjectExistsException
	{
		// This builds the same directory that build uses, without the trailing separator, so a
		// path left unset checks a directory literally named "null" plus the project name.
		File projectDir = new File ( new StringBuffer ( String.valueOf ( iProjectPath ) ) .append ( iProjectName ).toString() );
		if ( projectDir.exists() )
		{
			throw new CProjectExistsException ( new StringBuffer ( String.valueOf ( iProjectPath ) ) .append ( iProjectName ) .append ( " already exists." ) .toString() );
		}
	}


	/** Validates a UID field.
	@param aUID The UID field to be validated.
	@return True if the UID is valid, otherwise false.
	*/
	private boolean validateUID ( String aUID )
	{
		Long l;
		// Both "0x" and "0X" select hex. A bare "0x" leaves an empty string, which Long.valueOf
		// rejects, giving false. A sign after the prefix parses, but any negative result fails the
		// range check below.
		if ( aUID.startsWith ( KHexPrefix ) || aUID.startsWith ( KHexPrefix.toUpperCase() ) )
		{
			String substr = aUID.substring ( 2, aUID.length() );
			try
			{
				l = Long.valueOf ( substr, 16 );	// Radix 16. UID is in hex.
			}
			catch ( NumberFormatException e )
			{
				return false;
			}
		}
		else
		{
			try
			{
				l = Long.valueOf ( aUID, 10 );	// Radix 10. UID is in decimal.
			}
			catch ( NumberFormatException e )
			{
				return false;
			}
		}
		
		// If we get to this point, the UID is a valid number, just check it's 
		// not out of range (same limits for decimal and hex representation). 
		if ( ( l.longValue() < KMinDecimalUIDValue.longValue() ) ||
			 ( l.longValue() > KMaxDecimalUIDValue.longValue() ) )
			return false;
			
		return true;		 
	}


	/** Validates that the Engine and GUI UID fields are distinct.
	@throws CDataValidationException If the Engine and GUI UID fields are not distinct.
	*/	
	public void validateUIDsDistinct() throws CDataValidationException
	{
		// No null or NumberFormatException handling is done here. Call this only after
		// validateEngineUID and validateGUIUID have passed. Values are compared numerically, so
		// "0x10" and "16" count as the same UID and are rejected.
		Long engineUID;
		Long guiUID;

		if ( iEngineUID.startsWith ( KHexPrefix ) || iEngineUID.startsWith ( KHexPrefix.toUpperCase() ) )
		{
			engineUID = Long.valueOf ( iEngineUID.substring ( 2, iEngineUID.length() ), 16 );	// Radix 16. UID is in hex.
		}
		else
		{
			engineUID = Long.valueOf ( iEngineUID, 10 );	// Radix 10. UID is in decimal.
		}
		
		if ( iGUIUID.startsWith ( KHexPrefix ) || iGUIUID.startsWith ( KHexPrefix.toUpperCase() ) )
		{
			guiUID = Long.valueOf ( iGUIUID.substring ( 2, iGUIUID.length() ), 16 );	// Radix 16. UID is in hex.
		}
		else
		{
			guiUID = Long.valueOf ( iGUIUID, 10 );	// Radix 10. UID is in decimal.
		}
		
		if ( engineUID.equals ( guiUID ) )
			throw new CDataValidationException ( "Engine and GUI UIDs must be distinct." );
	}
}
