package com.galrara.javax.telephony.mobile;

import com.galrara.javax.telephony.EpocAddress;

import javax.telephony.Terminal;

/**
 * A mobile telephone number. The phone's own numbers have the phone's terminal; other
 * parties' numbers have none.
 */
public class EpocMobileAddress extends EpocAddress {

	private Terminal[] iTerminals;

	public EpocMobileAddress(EpocGsmMobileProvider aProvider, String aNumber) {
		super(aNumber);
	}

	void setTerminals(Terminal[] aTerminals) {
		iTerminals = aTerminals;
	}

	public Terminal[] getTerminals() {
		return iTerminals;
	}
}
