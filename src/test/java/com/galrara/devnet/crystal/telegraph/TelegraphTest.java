/*
 * Sends an SMS, a UDP and a WDP message from the telegraph sample and checks where each one lands.
 * The SMS becomes a line in the outbox file named by phone.outbox. The UDP and WDP messages must
 * each show up as a received line in the shared text area.
 */
package com.galrara.devnet.crystal.telegraph;

import static org.junit.Assert.assertTrue;

import com.galrara.devnet.crystal.Await;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;

public class TelegraphTest {
	@Test
	public void sendsSmsToTheOutboxAndUdpAndWdpToItsListeners() throws Exception {
		// Relative to the working directory, and deleted first so text from an earlier run cannot
		// satisfy the outbox check.
		final File outbox = new File("telegraph-outbox.txt");
		outbox.delete();
		System.setProperty("phone.outbox", outbox.getPath());
		final Telegraph[] t = new Telegraph[1];
		Await.edt(new Runnable() { public void run() { t[0] = new Telegraph(); } });
		try {
			Await.text(Telegraph.receiveT, "Started service");
			Await.text(Telegraph.receiveT, "on wdpsms://+441632960000:7655");
			Await.softkey(t[0], Telegraph.SEND_SMS);
			Await.text(Telegraph.receiveT, "Successfully sent to sms://+441632960000");
			assertTrue(new String(Files.readAllBytes(outbox.toPath())).contains("+441632960000: Hello to me\n"));

			Await.softkey(t[0], Telegraph.SEND_UDP);
			Await.text(Telegraph.receiveT, "Successfully sent to udp://");
			Await.softkey(t[0], Telegraph.SEND_WDP);
			Await.text(Telegraph.receiveT, "Successfully sent to wdpsms://+441632960000:7655");
			// Both listeners print asynchronously; this polls up to 100 × 50 ms = 5 s for two
			// received lines.
			for (int i = 0; i < 100 && received() < 2; i++)
				Thread.sleep(50);
			assertTrue("both listeners print the message:\n" + Await.read(Telegraph.receiveT), received() == 2);
		} finally {
			Await.edt(new Runnable() { public void run() { t[0].dispose(); } });
		}
	}

	/** The lines that show the message received. */
	private static int received() throws Exception {
		// Counts only lines equal to the message; a line with other text around it is not counted.
		int n = 0;
		String[] lines = Await.read(Telegraph.receiveT).split("\n");
		for (int i = 0; i < lines.length; i++)
			if (lines[i].equals("Hello to me")) n++;
		return n;
	}
}
