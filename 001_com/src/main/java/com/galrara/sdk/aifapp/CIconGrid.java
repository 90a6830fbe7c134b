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
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.ImageIcon;

/**
 * Draws an icon paired with a CMaskGrid of the same size, where cell i of the icon matches cell i
 * of the mask. A black mask cell means the icon pixel is drawn, and a white one means it is
 * transparent.
 */
public class CIconGrid extends CDrawGrid {


	private CMaskGrid mask;
	private boolean dirtyFlag = false;
	
	public final static int KDRAW_MODE = 0;
	public final static int KSELECT_COLOUR_MODE = 1;
	public final static int KGENERATE_MASK_MODE = 2;
	
	private int iCurrentMode=KDRAW_MODE;
	
	private Vector colorSelectedListeners=new Vector();
	

	public CIconGrid(String maskName,String name,int heightOfGrid,int widthOfGrid,int widthOfCells) {
		super(name, heightOfGrid, widthOfGrid, widthOfCells);
		//Set up our mask
		mask = new CMaskGrid(maskName,heightOfGrid,widthOfGrid,widthOfCells);
		// The mask reports its clicks back here, so clicking either grid edits both. This relies
		// on both grids having the same size so the indices line up.
		this.addGridListener(mask);
		addMouseListener();
	}
	
	//Constructor takes a RGBArray and converts it to Cells to make an Icon - we assume these are cell pixel colours.
	//ie:Not Transparent and not Mask Cells.
	public CIconGrid(String maskName,Color[] maskRGBArray,String name,int heightOfGrid,int widthOfGrid,int widthOfCells,Color[] RGBArray) {
		super(name,heightOfGrid, widthOfGrid, widthOfCells);
		//Set up our mask - passing in our rgbArray which is used to derive our transparencies
		mask = new CMaskGrid(maskName,heightOfGrid,widthOfGrid,widthOfCells,maskRGBArray);
		//Now Paint the RGBArray passed in
		initialiseGrids(RGBArray);
		this.addGridListener(mask);
		addMouseListener();
	}
	
	//Constructor takes a filename for an RGB array to convert to our Cells model 
	public CIconGrid(String maskName,String maskFilename,String name,int heightOfGrid,int widthOfGrid,int widthOfCells,String filename) {
		super(name,heightOfGrid, widthOfGrid, widthOfCells);
		//Set up our mask
		mask = new CMaskGrid(maskName,heightOfGrid,widthOfGrid,widthOfCells,maskFilename);
		this.addGridListener(mask);
		addMouseListener();
		//Load our RGB array into here
		int r = load(filename);
		// load returns 0 on success. Any other value is an error code passed to CErrorHandling,
		// and the colour arrays are then not rebuilt.
		if(r==0){
			//update our grid
			updateRGBArray();
		} else {
			CErrorHandling reportError = new CErrorHandling();
			reportError.displayError(r);
		}
	}
	
	//Clicks on the mask grid are handled by this icon grid
	private void addGridListener(CMaskGrid aMaskGrid)
	{
		//Create and add this as a gridListener to ourselves
		aMaskGrid.addGridListener(new CIconGridGridListener(this));
	}
	
	private void addMouseListener() {
		this.addMouseMotionListener(new CIconGridMouseMotionListener(this));
	}
	
	public void setMaskGridName(String name) {
		mask.setName(name);
	}
	
	public String getMaskGridName() {
		return mask.getName();
	}
	
	
	/**
	 * The mask's array is rebuilt first, then the icon's.
	 */
	public void updateRGBArray() {
		mask.updateRGBArray();
		updateIconColorArray();
	}
	
