package com.galrara.sdk.util.sdkinfo;

/** String processing actions are put here. */
class CStringProcessor {

	/**
	 * The buffer is sized to the exact result length. An aCount of zero yields "".
	 */
	public static String repeat(String aStr, int aCount) {
		StringBuffer buf = new StringBuffer(aCount * aStr.length());
		for (int i = 0; i < aCount; i++)
			buf.append(aStr);
		return buf.toString();
	}

}
