package com.galrara.sdk.util.filesys;

/**
Exception that is thrown from fx-s located in the class CFileSys.
*/
public class FailGetFileSysInfoException extends Exception
	{

	public FailGetFileSysInfoException() { }

	/**
	 * printSpace and printInfo print getMessage(), which is null when the no-argument constructor
	 * was used.
	 */
	public FailGetFileSysInfoException ( String message )
		{
		super (message);
		}

	}
