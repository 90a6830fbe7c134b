/*
 * Passes mouse moves on the icon grid to its handler, which sets a cursor matching the current
 * mode.
 */
package com.galrara.sdk.aifapp;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class CIconGridMouseMotionListener extends MouseMotionAdapter {
	final CIconGrid iconGrid;

	public void mouseMoved (MouseEvent e){
		iconGrid.iconGrid_mouseMoved(e);
	}	

	CIconGridMouseMotionListener(CIconGrid iconGrid) {
		this.iconGrid = iconGrid;
	}
}
