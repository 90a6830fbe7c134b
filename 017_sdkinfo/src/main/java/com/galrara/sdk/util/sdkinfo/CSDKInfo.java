package com.galrara.sdk.util.sdkinfo;

/** Class to access Symbian SDK information. */
public class CSDKInfo {

	/**
	 * Get location of SDK system files in the filesystem: all SDK DLL's, help file etc. The path returned must <em>not</em> contain
	 * trailing back slash.
	 * 
	 * @return location of common SDK files
	 */
	public static String getCommonPath() {
		// There is no default. An unset property throws the unchecked PropertyNotSetException
		// rather than returning null.
		String res = System.getProperty("epoc.sdk.common.path");
		if (res == null)
			throw new PropertyNotSetException("epoc.sdk.common.path");
		return res;
	}

}
