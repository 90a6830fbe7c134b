/*
 * Checks the menu builder in two ways. A child JVM runs the -build command on a menu definition,
 * and the test reads the resource and header files it writes. CEngine and CXULMenuToEPOCEngine
 * instances in this JVM open, save, reopen and rebuild the same definition. setUp lays out a fresh
 * folder holding uikon.hrh, the two output folders and KMenu, with its SRC and HDR placeholders
 * replaced by those folders, and sets the jarfile, cwd and epocroot properties. runBuild hands the
 * child the same three values as -D options. describe flattens a menu bar to text, so two opened
 * menus can be compared with assertEquals.
 */
package com.galrara.sdk.menubuilder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;
import javax.swing.KeyStroke;

import org.junit.Test;

/**
 * The -build command line (in a child JVM, as it ends with System.exit) and the open/save engine.
 */
public class CMenuBuilderTest
{
	/**
	 * A definition that covers each case the assertions check: three key bindings (control,
	 * control plus shift, none), a separator, a checked checkbox, a cascade with its own command,
	 * and a three-item radio group whose first item is checked and whose last is disabled.
	 */
	static final String KMenu = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
		+ "<window xmlns=\"http://www.mozilla.org/keymaster/gatekeeper/there.is.only.xul\" xmlns:symbian=\"http://www.galrara.com/\">\n"
		+ "  <symbian:filelocations headerfile=\"HDR\" sourceandresourcefiles=\"SRC\"/>\n"
		+ "  <keyset>\n"
		+ "    <key control=\"true\" id=\"ECmdOpenKey\" key=\"O\"/>\n"
		+ "    <key control=\"true\" id=\"ECmdSendKey\" key=\"S\" shift=\"true\"/>\n"
		+ "    <key id=\"ECmdZoomKey\" key=\"Z\"/>\n"
		+ "  </keyset>\n"
		+ "  <menubar>\n"
		+ "    <menu value=\"File\">\n"
		+ "      <menupopup>\n"
		+ "        <menuitem key=\"ECmdOpenKey\" oncommand=\"ECmdOpen\" value=\"Open\"/>\n"
		+ "        <menuitem key=\"ECmdSendKey\" oncommand=\"ECmdSend\" value=\"Send\"/>\n"
		+ "        <menuseparator/>\n"
		+ "        <menuitem oncommand=\"EEikCmdExit\" value=\"Exit\"/>\n"
		+ "      </menupopup>\n"
		+ "    </menu>\n"
		+ "    <menu value=\"View\">\n"
		+ "      <menupopup>\n"
		+ "        <menuitem checked=\"true\" oncommand=\"ECmdToolbar\" type=\"checkbox\" value=\"Toolbar\"/>\n"
		+ "        <menuitem key=\"ECmdZoomKey\" oncommand=\"ECmdZoom\" value=\"Zoom\"/>\n"
		+ "        <menu oncommand=\"ECmdSort\" value=\"Sort by\">\n"
		+ "          <menupopup>\n"
		+ "            <menuitem checked=\"true\" name=\"radio1\" oncommand=\"ECmdSortName\" type=\"radio\" value=\"Name\"/>\n"
		+ "            <menuitem name=\"radio1\" oncommand=\"ECmdSortDate\" type=\"radio\" value=\"Date\"/>\n"
		+ "            <menuitem disabled=\"true\" name=\"radio1\" oncommand=\"ECmdSortSize\" type=\"radio\" value=\"Size\"/>\n"
		+ "          </menupopup>\n"
		+ "        </menu>\n"
		+ "      </menupopup>\n"
		+ "    </menu>\n"
		+ "  </menubar>\n"
		+ "</window>\n";

