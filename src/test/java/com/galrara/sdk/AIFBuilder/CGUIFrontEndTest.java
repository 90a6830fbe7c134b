/*
 * Drives AIF Builder's Swing window on the event thread: opening a saved project, typing, saving a
 * new project, zipping, help and about, closing, and managing DFRDs in their dialog. Private
 * components are reached with the reflective field helper from CIconDesignerTest. Its choose,
 * call, await and find helpers handle file choosers and dialogs. Where the window acts later, the
 * tests poll the file system or window state. All tests share the one install copy made in setUp,
 * so a DFRD left behind by one test would be seen by the others.
 */
package com.galrara.sdk.AIFBuilder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.galrara.sdk.AIFBuilder.CIconDesignerTest.field;

import com.galrara.sdk.util.DFRDObject.CDFRDObject;

import java.awt.event.KeyEvent;
import java.io.File;

import java.util.zip.ZipFile;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/** AIF Builder's window, opened on a project under Xvfb. */
public class CGUIFrontEndTest {
	private static File iRoot;
	private static File iMBM;

	@BeforeClass
	public static void setUp() throws Exception {
		iRoot = AIFBuilderSetup.install("aifb-gui");
		iMBM = AIFBuilderSetup.mbm(new File(iRoot, "work"), "icons", "c12", new int[][] {{20, 16}, {32, 32}});
	}

