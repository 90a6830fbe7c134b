/*
 * Runs real programs through three CShellExec entry points: main must run sh in the given folder
 * and print its exit code, executeWait must throw TimeoutException at its limit, and execute must
 * refuse a missing program.
 */
package com.galrara.sdk.util.shellexec;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** CShellExec through the ShellExec library stand-in. */
public class CShellExecTest {

	@Rule
	public TemporaryFolder iTemp = new TemporaryFolder();

	@Test
	public void mainRunsTheProgramInTheFolderAndPrintsItsExitCode() throws Exception {
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		PrintStream out = System.out;
		System.setOut(new PrintStream(printed, true));
		try {
			// The single quotes keep 'a b' one file name, so the file checked below exists only if
			// the parameter string reaches sh -c as one argument and runs in the temporary folder.
			CShellExec.main(new String[] { "open", "sh", "-c \"touch 'a b'; exit 3\"", iTemp.getRoot().getPath(), "5000" });
		} finally {
			System.setOut(out);
		}
		assertTrue(printed.toString().startsWith("Exit code 3"));
		assertTrue(new File(iTemp.getRoot(), "a b").exists());
	}

	@Test(expected = TimeoutException.class)
	public void waitEndsAtTheLimit() throws Exception {
		CShellExec.executeWait("open", "sleep", "5", ".", 200);
	}

	@Test
	public void missingProgramsAreNotRun() throws Exception {
		try {
			CShellExec.execute("open", "no-such-program", "", ".");
			fail("ran a missing program");
		} catch (CouldNotExecuteException expected) {
		}
	}
}
