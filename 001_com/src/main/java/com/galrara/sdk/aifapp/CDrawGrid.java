package com.galrara.sdk.aifapp;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Vector;

/**
 * Class that creates, edits and saves the main grid upon which the icon is created
 */
public class CDrawGrid extends JBrowse
{
	private Vector gridCells = new Vector();
	private int heightOfGrid;
	private int widthOfGrid;
	private int widthOfCells;
	private String name;
	
	private Color currentColor = Color.black;
	
	// Declare variable to hold RGB Vector Array
	private Color[] colorArray;
	
	/**
	 * Constructor for CDrawGrid
	 * @param aName of CDrawGrid
	 * @param aWidthOfGrid width of grid in cells
	 * @param aHeightOfGrid height of grid in cells
	 * @param aWidthOfCells size of individual cells in pixels
	 */
	public CDrawGrid(String aName, int aWidthOfGrid, int aHeightOfGrid, int aWidthOfCells)
	{
		// assign incoming arguements with private instance variables
		name = aName;
		heightOfGrid = aHeightOfGrid;
		widthOfGrid = aWidthOfGrid;
		widthOfCells = aWidthOfCells;
		
		// Sized for one colour per cell; setInitialColorArray fills it with white further down.
		colorArray = new Color[aHeightOfGrid*aWidthOfGrid];
		
		setRowCount(aHeightOfGrid);
		setFieldCount(aWidthOfGrid);

		// Invoke library method in JBroswer
		enableSmartRepaint(true);
		
		// Set line color
		setGridColor(Color.lightGray);

		// Set height of row
		setRowHeight(aWidthOfCells);

		// Turn the header off
		setHeaderVisible(false);

		// calculate and set field width in pixels
		for (int i = 0; i <= aHeightOfGrid * aWidthOfGrid; i++)
		{
			setFieldWidth(i, aWidthOfCells);
		}

		// set up all individual cells
		setUpGridCells(gridCells);

		// Set initial grid
		setInitialColorArray();

		try
		{
			// Any exception here is printed and swallowed, so construction always completes.
			jbInit();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * OverLoaded Constructor for Draw Grid
	 * @param aName of CDrawGrid
	 * @param aWidthOfGrid width of grid in cells
	 * @param aHeightOfGrid height of grid in cells
	 * @param aWidthOfCells size of individual cells in pixels
	 * @param aColorArray array of rgb values
	 */
	public CDrawGrid (String aName, int aWidthOfGrid, int aHeightOfGrid, int aWidthOfCells, Color[] aColorArray)
	{
		this(aName, aWidthOfGrid, aHeightOfGrid, aWidthOfCells);
		// The caller's array becomes colorArray without a copy, so later updateRGBArray calls
		// write into it. It must hold at least width*height colours for initialiseGrids.
		colorArray = aColorArray;
		
		initialiseGrids(colorArray);
		
	}
	
	/**
	 * OverLoaded Constructor for Draw Grid
	 * @param aName of CDrawGrid
	 * @param aWidthOfGrid width of grid in cells
	 * @param aHeightOfGrid height of grid in cells
	 * @param aWidthOfCells size of individual cells in pixels
	 * @param afileName name of bmp/jpg file
	 */
	public CDrawGrid (String aName, int aWidthOfGrid, int aHeightOfGrid, int aWidthOfCells, String afileName)
	{
		this(aName, aWidthOfGrid, aHeightOfGrid, aWidthOfCells);
		CGraphicsConversionClass bcc = new CGraphicsConversionClass();
		// Reads the file before load(), because load() deletes the file after its own conversion.
		Color[] fileColors = bcc.imageToRGBArray(afileName);
		if (fileColors != null && fileColors.length >= aHeightOfGrid * aWidthOfGrid)
			colorArray = fileColors;
		
		load(afileName);
		// Overwrites colorArray with the colours the cells now hold after load().
		updateRGBArray();

	}
	
	/**
	 * Initialise Ui Components
	 */
	private void jbInit() throws Exception {
		addMouseMotionListener(new MouseMotionAdapter() {
			public void mouseDragged(MouseEvent e) {
				this_mouseDragged(e);
			}
		});
		addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				this_mouseClicked(e);
			}
		});
	}
	
