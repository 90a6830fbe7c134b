/*
 * Checked exception; the no-argument constructor leaves the message null.
 */
package com.galrara.sdk.cshlpcmp;

public class FileUnsavedException extends Exception
{
    public FileUnsavedException(String aMessage)
    {
	    super(aMessage);
    }

    public FileUnsavedException()
	{}
}
