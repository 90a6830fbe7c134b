package com.galrara.sdk.aifapp;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.Vector;

import javax.swing.ImageIcon;

/**
 * A grid whose cells are kept black or white. Only mode 0 paints: a left click paints black and a
 * right click paints white. Modes 1 and 2 only change the cursor.
 */
public class CMaskGrid extends CDrawGrid {
	
	/**
	 * Set by any click inside the grid and cleared by saveAsBMP.
	 */
	private boolean dirtyFlag = false;
	private Vector gridListeners = new Vector();
	private int iCurrentMode = 0;

	/** 
	 * Constructor for CMaskGrid when the grid needs initialised as clear.
	 *
	 * @param String iconName
	 * @param int width of grid in cells
	 * @param int height of grid in cells
	 * @param int size of each individual cell
	 * @return void
	 */
	public CMaskGrid(String name, int width, int height, int cellSize)
	{
		super(name, width, height, cellSize);
		// The motion listener only updates the cursor for the current mode.
		addMouseListener();
	}

	/** 
	 * Constructor for CMaskGrid when the grid needs initialised from    
	 * a referenced .bmp. 
	 *
	 * @param String iconName
	 * @param int width of grid in cells
	 * @param int height of grid in cells
	 * @param int size of each individual cell
	 * @param String name of bmp to be loaded in
	 * @return void
	 */ 
	public CMaskGrid(String name, int width, int height, int cellSize, String BMPName)
	{
		super(name, width, height, cellSize, BMPName);
		addMouseListener();
	}

	/** 
	 * Constructor for CMaskGrid when the grid needs initialised from    
	 * a referenced array. 
	 *
	 * @param String iconName
	 * @param int width of grid in cells
	 * @param int height of grid in cells
	 * @param int size of each individual cell
	 * @param Color[] to be loaded into grid  
	 * @return void
	 */ 
	public CMaskGrid(String name, int width, int height, int cellSize, Color[] colorArray) {		
		super(name, width, height, cellSize, colorArray);
		addMouseListener();
	}

	/** 
	 * Adds the listener to the notification list. 
	 *
	 * @param MGridListener representing the gui to be added to the list
	 * @return void
	 */
	public void addGridListener(MGridListener l) {
		gridListeners.add(l);
	}

  /** 
   * Adds mouselistener
   *
   * @param void
   * @return void
   */
  private void addMouseListener() {
  	this.addMouseMotionListener(new MouseMotionAdapter() {
    	public void mouseMoved(MouseEvent e) {
      	maskGrid_mouseMoved(e);
      }
		}); 
	}
  
  /** 
   * Get state of dirty flag. 
   *
   * @param void
   * @return boolean true if grid has been altered
   */
  public boolean getDirtyFlag() {
		if (dirtyFlag==true) {
				return true;
		}
		return false;
	}

	/** 
	 * Re-Draw the grid after loading the contents of the referenced array.
	 *
	 * @param Color[] contents of array referenced
	 * @return void
	 */
	public void initialiseGrids(Color[] colorArray) {
		// colorArray must hold at least width*height entries. Any colour other than white is
		// stored as black, so the mask stays two-tone.
		int size = (this.getWidthOfGrid())*(this.getHeightOfGrid());
		Color[] arrayToRepaint = getColorArray();
		for (int i=0; i< size; i++) {			
			MCell grid = (MCell)getGridCells().elementAt(i);
			if (colorArray[i].equals(Color.white)) {	
				arrayToRepaint[i] = Color.white;
				grid.setCellColor(Color.white);
				repaint(grid.getTopLeftx(), grid.getTopLefty(),this.getWidth(),this.getWidth());
			}
			else if (colorArray[i].equals(Color.black)) {
				arrayToRepaint[i] = Color.black;
				grid.setCellColor(Color.black);
				repaint(grid.getTopLeftx(), grid.getTopLefty(), this.getWidth(),this.getWidth());				
			}
			else {
				arrayToRepaint[i] = Color.black;
				grid.setCellColor(Color.black);
				repaint(grid.getTopLeftx(), grid.getTopLefty(), this.getWidth(),this.getWidth());
			}
		}
	}
	
