package com.galrara.sdk.sisar.engine;

/**
 * Exception thrown when a file cannot be "made sense of" as an XML file.
 */

public class XMLReadException extends Exception {

	public XMLReadException() {
		super();
	}

	/**
	 * The message states why the XML could not be read.
	 */
	public XMLReadException(String message) {
		super(message);
	}
}
