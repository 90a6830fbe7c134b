/*
 * Holds a string that calls changed() only when set receives a value different from the current
 * one, comparing with equals and treating two nulls as equal.
 */
package com.galrara.sdk.sisar.observer;

public class CString extends CObservable {
	public CString() {
		iString = "";
	}

	public CString(String aStr) {
		iString = aStr;
	}

	public void set(String aStr) {
		if (areSame(iString, aStr))
			iString = aStr;
		else {
			iString = aStr;
			changed();
		}
	}

	public String get() {
		return iString;
	}

	private boolean areSame(String aStr1, String aStr2) {
		if (aStr1 == null)
			return (aStr2 == null);
		return aStr1.equals(aStr2);
	}

	private String iString = null;
}
