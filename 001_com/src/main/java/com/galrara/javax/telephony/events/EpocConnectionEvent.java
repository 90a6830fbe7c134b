package com.galrara.javax.telephony.events;

import javax.telephony.Connection;
import javax.telephony.ConnectionEvent;

/**
 * An event of a connection, which is also an event of its call.
 */
public class EpocConnectionEvent extends EpocCallEvent implements ConnectionEvent {

	private Connection iConnection;

	public EpocConnectionEvent(Connection aConnection, int aId, int aCause) {
		super(aConnection.getCall(), aId, aCause);
		iConnection = aConnection;
	}

	public Connection getConnection() {
		return iConnection;
	}
}
