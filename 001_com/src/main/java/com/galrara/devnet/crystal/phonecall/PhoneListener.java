/*
 * Logs each call, meta, connection and terminal-connection event that JTAPI delivers for the
 * terminal it is registered on, one line per event in PhoneCall's log area. Each handler passes
 * its own name to reportEvent, so every line carries the event ID and cause. Only the ringing
 * handler does more: it answers the call automatically, stores its Connection in
 * PhoneCall.origConnection so the End call softkey can drop it, and lists the address of each
 * connection of the call.
 */
package com.galrara.devnet.crystal.phonecall;

import javax.telephony.CallEvent;
import javax.telephony.Connection;
import javax.telephony.ConnectionEvent;
import javax.telephony.Event;
import javax.telephony.MetaEvent;
import javax.telephony.TerminalConnection;
import javax.telephony.TerminalConnectionEvent;
import javax.telephony.TerminalConnectionListener;

public class PhoneListener implements TerminalConnectionListener {
	/**
	 * Static, so each new listener replaces the target window for all instances.
	 */
	static PhoneCall phoneApp;
	PhoneListener(PhoneCall phoneApp) {
		PhoneListener.phoneApp=phoneApp;
	}

	/**
	 * Produces lines like "Event: callActive, Id: <id>, cause: <cause>", with the numbers taken
	 * from the event.
	 */
	private void reportEvent(String msg, Event e) {
		phoneApp.println("Event: "+msg+", Id: "+e.getID()+", cause: "+e.getCause());
	}


	public void callActive(CallEvent e) {
		reportEvent("callActive",e);
	}
	
	public void callInvalid(CallEvent e) {
		reportEvent("callInvalid",e);
	}
	
	public void callEventTransmissionEnded(CallEvent e) {
		reportEvent("callEventTransmissionEnded",e);
	}
	
	/**
	 * The meta-event handlers only log; nothing here depends on them arriving in pairs.
	 */
	public void singleCallMetaProgressStarted(MetaEvent e) {
		reportEvent("singleCallMetaProgressStarted",e);
	}
	
	public void singleCallMetaProgressEnded(MetaEvent e) {
		reportEvent("singleCallMetaProgressEnded",e);
	}
	
	public void singleCallMetaSnapshotStarted(MetaEvent e) {
		reportEvent("singleCallMetaSnapshotStarted",e);
	}
	
	public void singleCallMetaSnapshotEnded(MetaEvent e) {
		reportEvent("singleCallMetaSnapshotEnded",e);
	}
	
	public void multiCallMetaMergeStarted(MetaEvent e) {
		reportEvent("multiCallMetaMergeStarted",e);
	}
	
	public void multiCallMetaMergeEnded(MetaEvent e) {
		reportEvent("multiCallMetaMergeEnded",e);
	}
	
	public void multiCallMetaTransferStarted(MetaEvent e) {
		reportEvent("multiCallMetaTransferStarted",e);
	}
	
	public void multiCallMetaTransferEnded(MetaEvent e) {
		reportEvent("multiCallMetaTransferEnded",e);
	}
	
	public void connectionAlerting(ConnectionEvent e) {
		reportEvent("connectionAlerting",e);
	}
	
	public void connectionConnected(ConnectionEvent e) {
		reportEvent("connectionConnected",e);
	}
	
	public void connectionCreated(ConnectionEvent e) {
		reportEvent("connectionCreated",e);
	}
	
	public void connectionDisconnected(ConnectionEvent e) {
		reportEvent("connectionDisconnected",e);
	}
	
	public void connectionFailed(ConnectionEvent e) {
		reportEvent("connectionFailed",e);
	}
	
	public void connectionInProgress(ConnectionEvent e) {
		reportEvent("connectionInProgress",e);
	}
	
	public void connectionUnknown(ConnectionEvent e) {
		reportEvent("connectionUnknown",e);
	}
	
	public void terminalConnectionActive(TerminalConnectionEvent e) {
		reportEvent("terminalConnectionActive",e);
	}
	
	public void terminalConnectionCreated(TerminalConnectionEvent e) {
		reportEvent("terminalConnectionCreated",e);
	}
	
	public void terminalConnectionDropped(TerminalConnectionEvent e) {
		reportEvent("terminalConnectionDropped",e);
	}
	
	public void terminalConnectionPassive(TerminalConnectionEvent e) {
		reportEvent("terminalConnectionPassive",e);
	}
	
	public void terminalConnectionRinging(TerminalConnectionEvent e) {
		reportEvent("terminalConnectionRinging",e);

		// Accept the incoming connection:
		try {
			TerminalConnection termConn = e.getTerminalConnection();
			// Stored before answer(), so End call can still reach this connection if answering
			// throws.
			PhoneCall.origConnection=termConn.getConnection();
			termConn.answer();
			phoneApp.println("Successfully answered incoming call");
			// A TerminalConnectionEvent is also a CallEvent, so this cast gives the call that owns
			// the ringing connection. An incoming call is still IDLE while it rings, and then has
			// no connections to report.
			Connection origCxn[]=((CallEvent)e).getCall().getConnections();
			// The null check covers a call that returns no array; an empty array just skips the
			// loop.
			for(int i=0; origCxn != null && i<origCxn.length; i++) {
				// Report the address of each connection of the call:
				phoneApp.println("Address name: "+origCxn[i].getAddress().getName());
			}

		} catch(Exception ex) {
			// Any failure, including a null address during the listing, is logged here and not
			// rethrown to the event source.
			phoneApp.println("Problem answering incoming call: "+ex);
		}

	}
	
	public void terminalConnectionUnknown(TerminalConnectionEvent e) {
		reportEvent("terminalConnectionUnknown",e);
	}


}
