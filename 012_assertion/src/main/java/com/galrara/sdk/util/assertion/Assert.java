/*
 * Static guards that throw AssertionException when a condition is false, a reference is null, or
 * failure is forced.
 */
package com.galrara.sdk.util.assertion;

public class Assert {
	public static void assertTrue(boolean aExpression) {
		if (!aExpression) {
			throw new AssertionException();
		}
	}
	public static void assertTrue(boolean aExpression, String message) {
		if (!aExpression) {
			throw new AssertionException(message);
		}
	}

	public static void fail() {
		throw new AssertionException();
	}
	public static void fail(String message) {
		throw new AssertionException(message);
	}
	
	public static void notNull(Object aRef) {
		if (aRef==null) {
			// The message is fixed, so it cannot say which reference was null.
			throw new AssertionException("Null reference");
		}
	}
}