//************************************************//
//*** PAINT FUNCTIONS ****************************//
//************************************************//


	
	/**
	 * Overridden paintData method of JBrowse, draws the cell for the given row and field
	 */ 
	protected void paintData(Graphics g, int nRow, int nField, Rectangle rect) {
		Point loc = rect.getLocation();
		
		// Use (nRow * gridWidth + nField) to retrieve the cur element
		MCell drawCell = (MCell) gridCells.elementAt(widthOfGrid * nRow + nField);
		
		// Call draw method of MCell to draw individual cell onto grid
		drawCell.draw(g);
	}
	
	/**
	 * Sets up grid cells with their x-y coordinate, width & color
	 * @param v vector of grid cells (the cells are always added to this grid's own cells)
	 */
	protected void setUpGridCells(Vector v) {
		
		// Calculate complete grid width and Height, subtract by pixel width to allow for coord system(starting from 0)(starts from left and up to right)
		int widthOfGridInPixels = widthOfGrid * widthOfCells - widthOfCells;
		int heightOfGridInPixels = heightOfGrid * widthOfCells - widthOfCells;

		// With 16 cells of 7 pixels, widthOfGridInPixels is 16*7-7 = 105, so x runs 0, 7, ...,
		// 105: sixteen columns, each starting at a multiple of the cell size.
		for (int y = 0; y <= heightOfGridInPixels; y += widthOfCells)
		{
			for (int x = 0; x <= widthOfGridInPixels; x += widthOfCells)
			{				
				// Each cell is one pixel narrower than the spacing. Cells are appended row by row,
				// so the cell at pixel (x, y) sits at index (y/widthOfCells)*widthOfGrid +
				// x/widthOfCells, which is the index paintData and the click handler compute.
				MCell newCell = new CColoredCell(x,y,widthOfCells - 1, Color.white);
				gridCells.addElement(newCell);
			}
		}
	}
	
//************************************************//
//*** SET/GET METHODS ****************************//
//************************************************//

	
	public Color[] getColorArray()
	{
		// Returns the array itself. It can lag behind the cells until updateRGBArray runs.
		return colorArray;	
	}
	
	 /**
	 * Sets the name of the CDrawGrid
	 * @param aName of the CDrawGrid
	 */
	public void setName(String aName)
	{
		name = aName;
	}

	/**
	 * Returns String  with the name of the CDrawGrid
	 * @return String  with name of the CDrawGrid
	 */
	public String getName()
	{
		return name;
	}
	
	/** 
	 * Set current Color chosen by the user
	 * @param aColor chosen by the user
	 */
	public void setCurrentColor(Color aColor)
	{
		currentColor = aColor;			
	}
	
	/** 
	 * Get current Color chosen by the user
	 * @return Color chosen by the user
	 */
	public Color getCurrentColor()
	{
		return currentColor;			
	}
	/**
	 * Sets the new colorArray
	 * @param aColorArray array of rgb values
	 */
	public void setColorArray(Color[] aColorArray)
	{
		// Replaces the reference only; the cells keep their colours until initialiseGrids is
		// called.
		colorArray = aColorArray;
	}
	
	
