/*
 * Callback told the new colour whenever the selected colour changes.
 */
package com.galrara.sdk.aifapp;

import java.awt.Color;
import java.util.EventListener;

public interface MColorSelectedListener extends EventListener
	{
	public void colorSelectedChanged(final Color aColor);
	}
