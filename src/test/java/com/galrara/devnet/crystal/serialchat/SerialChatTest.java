/*
 * Exercises the serial chat sample through its port list and softkeys, reading progress from the
 * shared receive area. It waits for the port listing, selects the first port, initialises it, and
 * sends. It then waits for the sending markers and the echoed text, and disconnects.
 */
package com.galrara.devnet.crystal.serialchat;

import com.galrara.devnet.crystal.Await;
import java.awt.List;
import org.junit.Test;

public class SerialChatTest {
	private SerialChat iApp;

	/** The ports are listed; COM1, looped back, gives back what is sent. */
	@Test
	public void sendsAndReceivesOnAPort() throws Exception {
		Await.edt(new Runnable() { public void run() { iApp = new SerialChat(); } });
		try {
			Await.text(SerialChat.receiveT, "Available ports are\u2026\nCOM1\nCOM2\nIrCOMM\n");
			// Await.field fetches the component by its field name; the selection itself is made on
			// the event thread.
			final List ports = (List)Await.field(iApp, "portL");
			Await.edt(new Runnable() { public void run() { ports.select(0); } });
			Await.softkey(iApp, SerialChat.INITIALISE);
			Await.text(SerialChat.receiveT, "-- Ready to send and receive --");
			Await.softkey(iApp, SerialChat.SEND);
			Await.text(SerialChat.receiveT, "-- Sending --\n");
			Await.text(SerialChat.receiveT, "Less is more\n");
			Await.text(SerialChat.receiveT, "-- Sent --");
			Await.softkey(iApp, SerialChat.DISCONNECT);
			Await.text(SerialChat.receiveT, "-- Closed --");
		} finally {
			Await.edt(new Runnable() { public void run() { iApp.dispose(); } });
		}
	}
}
