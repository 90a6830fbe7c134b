package com.galrara.sdk.util.InstallUtils;

/**
 * Thrown when invalid index is passed.
 */				
public class CIndexException extends Exception {
	/**
	 * Carries only a message; no index value is stored.
	 */
	public CIndexException(String m) {
		super(m);
	}
}
