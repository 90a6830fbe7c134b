/*
 * Tests the Sisar window end to end. Each test starts this class's main in a child JVM with a
 * scenario name. main launches CSisar, drives its menus, dialogs, fields and tree as a user would,
 * prints lines the parent asserts on, and finishes through File > Exit. Every UI read or change
 * runs on the event thread through onEdt, and clicks that may open modal dialogs are queued with
 * invokeLater so the driving thread never blocks. Helpers such as frame, window, field and
 * chooseFile poll with waitFor, and a watchdog or a halt code ends a stuck or failed child.
 */
package com.galrara.sdk.sisar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import com.galrara.sdk.component.toolbarpanel.CStatusBar;
import com.galrara.sdk.sisar.ui.CSimplePopupMenu;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The Sisar window, driven in a child java process (its Exit ends the process). The child runs
 * from the classes beside the application folder SisarSetup lays out.
 */
public class CSisarWindowTest {

	/**
	 * Shared by all tests, and each test takes a new subfolder as the child's working directory.
	 */
	@ClassRule
	public static TemporaryFolder iTemp = new TemporaryFolder();

	static File iEtc;

	@BeforeClass
	public static void layOut() throws Exception {
		SisarSetup.engine();
		// iEtc is the application folder laid out by SisarSetup, which holds the default
		// configuration file.
		iEtc = SisarSetup.KAppDir;
	}

	static String read(File aFile) throws Exception {
		return new String(Files.readAllBytes(aFile.toPath()), StandardCharsets.UTF_8);
	}

	/** Runs a scenario of main() in a child process in aDir; returns its output, checks exit 0. */
	static String run(File aDir, String... aArgs) throws Exception {
		// Under Surefire the test class path comes from surefire.test.class.path, so the child
		// sees the test classes.
		String cp = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
		List<String> command = new ArrayList<String>();
		command.add(new File(System.getProperty("java.home"), "bin/java").getPath());
		command.add("-cp");
		command.add(cp);
		command.add(CSisarWindowTest.class.getName());
		for (String arg : aArgs)
			command.add(arg);
		Process process = new ProcessBuilder(command).directory(aDir).redirectErrorStream(true).start();
		InputStream in = process.getInputStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		// Output is drained before waiting, so a child that writes a lot cannot block on a full
		// pipe. The loop ends when the child closes its output.
		for (int n; (n = in.read(buffer)) > 0;)
			out.write(buffer, 0, n);
		// The child's own watchdog halts it after 50 seconds, inside this 60-second wait.
		assertTrue(process.waitFor(60, TimeUnit.SECONDS));
		String output = out.toString("UTF-8");
		// The output is the message, so a failed scenario's stack trace or window list appears in
		// the report.
		assertEquals(output, 0, process.exitValue());
		return output;
	}

	@Test(timeout = 90000)
	public void newSaveAsCloseAndReopenAProject() throws Exception {
		File dir = iTemp.newFolder();
		String output = run(dir, "files", new File(dir, "app.sisar").getPath());
		// files saves 0x10000123, reopens it and prints it, then saves 0x10000124 from the toolbar
		// while the UID field still has focus. The file must hold the later value, which the open
		// scenario reads back.
		assertTrue(output, output.contains("reopened UID: 0x10000123"));
		assertTrue(read(new File(dir, "app.sisar")).contains("<uid>0x10000124</uid>"));
		output = run(dir, "open", new File(dir, "app.sisar").getPath());
		assertTrue(output, output.contains("opened UID: 0x10000124"));
	}

	@Test(timeout = 90000)
	public void anInvalidUidIsRefused() throws Exception {
		String output = run(iTemp.newFolder(), "uid");
		// The status bar explains why the UID is rejected and Build SIS File stays disabled. A
		// valid UID enables it and the status reads ready.
		assertTrue(output, output.contains("invalid UID: \"1000012G\" is not a valid hexadecimal number, build false"));
		assertTrue(output, output.contains("valid UID: Ready to build SIS file., build true"));
	}

	@Test(timeout = 90000)
	public void buildsTheSisFile() throws Exception {
		File dir = iTemp.newFolder();
		File sis = new File(dir, "out/app.sis");
		run(dir, "build", sis.getPath());
		byte[] bytes = Files.readAllBytes(sis.toPath());
		// The first four bytes of the .sis, read as a little-endian int, must give the UID: bytes
		// 23 01 00 10 combine to 0x10000123.
		assertEquals(0x10000123, (bytes[0] & 0xff) | (bytes[1] & 0xff) << 8 | (bytes[2] & 0xff) << 16 | (bytes[3] & 0xff) << 24);
	}

