/*
 * Keeps the phone terminal that these capabilities describe; the constructor sets it and it is
 * never replaced.
 */
package com.galrara.javax.telephony.capabilities;

import com.galrara.javax.telephony.mobile.EpocGsmMobileTerminal;

import javax.telephony.capabilities.TerminalCapabilities;

/**
 * What a terminal can do.
 */
public class EpocTerminalCapabilities implements TerminalCapabilities {

	private EpocGsmMobileTerminal iTerminal;

	public EpocTerminalCapabilities(EpocGsmMobileTerminal aTerminal) {
		iTerminal = aTerminal;
	}
}
