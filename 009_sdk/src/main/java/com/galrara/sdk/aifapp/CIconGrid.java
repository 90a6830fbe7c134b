/*
 * Edits an icon as a grid of cells paired with a mask grid of the same size: a coloured icon cell
 * goes with a black mask cell, and a transparent icon cell with a white one. Clicks on either grid
 * reach this_mouseClicked, those on the mask through a listener each constructor registers on it.
 * Depending on the current mode, a click paints or erases one cell, makes every cell of one colour
 * transparent, or picks a colour and tells registered listeners. Mode, current colour and dirty
 * state are set on both grids together. updateRGBArray copies the live cells into colour arrays,
 * and restore rebuilds the cells from those arrays, dropping later edits.
 */
package com.galrara.sdk.aifapp;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Label;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.ImageIcon;

/**
 * This component displays an icon grid. It has an associated mask grid.
 */
public class CIconGrid extends CDrawGrid
{
	/**
	 * The paired mask grid, created in every constructor with this grid's height, width and cell
	 * size, so cell index i means the same square in both cell vectors.
	 */
	private CMaskGrid mask;
	// Flag showing whether an icon has been edited	
	private boolean dirtyFlag = false;
	/**
	 * The mode decides what this_mouseClicked does and which cursor iconGrid_mouseMoved shows;
	 * setMode copies the value to the mask as well.
	 */
	public static final int KDRAW_MODE = 0, KSELECT_COLOUR_MODE = 1, KGENERATE_MASK_MODE = 2;
	private int iCurrentMode = KDRAW_MODE;
	/**
	 * Holds MColorSelectedListener objects in the order added; duplicates are kept and are then
	 * notified more than once.
	 */
	private Vector colorSelectedListeners = new Vector();

	/**
	 * The second name argument names this grid and the first names the mask; the mask has to exist
	 * before addGridListener registers on it.
	 */
	public CIconGrid(String iIconName, String iMaskName, int iGridHeight, int iGridWidth, int iWidthOfCells)
	{
		super(iMaskName, iGridHeight, iGridWidth, iWidthOfCells);
		mask = new CMaskGrid(iIconName, iGridHeight, iGridWidth, iWidthOfCells);
		addGridListener(mask);
		addMouseListener();
	}
	
	/**
	 * Constructs an icon grid from a file
	 */
	public CIconGrid(String iIconName, String iCoreFileName,
		String iMaskName, int iGridHeight, int iGridWidth, int iWidthOfCells, 
		String iFileName)
	{
		super(iMaskName, iGridHeight, iGridWidth, iWidthOfCells);
		mask = new CMaskGrid(iIconName, iGridHeight, iGridWidth, iWidthOfCells, iCoreFileName);
		addGridListener(mask);
		addMouseListener();
		// load returns 0 on success and an error code otherwise; only on success are the colour
		// arrays rebuilt from the loaded cells, otherwise the code goes to CErrorHandling for
		// display.
		int iError = load(iFileName);
		if (iError == 0) 
		{
			updateRGBArray();
		}
		else
		{
			CErrorHandling iErrorHandling = new CErrorHandling();
			iErrorHandling.displayError(iError);
		}
	}
	
	public CIconGrid(String iIconName, Color[] iColorMaskArray, String iMaskName, int iGridHeight, int iGridWidth, int iWidthOfCells, Color[] iColorIconArray)
	{
		super(iMaskName, iGridHeight, iGridWidth, iWidthOfCells);
		mask = new CMaskGrid(iIconName, iGridHeight, iGridWidth, iWidthOfCells, iColorMaskArray);
		// And now initialise 
		initialiseGrids(iColorIconArray);
		addGridListener(mask);
		addMouseListener();
	}

	/**
	* Adds the specified colour selected listener to the list of listeners.
	* @param iListener The listener to receive events.
	*/
	public void addColorSelectedListener(MColorSelectedListener iListener)
	{
		colorSelectedListeners.addElement(iListener);
	}

	private void addGridListener(CMaskGrid iMaskGrid)
	{
		// Clicks on the mask are handled as clicks on this grid, so the same cell index is edited
		// on both; the point maps to the same cell because both grids share dimensions and cell
		// size.
		iMaskGrid.addGridListener(new MGridListener()
		{
			public void gridClicked(MouseEvent iEvent)
			{
				this_mouseClicked(iEvent);
			}
		});		
	}

