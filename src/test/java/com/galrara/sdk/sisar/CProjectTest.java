/*
 * Saves projects through SisarSetup.project and CProject.save, then reads them back with new
 * CProject(file) and compares the model and its encoded form. The last test runs the engine's
 * built-in test cases through CTestCaseRunner.
 */
package com.galrara.sdk.sisar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galrara.sdk.sisar.engine.project.CProject;
import com.galrara.sdk.sisar.engine.sismodel.CCopyFileSISEntry;
import com.galrara.sdk.sisar.engine.sismodel.CGroupSISEntry;
import com.galrara.sdk.sisar.engine.sismodel.CSISModel;
import com.galrara.sdk.util.testcaserunner.CTestCaseRunner;

import java.io.File;

import org.junit.Test;

/** Project files written by CXMLProjectWriter and read back by CXMLProjectReader; the self-test. */
public class CProjectTest {

	@Test
	public void savedProjectReadsBackTheSame() throws Exception {
		File file = new File("sisar-project/demo.sisar");
		// The project's copy entry uses the project file itself as its source.
		CProject saved = SisarSetup.project(file, new File("sisar-project/demo.sisar"));
		CProject read = new CProject(file);
		CSISModel m = read.getInstructions();
		assertEquals("0x10001234", m.getUID().get());
		// The source is stored as an absolute path, though it was given as a relative one.
		assertEquals(file.getAbsolutePath(), ((CCopyFileSISEntry)m.getEntries().get(0)).getSource().get());
		assertTrue(m.isValid());
		// The encoded forms of the saved and the read project must match, so the round trip
		// neither loses nor adds anything.
		assertEquals(saved.toEncoded(), read.toEncoded());
	}

	@Test
	public void groupLabelWithQuotesAndAmpersandReadsBack() throws Exception {
		File file = new File("sisar-project/group.sisar");
		CProject saved = SisarSetup.project(file, file);
		CGroupSISEntry group = new CGroupSISEntry();
		// The label holds characters that need escaping in XML: an ampersand and double quotes.
		group.getLabel().set("Help & \"Docs\"");
		saved.getInstructions().getEntries().add(group);
		saved.save(file);
		CSISModel m = new CProject(file).getInstructions();
		// The group is the second entry, after the copy entry the setup created.
		assertEquals("Help & \"Docs\"", ((CGroupSISEntry)m.getEntries().get(1)).getLabel().get());
	}

	@Test
	public void selfTestPasses() throws Exception {
		SisarSetup.engine();
		// The runner loads TestCases by name and must report success.
		assertTrue(new CTestCaseRunner().testClass("com.galrara.sdk.sisar.TestCases"));
	}
}
