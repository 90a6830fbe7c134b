/*
 * Stand-in for the JTAPI telephony platform API (javax.telephony), which no registry serves:
 * only the members the project calls or implements.
 */
package javax.telephony;

public interface Provider {
	int IN_SERVICE = 0x10, OUT_OF_SERVICE = 0x11;
	int getState();
	String getName();
	Address[] getAddresses() throws ResourceUnavailableException;
	Terminal[] getTerminals() throws ResourceUnavailableException;
	Call createCall() throws ResourceUnavailableException, InvalidStateException, PrivilegeViolationException, MethodNotSupportedException;
}