	private void addMouseListener()
	{
		// The cursor is recomputed on every mouse move over this grid, so a mode change shows once
		// the mouse next moves.
		this.addMouseMotionListener(new MouseMotionAdapter()
		{								
			public void mouseMoved(MouseEvent e) 
			{
				iconGrid_mouseMoved(e);
			}
		});				
	}	

/**
 * Used when initialising.
 */
	public static Color[] generateDefaultIconArray(int iSize)
	{
		// Every entry is black; as a mask array passed to initialiseGrids, black makes every icon
		// cell a coloured cell.
		Color[]  iDefaultArray = new Color[iSize];
		for (int iCount = 0; iCount < iSize; ++iCount)
		{
			iDefaultArray[iCount] = Color.black;
		}
		return iDefaultArray;
	}
			
/**
 * Used for initialising.
 */
	public static Color[] generateDefaultMaskArray(int iSize)
	{
		// Same content as generateDefaultIconArray: all black, so initialiseGrids gives every icon
		// cell a colour.
		Color[]  iDefaultArray = new Color[iSize];
		for (int iCount = 0; iCount < iSize; ++iCount)
		{
			iDefaultArray[iCount] = Color.black;
		}
		return iDefaultArray;
	}
	
	public boolean getDirtyFlag()
	{
		// True when either grid has edits; saveAsBMP clears only this grid's flag, so after a save
		// this can still be true because of the mask.
		if ((dirtyFlag == true) || (getMask().getDirtyFlag() == true))
		{
			return true;
		}
		return false;
	}

	public CMaskGrid getMask()
	{
		return mask;
	}

