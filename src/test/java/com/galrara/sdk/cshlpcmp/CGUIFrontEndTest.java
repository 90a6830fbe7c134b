/*
 * Drives the help compiler's window end to end, as a user would, against an install folder built
 * for each test. The @Before method packs the help resources into a jar, copies the shipped
 * settings beside it, puts the jar path in the "jarfile" property and starts a thread that answers
 * dialogs. Tests build the frame on the event thread with open or openLoaded, act through
 * onScreen, and poll with waitFor until files, the table or the engine show the result. The test
 * thread hands a file to the watcher through iChoose, and the watcher hands message texts back
 * through iMessages. close stops the watcher and disposes the frame.
 */
package com.galrara.sdk.cshlpcmp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;
import java.util.Vector;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The window under Xvfb, as the program starts it: a jar holding the help set with the shipped
 * settings beside it. A watcher answers the dialogs: it records and closes message boxes, and
 * picks iChoose in file choosers.
 */
public class CGUIFrontEndTest {

	/**
	 * Holds the install folder, projects and outputs of one test, and is removed after it.
	 */
	@Rule
	public TemporaryFolder iFolder = new TemporaryFolder();

	/**
	 * The watcher thread fills it and the test thread reads it, hence a synchronized Vector; tests
	 * compare its toString with "[]" to show that no message box appeared.
	 */
	final List<String> iMessages = new Vector<String>();
	/**
	 * A one-shot hand-over: the watcher copies and clears it when a chooser shows, so each
	 * assignment answers one chooser and must be made before the action that opens it.
	 */
	volatile File iChoose;
	/**
	 * close clears it, so the loop ends after its current poll.
	 */
	private volatile boolean iWatching = true;
	/**
	 * Assigned on the event thread by open and replaced on reopen; it is null until the first
	 * open, which disposeFrame checks for.
	 */
	private CGUIFrontEnd iFrame;

