/*
 * Exercises shortcut creation and file associations against the registry and temporary folders
 * that the CTemporaryRegistry rule provides. Shortcuts go under the folder that the registry names
 * as the user's Programs shell folder, so the test sets that value first. Associations are written
 * by CFileAssociations.main and read back through CEnvVar.
 */
package com.galrara.sdk.util.InstallUtils;

import static org.junit.Assert.*;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;

import com.galrara.sdk.util.envvar.CEnvVar;
import com.galrara.sdk.util.envvar.CTemporaryRegistry;
import com.galrara.sdk.util.envvar.RegistryAccessException;
import com.galrara.sdk.util.envvar.RegistryValueNotSetException;
import com.galrara.sdk.util.envvar.TRegistryRoot;

/** Shortcuts and file associations, through the InstallUtils and EnvVar library stand-ins. */
public class CInstallUtilsTest {

	/**
	 * JUnit applies this rule around each test; it supplies the folders from newFolder and getRoot
	 * used below.
	 */
	@Rule
	public CTemporaryRegistry iTemp = new CTemporaryRegistry();

	/**
	 * Reads a key's default value, the null value name, as a String; a missing value throws
	 * RegistryValueNotSetException, which the removal check relies on.
	 */
	private static String read(TRegistryRoot aRoot, String aKey) throws Exception {
		return (String) CEnvVar.getRegistryValue(aRoot, aKey, null).getObjectData();
	}

	@Test
	public void shortcutsAreMadeInTheProgramsFolderAndDeleted() throws Exception {
		File programs = iTemp.newFolder("Programs");
		// createShortCut places links under this Programs folder, so pointing the value at a
		// temporary folder decides where the link lands.
		CEnvVar.setRegistryValue(TRegistryRoot.EHKEY_CURRENT_USER,
			"Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders", "Programs", programs.getPath());
		CShortCut shortCut = new CShortCut("Tools/App", "app.ico", 0, "/opt/app/run", "App", "/opt/app", "-x",
			CShortCut.SW_SHOW);
		shortCut.createShortCut();
		// The name Tools/App becomes a subfolder Tools holding App.lnk under Programs.
		assertEquals(new File(programs, "Tools/App.lnk"), shortCut.getShortCutLnkFile());
		assertTrue(new String(Files.readAllBytes(shortCut.getShortCutLnkFile().toPath()), "UTF-8").contains("Target=/opt/app/run"));
		shortCut.delete();
		// delete removes the emptied Tools subfolder but keeps the Programs folder itself.
		assertFalse(new File(programs, "Tools").exists());
		assertTrue(programs.exists());

		File lnk = new File(iTemp.getRoot(), "temp.lnk");
		// main writes a sample link aimed at C:\temp to the given path; when the parent folder is
		// missing it throws IOException rather than creating it.
		CShortCut.main(new String[] { lnk.getPath() });
		assertTrue(new String(Files.readAllBytes(lnk.toPath()), "UTF-8").contains("Target=C:\\temp"));
		try {
			CShortCut.main(new String[] { new File(iTemp.getRoot(), "none/temp.lnk").getPath() });
			fail("wrote a shortcut into a missing folder");
		} catch (IOException expected) {
		}
	}

	@Test
	public void associationsAreWrittenAndRemoved() throws Exception {
		// main writes sample associations under fixed names, and the expected values below are
		// those names.
		CFileAssociations.main(new String[0]);
		TRegistryRoot root = TRegistryRoot.EHKEY_CLASSES_ROOT;
		assertEquals("test_extension", read(root, ".test"));
		assertEquals("description", read(root, "test_extension"));
		assertEquals("adefaultIconFile", read(root, "test_extension\\DefaultIcon"));
		assertEquals("commanddata", read(root, "test_extension\\Shell\\commandname\\Command"));
		// The icon value joins file name and index as "name , index".
		assertEquals("DefaultIconFileName , 1", read(root, "TestDefaultIconData\\DefaultIcon"));
		assertEquals("commanddata12", read(root, "TestCommandData\\Shell\\commandname2\\Command"));

		// Removes both the association and the extension key; after that the command key reads as
		// unset.
		CFileAssociations.removeAssociation("test_extension");
		CFileAssociations.removeExtension(".test");
		try {
			read(root, "test_extension\\Shell\\commandname\\Command");
			fail("association outlived its removal");
		} catch (RegistryValueNotSetException expected) {
		}
		try {
			// Removing the same extension a second time fails, and the message quotes the
			// extension.
			CFileAssociations.removeExtension(".test");
			fail("removed a missing extension");
		} catch (RegistryAccessException expected) {
			assertTrue(expected.getMessage().contains("\".test\""));
		}
	}
}
