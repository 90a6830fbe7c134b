package com.galrara.sdk.util.sdkinfo;

/** Exception in case a required Java property was not set. */
public class PropertyNotSetException extends RuntimeException {

	/**
	 * Create an instance of this class with specific Java property key.
	 * 
	 * @param aKey Property key
	 */
	public PropertyNotSetException(String aKey) {
		// Unchecked, so methods such as getCommonPath can throw it without declaring it.
		super("The following Java property, which should have been set, has not been set: " + aKey);
	}

}
