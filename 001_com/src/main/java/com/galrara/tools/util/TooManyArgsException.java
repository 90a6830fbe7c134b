/*
 * Argument error raised when arguments are left over after parsing.
 */
package com.galrara.tools.util;

public class TooManyArgsException extends ArgException
{
	public TooManyArgsException()
	{
		super("Too many arguments");	
	}
	
	public TooManyArgsException(String msg)
	{
		super(msg);
	}
}
