package com.galrara.sdk.cshlpcmp;

import java.io.IOException;

public class CWebUtil
{
	/**
	* Opens a local file with its default associated application,
	* using perl to invoke the Windows "start" command
	*/
	public void fireXML(String aFile) throws IOException
	{
		// After "--" perl takes the name as $ARGV[0], never as an option.
		Runtime.getRuntime().exec(new String[] {
			"perl", "-e", "system('start',$ARGV[0]);", "--", aFile });
	}

}
