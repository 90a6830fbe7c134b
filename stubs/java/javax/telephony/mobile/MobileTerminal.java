/*
 * Stand-in for the JTAPI telephony platform API (javax.telephony.mobile), which no registry serves:
 * only the members the project calls or implements.
 */
package javax.telephony.mobile;

import javax.telephony.MethodNotSupportedException;
import javax.telephony.Terminal;

public interface MobileTerminal extends Terminal {
	String getTerminalId();
	String getManufacturerName();
	String getSoftwareVersion();
	String getTypeApproval();
	boolean startDTMF(char digit) throws MethodNotSupportedException;
	void stopDTMF();
	boolean generateDTMF(String digits) throws MethodNotSupportedException;
}
