/*
 * Unchecked exception whose message always begins "Assertion failed", appending any given reason.
 */
package com.galrara.sdk.util.assertion;

public class AssertionException extends RuntimeException {
	public AssertionException() {
		super("Assertion failed.");
	}

	public AssertionException(String failReason) {
		super("Assertion failed: " + failReason + ".");
	}
	
}