	//Method takes an RGB array colors and uses mask to 
	//convert it into our Cell list - it paints as it goes
	public void initialiseGrids(Color[] colorArray) {
		
		// maskColorArray and colorArray need at least width*height entries each.
		Color[] maskColorArray = getMask().getColorArray();
	
	
		final int totalNoOfCells = getWidthOfGrid()*getHeightOfGrid();
		for(int i=0;i<totalNoOfCells;i++) {
			MCell oldCell = (MCell)getGridCells().elementAt(i);
			MCell newCell = new CColoredCell();
			
			//We know that the mask is always a black and white array
			//if the mask value is black we want to draw the cell passed in
			//if the mask value is white we use a transparent cell instead
			if(maskColorArray[i].equals(Color.black)){
				//as we draw icons we make the color of each cell the color passed in
				newCell = new CColoredCell(oldCell.getTopLeftx(), oldCell.getTopLefty(), oldCell.getWidth(),colorArray[i]);
			}
			if(maskColorArray[i].equals(Color.white)){
				//We do not in fact need to worry about colours here - as the mask color to work
				//out which cells to draw will be white.
				newCell = new CTransparentCell(oldCell.getTopLeftx(), oldCell.getTopLefty(), oldCell.getWidth(),Color.white);
			}
			getGridCells().setElementAt(newCell, i);
			repaint(newCell.getTopLeftx(),newCell.getTopLefty(),getWidth(),getWidth());
		}
		
	}
	
	public void updateIconColorArray(){
		//No of cells we have i.e number of pixels
		final int totalNoOfCells = getWidthOfGrid()*getHeightOfGrid();
		Color[] iconColorArray = new Color[totalNoOfCells];
		
		for(int i=0;i<totalNoOfCells;i++) {
			MCell cell = (MCell) getGridCells().elementAt(i);
			//As for the mask - we need to convert transparent cells to equivalent transparent color - i.e white
			if(cell.getClass().toString().equals("class com.galrara.sdk.aifapp.CTransparentCell")){
				iconColorArray[i] = Color.white;	
			} else {
				//Transparent cells don't have color.
				iconColorArray[i] = cell.getCellColor();
			}
		}
		setColorArray(iconColorArray);
	}
	
	public void this_mouseClicked(MouseEvent e) {
			
		//getPoint returns x-y coordinates in the coordinate 
		//system of the Component whence the Event came.
		Point pt =  e.getPoint();
		
		//Total width and height in pixels of our grid:
		final int totalWidthOfGrid = (getWidthOfGrid() * getWidthOfCells())-1;
		final int totalHeightOfGrid = (getHeightOfGrid() * getWidthOfCells())-1;
		
		//if the mouse pressed is on the grid
		if((pt.x >= 0)&&(pt.x <= totalWidthOfGrid)&(pt.y >= 0)&&(pt.y <= totalHeightOfGrid)) {
		
			//the gridClicked has been pressed somewhere on his gridFrame
			dirtyFlag=true;
			
			//work out which field of the grid the user has hit using the method from the super class
			int column = getFieldFromPoint(pt);
			int row = getRowFromPoint(pt);
					
			//total number of columns by the row num + column num
			int cellNo = (getWidthOfGrid() * row)+column;
				
			//placing in the appropriate vector - allocating identical color to the cell
			//TODO have to check whether the current color was equal to the pressed cells color - if so 
			//we set the current color to transparent.
					
			//Create a graphic context for ourselves and for our mask.
			Graphics iconGraphicContext = getGraphics();
			Graphics maskGraphicContext = mask.getGraphics();
			
			MCell oldIconCell = (MCell)getGridCells().elementAt(cellNo);
			MCell oldMaskCell = (MCell)getMask().getGridCells().elementAt(cellNo);
			
				// Right click turns a coloured cell transparent and its mask cell white, and does
				// nothing on a transparent cell. Left click paints a transparent cell in the
				// current colour and turns its mask cell black. Other clicks go to the superclass.
				if(iCurrentMode==KDRAW_MODE)
				{
					if((e.getModifiers() & InputEvent.BUTTON3_MASK) == InputEvent.BUTTON3_MASK){
						//Right mouse clicked
						if(oldIconCell.getClass().toString().equals("class com.galrara.sdk.aifapp.CColoredCell")) {
						 //Convert us to transparent
						MCell transparentCell = new CTransparentCell(oldIconCell.getTopLeftx(),oldIconCell.getTopLefty(), oldIconCell.getWidth(),Color.white);
						drawCell(iconGraphicContext,transparentCell);
						getGridCells().setElementAt(transparentCell,cellNo);
						//This will make the Mask Cell Color WHITE.
						oldMaskCell.setCellColor(Color.white);
						drawCell(maskGraphicContext,oldMaskCell);
						}
					} else if(oldIconCell.getClass().toString().equals("class com.galrara.sdk.aifapp.CTransparentCell")) {
						MCell colorCell = new CColoredCell(oldIconCell.getTopLeftx(),oldIconCell.getTopLefty(),oldIconCell.getWidth(),getCurrentColor());
						drawCell(iconGraphicContext,colorCell);
						getGridCells().setElementAt(colorCell,cellNo);
						//This will make the Mask cell Color BLACK
						oldMaskCell.setCellColor(Color.black);
						mask.drawCell(maskGraphicContext,oldMaskCell);
					} else{
						//Just call super.
						super.this_mouseClicked(e);
					}
				} else	if(iCurrentMode==KGENERATE_MASK_MODE) {
					//We clicked on the Icon grid containing an icon color and wish to 
					//make it transparent
					//We just check which cells are this color and turn them white.
					setToTransparent(oldIconCell.getCellColor());
				} else if(iCurrentMode==KSELECT_COLOUR_MODE) {
					//If transparent do nothing
					//If Normal Cell - set current color to be color of cell.
					if(oldIconCell.getClass().toString().equals("class com.galrara.sdk.aifapp.CColoredCell")) {
						// The setCurrentColor override also updates the mask's current colour
						// before listeners hear of the change.
						setCurrentColor(oldIconCell.getCellColor());
						notifyListeners(oldIconCell.getCellColor());
					}
				}
				if(iconGraphicContext != null) iconGraphicContext.dispose();
				if(maskGraphicContext != null) maskGraphicContext.dispose();
    	}   //end if 
	
	}  //end this_mouseClicked	

