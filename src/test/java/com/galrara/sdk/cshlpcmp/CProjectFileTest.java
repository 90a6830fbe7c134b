/*
 * Checks CProjectFile's save and load round trip, its saved flag, its deep copy and the input it
 * refuses, building each project in a fresh temporary folder. load installs a new RTF file list
 * and passes it to listeners added with addRTFObjectListener, and the saved flag is checked after
 * edits, saves and reloads.
 */
package com.galrara.sdk.cshlpcmp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CProjectFileTest {

	@Rule
	public TemporaryFolder iFolder = new TemporaryFolder();

	/**
	 * The directory setters are given paths with a trailing separator, as this returns.
	 */
	private String dir(String aName) throws IOException {
		return iFolder.newFolder(aName).getPath() + File.separator;
	}

	@Test
	public void saveAndLoadKeepEveryField() throws Exception {
		CProjectFile p = new CProjectFile();
		p.setUID("0x10001234");
		p.setOutputDir(dir("out"));
		p.setHeadersDir(dir("headers"));
		p.setWorkingDir(dir("work"));
		p.setOutputFile("help.hlp");
		p.getCustomisationFile().setCustomisationFile("custom.xml");
		String rtf = dir("rtf");
		// The topic sits one folder down, so its name relative to the RTF folder is sub/a.rtf.
		new File(rtf, "sub").mkdir();
		new File(rtf, "sub" + File.separator + "a.rtf").createNewFile();
		p.getRTFFiles().setDirectory(rtf);
		p.getRTFFiles().add("sub" + File.separator + "a.rtf");
		p.getGraphicsFiles().setDirectory(dir("gfx"));
		try {
			p.getGraphicsFiles().add("missing.mbm");
		} catch (java.io.FileNotFoundException e) {
			// missing files stay listed
		}
		File file = new File(iFolder.getRoot(), "p.cshlp");
		p.save(file.getPath());

		// A one-element array lets the anonymous listener hand back the list it receives.
		final CDOSFileList[] replaced = new CDOSFileList[1];
		CProjectFile q = new CProjectFile();
		// Registered before load, so it receives the list that load installs; the identity check
		// below compares the two.
		q.addRTFObjectListener(new ObjectListener() {
			public void objectChanged(Object aObject) {
				replaced[0] = (CDOSFileList) aObject;
			}
		});
		q.load(file.getPath());
		assertEquals("0x10001234", q.getUID());
		assertEquals(p.getOutputDir(), q.getOutputDir());
		assertEquals(p.getHeadersDir(), q.getHeadersDir());
		assertEquals(p.getWorkingDir(), q.getWorkingDir());
		assertEquals("help.hlp", q.getOutputFile());
		assertEquals("custom.xml", q.getCustomisationFile().getCustomisationFile());
		assertArrayEquals(p.getRTFFiles().getFullFilenames(), q.getRTFFiles().getFullFilenames());
		assertArrayEquals(p.getGraphicsFiles().getFullFilenames(), q.getGraphicsFiles().getFullFilenames());
		assertTrue(q.getRTFFiles().isPresent("sub" + File.separator + "a.rtf"));
		assertFalse(q.getGraphicsFiles().isPresent("missing.mbm"));
		assertTrue(replaced[0] == q.getRTFFiles());
		// A freshly loaded project counts as saved.
		assertTrue(q.isProjectSaved());
	}

	@Test
	public void savedStateFollowsTheChanges() throws Exception {
		CProjectFile p = new CProjectFile();
		assertTrue("a new project starts saved", p.isProjectSaved());
		p.setUID("42");
		assertFalse(p.isProjectSaved());
		p.save(new File(iFolder.getRoot(), "p.cshlp").getPath());
		assertTrue(p.isProjectSaved());

		// changes between changeStart and noSaveRequired do not count
		p.changeStart();
		p.setWorkingDir(dir("work"));
		p.noSaveRequired();
		assertTrue(p.isProjectSaved());

		// moving the base path between folder and names is no change
		String rtf = dir("rtf");
		new File(rtf, "a.rtf").createNewFile();
		p.getRTFFiles().setDirectory(rtf);
		p.getRTFFiles().add("a.rtf");
		p.save(new File(iFolder.getRoot(), "p.cshlp").getPath());
		// The folder prefix moves into the names and back, leaving the saved names as they were.
		p.getRTFFiles().maximiseNames();
		p.getRTFFiles().minimiseNames();
		assertTrue(p.isProjectSaved());
		p.getRTFFiles().remove("a.rtf");
		assertFalse(p.isProjectSaved());

		// an unsaved project stays unsaved through changeStart/noSaveRequired
		p.changeStart();
		p.noSaveRequired();
		assertFalse(p.isProjectSaved());

		CProjectFile q = new CProjectFile();
		// A fresh project, saved by default, can be marked unsaved directly.
		q.setProjectUnsaved();
		assertFalse(q.isProjectSaved());
	}

	@Test
	public void copyIsDeep() throws Exception {
		CProjectFile p = new CProjectFile();
		String rtf = dir("rtf");
		new File(rtf, "a.rtf").createNewFile();
		new File(rtf, "b.rtf").createNewFile();
		p.getRTFFiles().setDirectory(rtf);
		p.getRTFFiles().add("a.rtf");
		p.getRTFFiles().add("b.rtf");
		CProjectFile c = p.copy();
		// Changing the copy's list and output folder must leave the original's two files and empty
		// output folder.
		c.getRTFFiles().remove("a.rtf");
		c.setOutputDir("elsewhere");
		assertEquals(2, p.getRTFFiles().getFiles().length);
		assertEquals("", p.getOutputDir());
	}

	@Test
	public void badUidsAndFilesAreRefused() throws Exception {
		CProjectFile p = new CProjectFile();
		// 0xFFFFFFFF, the largest 32-bit unsigned value, and an empty UID are both accepted.
		p.setUID("0xFFFFFFFF");
		p.setUID("");
		// Each must throw: 12x is no number, 0x1FFFFFFFF needs 33 bits, and -1 is negative.
		for (String uid : new String[] {"12x", "0x1FFFFFFFF", "-1"}) {
			try {
				p.setUID(uid);
				fail(uid);
			} catch (NumberFormatException e) {
			}
		}
		File other = iFolder.newFile("other.xml");
		FileWriter w = new FileWriter(other);
		// Well-formed XML with another root element is a format error.
		w.write("<cshelp_config/>");
		w.close();
		try {
			p.load(other.getPath());
			fail();
		} catch (FileFormatException e) {
		}
		w = new FileWriter(other);
		// Truncated XML must fail as an IOException; FileFormatException is caught first, so it
		// fails the test whatever its superclass.
		w.write("<cshelp_project><uid>");
		w.close();
		try {
			p.load(other.getPath());
			fail();
		} catch (FileFormatException e) {
			fail("not well-formed XML is no format error");
		} catch (IOException e) {
		}
	}

	@Test
	public void doctypeIsIgnoredOnLoad() throws Exception {
		File file = iFolder.newFile("d.cshlp");
		FileWriter w = new FileWriter(file);
		// The DTD named here does not exist; the load must still succeed and read UID 7.
		w.write("<?xml version=\"1.0\"?>\n<!DOCTYPE cshelp_project SYSTEM \"file:///nowhere/cshlp.dtd\">\n"
			+ "<cshelp_project><uid>7</uid></cshelp_project>\n");
		w.close();
		CProjectFile p = new CProjectFile();
		p.load(file.getPath());
		assertEquals("7", p.getUID());
	}
}
