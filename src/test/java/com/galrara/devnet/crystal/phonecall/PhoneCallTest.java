/*
 * Checks the phone call sample end to end by waiting for lines in its shared receive text area.
 * The test sets phone.incoming before construction, and the first call it expects is an incoming
 * one that gets answered. It ends that call with the Disconnect softkey and clears the area. It
 * then places a call with Make Call and ends it the same way. Await runs work on the event thread
 * and polls for text.
 */
package com.galrara.devnet.crystal.phonecall;

import com.galrara.devnet.crystal.Await;
import org.junit.Test;

public class PhoneCallTest {
	private PhoneCall iApp;

	/** A call rings in and is answered, then ended; a call is made, connects and is ended. */
	@Test
	public void answersMakesAndEndsCalls() throws Exception {
		System.setProperty("phone.incoming", "+441632960222");
		Await.edt(new Runnable() { public void run() { iApp = new PhoneCall(); } });
		try {
			Await.text(PhoneCall.receiveT, "Provider: EpocGsmMobileProvider\nAddress 0: +441632960001\n");
			Await.text(PhoneCall.receiveT, "Event: terminalConnectionRinging");
			Await.text(PhoneCall.receiveT, "Successfully answered incoming call\n");
			Await.softkey(iApp, PhoneCall.DISCONNECT);
			Await.text(PhoneCall.receiveT, "Event: connectionDisconnected");
			Await.text(PhoneCall.receiveT, "Event: callEventTransmissionEnded");

			// Clearing the area on the event thread keeps the first call's disconnect events from
			// satisfying the waits for the second call.
			Await.edt(new Runnable() { public void run() { PhoneCall.receiveT.setText(""); } });
			Await.softkey(iApp, PhoneCall.MAKE_CALL);
			Await.text(PhoneCall.receiveT, "Successfully placed call to +44632960000");
			Await.text(PhoneCall.receiveT, "Event: callActive");
			Await.text(PhoneCall.receiveT, "Event: connectionConnected");
			Await.softkey(iApp, PhoneCall.DISCONNECT);
			Await.text(PhoneCall.receiveT, "Event: connectionDisconnected");
			Await.text(PhoneCall.receiveT, "Event: callEventTransmissionEnded");
		} finally {
			// Cleared so later tests start without an incoming number.
			System.clearProperty("phone.incoming");
			Await.edt(new Runnable() { public void run() { iApp.dispose(); } });
		}
	}
}
