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
	TerminalObserver[] getObservers();
	void removeObserver(TerminalObserver observer);
	void addCallObserver(CallObserver observer) throws MethodNotSupportedException, ResourceUnavailableException;
	CallObserver[] getCallObservers();
	void removeCallObserver(CallObserver observer);
	TerminalCapabilities getCapabilities();
	TerminalCapabilities getTerminalCapabilities(Terminal terminal, Address address) throws InvalidArgumentException, PlatformException;
	void addTerminalListener(TerminalListener listener) throws ResourceUnavailableException, MethodNotSupportedException;
	TerminalListener[] getTerminalListeners();
	void removeTerminalListener(TerminalListener listener);
	void addCallListener(CallListener listener) throws ResourceUnavailableException, MethodNotSupportedException;
	CallListener[] getCallListeners();
	void removeCallListener(CallListener listener);
}