	/**
	 * Each drag event is handled as a click on the cell under the pointer, so dragging paints a
	 * stroke.
	 */
	public void this_mouseDragged (MouseEvent e){
		this_mouseClicked(e);
	}	
    public void this_mousePressed(MouseEvent e) {
    	if((e.getModifiers() & InputEvent.BUTTON3_MASK) == InputEvent.BUTTON3_MASK){
    	}
   	}	
    public void this_mouseReleased(MouseEvent e){
    	if((e.getModifiers() & InputEvent.BUTTON3_MASK) == InputEvent.BUTTON3_MASK){
    	}
    }	
	
	/**
	 * The outer loop runs over y, so cells are added row by row, matching the index used in
	 * this_mouseClicked. With 16 cells of width 7, x runs 0, 7, ..., 105 and each cell is 6 pixels
	 * wide.
	 */
	protected void setUpGridCells(Vector v) 
	{
		int widthOfGridInPixels = (getWidthOfGrid() * getWidthOfCells()) - getWidthOfCells();
	    int heightOfGridInPixels = (getHeightOfGrid() * getWidthOfCells()) - getWidthOfCells();
		//loop the method below until x and y reach the end of the frame
		for (int y=0; y<=heightOfGridInPixels; y+=getWidthOfCells()) {
			for (int x=0; x<=widthOfGridInPixels; x+=getWidthOfCells()) {
				MCell newCell = new CTransparentCell(x,y,getWidthOfCells()-1,Color.white);
				getGridCells().addElement(newCell);
			}
		}//end for The grid system has been set up now
	}


	public CMaskGrid getMask() {
		return mask;
	}


	/**
	 * Icon cells become transparent and mask cells become white coloured cells, for every index in
	 * the icon's cell list. The mask must hold at least as many cells.
	 */
	public void setAllClear() {
		//Create a graphic context for ourselves and for our mask.
		Graphics iconGraphicContext = getGraphics();
		Graphics maskGraphicContext = mask.getGraphics();
		
		for(int i=0;i<getGridCells().size();i++) {
			MCell oldIconCell = (MCell)getGridCells().elementAt(i);
			MCell oldMaskCell = (MCell)getMask().getGridCells().elementAt(i);
			MCell newIconCell = new CTransparentCell(oldIconCell.getTopLeftx(),oldIconCell.getTopLefty(), oldIconCell.getWidth(),Color.white);
			MCell newMaskCell = new CColoredCell(oldMaskCell.getTopLeftx(),oldMaskCell.getTopLefty(), oldMaskCell.getWidth(),Color.white);
			getGridCells().setElementAt(newIconCell,i);
			getMask().getGridCells().setElementAt(newMaskCell,i);
			drawCell(maskGraphicContext,newMaskCell);
			drawCell(iconGraphicContext,newIconCell);
		}
		if(iconGraphicContext != null) iconGraphicContext.dispose();
		if(maskGraphicContext != null) maskGraphicContext.dispose();
	}
	
