/*
 * Callback interface with two no-argument notifications, for data and for properties.
 */
package com.galrara.sdk.cshlpcmp;

public interface DataListener
{
	public void dataChanged();
	public void propertiesChanged();
}
