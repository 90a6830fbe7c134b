/*
 * Drives the Menu Builder window through its own command menus and the dialogs they open, then
 * checks the edited menu bar and the files Save writes. open builds the window on the event
 * thread; start queues a trigger and polls for a showing window by title; answer fills a dialog
 * and clicks one of its buttons. find, button, item and field locate components by class, text or
 * position, and select makes an item of the edited menus current. CMenuBuilderTest.setUp prepares
 * the folder each test works in, and tearDown disposes every window.
 */
package com.galrara.sdk.menubuilder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.util.Vector;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

/**
 * The Menu Builder window under Xvfb: its modal dialogs are answered from the test thread. The
 * window is disposed, never closed, as closing it exits.
 */
public class CGUIFrontEndTest
{
	private CGUIFrontEnd iFrame;

	@After
	public void tearDown() throws Exception
	{
		SwingUtilities.invokeAndWait(new Runnable()
		{
			public void run()
			{
				// Every window is disposed, including dialogs that a failed test left showing, so
				// the next test starts with none.
				Window[] windows = Window.getWindows();
				for (int i = 0; i < windows.length; i++)
					windows[i].dispose();
			}
		});
	}

	private void open(final String aFile) throws Exception
	{
		SwingUtilities.invokeAndWait(new Runnable()
		{
			public void run()
			{
				// A null file opens the window with no menus.
				iFrame = new CGUIFrontEnd(aFile);
				iFrame.pack();
				iFrame.setVisible(true);
			}
		});
	}

	/** Runs aTrigger, which opens a modal window, and returns once the window titled aTitle shows. */
	private Window start(Runnable aTrigger, String aTitle) throws Exception
	{
		// The main window is excluded, so a dialog that shares its title is the one found.
		return start(aTrigger, aTitle, iFrame);
	}

