/*
 * Event listener interface with a single callback that receives a CHighlightEvent.
 */
package com.galrara.sdk.cshlpcmp;

import java.util.EventListener;

public interface MHighlightListener extends EventListener
{
	public void highlightChanged(CHighlightEvent aEvent);
}
