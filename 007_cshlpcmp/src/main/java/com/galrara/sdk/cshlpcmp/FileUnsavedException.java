/*
 * Checked exception that can be built with or without a message; it adds no state.
 */
package com.galrara.sdk.cshlpcmp;

public class FileUnsavedException extends Exception
{
	public FileUnsavedException(String s)
	{
		super(s);
	}

	public FileUnsavedException()
	{
		super();
	}
}
