package com.galrara.javax.telephony;

import java.util.Vector;

import javax.telephony.Address;
import javax.telephony.CallListener;
import javax.telephony.Terminal;

/**
 * A telephone address (number) of a provider, with the connections made to it.
 */
public class EpocAddress implements Address {

	private String iName;
	private Vector iConnections = new Vector();

	public EpocAddress(String aName) {
		iName = aName;
	}

	public String getName() {
		return iName;
	}

	/**
	 * @return null: an address of another party has no terminals of this provider.
	 */
	public Terminal[] getTerminals() {
		return null;
	}

	/**
	 * @return null, because no listener is registered on an address.
	 */
	public CallListener[] getCallListeners() {
		return null;
	}

	void addConnection(EpocConnection aConnection) {
		iConnections.addElement(aConnection);
	}

	void removeConnection(EpocConnection aConnection) {
		iConnections.removeElement(aConnection);
	}
}
