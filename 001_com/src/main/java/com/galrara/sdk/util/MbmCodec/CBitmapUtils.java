package com.galrara.sdk.util.MbmCodec;

/**
 * Utility functions for bitmaps.
 */
public class CBitmapUtils {

	/**
	 * Returns the row size in bytes, padded to whole 32-bit words. For example, 10 pixels at 4
	 * bits give (10+7)/8 = 2 words, or 8 bytes. Depths not listed give 0.
	 */
	public static final int byteWidth(int aPixelWidth, int aBitsPerPixel) {
		int wordWidth = 0;
		switch (aBitsPerPixel) {
		case 1:
			wordWidth = (aPixelWidth + 31) / 32;
			break;
		case 2:
			wordWidth = (aPixelWidth + 15) / 16;
			break;
		case 4:
			wordWidth = (aPixelWidth + 7) / 8;
			break;
		case 8:
			wordWidth = (aPixelWidth + 3) / 4;
			break;
		case 12:
		case 16:
			wordWidth = (aPixelWidth + 1) / 2;
			break;
		case 24:
			// Rounds up to whole groups of 4 pixels (12 bytes); for example, 5 pixels give
			// (15+11)/12*3 = 6 words, or 24 bytes.
			wordWidth = ((aPixelWidth * 3 + 11) / 12) * 3;
			break;
		}
		return wordWidth*4;
	}
	/**
	 * Test function for the byteWidth function. Prints results to console. Runs
	 * tests for values of bits and pixel width from 0 to 31.
	 * 
	 * @return always true.
	 */
	public static final boolean test() {
		boolean result = true;

		System.out.println("Test BitmapUtils");
		int wordwidth;
		for (int bits = 0; bits < 32; bits++)
			for (int width = 0; width < 32; width++) {
				wordwidth = byteWidth(width, bits);
				System.out.println("bits " + bits + " width " + width + " Word "
						+ wordwidth);
			}
		return result;
	}
	
}