	/**
	 * Rebuilds both grids from their stored colour arrays. The icon's initialiseGrids reads the
	 * mask's colour array to decide which cells are transparent.
	 */
	public void restore() {
		//Reloads original grid values.
		getMask().initialiseGrids(getMask().getColorArray());
		initialiseGrids(getColorArray());
		this.dirtyFlag=false;
		getMask().setDirtyFlag(false);
	}

	public void setCurrentColor(Color c){
		super.setCurrentColor(c);
		//Keep the mask's current colour in step with ours.
		getMask().setCurrentColor(c);
	}
	
	public boolean getDirtyFlag() {
		// There are unsaved changes if either the icon or its mask has changed.
		if(this.dirtyFlag || getMask().getDirtyFlag()){
			return true;
		}
		return false;
	}
	
	public void setDirtyFlag(boolean aBoolean){
		this.dirtyFlag = aBoolean;
		getMask().setDirtyFlag(aBoolean);
	}
	
	public int saveAsBMP(String fileName) {
		int returnValue = super.saveAsBMP(fileName);
		// Only the icon's flag is cleared, and only on success, so an unsaved mask still reports
		// dirty.
		if(returnValue == 0)
			this.dirtyFlag=false;
		return returnValue;	
	}
	
	//To get Icon grid and associated mask to behave differently we need to know 
	//which mode we are in so that we handle mouse Clicks and/or resulting 
	//display issues differently
	public void setMode(int aMode)
	{
		// The mask gets the same mode so both grids handle clicks alike.
		iCurrentMode = aMode;
		getMask().setMode(aMode);
	}
	
	//Method used to make all cells of specified color become transparent
	//This also updates the mask accordingly.
	public void setToTransparent(Color c) {
		//Create a graphic context for ourselves and for our mask.
		Graphics iconGraphicContext = getGraphics();
		Graphics maskGraphicContext = mask.getGraphics();
		
		for(int i=0;i<getGridCells().size();i++) {
			MCell iconCell = (MCell)getGridCells().elementAt(i);
			MCell maskCell = (MCell)getMask().getGridCells().elementAt(i);
			
			// Color.equals compares RGBA values, so only an exact colour match is cleared.
			if((iconCell.getClass().toString().equals("class com.galrara.sdk.aifapp.CColoredCell")) && (iconCell.getCellColor().equals(c))) {
				MCell newIconCell = new CTransparentCell(iconCell.getTopLeftx(),iconCell.getTopLefty(), iconCell.getWidth(),Color.white);
				getGridCells().setElementAt(newIconCell,i);
				//Now make the corresponding mask Cell white
				maskCell.setCellColor(Color.white);
				drawCell(maskGraphicContext,maskCell);
				drawCell(iconGraphicContext,newIconCell);
			}
		}
		if(iconGraphicContext != null) iconGraphicContext.dispose();
		if(maskGraphicContext != null) maskGraphicContext.dispose();
	}
	
	public static Color[] generateDefaultMaskArray(int aSize) {
		// An all-black mask makes every pixel of the icon drawn.
		Color defaultMask[] = new Color[aSize];
		for(int i=0;i<aSize;i++){
			defaultMask[i]=Color.black;
		}
		return defaultMask;
	}
	
	public static Color[] generateDefaultIconArray(int aSize) {
		Color defaultMask[] = new Color[aSize];
		for(int i=0;i<aSize;i++){
			defaultMask[i]=Color.black;
		}
		return defaultMask;
	}
	
