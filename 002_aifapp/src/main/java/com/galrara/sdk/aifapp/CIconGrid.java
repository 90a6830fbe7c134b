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
 * Creates a new Icon grid. This Composite collects the CMaskGrid item and the
 * CDrawGrid Item into one container for the Event Handling and supplies a set of
 * methods designed to simulate a single grid containing both dimensions on the
 * View layer
 * 
 */

public class CIconGrid extends CDrawGrid {

	/**
	 * Reference to the mask
	 */

	private CMaskGrid mask;

	/**
	 * Is the Icon grid updated
	 */
	private boolean dirtyFlag = false;
	
	/**
	 * The different modes supported by this grid.
	 * KDRAW_MODE for drawing colors,
	 * KSELECT_COLOUR_MODE for selecting the current color used for drawing
	 * KGENERATE_MASK_MODE for drawing transparent Cell instead of Colored Cell 
	 *   when clicked by the user 
	 */
	public static final int KDRAW_MODE= 0;
	public static final int KSELECT_COLOUR_MODE= 1;
	public static final int KGENERATE_MASK_MODE= 2;

	/**
	 * The current mode of the Grid
	 * Default it is to draw
	 */
	private int iCurrentMode= KDRAW_MODE;
	
	/**
	 * The MColorSelectedListener listeners.
	 */
	private Vector colorSelectedListeners = new Vector();

	/**
	 * CTOR: Creates a new instance of CIconGrid
	 */

	public CIconGrid(String aMaskName, String aDefaultIconName, int aWidthOfGrid,
			int aHeightOfGrid, int aWidthOfCells) {
		super(aDefaultIconName, aWidthOfGrid, aHeightOfGrid, aWidthOfCells);
		mask = new CMaskGrid(aMaskName, aWidthOfGrid, aHeightOfGrid,
				aWidthOfCells);
		addGridListener(mask);
		addMouseListener();
	}

	/**
	 * CTOR: Default constructor to generate icon from given color arrays
	 * @param aMaskName
	 * @param aDefaultMaskArray
	 * @param aDefaultIconName
	 * @param aWidthOfGrid
	 * @param aHeightOfGrid
	 * @param aWidthOfCells
	 * @param aDefaultIconArray
	 */
	public CIconGrid(String aMaskName, Color[] aDefaultMaskArray,
			String aDefaultIconName, int aWidthOfGrid, int aHeightOfGrid,
			int aWidthOfCells, Color[] aDefaultIconArray) {
		super(aDefaultIconName, aWidthOfGrid, aHeightOfGrid, aWidthOfCells);
		mask = new CMaskGrid(aMaskName, aWidthOfGrid, aHeightOfGrid,
				aWidthOfCells, aDefaultMaskArray);
		// The mask must already exist here, because initialiseGrids reads the mask's colour array
		// to decide which cells are coloured.
		initialiseGrids(aDefaultIconArray);
		addGridListener(mask);
		addMouseListener();

	}

	/**
	 * CTOR: Default constructor to generate icon from a default
	 * file
	 * @param aMaskName
	 * @param aDefaultMaskFileName
	 * @param aDefaultIconName
	 * @param aWidthOfGrid
	 * @param aHeightOfGrid
	 * @param aWidthOfCells
	 * @param aDefaultIconFileName
	 */
	public CIconGrid(String aMaskName, String aDefaultMaskFileName,
			String aDefaultIconName, int aWidthOfGrid, int aHeightOfGrid,
			int aWidthOfCells, String aDefaultIconFileName) {
		super(aDefaultIconName, aWidthOfGrid, aHeightOfGrid, aWidthOfCells);
		mask = new CMaskGrid(aMaskName, aWidthOfGrid, aHeightOfGrid,
				aWidthOfCells, aDefaultMaskFileName);
		addGridListener(mask);
		addMouseListener();
		int errorCode = load(aDefaultIconFileName);
		// load returns 0 on success, and only then are the cell contents copied into the colour
		// arrays. Otherwise the error is shown and the grid keeps its initial transparent cells.
		if (errorCode == 0)
			updateRGBArray();
		else
			new CErrorHandling().displayError(errorCode);
	}

	private void addGridListener(CMaskGrid aMaskGrid) {
		// Clicks on the mask grid run this grid's click handler, so editing either view changes
		// the same cell in both.
		aMaskGrid.addGridListener(new MGridListener() {
			public void gridClicked(MouseEvent e) {
				this_mouseClicked(e);
			}
		});
	}

	private void addMouseListener() {
		this.addMouseMotionListener(new MouseMotionAdapter() {
			public void mouseMoved(MouseEvent e) {
				iconGrid_mouseMoved(e);
			}
		});
	}