	public String getMaskGridName()
	{
		return mask.getName();
	}

	
	final void iconGrid_mouseMoved(MouseEvent e) 
	{
		if ((iCurrentMode == KSELECT_COLOUR_MODE) || (iCurrentMode == KGENERATE_MASK_MODE))
		{
			Image iCursorImage;
			if (iCurrentMode == KSELECT_COLOUR_MODE)
			{
				// The cursor image is loaded from a resource path relative to this class on each
				// move.
				iCursorImage = (new ImageIcon(this.getClass().getResource("images/eyedropper.gif")).getImage());
			}
			else
			{
				iCursorImage = (new ImageIcon(this.getClass().getResource("images/masktool.gif")).getImage());
			}
			// The hotspot is at x 0, y 30 within the cursor image.
			setCursor(Toolkit.getDefaultToolkit().createCustomCursor(iCursorImage,new Point(0,30),"Main Cursor"));
		}
		else
		{
			setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
	}
		

	public void initialiseGrids(Color[] iColorArray)
	{
		// The mask colour array and iColorArray must each hold at least width times height
		// entries, and the cell vector as many cells; a null mask colour throws on the equals
		// calls below.
		Color  iMaskColorArray[] = getMask().getColorArray();
		int iSize = getWidthOfGrid() * getHeightOfGrid();
		// For each cell of the mask
		for (int iCount = 0; iCount < iSize; ++iCount)
		{
			MCell  iIconCell  = (MCell)getGridCells().elementAt(iCount);
			Color  iCurrentMaskColour = iMaskColorArray[iCount];
			// By default it is an empty coloured cell
			MCell  iNewIconCell = new CColoredCell();
			if (iCurrentMaskColour.equals(Color.black)) 
			{
				iNewIconCell = new CColoredCell(iIconCell.getTopLeftx(), iIconCell.getTopLefty(),iIconCell.getWidth(), iColorArray[iCount]);
			}
			if (iCurrentMaskColour.equals(Color.white)) 
			{
				iNewIconCell = new CTransparentCell(iIconCell.getTopLeftx(), iIconCell.getTopLefty(),iIconCell.getWidth(), Color.white);
			}
			// Replace existing icon cell
			getGridCells().setElementAt(iNewIconCell, iCount);
			// Repaints from the cell's top-left corner a square whose side is the component's
			// width.
			this.repaint(iNewIconCell.getTopLeftx(),iNewIconCell.getTopLefty(), getWidth(), getWidth());
		}
	}

	
	public static void main(String[] args) 
	{
		CIconGrid iIconGrid = new CIconGrid("Test1_Mask",  "Test1_Icon", 16, 16, 7);
		// Sixteen rows of 4 red, 4 yellow and 8 green cells, 256 entries for the 16 by 16 grid.
		Color  iArray[] = {
			Color.red, Color.red, Color.red, Color.red, Color.yellow, Color.yellow, Color.yellow, Color.yellow, Color.green, Color.green, Color.green, Color.green, Color.green, Color.green, Color.green, Color.green,
			Color.red, Color.red, Color.red, Color.red, Color.yellow, Color.yellow, Color.yellow, Color.yellow, Color.green, Color.green, Color.green, Color.green, Color.green, Color.green, Color.green, Color.green,
			Color.red, Color.red, Color.red, Color.red, Color.yellow, Color.yellow, Color.yellow, Color.yellow, Color.green, Color.green, Color.green, Color.green, Color.green, Color.green, Color.green, Color.green,
			Color.red, Color.red, Color.red, Color.red, Color.yellow, Color.yellow, Color.yellow, Color.yellow, Color.green, Color.green, Color.green, Color.green, Color.green, Color.green, Color.green, Color.green,
			Color.red, Color.red, Color.red, Color.red, Color.yellow, Color.yellow, Color.yellow, Color.yellow, Color.green, Color.green, Color.green, Color.green, Color.green, Color.green, Color.green, Color.green,
			Color.red, Color.red, Color.red, Color.red, Color.yellow, Color.yellow, Color.yellow, Color.yellow, Color.green, Color.green, Color.green, Color.green, Color.green, Color.green, Color.green, Color.green,
			Color.red, Color.red, Color.red, Color.red, Color.yellow, Color.yellow, Color.yellow, Color.yellow, Color.green, Color.green, Color.green, Color.green, Color.green, Color.green, Color.green, Color.green,
			Color.red, Color.red, Color.red, Color.red, Color.yellow, Color.yellow, Color.yellow, Color.yellow, Color.green, Color.green, Color.green, Color.green, Color.green, Color.green, Color.green, Color.green,
			Color.red, Color.red, Color.red, Color.red, Color.yellow, Color.yellow, Color.yellow, Color.yellow, Color.green, Color.green, Color.green, Color.green, Color.green, Color.green, Color.green, Color.green,
			Color.red, Color.red, Color.red, Color.red, Color.yellow, Color.yellow, Color.yellow, Color.yellow, Color.green, Color.green, Color.green, Color.green, Color.green, Color.green, Color.green, Color.green,
			Color.red, Color.red, Color.red, Color.red, Color.yellow, Color.yellow, Color.yellow, Color.yellow, Color.green, Color.green, Color.green, Color.green, Color.green, Color.green, Color.green, Color.green,
			Color.red, Color.red, Color.red, Color.red, Color.yellow, Color.yellow, Color.yellow, Color.yellow, Color.green, Color.green, Color.green, Color.green, Color.green, Color.green, Color.green, Color.green,
			Color.red, Color.red, Color.red, Color.red, Color.yellow, Color.yellow, Color.yellow, Color.yellow, Color.green, Color.green, Color.green, Color.green, Color.green, Color.green, Color.green, Color.green,
			Color.red, Color.red, Color.red, Color.red, Color.yellow, Color.yellow, Color.yellow, Color.yellow, Color.green, Color.green, Color.green, Color.green, Color.green, Color.green, Color.green, Color.green,
			Color.red, Color.red, Color.red, Color.red, Color.yellow, Color.yellow, Color.yellow, Color.yellow, Color.green, Color.green, Color.green, Color.green, Color.green, Color.green, Color.green, Color.green,
			Color.red, Color.red, Color.red, Color.red, Color.yellow, Color.yellow, Color.yellow, Color.yellow, Color.green, Color.green, Color.green, Color.green, Color.green, Color.green, Color.green, Color.green};		
		Color  iBlackArray[] = new Color[256];
		for (int iCount = 0; iCount < 256; ++iCount) 
		{ 
			iBlackArray[iCount] = Color.black;
		}

		// With an all-black mask every icon cell becomes a coloured cell showing the matching
		// entry of iArray.
		CIconGrid iTest2Grid = new CIconGrid("Test2_Mask", iBlackArray, "Test2_Icon", 16, 16, 7, iArray);
		// The same BMP file is given both to the mask constructor and to load for this grid.
		CIconGrid iBMPGrid = new CIconGrid("Test2_Mask", "CBMPConversionClassTest1.bmp", "Test2_Icon", 16, 16, 7, "CBMPConversionClassTest1.bmp");
		Frame iFrame = new Frame("Testing IconGrid");
		// Six rows of two columns: each icon and mask pair takes one row and its two labels the
		// next.
		iFrame.setLayout(new GridLayout(6,2));
		iFrame.add(iIconGrid);	
		iFrame.add(iIconGrid.getMask());
		Label iLabel = new Label("Icon ic");
		iFrame.add(iLabel);
		iLabel = new Label("Mask ic");
		iFrame.add(iLabel);
		iFrame.add(iTest2Grid);
		iFrame.add(iTest2Grid.getMask());
		iLabel = new Label("Icon ic2");
		iFrame.add(iLabel);
		iLabel = new Label("Mask ic2");
		iFrame.add(iLabel);
		iFrame.add(iBMPGrid);
		iFrame.add(iBMPGrid.getMask());
		iLabel = new Label("Icon ic3");
		iFrame.add(iLabel);
		iLabel = new Label("Mask ic3");
		iFrame.add(iLabel);
		
		iFrame.setSize(700,600);
		iFrame.setVisible(true);

		iFrame.addWindowListener
		(
			new WindowAdapter() 
			{ 
				public void windowClosing(WindowEvent e) 
				{ 
					System.exit(0); 
				}
			}
		);
	}	
	
	/**
	* Notifies all listeners that have registered for an color 
	* selected event.
	* @param iColor The new Color that has been selected.
	*
	*/
	private void notifyListeners(Color iColor)
	{
		// Listeners are called in the order they were added, on the calling thread.
		for (int iCount = 0; iCount < colorSelectedListeners.size(); ++iCount)
		{
			((MColorSelectedListener) colorSelectedListeners.elementAt(iCount)).colorSelectedChanged(iColor);
		}
	}
	
	public void restore()
	{
		// Both grids are rebuilt from their stored colour arrays, so any cell edit made since
		// those arrays were last set is discarded; both flags are then cleared.
		this.getMask().initialiseGrids(getMask().getColorArray());
		this.initialiseGrids(getColorArray());
		dirtyFlag = false;
		this.getMask().setDirtyFlag(false);
	}

	
	/**
	 * Returns CDrawGrid's error code unchanged, with 0 meaning success.
	 */
	public int saveAsBMP(String iFilePath)
	{
		int iError = super.saveAsBMP(iFilePath);
		// Only this grid's flag is cleared, and only on success; the mask's flag keeps its value.
		if (iError == 0)
			dirtyFlag = false;
		return iError;
	}
	
	public void setAllClear()
	{
		Graphics iGraphics = getGraphics();
		Graphics iMaskGraphics = mask.getGraphics();
		// The cell count of this grid is used for the mask too, so the mask must have at least as
		// many cells.
		int iSize = getGridCells().size();
		for (int iCount = 0; iCount < iSize; ++iCount)
		{
			MCell iIconCell = (MCell)getGridCells().elementAt(iCount);
			MCell iMaskCell   = (MCell)getMask().getGridCells().elementAt(iCount);
			// Icon cells become transparent and mask cells white, keeping the rule that a white
			// mask cell goes with a transparent icon cell.
			CTransparentCell iNewIconCell = new CTransparentCell(iIconCell.getTopLeftx(), iIconCell.getTopLefty(), iIconCell.getWidth(), Color.white);
			CColoredCell iNewMaskCell = new CColoredCell(iMaskCell.getTopLeftx(), iMaskCell.getTopLefty(), iMaskCell.getWidth(), Color.white);
			getGridCells().setElementAt(iNewIconCell, iCount);
			getMask().getGridCells().setElementAt(iNewMaskCell, iCount);
			drawCell(iMaskGraphics, iNewMaskCell);
			drawCell(iGraphics, iNewIconCell);
		}
		if (iGraphics != null)
			iGraphics.dispose();
		if (iMaskGraphics != null)
			iMaskGraphics.dispose();
	}

	/**
	* Set the color to be used when drawing, on both the icon and the mask grid.
	*
	*/
	public void setCurrentColor(Color iColor)
	{
		super.setCurrentColor(iColor);
		// Both grids share the drawing colour, so painting on either one uses the same colour.
		getMask().setCurrentColor(iColor);
	}

	public void setDirtyFlag(boolean iFlag)
	{
		dirtyFlag = iFlag;
		// Sets both flags, unlike saveAsBMP, which clears only this grid's.
		this.getMask().setDirtyFlag(iFlag);
	}
	
	public void setMaskGridName(String iName)
	{
		mask.setName(iName);
	}
	
	public void setMode(int iMode)
	{
		iCurrentMode = iMode;
		// The mask gets the same mode so its own behaviour matches this grid's.
		getMask().setMode(iMode);
	}
	
	/**
	 * Makes every coloured icon cell of the given colour transparent and sets
	 * the matching mask cell to white.
	 */
	public void setToTransparent(Color iColorToChange)
	{
		Graphics iGraphics = getGraphics();
		Graphics iMaskGraphics = mask.getGraphics();
		int iSize = getGridCells().size();
		for (int iCount = 0; iCount < iSize; ++iCount)
		{
			MCell iIconCell = (MCell)getGridCells().elementAt(iCount);
			MCell iMaskCell   = (MCell)getMask().getGridCells().elementAt(iCount);
			// The class name is compared exactly, so transparent cells and any subclass of
			// CColoredCell are skipped; with the demo colours, red turns the first 4 columns, 64
			// cells, transparent.
			if (iIconCell.getClass().toString().equals("class com.galrara.sdk.aifapp.CColoredCell"))
			{
				if (iIconCell.getCellColor().equals(iColorToChange))
				{
					CTransparentCell iNewIconCell = new CTransparentCell(iIconCell.getTopLeftx(), iIconCell.getTopLefty(), iIconCell.getWidth(), Color.white);
					getGridCells().setElementAt(iNewIconCell, iCount);
					// The mask cell is recoloured in place rather than replaced.
					iMaskCell.setCellColor(Color.white);
					drawCell(iMaskGraphics, iMaskCell);
					drawCell(iGraphics, iNewIconCell);
				}
			}
		}
		if (iGraphics != null)
			iGraphics.dispose();
		if (iMaskGraphics != null)
			iMaskGraphics.dispose();
	}

	/**
	 * Method for defining the cells of the grid - in this one they
	 * are transparent.
	 */
	protected void setUpGridCells(Vector iCells)
	{
		// The largest top-left coordinate of a cell; with 16 cells of width 7, iMaxX is 105 and
		// the inner loop visits 0, 7, up to 105, giving 16 columns.
		int iMaxX = getWidthOfGrid() * getWidthOfCells() - getWidthOfCells();
		int iMaxY = getHeightOfGrid() * getWidthOfCells() - getWidthOfCells();
	    // Rows are the outer loop, so cells are stored row by row and index equals row times width
	    // plus column, as this_mouseClicked expects.
	    for (int iCount = 0; iCount <= iMaxY; iCount+=getWidthOfCells())
	    {
	    	for (int iCount2 = 0; iCount2  <= iMaxX; iCount2+=getWidthOfCells())
	    	{
				// Each cell is one pixel narrower than the step between cells, 6 for a step of 7.
				CTransparentCell iNewCell = new CTransparentCell(iCount2, iCount, getWidthOfCells() - 1, Color.white);
				getGridCells().addElement(iNewCell);
	    	}
	    }
	}
	
	public void this_mouseClicked(MouseEvent iEvent)
	{
		// Determine where the mouse was clicked
		Point iPoint = iEvent.getPoint();
		// Last pixel inside the grid; with 16 cells of width 7 this is 111, and clicks or drags
		// outside 0 to 111 are ignored altogether.
		int iMaxX = getWidthOfGrid() * getWidthOfCells() - 1;
		int iMaxY = getHeightOfGrid() * getWidthOfCells() - 1;
		if ((iPoint.x >= 0) && (iPoint.x <= iMaxX) && (iPoint.y >= 0) && (iPoint.y <= iMaxY)) 
		{
			// Set for every in-bounds click, before the mode is checked, so even picking a colour
			// marks the grid as edited.
			dirtyFlag = true;
			// Work out which cell was clicked and display
			int iField = getFieldFromPoint(iPoint);
			int iRow = getRowFromPoint(iPoint);
			// Row-major index; row 2, column 3 of a 16-wide grid gives 2 times 16 plus 3, which is
			// 35.
			int iIndex = iRow * getWidthOfGrid() + iField;
			Graphics iGraphics = getGraphics();
			Graphics iMaskGraphics = mask.getGraphics();
			
			// Note each can be a CColoredCell or a CTransparentCell
			MCell  iCell = (MCell)getGridCells().elementAt(iIndex);
			MCell  iMaskCell   = (MCell)getMask().getGridCells().elementAt(iIndex);

			if (iCurrentMode == KDRAW_MODE)
			{
				// Erase on right click by changing the cell contents
				if ((iEvent.getModifiers() & InputEvent.BUTTON3_MASK) == InputEvent.BUTTON3_MASK) 
				{
					// Right-click erases only coloured cells; on a transparent cell nothing
					// changes.
					if (iCell.getClass().toString().equals("class com.galrara.sdk.aifapp.CColoredCell"))
					{
						CTransparentCell  iNewCell = new CTransparentCell(iCell.getTopLeftx(),iCell.getTopLefty(), iCell.getWidth(), Color.white);
						drawCell(iGraphics,iNewCell);
						getGridCells().setElementAt(iNewCell, iIndex);
						iMaskCell.setCellColor(Color.white);
						drawCell(iMaskGraphics, iMaskCell);
					}
				}
				else
				{
	
					// Left-click on a transparent cell makes it coloured with the current colour
					// and turns the matching mask cell black.
					if (iCell.getClass().toString().equals("class com.galrara.sdk.aifapp.CTransparentCell")) 
					{
						CColoredCell  iNewCell = new CColoredCell(iCell.getTopLeftx(),iCell.getTopLefty(), iCell.getWidth(), getCurrentColor());
						drawCell (iGraphics, iNewCell);
						getGridCells().setElementAt(iNewCell, iIndex);
						iMaskCell.setCellColor(Color.black);
						mask.drawCell(iMaskGraphics, iMaskCell);
					}
					else
					{
						// Left-click on a coloured cell is left to CDrawGrid's own click handling.
						super.this_mouseClicked(iEvent);
					}
				}
			}
			// This is suitable for the icon grid
			else if (iCurrentMode == KGENERATE_MASK_MODE)
			{
				// Every coloured cell with the clicked cell's colour becomes transparent;
				// setToTransparent opens and disposes its own graphics contexts.
				setToTransparent(iCell.getCellColor());
			}
			else if (iCurrentMode == KSELECT_COLOUR_MODE)
			{
				// Colour can be picked only from coloured cells; setCurrentColor updates both
				// grids before listeners are told.
				if (iCell.getClass().toString().equals("class com.galrara.sdk.aifapp.CColoredCell"))
				{
					Color iNewColor = iCell.getCellColor();
					setCurrentColor(iNewColor);	
					notifyListeners(iNewColor);
				}
			}
			if (iGraphics != null)
				iGraphics.dispose();
			if (iMaskGraphics != null)
				iMaskGraphics.dispose();
		}
	}
	
	public void this_mouseDragged(MouseEvent iEvent)
	{
		// A drag is handled as a click at each reported point, so painting follows the mouse cell
		// by cell.
		this_mouseClicked(iEvent);
	}

	public void this_mousePressed(MouseEvent iEvent)
	{
		iEvent.getModifiers();
	}

	public void this_mouseReleased(MouseEvent iEvent)
	{
		iEvent.getModifiers();
	}	

	public void updateIconColorArray()
	{
		int iSize = getWidthOfGrid() * getHeightOfGrid();
		Color iColorArray[] = new Color[iSize];
		for (int iCount = 0; iCount < iSize; ++iCount)
		{
			MCell  iCell = (MCell) getGridCells().elementAt(iCount);
			// Transparent cells are stored as white, the same colour their mask cell holds.
			if (iCell.getClass().toString().equals("class com.galrara.sdk.aifapp.CTransparentCell"))
			{
				iColorArray[iCount] = Color.white;
			}
			else
			{
				iColorArray[iCount] = iCell.getCellColor();
			}
		}
		// Now set the ColorArray 
		setColorArray(iColorArray);
	}	


	/**
	 * This method updates the colour arrays of the mask grid and of the icon grid.
	 */
	public void updateRGBArray()
	{
		mask.updateRGBArray();
		updateIconColorArray();
	}




}
