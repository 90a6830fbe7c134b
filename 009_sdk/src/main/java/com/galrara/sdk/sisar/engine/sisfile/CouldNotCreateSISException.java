/*
 * Signals SIS creation failure; each message gets a fixed "Failed to create SIS file: " prefix.
 */
package com.galrara.sdk.sisar.engine.sisfile;

public class CouldNotCreateSISException extends Exception {

	public CouldNotCreateSISException(String aMessage) {
		super("Failed to create SIS file: " + aMessage);
	}
}
