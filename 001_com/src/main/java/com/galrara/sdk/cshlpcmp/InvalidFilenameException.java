/*
 * IOException subtype with a message; the duplicate and type exceptions extend it.
 */
package com.galrara.sdk.cshlpcmp;

import java.io.IOException;

public class InvalidFilenameException extends IOException
{
	public InvalidFilenameException(String aS)
	{
		super(aS);
	}
}
