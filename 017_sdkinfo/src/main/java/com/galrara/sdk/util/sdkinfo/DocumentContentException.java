package com.galrara.sdk.util.sdkinfo;

/** Installed.xml document content exception. */
public class DocumentContentException extends Exception {

	/** Constant part of the exception message. */
	private static final String iBaseText = "Erroneous document content";

	/** Create an instance of this class. */
	public DocumentContentException() {
		// Every message starts with the base text; this form carries only that text.
		super(iBaseText);
	}

	/**
	 * Create an instance of this class with tag name specification.
	 * 
	 * @param aTagName Tag caused the problem.
	 */
	public DocumentContentException(String aTagName) {
		// Callers pass the missing element's name, giving e.g. "Erroneous document content:
		// ESDKVersion".
		super(iBaseText + ": " + aTagName);
	}

}