	  /** 
     * Method gives cursors to MaskGrid
     * Cursor image depends on the mode set by setMode()
     *
     * @param MouseEvent
     * @return void
     */
    final void maskGrid_mouseMoved(MouseEvent e) {
    	// Mode 1 shows the eyedropper cursor and mode 2 the mask tool cursor. Every other mode
    	// shows the default cursor. The images are loaded relative to this class's package, and
    	// the hotspot is at (0,30).
    	if ((iCurrentMode==2)||(iCurrentMode==1)) {
    	Image img = null;
    	
    	if (iCurrentMode==1) {
				ImageIcon ii = new ImageIcon(getClass().getResource("images/eyedropper.gif"));
    		img = ii.getImage();
    	}
    	
    	if (iCurrentMode==2) {
				ImageIcon ii = new ImageIcon(getClass().getResource("images/masktool.gif"));
    		img = ii.getImage();
    	}
    	
    	setCursor(Toolkit.getDefaultToolkit().createCustomCursor(img, new Point(0, 30), "Main Cursor"));    	
    	} else {
    		setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    	}   	
		
    }

	/** 
	 * Notify all registered listeners that the maskGrid has been clicked.
	 *
	 * @param MouseEvent registered
	 * @return void
	 */
	private void notifyIconGrid(MouseEvent e)
	{
		for (int i = 0; i<gridListeners.size(); i++) {
			((MGridListener)gridListeners.elementAt(i)).gridClicked(e);
		}
	}

	/**
	 * The dirty flag is cleared only when the save succeeds.
	 */
	public int saveAsBMP(String savePath) {
		int error = super.saveAsBMP(savePath);
		if (error == 0)
			dirtyFlag = false;
		return error;
	}

	/** 
	 * Set state of dirty flag. 
	 *
	 * @param boolean dirty
	 * @return void
	 */
	public void setDirtyFlag(boolean b) {
		dirtyFlag = b;
	}

	/** 
	 * Set the mode of the main grid
	 *
	 * @param int newMode
	 * @return void
	 */
	public void setMode(int newMode)
	{
		iCurrentMode = newMode;
	}
	
	/** 
	 * An event is generated when the user clicks the mouse.
	 *
	 * @param MouseEvent representing the coordinates within the Grid the user clicked
	 * @return void
	 */
	public void this_mouseClicked(MouseEvent e) {
		Point point = e.getPoint();
		// Both limits use getWidthOfCells, so the cells are assumed square. Thirty-two cells of 7
		// pixels give a limit of 223.
		int maxWidth = this.getWidthOfGrid() * this.getWidthOfCells() - 1;
		int maxHeight = this.getHeightOfGrid() * this.getWidthOfCells() - 1;
		if ((point.x >=0) && (point.x <= maxWidth) && (point.y >= 0) && (point.y <= maxHeight)) {
			dirtyFlag=true;
			int field = getFieldFromPoint(point);
			int row = getRowFromPoint(point);
			// The cells are stored row by row. Row 2, field 3 of a 32-wide grid is index 67.
			int index = (row*this.getWidthOfGrid())+field;
			Graphics g = getGraphics();
			MCell cell = (MCell)getGridCells().elementAt(index);
			if (iCurrentMode == 0) {
				// Listeners hear about the click before the cell is repainted, and only in mode 0.
				notifyIconGrid(e);
				//if right mouse button has been used.
				if ((e.getModifiers() & InputEvent.BUTTON3_MASK) == InputEvent.BUTTON3_MASK)
				{	
					CColoredCell newCell = new CColoredCell(
						cell.getTopLeftx(), cell.getTopLefty(), cell.getWidth(), Color.white);
					drawCell(g, newCell);
					getGridCells().setElementAt(newCell, index);
				}
				else {
					//if left button used
					CColoredCell lNewCell0 = new CColoredCell(cell.getTopLeftx(), 
										cell.getTopLefty(), cell.getWidth(), Color.black);
					drawCell(g, lNewCell0);
					getGridCells().setElementAt(lNewCell0, index);

					CColoredCell newCell = new CColoredCell(cell.getTopLeftx(), 
										cell.getTopLefty(), cell.getWidth(), getCurrentColor());
				}
			}
			if (g != null) {
				g.dispose();
			}
		}
	}

   /**
    * A drag is handled as a series of clicks, so every cell passed over is painted.
    */
   public void this_mouseDragged(MouseEvent e) {
		this_mouseClicked(e);
	}  
}
