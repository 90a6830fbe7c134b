/*
 * Stand-in for the JTAPI telephony platform API (javax.telephony), which no registry serves:
 * only the members the project calls or implements.
 */
package javax.telephony;

public interface TerminalEvent extends Event {
	int TERMINAL_EVENT_TRANSMISSION_ENDED = 121;
	Terminal getTerminal();
}
