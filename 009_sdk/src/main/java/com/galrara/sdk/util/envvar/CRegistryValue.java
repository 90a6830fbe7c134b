package com.galrara.sdk.util.envvar;

/**
 * The base class CRegistryValue encapsulates the registry value data in 
 * <code>Object</code> and its type. The exact class of value stored reflects 
 * its type. 
 * SYSTEM REG_SZ and REG_EXPAND_SZ values are interchangeable, BOTH mapped to Java <i>String<i>.
 * <p>All entries in the registry have certain attributes associated with their
 * value. These are:
 * <ul>
 * <li>REG_DWORD  
 * <br>Number in the range 0 through 4,294,967,295.</li>
 * <li>REG_SZ 
 * <br>A string of unicode or ASCII characters.</li>
 * <li>REG_EXPAND_SZ
 * <br>A string that contains unexpanded references to environment variables (for 
 * example, "%PATH%"). </li>
 * <li>REG_BINARY
 * <br>Binary data in any form.
 * </li>  
 * </ul>
 * </p>
 *
 * <table width="473" border="1" cellspacing="0" cellpadding="0">
 * <tr bgcolor="#CFE686">
 * <th height="2" width="30"> <div align="center"> Attribute ID</div></th>
 * <th height="2" width="205"> <div align="center">Description</div></th>
 * <th height="2" width="85"> <div align="center">Data Type</div></th>
 * <th height="2" width="134"> <div align="center">Corresponding Class</div></th></tr>
 * <tr>
 * <td height="14" width="30"> <div align="center">REG_DWORD</div></td>
 * <td height="14" width="205"> <div align="center">32-bit unsigned integer in little-endian 
 * byte order</div></td>
 * <td height="14" width="85"> <div align="center">1</div></td>
 * <td height="14" width="134"> <div align="center">CIntRegistryValue</div></td></tr>
 * <tr>
 * <td height="10" width="30"> <div align="center">REG_EXPAND_SZ or REG_SZ</div></td>
 * <td height="10" width="205"> <div align="center">Unicode or ANSI string (NULL terminated)</div></td>
 * <td height="10" width="85"> <div align="center">4 or 3</div></td>
 * <td height="10" width="134"> <div align="center">CStringRegistryValue</div></td></tr>
 * <tr>
 * <td height="14" width="30"> <div align="center">REG_BINARY</div></td>
 * <td height="14" width="205"> <div align="center">Undefined binary data</div></td>
 * <td height="14" width="85"> <div align="center">7</div></td>
 * <td height="14" width="134"> <div align="center">CBinaryRegistryValue</div></td></tr>
 *</table>
 */
public class CRegistryValue {

	// The types of registry value data
	public static final int REG_DWORD = 1;
	/**
	 * These codes are this package's own numbering and differ from the Win32 REG_* numbers;
	 * compare types only against these constants. Codes 2, 5 and 6 have no subclass here.
	 */
	public static final int REG_DWORD_BIG_ENDIAN = 2;
	public static final int REG_SZ = 3;
	public static final int REG_EXPAND_SZ = 4;
	public static final int REG_QWORD = 5;
	public static final int REG_QWORD_LITTLE_ENDIAN = 6;
	public static final int REG_BINARY = 7;

	/**
	 * The data of this registry value.
	 */
	protected Object iData = null;

	/**
	 * The type of this registry value.
	 */
	protected int iType;

	/**
	 * Nothing here ties aData to aType; the subclasses fix the pairing, and the casts in the
	 * getters and in CEnvVar rely on it.
	 */
	public CRegistryValue(Object aData, int aType) {
		iData = aData;
		iType = aType;
	}

	//
	// Public methods.
	//

	/**
	 * Gets the type of this registry entry value.
	 *
	 * @return The registry value type.
	 */
	public int getType() {
		return iType;
	}

	/**
	 * Gets the data of this registry entry value as an object.
	 *
	 * @return The data as <code>Object</code>.
	 */
	public Object getObjectData() {
		// Returns the stored reference itself, so changes a caller makes to a byte array are seen
		// by this object.
		return iData;
	}

}