	private Window start(Runnable aTrigger, String aTitle, Window aOther) throws Exception
	{
		// invokeLater, because a modal dialog blocks its trigger until it closes; invokeAndWait
		// would not return while the dialog shows.
		SwingUtilities.invokeLater(aTrigger);
		// 200 polls of 50 ms give the window about ten seconds to show before the AssertionError.
		for (int i = 0; i < 200; i++)
		{
			Window[] windows = Window.getWindows();
			for (int k = 0; k < windows.length; k++)
			{
				// A window that is neither Frame nor Dialog gets an empty title, which matches no
				// requested title.
				String title = windows[k] instanceof Frame ? ((Frame) windows[k]).getTitle() : windows[k] instanceof Dialog ? ((Dialog) windows[k]).getTitle() : "";
				// aOther lets the save steps wait for a second "Save Menu" window while the first
				// still shows.
				if (windows[k].isShowing() && aTitle.equals(title) && windows[k] != aOther)
					return windows[k];
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no window " + aTitle);
	}

	private static Vector find(Container aContainer, Class aClass, Vector aFound)
	{
		// A JMenu keeps its items in its popup, which getMenuComponents reaches; combo boxes are
		// not entered, so their inner arrow button is never taken for a button.
		Component[] components = aContainer instanceof JMenu ? ((JMenu) aContainer).getMenuComponents() : aContainer.getComponents();
		for (int i = 0; i < components.length; i++)
		{
			if (aClass.isInstance(components[i]))
				aFound.add(components[i]);
			if (components[i] instanceof Container && !(components[i] instanceof JComboBox))
				find((Container) components[i], aClass, aFound);
		}
		// Results come in depth-first order, so the indexes that field and the combo lookups use
		// follow the layout.
		return aFound;
	}

	private static AbstractButton button(Container aContainer, String aText)
	{
		Vector buttons = find(aContainer, AbstractButton.class, new Vector());
		for (int i = 0; i < buttons.size(); i++)
			if (aText.equals(((AbstractButton) buttons.get(i)).getText()))
				return (AbstractButton) buttons.get(i);
		throw new AssertionError("no button " + aText);
	}

	private static JMenuItem item(JMenuBar aBar, String aText)
	{
		Vector items = find(aBar, JMenuItem.class, new Vector());
		for (int i = 0; i < items.size(); i++)
			if (aText.equals(((JMenuItem) items.get(i)).getText()))
				return (JMenuItem) items.get(i);
		// Returns null when no item has that text, which lets a test check a removal.
		return null;
	}

	private JMenuBar menuBar()
	{
		// The menu bar being edited lives in the content pane; the window's own bar from
		// getJMenuBar carries the commands.
		return (JMenuBar) find(iFrame.getContentPane(), JMenuBar.class, new Vector()).get(0);
	}

	private JTextField field(Container aContainer, int aIndex)
	{
		return (JTextField) find(aContainer, JTextField.class, new Vector()).get(aIndex);
	}

	/** Waits for a dialog to fill its fields, answers it on the event thread, and waits for it to close. */
	private void answer(Window aDialog, Consumer<Window> aAnswer, String aButton) throws Exception
	{
		// Waits up to 100 × 50 ms for the first field to be filled, which shows that the dialog
		// has loaded its values, and goes on after that anyway.
		for (int i = 0; i < 100 && field(aDialog, 0).getText().equals(""); i++)
			Thread.sleep(50);
		// The answer and the click run in one event-thread task, so the dialog has the answer
		// before its button acts.
		SwingUtilities.invokeAndWait(() -> {
			aAnswer.accept(aDialog);
			button(aDialog, aButton).doClick();
		});
		for (int i = 0; i < 100 && aDialog.isShowing(); i++)
			Thread.sleep(50);
		// The empty task drains the events the closing queued, so the window has finished updating
		// before the caller checks it.
		SwingUtilities.invokeAndWait(() -> {});
	}

	private void select(String aText) throws Exception
	{
		// Setting the item's selection path makes it the current element for Edit, Remove and the
		// inserts.
		SwingUtilities.invokeAndWait(() ->
			CCustomMenuSelectionManager.defaultManager().setSelectedPath(CGUIFrontEnd.getPath(item(menuBar(), aText))));
	}

	@Test
	public void windowWithNoFileAddsAMenuAndShowsHelpAndAbout() throws Exception
	{
		CMenuBuilderTest.setUp("mb-gui-empty");
		open(null);
		assertEquals(0, menuBar().getMenuCount());
		// With nothing current, an insert adds a top-level menu.
		answer(start(() -> button(iFrame.getJMenuBar(), "Insert Checkbox Item...").doClick(), "Menu Editor"),
			aDialog -> field(aDialog, 0).setText("Tools"), "OK");
		assertEquals("Tools", menuBar().getMenu(0).getText());
		Window about = start(() -> button(iFrame.getJMenuBar(), "About...").doClick(), "About Menu Builder");
		// About is closed with its OK button; for Help it is enough that its window shows.
		SwingUtilities.invokeAndWait(() -> button(about, "OK").doClick());
		assertTrue(start(() -> button(iFrame.getJMenuBar(), "Help Topics").doClick(), "Menu Builder Help").isShowing());
	}

	@Test
	public void editInsertRemoveAndSave() throws Exception
	{
		File dir = CMenuBuilderTest.setUp("mb-gui");
		open(dir + "/menubuilder.mbld");
		assertEquals("View", menuBar().getMenu(1).getText());

		// Edit an item's caption and hot key.
		select("Open");
		answer(start(() -> button(iFrame.getContentPane(), "Edit").doClick(), "Standard Item Editor"), aDialog -> {
			field(aDialog, 0).setText("Open file");
			// Ctrl sets the modifier and the second combo box takes Q, giving "ctrl pressed Q"
			// below.
			button(aDialog, "Ctrl").doClick();
			((JComboBox) find(aDialog, JComboBox.class, new Vector()).get(1)).setSelectedItem("Q");
			button(aDialog, "Help").doClick();	// the help window over a modal dialog
			// The help window opened over the modal editor is owned by it, so disposing the owned
			// windows closes it.
			for (Window help : aDialog.getOwnedWindows())
				help.dispose();
		}, "OK");
		assertEquals("ctrl pressed Q", item(menuBar(), "Open file").getAccelerator().toString());

		// Insert one element of each type after the current one; a cascade takes the next in its pane.
		JComboBox type = (JComboBox) find(iFrame.getContentPane(), JComboBox.class, new Vector()).get(0);
		String[] titles = {"Standard Item Editor", "Checkbox Item Editor", "Cascade Menu Item Editor", "Radio Button Group Editor"};
		// Cancel takes an inserted item out again.
		answer(start(() -> type.setSelectedIndex(0), titles[0]), aDialog -> {}, "Cancel");
		// After Cancel the File menu is back to its four entries.
		assertEquals(4, menuBar().getMenu(0).getMenuComponentCount());
		for (int i = 0; i < titles.length; i++)
		{
			// Copied into an effectively final local for the lambda.
			int index = i;
			// Picking a type in the combo box opens that type's editor, and each insert goes after
			// the current element.
			answer(start(() -> type.setSelectedIndex(index), titles[i]), aDialog -> {}, "OK");
		}
		JMenu file = menuBar().getMenu(0);
		// The inserts follow Open at index 0, so they take indexes 1, 2 and 3.
		assertEquals("NewStandardItem", ((JMenuItem) file.getMenuComponent(1)).getText());
		assertTrue(file.getMenuComponent(2) instanceof CCustomJCheckBoxMenuItem);
		// The cascade at index 3 took the radio group into its pane, leaving two entries there, as
		// the RadioStart and RadioEnd items in the saved file show.
		assertEquals(2, ((JMenu) file.getMenuComponent(3)).getMenuComponentCount());

		// Remove an item, then save over the opened definition.
		select("Send");
		SwingUtilities.invokeAndWait(() -> button(iFrame.getContentPane(), "Remove").doClick());
		assertEquals(null, item(menuBar(), "Send"));
		Window save = start(() -> button(iFrame.getContentPane(), "Save").doClick(), "Save Menu");
		// OK on the save dialog raises a second "Save Menu" window to confirm the overwrite, which
		// Yes accepts.
		Window overwrite = start(() -> button(save, "OK").doClick(), "Save Menu", save);
		SwingUtilities.invokeAndWait(() -> button(overwrite, "Yes").doClick());
		// Waits up to five seconds for the save dialog to close, then drains the event queue.
		for (int i = 0; i < 100 && save.isShowing(); i++)
			Thread.sleep(50);
		SwingUtilities.invokeAndWait(() -> {});

		String menu = CMenuBuilderTest.read(new File(dir, "out/src/menubuildermenu.ra"));
		assertTrue(menu.contains("txt = \"Open file\";"));
		// Each checkbox or radio flag line follows its caption, tab-indented.
		assertTrue(menu.contains("txt = \"NewCheckboxItem\";\n\t\t\tflags = EEikMenuItemCheckBox|EEikMenuItemSymbolOn;"));
		assertTrue(menu.contains("txt = \"NewCascadeMenuItem\";\n\t\t\tcascade = r_menubuilder_menu2;"));
		assertTrue(menu.contains("txt = \"NewRadioItem\";\n\t\t\tflags = EEikMenuItemRadioStart|EEikMenuItemSymbolOn;"));
		assertTrue(menu.contains("txt = \"NewRadioItem\";\n\t\t\tflags = EEikMenuItemRadioEnd;"));
		assertFalse(menu.contains("Send"));
		// The Ctrl hot-key file binds ECmdOpen to a lower-case q.
		assertTrue(CMenuBuilderTest.read(new File(dir, "out/src/menubuilderhkctrl.ra")).contains("command = ECmdOpen;\n\tkey = 'q';"));
		// The definition opened at the start is rewritten with the new caption.
		assertTrue(CMenuBuilderTest.read(new File(dir, "menubuilder.mbld")).contains("value=\"Open file\""));
	}
}
