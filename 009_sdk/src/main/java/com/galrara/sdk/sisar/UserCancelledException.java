package com.galrara.sdk.sisar;

/** Exception is thrown when a command is aborted by the user
 */

public class UserCancelledException extends Exception
	{
	/**
	 * Without a message, getMessage() returns null.
	 */
	public UserCancelledException ()
		{
		}

	public UserCancelledException (String message)
		{
		super(message);
		}
	}
