/*
 * Argument error raised when a dash option matches no declared flag or optional argument.
 */
package com.galrara.tools.util;

public class UnexpectedOptionalArgException extends ArgException
{
	public UnexpectedOptionalArgException()
	{
		super("Unexpected optional argument");	
	}
	
	public UnexpectedOptionalArgException(String msg)
	{
		super(msg);
	}
}
