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
		// open the file with the program the desktop associates with it
		try
		{
			java.awt.Desktop.getDesktop().open(new java.io.File(aFilename));
		}
		catch (UnsupportedOperationException e)
		{
			throw new IOException("No program to open " + aFilename + " (" + e.getMessage() + ")");
		}
	}
}
