/*
 * Checks that CPathBrowser changes its folder tree only on the event thread, and that its dialog
 * returns the folder chosen. treeChangesOffTheEventThread keeps the event thread busy right after
 * an action and watches the tree, so any change it sees came from another thread. Each test then
 * waits, bounded by its timeout, for the change to arrive through the event thread.
 */
package com.galrara.sdk.component.pathbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.io.File;
import java.util.Collections;

import javax.swing.AbstractButton;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CPathBrowserTest {

	@Rule
	public TemporaryFolder iFolder = new TemporaryFolder();

	/**
	 * Depth-first search for the first button whose text equals aText; returns null when none
	 * matches.
	 */
	static AbstractButton button(Container aContainer, String aText) {
		for (Component c : aContainer.getComponents()) {
			if (c instanceof AbstractButton && aText.equals(((AbstractButton) c).getText()))
				return (AbstractButton) c;
			if (c instanceof Container) {
				AbstractButton found = button((Container) c, aText);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	/**
	 * Depth-first search for the first JTree; returns null when there is none.
	 */
	static JTree tree(Container aContainer) {
		for (Component c : aContainer.getComponents()) {
			JTree found = c instanceof JTree ? (JTree) c : c instanceof Container ? tree((Container) c) : null;
			if (found != null)
				return found;
		}
		return null;
	}

	/** The tree's nodes and selection, as text. */
	static String state(CPathBrowser aBrowser) {
		// The root is assumed to be a DefaultMutableTreeNode. Because every node is listed
		// breadth-first along with the selection, an added node, a relabelled node or a new
		// selection all change the string.
		JTree tree = tree(aBrowser.getContentPane());
		return tree.getSelectionPath() + " "
				+ Collections.list(((DefaultMutableTreeNode) tree.getModel().getRoot()).breadthFirstEnumeration());
	}

	/**
	 * The one-element array carries the result out of the Runnable run on the event thread.
	 */
	static String stateOnTheEventThread(final CPathBrowser aBrowser) throws Exception {
		final String[] state = new String[1];
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				state[0] = state(aBrowser);
			}
		});
		return state[0];
	}

	/**
	 * Runs aAction on the event thread and keeps that thread busy for a second after it; returns
	 * whether the tree changed meanwhile, which only another thread can have done.
	 */
	static boolean treeChangesOffTheEventThread(final CPathBrowser aBrowser, final Runnable aAction) throws Exception {
		final boolean[] changed = new boolean[1];
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				String before = state(aBrowser);
				aAction.run();
				// Busy-waits up to 1 second on the event thread itself. Work posted with
				// invokeLater cannot run meanwhile, so any change seen here was made by another
				// thread.
				for (long end = System.currentTimeMillis() + 1000; !changed[0] && System.currentTimeMillis() < end;)
					changed[0] = !before.equals(state(aBrowser));
			}
		});
		return changed[0];
	}

	@Test(timeout = 60000)
	public void settingAPathChangesTheTreeOnTheEventThread() throws Exception {
		// newFolder with two names creates the nested folders a/b.
		final File chosen = iFolder.newFolder("a", "b");
		Frame parent = new Frame("Parent");
		final CPathBrowser browser = new CPathBrowser(parent, "Choose a folder");
		// from the event thread, as New Folder does
		assertFalse("the tree changed off the event thread", treeChangesOffTheEventThread(browser, new Runnable() {
			public void run() {
				browser.setSelectedPath(chosen);
			}
		}));
		// The selection is applied later on the event thread, so the test waits for it; the test
		// timeout bounds the wait.
		while (!chosen.equals(browser.getSelectedPath()))
			Thread.sleep(50);
		browser.dispose();
		parent.dispose();
	}

	@Test(timeout = 60000)
	public void expandingAFolderChangesTheTreeOnTheEventThread() throws Exception {
		Frame parent = new Frame("Parent");
		final CPathBrowser browser = new CPathBrowser(parent, "Choose a folder");
		// A snapshot of the tree before anything has been expanded.
		String unread = stateOnTheEventThread(browser);
		assertFalse("the tree changed off the event thread", treeChangesOffTheEventThread(browser, new Runnable() {
			public void run() {
				tree(browser.getContentPane()).expandRow(1); // the drive
			}
		}));
		// Once the drive's folders are read, the tree differs from the snapshot.
		while (stateOnTheEventThread(browser).equals(unread)) // until the drive's folders are read
			Thread.sleep(50);
		browser.dispose();
		parent.dispose();
	}

	/**
	 * The longer timeout leaves room for the tree to be read up to the chosen folder.
	 */
	@Test(timeout = 180000)
	public void dialogReturnsTheFolderChosen() throws Exception {
		final File chosen = iFolder.newFolder("sub");
		Frame parent = new Frame("Parent");
		final CPathBrowser browser = new CPathBrowser(parent, "Choose a folder", chosen);
		Thread clicker = new Thread() {
			public void run() {
				try {
					// Waits until the dialog shows and its selection has reached the chosen folder
					// before pressing OK.
					while (!browser.isShowing() || !chosen.equals(browser.getSelectedPath()))
						Thread.sleep(100);
					SwingUtilities.invokeAndWait(new Runnable() {
						public void run() {
							button(browser.getContentPane(), "OK").doClick();
						}
					});
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		};
		clicker.start();
		// showDialogWhenReady returns only once the dialog ends, so OK has to be pressed from the
		// clicker thread.
		int result = browser.showDialogWhenReady();
		assertEquals(CPathBrowser.OK_OPTION, result);
		assertEquals(chosen, browser.getSelectedPath());
		browser.dispose();
		parent.dispose();
	}
}
