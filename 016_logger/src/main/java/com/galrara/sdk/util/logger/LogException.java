/*
 * A checked exception that CLog throws when loggers change during printing.
 */
package com.galrara.sdk.util.logger;

public class LogException extends Exception
	{

	public LogException()
		{
		super();
		}

	public LogException(String aMessage)
		{
		super(aMessage);
		}

	}
