package com.galrara.sdk.util.envvar;

import static org.junit.Assert.*;

import java.io.FileWriter;

import org.junit.Rule;
import org.junit.Test;

import com.galrara.sdk.util.testcaserunner.CTestCaseRunner;

/** CEnvVar through the EnvVar library stand-in, on a registry file in a temporary folder. */
public class CEnvVarTest {

	@Rule
	public CTemporaryRegistry iTemp = new CTemporaryRegistry();

	/** The class's own test cases, on a registry holding the values testCase1 and testCase2 read. */
	@Test
	public void testCasesPassThroughTheRunner() throws Exception {
		String commonPath;
		try {
			CEnvVar.getSDKCommonPath();
			fail("common path read from an empty registry");
			return;
		} catch (CouldNotGetCommonPathException e) {
			// the reason names the value that is not set: Registry value "<key>\CommonPath" ...
			commonPath = e.getReasonException().getMessage().split("\"")[1];
		}
		FileWriter out = new FileWriter(System.getProperty("registry.file"));
		out.write("Windows Registry Editor Version 5.00\n\n"
			+ "[" + commonPath.substring(0, commonPath.lastIndexOf('\\')) + "]\n"
			+ "\"CommonPath\"=\"C:\\\\Program Files\\\\Common\"\n"
			+ "[HKEY_CLASSES_ROOT\\.doc\\Word.Document.6\\ShellNew]\n\"FileName\"=\"winword.doc\"\n"
			+ "[HKEY_CURRENT_USER\\AppEvents\\Schemes]\n@=\".Default\"\n"
			+ "[HKEY_LOCAL_MACHINE\\SYSTEM\\ControlSet001\\Control\\Session Manager\\Environment]\n\"Path\"=\"C:\\\\bin\"\n"
			+ "[HKEY_USERS\\.DEFAULT\\AppEvents\\Schemes\\Apps\\.Default]\n@=\"Windows\"\n"
			+ "[HKEY_CURRENT_CONFIG\\Software\\Fonts]\n\"FONTS.FON\"=\"vgasys.fon\"\n"
			+ "[HKEY_LOCAL_MACHINE\\System\\CurrentControlSet\\Control\\FileSystem]\n\"Win31FileSystem\"=dword:00000000\n");
		out.close();
		assertEquals("C:\\Program Files\\Common", CEnvVar.getSDKCommonPath());

		assertTrue(new CTestCaseRunner().testClass(CEnvVar.class.getName()));
		// testCase4 deletes every key it made
		try {
			CEnvVar.getRegistryValue(TRegistryRoot.EHKEY_CLASSES_ROOT, "testKey", null);
			fail("deleted key still read");
		} catch (RegistryValueNotSetException expected) {
		}
		try {
			CEnvVar.getRegistryValue(TRegistryRoot.EHKEY_CLASSES_ROOT, "testKeyDword", null);
			fail("deleted key still read");
		} catch (RegistryValueNotSetException expected) {
		}
		assertEquals("c:\\foo\\bar", CEnvVar.getVariable("helloworld"));
		assertEquals(System.getenv("PATH"), CEnvVar.getVariable("path"));
	}

	/** CEnvVar trims the key's backslashes and stores an int as REG_DWORD. */
	@Test
	public void keyIsTrimmedAndAnIntIsStoredAsADword() throws Exception {
		CEnvVar.setRegistryValue(TRegistryRoot.EHKEY_CURRENT_USER, "\\Software\\A\\", "n", -5);
		CRegistryValue n = CEnvVar.getRegistryValue(TRegistryRoot.EHKEY_CURRENT_USER, "Software\\A", "n");
		assertEquals(CRegistryValue.REG_DWORD, n.getType());
		assertEquals(new Integer(-5), n.getObjectData());
	}
}
