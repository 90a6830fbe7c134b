/*
 * IOException subtype carrying a message, so I/O handlers also catch it.
 */
package com.galrara.sdk.cshlpcmp;

import java.io.IOException;

public class FileFormatException extends IOException
{
	public FileFormatException(String aMessage)
	{
		super(aMessage);
	}
}
