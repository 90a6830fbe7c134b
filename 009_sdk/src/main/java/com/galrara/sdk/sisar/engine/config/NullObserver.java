package com.galrara.sdk.sisar.engine.config;

import com.galrara.sdk.sisar.observer.CObservable;
import com.galrara.sdk.sisar.observer.MObserver;

/**
 * Observer that receives change notifications and ignores them.
 */
class NullObserver implements MObserver {
	/**
	 * Deliberately does nothing with notifications.
	 */
	public void observableChanged(CObservable obs, Object arg) {
	}
}
