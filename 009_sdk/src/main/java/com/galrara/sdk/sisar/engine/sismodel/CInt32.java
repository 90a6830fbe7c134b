/*
 * A number bounded to the signed 32-bit range, also passing 0 to 4294967295 to CNumber.
 */
package com.galrara.sdk.sisar.engine.sismodel;

/**
 * A 32 bit integer.
 */
public class CInt32
	extends CNumber
{
	public CInt32()
	{
		super( Integer.MIN_VALUE, Integer.MAX_VALUE, 0L, 4294967295L );
	}

	public CInt32( String aString )
	{
		super( Integer.MIN_VALUE, Integer.MAX_VALUE, 0L, 4294967295L );
		set( aString );
	}
}
