package com.galrara.sdk.util.envvar;

/**
 * REG_BINARY
 *	Binary data in any form.
 * 
 */
public class CBinaryRegistryValue extends CRegistryValue {

	public CBinaryRegistryValue( byte[] aData )
		{
		super( aData, REG_BINARY );
		}

	public byte[] getData() {
		// The constructor only ever stores a byte array, so this cast always holds for instances
		// of this class.
		return (byte[]) iData;
	}

}
