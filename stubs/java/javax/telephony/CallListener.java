/*
 * Stand-in for the JTAPI telephony platform API (javax.telephony), which no registry serves:
 * only the members the project calls or implements.
 */
package javax.telephony;

public interface CallListener extends java.util.EventListener {
	void callActive(CallEvent e);
	void callInvalid(CallEvent e);
	void callEventTransmissionEnded(CallEvent e);
}
