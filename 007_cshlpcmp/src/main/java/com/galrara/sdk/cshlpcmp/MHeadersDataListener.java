/*
 * Event listener interface with one no-argument callback and one taking an add flag and an id.
 */
package com.galrara.sdk.cshlpcmp;

import java.util.EventListener;

public interface MHeadersDataListener extends EventListener
{
	public void headersUnchanged();
	public void headersAction(boolean aAdd, String aId);
}
