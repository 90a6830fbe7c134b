/*
 * Tests the file lists of the help compiler. CDOSFileList names are minimised to a common folder,
 * maximised back and sorted; bad entries are refused with specific exceptions. A CGfxFileList
 * moves its files when its folder changes and takes only some file types. Files are made in a
 * temporary folder because adding a name checks that the file exists.
 */
package com.galrara.sdk.cshlpcmp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CDOSFileListTest {

	@Rule
	public TemporaryFolder iFolder = new TemporaryFolder();

	@Test
	public void namesMinimiseToTheirCommonFolder() throws Exception {
		String s = File.separator;
		// Ends with a separator, the same form the list gives its directory in.
		String root = iFolder.getRoot().getPath() + s;
		iFolder.newFolder("a", "b");
		iFolder.newFolder("a", "c");
		iFolder.newFile("a" + s + "b" + s + "x.rtf");
		iFolder.newFile("a" + s + "c" + s + "y.rtf");
		CDOSFileList list = new CDOSFileList();
		list.addFullFilename(root + "a" + s + "b" + s + "x.rtf");
		list.addFullFilename(root + "a" + s + "c" + s + "y.rtf");
		// Example: root/a/b/x.rtf and root/a/c/y.rtf share root/a/, which becomes the directory,
		// leaving b/x.rtf and c/y.rtf as entries.
		list.minimiseNames();
		assertEquals(root + "a" + s, list.getDirectory());
		assertArrayEquals(new String[] {"b" + s + "x.rtf", "c" + s + "y.rtf"}, list.getFiles());
		// Maximising puts the full paths back into the entries and empties the directory.
		list.maximiseNames();
		assertEquals("", list.getDirectory());
		list.minimiseNames();
		assertEquals(root + "a" + s, list.getDirectory());
		// Sorting on key 1 with false puts c/y.rtf before b/x.rtf.
		list.sort(1, false);
		assertArrayEquals(new String[] {"c" + s + "y.rtf", "b" + s + "x.rtf"}, list.getFiles());
	}

	@Test
	public void newGraphicsFolderTakesTheListedFiles() throws Exception {
		String s = File.separator;
		File old = iFolder.newFolder("old");
		new File(old, "a.mbm").createNewFile();
		CGfxFileList list = new CGfxFileList();
		// The directory is given with a trailing separator.
		list.setDirectory(old.getPath() + s);
		list.add("a.mbm");
		CEngineTest.Result result = new CEngineTest.Result();
		// Moves every listed file into the new folder, which does not exist yet, and reports the
		// end to the listener.
		list.setDirectoryAndMove(iFolder.getRoot().getPath() + s + "new" + s, result);
		assertEquals("complete:", result.next());
		assertTrue(new File(iFolder.getRoot(), "new" + s + "a.mbm").isFile());
		assertFalse(new File(old, "a.mbm").exists());
		// The entry keeps its bare name after the move.
		assertTrue(list.isPresent("a.mbm"));
	}

	@Test
	public void wrongEntriesAreRefused() throws Exception {
		CDOSFileList list = new CDOSFileList();
		list.setDirectory(iFolder.getRoot().getPath() + File.separator);
		iFolder.newFile("x.rtf");
		list.add("x.rtf");
		try {
			// X.RTF differs from x.rtf only in case and still counts as a duplicate.
			list.add("X.RTF");
			fail();
		} catch (DuplicateFilenameException e) {
		}
		try {
			// A full name outside the list's directory is refused.
			list.addFullFilename("/elsewhere/y.rtf");
			fail();
		} catch (InvalidFilenameException e) {
		}
		try {
			// add throws because the file is missing, yet the entry stays: the first remove below
			// succeeds.
			list.add("gone.rtf");
			fail();
		} catch (java.io.FileNotFoundException e) {
		}
		// refresh returns false while the listed gone.rtf is missing.
		assertFalse(list.refresh());
		list.remove("gone.rtf");
		try {
			list.remove("gone.rtf");
			fail();
		} catch (EntryNotFoundException e) {
		}
		try {
			// A .bmp name is refused by the graphics list.
			new CGfxFileList().add("picture.bmp");
			fail();
		} catch (InvalidTypeException e) {
		}
	}

	@Test
	public void shorterNameBesideASubfolderMinimises() throws Exception {
		String s = File.separator;
		String root = iFolder.getRoot().getPath() + s;
		iFolder.newFolder("chapter1");
		CDOSFileList list = new CDOSFileList();
		list.addFullFilename(iFolder.newFile("chapter1" + s + "x.rtf").getPath());
		list.addFullFilename(iFolder.newFile("y.rtf").getPath());
		list.minimiseNames();
		// Example: root/chapter1/x.rtf and root/y.rtf share only root/, so the directory is root
		// and the entries are chapter1/x.rtf and y.rtf.
		assertEquals(root, list.getDirectory());
		assertArrayEquals(new String[] {"chapter1" + s + "x.rtf", "y.rtf"}, list.getFiles());
	}
}
