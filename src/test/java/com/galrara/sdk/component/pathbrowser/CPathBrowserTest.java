package com.galrara.sdk.component.pathbrowser;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.io.File;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CPathBrowserTest {

	@Rule
	public TemporaryFolder iFolder = new TemporaryFolder();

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

	@Test(timeout = 180000)
	public void dialogReturnsTheFolderChosen() throws Exception {
		final File chosen = iFolder.newFolder("sub");
		Frame parent = new Frame("Parent");
		final CPathBrowser browser = new CPathBrowser(parent, "Choose a folder", chosen);
		Thread clicker = new Thread() {
			public void run() {
				try {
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
		int result = browser.showDialogWhenReady();
		assertEquals(CPathBrowser.OK_OPTION, result);
		assertEquals(chosen, browser.getSelectedPath());
		browser.dispose();
		parent.dispose();
	}
}
