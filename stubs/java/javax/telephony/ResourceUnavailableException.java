/*
 * Stand-in for the JTAPI telephony platform API (javax.telephony), which no registry serves:
 * only the members the project calls or implements.
 */
package javax.telephony;

public class ResourceUnavailableException extends Exception {
	public static final int UNKNOWN = 0;
	private int iType;
	public ResourceUnavailableException(int type) { iType = type; }
	public ResourceUnavailableException(int type, String s) { super(s); iType = type; }
	public int getType() { return iType; }
}
