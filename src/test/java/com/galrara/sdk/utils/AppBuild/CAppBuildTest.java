/*
 * Builds application files with CAppBuild into folders under the working folder and reads them
 * back: the .txt holds the command line verbatim and the .app is four little-endian words. A UID
 * is accepted with or without 0x, and a name with spaces is refused.
 */
package com.galrara.sdk.utils.AppBuild;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;

import org.junit.Test;

public class CAppBuildTest {

	@Test
	public void writesAppAndTxtFilesForAJavaApplication() throws Exception {
		File dir = new File("appbuild/out");
		new CAppBuild(dir.getPath(), "Hello", "0x1000390C", "-cp Hello.jar Hello").createFilesIfNotReadOnly();

		assertEquals("-cp Hello.jar Hello", new String(Files.readAllBytes(new File(dir, "Hello.txt").toPath()), "UTF-8"));
		byte[] app = Files.readAllBytes(new File(dir, "Hello.app").toPath());
		assertEquals(16, app.length);
		ByteBuffer words = ByteBuffer.wrap(app).order(ByteOrder.LITTLE_ENDIAN);
		// Word 0 is 0, word 1 the fixed 0x10001734, and word 2 the UID given to the constructor.
		assertArrayEquals(new int[] {0, 0x10001734, 0x1000390C, 0xA4D5A375},
				new int[] {words.getInt(0), words.getInt(4), words.getInt(8), words.getInt(12)});
	}

	@Test
	public void writesAnApplicationUIDWithTheHighBitSet() throws Exception {
		File dir = new File("appbuild/high");
		new CAppBuild(dir.getPath(), "High", "F0000001", "High").createFilesIfNotReadOnly();
		byte[] app = Files.readAllBytes(new File(dir, "High.app").toPath());
		// As a Java int 0xF0000001 is negative, so this checks that a UID above 0x7FFFFFFF is
		// written bit for bit rather than refused.
		assertEquals(0xF0000001, ByteBuffer.wrap(app).order(ByteOrder.LITTLE_ENDIAN).getInt(8));
	}

	@Test
	public void refusesAnApplicationNameWithSpaces() {
		try {
			new CAppBuild("appbuild", "Hello World", "1000390C", "Hello");
			fail();
		} catch (CInvalidDataException e) {
			assertEquals("Application name cannot contain any spaces", e.getMessage());
		}
	}
}
