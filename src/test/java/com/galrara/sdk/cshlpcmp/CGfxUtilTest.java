/*
 * Converts a generated BMP to MBM with convertBMP and reads the result back through previewMBM,
 * whose two listeners report either the decoded image or a message. A CEngineTest.Result collects
 * the end status of the conversion, read with next().
 */
package com.galrara.sdk.cshlpcmp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * BMP to MBM through BMCONV (the stand-in on the test PATH), and the MBM previewed through the
 * MBM codec.
 */
public class CGfxUtilTest {

	@Rule
	public TemporaryFolder iFolder = new TemporaryFolder();

	@Test(timeout = 60000)
	public void bmpIsConvertedAndPreviewed() throws Exception {
		// Width 12 and height 7 differ, so swapped sizes fail; under a left-right flip the red
		// pixel at (3,2) would move to (8,2), and under an upside-down flip to (3,4).
		BufferedImage bmp = new BufferedImage(12, 7, BufferedImage.TYPE_INT_RGB);
		bmp.setRGB(3, 2, 0xff0000);
		File source = new File(iFolder.getRoot(), "pic.bmp");
		ImageIO.write(bmp, "bmp", source);
		File mbm = new File(iFolder.getRoot(), "pic.mbm");
		CGfxUtil util = new CGfxUtil();
		CEngineTest.Result result = new CEngineTest.Result();
		util.convertBMP(source.getPath(), mbm.getPath(), TBPP.E24bitColour, false, result);
		assertEquals("complete:", result.next());

		// Capacity 2 gives each listener a slot: the first queues the event source, the second the
		// action command.
		final BlockingQueue<Object> preview = new ArrayBlockingQueue<Object>(2);
		util.previewMBM(mbm.getPath(), new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				preview.add(e.getSource());
			}
		}, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				preview.add(e.getActionCommand());
			}
		});
		Object image = preview.poll(30, TimeUnit.SECONDS);
		// If the message listener answers first, its text shows in the failure.
		assertTrue(String.valueOf(image), image instanceof BufferedImage);
		assertEquals(12, ((BufferedImage) image).getWidth());
		assertEquals(7, ((BufferedImage) image).getHeight());
		// getRGB returns ARGB, so the mask drops the alpha byte.
		assertEquals(0xff0000, ((BufferedImage) image).getRGB(3, 2) & 0xffffff);
	}

	@Test(timeout = 60000)
	public void badBmpIsReported() throws Exception {
		CEngineTest.Result result = new CEngineTest.Result();
		new CGfxUtil().convertBMP(new File(iFolder.getRoot(), "none.bmp").getPath(),
			new File(iFolder.getRoot(), "none.mbm").getPath(), TBPP.E4bitColour, false, result);
		// A missing source must end with "aborted:" followed by some reason text.
		String end = result.next();
		assertTrue(end, end.startsWith("aborted:") && end.length() > "aborted:".length());
	}
}
