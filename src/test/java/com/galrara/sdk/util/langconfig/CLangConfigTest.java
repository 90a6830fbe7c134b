/*
 * Tests CLangConfig on SupportedLocales.xml, which is copied once from the test class path to
 * test/ under the working folder before any test runs. The first test runs the class's own test
 * cases through CTestCaseRunner; the second limits the config to one application and reads its
 * locales back in Finnish display-name order.
 */
package com.galrara.sdk.util.langconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import com.galrara.sdk.util.testcaserunner.CTestCaseRunner;

public class CLangConfigTest {

	static File iFile = new File("test/SupportedLocales.xml");

	/** The class's own test cases read test/SupportedLocales.xml from the working folder. */
	@BeforeClass
	public static void writeConfig() throws Exception {
		iFile.getParentFile().mkdirs();
		// Gives null if the resource is not on the test class path; Files.copy then throws, and
		// every test of the class fails.
		InputStream in = CLangConfigTest.class.getResourceAsStream("/test/SupportedLocales.xml");
		Files.copy(in, iFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
	}

	@Test
	public void ownTestCasesPassThroughTheRunner() throws Exception {
		assertTrue(new CTestCaseRunner().testClass(CLangConfig.class.getName()));
	}

	@Test
	public void limitToApplicationKeepsOnlyItsLocalesSortedByDisplayName() throws Exception {
		CLangConfig config = new CLangConfig(iFile.getPath());
		config.limitToApplication("Sisar");
		List sorted = config.getSortedList(new CLocale("fi"));
		assertEquals(2, sorted.size());
		// Sorted by their Finnish names: Iso-Britannia before Saksa.
		assertEquals("Iso-Britannia", ((CLocale) sorted.get(0)).getName(new CLocale("fi")));
		assertEquals("03", ((CLocale) sorted.get(1)).getCode2());
		assertEquals("ELangEnglish", ((CLocale) sorted.get(0)).getTLanguageName());
	}
}