	public void setMaskGridName(String aValue) {
		mask.setName(aValue);
	}

	public String getMaskGridName() {
		return mask.getName();
	}

	public void updateRGBArray() {
		// The mask array is updated before the icon array.
		mask.updateRGBArray();
		updateIconColorArray();
	}

	public void initialiseGrids(Color[] aColorArray) {
		MCell cIcon;
		MCell cCurrentCell;
		Color[] maskArray = getMask().getColorArray();

		for (int i = 0; i < (getWidthOfGrid() * getHeightOfGrid()); i++) {
			cCurrentCell = (MCell) getGridCells().elementAt(i);
			cIcon = new CColoredCell();

			// look at mask
			if (maskArray[i].equals(Color.black)) {
				cIcon = new CColoredCell(cCurrentCell.getTopLeftx(),
						cCurrentCell.getTopLefty(), cCurrentCell.getWidth(),
						aColorArray[i]);
			}
			if (maskArray[i].equals(Color.white)) {
				cIcon = new CTransparentCell(cCurrentCell.getTopLeftx(),
						cCurrentCell.getTopLefty(), cCurrentCell.getWidth(),
						Color.white);
			}
			// draw cell
			getGridCells().setElementAt(cIcon, i);
			repaint(cIcon.getTopLeftx(), cIcon.getTopLefty(), getWidth(),
					getWidth());
		}
	}

	public void updateIconColorArray() {
		Color[] colorArray = new Color[getWidthOfGrid() * getHeightOfGrid()];
		MCell cCurrentCell;
		for (int i = 0; i < (getWidthOfGrid() * getHeightOfGrid()); i++) {
			cCurrentCell = (MCell) getGridCells().elementAt(i);
			if (cCurrentCell.getClass().toString().equals(
					"class com.galrara.sdk.aifapp.CTransparentCell")) {
				// Transparent cells are stored as white in the colour array.
				colorArray[i] = Color.white;
			} else {
				colorArray[i] = cCurrentCell.getCellColor();
			}
		}
		this.setColorArray(colorArray);

	}

	public void this_mouseClicked(MouseEvent e) {
		CColoredCell cIcon;
		CTransparentCell cTIcon;
		MCell cCurrentCell;
		MCell cCurrentMaskCell;
		Graphics myGraphics;
		Graphics myGraphics2;
		Point cPoint = e.getPoint();
		int row;
		int field;
		int cellPosition;
		// Last pixel inside the grid. 16 cells of width 7 give pixels 0 to 111, and clicks outside
		// are ignored.
		int maxX = (getWidthOfGrid() * getWidthOfCells()) - 1;
		int maxY = (getHeightOfGrid() * getWidthOfCells()) - 1;
		// Ensure mouse is within the bounds of the grid
		if ((cPoint.x >= 0) && (cPoint.x <= maxX)) {
			if ((cPoint.y >= 0) && (cPoint.y <= maxY)) {
				// Any click inside the grid marks it dirty, even in colour selection mode or when
				// no cell changes.
				dirtyFlag = true;
				String cellType;
				field = getFieldFromPoint(cPoint);
				row = getRowFromPoint(cPoint);
				// Row-major index shared by the icon and mask grids. With 16 columns, row 2 field
				// 3 is cell 35.
				cellPosition = (getWidthOfGrid() * row) + field;

				myGraphics = getGraphics();
				myGraphics2 = mask.getGraphics();
				cCurrentCell = (MCell) getGridCells().elementAt(cellPosition);
				cCurrentMaskCell = (MCell) getMask().getGridCells().elementAt(
						cellPosition);

				if (iCurrentMode == KDRAW_MODE)
				{
					
					// check whether user is pressing the right mouse key.
					// if so, delete the current coloured-cell i.e. change it to
					// a transparent cell
					if ((e.getModifiers() & InputEvent.BUTTON3_MASK) == InputEvent.BUTTON3_MASK) {

						cellType = cCurrentCell.getClass().toString();
						// getClass().toString() matches the exact class only, so subclasses of
						// CColoredCell are not treated as coloured.
						if (cellType
								.equals("class com.galrara.sdk.aifapp.CColoredCell")) {
							cTIcon = new CTransparentCell(cCurrentCell
											.getTopLeftx(), cCurrentCell
											.getTopLefty(), cCurrentCell.getWidth(),
											Color.white);
							// Right button turns a coloured cell transparent and its mask cell
							// white. Transparent cells are left as they are.
							drawCell(myGraphics, cTIcon);
							getGridCells().setElementAt(cTIcon, cellPosition);

							// update Mask
							cCurrentMaskCell.setCellColor(Color.white);
							drawCell(myGraphics2, cCurrentMaskCell);
						}

						// left button pressed - draw
					} else {
						// change current cell to the current colour item has
						// been selected, set value in mask also.
						cellType = cCurrentCell.getClass().toString();
						if (cellType
								.equals("class com.galrara.sdk.aifapp.CTransparentCell")) {
							// Left button on a transparent cell makes it coloured and its mask
							// cell black. On a coloured cell the superclass handles the click.
							cIcon = new CColoredCell(cCurrentCell.getTopLeftx(),
									cCurrentCell.getTopLefty(), cCurrentCell.getWidth(),
									getCurrentColor());
							drawCell(myGraphics, cIcon);
							getGridCells().setElementAt(cIcon, cellPosition);

							// update Mask
							cCurrentMaskCell.setCellColor(Color.black);
							mask.drawCell(myGraphics2, cCurrentMaskCell);
						} else {
							super.this_mouseClicked(e);						
						}
					}
				}
				// mode is mask generation so change all colored cells of the
				// clicked cell's color to transparent cells
				else if (iCurrentMode == KGENERATE_MASK_MODE)
				{
					// Removes every coloured cell whose colour equals the clicked cell's colour.
					// Clicking a transparent cell passes its white colour.
					setToTransparent(cCurrentCell.getCellColor());
				}else if(iCurrentMode == KSELECT_COLOUR_MODE)
				{
					//take the clicked cell's color as the current color and
					//notify the listeners
					 cellType = cCurrentCell.getClass().toString();
					// Only coloured cells supply a colour. Clicking a transparent cell leaves the
					// current colour unchanged.
					if (cellType
							.equals("class com.galrara.sdk.aifapp.CColoredCell"))
					{
						setCurrentColor(cCurrentCell.getCellColor());
						notifyListeners(cCurrentCell.getCellColor());
					}
				}
				if (myGraphics != null)
					myGraphics.dispose();
				if (myGraphics2 != null)
					myGraphics2.dispose();
			}
		}
	}

