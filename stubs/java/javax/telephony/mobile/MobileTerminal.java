/*
 * Stand-in for the JTAPI telephony platform API (javax.telephony.mobile), which no registry serves:
 * only the members the project calls or implements.
 */
package javax.telephony.mobile;

import javax.telephony.Terminal;

public interface MobileTerminal extends Terminal {
}
