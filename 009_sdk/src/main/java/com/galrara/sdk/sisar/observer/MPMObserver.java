package com.galrara.sdk.sisar.observer;

/**
 * Told by a CLObservable that one of its listed properties has changed.
 */
public interface MPMObserver {
	void propertyModified(CObservable aObservable, Object aProperty);
}
