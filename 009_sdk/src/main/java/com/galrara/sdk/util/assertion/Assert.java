/*
 * Static checks that throw the unchecked AssertionException when a condition fails, a reference
 * has the wrong nullness, or fail is called; each check also has an overload taking a custom
 * message.
 */
package com.galrara.sdk.util.assertion;

public class Assert {
	
	public static void assert_(boolean pred) {
		if (!pred)
			throw new AssertionException();
	}

	public static void assert_(boolean pred, String failReason) {
		if (!pred)
			throw new AssertionException(failReason);
	}

	public static void fail() {
		throw new AssertionException();
	}
	
	public static void fail(String failReason) {
		throw new AssertionException(failReason);
	}
	
	/**
	 * Without a message, the null checks supply fixed text, so a failure reads "Assertion failed:
	 * Non-null reference.".
	 */
	public static void isNull(Object o) {
		if (o != null) {
			throw new AssertionException("Non-null reference");
		}
	}
	
	public static void isNull(Object o, String comment) {
		if (o != null) {
			throw new AssertionException(comment);
		}
	}
	
	public static void notNull(Object o) {
		if (o == null) {
			throw new AssertionException("Null reference");
		}
	}
	
	public static void notNull(Object o, String comment) {
		if (o == null) {
			throw new AssertionException(comment);
		}
	}
}
