/*
 * Static helpers for byte arrays: fill a range or a whole array, copy elements one at a time, and
 * format byte or int arrays as space-separated text.
 */
package com.galrara.sdk.util.MbmCodec;

/**
 * Fill, copy and print byte arrays.
 */
public class Arrays {
	/**
	 * The upper bound is inclusive, so fill(a, 2, 4, v) sets indices 2, 3 and 4.
	 */
	public static final void fill(byte[] aArray, int from, int to, byte val) {
		for (int i = from; i <= to; i++)
			aArray[i] = val;
	}

	public static final void fill(byte[] aArray, byte val) {
		for (int i = 0; i < aArray.length; i++)
			aArray[i] = val;
	}

	public static final void copy(byte[] dest, byte[] srce, int destIndex,
			int srceIndex, int length) {
		// Copies forward one element at a time, so dest must have at least destIndex + length
		// elements or an ArrayIndexOutOfBoundsException is thrown.
		for (int i = 0; i < length; i++)
			dest[destIndex + i] = srce[srceIndex + i];
	}

	public static final void copy(byte[] dest, byte[] srce) {
		copy(dest, srce, 0, 0, srce.length);
	}

	public static final String asString(byte[] aArray) {
		int noElem = aArray.length;
		String string = "";
		// Each element gets a leading space, so {1, -2} gives " 1 -2".
		for (int i = 0; i < noElem; i++)
			string = string + " " + aArray[i];
		return string;
	}

	public static final String asString(byte[] aArray, int noElem) {
		String string = "";
		for (int i = 0; i < noElem; i++)
			string = string + " " + aArray[i];
		return string;
	}

	public static final String asString(int[] aArray, int noElem) {
		String string = "";
		for (int i = 0; i < noElem; i++){
			string = string + " " + aArray[i];
		}
		return string;
	}
}
