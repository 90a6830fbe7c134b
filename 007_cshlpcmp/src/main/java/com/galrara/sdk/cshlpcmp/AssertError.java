package com.galrara.sdk.cshlpcmp;

/**
 *This class defines an assert style Error as one of our internal assumptions has not held
 *true.
 */
public class AssertError extends Error
{
	/**Error message*/
	String iMessage;

	/**Constructor*/
	public AssertError(String aMessage)
	{
		iMessage=aMessage;
	}
	
	/**Overridden to provide our message*/
	public String getMessage()
	{
		// The superclass message is never set, so only this field carries the text.
		return iMessage;
	}
}
