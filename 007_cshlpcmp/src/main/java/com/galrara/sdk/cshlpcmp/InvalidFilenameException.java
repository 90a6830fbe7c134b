package com.galrara.sdk.cshlpcmp;

import java.io.IOException;

/* Exception InvalidFilenameException
 *
 * Thrown when an invalid filename is detected
 */


public class InvalidFilenameException extends IOException
{


	public InvalidFilenameException(String aMessage)
	{

		super(aMessage);

	}
}
