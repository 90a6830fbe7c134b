/*
 * Stand-in for the JTAPI telephony platform API (javax.telephony), which no registry serves:
 * only the members the project calls or implements.
 */
package javax.telephony;

public interface CallListener extends java.util.EventListener {
	void callActive(CallEvent e);
	void callInvalid(CallEvent e);
	void callEventTransmissionEnded(CallEvent e);
	void singleCallMetaProgressStarted(MetaEvent e);
	void singleCallMetaProgressEnded(MetaEvent e);
	void singleCallMetaSnapshotStarted(MetaEvent e);
	void singleCallMetaSnapshotEnded(MetaEvent e);
	void multiCallMetaMergeStarted(MetaEvent e);
	void multiCallMetaMergeEnded(MetaEvent e);
	void multiCallMetaTransferStarted(MetaEvent e);
	void multiCallMetaTransferEnded(MetaEvent e);
}
