package com.galrara.sdk.util.envvar;

/**
 * REG_DWORD
 * Number in the range 0 through 4, 294, 967, 295. 
 */
public class CIntRegistryValue extends CRegistryValue {

	public CIntRegistryValue ( Integer aInt  )
		{
		super ( aInt, REG_DWORD );
		}

	public Integer getData() {
		// The constructor only ever stores an Integer, so this cast always holds.
		return (Integer) iData;
	}

}
