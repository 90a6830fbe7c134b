package com.galrara.sdk.cshlpcmp;

import java.io.IOException;

/*  Class: CWebUtil
 *
 *  This class is a simple interface for opening a file with the
 *  application associated with it, such as a web browser.
 */
public class CWebUtil 
{
	public void fireXML(String aFilename) throws IOException
	{
		// open the file through the shell's file association
		Runtime.getRuntime().exec(new String[] {"perl","-e","system('start',$ARGV[0]);",aFilename});
	}
}
