package com.galrara.sdk.aifapp;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.Vector;

import javax.swing.ImageIcon;

/**
 * The grid wich displays the mask for a given icon.
 */
public class CMaskGrid extends CDrawGrid {

	private boolean dirtyFlag = false;
	private Vector gridListeners = new Vector();
	//in mode 0 clicks edit the mask

	private int iCurrentMode = CIconGrid.KDRAW_MODE;

	/**
	 * Creates a CMaskGrid object representing a grid of white
	 * cells of size( rows x cols - ie height x width) and drawn in cellsize(no of pixels
	 * for each square edge, eg 4 means 4 x 4 pixel squares for each cell).
	 *
	 */
	public CMaskGrid(String name, int rows, int cols, int cellsize) {
		super(name, rows, cols, cellsize);
		addMouseListener();
	}

	/**
	 * Creates a CMaskGrid representing an grid of cells based on
	 * the Color[] parameter. The Color[] array is placed in a normal
	 * top down left to right vector to generate the grid of color values
	 * that make up this mask grid.
	 *
	 */
	public CMaskGrid(String name, int rows, int cols, int cellsize, Color[] colorArray) {
		super(name, rows, cols, cellsize, colorArray);
		addMouseListener();
	}

	public CMaskGrid(String name, int rows, int cols, int cellsize, String bmpFileName) {
		super(name, rows, cols, cellsize, bmpFileName);
		addMouseListener();
	}

	/**
	 * adds a mouse motion listener that updates the cursor when the mouse moves over the grid.
	 */
	private void addMouseListener() {
		this.addMouseMotionListener(new MouseMotionAdapter() {

					public void mouseMoved(MouseEvent e) {
						maskGrid_mouseMoved(e);
					}
				});
	}

