/*
 * Square cell that fills itself with its colour and then draws a light grey cross over it;
 * position, side and colour are set together, or the colour alone.
 */
package com.galrara.sdk.aifapp;

import java.awt.Color;
import java.awt.Graphics;

public class CTransparentCell implements MCell
	{
	private int topLeftx;
	private int topLefty;
	
	private int width;
	
	private Color cellColor;
	
	/**
	 * Default cell sits at the origin with zero width and white colour, so it paints nothing until
	 * setCellAttributes gives it a size.
	 */
	public CTransparentCell()
		{
		this(0, 0, 0, Color.white);
		}
	
	public CTransparentCell(final int aTopLeftx, final int aTopLefty, final int aWidth, 
						 final Color aCellColor)
		{
		topLeftx = aTopLeftx;
		topLefty = aTopLefty;
		width = aWidth;
		
		cellColor = aCellColor;
		}

	public void setCellAttributes(final int aTopLeftx, final int aTopLefty, final int aWidth, 
						 		  final Color aCellColor)
		{
		topLeftx = aTopLeftx;
		topLefty = aTopLefty;
		width = aWidth;
		
		cellColor = aCellColor;
		}
	
	public int getTopLeftx()
		{
		return topLeftx;
		}
	
	public int getTopLefty()
		{
		return topLefty;
		}
	
	public int getWidth()
		{
		return width;
		}
	
	public void setCellColor(final Color aColor)
		{
		cellColor = aColor;
		}
	
	public Color getCellColor()
		{
		return cellColor;
		}
	
	public void draw(final Graphics aGraphics)
		{			
		aGraphics.setColor(cellColor);
		// One width serves as both sides, so the cell is always square; width 10 at (5,5) fills x
		// 5–14 and y 5–14.
		aGraphics.fillRect(topLeftx, topLefty, width, width);;
		// Diagonal cross marks the cell as transparent
		aGraphics.setColor(Color.lightGray);
		aGraphics.drawLine(topLeftx, topLefty, topLeftx + width, topLefty + width);
		aGraphics.drawLine(topLeftx+ width, topLefty, topLeftx, topLefty + width);
		}
	}
