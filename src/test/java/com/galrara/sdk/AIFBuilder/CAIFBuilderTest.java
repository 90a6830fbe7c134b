/*
 * Runs AIF Builder's command-line class in a child JVM against projects saved into a shared work
 * folder, then checks the exit code, merged output and generated files. setUp runs once per class:
 * it lays out a fresh install, builds an MBM with two icon sizes, and links a stub OPL translator
 * under the install's epocroot. Each test saves its project through CEngine and passes only the
 * file name. The child starts in the work folder and gets that folder as cwd, so the name resolves
 * there.
 */
package com.galrara.sdk.AIFBuilder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;

/** AIF Builder's command line, run as its own process: -Generate for C++, Java and OPL projects. */
public class CAIFBuilderTest {
	/**
	 * Set once in setUp and shared by every test; each test uses its own project name, so their
	 * files in the work folder stay apart.
	 */
	private static File iRoot;
	private static File iWork;
	private static File iMBM;

	@BeforeClass
	public static void setUp() throws Exception {
		iRoot = AIFBuilderSetup.install("aifb-cli");
		iWork = new File(iRoot, "work");
		iMBM = AIFBuilderSetup.mbm(iWork, "icons", "c12", new int[][] {{20, 16}, {32, 32}});
		File oplTran = new File(iRoot, "epocroot/epoc32/release/winc/udeb/OplTran.exe");
		oplTran.getParentFile().mkdirs();
		// Creating the link throws if the file already exists, which does not happen here because
		// install deleted the whole root first.
		Files.createSymbolicLink(oplTran.toPath(), new File("../../stubs/bin/OplTran").getAbsoluteFile().toPath());
	}

	/** Runs the builder with the arguments in iWork; returns its exit code and output. */
	static Object[] run(String[] aArgs) throws Exception {
		// Seven fixed slots come before the arguments; for example {"-Generate", "Cpp.aifb"} gives
		// a nine-element command.
		String[] command = new String[7 + aArgs.length];
		command[0] = new File(System.getProperty("java.home"), "bin/java").getPath();
		command[1] = "-cp";
		command[2] = System.getProperty("java.class.path");
		// Forwards the jarfile property that install set, so the child uses the same install copy.
		command[3] = "-Djarfile=" + System.getProperty("jarfile");
		command[4] = "-Dcwd=" + iWork.getPath() + File.separator;
		command[5] = "-Depocroot=" + iRoot + "/epocroot/";
		command[6] = CAIFBuilder.class.getName();
		System.arraycopy(aArgs, 0, command, 7, aArgs.length);
		// Standard error is merged into standard output, so one stream is read; reading it to the
		// end before waitFor keeps the child from stalling on a full pipe.
		Process process = new ProcessBuilder(command).directory(iWork).redirectErrorStream(true).start();
		InputStream in = process.getInputStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int b; (b = in.read()) >= 0;) {
			out.write(b);
		}
		// Returns {exit code as Integer, output as String}.
		return new Object[] {new Integer(process.waitFor()), out.toString("UTF-8")};
	}

	/**
	 * Saves a project named aName in the work folder and returns its file name relative to that
	 * folder. OPL projects get a minimal source file, which is given to setDFRD along with the
	 * MBM. Other languages get the output folder work/aName.
	 */
	private static String project(String aName, String aLanguage) throws Exception {
		CEngine engine = new CEngine();
		CProjectFile project = engine.getProjectFile();
		project.setApplicationLanguage(aLanguage);
		project.setApplicationName(aName);
		project.setApplicationUID("0x10005A5A");
		project.setCaption("British English", aName);
		if (aLanguage.equals("OPL")) {
			File source = new File(iWork, aName + ".opl");
			Files.write(source.toPath(), "INCLUDE \"const.oph\"\nPROC main:\nENDP\n".getBytes("UTF-8"));
			project.setDFRD("Quartz", source.getPath(), iMBM.getPath());
		} else {
			project.setDFRD("Quartz", new File(iWork, aName).getPath(), "", iMBM.getPath());
		}
		if (aLanguage.equals("Java")) {
			project.setJavaCommandLine("-cp " + aName + ".jar " + aName);
		}
		engine.saveAs(new File(iWork, aName + ".aifb").getPath());
		return aName + ".aifb";
	}

	@Test
	public void generatesForCPP() throws Exception {
		Object[] result = run(new String[] {"-Generate", project("Cpp", "CPP")});
		// The builder's output is the assertion message, so a failure shows what it printed.
		assertEquals((String) result[1], 0, ((Integer) result[0]).intValue());
		assertTrue((String) result[1], ((String) result[1]).contains("For DFRD QUARTZ created:"));
		assertTrue(new File(iWork, "Cpp/Cpp.aif").exists());
	}

	@Test
	public void generatesForJava() throws Exception {
		Object[] result = run(new String[] {"-Generate", project("Jav", "Java")});
		assertEquals((String) result[1], 0, ((Integer) result[0]).intValue());
		assertTrue(new File(iWork, "Jav/Jav.aif").exists());
		assertTrue(new File(iWork, "Jav/Jav.app").exists());
		assertEquals("-cp Jav.jar Jav", new String(Files.readAllBytes(new File(iWork, "Jav/Jav.txt").toPath()), "UTF-8"));
	}

	@Test
	public void generatesForOPL() throws Exception {
		Object[] result = run(new String[] {"-Locale", "British English", "-Generate", project("Op", "OPL")});
		assertEquals((String) result[1], 0, ((Integer) result[0]).intValue());
		assertTrue((String) result[1], ((String) result[1]).contains("Added the application construct to"));
		String source = new String(Files.readAllBytes(new File(iWork, "Op.opl").toPath()), "UTF-8");
		assertTrue(source, source.contains("APP Op"));
		assertTrue(source, source.contains("CAPTION \"Op\", KLangEnglish%"));
	}

	@Test
	public void keepsAppendStatementsOfTheOPLSource() throws Exception {
		String file = project("Apd", "OPL");
		// Overwrites the source that project() wrote with one holding an APPEND statement, so the
		// test can check that it survives generation.
		Files.write(new File(iWork, "Apd.opl").toPath(), "PROC main:\nAPPEND\nENDP\n".getBytes("UTF-8"));
		Object[] result = run(new String[] {"-Generate", file});
		assertEquals((String) result[1], 0, ((Integer) result[0]).intValue());
		String source = new String(Files.readAllBytes(new File(iWork, "Apd.opl").toPath()), "UTF-8");
		assertTrue(source, source.contains("APP Apd") && source.contains("APPEND"));
	}

	@Test
	public void reportsAMissingProject() throws Exception {
		Object[] result = run(new String[] {"-Generate", "none.aifb"});
		// The exit code is not checked here; the output must begin with the absolute path under
		// the work folder.
		assertTrue((String) result[1], ((String) result[1]).startsWith("File not found: " + new File(iWork, "none.aifb")));
	}
}