	/**
	 * Builds, validates and shows the frame on the event thread, using the no-argument constructor
	 * when aProject is null; the one-element array carries the frame back.
	 */
	static CGUIFrontEnd open(String aProject) throws Exception {
		final CGUIFrontEnd[] frame = new CGUIFrontEnd[1];
		final String project = aProject;
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				frame[0] = project == null ? new CGUIFrontEnd() : new CGUIFrontEnd(project);
				frame[0].validate();
				frame[0].setVisible(true);
			}
		});
		return frame[0];
	}

	@Test(timeout = 60000)
	public void opensAProjectAndMarksTypingAsAnEdit() throws Exception {
		CEngine engine = AIFBuilderSetup.project(iRoot, iMBM.getPath(), "Shown", "0x10005A5B");
		String file = new File(iRoot, "work/shown.aifb").getPath();
		engine.saveAs(file);

		final CGUIFrontEnd frame = open(file);
		assertEquals("AIF Builder - " + file, frame.getTitle());
		assertEquals("Shown", ((javax.swing.JTextField) field(frame, "appNameTxtField")).getText());
		// The private edit flag stays FALSE after a project loads.
		assertEquals(Boolean.FALSE, field(frame, "iEditFlag"));
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				try {
					javax.swing.JTextField name = (javax.swing.JTextField) field(frame, "appNameTxtField");
					// A released 'a' key dispatched straight to the field, with no focus needed,
					// is what turns the flag TRUE.
					name.dispatchEvent(new KeyEvent(name, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_A, 'a'));
				} catch (Exception e) {
					// Runnable cannot throw checked exceptions, so the reflective call's errors
					// are wrapped.
					throw new RuntimeException(e);
				}
			}
		});
		assertEquals(Boolean.TRUE, field(frame, "iEditFlag"));
		frame.dispose();
	}

	/**
	 * Returns the first direct child of aPanel with that component name, cast to JTextField;
	 * nested components are not searched, and null comes back when none matches.
	 */
	static javax.swing.JTextField named(java.awt.Container aPanel, String aName) {
		for (int i = 0; i < aPanel.getComponentCount(); i++) {
			if (aName.equals(aPanel.getComponent(i).getName())) {
				return (javax.swing.JTextField) aPanel.getComponent(i);
			}
		}
		return null;
	}

	@Test(timeout = 60000)
	public void newProjectTypedInIsSavedAs() throws Exception {
		final CGUIFrontEnd frame = open(null);
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				try {
					// Called directly with a null event on the event thread; the fields set after
					// it fill in the new project.
					frame.menuFileNew_actionPerformed(null);
					((javax.swing.JTextField) field(frame, "appNameTxtField")).setText("Made");
					((javax.swing.JTextField) field(frame, "appUIDTxtField")).setText("0x10005A5E");
					((CDFRDGenerateModel) field(frame, "iDFRDModel")).setValueAt(Boolean.TRUE, 0, 1);
					// The first DFRD tab; the read-back MBM for QUARTZ below shows that this tab's
					// fields feed that DFRD.
					java.awt.Container quartz = (java.awt.Container) frame.dfrdTabbedPane.getComponent(0);
					named(quartz, "MBMNameTxtField").setText(iMBM.getPath());
					named(quartz, "outputDirTxtField").setText(new File(iRoot, "made").getPath());
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		});
		// the project filter adds .aifb
		CIconDesignerTest.choose(frame, "menuFileSaveAs_actionPerformed", new File(iRoot, "work/made"));
		File file = new File(iRoot, "work/made.aifb");
		// The save finishes later, so this polls up to 50 × 100 ms = 5 s for the file.
		for (int i = 0; i < 50 && !file.isFile(); i++) {
			Thread.sleep(100);
		}
		CProjectFile read = new CEngine(file.getPath()).getProjectFile();
		assertEquals("Made", read.getApplicationName());
		assertEquals("0x10005A5E", read.getApplicationUID());
		assertEquals(iMBM.getPath(), read.getMBM("QUARTZ"));
		// The title switches to the saved path, with .aifb added.
		assertEquals("AIF Builder - " + file, frame.getTitle());
		frame.dispose();
	}

	@Test(timeout = 60000)
	public void createZipHoldsTheProjectAndItsMBM() throws Exception {
		CEngine engine = AIFBuilderSetup.project(iRoot, iMBM.getPath(), "Zipped", "0x10005A5D");
		String file = new File(iRoot, "work/zipped.aifb").getPath();
		engine.saveAs(file);
		CGUIFrontEnd frame = open(file);

		// the zip filter adds .zip
		CIconDesignerTest.choose(frame, "createZipMenuItem_actionPerformed", new File(iRoot, "work/project"));
		File zip = new File(iRoot, "work/project.zip");
		// The result message lists the zip, then the project and the MBM, one per line.
		JDialog dialog = (JDialog) CIconDesignerTest.await(JOptionPane.class);
		JOptionPane pane = (JOptionPane) CIconDesignerTest.find(dialog.getContentPane(), JOptionPane.class);
		assertEquals("Created the zip file " + zip + "\nThe zip file contains:\n" + file + "\n" + iMBM, pane.getMessage());
		dialog.dispose();
		ZipFile read = new ZipFile(zip);
		// Entries are named by the files' full paths.
		assertTrue(read.getEntry(file) != null && read.getEntry(iMBM.getPath()) != null);
		read.close();
		frame.dispose();
	}
	@Test(timeout = 60000)
	public void helpShowsTheHelpSetAndAboutTheAboutBox() throws Exception {
		CGUIFrontEnd frame = open(null);
		final javax.swing.JMenuItem help = (javax.swing.JMenuItem) field(frame, "menuItemHelp");
		// invokeLater returns at once, leaving the test thread free to poll for up to 100 × 100 ms
		// = 10 s for a showing Frame titled AIF Builder Help.
		SwingUtilities.invokeLater(() -> help.doClick());
		java.awt.Window shown = null;
		for (int i = 0; i < 100 && shown == null; i++) {
			Thread.sleep(100);
			java.awt.Window[] windows = java.awt.Window.getWindows();
			for (int j = 0; j < windows.length; j++) {
				if (windows[j].isShowing() && windows[j] instanceof java.awt.Frame
						&& "AIF Builder Help".equals(((java.awt.Frame) windows[j]).getTitle())) {
					shown = windows[j];
				}
			}
		}
		assertTrue(shown != null);
		shown.dispose();
		CIconDesignerTest.call(frame, "aboutMenuItem_actionPerformed");
		CIconDesignerTest.await(CAboutBox.class).dispose();
		frame.dispose();
	}

	@Test(timeout = 60000)
	public void closeGoesBackToTheStartUpView() throws Exception {
		// A project with no DFRD set, which is enough for Close to be tested.
		CEngine engine = new CEngine();
		engine.getProjectFile().setApplicationLanguage("CPP");
		engine.getProjectFile().setApplicationName("Closed");
		String file = new File(iRoot, "work/closed.aifb").getPath();
		engine.saveAs(file);
		final CGUIFrontEnd frame = open(file);
		// After Close, the project tabs hide and the Close menu item is disabled.
		SwingUtilities.invokeAndWait(() -> frame.menuFileClose_actionPerformed(null));
		assertTrue(!((java.awt.Component) field(frame, "projectTabbedPane")).isVisible());
		assertTrue(!((javax.swing.JMenuItem) field(frame, "menuFileClose")).isEnabled());
		frame.dispose();
	}

	@Test(timeout = 60000)
	public void newDFRDNamedLikeADefaultOneIsAddedUnderTheNewNameAndRemovedOnce() throws Exception {
		CGUIFrontEnd frame = open(null);
		CIconDesignerTest.call(frame, "dfrdsMenuItem_actionPerformed");
		final CNewDFRDDialog dialog = (CNewDFRDDialog) CIconDesignerTest.await(CNewDFRDDialog.class);
		SwingUtilities.invokeAndWait(() -> {
			// Starts a new DFRD named Quartz, which clashes with a default one, and fills icon row
			// 0 with name Jade20x16, width 20 and height 16.
			dialog.newButton_actionPerformed(null);
			dialog.dfrdNameTxtField.setText("Quartz");
			dialog.dfrdNameTxtField.dispatchEvent(new KeyEvent(dialog.dfrdNameTxtField, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_Z, 'z'));
			try {
				javax.swing.JTable icons = (javax.swing.JTable) field(dialog, "iIconsTable");
				icons.setValueAt("Jade20x16", 0, 0);
				icons.setValueAt(20, 0, 1);
				icons.setValueAt(16, 0, 2);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		// Closing with the clashing name brings up the rename dialog; entering Jade and pressing
		// its button stores the DFRD under that name.
		CIconDesignerTest.call(dialog, "closeButton_actionPerformed");
		final CDuplicateNameErrorDialog rename = (CDuplicateNameErrorDialog) CIconDesignerTest.await(CDuplicateNameErrorDialog.class);
		SwingUtilities.invokeAndWait(() -> {
			rename.jTextField1.setText("Jade");
			rename.jButton1.doClick();
		});
		// Polls up to 5 s for the DFRD dialog to close after the rename.
		for (int i = 0; i < 50 && dialog.isShowing(); i++) {
			Thread.sleep(100);
		}
		assertTrue(!dialog.isShowing());
		// The width is stored and read back as the string "20".
		assertEquals("20", new CEngine().getSupportedDFRDsObject().getDFRDObject("Jade").getIconDetails()[0][1]);

		CIconDesignerTest.call(frame, "dfrdsMenuItem_actionPerformed");
		final CNewDFRDDialog again = (CNewDFRDDialog) CIconDesignerTest.await(CNewDFRDDialog.class);
		SwingUtilities.invokeAndWait(() -> {
			// Removes Jade a single time; the check below shows that one removal leaves no JADE
			// behind.
			again.dfrdList.setSelectedValue("Jade", true);
			again.removeButton_actionPerformed(null);
		});
		assertTrue(!new CEngine().getSupportedDFRDsObject().isValidDFRDName("JADE"));
		again.dispose();
		frame.dispose();
	}

	@Test(timeout = 60000)
	public void renamedDFRDIsKeptUnderItsNewNameOnly() throws Exception {
		// Opal is added straight through the engine before the frame opens, so the dialog lists
		// it.
		new CEngine().getSupportedDFRDsObject().addNewDFRD(new CDFRDObject("Opal", "c16", new String[][] {{"Opal40x30", "40", "30"}}));
		CGUIFrontEnd frame = open(null);
		CIconDesignerTest.call(frame, "dfrdsMenuItem_actionPerformed");
		final CNewDFRDDialog dialog = (CNewDFRDDialog) CIconDesignerTest.await(CNewDFRDDialog.class);
		SwingUtilities.invokeAndWait(() -> {
			dialog.dfrdList.setSelectedValue("Opal", true);
			// Edits Opal, types the new name Onyx, and dispatches a key press to the name field.
			dialog.editButton_actionPerformed(null);
			dialog.dfrdNameTxtField.setText("Onyx");
			dialog.dfrdNameTxtField.dispatchEvent(new KeyEvent(dialog.dfrdNameTxtField, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_X, 'x'));
		});
		CIconDesignerTest.call(dialog, "closeButton_actionPerformed");
		for (int i = 0; i < 50 && dialog.isShowing(); i++) {
			Thread.sleep(100);
		}
		CSupportedDFRDs dfrds = new CEngine().getSupportedDFRDsObject();
		// After the dialog closes, only the new name is valid.
		assertTrue(dfrds.isValidDFRDName("ONYX") && !dfrds.isValidDFRDName("OPAL"));
		frame.dispose();
	}
}
