/*
 * InvalidFilenameException subtype, so handlers for it or IOException catch this.
 */
package com.galrara.sdk.cshlpcmp;

public class InvalidTypeException extends InvalidFilenameException
{
	public InvalidTypeException(String aS)
	{
		super(aS);
	}
}
