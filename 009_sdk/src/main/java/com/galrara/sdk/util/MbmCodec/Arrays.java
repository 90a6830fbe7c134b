/*
 * Small byte and int array helpers for the codec: space-separated string dumps, element-by-element
 * copies and fills, each bounded only by Java's own array index checks.
 */
package com.galrara.sdk.util.MbmCodec;

public class Arrays {
	
	/**
	 * Every element gets a leading space, so {1, -2} gives " 1 -2" and an empty array gives the
	 * empty string. In the limit overloads, limit must not exceed the array length.
	 */
	public final static String asString(byte[] data) {
		String s = "";
		for (int i=0, gc = data.length; i<gc; ++i)
			s += " " + data[i];
		return s;
	}

	public final static String asString(byte[] data, int limit) {
		String s = "";
		for (int i=0; i<limit; ++i)
			s += " " + data[i];
		return s;
	}

	public final static String asString(int[] data, int limit) {
		String s = "";
		for (int i=0; i<limit; ++i)
			s += " " + data[i];
		return s;
	}
	
	public final static void copy(byte[] destination,byte[] source) {
		copy(destination, source, 0, 0, source.length);
	}

	public final static void copy(byte[] destination,byte[] source, 
								  int destinationOffset, int sourceOffset, int length) {
		for (int i=0; i<length; ++i)
			destination[destinationOffset+i] = source[sourceOffset+i];
	}
	
	public final static void fill(byte[] array,byte value) {
		for (int i=0; i<array.length; ++i)
			array[i] = value;
	}

	public final static void fill(byte[] array, int start, int count, byte value) {
		for (int i=start; i<start+count; ++i)
			array[i] = value;
	}	
	
}
