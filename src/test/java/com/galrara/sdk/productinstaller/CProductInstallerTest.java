/*
 * Builds a payload jar holding two nested zip packages and checks the product installer against
 * it. CJarReader reads the licence text and unpacks the other package into a target folder. A
 * child JVM runs this class's main, which starts CProductInstaller and clicks through its frames.
 * The payload is written into the JUnit temporary folder under the name from the JarName resource,
 * and that folder is also the child's working directory. frame, find and click locate windows and
 * buttons by class and resource text, and press buttons on the event thread.
 */
package com.galrara.sdk.productinstaller;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The product installer on a payload jar made here: a licence package and one content package. */
public class CProductInstallerTest {

	private static final String KLicence = "Use at your own risk.";

	@Rule
	public TemporaryFolder iTemp = new TemporaryFolder();

	/** Writes a zip holding the given names, each with its name as content; returns it. */
	private static File zip(File aFile, String[] aNames, byte[][] aData) throws IOException {
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(aFile));
		for (int i = 0; i < aNames.length; i++) {
			out.putNextEntry(new ZipEntry(aNames[i]));
			// When aData is given, aData[i] supplies the bytes for each name instead, so it needs
			// one element per name.
			out.write(aData == null ? aNames[i].getBytes("UTF-8") : aData[i]);
		}
		out.close();
		return aFile;
	}

	/** The payload jar, under the name the bundle gives (JarName), in aDir. */
	private static File payload(File aDir) throws IOException {
		// The licence package holds only license.txt, with KLicence as its text.
		File licence = zip(new File(aDir, "l.zip"), new String[] { "license.txt" }, new byte[][] { KLicence.getBytes("UTF-8") });
		// The tools package holds a package.xml, one file under the [tools] prefix, and one entry
		// whose path climbs two levels above that prefix.
		File tools = zip(new File(aDir, "t.zip"), new String[] { "package.xml", "[tools]/docs/readme.txt", "[tools]/../../escape.txt" }, null);
		// Each package zip is stored as the bytes of one jar entry, and the separate zip files are
		// then deleted.
		File jar = zip(new File(aDir, CResManager.getResourceString("JarName")), new String[] { "sdk-license.sdkpkg", "tools.sdkpkg" },
			new byte[][] { Files.readAllBytes(licence.toPath()), Files.readAllBytes(tools.toPath()) });
		licence.delete();
		tools.delete();
		return jar;
	}

	@Test
	public void licenceIsReadAndTheOtherPackagesUnpackedInsideTheFolder() throws Exception {
		File jar = payload(iTemp.getRoot());
		// getLicenseTxt returns the licence text from inside the nested package.
		assertEquals(KLicence, new CJarReader(new JarFile(jar)).getLicenseTxt("LICENSE"));

		File folder = new File(iTemp.getRoot(), "a/sdk");
		// The target folder a/sdk does not exist yet, so createInputDir must create it and report
		// true.
		CJarReader reader = new CJarReader(new JarFile(jar), folder);
		assertTrue(reader.createInputDir(folder.getPath()));
		// Everything except the licence package is unpacked. The [tools] prefix maps to the target
		// folder, so [tools]/docs/readme.txt becomes docs/readme.txt, with its entry name as
		// content.
		reader.extractJarExcept("license");
		assertEquals("[tools]/docs/readme.txt", new String(Files.readAllBytes(new File(folder, "docs/readme.txt").toPath()), "UTF-8"));
		// package.xml lies outside the prefix and is not written to the folder.
		assertFalse(new File(folder, "package.xml").exists());
		// The entry with ../.. must land neither one level above the target (a/escape.txt) nor two
		// levels above it (escape.txt at the root).
		assertFalse(new File(iTemp.getRoot(), "a/escape.txt").exists());
		assertFalse(new File(iTemp.getRoot(), "escape.txt").exists());
	}

	/** The whole wizard, in a child JVM (it ends with System.exit) driven by main below. */
	@Test
	public void wizardInstallsFromStartToFinish() throws Exception {
		payload(iTemp.getRoot());
		File folder = new File(iTemp.getRoot(), "installed");
		// Runs this class's main with the same java and class path, in the folder holding the
		// payload, and passes the install folder as args[0]. inheritIO puts the child's stack
		// traces in the test output.
		Process child = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
			"-cp", System.getProperty("java.class.path"), getClass().getName(), folder.getPath())
			.directory(iTemp.getRoot()).inheritIO().start();
		// A child still running after 60 seconds is destroyed, so the test cannot hang.
		if (!child.waitFor(60, TimeUnit.SECONDS))
			child.destroy();
		assertEquals(0, child.exitValue());
		assertTrue(new File(folder, "docs/readme.txt").isFile());
	}

	private static Frame frame(Class aClass) throws InterruptedException {
		// Polls up to 200 times at 50 ms intervals, about ten seconds, for a showing frame of the
		// class.
		for (int i = 0; i < 200; i++) {
			Frame[] frames = Frame.getFrames();
			for (int j = 0; j < frames.length; j++) {
				if (aClass.isInstance(frames[j]) && frames[j].isShowing())
					return frames[j];
			}
			Thread.sleep(50);
		}
		throw new IllegalStateException("no " + aClass.getName());
	}

	private static Component find(Container aParent, Class aClass, String aText) {
		Component[] children = aParent.getComponents();
		for (int i = 0; i < children.length; i++) {
			// When aText is given, a match is cast to AbstractButton to compare its text, so text
			// is only passed together with button classes.
			if (aClass.isInstance(children[i])
				&& (aText == null || aText.equals(((AbstractButton) children[i]).getText())))
				return children[i];
			if (children[i] instanceof Container) {
				Component found = find((Container) children[i], aClass, aText);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	private static void click(Frame aFrame, Class aClass, String aKey) throws Exception {
		// aKey is a resource key, so the button is found by the text the installer itself shows. A
		// null key takes the first component of the class.
		final AbstractButton button = (AbstractButton) find(aFrame, aClass, aKey == null ? null : CResManager.getResourceString(aKey));
		// invokeAndWait runs doClick on the event thread and returns only after the click's
		// handlers have run.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				button.doClick();
			}
		});
	}

	/** Walks the wizard as a user: Continue, agree, Next, the folder args[0], Install, OK (exits 0). */
	public static void main(String[] args) {
		try {
			// The wizard is then driven from this thread, and each step waits for its frame to
			// show.
			CProductInstaller.main(args);
			click(frame(CSplashFrame.class), AbstractButton.class, "Continue");
			Frame licence = frame(CLicenseFrame.class);
			// Before agreeing, the licence pane must show KLicence exactly and Next must be
			// disabled.
			if (!KLicence.equals(((JTextPane) find(licence, JTextPane.class, null)).getText())
				|| find(licence, AbstractButton.class, CResManager.getResourceString("Next")).isEnabled())
				throw new IllegalStateException("licence not shown, or Next open before agreeing");
			// The first checkbox found is taken as the agreement, and ticking it must enable Next.
			click(licence, JCheckBox.class, null);
			click(licence, AbstractButton.class, "Next");
			Frame install = frame(CInstallFrame.class);
			((JTextField) find(install, JTextField.class, null)).setText(args[0]);
			click(install, AbstractButton.class, "Install");
			click(frame(CFinishFrame.class), AbstractButton.class, "OK");
		} catch (Throwable e) {
			e.printStackTrace();
		}
		// Clicking OK is expected to end the process with status 0. Reaching this line, after a
		// failure or otherwise, exits with 1 so the parent test fails.
		System.exit(1);
	}
}
