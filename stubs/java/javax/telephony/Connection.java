/*
 * Stand-in for the JTAPI telephony platform API (javax.telephony), which no registry serves:
 * only the members the project calls or implements.
 */
package javax.telephony;

import javax.telephony.capabilities.ConnectionCapabilities;

public interface Connection {
	int IDLE = 0x30, INPROGRESS = 0x31, ALERTING = 0x32, CONNECTED = 0x33, DISCONNECTED = 0x34,
		FAILED = 0x35, UNKNOWN = 0x36;
	int getState();
	Call getCall();
	Address getAddress();
	TerminalConnection[] getTerminalConnections();
	void disconnect() throws PrivilegeViolationException, ResourceUnavailableException, MethodNotSupportedException, InvalidStateException;
	ConnectionCapabilities getCapabilities();
}
