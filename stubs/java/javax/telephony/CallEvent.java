/*
 * Stand-in for the JTAPI telephony platform API (javax.telephony), which no registry serves:
 * only the members the project calls or implements.
 */
package javax.telephony;

public interface CallEvent extends Event {
	int CALL_ACTIVE = 101, CALL_INVALID = 102, CALL_EVENT_TRANSMISSION_ENDED = 103;
	Call getCall();
}
