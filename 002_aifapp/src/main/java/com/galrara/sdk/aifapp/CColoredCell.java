package com.galrara.sdk.aifapp;

import java.awt.Color;
import java.awt.Graphics;

/**
 * Skeleton definition of a coloured <b>CColoredCell</b> object.
 *
 */

public class CColoredCell implements MCell

{
	/** The <b>Color</b> to be set of this cell object*/
	private Color cellColor;

	/** <b>int</b> X co-ordinate of this cell */
	private int topLeftx;

	/** <b>int</b> Y co-ordinate of this cell */
	private int topLefty;

	/** <b>int</b> width of this square cell */
	private int width;

	/** Default constructor of <b>CColoredCell</b> which creates a white cell of zero width at the origin */
        public CColoredCell()
	{
		// A zero width means draw fills nothing.
		this(0 ,0, 0, Color.white);
	}

	/** Constructor of <b>CColoredCell</b>
	 * <p> The parameters of new <b>Color</b> cell create are set to the value of variables passed in.
	 * @param x <b>int</b> The x co-ordinate for <b>CColoredCell</b> object
	 * @param y <b>int</b> The y co-ordinate for <b>CColoredCell</b> object
	 * @param pixelSize <b>int</b> The width of the cell to be drawn
	 * @param color <b>Color</b> The <b>Color</b> value which is set to the colored cell to be constructed.
	 */
	public CColoredCell(int x, int y, int pixelSize,Color color)
	{
		// Coordinates are in the caller's drawing space. The cell is square, so width serves as
		// both sides.
		this.topLeftx = x;
		this.topLefty = y;
		this.width = pixelSize;
		this.cellColor = color;
	}

	/**
         * This method defines attributes of existing <b>CColoredCell</b> that have been constructed on the <b>CIconDrawingArea</b>
	 * @param x <b>int</b>  The x co-ordinate for <b>CColoredCell</b> object
	 * @param y <b>int</b>  The y co-ordinate for <b>CColoredCell</b> object
	 * @param pixelSize <b>int</b>  The width of the cell to be drawn
	 * @param color <b>Color</b> The <b>Color</b> value which is set to the colored cell to be constructed.
	*/
        public void setCellAttributes(int x, int y, int pixelSize, Color color)
	{
		this.topLeftx = x;
		this.topLefty = y;
		this.width = pixelSize;
		this.cellColor = color;
	}

	/** Method which gets the top left x co-ordinate of <b>CColoredCell</b> object
	 * @return <b>int</b> dimension of the x position
	 */
	public int getTopLeftx()
	{
		return this.topLeftx;
	}

	/**
	 * Method which gets the top left y co-ordinate of <b>CColoredCell</b> object
	 */
	public int getTopLefty()
	{
		return this.topLefty;
	}

	/**
	 * Method which gets the width of the cell of <b>CColoredCell</b> object
	 * @return <b>int</b> dimension
	 */
	public int getWidth()
	{
		return this.width;
	}

	/**
	 *  Method which sets color the cell of <b>CColoredCell</b> object
	 *  @param color <b>Color</b> this colour value to be used
	 */
	public void setCellColor(Color color)
	{
		this.cellColor = color;
	}

	/**
         * Method which gets the color of the cell of <b>CColoredCell</b> object
	 * @return <b>Color</b>
	 */
	public Color getCellColor()
	{
		return this.cellColor;
	}

	/**
	 * Method to draw the cell of the Colored Object.
	 *  @param graph <b>Graphics</b> G object to use
	 */
	public void draw(Graphics graph)
	{
		// This is the caller's Graphics, not a copy, so its colour is left set to cellColor
		// afterwards.
		Graphics cellGraphics = graph;
		cellGraphics.setColor(cellColor);
		// For example, (10, 20) with width 4 fills x 10 to 13 and y 20 to 23.
		cellGraphics.fillRect(topLeftx, topLefty, width, width);
	}
}
