package com.galrara.sdk.aifapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.awt.Color;

import org.junit.Test;

/** Icon colours written to a BMP and read back, as the designer saves and imports bitmaps. */
public class CGraphicsConversionClassTest {

	@Test
	public void bmpWrittenReadsBack() {
		Color[] colours = {Color.red, Color.green, Color.blue, Color.white, Color.black, new Color(0x123456)};
		CGraphicsConversionClass conversion = new CGraphicsConversionClass();
		assertEquals(0, conversion.RGBArrayToBMP(colours, "roundtrip.bmp", 3, 2));
		assertArrayEquals(colours, conversion.imageToRGBArray("roundtrip.bmp"));
		assertEquals(22, conversion.RGBArrayToBMP(colours, "no/such/folder/x.bmp", 3, 2));
	}
}
