package com.galrara.sdk.sisar.engine.config;

import com.galrara.sdk.sisar.observer.CObservable;
import com.galrara.sdk.sisar.observer.MObserver;

/**
 * Class that stores a change notification made by an observed object.
 */
class ModifiedFlagObserver implements MObserver {
	/**
	 * Never reset once set; each check needs a new instance.
	 */
	public boolean changed = false ;
	public void observableChanged(CObservable obs, Object arg) {
		changed = true ;
	}
}
