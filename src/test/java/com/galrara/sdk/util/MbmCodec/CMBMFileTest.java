/*
 * Builds a 5x3 BMP with a shifting colour pattern and runs the bmconv tool to pack it into one MBM
 * at five colour depths. It then registers MBMCodec with the JAI codec registry and decodes each
 * bitmap through CMBMFile, checking size and pixel colours.
 */
package com.galrara.sdk.util.MbmCodec;

import static org.junit.Assert.assertEquals;

import com.sun.media.jai.codec.ImageCodec;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;

/** An MBM built by the bmconv stand-in, decoded through CMBMFile and the registered MBM codec. */
public class CMBMFileTest {

	@Test
	public void decodesEveryDepthOfAnMbm() throws Exception {
		File dir = new File("mbmcodec");
		dir.mkdirs();
		BufferedImage source = new BufferedImage(5, 3, BufferedImage.TYPE_3BYTE_BGR);
		// Pixel (x,y) gets colours[(x+y)%5], so each row is the one above shifted by one; row 2
		// starts at colours[2], blue.
		int[] colours = {0xff0000, 0x00ff00, 0x0000ff, 0xffffff, 0x000000};
		for (int x = 0; x < 5; x++) {
			for (int y = 0; y < 3; y++) {
				source.setRGB(x, y, colours[(x + y) % 5]);
			}
		}
		ImageIO.write(source, "BMP", new File(dir, "a.bmp"));
		File mbm = new File(dir, "a.mbm");
		// Each flag prefixes the same BMP path and sets one bitmap's depth: 24, 8, 4 and 16-bit
		// colour, then 1-bit.
		Process bmconv = new ProcessBuilder(new File("../../stubs/bin/bmconv").getAbsolutePath(), mbm.getPath(),
				"/c24" + dir + "/a.bmp", "/c8" + dir + "/a.bmp", "/c4" + dir + "/a.bmp", "/c16" + dir + "/a.bmp",
				"/1" + dir + "/a.bmp").inheritIO().start();
		assertEquals(0, bmconv.waitFor());

		// Registers the MBM codec with JAI before the file is opened and its images loaded.
		ImageCodec.registerCodec(new MBMCodec());
		CMBMFile file = new CMBMFile();
		file.open(mbm.getPath());
		file.loadImages();
		assertEquals(5, file.getCount());
		// The first four bitmaps are colour, and only row 2 is checked, where x = 0 to 4 expect
		// colours indices 2, 3, 4, 0, 1.
		for (int i = 0; i < 4; i++) {
			BufferedImage image = file.getRenderedOp(i).getAsBufferedImage();
			assertEquals(5, image.getWidth());
			assertEquals(3, image.getHeight());
			for (int x = 0; x < 5; x++) {
				assertEquals("bitmap " + i + " x " + x, colours[(x + 2) % 5], image.getRGB(x, 2) & 0xffffff);
			}
		}
		BufferedImage mono = file.getRenderedOp(4).getAsBufferedImage();
		// At 1 bit only black and white remain: pixel (3,0) is colours[3], white, while pixel
		// (2,0) is colours[2], blue, which the test expects as black.
		assertEquals(0xffffff, mono.getRGB(3, 0) & 0xffffff);
		assertEquals(0x000000, mono.getRGB(2, 0) & 0xffffff);
		file.close();
	}
}
