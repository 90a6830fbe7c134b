package com.galrara.sdk.aifapp;

import java.awt.Color;
import java.awt.Graphics;

/**
 * A square cell: one width is used for both sides.
 */
public class CColoredCell implements MCell
{
	/**
	 * Attributes of a MCell.
	 */
	private int topLeftx;
	private int topLefty;
	private int width;
	private Color cellColor;

	/**
	 * Construcors - C CColoredCell()
	 * @pre None.
	 * @post Instance of CColoredCell created with all values having default values.
	 */
	public CColoredCell()
	{
		// Defaults to a white cell of width 0 at the origin, which draws nothing until it is given
		// a width.
		this(0,0,0,Color.white);
	}

	/**
	 * Construcors - Parameterised Constructor.
	 * @pre 
	 * 			aTopLeftx >= 0,
	 * 			aTopLefty >= 0,
	 * 			aWidth >= 0,
	 * 			aCellColor != null.
	 * @post 
	 *		Instance of CColoredCell created with attributes = corresponding parameters.
	 * @param aTopLeftx
	 *		Initial value for topLeftx
	 * @param aTopLefty
	 *		Initial value for topLefty
	 * @param aWidth
	 *		Initial value for width
	 * @param aCellColor
	 *		Initial value for cellColor
	 */
	public CColoredCell(int aTopLeftx, int aTopLefty, int aWidth, Color aCellColor)
	{
		topLeftx = aTopLeftx;
		topLefty = aTopLefty;
		width = aWidth;
		cellColor = aCellColor;
	}

	/**
	 *
	 * Set Attributes of CColoredCell Object.
	 * @pre 
	 * 			aTopLeftx >= 0,
	 * 			aTopLefty >= 0,
	 * 			aWidth >= 0,
	 * 			aCellColor != null.
	 * @post 
	 * 		this->topLeftx = aTopLeftx,
	 * 		this->topLefty = aTopLefty,
	 * 		this->width = aWidth,
	 * 		this->cellColor = aCellColor.
	 * @param aTopLeftx
	 *		New value for topLeftx
	 * @param aTopLefty
	 *		New value for topLefty
	 * @param aWidth
	 *		New value for width
	 * @param aCellColor
	 *		New value for cellColor
	 */
	public void setCellAttributes(int aTopLeftx, int aTopLefty, int aWidth, Color aCellColor)
	{
		// The preconditions are not checked here, so a null colour is only noticed when the cell
		// is drawn.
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

	public void setCellColor(Color aCellColor) 
	{
		cellColor = aCellColor;
	}

	public Color getCellColor() 
	{
		return cellColor;
	}

	/**
	 * Draws a MCell.
	 * @pre None.
	 * @post 
	 * 			Square of size width at (topLeftx, topLefty) filled with cellColor.
	 * @param aGraphics
	 *		Graphics context to draw on
	 */
	public void draw(Graphics aGraphics)
	{
		aGraphics.setColor(cellColor);
		// The width is passed for both sides, so a width of 0 or less fills nothing.
		aGraphics.fillRect(topLeftx, topLefty, width, width);
	}
}
