package com.galrara.sdk.sisar.engine.pkg;

import com.galrara.sdk.sisar.engine.CCodec;

import java.io.File;
import java.io.IOException;

/**
 * This class writes a PKG processing results out to a file in the
 * UTF-8 encoding.
 */
public class CPKGWriter
					extends CCodec
					{

	/*********************************
		STATIC METHODS
	*********************************/

	/**
		Prints the specified parse tree.
		
		@param aNode
			is the parse tree.
		@exception IOException
			if an I/O error occurs.
		*/
	public static void print(
		CPKGNode			aNode)
		throws IOException
		{
		// The text is printed as toPKGString returns it, with no newline added.
		CCodec.printUTF8(aNode.toPKGString());
		}



	/**
	 * 	This method exports the processing result to a file.
	 *
	 *  @param  aFileOut is the file to write out.
	 *  @param  aNode is the text to write out.
	 *  @exception IOException if an error occurs encoding or mapping.
	 */

	public static void write(
		File				aFileOut,
		CPKGNode			aNode)
		throws IOException
		{
		// The same text that print emits is sent to aFileOut instead.
		CCodec.writeUTF8(aFileOut, aNode.toPKGString());
		}

	}
