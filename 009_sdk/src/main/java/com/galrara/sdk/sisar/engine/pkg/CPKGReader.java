package com.galrara.sdk.sisar.engine.pkg;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * This class imports a PKG script file, detecting UNICODE Byte Order Markers 
 * (BOM) and returning the decoded file contents as a string buffer,
 * one newline-terminated line per line of the file.
 * <p>
 * If the file doesn't have the BOM, the reader reads it in according 
 * to the default encoding.
 */
public class CPKGReader
					{
	
	private static final boolean
			KStripComments = false;




	/*********************************
		STATIC METHODS
	*********************************/

	/**
	 * CAUTION               <br>
	 * THIS IS FOR TESTING AND DEBUGGING ONLY.
	 *
	 * @param aArgs list of command line arguments.
	 */

	public static void main(String[] aArgs)
		throws Exception
		{

		for (int i=0; i < aArgs.length; i++)
			{
			File file = new File(aArgs[i]);
			StringBuffer in = CPKGReader.readPKGFile(file);
			System.out.println(in.toString());
			}

		}



	/**
	 * This method reads a PKG script file into a string buffer.
	 * @param  aFileIn file to be read in.
	 * @return file    returns string buffer of file contents.
	 * @exception IOException if an error occurs decoding or mapping.
	 */

	protected static StringBuffer readPKGFile(File aFileIn)
		throws IOException
		{

		// The file is opened twice: once to sniff its encoding, and again to decode it with that
		// encoding.
		CFileEncodingRecognizer r = new CFileEncodingRecognizer(aFileIn);
		String encoding = r.getEncoding();

		InputStream fis = new FileInputStream(aFileIn);
		InputStreamReader in = new InputStreamReader(fis, encoding);
		BufferedReader br = new BufferedReader(in);
		String s = null;
		StringBuffer buf = new StringBuffer();
		// readLine strips "\r\n", "\r" and "\n" alike, so the buffer holds "\n" endings only. A
		// last line without a terminator gains one, and an empty file gives an empty buffer.
		while ((s = br.readLine()) != null)
			{
			buf.append(s);
			buf.append("\n");
			}
		// Closing the BufferedReader also closes the reader and stream under it, so the two closes
		// after it find them already closed.
		br.close();
		in.close();
		fis.close();
		return buf;
		}

	}
