/*
 * Contract for a drawable grid cell with a top-left corner, a single width and a colour; draw
 * paints it onto the given Graphics.
 */
package com.galrara.sdk.aifapp;

import java.awt.Color;
import java.awt.Graphics;

public interface MCell
	{
	public void setCellAttributes(final int aTopLeftx, final int aTopLefty, final int aWidth, 
				 				  final Color aCellColor);

	public int getTopLeftx();
	public int getTopLefty();
	public int getWidth();
	
	public void setCellColor(final Color aColor);
	public Color getCellColor();
	
	public void draw(final Graphics aGraphics);	
	}
