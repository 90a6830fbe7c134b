package com.galrara.sdk.aifapp;

/** CDonotLoadMBMException indicates that an attempt to load a MBM has been cancelled. */
public class CDonotLoadMBMException extends Exception
{
	/** Constructor for new CDonotLoadMBMException instance
	 */
	public CDonotLoadMBMException()
	{
		// Carries no message. The type alone signals the cancelled load.
		super();
	}

}
