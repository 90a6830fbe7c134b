/*
 * Stand-in for the JTAPI telephony platform API (javax.telephony), which no registry serves:
 * only the members the project calls or implements.
 */
package javax.telephony;

import javax.telephony.capabilities.CallCapabilities;

public interface Call {
	int IDLE = 0x20, ACTIVE = 0x21, INVALID = 0x22;
	Connection[] getConnections();
	Provider getProvider();
	int getState();
	Connection[] connect(Terminal origin, Address originAddress, String destination)
		throws ResourceUnavailableException, PrivilegeViolationException, InvalidPartyException,
			InvalidArgumentException, InvalidStateException, MethodNotSupportedException;
	void addObserver(CallObserver observer) throws MethodNotSupportedException;
	void removeObserver(CallObserver observer);
	CallCapabilities getCapabilities(Terminal terminal, Address address) throws InvalidArgumentException;
	void addCallListener(CallListener listener) throws ResourceUnavailableException, MethodNotSupportedException;
	CallListener[] getCallListeners();
	void removeCallListener(CallListener listener);
}