	/**
	 * Depth-first search that tests each child before descending into it; it returns the first
	 * instance of aClass, or null when the tree holds none.
	 */
	static Object find(Container aContainer, Class<?> aClass) {
		for (Component c : aContainer.getComponents()) {
			if (aClass.isInstance(c))
				return c;
			if (c instanceof Container) {
				Object found = find((Container) c, aClass);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	@Before
	public void startWatcherAndInstall() throws Exception {
		// The jar and the copied settings share this folder, so code that looks beside the jar
		// finds both.
		File install = iFolder.newFolder("install");
		File jar = new File(install, "cshlpcmp.jar");
		JarOutputStream out = new JarOutputStream(new FileOutputStream(jar));
		// Finds the help folder on the class path through JavaHelp.hs; new File(URI) takes only a
		// file: URI, so the resources must lie unpacked on disk.
		File help = new File(CGUIFrontEnd.class.getResource("help/JavaHelp.hs").toURI()).getParentFile();
		for (File f : help.listFiles()) {
			// Each file keeps its resource path inside the jar.
			out.putNextEntry(new JarEntry("com/galrara/sdk/cshlpcmp/help/" + f.getName()));
			out.write(Files.readAllBytes(f.toPath()));
		}
		// Closing writes the jar's directory, which has to happen before the frame reads the jar.
		out.close();
		// basedir defaults to two levels above the working folder; only plain files are copied and
		// subfolders are skipped.
		File shipped = new File(System.getProperty("basedir", "../.."), "007_cshlpcmp/src/main/install/cshlpcmp");
		for (File f : shipped.listFiles())
			if (f.isFile())
				Files.copy(f.toPath(), new File(install, f.getName()).toPath());
		// Set before any frame is built; newTopicIsCopiedAndRemoved reads it back to find the
		// install folder.
		System.setProperty("jarfile", jar.getPath());
		new Thread() {
			public void run() {
				while (iWatching) {
					for (Window w : Window.getWindows()) {
						if (!(w instanceof JDialog) || !w.isShowing())
							continue;
						final JDialog d = (JDialog) w;
						final JFileChooser chooser = (JFileChooser) find(d.getContentPane(), JFileChooser.class);
						JOptionPane pane = (JOptionPane) find(d.getContentPane(), JOptionPane.class);
						// A chooser is answered only while iChoose holds a file; otherwise it is
						// left open for a later poll.
						if (chooser != null && iChoose != null) {
							final File choose = iChoose;
							iChoose = null;
							// Selection and approval run on the event thread, as Swing components
							// require.
							SwingUtilities.invokeLater(new Runnable() {
								public void run() {
									chooser.setSelectedFile(choose);
									chooser.approveSelection();
								}
							});
						} else if (pane != null && pane.getValue() == JOptionPane.UNINITIALIZED_VALUE) {
							iMessages.add(String.valueOf(pane.getMessage()));
							// Setting a value before disposing gives the blocked show call
							// CLOSED_OPTION as its answer, and dispose ends its modal wait.
							pane.setValue(JOptionPane.CLOSED_OPTION);
							d.dispose();
						}
					}
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
						return;
					}
				}
			}
		}.start();
	}

	@After
	public void close() throws Exception {
		// The watcher is not joined; it stops within one 100 ms poll.
		iWatching = false;
		disposeFrame();
	}

	void disposeFrame() throws Exception {
		if (iFrame != null)
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					iFrame.dispose();
				}
			});
	}

	void open(final String aProject) throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				// The listener does nothing; a null aProject starts the window with no project
				// loaded.
				iFrame = new CGUIFrontEnd(new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent e) {
					}
				}, aProject);
				iFrame.setVisible(true);
			}
		});
	}

	void onScreen(final Runnable aAction) throws Exception {
		// The action is queued, not run with invokeAndWait, because it may open a modal dialog;
		// the empty task then runs inside that dialog's loop, so the call returns once the action
		// has run or its dialog shows. An exception from aAction goes to the event thread, not to
		// the caller.
		SwingUtilities.invokeLater(aAction);
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
			}
		});
	}

	/**
	 * Has no limit of its own; the 60 s test timeout ends a condition that never comes true.
	 */
	static void waitFor(java.util.concurrent.Callable<Boolean> aCondition) throws Exception {
		while (!aCondition.call())
			Thread.sleep(100);
	}

	/** Opens a project and waits until it is loaded and the window is ready. */
	void openLoaded(String aProject) throws Exception {
		open(aProject);
		waitFor(new java.util.concurrent.Callable<Boolean>() {
			public Boolean call() {
				return "Ready".equals(iFrame.iState) && iFrame.iEngine.getProjectFile() != null;
			}
		});
	}

	@Test(timeout = 60000)
	public void newSaveAsAndReopen() throws Exception {
		final File out = iFolder.newFolder("out");
		final File custom = iFolder.newFile("custom.xml");
		// Not created here: the Save As chooser names it and saving creates it.
		final File project = new File(iFolder.getRoot(), "proj.cshlp");
		open(null);
		onScreen(new Runnable() {
			public void run() {
				iFrame.menuFileNew.doClick();
				iFrame.iUID.setText("0x10001234");
				iFrame.iOutputDir.setText(out.getPath() + File.separator);
				iFrame.iCustFile.setText(custom.getPath());
			}
		});
		assertTrue(iFrame.TabPane.isVisible());
		// The watcher picks this file in the chooser that Save As opens.
		iChoose = project;
		onScreen(new Runnable() {
			public void run() {
				iFrame.menuFileSaveAs.doClick();
			}
		});
		waitFor(new java.util.concurrent.Callable<Boolean>() {
			public Boolean call() {
				return project.isFile() && iFrame.iEngine.getProjectFile().isProjectSaved();
			}
		});
		assertEquals(project.getPath(), iFrame.iEngine.getProjectFilename());
		// Reopening from the file shows that the UID, the customisation path and the output name
		// went through the saved project.
		disposeFrame();

		openLoaded(project.getPath());
		assertEquals("0x10001234", iFrame.iUID.getText());
		assertEquals(custom.getPath(), iFrame.iCustFile.getText());
		// The output name follows the project name: proj.cshlp gives proj.hlp.
		assertEquals("proj.hlp", iFrame.iEngine.getProjectFile().getOutputFile());
		assertEquals("[]", iMessages.toString());
	}

	/** Opens a saved project with UID 99, an output folder, a customisation file and one topic. */
	File openProject() throws Exception {
		File project = new File(iFolder.getRoot(), "proj.cshlp");
		File topic = iFolder.newFile("topic.xml");
		Files.write(topic.toPath(), "<topic><title>Start</title><p>Hello</p></topic>".getBytes("UTF-8"));
		CProjectFile p = new CProjectFile();
		p.setUID("99");
		p.setOutputDir(iFolder.newFolder("out").getPath() + File.separator);
		File custom = iFolder.newFile("custom.xml");
		Files.write(custom.toPath(), "<customisation/>".getBytes("UTF-8"));
		p.getCustomisationFile().setCustomisationFile(custom.getPath());
		p.getRTFFiles().addFullFilename(topic.getPath());
		// The topic is stored relative to its folder, so the table shows just "topic.xml".
		p.getRTFFiles().minimiseNames();
		p.save(project.getPath());
		openLoaded(project.getPath());
		return project;
	}

	@Test(timeout = 60000)
	public void newTopicIsCopiedAndRemoved() throws Exception {
		openProject();
		File template = new File(new File(System.getProperty("jarfile")).getParentFile(), "newfile2k.rtf");
		// The template holds é as one ISO-8859-1 byte, so the byte comparison below fails if the
		// copy re-encodes the text.
		Files.write(template.toPath(), "{\\rtf1 caf\u00e9}".getBytes("ISO-8859-1"));
		final File topic = new File(iFolder.getRoot(), "new.rtf");
		iChoose = topic;
		onScreen(new Runnable() {
			public void run() {
				iFrame.iNewRtf.doClick();
			}
		});
		waitFor(new java.util.concurrent.Callable<Boolean>() {
			public Boolean call() {
				// The one existing topic plus the new one make two rows.
				return iFrame.iRtfTable.getRowCount() == 2;
			}
		});
		assertArrayEquals(Files.readAllBytes(template.toPath()), Files.readAllBytes(topic.toPath()));
		onScreen(new Runnable() {
			public void run() {
				// Column 1 holds the short file name; the matching row is selected before the
				// remove handler is called with a null event.
				for (int i = 0; i < iFrame.iRtfTable.getRowCount(); i++)
					if ("new.rtf".equals(iFrame.iRtfTable.getValueAt(i, 1)))
						iFrame.iRtfTable.setRowSelectionInterval(i, i);
				iFrame.iRemoveRtf_actionPerformed(null);
			}
		});
		waitFor(new java.util.concurrent.Callable<Boolean>() {
			public Boolean call() {
				return iFrame.iRtfTable.getRowCount() == 1;
			}
		});
		assertEquals("topic.xml", iFrame.iRtfTable.getValueAt(0, 1));
		assertEquals("[]", iMessages.toString());
	}

	@Test(timeout = 60000)
	public void buildFromTheWindow() throws Exception {
		openProject();
		onScreen(new Runnable() {
			public void run() {
				iFrame.menuActionBuild.doClick();
			}
		});
		waitFor(new java.util.concurrent.Callable<Boolean>() {
			public Boolean call() {
				return !iMessages.isEmpty();
			}
		});
		assertEquals("Build successful. The file \"proj.hlp\" has been saved in the output folder", iMessages.get(0));
		assertTrue(new File(iFolder.getRoot(), "out" + File.separator + "proj.hlp").isFile());
	}

	@Test(timeout = 60000)
	public void badUidIsRefused() throws Exception {
		File project = openProject();
		onScreen(new Runnable() {
			public void run() {
				// G is no hex digit, so the UID is refused and Save must leave the file as it was.
				iFrame.iUID.setText("0x12G");
				iFrame.menuFileSave.doClick();
			}
		});
		waitFor(new java.util.concurrent.Callable<Boolean>() {
			public Boolean call() {
				return !iMessages.isEmpty();
			}
		});
		assertTrue(iMessages.toString(), iMessages.get(0).startsWith("The UID entered isn't valid"));
		assertTrue(new String(Files.readAllBytes(project.toPath()), "UTF-8").contains("<uid>99</uid>"));
	}

	@Test(timeout = 60000)
	public void topicsOfOneNameInTwoFoldersAreChecked() throws Exception {
		File project = new File(iFolder.getRoot(), "proj.cshlp");
		iFolder.newFolder("en");
		iFolder.newFolder("fr");
		CProjectFile p = new CProjectFile();
		// Two files of one name in sibling folders; the project must keep them as two entries.
		p.getRTFFiles().addFullFilename(iFolder.newFile("en" + File.separator + "intro.rtf").getPath());
		p.getRTFFiles().addFullFilename(iFolder.newFile("fr" + File.separator + "intro.rtf").getPath());
		p.getRTFFiles().minimiseNames();
		p.save(project.getPath());
		openLoaded(project.getPath());
		// the check that Refresh and Open run on the topic files
		iFrame.fixRTFList();
		// Both rows survive the check, and no message box is raised.
		assertEquals(2, iFrame.iRtfTable.getRowCount());
		assertEquals("[]", iMessages.toString());
	}
}
