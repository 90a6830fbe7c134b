/*
 * Computes padded row sizes for each supported bit depth, and prints a table of them for manual
 * checks.
 */
package com.galrara.sdk.util.MbmCodec;

public class CBitmapUtils {
	
	// byteWidth
	public final static int byteWidth(int aWidthInPixels, int aBitsPerPixel)
	{
		int width = 0;
		// Counts 32-bit words per row, then returns bytes. At 1 bpp, width 33 gives 2 words, or 8
		// bytes; at 24 bpp, width 5 gives (15+11)/12*3 = 6 words, or 24 bytes. Unsupported depths
		// return 0.
		switch (aBitsPerPixel)
		{
			case 1:  width = (aWidthInPixels + 31) / 32;   break;
			case 2:  width = (aWidthInPixels + 15) / 16;   break;
			case 4:  width = (aWidthInPixels + 7) / 8;     break;
			case 8:  width = (aWidthInPixels + 3) / 4 ;    break;
			case 12: width = (aWidthInPixels + 1) / 2;     break;
			case 16: width = (aWidthInPixels + 1) / 2;     break;
			case 24: width = (aWidthInPixels * 3 + 11) / 12 * 3;   break;
			default: break;   // width unchanged
		}
		return (4 * width);
	}
	
	// test
	public final static boolean test() {
		System.out.println("Test BitmapUtils");
		for (int i=0; i<32; ++i) {
			for (int j=0; j<32; ++j) {
				int w = byteWidth(j, i);
				System.out.println("bits "+i+" width "+j+" Word "+w);
			}			
		}
		return true;
	}
}
