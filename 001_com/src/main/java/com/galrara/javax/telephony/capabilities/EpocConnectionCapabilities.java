/*
 * Keeps the connection that these capabilities describe; the constructor sets it and it is never
 * replaced.
 */
package com.galrara.javax.telephony.capabilities;

import com.galrara.javax.telephony.EpocConnection;

import javax.telephony.capabilities.ConnectionCapabilities;

/**
 * What a connection can do.
 */
public class EpocConnectionCapabilities implements ConnectionCapabilities {

	private EpocConnection iConnection;

	public EpocConnectionCapabilities(EpocConnection aConnection) {
		iConnection = aConnection;
	}
}