	//changes the cursor according to the current mode
	final void maskGrid_mouseMoved(MouseEvent e) {
		//set the cursor 
		Toolkit cursorToolkit = Toolkit.getDefaultToolkit();

		//modes 1 and 2 use custom cursors, every other mode the default cursor
		if (this.iCurrentMode == CIconGrid.KGENERATE_MASK_MODE || this.iCurrentMode == CIconGrid.KSELECT_COLOUR_MODE) {
			Image cursorImageMask;
			//cursor during mode 1 is an eye dropper
			if (this.iCurrentMode == CIconGrid.KSELECT_COLOUR_MODE) {
				cursorImageMask = (new ImageIcon(getClass().getResource("images/" + "eyedropper.gif"))).getImage();
			} else {
				//cursor during mode 2 is the mask tool
				cursorImageMask = (new ImageIcon(getClass().getResource("images/" + "masktool.gif"))).getImage();
			}
			// The hot spot is at x 0, y 30 of the cursor image.
			Point hotSpot = new Point(0, 30);
			setCursor(cursorToolkit.createCustomCursor(cursorImageMask, hotSpot, "Main Cursor"));
		} else {
			//cursor is pointer 
			setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
	}

	/**
	 *Fill or clear the cell where a mouse click has been detected.
	 *A right click sets the cell to white, any other click to black.
	 * @param e desribes the mouse event
	 */
	public void this_mouseClicked(MouseEvent e) {
		Point clickPoint = e.getPoint();
		// Cells are square, so both bounds use the cell width. For example, 32 cells of 7 pixels
		// allow x from 0 to 223.
		int maxCellsInGridX = getWidthOfGrid() * getWidthOfCells() - 1;
		int maxCellsInGridY = getHeightOfGrid() * getWidthOfCells() - 1;
		boolean isTPointInGrid = true;
		int yIndex, xIndex;

		if (clickPoint.x < 0 || clickPoint.x > maxCellsInGridX || clickPoint.y < 0 || clickPoint.y > maxCellsInGridY) {
			isTPointInGrid = false;
		}

		if (isTPointInGrid) {
			//mask has been painted
			this.dirtyFlag = true;
			int xFromPoint = getFieldFromPoint(clickPoint);
			int yFromPoint = getRowFromPoint(clickPoint);
			// Row-major index: row 2, column 5 in a 32-wide grid gives 2 * 32 + 5 = 69.
			int oneDIndex = getWidthOfGrid() * yFromPoint + xFromPoint;
			Graphics g = this.getGraphics();
			MCell tempMCellCell = (MCell) getGridCells().elementAt(oneDIndex);
			CColoredCell newCell;

			if (this.iCurrentMode == CIconGrid.KDRAW_MODE) {
				//inform the icon grid about this click
				notifyIconGrid(e);
				
				//set cell colour to white on a right click
				if ((e.getModifiers() & e.BUTTON3_MASK) == e.BUTTON3_MASK) {
					newCell = new CColoredCell(tempMCellCell.getTopLeftx(), tempMCellCell.getTopLefty(), tempMCellCell.getWidth(), Color.white);
					drawCell(g, newCell);
					getGridCells().setElementAt(newCell, oneDIndex);

				} else {
					newCell = new CColoredCell(tempMCellCell.getTopLeftx(), tempMCellCell.getTopLefty(), tempMCellCell.getWidth(), Color.black);
					drawCell(g, newCell);
					getGridCells().setElementAt(newCell, oneDIndex);

					newCell = new CColoredCell(tempMCellCell.getTopLeftx(), tempMCellCell.getTopLefty(), tempMCellCell.getWidth(), getCurrentColor());
				}
			}
			if (g != null) {
				g.dispose();
			}
		}
	}

	/** 
	 * handles a drag like a click
	 * @param e describes the mouse event
	 */
	public void this_mouseDragged(MouseEvent e) {
		// Each drag event paints the cell under the pointer, as a click would.
		this_mouseClicked(e);
	}

	/**
	 * sets the cells of the mask grid from the passed in colour array;
	 * white stays white, every other colour becomes black
	 */
	public void initialiseGrids(Color[] colorArray) {
		int k = 0;
		// colorArray must hold at least width * height entries.
		int maxCell = (getWidthOfGrid() * getHeightOfGrid());
		// The grid's own colour array is overwritten in place.
		Color[] colorArray2 = getColorArray();
		for (int j = 0; j < maxCell; j++) {
			MCell tempMCellCell = (MCell) getGridCells().elementAt(j);

			// The mask keeps only white and black, and any other colour becomes black.
			if (colorArray[j].equals(Color.white)) {

				colorArray2[j] = Color.white;
				tempMCellCell.setCellColor(Color.white);
				this.repaint(tempMCellCell.getTopLeftx(), tempMCellCell.getTopLefty(), this.getWidth(), this.getWidth());

			} else if (colorArray[j].equals(Color.black)) {
				colorArray2[j] = Color.black;
				tempMCellCell.setCellColor(Color.black);
				this.repaint(tempMCellCell.getTopLeftx(), tempMCellCell.getTopLefty(), this.getWidth(), this.getWidth());

			} else {
				colorArray2[j] = Color.black;
				tempMCellCell.setCellColor(Color.black);
				this.repaint(tempMCellCell.getTopLeftx(), tempMCellCell.getTopLefty(), this.getWidth(), this.getWidth());

			}
		}
	}

	/**
	 * returns the dirty flag true if modifications
	 * have been made to this mask since it was last saved
	 */
	public boolean getDirtyFlag() {
		if (this.dirtyFlag) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * sets the dirty flag to the given value
	 */
	public void setDirtyFlag(boolean dirtyFlagIn) {
		this.dirtyFlag = dirtyFlagIn;
	}

	/**
	 * Overrides the save method in CDrawGrid and sets dirtyFlag to false when it is saved.
	 * @return the result of CDrawGrid.saveAsBMP, 0 on success
	 * 
	 * @param serverFileName location where we perform the saving
	 */
	public int saveAsBMP(String serverFileName) {
		int success = super.saveAsBMP(serverFileName);
		// The flag is cleared only when the save succeeds.
		if (success == 0) {
			this.dirtyFlag = false;
		}
		return success;
	}

	/* methods for listeners */
	public void addGridListener(MGridListener consumerIn){
		this.gridListeners.add(consumerIn);
}

private void notifyIconGrid(MouseEvent e){
	for(int j=0; j < this.gridListeners.size(); j++){
		((MGridListener)this.gridListeners.elementAt(j)).gridClicked(e);
	}
}

public void setMode(int modeIn){
	this.iCurrentMode = modeIn;
}
}