//************************************************//
//*** EVENT HANDLERS *****************************//
//************************************************//
	
	
	/**
	 * Initialises the grids with the new color array
	 * @param ColorArray the new array of RGB values which must be initailised onto the grid  
	 */
	public void initialiseGrids (Color[] ColorArray)
	{
		 // ColorArray must hold at least heightOfGrid*widthOfGrid entries in row-major order, or
		 // the array access throws. Only the cells change; colorArray is not written here.
		 int totalNoOfCells = heightOfGrid * widthOfGrid;
 
		 for (int i=0; i<totalNoOfCells; i++ )
		 {
			 MCell cell = (MCell) gridCells.elementAt(i);
			 cell.setCellColor(ColorArray[i]);
			 repaint(cell.getTopLeftx(), cell.getTopLefty(), this.getWidth(), this.getWidth());
		 }
	}
	
	/**
	 * Handle what happens for the grid when it is clicked
	 * @param e represents how grid is clicked by the mouse
	 */
	public void this_mouseClicked(MouseEvent e)
	{
		Point pt = e.getPoint();

		// Last pixel inside the grid: 16 cells of 7 pixels give 111, so pixels 0..111 map to cells
		// and clicks beyond them are ignored.
		int totalWidthOfGrid = (widthOfGrid * widthOfCells - 1); //total grid width
		int totalHeightOfGrid = (heightOfGrid * widthOfCells - 1); //total grid height
		
		// If the cursor click is within the bounds of the grid
		if (pt.x >= 0 && pt.x <= totalWidthOfGrid && pt.y >= 0 && pt.y <= totalHeightOfGrid)
		{
			// Get column
			int column = getFieldFromPoint(pt);

			// Get row
			int row = getRowFromPoint(pt);

			// Get the cell that is clicked
			int cellNo = widthOfGrid * row + column;

			// Prepare a graphics context
			Graphics g = getGraphics();
			
			// Create a new MCell and initialise it with the properties of the cell that is clicked
			MCell oldCell = (MCell) gridCells.elementAt(cellNo);
			// A fresh cell replaces the old one instead of recolouring it; the copied width is
			// already widthOfCells - 1. colorArray only catches up through updateRGBArray, which
			// saveAsBMP calls first.
			MCell colorCell = new CColoredCell(oldCell.getTopLeftx(),oldCell.getTopLefty(), oldCell.getWidth(), currentColor);
			
			// drawCell handles the drawing of one cell 
			drawCell(g, colorCell);
			g.dispose();
			
			// Now replace this new cell in the grid
			gridCells.setElementAt(colorCell, cellNo);			 	
		}
	}


	/**
	 * Handle the color change method to the cell that is clicked
	 * @param aGraphics graphics object to use
	 * @param aCell represents cell that should be colored
	 */
	protected void drawCell(Graphics  aGraphics, MCell aCell )
	{
		// Draws straight onto aGraphics, then also requests a repaint of the cell's square.
		aCell.draw(aGraphics);
		repaint(aCell.getTopLeftx(), aCell.getTopLefty(), aCell.getWidth(),aCell.getWidth());		
	}
	
	/**
	 * Handle mouse dragging event, which works like the mouse_clicked event
	 * @param e dragging event
	 */
	public void this_mouseDragged(MouseEvent e)
	{
		// Every drag event paints the cell under the pointer, just as a click does; points outside
		// the grid fail the bounds check.
		this_mouseClicked(e);

	}



//************************************************//
//*** GENERAL FUNCTIONS **************************//
//************************************************//

	/**
	* When user performs a Save as BMP, updates the RGBArray
	**/
	public void updateRGBArray ()
	{
		// Copies the cell colours in cell order, so colorArray must hold at least
		// widthOfGrid*heightOfGrid entries.
		for (int i = 0; i < (heightOfGrid * widthOfGrid); i++)
		{
			 MCell drawCell = (MCell) gridCells.elementAt(i);
			 colorArray[i] = drawCell.getCellColor();
		}
	}
	
	
	/**
	 * Get Width Of Grid
	 * @return int width of the grid in cells
	 */
	public int getWidthOfGrid()
	{
		return widthOfGrid;
	}

	/**
	 * Get Height Of Grid
	 * @return heightOfGrid height of the grid in cells
	 */
	public int getHeightOfGrid()
	{
		return heightOfGrid;
	}

	/**
		* Get Size of cell
		* @return Size of widthOfCell int
		*/
	protected int getWidthOfCells()
	{
		return widthOfCells;
	}

	/**
	 * Return reference to the vector of grid cells
	 * @return Vector the vector of details of each cell
	 */
	protected Vector getGridCells()
	{
		return gridCells;
	}
	
	/**
	 * Loads a bitmap file onto the grid and deletes the file afterwards
	 * @param imageFile name of bmp / jpg
	 */
	public int load(String imageFile)
	{
		File f = new File(imageFile);
		
		// && binds tighter than ||, so code 15 means the file can't be read or its name ends in
		// neither .bmp nor .jpg, ignoring case.
		if((f.canRead() == false) || 
			(imageFile.toLowerCase().endsWith(".bmp") == false) && (imageFile.toLowerCase().endsWith(".jpg") == false))
			return 15;
		
		CGraphicsConversionClass bcc = new CGraphicsConversionClass(); 
		// Check the length of the array, an empty array means the conversion failed
		Color[] c = bcc.imageToRGBArray(imageFile);
		// The file is deleted before the result is checked, so it is gone even when code 14 is
		// returned.
		f.delete();
		
		if (c.length == 0)
			return 14;	// Error during conversion to RGB array
		else
		{
			// Update program with new RGB
			initialiseGrids(c);
		}
		
		// Codes 14 and 15 fall in the range displayError reports as a load failure; 0 means the
		// grid now shows the image.
		return 0;
	}
	
	/**
	 * Saves current grid as a new bitmap
	 * @param afileName name of bitmap
	 */
	public int saveAsBMP(String afileName)
	{
		// first update rgbArray to make sure that grid is most updated
		updateRGBArray();
								
		// now convert graphics to RGB array			
		CGraphicsConversionClass bcc = new CGraphicsConversionClass(); // create new class object
		// Returns 0, or 22 or 23 from RGBArrayToBMP, which displayError reports as a save failure.
		int i = bcc.RGBArrayToBMP(getColorArray(),afileName, getWidthOfGrid(), getHeightOfGrid());
		
		return i;
	}
	
	/**
	 * initial array of colors
	 */
	private void setInitialColorArray()
	{
		
		for (int i = 0; i < colorArray.length; i++)
		{
			colorArray[i] = Color.white;
		}
	}

