package com.galrara.devnet.crystal;

import static org.junit.Assert.assertTrue;

import com.galrara.epoc.awt.CBAEvent;
import com.galrara.epoc.awt.CBAListener;
import java.awt.EventQueue;
import java.awt.TextArea;
import java.lang.reflect.Field;

/** Helpers of the phone examples' tests. */
public class Await {
	/** Waits up to 10 s until the log area shows aText, which the test then requires. */
	public static void text(TextArea aLog, String aText) throws Exception {
		for (int i = 0; i < 200 && read(aLog).indexOf(aText) < 0; i++)
			Thread.sleep(50);
		assertTrue("expected \"" + aText + "\" in:\n" + read(aLog), read(aLog).indexOf(aText) >= 0);
	}

	/** The text of the area, read on the event thread that writes it. */
	public static String read(final TextArea aLog) throws Exception {
		final String[] text = new String[1];
		edt(new Runnable() { public void run() { text[0] = aLog.getText(); } });
		return text[0];
	}

	/** Runs r on the event thread, as the user's softkeys and menus do, and waits for it. */
	public static void edt(Runnable r) throws Exception {
		EventQueue.invokeAndWait(r);
	}

	/** Presses softkey aButton of aApp on the event thread. */
	public static void softkey(final CBAListener aApp, final int aButton) throws Exception {
		edt(new Runnable() { public void run() { aApp.cbaActionPerformed(new CBAEvent(aApp, aButton)); } });
	}

	/** The value of a private field of an application. */
	public static Object field(Object aApp, String aName) throws Exception {
		Field f = aApp.getClass().getDeclaredField(aName);
		f.setAccessible(true);
		return f.get(aApp);
	}
}
