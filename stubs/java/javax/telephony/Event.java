/*
 * Stand-in for the JTAPI telephony platform API (javax.telephony), which no registry serves:
 * only the members the project calls or implements.
 */
package javax.telephony;

public interface Event {
	int CAUSE_NORMAL = 100, CAUSE_UNKNOWN = 101, CAUSE_DEST_NOT_OBTAINABLE = 103, CAUSE_SNAPSHOT = 110;
	int getID();
	int getCause();
}