	@Test(timeout = 90000)
	public void importsAnAifBuilderProject() throws Exception {
		File dir = iTemp.newFolder();
		File aifb = new File(dir, "app.aifb");
		Files.write(aifb.toPath(), ("<?xml version=\"1.0\"?><AIFBPROJECTFILE><APPLICATION UID=\"0x10000777\"/>"
				+ "<CAPTION LANGUAGE=\"French\"><TEXT>Bonjour</TEXT></CAPTION></AIFBPROJECTFILE>").getBytes("UTF-8"));
		String output = run(dir, "import", "Import AIFB File...", aifb.getPath());
		assertTrue(output, output.contains("imported UID: 0x10000777"));
	}

	@Test(timeout = 90000)
	public void importsAPkgFile() throws Exception {
		File dir = iTemp.newFolder();
		File pkg = new File(dir, "app.pkg");
		Files.write(pkg.toPath(), ("&EN\n#{\"Test\"},(0x10000888),1,0,0\n\"app.txt\"-\"!:\\system\\apps\\app.txt\"\n")
				.getBytes("UTF-8"));
		String output = run(dir, "import", "Import PKG File...", pkg.getPath());
		assertTrue(output, output.contains("imported UID: 0x10000888"));
	}

	@Test(timeout = 90000)
	public void savesTheDefaultConfigurationOnExit() throws Exception {
		// The default configuration lives in the shared application folder, so its text is saved
		// here and restored whatever the outcome.
		File config = new File(iEtc, "sisar-configuration.xml");
		String before = read(config);
		File dir = iTemp.newFolder();
		try {
			run(dir, "config", dir.getPath());
			assertTrue(read(config).contains("path=\"" + dir.getPath() + "\""));
		} finally {
			Files.write(config.toPath(), before.getBytes("UTF-8"));
		}
	}

	@Test(timeout = 90000)
	public void editsTheEntriesInTheTree() throws Exception {
		File dir = iTemp.newFolder();
		File project = new File(dir, "app.sisar");
		String output = run(dir, "entries", project.getPath());
		// Four entries remain at the root: options, group, conditional, and the copy entry pasted
		// a second time at the root. The root itself survives the Delete key.
		assertTrue(output, output.contains("root: Entries, 4 entries"));
		// Whitespace between tags is removed, so the checks do not depend on the writer's
		// indentation.
		String xml = read(project).replaceAll(">\\s+<", "><");
		assertTrue(xml, xml.contains("<entries><options></options><group label=\"Program files\"><copy><source file=\"app.txt\" />"));
		assertTrue(xml, xml.contains("<conditional><if condition=\"Language = 1\"></if><else></else></conditional><copy>"));
	}

	@Test(timeout = 90000)
	public void showsHelpAndAbout() throws Exception {
		String output = run(iTemp.newFolder(), "help");
		assertTrue(output, output.contains("about: Sisar|Version 0.12|"));
	}

	// ---- the child process: scenarios driving the window ----

	public static void main(String[] aArgs) throws Exception {
		// After 50 seconds the watchdog prints the showing windows and halts with status 3. As a
		// daemon thread it does not keep the process alive.
		Thread watchdog = new Thread() {
			public void run() {
				try {
					Thread.sleep(50000);
				} catch (InterruptedException e) {
				}
				System.out.println("timed out; windows: " + describeWindows());
				Runtime.getRuntime().halt(3);
			}
		};
		watchdog.setDaemon(true);
		watchdog.start();
		try {
			// Only the open scenario passes a project to CSisar, and the others start with no
			// project.
			CSisar.main(aArgs[0].equals("open") ? new String[] { aArgs[1] } : new String[0]);
			if (aArgs[0].equals("open"))
				System.out.println("opened UID: " + field("UID:").getText());
			if (aArgs[0].equals("files"))
				files(new File(aArgs[1]));
			if (aArgs[0].equals("uid"))
				uid();
			if (aArgs[0].equals("build"))
				build(new File(aArgs[1]));
			if (aArgs[0].equals("import"))
				importFile(aArgs[1], new File(aArgs[2]));
			if (aArgs[0].equals("config"))
				config(aArgs[1]);
			if (aArgs[0].equals("entries"))
				entries(new File(aArgs[1]));
			if (aArgs[0].equals("help"))
				helpAndAbout();
			// Every scenario ends here, and the process ends when the application exits.
			exit();
		} catch (Throwable t) {
			t.printStackTrace(System.out);
			// halt ends the process at once with status 2, without running shutdown hooks.
			Runtime.getRuntime().halt(2);
		}
	}