	/** A fresh folder holding uikon.hrh (EEikCmdExit standard), out/src/ and out/hdr/, and the menu. */
	static File setUp(String aName) throws Exception
	{
		// The folder is created under the current working directory, not the system temporary
		// folder. Each test passes its own name prefix.
		File dir = Files.createTempDirectory(new File("").getAbsoluteFile().toPath(), aName).toFile();
		new File(dir, "epoc32/include").mkdirs();
		new File(dir, "out/src").mkdirs();
		new File(dir, "out/hdr").mkdirs();
		// The text ends with a command name.
		write(new File(dir, "epoc32/include/uikon.hrh"), "// EIKCMDS.HRH\n#define EEikCmdExit 0x100\n// EIKCTRLS.HRH\n// end of EEikCmdExit");
		// Both paths end with a slash, which is the form the roundtrip test expects the reopened
		// engine to report.
		write(new File(dir, "menubuilder.mbld"), KMenu.replace("SRC", dir + "/out/src/").replace("HDR", dir + "/out/hdr/"));
		// These properties serve the engines that run inside this JVM. A new process does not
		// inherit system properties, so runBuild passes the same values to its child on the
		// command line.
		System.setProperty("jarfile", dir + "/sdk.jar");
		System.setProperty("cwd", dir + "/");
		System.setProperty("epocroot", dir + "/");
		return dir;
	}

	static void write(File aFile, String aText) throws Exception
	{
		FileWriter writer = new FileWriter(aFile);
		writer.write(aText);
		writer.close();
	}

	static String read(File aFile) throws Exception
	{
		return new String(Files.readAllBytes(aFile.toPath()), "UTF-8");
	}

