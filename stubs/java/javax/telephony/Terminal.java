/*
 * Stand-in for the JTAPI telephony platform API (javax.telephony), which no registry serves:
 * only the members the project calls or implements.
 */
package javax.telephony;

import javax.telephony.capabilities.TerminalCapabilities;

public interface Terminal {
	String getName();
	Provider getProvider();
	Address[] getAddresses();
	TerminalConnection[] getTerminalConnections();
	void addObserver(TerminalObserver observer) throws MethodNotSupportedException, ResourceUnavailableException;
	void removeObserver(TerminalObserver observer);
	TerminalCapabilities getCapabilities();
	void addCallListener(CallListener listener) throws ResourceUnavailableException, MethodNotSupportedException;
	CallListener[] getCallListeners();
	void removeCallListener(CallListener listener);
}
