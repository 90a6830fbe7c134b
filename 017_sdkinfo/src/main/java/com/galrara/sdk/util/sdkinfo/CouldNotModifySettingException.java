package com.galrara.sdk.util.sdkinfo;

/**
 * Exception indicating that the required information could not be modified in an appropriate configuration file, database.
 */
public class CouldNotModifySettingException extends Exception {

	/** Create an instance of this class. */
	public CouldNotModifySettingException() {
		// Checked exception. This form carries no message, so getMessage returns null.
		super();
	}

	/**
	 * Create an instance of this class with specific text message.
	 * 
	 * @param aMessage Message text
	 */
	public CouldNotModifySettingException(String aMessage) {
		super(aMessage);
	}

}
