package com.galrara.sdk.cshlpcmp;

import java.io.IOException;

/*  Class: CXmlUtil
 *
 *  This class integrates an external text editor into the main
 *	application's GUI. It is used to edit plain text files.
 */
public class CXmlUtil 
{
	private String iTextEditor;
	private Process iEditing;

	public CXmlUtil(String aTextEditor)
	{
		iTextEditor=aTextEditor;
		iEditing=null;
	}

	public boolean editCust(String aFileName)
		throws IOException
	{
		try
		{
			iEditing.exitValue();
			startEditor(aFileName);
		}
		catch (NullPointerException e)
		{
			startEditor(aFileName);
		}
		catch (IllegalThreadStateException e)
		{
			// process is still alive
			return false;
		}
		return true;
	}
	public void editTopic(String aFileName) throws IOException
	{
		Runtime.getRuntime().exec(new String[] {iTextEditor,aFileName});
	}
	private void startEditor(String aFileName)
		throws IOException
	{
		iEditing=Runtime.getRuntime().exec(new String[] {iTextEditor,aFileName});
	}
}
