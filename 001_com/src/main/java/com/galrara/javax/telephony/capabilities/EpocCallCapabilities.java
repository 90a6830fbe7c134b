package com.galrara.javax.telephony.capabilities;

import com.galrara.javax.telephony.EpocAddress;
import com.galrara.javax.telephony.EpocCall;
import com.galrara.javax.telephony.mobile.EpocGsmMobileTerminal;

import javax.telephony.Address;
import javax.telephony.Terminal;
import javax.telephony.capabilities.CallCapabilities;

/**
 * What a call can do from a terminal and address of this phone. Building it from another
 * implementation's terminal or address throws ClassCastException.
 */
public class EpocCallCapabilities implements CallCapabilities {

	private EpocCall iCall;
	private EpocGsmMobileTerminal iTerminal;
	private EpocAddress iAddress;

	public EpocCallCapabilities(EpocCall aCall, Terminal aTerminal, Address aAddress) {
		iCall = aCall;
		iTerminal = (EpocGsmMobileTerminal)aTerminal;
		iAddress = (EpocAddress)aAddress;
	}
}
