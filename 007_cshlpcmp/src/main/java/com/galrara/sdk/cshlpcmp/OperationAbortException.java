/*
 * Checked exception with only a no-argument constructor and no message.
 */
package com.galrara.sdk.cshlpcmp;

public class OperationAbortException extends Exception
{
	public OperationAbortException()
	{
		super();
	}
}
