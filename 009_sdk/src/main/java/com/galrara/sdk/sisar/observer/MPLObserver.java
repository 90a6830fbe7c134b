package com.galrara.sdk.sisar.observer;

/**
 * Told by a CLObservable that a property was added to or removed from its list at aIndex.
 */
public interface MPLObserver {
	void propertyAdded(CObservable aObservable, Object aProperty, int aIndex);
	void propertyRemoved(CObservable aObservable, Object aProperty, int aIndex);
}
