/*
 * Drives the project engine through its setters and validate checks, then createProjectStructure
 * and build, with the templates that sit beside mead.jar. The generated project lands in the
 * temporary folder. The makefiles the tools write are looked for under epocroot in the working
 * folder, which sdkRoot creates before each test.
 */
package com.galrara.sdk.mead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CEngineTest {

	@Rule
	public TemporaryFolder iFolder = new TemporaryFolder();

	/** The path of mead.jar in the install tree the build lays out; the templates sit beside it. */
	static String jarPath() {
		// basedir defaults to two levels above the working folder, and the path is made absolute.
		return new File(System.getProperty("basedir", "../.."), "001_com/src/main/install/mead/mead.jar").getAbsolutePath();
	}

	static String read(File aFile) throws Exception {
		return new String(Files.readAllBytes(aFile.toPath()), "UTF-8");
	}

	@Before
	public void sdkRoot() {
		// the stand-in tools write under $EPOCROOT, which the build points into the working folder
		new File("epocroot").mkdirs();
	}

	@Test
	public void createsAMenuBuilderProjectAndItsMakefiles() throws Exception {
		CEngine engine = new CEngine(jarPath());
		engine.setProjectName("Hello");
		engine.setProjectPath(iFolder.getRoot().getPath() + File.separator);
		engine.setVisualCPlatform(true);
		engine.setCommandLinePlatform(true);
		engine.setHostEPOCDevicePlatform(true);
		// The engine UID is given in hex and the GUI UID in decimal: 268458898 is 0x10005B92, one
		// above the engine UID, so both forms are taken and the UIDs stay distinct.
		engine.setEngineUID("0x10005B91");
		engine.setGUIUID("268458898");
		engine.setMenuBuilderProject(true);
		// Each check throws CDataValidationException on bad input, so reaching
		// createProjectStructure means all of them passed.
		engine.validateProjectName();
		engine.validateMakefilePlatforms();
		engine.validateEngineUID();
		engine.validateGUIUID();
		engine.validateUIDsDistinct();
		engine.validateProjectPath();
		engine.createProjectStructure();
		// build works on the tree just created, so the structure has to exist first.
		engine.build();

		File project = new File(iFolder.getRoot(), "Hello");
		String[] files = { "group/bld.inf", "engine/Helloeng.mmp", "inc/Helloeng.h", "engine/Helloeng.cpp",
				"gui/Hello.mmp", "inc/Hello.h", "gui/Hello.cpp", "inc/Hello.hrh", "gui/Hello.rss",
				"gui/menubuilder.h", "inc/menubuilder.hrh", "uidef/menubuilder.mbld", "gui/menubuildermenu.ra",
				"gui/menubuilderhkplain.ra", "gui/menubuilderhkctrl.ra", "gui/menubuilderhkshftctrl.ra" };
		for (int i = 0; i < files.length; i++) {
			String text = read(new File(project, files[i]));
			// No file may keep a <mead: tag, meaning every template placeholder was replaced.
			assertFalse(files[i], text.contains("<mead:"));
		}
		// The two makefile platforms enabled above appear as WINS and ARMI.
		assertTrue(read(new File(project, "group/bld.inf")).contains("WINS ARMI"));
		assertTrue(read(new File(project, "engine/Helloeng.mmp")).contains("0x10005B91"));
		assertTrue(read(new File(project, "gui/Hello.mmp")).contains("268458898"));
		// The class name in Hello.h is built from the project name.
		assertTrue(read(new File(project, "inc/Hello.h")).contains("class CHelloAppUi"));
		// The Menu Builder definition points at the project's gui folder, with a trailing
		// separator.
		assertTrue(read(new File(project, "uidef/menubuilder.mbld")).contains(
				"sourceandresourcefiles=\"" + project.getPath() + File.separator + "gui" + File.separator + "\""));
		// the perl script is removed after the tools ran
		assertFalse(new File(project, "group/mead.pl").exists());

		// the makefiles the summary names
		File build = new File("epocroot/EPOC32/BUILD" + project.getAbsolutePath());
		// Makefiles sit under EPOC32/BUILD plus the project's absolute path, then component, name
		// and platform.
		assertTrue(new File(build, "GUI/Hello/WINS/Hello.dsw").isFile());
		assertTrue(new File(build, "ENGINE/Helloeng/WINS/Helloeng.wins").isFile());
		assertTrue(new File(build, "GUI/Hello/ARMI/Hello.armi").isFile());
	}

	@Test
	public void refusesBadNamesAndUIDs() throws Exception {
		CEngine engine = new CEngine(jarPath());
		// The space is what makes the name invalid.
		engine.setProjectName("Hello World");
		try {
			engine.validateProjectName();
			fail();
		} catch (CDataValidationException e) {
			assertTrue(e.getMessage().startsWith("Project/Application Name can only contain"));
		}
		// 0x1FFFFFFFF needs 33 bits, beyond a UID's range.
		engine.setEngineUID("0x1FFFFFFFF");
		try {
			engine.validateEngineUID();
			fail();
		} catch (CDataValidationException e) {
			assertEquals("Engine UID is invalid or out of range.", e.getMessage());
		}
		// 16 decimal and 0x10 hex are the same number, so the UIDs are not distinct although their
		// text differs.
		engine.setEngineUID("16");
		engine.setGUIUID("0x10");
		try {
			engine.validateUIDsDistinct();
			fail();
		} catch (CDataValidationException e) {
			assertEquals("Engine and GUI UIDs must be distinct.", e.getMessage());
		}
		// No platform was enabled on this engine.
		try {
			engine.validateMakefilePlatforms();
			fail();
		} catch (CDataValidationException e) {
			assertEquals("You must specify a Makefile Platform.", e.getMessage());
		}
	}

	@Test
	public void aFileInThePlaceOfTheProjectIsReported() throws Exception {
		// A plain file named Hello takes the project's folder name, so the structure cannot be
		// created.
		new File(iFolder.getRoot(), "Hello").createNewFile();
		CEngine engine = new CEngine(jarPath());
		engine.setProjectName("Hello");
		engine.setProjectPath(iFolder.getRoot().getPath() + File.separator);
		try {
			engine.createProjectStructure();
			fail();
		} catch (CProjectCreateException e) {
			assertEquals("Cannot replace existing project.", e.getMessage());
		}
	}
}
