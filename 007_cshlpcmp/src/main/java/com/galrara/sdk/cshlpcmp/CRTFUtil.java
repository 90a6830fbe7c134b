package com.galrara.sdk.cshlpcmp;

import java.io.IOException;

/*  Class: CRTFUtil
 *
 *  This class integrates an external word processor into the main
 *	application's GUI. It is used to edit RTF files.
 */
public class CRTFUtil 
{
	private Process iWordProcessor;
	private String iExecutable;
	
	public CRTFUtil(String aExecutable)
	{
		iExecutable=aExecutable;
		iWordProcessor=null;
	}
	
	public void Edit(String aFilename) throws IOException
	{
		try
		{
			iWordProcessor.exitValue();
			startWP(aFilename);
		}
		catch (NullPointerException e)
		{
			// If a word processor process hasn't been started yet,
			// create one.
			startWP(aFilename);
		}
		catch (IllegalThreadStateException e)
		{
			// If a process has been started and is still running,
			// open the file with the program the desktop associates with it instead
			java.awt.Desktop.getDesktop().open(new java.io.File(aFilename));
		}
	}	
	private void startWP(String aFilename) throws IOException
	{
		iWordProcessor=Runtime.getRuntime().exec(new String[] {iExecutable,aFilename});
	}
}
