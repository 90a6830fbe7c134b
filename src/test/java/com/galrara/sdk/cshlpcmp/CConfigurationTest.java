/*
 * Saves a fully set CConfiguration, loads it into a new one, and checks every value and isValid.
 * It also loads the configuration that ships with the install. Two bad files are tried: an unknown
 * BPP value makes load throw FileFormatException, and incomplete settings make load return false.
 */
package com.galrara.sdk.cshlpcmp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileWriter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CConfigurationTest {

	@Rule
	public TemporaryFolder iFolder = new TemporaryFolder();

	@Test
	public void saveAndLoad() throws Exception {
		CConfiguration c = new CConfiguration();
		c.setDefaultDirectory("/home/x/");
		c.setTempDirectory("/tmp/x/");
		c.setWordProcessorExe("/usr/bin/wp");
		c.setTextEditorExe("/usr/bin/ed");
		c.setRTFFile("newfile95.rtf");
		c.setBPP(TBPP.E12bitColour);
		String file = new File(iFolder.getRoot(), "cshlpcmp.cfg.xml").getPath();
		// The file goes in the test's temporary folder, so each run starts without it.
		c.save(file);

		CConfiguration d = new CConfiguration();
		assertTrue(d.load(file));
		assertEquals("/home/x/", d.getDefaultDirectory());
		assertEquals("/tmp/x/", d.getTempDirectory());
		assertEquals("/usr/bin/wp", d.getWordProcessorExe());
		assertEquals("/usr/bin/ed", d.getTextEditorExe());
		assertEquals("newfile95.rtf", d.getRTFFile());
		// The TBPP values are compared by identity, so loading must give back the same constant.
		assertTrue(d.getBPP() == TBPP.E12bitColour);
		assertTrue(d.isValid());
	}

	@Test
	public void shippedConfigurationLoads() throws Exception {
		CConfiguration c = new CConfiguration();
		// The basedir system property locates the project; when it is unset, the path is taken
		// relative to ../.. instead.
		assertTrue(c.load(new File(System.getProperty("basedir", "../.."),
			"007_cshlpcmp/src/main/install/cshlpcmp/cshlpcmp.cfg.xml").getPath()));
		assertTrue(c.isValid());
	}

	@Test
	public void badFilesAreRefused() throws Exception {
		File file = iFolder.newFile("bad.cfg.xml");
		FileWriter w = new FileWriter(file);
		// BPP 7 is not a value load accepts, so it throws rather than returning false.
		w.write("<cshelp_config><BPP>7</BPP></cshelp_config>");
		w.close();
		try {
			new CConfiguration().load(file.getPath());
			fail();
		} catch (FileFormatException e) {
		}
		// A new FileWriter overwrites the first content.
		w = new FileWriter(file);
		w.write("<cshelp_config><directories><default>/a/</default></directories></cshelp_config>");
		w.close();
		// Only the default directory is set, so load returns false instead of throwing.
		assertFalse("incomplete settings", new CConfiguration().load(file.getPath()));
	}
}
