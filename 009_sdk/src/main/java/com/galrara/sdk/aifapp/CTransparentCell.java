package com.galrara.sdk.aifapp;

import java.awt.Color;
import java.awt.Graphics;

/**
 * A square cell: width serves as both sides, and draw crosses the whole cell out.
 */
public class CTransparentCell implements MCell
	{
	//the points that describe this cell
	private int topLeftx;
	private int topLefty;
	//width of the square cell
	private int width;
	private Color cellColor;

	public CTransparentCell()
		{
		// Zero width at the origin, so nothing is filled until setCellAttributes gives a size.
		this(0, 0, 0, Color.white);
		}

	public CTransparentCell(int topLeftx, int topLefty, int width, Color cellColor)
		{
		this.topLeftx = topLeftx;
		this.topLefty = topLefty;
		this.width = width;
		this.cellColor = cellColor;
		}

	public Color getCellColor()
		{
		return this.cellColor;
		}

	/*
	 * Get the x coordinate of the top left corner
	 */
	public int getTopLeftx()
		{
		return this.topLeftx;
		}

	public int getTopLefty()
		{
		return this.topLefty;
		}

	public int getWidth()
		{
		return this.width;
		}

	public void setCellAttributes(int topLeftx, int topLefty, int width, Color cellColor)
		{
		this.topLeftx = topLeftx;
		this.topLefty = topLefty;
		this.width = width;
		this.cellColor = cellColor;
		}

	public void setCellColor(Color cellColor)
		{
		this.cellColor = cellColor;
		}

	//fills the cell and crosses it out with two light gray diagonals
	public void draw(Graphics g)
		{
		// Fill first so the diagonals land on top; g is left set to light gray afterwards.
		g.setColor(cellColor);
		g.fillRect(topLeftx, topLefty, width, width);
		g.setColor(Color.lightGray);
		g.drawLine(topLeftx, topLefty, topLeftx + width, topLefty + width);
		g.drawLine(topLeftx + width, topLefty, topLeftx, topLefty + width);
		}

	}