	private String runBuild(File aDir, String aMenu) throws Exception
	{
		// The child uses this JVM's java binary and class path, so it sees the same compiled
		// classes. aMenu is passed as given and may be empty.
		ProcessBuilder builder = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
			System.getProperty("java.class.path"), "-Djarfile=" + aDir + "/sdk.jar", "-Dcwd=" + aDir + "/",
			"-Depocroot=" + aDir + "/", "com.galrara.sdk.menubuilder.CMenuBuilder", "-build", aMenu);
		// Standard error is merged into build.log, so ERROR lines can be found in the returned
		// text wherever they were printed.
		builder.redirectErrorStream(true);
		builder.redirectOutput(new File(aDir, "build.log"));
		// Exit status 0 is required even when the build reports an error, and
		// buildReportsABadMenuDefinition relies on that. The log is read only after the child has
		// ended.
		assertEquals(0, builder.start().waitFor());
		return read(new File(aDir, "build.log"));
	}

	@Test
	public void buildWritesTheResourceAndHeaderFiles() throws Exception
	{
		File dir = setUp("mb-build");
		runBuild(dir, "menubuilder.mbld");
		String menu = read(new File(dir, "out/src/menubuildermenu.ra"));
		// In KMenu a separator follows Send, so Send carries EEikMenuItemSeparatorAfter.
		assertTrue(menu.contains("txt = \"Send\";\n\t\t\tcommand = ECmdSend;\n\t\t\tflags = EEikMenuItemSeparatorAfter;"));
		// Toolbar has type checkbox and checked true, which gives CheckBox plus SymbolOn.
		assertTrue(menu.contains("flags = EEikMenuItemCheckBox|EEikMenuItemSymbolOn;"));
		assertTrue(menu.contains("command = ECmdSort;\n\t\t\ttxt = \"Sort by\";\n\t\t\tcascade = r_menubuilder_menu3;"));
		// Within radio1, position decides the flags: Name (first, checked) gets
		// RadioStart|SymbolOn, Date gets RadioMiddle, and Size (last, disabled) gets
		// RadioEnd|Dimmed.
		assertTrue(menu.contains("flags = EEikMenuItemRadioStart|EEikMenuItemSymbolOn;"));
		assertTrue(menu.contains("flags = EEikMenuItemRadioMiddle;"));
		assertTrue(menu.contains("flags = EEikMenuItemRadioEnd|EEikMenuItemDimmed;"));
		// Each hot key goes to a file chosen by its modifiers: control only to hkctrl, control
		// plus shift to hkshftctrl, none to hkplain. The key letter is written in lower case.
		assertTrue(read(new File(dir, "out/src/menubuilderhkctrl.ra")).contains("command = ECmdOpen;\n\tkey = 'o';"));
		assertTrue(read(new File(dir, "out/src/menubuilderhkshftctrl.ra")).contains("command = ECmdSend;\n\tkey = 's';"));
		assertTrue(read(new File(dir, "out/src/menubuilderhkplain.ra")).contains("command = ECmdZoom;\n\tkey = 'z';"));
		// The generated .h goes to the source folder, not the header folder, and it still handles
		// the standard EEikCmdExit command.
		assertTrue(read(new File(dir, "out/src/menubuilder.h")).contains("case EEikCmdExit:"));
		String hrh = read(new File(dir, "out/hdr/menubuilder.hrh"));
		// The enumeration starts at 100 with ECmdOpen and ECmdSend, and the assertion below fixes
		// its last member as ECmdSortSize = 108.
		assertTrue(hrh.contains("enum TMenuBuilderCommands\n\t{\n\tECmdOpen = 100,\n\tECmdSend = 101,\n"));
		// The standard command from uikon.hrh stays out of the enumeration.
		assertFalse(hrh.contains("EEikCmdExit"));
		assertTrue(hrh.endsWith("\tECmdSortSize = 108\n\t};\n"));
	}

	@Test
	public void buildReportsABadMenuDefinition() throws Exception
	{
		File dir = setUp("mb-bad");
		write(new File(dir, "bad.mbld"), "<window><menubar/></window>");
		assertTrue(runBuild(dir, "bad.mbld").contains("ERROR: Cannot find 'symbian:filelocations' element in XUL file."));
		// The empty-argument case reuses the same folder. Each run rewrites build.log, so each
		// assertion sees only the output of its own run.
		assertTrue(runBuild(dir, "").contains("ERROR: Must specify a menubuilder.mbld to build."));
	}

	/** One line per element, depth first: type, caption, command, hot key, state, radio group. */
	static String describe(JMenuBar aMenuBar, Hashtable aRadioGroups)
	{
		// Each top-level menu starts a new Vector, so radio group numbers restart at 0 for each
		// menu.
		StringBuffer text = new StringBuffer();
		for (int i = 0; i < aMenuBar.getMenuCount(); i++)
			describe(aMenuBar.getMenu(i), aRadioGroups, new Vector(), "", text);
		return text.toString();
	}

	private static void describe(JMenuItem aItem, Hashtable aRadioGroups, Vector aGroups, String aIndent, StringBuffer aText)
	{
		KeyStroke key = aItem.getAccelerator();
		// Groups are numbered by first appearance rather than compared as objects, because two
		// opened engines hold different group objects for the same layout.
		Object group = aRadioGroups.get(aItem);
		if (group != null && !aGroups.contains(group))
			aGroups.add(group);
		// The key is shown as its key code as a character plus the modifiers masked to the low
		// four bits. For Send, control (2) plus shift (1) gives 3, so the line reads "S/3".
		aText.append(aIndent + aItem.getClass().getSimpleName() + " " + aItem.getText() + " " + aItem.getActionCommand()
			+ " " + (key == null ? "-" : (char) key.getKeyCode() + "/" + (key.getModifiers() & 15)) + " " + aItem.isSelected()
			+ (group == null ? "" : " group" + aGroups.indexOf(group)) + "\n");
		// Only a JMenu has children, so a plain item ends the recursion. Each child is indented
		// two more spaces.
		for (int i = 0; aItem instanceof JMenu && i < ((JMenu) aItem).getMenuComponentCount(); i++)
		{
			// A separator is not a JMenuItem, so it is printed as a fixed line instead of being
			// cast and described.
			if (((JMenu) aItem).getMenuComponent(i) instanceof JSeparator)
				aText.append(aIndent + "  ----\n");
			else
				describe((JMenuItem) ((JMenu) aItem).getMenuComponent(i), aRadioGroups, aGroups, aIndent + "  ", aText);
		}
	}

	@Test
	public void openSaveAndReopenGivesTheSameMenu() throws Exception
	{
		File dir = setUp("mb-roundtrip");
		CEngine engine = new CEngine();
		engine.open(dir + "/menubuilder.mbld");
		String before = describe(engine.getMenuStructure(), engine.getRadioButtonItemsAndButtonGroups());
		// Send is bound to control plus shift S, so its line shows S/3, and it is not selected.
		assertTrue(before.contains("CCustomJMenuItem Send ECmdSend S/3 false"));
		// The header and source folders are passed separately, so the checks below can tell them
		// apart.
		engine.save(engine.getMenuStructure(), engine.getRadioButtonItemsAndButtonGroups(), dir + "/saved.mbld",
			dir + "/out/hdr/", dir + "/out/src/", new String[] {"EEikCmdExit"});
		// Header and source folders land where they were given.
		assertTrue(new File(dir, "out/hdr/menubuilder.hrh").exists());
		assertTrue(new File(dir, "out/src/menubuildermenu.ra").exists());
		// The menu resource must not also appear in the header folder.
		assertFalse(new File(dir, "out/hdr/menubuildermenu.ra").exists());
		CEngine reopened = new CEngine();
		reopened.open(dir + "/saved.mbld");
		assertEquals(dir + "/out/src/", reopened.getSourceAndResourceFilesPath());
		assertEquals(dir + "/out/hdr/", reopened.getHeaderFilePath());
		// The reopened menu must describe exactly as before, including accelerators, check states
		// and the radio group layout.
		assertEquals(before, describe(reopened.getMenuStructure(), reopened.getRadioButtonItemsAndButtonGroups()));
	}

	@Test
	public void aDefinitionWithoutWhitespaceGivesTheSameMenuAndFiles() throws Exception
	{
		File dir = setUp("mb-compact");
		String path = dir + "/menubuilder.mbld";
		// The build runs in this JVM with the properties set by setUp, and its output is kept as
		// the reference.
		new CXULMenuToEPOCEngine(path, null).build();
		String menu = read(new File(dir, "out/src/menubuildermenu.ra"));
		CEngine engine = new CEngine();
		engine.open(path);
		String before = describe(engine.getMenuStructure(), engine.getRadioButtonItemsAndButtonGroups());
		// Removes whitespace that lies only between a closing > and the next <, such as KMenu's
		// indentation and line breaks.
		write(new File(path), read(new File(path)).replaceAll(">\\s+<", "><"));
		new CXULMenuToEPOCEngine(path, null).build();
		// The build from the compact definition must match the first resource character for
		// character.
		assertEquals(menu, read(new File(dir, "out/src/menubuildermenu.ra")));
		CEngine compact = new CEngine();
		compact.open(path);
		assertEquals(before, describe(compact.getMenuStructure(), compact.getRadioButtonItemsAndButtonGroups()));
	}

	@Test(timeout = 20000)
	public void aCaptionHoldingTheTextPlaceholderIsWritten() throws Exception
	{
		File dir = setUp("mb-txt");
		// Only the Zoom caption changes. The timeout fails the test if building this caption does
		// not finish within 20 seconds.
		write(new File(dir, "menubuilder.mbld"), KMenu.replace("\"Zoom\"", "\"Export TXT\"").replace("SRC", dir + "/out/src/").replace("HDR", dir + "/out/hdr/"));
		new CXULMenuToEPOCEngine(dir + "/menubuilder.mbld", null).build();
		assertTrue(read(new File(dir, "out/src/menubuildermenu.ra")).contains("txt = \"Export TXT\";"));
	}
}
