package com.galrara.sdk.util.langconfig;

class CStringProcessor {
	/**
	 * Repeats string <code>str</code> <code>times</code> times
	 * @param str the string to repeat
	 * @param times number of repetitions, e.g. if <code>times
	 * </code> is <code>3</code>, then "aaa" is returned for "a".
	 * @return the string which is <code>times</code> <code>str</code>s,
	 * e.g. for <code>str</code> = "aa" and <code>times</code> == 2
	 * the result will be "aaaa".
	 */
	public static String repeat(String str, int times) {
		// The capacity is sized for the whole result up front. A times of 0 gives "". A negative
		// times makes the capacity negative, which the constructor rejects.
		StringBuffer strBuf = new StringBuffer(str.length() * times);
		for (int i=0; i<times; i++) {
			strBuf.append(str);
		}
		return strBuf.toString();
	}

}
