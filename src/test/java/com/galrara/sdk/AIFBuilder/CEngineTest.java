/*
 * Tests AIF Builder's engine in-process against its own copy of the install. A project is saved,
 * then read back through a second CEngine. A user DFRD is written to the customisation XML, read
 * back and removed, and a blank application name is rejected. Fresh CEngine instances are used to
 * read what an earlier one stored.
 */
package com.galrara.sdk.AIFBuilder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.galrara.sdk.util.DFRDObject.CDFRDObject;

import java.io.File;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;

/** AIF Builder's engine: projects saved and read back, DFRDs added and removed, a refused name. */
public class CEngineTest {
	private static File iRoot;
	private static File iMBM;

	@BeforeClass
	public static void setUp() throws Exception {
		iRoot = AIFBuilderSetup.install("aifb-engine");
		iMBM = AIFBuilderSetup.mbm(new File(iRoot, "work"), "icons", "c12", new int[][] {{20, 16}, {32, 32}});
	}

	@Test
	public void savedProjectReadsBack() throws Exception {
		CEngine engine = AIFBuilderSetup.project(iRoot, iMBM.getPath(), "Hello", "0x10005A5A");
		CProjectFile project = engine.getProjectFile();
		project.setCaption("British English", "Hello there");
		project.setMimeType("text/plain", "High");
		String file = new File(iRoot, "work/hello.aifb").getPath();
		engine.saveAs(file);

		CProjectFile read = new CEngine(file).getProjectFile();
		assertEquals("Hello", read.getApplicationName());
		assertEquals("CPP", read.getApplicationLanguage());
		// Set as Quartz but looked up as QUARTZ.
		assertEquals(iMBM.getPath(), read.getMBM("QUARTZ"));
		// Saved without a trailing separator but read back with one.
		assertEquals(new File(iRoot, "out").getPath() + File.separator, read.getOutputDir("Quartz"));
		assertEquals("Hello there", read.getCaption("British English"));
		assertEquals(1, read.getMimeTypes().length);
	}

	@Test
	public void userDFRDIsAddedAndRemoved() throws Exception {
		CSupportedDFRDs dfrds = new CEngine().getSupportedDFRDsObject();
		// A DFRD with depth c16 and one icon row of name, width and height.
		dfrds.addNewDFRD(new CDFRDObject("Opal", "c16", new String[][] {{"Opal40x30", "40", "30"}}));
		File userFile = new File(iRoot, "aifbuilder/AIFB_CUSTOMISATION/AIFB_USER_DFRD.XML");
		assertTrue(new String(Files.readAllBytes(userFile.toPath()), "UTF-8").contains("Opal40x30"));

		CDFRDObject read = new CEngine().getSupportedDFRDsObject().getDFRDObject("Opal");
		assertEquals("c16", read.getBpp());
		assertEquals("40", read.getIconDetails()[0][1]);
		assertEquals("30", read.getIconDetails()[0][2]);

		dfrds.deleteDFRD("Opal");
		// The name is checked in upper case, as with QUARTZ above.
		assertTrue(!new CEngine().getSupportedDFRDsObject().isValidDFRDName("OPAL"));
		try {
			// Quartz is a default DFRD; deleting it throws with the message checked below.
			dfrds.deleteDFRD("Quartz");
			fail();
		} catch (CInvalidDataException e) {
			assertEquals("The DFRD Quartz cannot be deleted.", e.getMessage());
		}
	}

	@Test
	public void emptyApplicationNameIsRefused() throws Exception {
		try {
			// A single space counts as no characters.
			new CEngine().getProjectFile().validateApplicationName(" ");
			fail();
		} catch (CInvalidDataException e) {
			assertEquals("The application name must have at least one character.", e.getMessage());
		}
	}
}
