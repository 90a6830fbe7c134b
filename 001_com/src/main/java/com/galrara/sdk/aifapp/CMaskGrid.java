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
 * This is the mask grid. This shows the correct
 * mask that is drawn onto the mask and for this reason
 * it is essential that it is modified as well.
 */

public class CMaskGrid extends CDrawGrid
{
	/**
	 * Set by any click inside the grid bounds. Cleared only by setDirtyFlag or saveAsBMP.
	 */
	private boolean dirtyFlag = false ;
	private Vector gridListeners = new Vector();
	/**
	 * 0 is drawing, 1 the eyedropper and 2 the mask tool.
	 */
	private int iCurrentMode = 0;

	public CMaskGrid(String name, int heightOfGrid, int widthOfGrid, int widthOfCells)
	{
		super(name, heightOfGrid, widthOfGrid, widthOfCells);
		addMouseListener();
	}

	/**
	 * This constructor adds the same mouse-motion listener as the other constructors, so the cursor
	 * changes with the mode.
	 */
	public CMaskGrid(String name, int heightOfGrid, int widthOfGrid, int widthOfCells, Color [] colorArray)
	{
		super(name, heightOfGrid, widthOfGrid, widthOfCells, colorArray);
		addMouseListener();
	}
	/**
	 * Constructor with the name of the mask and the filename to load it from.
	 * @param name The name of the Mask.
	 * @param filename The location of the MBM file.
	 */

