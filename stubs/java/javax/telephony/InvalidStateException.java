/*
 * Stand-in for the JTAPI telephony platform API (javax.telephony), which no registry serves:
 * only the members the project calls or implements.
 */
package javax.telephony;

public class InvalidStateException extends Exception {
	public static final int PROVIDER_OBJECT = 0, CALL_OBJECT = 1, CONNECTION_OBJECT = 2;
	public InvalidStateException(Object object, int type, int state) {
		super("invalid state " + state + " of " + object);
	}
}
