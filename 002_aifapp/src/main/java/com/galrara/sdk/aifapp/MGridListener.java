/*
 * Callback that receives the raw mouse event when the grid is clicked.
 */
package com.galrara.sdk.aifapp;

import java.awt.event.MouseEvent;
import java.util.EventListener;

public interface MGridListener extends EventListener
	{
	public void gridClicked(final MouseEvent aMouseEvent);
	}