	public void this_mouseDragged(MouseEvent e) {

		// Dragging paints each cell passed over as if it were clicked.
		this_mouseClicked(e);
	}

	public void this_mousePressed(MouseEvent e) {
		if ((e.getModifiers() & InputEvent.BUTTON3_MASK) == InputEvent.BUTTON3_MASK) {
		}
	}

	public void this_mouseReleased(MouseEvent e) {
		if ((e.getModifiers() & InputEvent.BUTTON3_MASK) == InputEvent.BUTTON3_MASK) {
		}
	}

	protected void setUpGridCells(Vector aGridCells) {
		// Cells are added row by row, each with its top-left at a multiple of the cell width. For
		// 16 cells of width 7, x runs 0, 7, ..., 105. Each cell is one pixel narrower than its
		// step. This order must match the row-major index used when clicking.
		final int maxX = (getWidthOfGrid() * getWidthOfCells()) - getWidthOfCells();
		final int maxY = (getHeightOfGrid() * getWidthOfCells()) - getWidthOfCells();

		for (int i = 0; i <= maxY; i += getWidthOfCells()) {
			for (int j = 0; j <= maxX; j += getWidthOfCells()) {
				CTransparentCell gridCell = new CTransparentCell(j, i,
						getWidthOfCells() - 1, Color.white);
				getGridCells().addElement(gridCell);
			}
		}
	}

	public CMaskGrid getMask() {

		return mask;
	}

	public void setAllClear() {
		MCell cCurrentCell;
		MCell cCurrentMaskCell;

		Graphics myGraphics = getGraphics();
		Graphics myGraphics3 = mask.getGraphics();

		for (int i = 0; i < getGridCells().size(); i++) {

			cCurrentCell = (MCell) getGridCells().elementAt(i);
			cCurrentMaskCell = (MCell) getMask().getGridCells().elementAt(i);

			CTransparentCell cIcon = new CTransparentCell(cCurrentCell
					.getTopLeftx(), cCurrentCell.getTopLefty(), cCurrentCell
					.getWidth(), Color.white);

			// After clearing, icon cells are transparent while mask cells are white coloured
			// cells.
			CColoredCell cMask = new CColoredCell(cCurrentMaskCell
					.getTopLeftx(), cCurrentMaskCell.getTopLefty(),
					cCurrentMaskCell.getWidth(), Color.white);

			getGridCells().setElementAt(cIcon, i);
			getMask().getGridCells().setElementAt(cMask, i);
			drawCell(myGraphics3, cMask);
			drawCell(myGraphics, cIcon);
		}
		if (myGraphics != null)
			myGraphics.dispose();
		if (myGraphics3 != null)
			myGraphics3.dispose();

	}

