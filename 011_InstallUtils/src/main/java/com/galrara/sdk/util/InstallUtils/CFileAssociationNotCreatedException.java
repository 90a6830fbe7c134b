package com.galrara.sdk.util.InstallUtils;

/**
 * This exception would get thrown whenever there is a problem in creating a file association
 * 
 */
public class CFileAssociationNotCreatedException extends Exception
{
	/**
	 * Constructor taking a message String to identify the type of exception thrown
	 * @param aMessage
	 */
	public CFileAssociationNotCreatedException(String aMessage)
	{
		// The message is usually the one taken from the wrapped registry exception.
		super(aMessage);
	}
}
