/*
 * Exception signalling a failed launch, whose constructors can append a numeric error code in
 * parentheses to a default or supplied message.
 */
package com.galrara.sdk.util.shellexec;

public class CouldNotExecuteException extends java.lang.Exception
	{
	private static final String iBaseText = "Failed to execute";

	public CouldNotExecuteException()
		{
		super();
		}

	public CouldNotExecuteException(int aErrorCode)
		{
		// For example, error code 2 gives "Failed to execute (2)".
		super(iBaseText + " (" + aErrorCode + ")");
		}

	public CouldNotExecuteException(String aMessage)
		{
		super(aMessage);
		}

	public CouldNotExecuteException(String aMessage, int aErrorCode)
		{
		super(aMessage + " (" + aErrorCode + ")");
		}
	}
