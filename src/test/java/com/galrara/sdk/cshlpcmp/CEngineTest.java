/*
 * Builds help projects through CEngine and checks the end each build reports to a Result listener.
 * project() writes one RTF topic, sets up the out and work folders and saves the project. The
 * tests check the help file, the XML in the work folder and the saved state after a build. They
 * also cover a missing topic, a folder name with a space, and a project loaded by its bare file
 * name.
 */
package com.galrara.sdk.cshlpcmp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Builds through CEngine and CBuilder, which run the help compiler back end (the stand-in on the
 * test PATH) with perl.
 */
public class CEngineTest {

	@Rule
	public TemporaryFolder iFolder = new TemporaryFolder();

	/** Collects the end of a build: "complete:" or "aborted:" and the event's message. */
	static class Result implements ProgressListener {
		/**
		 * Holds up to four ends; add throws IllegalStateException if more arrive before they are
		 * taken.
		 */
		final BlockingQueue<String> iEnd = new ArrayBlockingQueue<String>(4);

		/**
		 * Progress events are ignored; only the end of a build is recorded.
		 */
		public void progress(ProgressEvent aEvent) {
		}

		public void complete(ProgressEvent aEvent) {
			iEnd.add("complete:" + aEvent.getMessage());
		}

		public void aborted(ProgressEvent aEvent) {
			iEnd.add("aborted:" + aEvent.getMessage());
		}

		/**
		 * Waits up to 30 seconds and returns null on timeout, so the assertion fails instead of
		 * the build hanging the test.
		 */
		String next() throws InterruptedException {
			return iEnd.poll(30, TimeUnit.SECONDS);
		}
	}

	/**
	 * The topic text is written to intro.rtf in the temporary root. newFolder throws when out or
	 * work already exists, so this is called at most once per test.
	 */
	CEngine project(String aTopic) throws Exception {
		File topic = new File(iFolder.getRoot(), "intro.rtf");
		FileWriter w = new FileWriter(topic);
		w.write(aTopic);
		w.close();
		CEngine engine = new CEngine();
		engine.newFile();
		CProjectFile p = engine.getProjectFile();
		p.setUID("0x10001234");
		p.setOutputDir(iFolder.newFolder("out").getPath() + File.separator);
		p.setWorkingDir(iFolder.newFolder("work").getPath() + File.separator);
		p.getRTFFiles().addFullFilename(topic.getPath());
		p.getGraphicsFiles().setDirectory(iFolder.getRoot().getPath() + File.separator);
		// Saving matters because the build's outputs are named after the project file, guide.
		engine.saveFileAs(new File(iFolder.getRoot(), "guide.cshlp").getPath());
		return engine;
	}

	@Test(timeout = 60000)
	public void buildWritesTheHelpFile() throws Exception {
		CEngine engine = project("{\\rtf1\\ansi{\\fonttbl{\\f0 Arial;}}{\\pard\\b Getting started\\par}{\\pard Press the red key.\\par}}");
		Result result = new Result();
		engine.build(result);
		// The completion message is the name of the help file written.
		assertEquals("complete:guide.hlp", result.next());
		File hlp = new File(iFolder.getRoot(), "out" + File.separator + "guide.hlp");
		assertTrue(hlp.isFile());
		// The build's XML is named after the project file and is read as ISO-8859-1.
		String view = new String(Files.readAllBytes(new File(iFolder.getRoot(), "work" + File.separator + "guide.cshlp.xml").toPath()), "ISO-8859-1");
		assertTrue(view, view.contains("<title>Getting started</title>") && view.contains("<p>Press the red key.</p>"));
		assertTrue(new File(iFolder.getRoot(), "out" + File.separator + "guide.hlh").isFile());
		// the working copy is deleted right after the listener hears of the completion
		while (new File(engine.getProjectFilename() + "~c").exists())
			Thread.sleep(50);
		// After the build, the project counts as saved.
		assertTrue(engine.getProjectFile().isProjectSaved());
	}

	@Test(timeout = 60000)
	public void failedBuildGivesTheCompilersError() throws Exception {
		CEngine engine = project("{\\rtf1}");
		// The topic is deleted after the project was saved, so only the compiler can notice that
		// it is missing.
		new File(iFolder.getRoot(), "intro.rtf").delete();
		Result result = new Result();
		engine.build(result);
		String end = result.next();
		// The message starts with the compiler's error text and ends with the missing file's name.
		assertTrue(end, end.startsWith("aborted:Error: topic file ") && end.endsWith("intro.rtf not found"));
		assertFalse(new File(iFolder.getRoot(), "out" + File.separator + "guide.hlp").exists());
	}

	@Test(timeout = 60000)
	public void buildInAFolderWithASpace() throws Exception {
		CEngine engine = project("{\\rtf1{\\pard Hello\\par}}");
		// The project is moved into a folder with a space in its name; the out and work folders
		// stay as they were set.
		engine.saveFileAs(new File(iFolder.newFolder("my help"), "guide.cshlp").getPath());
		Result result = new Result();
		engine.build(result);
		assertEquals("complete:guide.hlp", result.next());
	}

	@Test
	public void projectNamedWithoutItsFolderLoads() throws Exception {
		// The file is made in the current working folder so that it can be named without a folder,
		// and it is deleted in finally.
		File file = new File("bare.cshlp");
		FileWriter w = new FileWriter(file);
		w.write("<cshelp_project><outputdir>out</outputdir></cshelp_project>");
		w.close();
		try {
			CEngine engine = new CEngine();
			engine.loadFile("bare.cshlp");
			// The relative outputdir becomes the canonical path of "out" with a trailing
			// separator.
			assertEquals(new File("out").getCanonicalPath() + File.separator, engine.getProjectFile().getOutputDir());
			// Changing the UID leaves the project unsaved, so the second load must throw and keep
			// that UID.
			engine.getProjectFile().setUID("0x10001234");
			try {
				engine.loadFile("bare.cshlp");
				fail("an unsaved project was loaded over");
			} catch (FileUnsavedException e) {
				assertEquals("0x10001234", engine.getProjectFile().getUID());
			}
		} finally {
			file.delete();
		}
	}
}
