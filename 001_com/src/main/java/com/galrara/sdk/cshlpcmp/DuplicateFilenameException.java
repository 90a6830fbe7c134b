/*
 * Duplicate-name filename error; only code in this package can construct it.
 */
package com.galrara.sdk.cshlpcmp;

public class DuplicateFilenameException extends InvalidFilenameException
{
	DuplicateFilenameException(String aS)
	{
		super(aS);
	}
}
