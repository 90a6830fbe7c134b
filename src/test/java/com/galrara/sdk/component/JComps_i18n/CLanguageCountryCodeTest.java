/*
 * Tests CLanguageCountryCode on a SupportedLocales.xml copied from the test resources into a
 * temporary folder. A known country name gives the codes fi and FI and the matching Locale. An
 * unknown name makes getLocaleObject throw. A file with a DOCTYPE is refused with an IOException
 * that names the file.
 */
package com.galrara.sdk.component.JComps_i18n;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Locale;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CLanguageCountryCodeTest {

	@Rule
	public TemporaryFolder iFolder = new TemporaryFolder();

	/**
	 * Copies the resource into a new file for each test. newFile throws when the name already
	 * exists, so this is called once per test. A missing resource gives a null stream, and
	 * Files.copy then throws.
	 */
	private String locales() throws IOException {
		File file = iFolder.newFile("SupportedLocales.xml");
		InputStream in = getClass().getResourceAsStream("/test/SupportedLocales.xml");
		Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
		return file.getPath();
	}

	@Test
	public void countryNameGivesItsLocale() throws Exception {
		// The country is looked up by the name "suomi".
		CLanguageCountryCode code = new CLanguageCountryCode(locales(), "suomi");
		assertEquals("fi", code.getLanguageCode());
		assertEquals("FI", code.getCountyCode());
		assertEquals(new Locale("fi", "FI"), code.getLocaleObject());
	}

	@Test
	public void unknownNameGivesNoLocale() throws Exception {
		CLanguageCountryCode code = new CLanguageCountryCode(locales(), "Atlantis");
		try {
			// The constructor accepts the unknown name; the error comes only when the Locale is
			// asked for.
			code.getLocaleObject();
			fail();
		} catch (Exception expected) {
			// no name matched: the codes stay unset
			assertEquals("No locale was found for the country name given.", expected.getMessage());
		}
	}

	@Test
	public void documentTypeIsRefusedWithTheFileName() throws Exception {
		File file = iFolder.newFile("Doctype.xml");
		FileWriter out = new FileWriter(file);
		// Even an empty DOCTYPE must make the constructor refuse the file.
		out.write("<?xml version=\"1.0\"?><!DOCTYPE locales []><locales/>");
		out.close();
		try {
			new CLanguageCountryCode(file.getPath(), "Finland");
			fail();
		} catch (IOException e) {
			// The message is also the assertion text, so a failure shows it.
			assertTrue(e.getMessage(), e.getMessage().contains(file.getPath()));
		}
	}
}
