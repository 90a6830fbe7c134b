/*
 * Carries a PKG script along the whole project path. CPKGParser reads it, and CPKGImporter turns
 * it into a model that is imported into a new project. CProject saves and reopens the project,
 * CPKGExporter writes it back as PKG, and the batch build makes a .sis. The script uses two
 * languages, a file chosen by language, an option and an if/elseif/else block. Its sources are
 * three small files whose content is their own one-letter name.
 */
package com.galrara.sdk.sisar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galrara.sdk.sisar.engine.pkg.CPKGParser;
import com.galrara.sdk.sisar.engine.project.CProject;
import com.galrara.sdk.sisar.engine.sisfile.CSISFile;
import com.galrara.sdk.sisar.engine.sismodel.CSISModel;
import com.galrara.sdk.sisar.engine.sismodel.pkg.CPKGExporter;
import com.galrara.sdk.sisar.engine.sismodel.pkg.CPKGImporter;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/** Import PKG into a project (as Tools > Import PKG does), save it, export it again and batch-build it. */
public class CPKGImportTest {

	@Test
	public void importedScriptWithAConditionSavesExportsAndBuilds() throws Exception {
		SisarSetup.engine();
		File dir = new File("sisar-import").getAbsoluteFile();
		dir.mkdirs();
		for (String n : new String[] {"a", "b", "c"})
			Files.write(new File(dir, n + ".txt").toPath(), n.getBytes("UTF-8"));
		String d = dir.getPath() + "/";
		// The sources are absolute paths built from the folder's path, so the script works
		// wherever the test runs.
		String script = "&EN,FR\n#{\"Demo\",\"Demo FR\"},(0x10001234),1,2,3\n"
				+ "{\"" + d + "a.txt\" \"" + d + "b.txt\"}-\"c:\\system\\apps\\demo\\x.txt\"\n"
				+ "!({\"Opt1\",\"Opt1 FR\"})\n"
				+ "if Manufacturer=1 and not option1\n\"" + d + "a.txt\"-\"!:\\a.txt\"\n"
				+ "elseif exists(\"c:\\foo\")\n\"" + d + "b.txt\"-\"c:\\b.txt\"\n"
				+ "else\n\"" + d + "c.txt\"-\"c:\\c.txt\"\nendif\n";
		File pkg = new File(dir, "in.pkg");
		// The script is written as UTF-16LE with a leading byte-order mark, which the parser has
		// to read.
		Files.write(pkg.toPath(), ("\ufeff" + script).getBytes("UTF-16LE"));

		CProject project = new CProject();
		project.getInstructions().importData(new CPKGImporter(new CPKGParser(pkg).parse()).toModel());
		File file = new File(dir, "demo.sisar");
		project.save(file);

		CSISModel read = new CProject(file).getInstructions();
		// The reopened model must be valid, and its reason is the message if it is not.
		assertTrue(read.getValidReason(), read.isValid());
		File out = new File(dir, "out.pkg");
		CPKGExporter.exportToFile(read, out);
		String exported = new String(Files.readAllBytes(out.toPath()), "UTF-8");
		// The exporter writes spaces around the dash and an upper-case drive letter in
		// destinations.
		assertTrue(exported, exported.contains("} - \"C:\\system\\apps\\demo\\x.txt\""));
		// The condition comes back in canonical bracketed form, branch lines are indented five
		// spaces, and the !: destination is kept as written.
		assertTrue(exported, exported.contains("if ((Manufacturer = 1) and not option1)\n     \"" + d + "a.txt\" - \"!:\\a.txt\""));
		assertTrue(exported, exported.contains("else\n     \"" + d + "c.txt\" - \"C:\\c.txt\""));

		String[] log = new String[1];
		assertEquals(log[0], 0, SisarSetup.batch(dir, log, "demo.sisar"));
		// ISO-8859-1 maps each byte to one char, so byte sequences can be searched as text.
		String sis = new String(Files.readAllBytes(new File(dir, "demo.sis").toPath()), "ISO-8859-1");
		// The if and else destinations must each be followed by the bytes shown and then the
		// one-letter content of their source file.
		assertTrue(sis, sis.contains("!:\\a.txt\0\1\0\0\0a") && sis.contains("C:\\c.txt\0\1\0\0\0c"));
		assertEquals(0x10001234, new CSISFile(new File(dir, "demo.sis")).getUID());
	}
}
