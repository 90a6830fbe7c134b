/*
 * CWindow calls objectCreated on this with each newly constructed window.
 */
package com.galrara.sdk.sisar.ui;

public interface MObjectObserver {

	public void objectCreated( Object aObject );

}
