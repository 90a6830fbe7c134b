/*
 * Argument error raised when fewer arguments are given than required.
 */
package com.galrara.tools.util;

public class NotEnoughArgsException extends ArgException
{
	public NotEnoughArgsException()
	{
		super("Not enough arguments");	
	}
	
	public NotEnoughArgsException(String msg)
	{
		super(msg);
	}
}
