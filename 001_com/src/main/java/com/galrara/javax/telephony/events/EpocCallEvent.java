package com.galrara.javax.telephony.events;

import javax.telephony.Call;
import javax.telephony.CallEvent;

/**
 * An event of a call: its id (CallEvent constants) and cause (Event constants).
 */
public class EpocCallEvent implements CallEvent {

	private Call iCall;
	private int iId;
	private int iCause;

	public EpocCallEvent(Call aCall, int aId, int aCause) {
		iCall = aCall;
		iId = aId;
		iCause = aCause;
	}

	public int getID() {
		return iId;
	}

	public int getCause() {
		return iCause;
	}

	public Call getCall() {
		return iCall;
	}
}