	static void files(File aProject) throws Exception {
		menu("New Project...");
		typeInto("UID:", "0x10000123");
		menu("Save Project As...");
		chooseFile(aProject);
		// The save runs later on the event thread, so the status bar is polled until it mentions
		// saved.
		waitFor(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return status().contains("saved");
			}
		});
		menu("Close Project");
		menu("Open Project...");
		chooseFile(aProject);
		System.out.println("reopened UID: " + field("UID:").getText());
		// a value still being typed when Save is chosen from the toolbar
		typeInto("Description:", "An application");
		// Focus is moved to UID and waited for, so the text set next is still being edited when
		// Save is clicked, with no focus-lost event committing it first.
		final JTextComponent uid = field("UID:");
		onEdt(new Step() {
			public void run() {
				uid.requestFocus();
			}
		});
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return uid.isFocusOwner();
			}
		});
		// setText and the toolbar click run in one event-thread step, leaving no moment for focus
		// to change between them.
		onEdt(new Step() {
			public void run() {
				uid.setText("0x10000124");
				toolBarButton("Save the current project").doClick();
			}
		});
	}

	static void uid() throws Exception {
		menu("New Project...");
		typeInto("UID:", "0x1000012G");
		// Each line pairs the status text with whether Build SIS File is enabled at that moment.
		System.out.println("invalid UID: " + status() + ", build " + enabled("Build SIS File"));
		typeInto("UID:", "0x10000123");
		System.out.println("valid UID: " + status() + ", build " + enabled("Build SIS File"));
	}

	static void build(File aSIS) throws Exception {
		menu("New Project...");
		typeInto("UID:", "0x10000123");
		tab("Name");
		final JFrame frame = frame();
		onEdt(new Step() {
			public void run() {
				// The names table is the showing two-column table whose second column is titled
				// Name, and its row 0 receives the application name.
				for (JTable table : all(frame, JTable.class))
					if (table.isShowing() && table.getColumnCount() == 2 && table.getColumnName(1).equals("Name"))
						table.setValueAt("Test application", 0, 1);
			}
		});
		menu("Build SIS File");
		chooseFile(aSIS);
		// After the file is chosen, a Question dialog appears and is answered Yes.
		click(window("Question"), "Yes");
		waitFor(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return status().endsWith("built");
			}
		});
	}

	static void importFile(String aMenuItem, File aFile) throws Exception {
		menu("New Project...");
		menu(aMenuItem);
		chooseFile(aFile);
		waitFor(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return status().endsWith("imported");
			}
		});
		// The UID shown after the import comes from the imported file.
		System.out.println("imported UID: " + field("UID:").getText());
	}

	static void config(String aDirectory) throws Exception {
		menu("Default Configuration...");
		typeInto("Project directory:", aDirectory);
		// The settings window is disposed rather than confirmed. The test then expects exit to
		// have written the typed directory into the configuration file.
		final Window settings = window("Sisar: Edit application settings");
		onEdt(new Step() {
			public void run() {
				settings.dispose();
			}
		});
	}

	static void entries(File aProject) throws Exception {
		menu("New Project...");
		typeInto("UID:", "0x10000123");
		tab("Entries");
		// The tree is found once and kept, while its rows change as entries are added.
		final JTree tree = find(frame(), JTree.class, null);
		// Adds four entries, each through Shift+F10 on a node, the type dialog and the entry
		// editor: a copy of app.txt, options, a group labelled Files, and a conditional holding an
		// If on Language = 1 and an Else.
		treeMenu(tree, "Entries", "Add...");
		addEntry("Copy file");
		typeInto("Source file:", "app.txt");
		closeEditor();
		treeMenu(tree, "Entries", "Add...");
		addEntry("Options");
		closeEditor();
		treeMenu(tree, "Entries", "Add...");
		addEntry("Group");
		typeInto("Label:", "Files");
		closeEditor();
		treeMenu(tree, "Entries", "Add...");
		addEntry("Conditional");
		treeMenu(tree, "Conditional", "Add...");
		addEntry("If");
		typeInto("Condition:", "Language = 1");
		closeEditor();
		treeMenu(tree, "Conditional", "Add...");
		addEntry("Else");
		// edit the group, cut the file entry and paste it into the group
		treeMenu(tree, "Group", "Edit...");
		typeInto("Label:", "Program files");
		closeEditor();
		// Cut puts the copy entry on the clipboard. It is pasted into the group and then, below,
		// at the root as well.
		treeMenu(tree, "Copy file", "Cut");
		treeMenu(tree, "Group", "Paste");
		// the root cannot be deleted (its menu offers no Delete, and the Delete key is refused)
		treeMenu(tree, "Entries", "Paste");
		onEdt(new Step() {
			public void run() {
				// With the root selected, the Delete action is invoked straight from the tree's
				// key bindings, and the printed count shows whether anything was removed.
				tree.setSelectionRow(0);
				tree.getActionForKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0))
						.actionPerformed(new ActionEvent(tree, ActionEvent.ACTION_PERFORMED, null));
				System.out.println("root: " + tree.getModel().getRoot() + ", "
						+ tree.getModel().getChildCount(tree.getModel().getRoot()) + " entries");
			}
		});
		menu("Save Project As...");
		chooseFile(aProject);
		waitFor(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return status().contains("saved");
			}
		});
	}

	/** Closes the entry editor window. */
	static void closeEditor() throws Exception {
		// The editor is waited for by title, so the add or edit that opened it has already
		// happened.
		final Window editor = window("Sisar: Edit entry");
		onEdt(new Step() {
			public void run() {
				editor.dispose();
			}
		});
	}

	/**
	 * Shows the menu of the first node whose label starts with aNode (Shift+F10) and chooses the
	 * item.
	 */
	static void treeMenu(final JTree aTree, final String aNode, final String aItem) throws Exception {
		onEdt(new Step() {
			public void run() {
				// Rows are scanned from the bottom up and each match is selected, so the selection
				// ends on the topmost match. With matches at rows 5 and 2, row 2 is selected last.
				for (int row = aTree.getRowCount() - 1; row >= 0; row--)
					if (aTree.getPathForRow(row).getLastPathComponent().toString().startsWith(aNode))
						aTree.setSelectionRow(row);
				// The Shift+F10 binding opens the node's menu. It is queued with invokeLater so a
				// modal menu dialog does not block this event-thread step.
				final ActionListener action = aTree.getActionForKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_F10, InputEvent.SHIFT_MASK));
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						action.actionPerformed(new ActionEvent(aTree, ActionEvent.ACTION_PERFORMED, null));
					}
				});
			}
		});
		final CSimplePopupMenu[] menu = new CSimplePopupMenu[1];
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The menu shows inside a Dialog, so showing dialogs are searched until one holds
				// a CSimplePopupMenu.
				for (Window w : Window.getWindows())
					if (w.isShowing() && w instanceof Dialog)
						menu[0] = find((Dialog) w, CSimplePopupMenu.class, null);
				return menu[0] != null;
			}
		});
		click(menu[0], aItem);
	}

	/** Chooses the type in the entry type dialog. */
	static void addEntry(final String aType) throws Exception {
		final Window selector = window("Select type of entry to add");
		onEdt(new Step() {
			public void run() {
				// The list item is selected by its displayed value and scrolled into view before
				// Select is clicked.
				find(selector, JList.class, null).setSelectedValue(aType, true);
			}
		});
		click(selector, "Select");
	}

	static void helpAndAbout() throws Exception {
		menu("Help");
		window("Sisar: Help");
		menu("About Sisar");
		// texts joins every label of the About window with |, and the parent matches that string.
		Window about = window("About Sisar");
		System.out.println("about: " + texts((Container) about));
		click((Container) about, "OK");
	}

	/**
	 * File > Exit; answers No to saving a modified project. System.exit ends the process. An error
	 * shown on the way fails the scenario.
	 */
	static void exit() throws Exception {
		menu("Exit");
		// This loop never returns. The application's own exit ends the process, each Question is
		// answered No, and an error dialog prints its labels and halts with status 4.
		while (true) {
			Dialog question = dialog("Question");
			if (question != null)
				click(question, "No");
			for (String title : new String[] { "Error", "Fatal error" })
				if (dialog(title) != null) {
					System.out.println(title + ": " + texts(dialog(title)));
					Runtime.getRuntime().halt(4);
				}
			Thread.sleep(100);
		}
	}

	// ---- helpers of the child ----

	interface Step {
		/**
		 * Like Runnable, but it may throw a checked exception, which onEdt hands back to the
		 * caller.
		 */
		void run() throws Exception;
	}

	static void onEdt(final Step aStep) throws Exception {
		final Exception[] failure = new Exception[1];
		// invokeAndWait blocks until the step has run. An Exception is kept and rethrown here,
		// while an Error such as a failed assertTrue reaches the caller wrapped in
		// InvocationTargetException.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				try {
					aStep.run();
				} catch (Exception e) {
					failure[0] = e;
				}
			}
		});
		if (failure[0] != null)
			throw failure[0];
	}

	static void waitFor(Callable<Boolean> aCondition) throws Exception {
		// Polls up to 200 times, 100 ms apart, about 20 seconds, then fails with a list of the
		// showing windows.
		for (int i = 0; i < 200; i++) {
			if (aCondition.call())
				return;
			Thread.sleep(100);
		}
		throw new AssertionError("waited in vain; windows: " + describeWindows());
	}

	static JFrame frame() throws Exception {
		final JFrame[] found = new JFrame[1];
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The main window is the showing frame titled Sisar whose menu bar has three
				// menus, which sets it apart from any other frame whose title starts with Sisar.
				for (Frame f : Frame.getFrames())
					if (f.isShowing() && f.getTitle().startsWith("Sisar") && f instanceof JFrame
							&& ((JFrame) f).getJMenuBar() != null
							&& ((JFrame) f).getJMenuBar().getMenuCount() == 3)
						found[0] = (JFrame) f;
				return found[0] != null;
			}
		});
		return found[0];
	}

	/** Waits for a showing window of the title. */
	static Window window(final String aTitle) throws Exception {
		final Window[] found = new Window[1];
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Dialogs and frames are matched by title, while other windows have none and never
				// match. The last match in getWindows order is returned.
				for (Window w : Window.getWindows())
					if (w.isShowing() && aTitle.equals(w instanceof Dialog ? ((Dialog) w).getTitle()
							: w instanceof Frame ? ((Frame) w).getTitle() : null))
						found[0] = w;
				return found[0] != null;
			}
		});
		return found[0];
	}

	/**
	 * Unlike window, this checks once without waiting and returns null if no such dialog shows.
	 */
	static Dialog dialog(String aTitle) {
		for (Window w : Window.getWindows())
			if (w instanceof Dialog && w.isShowing() && aTitle.equals(((Dialog) w).getTitle()))
				return (Dialog) w;
		return null;
	}

	/**
	 * Used in failure messages: it lists each showing window's title, or its name if it has no
	 * title, with its labels.
	 */
	static String describeWindows() {
		StringBuilder s = new StringBuilder();
		for (Window w : Window.getWindows())
			if (w.isShowing())
				s.append("[").append(w instanceof Dialog ? ((Dialog) w).getTitle()
						: w instanceof Frame ? ((Frame) w).getTitle() : w.getName()).append(": ")
						.append(texts(w)).append("] ");
		return s.toString();
	}

	static String texts(Container aContainer) {
		StringBuilder s = new StringBuilder();
		for (Component c : aContainer.getComponents()) {
			// Only labels are collected, depth first, each followed by |.
			if (c instanceof JLabel && ((JLabel) c).getText() != null)
				s.append(((JLabel) c).getText()).append("|");
			if (c instanceof Container)
				s.append(texts((Container) c));
		}
		return s.toString();
	}

	static <T extends Component> T find(Container aContainer, Class<T> aType, String aText) {
		for (Component c : aContainer.getComponents()) {
			// A JMenu is never returned itself. Its items are reached through its popup menu,
			// since they are not among the JMenu's own components. Text is matched against a
			// button's or a label's text.
			if (aType.isInstance(c) && !(c instanceof JMenu) && (aText == null
					|| (c instanceof AbstractButton && aText.equals(((AbstractButton) c).getText()))
					|| (c instanceof JLabel && aText.equals(((JLabel) c).getText()))))
				return aType.cast(c);
			if (c instanceof JMenu) {
				T found = find(((JMenu) c).getPopupMenu(), aType, aText);
				if (found != null)
					return found;
			}
			if (c instanceof Container) {
				T found = find((Container) c, aType, aText);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	/** Chooses a menu item by its text; the command runs later on the event thread. */
	static void menu(final String aText) throws Exception {
		final JFrame frame = frame();
		onEdt(new Step() {
			public void run() {
				final JMenuItem item = find(frame.getJMenuBar(), JMenuItem.class, aText);
				// A disabled item fails the scenario instead of being clicked with no effect.
				assertTrue(aText + " enabled", item.isEnabled());
				// The click is queued, so a modal dialog opened by the command does not hold up
				// onEdt.
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						item.doClick();
					}
				});
			}
		});
	}

	static boolean enabled(final String aMenuItem) throws Exception {
		final JFrame frame = frame();
		final boolean[] enabled = new boolean[1];
		onEdt(new Step() {
			public void run() {
				enabled[0] = find(frame.getJMenuBar(), JMenuItem.class, aMenuItem).isEnabled();
			}
		});
		return enabled[0];
	}

	/** The tool bar button with the tool tip (called on the event thread). */
	static AbstractButton toolBarButton(String aToolTip) {
		// Every frame is searched, and the first button with this tooltip is returned, or null if
		// none has it.
		for (Frame f : Frame.getFrames())
			for (AbstractButton b : all(f, AbstractButton.class))
				if (aToolTip.equals(b.getToolTipText()))
					return b;
		return null;
	}

	static <T extends Component> List<T> all(Container aContainer, Class<T> aType) {
		List<T> found = new ArrayList<T>();
		for (Component c : aContainer.getComponents()) {
			// Collects every match at any depth, in component order, excluding the container
			// itself.
			if (aType.isInstance(c))
				found.add(aType.cast(c));
			if (c instanceof Container)
				found.addAll(all((Container) c, aType));
		}
		return found;
	}

	static void click(final Container aContainer, final String aText) throws Exception {
		onEdt(new Step() {
			public void run() {
				final AbstractButton button = find(aContainer, AbstractButton.class, aText);
				// find runs on the event thread, but the click is queued after it, so a modal
				// dialog it opens does not block the caller.
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						button.doClick();
					}
				});
			}
		});
	}

	/** The text field labelled aLabel on the selected tab (or the first window showing it). */
	static JTextComponent field(final String aLabel) throws Exception {
		final JTextComponent[] found = new JTextComponent[1];
		waitFor(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				onEdt(new Step() {
					public void run() {
						for (Window w : Window.getWindows()) {
							// Once found[0] is set the remaining windows are skipped, so the first
							// showing window with the label wins.
							if (!w.isShowing() || found[0] != null)
								continue;
							// Only a showing label counts, so a same-named field on a hidden tab
							// is skipped. The label must point at its text component through
							// getLabelFor.
							for (JLabel label : all(w, JLabel.class))
								if (aLabel.equals(label.getText()) && label.isShowing()
										&& label.getLabelFor() instanceof JTextComponent)
									found[0] = (JTextComponent) label.getLabelFor();
						}
					}
				});
				return found[0] != null;
			}
		});
		return found[0];
	}

	/** Types the text into the labelled field and leaves the field, as a user does. */
	static void typeInto(String aLabel, final String aText) throws Exception {
		final JTextComponent field = field(aLabel);
		onEdt(new Step() {
			public void run() {
				field.setText(aText);
				// Each focus listener is sent a focus-lost event directly, so edits committed on
				// focus loss are applied without moving real focus.
				for (FocusListener l : field.getFocusListeners())
					l.focusLost(new FocusEvent(field, FocusEvent.FOCUS_LOST));
			}
		});
	}

	/** Waits for a file chooser dialog, selects the file and approves it. */
	static void chooseFile(final File aFile) throws Exception {
		final JFileChooser[] chooser = new JFileChooser[1];
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The chooser is a component inside a dialog, so showing dialogs are searched
				// until one holds it.
				for (Window w : Window.getWindows())
					if (w instanceof Dialog && w.isShowing())
						chooser[0] = find((Dialog) w, JFileChooser.class, null);
				return chooser[0] != null;
			}
		});
		onEdt(new Step() {
			public void run() {
				chooser[0].setSelectedFile(aFile);
				// approveSelection acts as the chooser's approve button and closes the dialog with
				// aFile chosen.
				chooser[0].approveSelection();
			}
		});
	}

	static void tab(final String aTitle) throws Exception {
		final JFrame frame = frame();
		onEdt(new Step() {
			public void run() {
				JTabbedPane tabs = find(frame, JTabbedPane.class, null);
				// The tab is chosen by title on the first tabbed pane found in the main frame.
				tabs.setSelectedIndex(tabs.indexOfTab(aTitle));
			}
		});
	}

	static String status() throws Exception {
		final JFrame frame = frame();
		final String[] text = new String[1];
		onEdt(new Step() {
			public void run() {
				// The message is read from the frame's CStatusBar on the event thread.
				text[0] = find(frame, CStatusBar.class, null).getMessage();
			}
		});
		return text[0];
	}
}
