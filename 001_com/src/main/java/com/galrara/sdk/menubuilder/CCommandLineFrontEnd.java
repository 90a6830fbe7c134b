/*
 * Runs a menu build without the GUI. action checks that a definition file was given, collects
 * standard command names from the SDK's uikon.hrh, and passes both to CXULMenuToEPOCEngine, which
 * builds. The header path joins the drive of the jarfile system property, the epocroot property
 * and epoc32/include/uikon.hrh. Command names are the words beginning with EEikCmd, searched from
 * the EIKCMDS.HRH marker while the scan position is before the EIKCTRLS.HRH marker.
 */
package com.galrara.sdk.menubuilder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Vector;

class CCommandLineFrontEnd
	{
	private static final String KUikonHRHFile = new StringBuffer( "epoc32" ).append( File.separator ).append( "include" ).append( File.separator ).append( "uikon.hrh" ).toString();
	private static final String KEPOCROOT = System.getProperty( "epocroot" );
	private static final String KInstallLocation = System.getProperty( "jarfile" );
	/**
	 * Keeps everything before the first separator, so a jarfile of C:\tools\mb.jar gives C: as the
	 * drive.
	 */
	private static final String KInstallDrive = KInstallLocation.substring( 0, KInstallLocation.indexOf( File.separator ) );
	
	private static final String KUikonHRHCommandSectionBegin = "EIKCMDS.HRH";
	private static final String KUikonHRHCommandSectionEnd = "EIKCTRLS.HRH";
	private static final String KUikonHRHCommandPrefix = "EEikCmd";
	
	private String iMenuDefinitionFile = null;
	String[] iStandardCommands = null;
	private CXULMenuToEPOCEngine iXULMenuToEPOCEngine = null;
	
	public CCommandLineFrontEnd( String aMenuDefinitionFile )
		{
		iMenuDefinitionFile = aMenuDefinitionFile;
		}
	
	public void action()
		{
		if ( iMenuDefinitionFile == null )
			{
			System.out.println( "ERROR: Must specify a menubuilder.mbld to build." );
			System.exit( 0 );
			}	
		else;
		
		System.out.println( "Menu Builder Command Line processing..." );
		
		populateStandardCommandsArray();
		try
			{
			iXULMenuToEPOCEngine = new CXULMenuToEPOCEngine( iMenuDefinitionFile, iStandardCommands );
			iXULMenuToEPOCEngine.build();
			}
		catch ( CMenuSaveException e )
			{
			System.out.println( new StringBuffer( "ERROR: " ).append( e.getMessage() ).toString() );
			}
		
		// The process exits with status 0 whether the build finished or reported a
		// CMenuSaveException.
		System.exit( 0 );
		}
	
	void populateStandardCommandsArray()
		{
		File file = new File( new StringBuffer( String.valueOf( KInstallDrive ) ).append( KEPOCROOT ).append( KUikonHRHFile ).toString() );
		BufferedReader br = null;
		StringBuffer sb = new StringBuffer();
		
		try
			{
			br = new BufferedReader( new FileReader( file ) );
			
			String str;
			while ( ( str = br.readLine() ) != null )
				{
				sb.append( str );
				}
			
			br.close();
			}
		catch ( IOException e )
			{
			System.out.println( new StringBuffer( "WARNING: Could not open '" ).append( file.getAbsolutePath() ).append( "'." ).toString() );
			// Returning here leaves iStandardCommands null, and action still passes that null to
			// the engine.
			return;
			}
		
		String buf = sb.toString();
		int start = buf.indexOf( KUikonHRHCommandSectionBegin );
		int end = buf.indexOf( KUikonHRHCommandSectionEnd );
		Vector tmp = new Vector();
		int foundStart;
		int foundEnd;
		
		// Each pass takes one name, from the prefix up to the next space, and resumes just past
		// that space. If the end marker is missing, end is -1 and no pass runs. If only the begin
		// marker is missing, start is -1 and the search begins at the start of the text.
		while ( start < end )
			{
			foundStart = buf.indexOf( KUikonHRHCommandPrefix, start );
			if ( foundStart == -1 )
				{
				break;
				}
			else;
			foundEnd = buf.indexOf( " ", foundStart );
			// A name that ends the text runs to its end.
			if ( foundEnd == -1 )
				{
				foundEnd = buf.length();
				}
			else;
			tmp.add( buf.substring( foundStart, foundEnd ) );
			start = foundEnd + 1;
			}
		
		iStandardCommands = new String[ tmp.size() ];
		for ( int i = 0; i < tmp.size(); i++ )
			{
			iStandardCommands[ i ] = ( String ) tmp.get( i );
			}
		
		if ( ( iStandardCommands == null ) || ( iStandardCommands.length == 0 ) )
			{
			System.out.println( new StringBuffer( "WARNING: No standard commands found in '" ).append( file.getAbsolutePath() ).append( "'." ).toString() );
			}
		else;
		}
	}
