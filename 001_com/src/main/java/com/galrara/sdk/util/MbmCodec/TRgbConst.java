package com.galrara.sdk.util.MbmCodec;

/**
 * Palettes of the 16 and 256 colour display modes (0xRRGGBB), and their inverse tables.
 * 16 colours: 0 black, 1 white, then grey, red, green, blue, cyan, magenta and yellow, each dark
 * (channels 0x80, grey 0x55) and then light (channels 0xff, grey 0xaa).
 * 256 colours: 0-215 the 6x6x6 cube of multiples of 51, index 36*r + 6*g + b; then the other ten
 * multiples of 17 (17, 34, 68, ... 238) of pure red (216-225), green (226-235), blue (236-245)
 * and grey (246-255).
 * The inverse tables give the nearest palette entry for each key TRgb.color16() and
 * TRgb.color256() build.
 */
class TRgbConst {

	static final int[] color16array = new int[16];

	static final int[] color256array = new int[256];

	static final int[] color16inverse = new int[512];

	static final int[] color256inverse = new int[4096];

	static {
		int[] masks = {0x010101, 0x010000, 0x000100, 0x000001, 0x000101, 0x010001, 0x010100};
		color16array[1] = 0xffffff;
		for (int i = 0; i < masks.length; i++) {
			color16array[2 + 2 * i] = masks[i] * (i == 0 ? 0x55 : 0x80);
			color16array[3 + 2 * i] = masks[i] * (i == 0 ? 0xaa : 0xff);
		}
		for (int i = 0; i < 216; i++) {
			color256array[i] = (i / 36 * 51) << 16 | (i / 6 % 6 * 51) << 8 | (i % 6 * 51);
		}
		int[] pure = {0x010000, 0x000100, 0x000001, 0x010101};
		for (int i = 0, shade = 17; i < 10; i++, shade += (shade % 51 == 34) ? 34 : 17) {
			for (int j = 0; j < 4; j++) {
				color256array[216 + 10 * j + i] = pure[j] * shade;
			}
		}
		for (int key = 0; key < 512; key++) {
			color16inverse[key] = nearest(color16array, (key & 7) * 255 / 7, (key >> 3 & 7) * 255 / 7, (key >> 6 & 7) * 255 / 7);
		}
		for (int key = 0; key < 4096; key++) {
			color256inverse[key] = nearest(color256array, (key & 15) * 17, (key >> 4 & 15) * 17, (key >> 8 & 15) * 17);
		}
	}

	/**
	 * Index of the palette colour closest to the given channels.
	 */
	private static int nearest(int[] aPalette, int aRed, int aGreen, int aBlue) {
		int best = 0;
		int bestDistance = Integer.MAX_VALUE;
		for (int i = 0; i < aPalette.length; i++) {
			int r = (aPalette[i] >> 16 & 0xff) - aRed;
			int g = (aPalette[i] >> 8 & 0xff) - aGreen;
			int b = (aPalette[i] & 0xff) - aBlue;
			int distance = r * r + g * g + b * b;
			if (distance < bestDistance) {
				best = i;
				bestDistance = distance;
			}
		}
		return best;
	}
}
