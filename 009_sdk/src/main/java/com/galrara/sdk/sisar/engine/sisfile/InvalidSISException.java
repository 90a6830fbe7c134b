/*
 * Signals a file that cannot be read as a SIS file.
 */
package com.galrara.sdk.sisar.engine.sisfile;

public class InvalidSISException extends Exception {

	public InvalidSISException() {
	}
	
	public InvalidSISException(String aMessage) {
		super(aMessage);
	}
}
