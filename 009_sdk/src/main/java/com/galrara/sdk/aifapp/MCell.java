package com.galrara.sdk.aifapp;

import java.awt.Color;
import java.awt.Graphics;

/**
 * A cell is placed by its top left corner; CTransparentCell uses the width for both sides.
 */
public interface MCell
	{

	/**
	 * May change the color of g, as CTransparentCell leaves it light gray.
	 */
	public void draw(Graphics g);

	/** 
	 *@return the color of the cell
	 */
	public Color getCellColor();

	public void setCellColor(Color cellColor);

	/** 
	 *@return the x coordinate of the top lefhand corner
	 */
	public int getTopLeftx();

	/** 
	 *@return the y coordinate of the top lefhand corner
	 */
	public int getTopLefty();

	/** 
	 *@return the width of the Cell
	 */
	public int getWidth();

	/**
	 * Sets the attributes of a cell.
	 *@param toplfTx the x coordinate of the top lefthand corner
	 *@param toplfTy the y coordinate of the top lefthand corner
	 *@param width the width of the cell
	 *@param color the color of the cell
	 */
	public void setCellAttributes(int toplfTx, int toplfTy, int width, Color color);

	}
