package com.galrara.javax.telephony.events;

import javax.telephony.TerminalConnection;
import javax.telephony.TerminalConnectionEvent;

/**
 * An event of a terminal connection, which is also an event of its call.
 */
public class EpocTerminalConnectionEvent extends EpocCallEvent implements TerminalConnectionEvent {

	private TerminalConnection iTerminalConnection;

	public EpocTerminalConnectionEvent(TerminalConnection aTerminalConnection, int aId, int aCause) {
		super(aTerminalConnection.getConnection().getCall(), aId, aCause);
		iTerminalConnection = aTerminalConnection;
	}

	public TerminalConnection getTerminalConnection() {
		return iTerminalConnection;
	}
}
