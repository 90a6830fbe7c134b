/*
 * Stand-in for the JTAPI telephony platform API (javax.telephony), which no registry serves:
 * only the members the project calls or implements.
 */
package javax.telephony;

import javax.telephony.capabilities.TerminalConnectionCapabilities;

public interface TerminalConnection {
	int IDLE = 0x40, RINGING = 0x41, PASSIVE = 0x42, ACTIVE = 0x43, DROPPED = 0x44, UNKNOWN = 0x45;
	int getState();
	Terminal getTerminal();
	Connection getConnection();
	void answer() throws PrivilegeViolationException, ResourceUnavailableException, MethodNotSupportedException, InvalidStateException;
	TerminalConnectionCapabilities getCapabilities();
}
