package com.galrara.sdk.aifapp;

import java.awt.Color;
import java.awt.Graphics;

/**
 * This class is used to model the pixel on the screen that is represented by
 * a filled Rectangle.
 */

public class CColoredCell implements MCell {
  /** ColorofTheCell */
  private Color cellColor;
  /** Top Left x coord */
  private int topLeftx;
  /** Top Left y coord */
  private int topLefty;
  /** Width of the Cell, it is a square */
  private int width;

  /**
  * Constructor for the CColoredCell.
  */
  public CColoredCell() {
    // The default cell has width 0, so draw paints nothing until setCellAttributes gives it a
    // size.
    this(0,0,0, Color.white);
  }

  /**
  *  Constructor that initializes the instance with parameters.
  */
  public CColoredCell(int x, int y, int width,Color col){
	  topLeftx=x;
	  topLefty=y;
	  this.width=width;
	  cellColor=col;
  }

  /**
  *  It draws itself on the screen.
  */
  public void draw(Graphics g){
    g.setColor(cellColor);
    // Width is used for both sides, so the cell is a square; width 8 at (16,24) fills x 16..23 and
    // y 24..31.
    g.fillRect(topLeftx,topLefty,width,width);
  }

  /**
  *  Gets the cellcolor
  */
  public Color getCellColor() {
    return cellColor;
  }

  /**
  *  Gets the topleftx of the cell
  */
  public int getTopLeftx() {
    return topLeftx;
  }

  /**
  *  Gets the toplefty of the cell.
  */
  public int getTopLefty() {
    return topLefty;
  }

  /**
  *  Gets the width.
  */
  public int getWidth() {
    return width;
  }

  /**
  *  Sets the cell attributes when the user makes changes
  */
  public void setCellAttributes(int topLeftx, int topLefty, int width, Color cellColor) {
    // All four values are replaced together and take effect on the next draw call.
    this.topLeftx = topLeftx;
    this.topLefty = topLefty;
    this.width = width;
    this.cellColor = cellColor;
  }

  /**
  * Sets the cell color as and when the user makes changes.
  */
  public void setCellColor(Color cellColor) {
    this.cellColor = cellColor;
  }
}
