/*
 * Checks that CCheckedUID.main turns three hex UIDs and an output path into a 16-byte file of
 * those UIDs plus a check word, all little-endian, and that CAppBuild refuses a UID that is not
 * hex.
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

public class CCheckedUIDTest {

	@Test
	public void mainWritesTheSixteenByteUIDFile() throws Exception {
		File file = new File("uid.bin");
		CCheckedUID.main(new String[] {"10000079", "100039CE", "10004A2B", file.getPath()});
		byte[] bytes = Files.readAllBytes(file.toPath());
		assertEquals(16, bytes.length);
		ByteBuffer words = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
		// The check word: CRC-CCITT of the odd bytes (high half) and of the even bytes (low half).
		assertArrayEquals(new int[] {0x10000079, 0x100039CE, 0x10004A2B, 0x6891C69C},
				new int[] {words.getInt(0), words.getInt(4), words.getInt(8), words.getInt(12)});
	}

	@Test
	public void refusesABadApplicationUID() {
		try {
			// G is not a hex digit, so the constructor throws even with the 0x prefix, before any
			// file is written.
			new CAppBuild("appbuild", "Hello", "0x1000390G", "Hello");
			fail();
		} catch (CInvalidDataException e) {
			assertEquals("Application UID is not valid", e.getMessage());
		}
	}
}
