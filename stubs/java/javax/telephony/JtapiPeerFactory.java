/*
 * Stand-in for the JTAPI telephony platform API (javax.telephony), which no registry serves:
 * only the members the project calls or implements.
 */
package javax.telephony;

/** Creates the named peer class; any failure to load or create it, a missing native library included, becomes JtapiPeerUnavailableException. */
public class JtapiPeerFactory {
	public static JtapiPeer getJtapiPeer(String className) throws JtapiPeerUnavailableException {
		try {
			return (JtapiPeer)Class.forName(className).newInstance();
		} catch (Throwable e) {
			throw new JtapiPeerUnavailableException(e.toString());
		}
	}
}
