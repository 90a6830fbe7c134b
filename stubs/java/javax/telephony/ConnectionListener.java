/*
 * Stand-in for the JTAPI telephony platform API (javax.telephony), which no registry serves:
 * only the members the project calls or implements.
 */
package javax.telephony;

public interface ConnectionListener extends CallListener {
	void connectionAlerting(ConnectionEvent e);
	void connectionConnected(ConnectionEvent e);
	void connectionCreated(ConnectionEvent e);
	void connectionDisconnected(ConnectionEvent e);
	void connectionFailed(ConnectionEvent e);
	void connectionInProgress(ConnectionEvent e);
	void connectionUnknown(ConnectionEvent e);
}
