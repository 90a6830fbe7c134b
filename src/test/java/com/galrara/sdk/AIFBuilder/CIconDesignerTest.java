/*
 * Drives the icon designer of the AIF Builder from outside, mostly by reflection on private fields
 * and action handlers. setUp installs one shared work area, and builder() saves a project there
 * and opens a builder window on it. call() posts a private handler to the event thread without
 * waiting for it. await() then polls for the window or dialog that the handler opens, and choose()
 * answers a file chooser. The tests check the MBM files, grid colours and dialogs that result.
 * Each test disposes its windows so that a later await cannot match them.
 */
package com.galrara.sdk.AIFBuilder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.galrara.sdk.util.MbmCodec.CMBMFile;
import com.galrara.sdk.util.MbmCodec.MBMCodec;
import com.sun.media.jai.codec.ImageCodec;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/** The AIF Icon Designer, opened from AIF Builder's Create MBM and Edit MBM under Xvfb. */
public class CIconDesignerTest {
	/**
	 * Install root shared by every test in the class; set once in setUp before any test runs.
	 */
	private static File iRoot;
	/**
	 * Folder under iRoot where the tests write projects, MBMs and bitmaps; each test uses its own
	 * file names so the files don't collide.
	 */
	private static File iWork;

	/**
	 * mkdirs returns false when the folder already exists, and that result is ignored.
	 */
	@BeforeClass
	public static void setUp() throws Exception {
		iRoot = AIFBuilderSetup.install("aifb-designer");
		iWork = new File(iRoot, "work");
		iWork.mkdirs();
	}

	/**
	 * getDeclaredField searches only the object's own class, so a field inherited from a
	 * superclass gives NoSuchFieldException.
	 */
	static Object field(Object aObject, String aName) throws Exception {
		Field field = aObject.getClass().getDeclaredField(aName);
		field.setAccessible(true);
		return field.get(aObject);
	}

