package com.galrara.sdk.aifapp;

import java.awt.Color;
import java.awt.Graphics;

/**
 * 
 * This class describes the behaviour of a Cell on the Map
 * 
 */
public class CTransparentCell implements MCell 
	{
	private int topLeftx; //The x coordinate of the top left corner of the cell
    private int topLefty; //The y coordinate of the top left corner of the cell 
    private int width; //The width of the cell (a cell is a square)
    private Color cellColor;
    
    /**
     * Constructor
     */
    public CTransparentCell()
        {
        // This makes a white cell at the origin with zero width, so draw fills nothing until
        // setCellAttributes gives it a size.
        this(0,0,0,Color.white);
        }
    
    /**
     * Constructor
     */    
    public CTransparentCell(int topLeftx, int topLefty, int width, Color cellColor)
        {
    	this.topLeftx = topLeftx;
    	this.topLefty = topLefty;
    	this.width = width;
        this.cellColor = cellColor;
        }
    
    /**
     * Function to set the cell attributes
     * @param topLeftx The x coordinate of the top left corner of the Cell on the Map
     * @param topLefty The y coordinate of the top left corner of the Cell on the Map
     * @param width; The width (and the hieght) that forms this square Cell 
     * @param cellColor; The color of the Cell
     */
    public void setCellAttributes(int topLeftx, int topLefty, int width, Color cellColor)
        {
        // These values are stored without checks. Width is used for both sides in draw, so the
        // cell is always drawn square.
        this.topLeftx = topLeftx;
        this.topLefty = topLefty;
        this.width = width;
        this.cellColor = cellColor;
        }
    
    /**
     * Function to get the Top Left x Coordinate on the Map
     * @return the Top Left x Coordinate of the Cell on the Map
     */
    public int getTopLeftx()
        {
        return topLeftx;
        }
    
    /**
     * Function to get the Top Left y Coordinate on the Map
     * @return the Top Left y Coordinate of the Cell on the Map
     */
    public int getTopLefty()
        {
        return topLefty;
        }

    /**
     * Function to get the width of the cell on the Map
     * @return the width of the cell, since the cell is supposed to be square, the width is the 
     * length of one of the sides of the cell as well
     */
    public int getWidth()
        {
        return width;
        }
    
    /**
     * Function to set the Cell Color on the Map
     * @param cellColor the Cell Color
     */
    public void setCellColor(Color cellColor)
        {
        this.cellColor = cellColor;
        }
    
    /**
     * Function to get the Cell COlor on the Map
     * @return the Cell Color
     */
    public Color getCellColor()
        {
        return cellColor;
        }
    
    /**
     * Function to draw a specific part of the Map or in other words the cell is drawn
     * @param g The Graphics object used for painting
     */
    public void draw(Graphics g)    	
        {
    	// The fill comes first so the light grey cross is painted over it. The Graphics is left
    	// set to light grey after this call.
    	g.setColor(cellColor);
        g.fillRect(topLeftx, topLefty, width, width);
    	g.setColor(Color.lightGray);
        //Draw a cross over the cell
        g.drawLine(topLeftx,topLefty,topLeftx+width,topLefty+width);        
        // The diagonals run to topLeftx+width. With topLeftx 10 and width 20 they end at 30, one
        // pixel past the last filled column, 29.
        g.drawLine(topLeftx+width,topLefty,topLeftx,topLefty+width);
        }   
	}