//************************************************//
//*** MAIN FUNCTION ******************************//
//************************************************//
	
	
	/**
	 * Main function for for testing purposes
	 * @param args arguments to main, in this case is not used
	 */  
	public static void main(String[] args)
	{
		// dg is an object representing the standard icon
		CDrawGrid dg = new CDrawGrid("Test1",16, 16, 7);
		
		// constructing dg2, this is for creating a new image using a color array
		Color green = Color.green;
		Color yellow = Color.yellow;
		Color red = Color.red;
		// 16 rows of 4 red, 4 yellow and 8 green: 256 entries, one per cell of the 16x16 grid.
		Color[] imageData = { red, red, red, red, yellow, yellow, yellow, yellow, green, green, green, green,green, green, green, green,
									 red, red, red, red, yellow, yellow, yellow, yellow, green, green, green, green,green, green, green, green,
									 red, red, red, red, yellow, yellow, yellow, yellow, green, green, green, green,green, green, green, green,
									 red, red, red, red, yellow, yellow, yellow, yellow, green, green, green, green,green, green, green, green,
									 red, red, red, red, yellow, yellow, yellow, yellow, green, green, green, green,green, green, green, green,
									 red, red, red, red, yellow, yellow, yellow, yellow, green, green, green, green,green, green, green, green,
									 red, red, red, red, yellow, yellow, yellow, yellow, green, green, green, green,green, green, green, green,
									 red, red, red, red, yellow, yellow, yellow, yellow, green, green, green, green,green, green, green, green,
									 red, red, red, red, yellow, yellow, yellow, yellow, green, green, green, green,green, green, green, green,
									 red, red, red, red, yellow, yellow, yellow, yellow, green, green, green, green,green, green, green, green,
									 red, red, red, red, yellow, yellow, yellow, yellow, green, green, green, green,green, green, green, green,
									 red, red, red, red, yellow, yellow, yellow, yellow, green, green, green, green,green, green, green, green,
									 red, red, red, red, yellow, yellow, yellow, yellow, green, green, green, green,green, green, green, green,
									 red, red, red, red, yellow, yellow, yellow, yellow, green, green, green, green,green, green, green, green,
									 red, red, red, red, yellow, yellow, yellow, yellow, green, green, green, green,green, green, green, green,
									 red, red, red, red, yellow, yellow, yellow, yellow, green, green, green, green,green, green, green, green};

		CDrawGrid dg2 = new CDrawGrid("Test2",16,16,7,imageData);
		
		// dg3 is for creating a image based on the bmp file, name "CBMPConversionClassTest1.bmp"
		CDrawGrid dg3 = new CDrawGrid("Test2",16, 16, 7, "CBMPConversionClassTest1.bmp");
	
		// This portion just for displaying dg objects, objects are displayed together with labels
		// that have a similar name as that of the CDrawGrid.
		Frame f = new Frame("Testing DrawGrid");
		// Two rows of three: the grids on top, the labels below.
		f.setLayout(new GridLayout(2, 3));
		f.add(dg);
		f.add(dg2);
		f.add(dg3);
		f.add(new Label("dg"));
		f.add(new Label("dg1"));
		f.add(new Label("dg2"));
		f.setSize(700, 350);
		f.setVisible(true);
		f.addWindowListener(
			new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					System.exit(0);
				}
			});
	}
}
