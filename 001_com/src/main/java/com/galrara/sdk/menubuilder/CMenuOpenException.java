package com.galrara.sdk.menubuilder;

/**
 * A checked exception carrying only a description; it is package-private, so only this package can
 * use it.
 */
class CMenuOpenException extends Exception 
{
	//Intialise description of error
	public CMenuOpenException(String oDescription)
	{
		super(oDescription);
	}
}
