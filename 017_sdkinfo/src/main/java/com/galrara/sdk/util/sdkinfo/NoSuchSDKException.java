package com.galrara.sdk.util.sdkinfo;

/** Exception in case SDK was not found. */
public class NoSuchSDKException extends Exception {

	/** Create an instance of this class. */
	public NoSuchSDKException() {
		// Checked exception with no message; getMessage returns null.
		super();
	}

	/**
	 * Create an instance of this class with specific text message.
	 * 
	 * @param aMessage Message text
	 */
	public NoSuchSDKException(String aMessage) {
		super(aMessage);
	}

}
