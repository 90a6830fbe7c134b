/*
 * OutOfMemoryError subtype whose two constructors pass through an optional message.
 */
package com.galrara.sdk.util.assertion;

public class JniOutOfMemoryError extends OutOfMemoryError {
	public JniOutOfMemoryError() {
		super();
	}
	
	public JniOutOfMemoryError(String failReason) {
		super(failReason);
	}
}
