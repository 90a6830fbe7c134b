package com.galrara.sdk.component.mnemonicfix;

import java.util.Properties;

/**
 * Contains methods to check if the mnemonic fix has to be activated
 */
public class CMnemonicFix
	{
	private CMnemonicFix()
		{
		} // CMnemonicFix


	static public boolean fixRequired()
		{
		Properties props = System.getProperties();
		String version = props.getProperty( "java.version" );
		// An unknown Java version or OS name counts as needing the fix.
		if( version == null )
			{
			// Fix to be on the safe side...
			return true;
			}
		// Only 1.1 and 1.2 runtimes on Windows need the fix. The properties are read again on
		// every call.
		if( version.startsWith( "1.2" ) || version.startsWith( "1.1" ) )
			{
			String osName = props.getProperty( "os.name" );
			if( osName == null )
				{
				// We opt for fixing code
				return true;
				}
			else
				{
				// Windows needs the fix
				if( osName.startsWith( "Windows" ) )
					{
					return true;
					} // if
				} // if
				
			} // if
		return false;
		} // fixRequired
	} // class CMnemonicFix