	/**
	 * The handler must take exactly one ActionEvent and receives null. invokeLater returns before
	 * the handler runs, so a handler that opens a modal dialog does not block the test. Any
	 * exception it throws surfaces on the event thread, not in the test.
	 */
	static void call(final Object aObject, final String aMethod) throws Exception {
		final Method method = aObject.getClass().getDeclaredMethod(aMethod, java.awt.event.ActionEvent.class);
		method.setAccessible(true);
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				try {
					// The null is wrapped in an array so that it counts as one argument; a bare
					// null array would mean no arguments and the invoke would fail.
					method.invoke(aObject, new Object[] {null});
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		});
	}

	/** Waits for a showing window of the class, or a dialog holding a component of the class. */
	static Window await(Class aClass) throws Exception {
		// Polls 200 times, 100 ms apart, which is about 20 seconds, before failing with the class
		// name.
		for (int i = 0; i < 200; i++) {
			Window[] windows = Window.getWindows();
			for (int j = 0; j < windows.length; j++) {
				// A JFileChooser or JOptionPane is not itself a Window, so it is matched through
				// the JDialog branch by searching that dialog's content pane.
				if (windows[j].isShowing() && (aClass.isInstance(windows[j]) || (windows[j] instanceof JDialog
						&& find(((JDialog) windows[j]).getContentPane(), aClass) != null))) {
					return windows[j];
				}
			}
			Thread.sleep(100);
		}
		throw new AssertionError("no " + aClass.getName() + " shown");
	}

	/** Runs the action and picks aFile in the file chooser it shows; returns the chooser's dialog. */
	static JDialog choose(Object aObject, String aAction, final File aFile) throws Exception {
		call(aObject, aAction);
		// The cast holds because a JFileChooser can only be matched through the JDialog branch of
		// await.
		JDialog dialog = (JDialog) await(JFileChooser.class);
		final JFileChooser chooser = (JFileChooser) find(dialog.getContentPane(), JFileChooser.class);
		// invokeAndWait makes sure the choice is approved before returning; approveSelection ends
		// the chooser so that the action which opened it can go on.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				chooser.setSelectedFile(aFile);
				chooser.approveSelection();
			}
		});
		return dialog;
	}

	/**
	 * Searches depth-first in child order and returns the first match, or null. When a child
	 * subtree holds a match, that subtree is searched a second time to return it.
	 */
	static java.awt.Component find(java.awt.Container aParent, Class aClass) {
		for (int i = 0; i < aParent.getComponentCount(); i++) {
			java.awt.Component child = aParent.getComponent(i);
			if (aClass.isInstance(child)) {
				return child;
			}
			if (child instanceof java.awt.Container && find((java.awt.Container) child, aClass) != null) {
				return find((java.awt.Container) child, aClass);
			}
		}
		return null;
	}

	/**
	 * getGridCells is looked up on CDrawGrid, so aGrid must be a CDrawGrid or a subclass of it, or
	 * invoke throws. The grid must have at least one cell, or elementAt(0) throws.
	 */
	static Color cell0(Object aGrid) throws Exception {
		Method cells = com.galrara.sdk.aifapp.CDrawGrid.class.getDeclaredMethod("getGridCells");
		cells.setAccessible(true);
		return ((com.galrara.sdk.aifapp.MCell) ((Vector) cells.invoke(aGrid)).elementAt(0)).getCellColor();
	}

	/**
	 * An empty aMBM gives a project with no MBM; the project is saved as aName.aifb in iWork and
	 * then opened in a builder window.
	 */
	static CGUIFrontEnd builder(String aName, String aMBM) throws Exception {
		CEngine engine = AIFBuilderSetup.project(iRoot, aMBM, aName, "0x10005A5C");
		String file = new File(iWork, aName + ".aifb").getPath();
		engine.saveAs(file);
		return CGUIFrontEndTest.open(file);
	}

	/**
	 * Takes the first JTextField found depth-first in the tabbed pane; the tests read it as the
	 * MBM path field.
	 */
	static JTextField mbmField(CGUIFrontEnd aBuilder) {
		return (JTextField) find(aBuilder.dfrdTabbedPane, JTextField.class);
	}

	@Test(timeout = 60000)
	public void createMBMDrawsSavesAndReturnsThePathThatEditMBMLoads() throws Exception {
		CGUIFrontEnd builder = builder("Drawn", "");
		call(builder, "createMBMButton_actionPerformed");
		// The designer is the aifapp CGUIFrontEnd, a different class from the builder's
		// CGUIFrontEnd in this package, so await tells the two apart by class.
		final Frame designer = (Frame) await(com.galrara.sdk.aifapp.CGUIFrontEnd.class);
		assertFalse(builder.isVisible());

		// The grids come from the designer's private "im" manager through its public getGrids.
		final Vector grids = (Vector) com.galrara.sdk.aifapp.CIconManager.class.getMethod("getGrids").invoke(field(designer, "im"));
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				try {
					// Sets red as the current colour, then clicks at (0, 0) so that cell 0 turns
					// red, and marks every icon for inclusion in the MBM.
					com.galrara.sdk.aifapp.CIconGrid grid = (com.galrara.sdk.aifapp.CIconGrid) grids.elementAt(0);
					grid.setCurrentColor(Color.red);
					grid.this_mouseClicked(new MouseEvent(grid, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
					((com.galrara.sdk.aifapp.CIncludeInMBMTableModel) field(designer, "inc")).setAllTrue();
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		});
		File mbm = new File(iWork, "drawn.mbm");
		choose(designer, "menuFileSave_actionPerformed", mbm);
		// The file can appear after the chooser closes, so the test waits for it for up to 10
		// seconds.
		for (int i = 0; i < 100 && !mbm.isFile(); i++) {
			Thread.sleep(100);
		}
		// An empty invokeAndWait returns only after every event already queued has run, so work
		// posted by the save finishes before Exit.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
			}
		});
		call(designer, "fileExitButton_actionPerformed");
		// Exit brings the builder back; the test waits up to 10 seconds for it.
		for (int i = 0; i < 100 && !builder.isVisible(); i++) {
			Thread.sleep(100);
		}
		assertTrue(builder.isVisible());
		// The builder's field now holds the path of the MBM just saved.
		assertEquals(mbm.getPath(), mbmField(builder).getText());

		// The codec must be registered before CMBMFile can decode the file.
		ImageCodec.registerCodec(new MBMCodec());
		CMBMFile file = new CMBMFile();
		file.open(mbm.getPath());
		file.loadImages();
		// Four bitmaps for the two grids that Edit MBM loads back later: index 0 is the 20x16 icon
		// and index 2 is 32 pixels wide.
		assertEquals(4, file.getCount());
		BufferedImage icon = file.getRenderedOp(0).getAsBufferedImage();
		assertEquals(20, icon.getWidth());
		assertEquals(16, icon.getHeight());
		// Masking with 0xffffff drops the alpha byte, so only the red pixel 0xff0000 from cell 0
		// is compared.
		assertEquals(0xff0000, icon.getRGB(0, 0) & 0xffffff);
		assertEquals(32, file.getRenderedOp(2).getAsBufferedImage().getWidth());
		file.close();

		// Edit MBM loads it back through bmconv /v and /u
		call(builder, "editMBMButton_actionPerformed");
		Frame editor = (Frame) await(com.galrara.sdk.aifapp.CGUIFrontEnd.class);
		Vector loaded = (Vector) com.galrara.sdk.aifapp.CIconManager.class.getMethod("getGrids").invoke(field(editor, "im"));
		// Two grids, one for each icon saved above.
		assertEquals(2, loaded.size());
		com.galrara.sdk.aifapp.CIconGrid grid = (com.galrara.sdk.aifapp.CIconGrid) loaded.elementAt(0);
		assertEquals(Color.red, grid.getColorArray()[0]);

		// Clear All (confirmed) whitens the current icon; Restore brings back the one saved
		call(editor, "actionFileClearAll_actionPerformed");
		// Clear All asks for confirmation before it clears anything.
		JDialog confirm = (JDialog) await(JOptionPane.class);
		final JOptionPane pane = (JOptionPane) find(confirm.getContentPane(), JOptionPane.class);
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				// Setting a value on the pane ends its dialog, exactly as pressing OK does.
				pane.setValue(new Integer(JOptionPane.OK_OPTION));
			}
		});
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
			}
		});
		assertEquals(Color.white, cell0(grid));
		call(editor, "actionFileRestore_actionPerformed");
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
			}
		});
		assertEquals(Color.red, cell0(grid));
		// A disposed window no longer shows, so a later await cannot pick it up.
		editor.dispose();
		builder.dispose();
	}

	@Test(timeout = 60000)
	public void loadImportsABitmapWhoseColourTheEyedropperTakes() throws Exception {
		// The bitmap is 20x16 like the small icon. Only pixel (0, 0) is set to blue; the rest
		// stays black.
		BufferedImage blue = new BufferedImage(20, 16, BufferedImage.TYPE_3BYTE_BGR);
		blue.setRGB(0, 0, 0x0000ff);
		final File bmp = new File(iWork, "blue.bmp");
		javax.imageio.ImageIO.write(blue, "BMP", bmp);
		CGUIFrontEnd builder = builder("Imported", "");
		call(builder, "createMBMButton_actionPerformed");
		Frame designer = (Frame) await(com.galrara.sdk.aifapp.CGUIFrontEnd.class);
		// choose returns the chooser's dialog so that the test can wait for it to close.
		JDialog dialog = choose(designer, "menuFileLoad_actionPerformed", bmp);
		// Waits up to 5 seconds for the chooser to close, then drains the event queue so the
		// import finishes.
		for (int i = 0; i < 50 && dialog.isShowing(); i++) {
			Thread.sleep(100);
		}
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
			}
		});
		final Vector grids = (Vector) com.galrara.sdk.aifapp.CIconManager.class.getMethod("getGrids").invoke(field(designer, "im"));
		// The blue pixel at (0, 0) of the bitmap lands in cell 0 of the first grid.
		assertEquals(Color.blue, cell0(grids.elementAt(0)));

		// the eyedropper takes the imported colour as the current colour
		call(designer, "selectColorButton_actionPerformed");
		SwingUtilities.invokeAndWait(() -> {
			com.galrara.sdk.aifapp.CIconGrid grid = (com.galrara.sdk.aifapp.CIconGrid) grids.elementAt(0);
			grid.this_mouseClicked(new MouseEvent(grid, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
		});
		// The designer shows the current colour as the background of its private jPanel3.
		assertEquals(Color.blue, ((JComponent) field(designer, "jPanel3")).getBackground());
		designer.dispose();
		builder.dispose();
	}

	@Test(timeout = 60000)
	public void editMBMOfTheWrongSizeAsksThenLetsItsBitmapsBePicked() throws Exception {
		// Builds an MBM with one 10x10 bitmap, which the designer refuses without asking first.
		File wrong = AIFBuilderSetup.mbm(iWork, "wrong", "c12", new int[][] {{10, 10}});
		CGUIFrontEnd builder = builder("Wrong", wrong.getPath());
		call(builder, "editMBMButton_actionPerformed");
		JDialog dialog = (JDialog) await(JOptionPane.class);
		JOptionPane pane = (JOptionPane) find(dialog.getContentPane(), JOptionPane.class);
		// The message is also the assertion text, so a mismatch shows what the dialog actually
		// said.
		assertTrue(String.valueOf(pane.getMessage()),
				String.valueOf(pane.getMessage()).startsWith("The MBM file " + wrong.getPath() + " does not suit DFRD Quartz."));
		// Finds the first button, goes to its parent and takes the second child; this relies on
		// the buttons standing in the order Yes, No.
		final JButton no = (JButton) ((JComponent) find(pane, JButton.class)).getParent().getComponent(1);
		assertEquals("No", no.getText());
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				no.doClick();
			}
		});
		// Gives the dialog 300 ms to close before checking that the builder is back.
		Thread.sleep(300);
		assertTrue(builder.isVisible());

		// Yes: the Load-MBM dialog puts the MBM's first bitmap in as the first icon
		call(builder, "editMBMButton_actionPerformed");
		final JOptionPane ask = (JOptionPane) find(((JDialog) await(JOptionPane.class)).getContentPane(), JOptionPane.class);
		// The first button in the pane is Yes.
		SwingUtilities.invokeAndWait(() -> ((JButton) find(ask, JButton.class)).doClick());
		final com.galrara.sdk.aifapp.CLoadMBMDialog load = (com.galrara.sdk.aifapp.CLoadMBMDialog) await(com.galrara.sdk.aifapp.CLoadMBMDialog.class);
		// Selects the MBM's first bitmap, picks row 0, column 1 of the table as its place, moves
		// the bitmap there and confirms with OK.
		SwingUtilities.invokeAndWait(() -> {
			try {
				((javax.swing.JList) field(load, "MBMList")).setSelectedIndex(0);
				((javax.swing.JTable) field(load, "iMBMTable")).changeSelection(0, 1, false, false);
				((JButton) field(load, "moveIconButton")).doClick();
				((JButton) field(load, "OKButton")).doClick();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		Frame designer = (Frame) await(com.galrara.sdk.aifapp.CGUIFrontEnd.class);
		Vector grids = (Vector) com.galrara.sdk.aifapp.CIconManager.class.getMethod("getGrids").invoke(field(designer, "im"));
		// The test expects the bitmap made by AIFBuilderSetup.mbm to show red in cell 0.
		assertEquals(Color.red, cell0(grids.elementAt(0)));
		designer.dispose();
		builder.dispose();
	}

	@Test(timeout = 60000)
	public void newKeepsTheIconsWhenTheSaveItAsksForIsCancelled() throws Exception {
		CGUIFrontEnd builder = builder("Kept", "");
		call(builder, "createMBMButton_actionPerformed");
		final Frame designer = (Frame) await(com.galrara.sdk.aifapp.CGUIFrontEnd.class);
		// The manager is kept so that the test can later check that New did not replace it.
		Object drawn = field(designer, "im");
		final Vector grids = (Vector) com.galrara.sdk.aifapp.CIconManager.class.getMethod("getGrids").invoke(drawn);
		// A click with the default current colour changes the icon, so New then asks whether to
		// save it.
		SwingUtilities.invokeAndWait(() -> {
			com.galrara.sdk.aifapp.CIconGrid grid = (com.galrara.sdk.aifapp.CIconGrid) grids.elementAt(0);
			grid.this_mouseClicked(new MouseEvent(grid, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
		});
		call(designer, "menuFileNew_actionPerformed");
		final JOptionPane ask = (JOptionPane) find(((JDialog) await(JOptionPane.class)).getContentPane(), JOptionPane.class);
		// Answering Yes opens a file chooser for the save.
		SwingUtilities.invokeAndWait(() -> ask.setValue(new Integer(JOptionPane.YES_OPTION)));
		final JFileChooser chooser = (JFileChooser) find(((JDialog) await(JFileChooser.class)).getContentPane(), JFileChooser.class);
		// Cancelling the save must also cancel New.
		SwingUtilities.invokeAndWait(() -> chooser.cancelSelection());
		SwingUtilities.invokeAndWait(() -> {
		});
		// assertSame checks for the very same manager object, so the icons drawn before are kept.
		assertSame(drawn, field(designer, "im"));
		designer.dispose();
		builder.dispose();
	}

	@Test(timeout = 60000)
	public void aBitmapMovedBackWithNothingSelectedIsPreviewed() throws Exception {
		File wrong = AIFBuilderSetup.mbm(iWork, "back", "c12", new int[][] {{10, 10}});
		CGUIFrontEnd builder = builder("Back", wrong.getPath());
		call(builder, "editMBMButton_actionPerformed");
		final JOptionPane ask = (JOptionPane) find(((JDialog) await(JOptionPane.class)).getContentPane(), JOptionPane.class);
		SwingUtilities.invokeAndWait(() -> ((JButton) find(ask, JButton.class)).doClick());
		final com.galrara.sdk.aifapp.CLoadMBMDialog load = (com.galrara.sdk.aifapp.CLoadMBMDialog) await(com.galrara.sdk.aifapp.CLoadMBMDialog.class);
		final javax.swing.JList list = (javax.swing.JList) field(load, "MBMList");
		SwingUtilities.invokeAndWait(() -> {
			try {
				javax.swing.JTable table = (javax.swing.JTable) field(load, "iMBMTable");
				// Moves a bitmap into row 0, column 1 of the table, then clears the list selection
				// and moves the bitmap back.
				table.changeSelection(0, 1, false, false);
				((JButton) field(load, "moveIconButton")).doClick();
				// as a control-click on the selected entry does
				list.clearSelection();
				((JButton) field(load, "moveIconBackButton")).doClick();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		// The bitmap moved back becomes the list's selection and so is the one previewed.
		assertEquals("icon1.bmp", list.getSelectedValue());
		// Cancelling the load still opens the designer, which is awaited and disposed.
		call(load, "cancelButton_actionPerformed");
		((Frame) await(com.galrara.sdk.aifapp.CGUIFrontEnd.class)).dispose();
		builder.dispose();
	}

	@Test
	public void anIconWhoseSaveFailsStaysUnsaved() throws Exception {
		// The grid is built without any window and paints no cells before it is saved.
		com.galrara.sdk.aifapp.CIconGrid grid = new com.galrara.sdk.aifapp.CIconGrid("um.bmp", "ui.bmp", 20, 16, 7);
		grid.setDirtyFlag(true);
		// The mask saves to an existing folder and returns 0.
		assertEquals(0, grid.getMask().saveAsBMP(new File(iWork, "um.bmp").getPath()));
		// A path under a missing folder makes saveAsBMP return 22, and the dirty flag stays set.
		assertEquals(22, grid.saveAsBMP(new File(iWork, "no/such/folder/ui.bmp").getPath()));
		assertTrue(grid.getDirtyFlag());
	}

	@Test
	public void loadTakesTheDFRDIconsThatPairAndReportsAnUnreadableMBM() throws Exception {
		// Entries a and b are 20x16, and entries c and d are 32x32.
		String[][] icons = {{"a", "20", "16"}, {"b", "20", "16"}, {"c", "32", "32"}, {"d", "32", "32"}};
		com.galrara.sdk.util.DFRDObject.CDFRDObject dfrd = new com.galrara.sdk.util.DFRDObject.CDFRDObject("Pairs", "c12", "", icons, true);
		// a 20x16 icon then a 32x32 one suit entries b and c only
		File mbm = AIFBuilderSetup.mbm(iWork, "pairs", "c12", new int[][] {{20, 16}, {32, 32}});
		com.galrara.sdk.aifapp.CBMCONVEngine engine = new com.galrara.sdk.aifapp.CBMCONVEngine(mbm.getPath(), dfrd);
		// 0 means the bitmaps were loaded. Each name is the entry's name plus "i.bmp": slot 0
		// holds b and slot 2 holds c.
		assertEquals(0, engine.loadBMPs());
		assertEquals("bi.bmp", engine.getBMPNames()[0]);
		assertEquals("ci.bmp", engine.getBMPNames()[2]);

		File bad = new File(iWork, "bad.mbm");
		// Plain text bytes, which no MBM reader can parse.
		java.nio.file.Files.write(bad.toPath(), "not an MBM".getBytes());
		// An unreadable MBM makes loadBMPs return 17 rather than throw.
		assertEquals(17, new com.galrara.sdk.aifapp.CBMCONVEngine(bad.getPath(), dfrd).loadBMPs());
	}

	/** The grid panel is white around its cells, whatever was drawn there before. */
	@Test
	public void gridClearsItsBackground() {
		// A 2x2 grid inside a 50x50 panel leaves space around its cells.
		com.galrara.sdk.aifapp.CDrawGrid grid = new com.galrara.sdk.aifapp.CDrawGrid("g", 2, 2, 7);
		grid.setSize(50, 50);
		BufferedImage image = new BufferedImage(50, 50, BufferedImage.TYPE_INT_RGB);
		java.awt.Graphics g = image.getGraphics();
		// Red paint that stays anywhere the grid does not cover would fail the check at (40, 40).
		g.setColor(Color.red);
		g.fillRect(0, 0, 50, 50);
		// The clip covers the whole image, so paint may draw over all of it.
		g.setClip(0, 0, 50, 50);
		grid.paint(g);
		// The test expects the point (40, 40) to lie outside the cells, where the background must
		// now be white.
		assertEquals(Color.white.getRGB(), image.getRGB(40, 40));
	}
}
