package com.galrara.sdk.util.sdkinfo;

/**
 * Exception indicating that the required information could not be retrieved from appropriate configuration file, database etc.
 */
public class CouldNotGetSettingException extends Exception {

	/** Create an instance of this class. */
	public CouldNotGetSettingException() {
		// Checked exception. This form carries no message, so getMessage returns null.
		super();
	}

	/**
	 * Create an instance of this class with specific text message.
	 * 
	 * @param aMessage Message text
	 */
	public CouldNotGetSettingException(String aMessage) {
		super(aMessage);
	}

}
