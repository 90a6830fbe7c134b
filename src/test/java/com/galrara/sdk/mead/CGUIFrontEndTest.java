/*
 * Runs the window with its Build button and reads the message box that ends the build. field reads
 * private members of the window by reflection. Each test sets the "jarfile" property before
 * building the window, shows it and clicks Build on the event thread, then polls the showing
 * windows from the test thread for a JOptionPane dialog.
 */
package com.galrara.sdk.mead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.lang.reflect.Field;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CGUIFrontEndTest {

	@Rule
	public TemporaryFolder iFolder = new TemporaryFolder();

	/**
	 * getDeclaredField finds only fields that CGUIFrontEnd itself declares; setAccessible lifts
	 * the private modifier.
	 */
	static Object field(Object aObject, String aName) throws Exception {
		Field field = CGUIFrontEnd.class.getDeclaredField(aName);
		field.setAccessible(true);
		return field.get(aObject);
	}

	@Test(timeout = 180000)
	public void buildFromTheWindowShowsTheSummary() throws Exception {
		new File("epocroot").mkdirs();
		System.setProperty("jarfile", CEngineTest.jarPath());
		System.setProperty("epocroot", new File("epocroot").getAbsolutePath() + File.separator);
		final CGUIFrontEnd frame = new CGUIFrontEnd();
		final String path = iFolder.getRoot().getPath() + File.separator;
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				try {
					frame.pack();
					frame.setVisible(true);
					// the path normally comes from the folder browser
					((JTextField) field(frame, "iProjectPathJTextField")).setText(path);
					((CEngine) field(frame, "iMeadEngine")).setProjectPath(path);
					// typed values, never focus-lost: Build must still take them
					((JTextField) field(frame, "iProjectNameJTextField")).setText("Demo");
					((JTextField) field(frame, "iEngineUIDJTextField")).setText("0x10005B91");
					((JTextField) field(frame, "iGUIUIDJTextField")).setText("0x10005B92");
					((JButton) field(frame, "iBuildJButton")).doClick();
				} catch (Exception e) {
					// Runnable.run cannot throw checked exceptions, so they are wrapped;
					// invokeAndWait passes the failure on to the test inside an
					// InvocationTargetException.
					throw new RuntimeException(e);
				}
			}
		});
		// Polls every 200 ms until a dialog shows whose first content component is a JOptionPane;
		// its message is kept and the dialog disposed.
		String message = null;
		while (message == null) {
			Thread.sleep(200);
			for (Window window : Window.getWindows()) {
				if (window instanceof JDialog && window.isShowing()
						&& ((JDialog) window).getContentPane().getComponent(0) instanceof JOptionPane) {
					JOptionPane pane = (JOptionPane) ((JDialog) window).getContentPane().getComponent(0);
					message = String.valueOf(pane.getMessage());
					window.dispose();
				}
			}
		}
		assertTrue(message, message.startsWith("Build Process Complete."));
		// The summary names the workspace GUI/Demo/WINS/Demo.dsw, written with the platform
		// separator.
		assertTrue(message, message.contains("GUI" + File.separator + "Demo" + File.separator + "WINS" + File.separator + "Demo.dsw"));
		// The GUI resource file was generated in the project folder.
		assertTrue(new File(iFolder.getRoot(), "Demo/gui/Demo.rss").isFile());
		frame.dispose();
	}

	@Test(timeout = 60000)
	public void buildWithNoNameSetsTheStatusOnTheEventThread() throws Exception {
		System.setProperty("jarfile", CEngineTest.jarPath());
		final CGUIFrontEnd frame = new CGUIFrontEnd();
		// Holds only the status texts set off the event thread; it is a Vector because the
		// listener may run on any thread.
		final Vector<String> offThread = new Vector<String>();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				frame.pack();
				frame.setVisible(true);
				// Registered on the event thread before the click, so every later change of the
				// status text is seen.
				frame.iStatusBarJLabel.addPropertyChangeListener("text", new PropertyChangeListener() {
					public void propertyChange(PropertyChangeEvent e) {
						if (!SwingUtilities.isEventDispatchThread())
							offThread.add(String.valueOf(e.getNewValue()));
					}
				});
				frame.iBuildJButton.doClick();
			}
		});
		// the error dialog for the missing name; closing it lets the build end with "Ready."
		boolean closed = false;
		// "Ready." alone does not end the loop: an error dialog must also have been seen and
		// disposed.
		while (!closed || !"Ready.".equals(frame.iStatusBarJLabel.getText())) {
			Thread.sleep(100);
			for (Window window : Window.getWindows()) {
				if (window instanceof JDialog && window.isShowing()
						&& ((JDialog) window).getContentPane().getComponent(0) instanceof JOptionPane) {
					window.dispose();
					closed = true;
				}
			}
		}
		assertEquals("[]", offThread.toString());
		frame.dispose();
	}
}
