package com.galrara.sdk.cshlpcmp;

import java.io.IOException;
import java.util.StringTokenizer;

//
// This class provides a utility for editing customisation files using their
// own specific text-editor.
//
public class CCustomiseUtil
	{

	private String iTextEditor;         // Command to start text-editor
	private Process iEditing;           // The editor in use, if any

	public CCustomiseUtil(String aTextEditor)
		{
		iTextEditor = aTextEditor;
		iEditing = null;
		}

	/**
	 * Only one editor runs at a time. Returns false without starting anything while the previous
	 * editor is still running. Otherwise it starts a new one and returns true.
	 */
	public boolean edit(String aFilename) throws IOException
		{
		try
			{
		    iEditing.exitValue();     // Will cause an IllegalThreadStateException if running
			// If we arrive here, the text-editor is not currently being used
			startEditor(aFilename);
			}
		catch (NullPointerException aE)
			{   // Happens if no editor has been started
			// Reached on the first call, while iEditing is still null.
			startEditor(aFilename);
			}
		catch (IllegalThreadStateException aE)
			{   // The editor is still running
			return false;
			}
		
		return true;
		}

	private void startEditor(String aFilename) throws IOException
		{
        // The editor command is split on whitespace, and the file name is passed to the
        // editor as one whole argument.
        StringTokenizer tokens = new StringTokenizer(iTextEditor);
        String[] command = new String[tokens.countTokens() + 1];
        for (int i = 0; tokens.hasMoreTokens(); i++)
            command[i] = tokens.nextToken();
        command[command.length - 1] = aFilename;
        iEditing = Runtime.getRuntime().exec(command);
		}
	}