	public CMaskGrid(String name, int heightOfGrid, int widthOfGrid, int widthOfCells, String filename)
	{
		super(name, heightOfGrid, widthOfGrid, widthOfCells, filename);
		addMouseListener();
	}
	private void addMouseListener()
	{
		addMouseMotionListener(new MouseMotionAdapter()
		{
			public void mouseMoved(MouseEvent e)
			{
				maskGrid_mouseMoved(e);
			}
		});
	}
	final void maskGrid_mouseMoved(MouseEvent e)
	{
		//Modes 1 (eyedropper) and 2 (mask tool) use a custom cursor.
		if(iCurrentMode == 1 || iCurrentMode == 2)
		{
			Image cursorImage;
			if(iCurrentMode == 1)
			{
				// The cursor image is loaded again on every mouse move in modes 1 and 2.
				cursorImage = new ImageIcon(getClass().getResource("images/eyedropper.gif")).getImage();
			}
			else
			{
				cursorImage = new ImageIcon(getClass().getResource("images/masktool.gif")).getImage();
			}
			Toolkit tk = Toolkit.getDefaultToolkit();
			// The hot spot sits 30 pixels below the top-left corner of the cursor image.
			Point hotSpot = new Point(0,30);
			Cursor c = tk.createCustomCursor(cursorImage, hotSpot, "Main Cursor");
			setCursor(c);
		}
		else
		{
			//Setting the mouse cursor to what it should
			//normally be
			setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
	}

	/**
	 * Called when the mouse is clicked and dragged on the grid and this paints the grid.
	 * The dragged work is done here because it uses the getFieldFromPoint method which delivers
	 * references when the mouse is clicked as well as dragged.
	 * @param e MouseEvent object that gives the location of the selected mouse point.
	 */
	public void this_mouseClicked(MouseEvent e)
	{
		Point pt = e.getPoint();
		// Pixel bounds of the drawn cells. Example: 32 cells of width 7 give x from 0 to 223.
		// Clicks and drags outside these bounds are ignored.
		int totalWidthOfGrid = getWidthOfGrid() * getWidthOfCells() - 1;
		int totalHeightOfGrid = getHeightOfGrid() * getWidthOfCells() - 1;

		if(pt.x >= 0 && pt.x <= totalWidthOfGrid && pt.y >= 0 && pt.y <= totalHeightOfGrid)
		{
			// Set the dirty flag to true.
			dirtyFlag = true;
			int column = getFieldFromPoint(pt);
			int row = getRowFromPoint(pt);

			//generate the position of the cell in the arrayList.
			int cellNo = getWidthOfGrid() * row + column;

			Graphics maskGraphicContext = getGraphics();

			//Stores the position of the selected cell on the grid.
			MCell oldMaskCell = (MCell)getGridCells().elementAt(cellNo);


			//Mode 0 is the drawing mode.
			if(iCurrentMode == 0)
			{
				// Listeners hear the event before the mask cell is changed.
				notifyIconGrid(e);

				// The right button paints the cell white. Any other button paints it black.
				if((e.getModifiers() & InputEvent.BUTTON3_MASK) == InputEvent.BUTTON3_MASK)
				{
					MCell colorCell = new CColoredCell(oldMaskCell.getTopLeftx(),
						            oldMaskCell.getTopLefty(), oldMaskCell.getWidth(),
									Color.white);

					drawCell(maskGraphicContext, colorCell);

					// Assigning the colored cell into the grid cells.
					getGridCells().setElementAt(colorCell, cellNo);
				}
				else
				{
					MCell colorCell = new CColoredCell(oldMaskCell.getTopLeftx(),
													   oldMaskCell.getTopLefty(),
													   oldMaskCell.getWidth(),
													   Color.black);

					drawCell(maskGraphicContext, colorCell);

					//Put the colored cell into the cell position.
					getGridCells().setElementAt(colorCell, cellNo);

					colorCell = new CColoredCell(oldMaskCell.getTopLeftx(), oldMaskCell.getTopLefty(), oldMaskCell.getWidth(), getCurrentColor());
				}
			}
			if (maskGraphicContext != null)
			{
				maskGraphicContext.dispose();
			}
		}
	}

	public void this_mouseDragged(MouseEvent e)
	{
		// A drag is handled exactly like a click at the current point.
		this_mouseClicked(e);
	}

	/**
	 *Initialises the mask cells from the given colors. White entries stay white,
	 *all other entries are set to black.
	 *@param ColorArray The Array of colors of the current image.
	 */
	public void initialiseGrids(Color [] ColorArray)
	{
		// Writes into the grid's own colour array in place. ColorArray needs at least width*height
		// entries. Only exact white stays white; every other colour becomes black.
		boolean found = false;
		int totalNoOfCells = getWidthOfGrid() * getHeightOfGrid();
		Color [] colorArray = getColorArray();

		for (int i = 0; i < totalNoOfCells; i++)
		{
			MCell cell = (MCell)getGridCells().elementAt(i);
			if (ColorArray[i].equals(Color.white))
			{
				//Put a white cell here.
				colorArray[i] = Color.white;
				cell.setCellColor(Color.white);
				repaint(cell.getTopLeftx(), cell.getTopLefty(), getWidth(), getWidth());
			}
			else if (ColorArray[i].equals(Color.black))
			{
				//Put a black cell here.
				colorArray[i] = Color.black;
				cell.setCellColor(Color.black);
				repaint(cell.getTopLeftx(), cell.getTopLefty(), getWidth(), getWidth());
			}
			else
			{
				//Any other color is treated as black.
				colorArray[i] = Color.black;
				cell.setCellColor(Color.black);
				repaint(cell.getTopLeftx(), cell.getTopLefty(), getWidth(), getWidth());
			}
		}
	}


	/**
	 * Returns the current state of the grid.
	 * @return boolean The dirtyfalg of an Icon grid.
	 */
	public boolean getDirtyFlag()
	{
		if (dirtyFlag)
		{
			return true;
		}
		return false;
	}
	/**
	 *Sets the dirty flag of the grid.
	 *@param value The value to set the dirty flag to.
	 */

	public void setDirtyFlag(boolean value)
	{
			dirtyFlag = value;
	}
	/**
	 * saveAsBMP for Masks. Mainly used to save just the mask to write it to an MBM.
	 * @param fileName The name of the file to save this.
	 */
	public int saveAsBMP(String fileName)
	{
		// The dirty flag is cleared only when super.saveAsBMP succeeds.
		int returnValue = super.saveAsBMP(fileName);
		if (returnValue == 0)
			dirtyFlag = false;
		return returnValue;
	}

	/**
	 * Adds a listener that is notified when the mask grid is clicked.
	 */

	public void addGridListener(MGridListener g)
	{
		gridListeners.add(g);
	}

	/**
	 *When this method is called it looks at the available grid listeners
	 *and passes the mouse event on to them.
	 *@param e The mouse event that occurred on the mask grid.
	 */

	private void notifyIconGrid(MouseEvent e)
	{
		// Listeners are called in the order they were added.
		for(int i = 0; i < gridListeners.size();i++)
		{
			MGridListener g = (MGridListener)gridListeners.elementAt(i);
			g.gridClicked(e);
		}
	}
	/*
	 *Set the workspace icon grid mode
	 *@param aMode type of mode to set
	*/
	public void setMode(int aMode)
	{
		iCurrentMode = aMode;
	}
}