	/**
	 * Restores both grids from their stored color arrays and clears the dirty flags
	 */

	public void restore() {
		// The mask is restored first so that initialiseGrids below reads the mask's stored
		// colours.
		getMask().initialiseGrids(getMask().getColorArray());
		initialiseGrids(getColorArray());
		dirtyFlag = false;
		getMask().setDirtyFlag(false);
	}

	/**
	 * Set the current color (.i.e. Override the superclass one
	 */
	public void setCurrentColor(Color aColor) {

		super.setCurrentColor(aColor);
		getMask().setCurrentColor(aColor);
	}

	/**
	 * @return boolean
	 */
	public boolean getDirtyFlag() {
		// The grid is dirty when either the icon or the mask has unsaved changes.
		if ((dirtyFlag == false) && (getMask().getDirtyFlag() == false))
			return false;
		else
			return true;
	}

	/**
	 * Sets the dirtyFlag.
	 * 
	 * @param aDirtyFlag
	 *            The dirtyFlag to set
	 */
	public void setDirtyFlag(boolean aDirtyFlag) {
		dirtyFlag = aDirtyFlag;
		getMask().setDirtyFlag(aDirtyFlag);
	}

	/**
	 * Calls the super class save BMP, resets the dirty flag and return the
	 * result
	 */
	public int saveAsBMP(String aFileName) {
		int success = super.saveAsBMP(aFileName);

		// Only the icon's own flag is cleared, and only when the save succeeds, so a dirty mask
		// still makes getDirtyFlag return true.
		if (success == 0)
			dirtyFlag = false;

		return (success);
	}

	public void setMode(int amode) {
		iCurrentMode = amode;
		// Mode and current colour are mirrored to the mask so both grids react alike.
		getMask().setMode(amode);
	}
	
	public void setToTransparent(Color aColor) {
		CTransparentCell cNewIcon;
		MCell cCurrentCell;
		MCell cCurrentMaskCell;
		String cellType;
		
		Graphics myGraphics = getGraphics();
		Graphics myGraphics3 = mask.getGraphics();

		for (int i = 0; i < getGridCells().size(); i++)
		{
			cCurrentCell = (MCell) getGridCells().elementAt(i);
			cCurrentMaskCell = (MCell) getMask().getGridCells().elementAt(i);
			cellType = cCurrentCell.getClass().toString();
			
			if(cellType.equals("class com.galrara.sdk.aifapp.CColoredCell"))
			{
				//check the current color of the grid cell and compare it with passed in aColor
				//if it matches then replace it with transparent cell
				if(cCurrentCell.getCellColor().equals(aColor))
				{
					cNewIcon = new CTransparentCell(cCurrentCell.getTopLeftx(), cCurrentCell.getTopLefty(), cCurrentCell.getWidth(),
							Color.white);
							getGridCells().setElementAt(cNewIcon, i);
							cCurrentMaskCell.setCellColor(Color.white);
							drawCell(myGraphics3, cCurrentMaskCell);
							drawCell(myGraphics, cNewIcon);
				}
			}
		}
		if (myGraphics != null)
			myGraphics.dispose();
		if (myGraphics3 != null)
			myGraphics3.dispose();
	}
	
	/**
	 * Returns an array of Color for the mask construction from initial data of
	 * black
	 */
	public static Color[] generateDefaultMaskArray(int aSize) {

		Color[] image = new Color[aSize];

		for (int i = 0; i < image.length; i++) {
			// An all-black mask makes every cell coloured when passed to initialiseGrids.
			image[i] = Color.black;
		}
		return image;
	}

	/**
	 * Returns an array of Color for the image construction from initial data of
	 * black
	 */
	public static Color[] generateDefaultIconArray(int aSize) {
		Color[] image = new Color[aSize];

		for (int i = 0; i < image.length; i++) {
			image[i] = Color.black;
		}
		return image;
	}
	
