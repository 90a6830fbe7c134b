/*
 * Opens the phone through Etel once, in the constructor, and builds the provider's view of it: one
 * address per own number, a single terminal that holds every address, and the array of voice
 * lines. Calls made by createCall are bound to this provider, and addCall and removeCall keep them
 * in a Vector. Etel failures reach callers as JTAPI exceptions.
 */
package com.galrara.javax.telephony.mobile;

import com.galrara.epoc.etel.Etel;
import com.galrara.epoc.etel.EtelException;
import com.galrara.epoc.etel.EtelGsmLine;
import com.galrara.epoc.etel.EtelGsmPhone;
import com.galrara.javax.telephony.EpocCall;

import java.util.Vector;

import javax.telephony.Address;
import javax.telephony.Call;
import javax.telephony.Provider;
import javax.telephony.ResourceUnavailableException;
import javax.telephony.Terminal;

/**
 * The GSM phone as a JTAPI provider: an address per own number (at least one), one terminal
 * holding them, and the calls made on its voice lines.
 */
public class EpocGsmMobileProvider implements Provider {

	private String iName;
	private EtelGsmPhone iPhone;
	private EtelGsmLine[] iLines;
	private EpocMobileAddress[] iAddresses;
	private Terminal[] iTerminals;
	private Vector iCalls = new Vector();

	public EpocGsmMobileProvider(String aName) throws EtelException, ResourceUnavailableException {
		iName = aName;
		iPhone = Etel.getPhone();
		iLines = iPhone.getVoiceLines();
		// A null line array becomes an empty one, so getVoiceLines never returns null.
		if (iLines == null) iLines = new EtelGsmLine[0];
		String[] numbers = iPhone.getOwnNumbers();
		// With no numbers reported, the array still has one element, so the terminal is built with
		// at least one address.
		if (numbers == null) numbers = new String[] { "" };
		iAddresses = new EpocMobileAddress[numbers.length];
		for (int i = 0; i < numbers.length; i++)
			iAddresses[i] = new EpocMobileAddress(this, numbers[i]);
		// The terminal is built from the finished addresses, so each address can only get the
		// terminal array in a second pass.
		iTerminals = new Terminal[] { new EpocGsmMobileTerminal(iAddresses, this) };
		for (int i = 0; i < iAddresses.length; i++)
			iAddresses[i].setTerminals(iTerminals);
	}

	public String getName() {
		return iName;
	}

	public int getState() {
		// The provider is in service only while the phone reports that it is initialized.
		return iPhone.isInitialized() ? Provider.IN_SERVICE : Provider.OUT_OF_SERVICE;
	}

	public Address[] getAddresses() {
		// The caller gets a copy of the array, so it cannot swap out the provider's own addresses.
		return (Address[])iAddresses.clone();
	}

	public Terminal[] getTerminals() {
		return iTerminals.clone();
	}

	public Call createCall() throws ResourceUnavailableException {
		try {
			return new EpocCall(this);
		} catch (EtelException e) {
			// Any Etel failure while creating a call becomes a resource exception with the reason
			// UNKNOWN.
			throw new ResourceUnavailableException(ResourceUnavailableException.UNKNOWN, e.getMessage());
		}
	}

	/**
	 * @return the voice lines, the same objects on every call; never null.
	 */
	public EtelGsmLine[] getVoiceLines() {
		return iLines;
	}

	public EtelGsmPhone getPhone() {
		return iPhone;
	}

	public void addCall(EpocCall aCall) {
		iCalls.addElement(aCall);
	}

	public void removeCall(EpocCall aCall) {
		iCalls.removeElement(aCall);
	}
}
