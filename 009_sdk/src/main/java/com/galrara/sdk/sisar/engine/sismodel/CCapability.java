/*
 * A key and value pair of 32-bit numbers, both registered as private properties of this
 * observable.
 */
package com.galrara.sdk.sisar.engine.sismodel;

import com.galrara.sdk.sisar.observer.CVObservable;

public class CCapability extends CVObservable {

	private CInt32 iKey;
	private CInt32 iValue;

	public CCapability() {
		iKey = new CInt32();
		addPrivate(iKey);

		iValue = new CInt32();
		addPrivate(iValue);
	}

	public CInt32 getKey() {
		return iKey;
	}

	public CInt32 getValue() {
		return iValue;
	}
}
