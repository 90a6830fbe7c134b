/*
 * Subtype of InvalidFilenameException, so also an IOException; its constructor is package-private.
 */
package com.galrara.sdk.cshlpcmp;

public class DuplicateFilenameException extends InvalidFilenameException
{
	DuplicateFilenameException(String aMessage)
	{
		super(aMessage);
	}
}