	/**
	 * Set the cursor graphics depending on the current mode of this Grid
	 */
	final void iconGrid_mouseMoved(MouseEvent e)
	{
		Image image = null;
		if(iCurrentMode == KGENERATE_MASK_MODE || iCurrentMode == KSELECT_COLOUR_MODE)
		{
			if(iCurrentMode == KSELECT_COLOUR_MODE)
				image = (new ImageIcon(getClass().getResource("images/eyedropper.gif") )).getImage();
			else
				image = (new ImageIcon(getClass().getResource("images/masktool.gif") )).getImage();
			// In these two modes the cursor image is loaded from a resource next to this class on
			// every mouse move.
			setCursor(Toolkit.getDefaultToolkit().createCustomCursor(image, new Point(0,30),"Main Cursor"));
		}
		else
		{
			setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
	}
	
	/**
	 * Adds a MColorSelectedListener to the listeners list.
	 * A listener is being notified about a selected color change.
	 * 
	 * @param aListener
	 */
	public void addColorSelectedListener(MColorSelectedListener aListener){
		// There is no duplicate check, so a listener added twice is notified twice.
		colorSelectedListeners.add(aListener);
	}
	
	/**
	 * Notifies all MColorSelectedListeners in the listeners' list about a selected color
	 * change.
	 * @param aNewColor
	 */
	private void notifyListeners(Color aNewColor){
		MColorSelectedListener tempListener;
		for(int i=0; i <colorSelectedListeners.size(); i++){
			tempListener =(MColorSelectedListener)colorSelectedListeners.elementAt(i);
			// Listeners are called in the order added, on the calling thread, before the click
			// handler returns.
			tempListener.colorSelectedChanged(aNewColor);
		}
	}


	/**
	 * Main method for testing the class.
	 */
	public static void main(String[] args) {
		final int width = 16;
		final int iHeight = 16;
		final int widthOfCells = 7;
		// Icon
		CIconGrid ic = new CIconGrid("Test1_Mask", "Test1_Icon", width, iHeight, widthOfCells);

		// Icon2
		Color green = Color.green;
		Color yellow = Color.yellow;
		Color red = Color.red;
		Color[] testData = new Color[] { red, red, red, red, yellow, yellow,
				yellow, yellow, green, green, green, green, green, green,
				green, green, red, red, red, red, yellow, yellow, yellow,
				yellow, green, green, green, green, green, green, green,
				green, red, red, red, red, yellow, yellow, yellow, yellow,
				green, green, green, green, green, green, green, green, red,
				red, red, red, yellow, yellow, yellow, yellow, green, green,
				green, green, green, green, green, green, red, red, red, red,
				yellow, yellow, yellow, yellow, green, green, green, green,
				green, green, green, green, red, red, red, red, yellow,
				yellow, yellow, yellow, green, green, green, green, green,
				green, green, green, red, red, red, red, yellow, yellow,
				yellow, yellow, green, green, green, green, green, green,
				green, green, red, red, red, red, yellow, yellow, yellow,
				yellow, green, green, green, green, green, green, green,
				green, red, red, red, red, yellow, yellow, yellow, yellow,
				green, green, green, green, green, green, green, green, red,
				red, red, red, yellow, yellow, yellow, yellow, green, green,
				green, green, green, green, green, green, red, red, red, red,
				yellow, yellow, yellow, yellow, green, green, green, green,
				green, green, green, green, red, red, red, red, yellow,
				yellow, yellow, yellow, green, green, green, green, green,
				green, green, green, red, red, red, red, yellow, yellow,
				yellow, yellow, green, green, green, green, green, green,
				green, green, red, red, red, red, yellow, yellow, yellow,
				yellow, green, green, green, green, green, green, green,
				green, red, red, red, red, yellow, yellow, yellow, yellow,
				green, green, green, green, green, green, green, green };

		Color black = Color.black;
		// 256 entries, one per cell of the 16x16 grid. testData also holds 256 colours, 16 per
		// row.
		Color[] blackArray = new Color[256];

		for (int i = 0; i < blackArray.length; i++) {
			blackArray[i] = black;
		}
		CIconGrid ic2 = new CIconGrid("Test2_Mask", blackArray, "Test2_Icon",
				width, iHeight, widthOfCells, testData);
		CIconGrid ic3 = new CIconGrid("Test2_Mask",
				"CBMPConversionClassTest1.bmp", "Test2_Icon", width, iHeight,
				widthOfCells, "CBMPConversionClassTest1.bmp");

		Frame testing = new Frame("Testing IconGrid");
		testing.setLayout(new GridLayout(6, 2));
		testing.add(ic);
		testing.add(ic.getMask());
		testing.add(new Label("Icon ic"));
		testing.add(new Label("Mask ic"));
		testing.add(ic2);
		testing.add(ic2.getMask());
		testing.add(new Label("Icon ic2"));
		testing.add(new Label("Mask ic2"));
		testing.add(ic3);
		testing.add(ic3.getMask());
		testing.add(new Label("Icon ic3"));
		testing.add(new Label("Mask ic3"));
		testing.setSize(700, 600);
		testing.setVisible(true);
		testing.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent ev) {
				System.exit(0);
			}
		});

	}

}
