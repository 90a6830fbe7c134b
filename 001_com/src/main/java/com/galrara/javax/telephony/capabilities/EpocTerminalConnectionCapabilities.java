/*
 * Keeps the terminal connection that these capabilities describe; the constructor sets it and
 * nothing in this class replaces it afterwards.
 */
package com.galrara.javax.telephony.capabilities;

import com.galrara.javax.telephony.EpocTerminalConnection;

import javax.telephony.capabilities.TerminalConnectionCapabilities;

/**
 * What a terminal connection can do.
 */
public class EpocTerminalConnectionCapabilities implements TerminalConnectionCapabilities {

	private EpocTerminalConnection iTerminalConnection;

	public EpocTerminalConnectionCapabilities(EpocTerminalConnection aTerminalConnection) {
		iTerminalConnection = aTerminalConnection;
	}
}
