package com.galrara.sdk.sisar.ui;

/*
 * Generic Utility Window Observer Interface
 */

public interface MWindowObserver extends MWindowEventType {

	/**
	 * aData is null for every event that CWindow raises itself.
	 */
	public void windowEventObserved(int aEvent, Object aData);
	
}
