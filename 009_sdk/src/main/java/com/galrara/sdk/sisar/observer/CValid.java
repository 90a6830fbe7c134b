package com.galrara.sdk.sisar.observer;

/**
 *	CValid = a structure with a CBoolean status and a CString valid reason
 */

public class CValid extends CLObservable {

	/**
	 * Status and reason are private properties, so a change to either signals a change of this
	 * CValid. Status starts true and the reason starts empty.
	 */
	public CValid() {
		addPrivate(iStatus);
		addPrivate(iReason);
	}

	public CBoolean getStatus() {
		return iStatus;
	}

	private CBoolean iStatus = new CBoolean(true);

	public CString getReason() {
		return iReason;
	}

	private CString iReason = new CString();
}
