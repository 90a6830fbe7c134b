/*
 * Checked exception that carries a message and nothing else.
 */
package com.galrara.sdk.cshlpcmp;

public class EntryNotFoundException extends Exception
{
	public EntryNotFoundException(String aS)
	{
		super(aS);
	}
}