	final void iconGrid_mouseMoved(MouseEvent e) {
		// A new cursor image is loaded on every mouse move in the picking modes. The image paths
		// are resolved relative to this class's package.
		if(iCurrentMode==CIconGrid.KGENERATE_MASK_MODE || iCurrentMode==CIconGrid.KSELECT_COLOUR_MODE){
			Image cursorImage;
			if(iCurrentMode==CIconGrid.KSELECT_COLOUR_MODE) {
				cursorImage = new ImageIcon(this.getClass().getResource("images/eyedropper.gif")).getImage();
			} else {
				cursorImage = new ImageIcon(this.getClass().getResource("images/masktool.gif")).getImage();
			}
			Toolkit tk = Toolkit.getDefaultToolkit();
			// The hotspot is the point of the cursor image that marks the clicked pixel.
			Point hotSpot = new Point(0,30);
			Cursor c = tk.createCustomCursor(cursorImage, hotSpot, "Main Cursor");
			setCursor(c);
		} else {
			setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
		
	}	
	
	public void addColorSelectedListener(MColorSelectedListener a){
		colorSelectedListeners.add(a);
	}
	
	private void notifyListeners(Color aColor) {
		// Listeners are called in order of registration, on the calling thread.
		for (int i=0;i<colorSelectedListeners.size();i++){
			MColorSelectedListener a = (MColorSelectedListener)colorSelectedListeners.elementAt(i);
			a.colorSelectedChanged(aColor);
		}
	}
	
	
	
	
	public static void main (String[] args) {
		
		
		CIconGrid ic = new CIconGrid("Test1_Mask","Test1_Icon",16,16,7);
		
		Color y = Color.green;
		Color b = Color.yellow;
		Color w = Color.red;
		Color [] imageData =  {w,w,w,w,b,b,b,b,y,y,y,y,y,y,y,y,
							   w,w,w,w,b,b,b,b,y,y,y,y,y,y,y,y,
							   w,w,w,w,b,b,b,b,y,y,y,y,y,y,y,y,
							   w,w,w,w,b,b,b,b,y,y,y,y,y,y,y,y,
							   w,w,w,w,b,b,b,b,y,y,y,y,y,y,y,y,
							   w,w,w,w,b,b,b,b,y,y,y,y,y,y,y,y,
							   w,w,w,w,b,b,b,b,y,y,y,y,y,y,y,y,
							   w,w,w,w,b,b,b,b,y,y,y,y,y,y,y,y,
							   w,w,w,w,b,b,b,b,y,y,y,y,y,y,y,y,
							   w,w,w,w,b,b,b,b,y,y,y,y,y,y,y,y,
			                   w,w,w,w,b,b,b,b,y,y,y,y,y,y,y,y,
							   w,w,w,w,b,b,b,b,y,y,y,y,y,y,y,y,
							   w,w,w,w,b,b,b,b,y,y,y,y,y,y,y,y,
							   w,w,w,w,b,b,b,b,y,y,y,y,y,y,y,y,
							   w,w,w,w,b,b,b,b,y,y,y,y,y,y,y,y,
							   w,w,w,w,b,b,b,b,y,y,y,y,y,y,y,y
		};
		
		//Black mask
		final int MASK_SIZE=256;
		Color black = Color.black;
		Color [] maskData =  new Color[MASK_SIZE];
		for(int i=0;i<MASK_SIZE;i++) {
			maskData[i]=black;
		}
	
		
		
		CIconGrid ic2 = new CIconGrid("Test2_Mask",maskData,"Test2_Icon", 16, 16, 7,imageData);
		
		CIconGrid ic3 = new CIconGrid("Test2_Mask","CBMPConversionClassTest1.bmp","Test2_Icon", 16, 16, 7,"CBMPConversionClassTest1.bmp");
		Frame f = new Frame("Testing IconGrid");
		// Each icon sits beside its mask, with a row of labels below.
		f.setLayout( new GridLayout( 6,2 ) );
		
		f.add(ic);
		f.add(ic.getMask());
		f.add(new Label("Icon ic"));
		f.add(new Label("Mask ic"));
		
		f.add(ic2);
		//ic2's mask - should be all black to coincide with icon
		f.add(ic2.getMask());
		f.add(new Label("Icon ic2"));
		f.add(new Label("Mask ic2"));
		
		f.add(ic3);
		f.add(ic3.getMask());
		f.add(new Label("Icon ic3"));
		f.add(new Label("Mask ic3"));
		
		f.setSize(700,600);
		f.setVisible(true);
		//Exit when the test window is closed
		f.addWindowListener(new WindowAdapter() { public void windowClosing(WindowEvent e){System.exit(0);}});
	}//end main method
	
	
}//end class
