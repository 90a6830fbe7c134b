/*
 * Stand-in for the JTAPI telephony platform API (javax.telephony), which no registry serves:
 * only the members the project calls or implements.
 */
package javax.telephony;

public interface TerminalConnectionListener extends ConnectionListener {
	void terminalConnectionActive(TerminalConnectionEvent e);
	void terminalConnectionCreated(TerminalConnectionEvent e);
	void terminalConnectionDropped(TerminalConnectionEvent e);
	void terminalConnectionPassive(TerminalConnectionEvent e);
	void terminalConnectionRinging(TerminalConnectionEvent e);
	void terminalConnectionUnknown(TerminalConnectionEvent e);
}
