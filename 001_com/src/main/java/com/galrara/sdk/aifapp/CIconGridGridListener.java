/*
 * Hands clicks reported by the mask grid to the icon grid's click handler, which edits both grids.
 */
package com.galrara.sdk.aifapp;

import java.awt.event.MouseEvent;

class CIconGridGridListener implements MGridListener {
	final CIconGrid iconGrid;

	public void gridClicked(MouseEvent e)
	{
		iconGrid.this_mouseClicked(e);
	}	//end gridClicked method

	CIconGridGridListener(CIconGrid iconGrid) {
		this.iconGrid = iconGrid;
	}
}
