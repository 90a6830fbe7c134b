/*
 * Callback interface that is notified with the object that changed.
 */
package com.galrara.sdk.cshlpcmp;

public interface ObjectListener
{
	public void objectChanged(Object aObject);
}
