/*
 * Runs CFileSys.main with standard output captured and checks the drive lines it prints: A:\
 * reported as an invalid root, C:\ with free user space and the file-store type of /, and D:\ as
 * giving no information.
 */
package com.galrara.sdk.util.filesys;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;

/** CFileSys through the FileSys library stand-in: drive C:\ is this machine's root file system. */
public class CFileSysTest {

	@Test
	public void mainPrintsTheDrives() throws Exception {
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		PrintStream out = System.out;
		System.setOut(new PrintStream(printed, true));
		try {
			CFileSys.main(new String[0]);
		} finally {
			// Restored in finally, so a failing main still leaves System.out as it was for later
			// tests.
			System.setOut(out);
		}
		String text = printed.toString();
		assertTrue(text, text.contains("A:\\ EInvalidRootPath"));
		assertTrue(text, text.contains("C:\\ free user space "));
		assertTrue(text, text.contains("C:\\ volume filesys name " + Files.getFileStore(Paths.get("/")).type()));
		assertTrue(text, text.contains("D:\\ could not get info"));
	}
}
