/*
 * Checked exception that carries only a message and adds no fields.
 */
package com.galrara.sdk.cshlpcmp;

public class EntryNotFoundException extends Exception
{
	public EntryNotFoundException(String s)
	{
		super(s);
	}
}
