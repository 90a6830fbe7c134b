package com.galrara.sdk.sisar.observer;

/**
 * Told by a CObservable that it has changed; aParameter tells what changed, or is null.
 */
public interface MObserver {
	void observableChanged(CObservable aObservable, Object aParameter);
}
