/*
 * Checks that each example in KApps starts without native libraries and reports the missing
 * device: one child JVM per example, with java.library.path set to an empty directory, runs main,
 * and the parent checks its exit status and output.
 */
package com.galrara.devnet.crystal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galrara.epoc.awt.CBAEvent;
import com.galrara.epoc.awt.CBAListener;
import java.awt.TextArea;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import org.junit.Test;

/** Without the phone's native libraries, each example starts and says so. */
public class DeviceUnavailableTest {
	/**
	 * Each row holds the class name under com.galrara.devnet.crystal, the static TextArea field of
	 * its log, and the text that log must contain.
	 */
	private static final String[][] KApps = {
		{ "blackbook.BlackBook", "statusT", "Unable to open or create Contact database" },
		{ "phonecall.PhoneCall", "receiveT", "Can't get a provider: javax.telephony.ProviderUnavailableException: Phone not available: java.lang.UnsatisfiedLinkError" },
		{ "serialchat.SerialChat", "receiveT", "No available ports" },
		{ "telegraph.Telegraph", "receiveT", "Failed to send message: java.io.IOException: SMS service not available: java.lang.UnsatisfiedLinkError" },
	};

	@Test
	public void appsReportTheMissingDevice() throws Exception {
		File none = new File("no-native-libraries");
		none.mkdirs();
		for (int i = 0; i < KApps.length; i++) {
			// Same classpath and this class's main, given the row index; stderr is merged so that
			// errors appear in the output.
			Process p = new ProcessBuilder("java", "-Djava.library.path=" + none.getAbsolutePath(), "-cp", System.getProperty("java.class.path"),
				DeviceUnavailableTest.class.getName(), String.valueOf(i)).redirectErrorStream(true).start();
			// Read to the end before waitFor so the child cannot block on a full pipe.
			String out = read(p.getInputStream());
			assertEquals(out, 0, p.waitFor());
			assertTrue(KApps[i][0] + " says:\n" + out, out.contains(KApps[i][2]));
		}
	}

	private static String read(InputStream in) throws Exception {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0;)
			b.write(buf, 0, n);
		return b.toString();
	}

	/** Starts example KApps[args[0]], presses its first softkey for Telegraph (Send SMS), prints its log. */
	public static void main(String[] args) throws Exception {
		final String[] app = KApps[Integer.parseInt(args[0])];
		final Class c = Class.forName("com.galrara.devnet.crystal." + app[0]);
		Await.edt(new Runnable() {
			public void run() {
				try {
					Constructor k = c.getDeclaredConstructor();
					k.setAccessible(true);
					CBAListener a = (CBAListener)k.newInstance();
					// Telegraph's expected message comes from a failed send, so its softkey 1 is
					// pressed to provoke it.
					if (app[0].startsWith("telegraph")) a.cbaActionPerformed(new CBAEvent(a, 1));
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		});
		// get(null) works because the log field is static.
		Field f = c.getDeclaredField(app[1]);
		f.setAccessible(true);
		System.out.println(Await.read((TextArea)f.get(null)));
		// The parent asserts exit status 0; exiting explicitly also ends the JVM despite the AWT
		// event thread.
		System.exit(0);
	}
}
