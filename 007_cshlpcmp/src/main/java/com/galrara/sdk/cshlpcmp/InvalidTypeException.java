/*
 * Subtype of InvalidFilenameException, and so of IOException, with a public message constructor.
 */
package com.galrara.sdk.cshlpcmp;

public class InvalidTypeException extends InvalidFilenameException
{
	public InvalidTypeException(String aMessage)
	{
		super(aMessage);
	}
}
