/*
 * Drives the batch build through SisarSetup. Each test writes a project that copies one data file,
 * runs the build, and checks the exit status, the log and the built .sis. batch stores the build
 * output in out[0], which serves as the assertion message, so a failure shows the log. Working
 * folders are made under the current directory with fixed names.
 */
package com.galrara.sdk.sisar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galrara.sdk.sisar.engine.sisfile.CSISFile;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.Test;

/** The batch build (-build): one .sis per project beside it; the exit status counts the failures. */
public class CBatchModeTest {

	@Test
	public void buildsTheSisOfEachProject() throws Exception {
		File dir = new File("sisar-batch").getAbsoluteFile();
		File data = new File(dir, "data.txt");
		dir.mkdirs();
		Files.write(data.toPath(), "hello".getBytes("UTF-8"));
		SisarSetup.project(new File(dir, "demo.sisar"), data);

		String[] out = new String[1];
		// Status 0 means no project failed. The .sis is written beside the project as demo.sis,
		// and its UID is read back with CSISFile.
		assertEquals(out[0], 0, SisarSetup.batch(dir, out, "demo.sisar"));
		assertEquals(0x10001234, new CSISFile(new File(dir, "demo.sis")).getUID());
	}

	@Test
	public void runsFromAFolderWhosePathHasASpace() throws Exception {
		// The space in this folder's name is what the test is about.
		File dir = new File("sisar space").getAbsoluteFile();
		File data = new File(dir, "data.txt");
		SisarSetup.project(new File(dir, "demo.sisar"), data);
		Files.write(data.toPath(), "hello".getBytes("UTF-8"));
		// CSisar finds its folder, and CLocale its locales, from where their classes were loaded.
		for (String c : new String[] {"com/galrara/sdk/sisar/CSisar.class", "com/galrara/sdk/util/langconfig/CLocale.class"}) {
			File to = new File(dir, "classes/" + c);
			to.getParentFile().mkdirs();
			// REPLACE_EXISTING here and deleteIfExists below let the test run again over a folder
			// left by an earlier run.
			Files.copy(new File(SisarSetup.KTarget, "classes/" + c).toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		for (String n : new String[] {"etc", "SupportedLocales.xml", "makesis.exe"}) {
			Files.deleteIfExists(new File(dir, n).toPath());
			// etc, SupportedLocales.xml and makesis.exe are linked in from the build output, so
			// the two copied classes find them in their own folder.
			Files.createSymbolicLink(new File(dir, n).toPath(), new File(SisarSetup.KTarget, n).toPath());
		}

		String[] out = new String[1];
		// The copied classes come first on the class path, so CSisar and CLocale load from the
		// folder with the space while everything else loads as usual.
		String[] java = {"-Djava.library.path=" + System.getProperty("java.library.path"),
				"-cp", new File(dir, "classes") + File.pathSeparator + System.getProperty("java.class.path")};
		assertEquals(out[0], 0, SisarSetup.batch(java, dir, out, "demo.sisar"));
		assertEquals(0x10001234, new CSISFile(new File(dir, "demo.sis")).getUID());
	}

	@Test
	public void countsAProjectWithAMissingFileAsFailed() throws Exception {
		File dir = new File("sisar-batch-missing").getAbsoluteFile();
		File data = new File(dir, "gone.txt");
		// The data file is never written, so the project names a file that does not exist.
		SisarSetup.project(new File(dir, "gone.sisar"), data);

		String[] out = new String[1];
		// One failed project gives exit status 1. The log names the project and the missing path,
		// and no .sis is left behind.
		assertEquals(out[0], 1, SisarSetup.batch(dir, out, "gone.sisar"));
		assertTrue(out[0], out[0].contains("Processing of \"gone.sisar\" failed: SIS building instructions incomplete: File \""
				+ data.getPath() + "\" does not exist"));
		assertFalse(new File(dir, "gone.sis").exists());
	}
}
