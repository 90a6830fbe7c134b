package com.galrara.sdk.util.envvar;

/**
 * REG_SZ
 *	A string of unicode or ASCII characters.
 * 
 */
public class CStringRegistryValue extends CRegistryValue {

	public CStringRegistryValue( String aData )
		{
		super( aData, REG_SZ );
		}

	public String getData() {
		return (String) iData;
	}

	/**
	 * @return true when the string holds a character outside ASCII
	 */
	public boolean getUnicodeFlag() {
		String data = getData();
		for (int i = 0; i < data.length(); i++) {
			if (data.charAt(i) > 0x7F)
				return true;
		}
		return false;
	}

}
