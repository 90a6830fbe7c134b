package com.galrara.sdk.aifapp;

import com.galrara.sdk.util.DFRDObject.CDFRDObject;

import java.awt.Color;
import java.io.File;
import java.util.Vector;

/**
 * Keeps one drawing grid per icon, a saved flag per icon, and the current drawing colour, and
 * passes colour changes from every grid on to its own listeners.
 */
public class CIconManager 
{
	private Vector grids = new Vector();
	private String[] BMPNames; 
	private String filename = "";
	private boolean[] savedStatus;
	private Color currentColor = Color.black;
	private CDFRDObject iDFRDObject;
	private CErrorHandling reportError = new CErrorHandling();
	/**
	 * KMaxWidth and KMaxHeight are the pixel area that calculateCellSize fits a grid into.
	 */
	private static final int KMaxWidth = 256;
	private static final int KMaxHeight = 200;
	private Vector colorSelectedListeners = new Vector();

	/** 
	 * Constructor for CIconManager class.
	 * Loads the .bmps contained in the given .mbm file.
	 *
	 * @param CDFRDObject representing a loaded .sdf/.svg file
	 * @param String name of .mbm to be loaded
	 * @return void
	 */
	public CIconManager(CDFRDObject fafmodel, String MBMFileName) throws CMBMNotSuitableException {
		iDFRDObject = fafmodel;
		// loadBMPs returns 0 on success. On any other code the error is shown, grids stays empty,
		// BMPNames and savedStatus stay null and filename stays "".
		CBMCONVEngine bmconv = new CBMCONVEngine(MBMFileName, iDFRDObject);
		int error = bmconv.loadBMPs();
		if (error==0) {
			BMPNames = bmconv.getBMPNames();
			filename = MBMFileName;
			savedStatus = new boolean[iDFRDObject.getIconDetails().length];
			grids = generateFilledGrids(BMPNames);
		}
		else reportError.displayError(error);
	}

	/** 
	 * Constructor for CIconManager class.
	 * stand alone, creates empty grids for each icon.
	 *
	 * @param CDFRDObject representing a loaded .sdf/.svg file
	 * @return void
	 */
	public CIconManager(CDFRDObject objFAFModel) {
		iDFRDObject = objFAFModel;
		String[] lIconNames = iDFRDObject.getIconNames();
		// Each icon gets two names, icon first and then mask. For "foo" that is "fooi.bmp" at
		// index 2k and "foom.bmp" at index 2k+1.
		String[] lBMPNames = new String[(lIconNames.length*2)];
		int count=0;
		for (int i=0; i< lIconNames.length; i++) {
		 	lBMPNames[count]=lIconNames[i]+"i"+".bmp";
		 	lBMPNames[count+1]=lIconNames[i]+"m"+".bmp";
		 	count = count + 2;
		}
		BMPNames = lBMPNames;
		grids = generateEmptyGrids(BMPNames);
		savedStatus = new boolean[iDFRDObject.getIconDetails().length];
		setAllFalse(savedStatus);
	}
	
	/**
	 * Uses the same "i"/"m" pair naming as the stand-alone constructor.
	 */
	private String[] addBMPExtension(String[] iconNames)
	{
		String[] BMPNames = new String[(iconNames.length*2)];
		int count=0;
		for (int i=0; i< iconNames.length; i++) {
		 	BMPNames[count]=iconNames[i]+"i"+".bmp";
		 	BMPNames[count+1]=iconNames[i]+"m"+".bmp";
		 	count = count + 2;
		}
		return BMPNames;
	}

	/** 
	 * Adds the listener to the notification list. 
	 *
	 * @param MColorSelectedListener representing the gui to be added to the list
	 * @return void
	 */
	public void addColorSelectedListener(MColorSelectedListener l) {
		colorSelectedListeners.add(l);
	}

	/** 
	 * Adds listener to notification list for specific grid
	 *
	 * @param CIconGrid representing the grid to be added to the list
	 * @return void
	 */
	private void addIconGridListener(CIconGrid grid)
	{
		// Each grid reports its colour selection here, so a GUI that registers once with the
		// manager hears from all grids.
		grid.addColorSelectedListener(new MColorSelectedListener() {
		public void colorSelectedChanged(Color selectedColor)
		{
			notifyListeners(selectedColor);
		}
		});
	}

	/** 
	 * Checks if a string matches the name of a .bmp(without the .bmp extension)
	 *
	 * @param String name to be compared
	 * @return boolean true if match was found
	 */
	private boolean bmpExists(String bmpName) {
		boolean found = false;
		for (int i=0; i< BMPNames.length ; i++) {
			// Drops the last 5 characters, the "i.bmp" or "m.bmp" suffix, so "fooi.bmp" and
			// "foom.bmp" both match "foo". A stored name shorter than 5 characters makes substring
			// throw.
			if (bmpName.trim().equals(BMPNames[i].substring(0,BMPNames[i].length()-5))) {
				found = true;
			}
		}
		return found;
	}

	/** 
	 * Calculates the cell size relative to the number of cells.
	 *
	 * @param int nooFCells is the width of the grid
	 * @param int nooHCells is the height of the grid
	 * @return int cellSize
	 */
	private int calculateCellSize(int nooWCells, int nooHCells) {
		// Uses integer division. A 32x32 icon gives (256/32 + 200/32)/2 = (8+6)/2 = 7. A width or
		// height of 0 throws ArithmeticException.
		int cellSize = (KMaxWidth/nooWCells + KMaxHeight/nooHCells)/2;
		return cellSize;
	}

	/** 
	 * Sets all the grid icon to white
	 *
	 * @param String gridname of grid to be cleared
	 * @return void
	 */
	public void clearGrid(String gridName) {
		// Clears every grid with this name, not just the first one.
		for (int i=0; i<getGrids().size(); i++) {
			CIconGrid grid = (CIconGrid)getGrids().elementAt(i);
			if (grid.getName().equals(gridName)) {
				grid.setAllClear();
			}
		}
	}

	/** 
	 * Creates a new directory.
	 *
	 * @param String representing path of dir to be created
	 * @return void
	 */
	private void createDir(String outputPath) {
		File file = new File(outputPath);
		// mkdirs also creates missing parent directories. Its result is not checked.
		if (!file.isDirectory()) {
			file.mkdirs();
		}
	}
	/** 
	 * Deletes files in the Array.
	 *
	 * @param String[] representing list of file names to be deleted
	 * @return void
	 */
	private static void doCleanUp(String[] names) {
		for (int i=0; i< names.length ; i++) {
			File fileToBeDeleted = new File(names[i]);
			// The result of delete is ignored, so missing files are skipped without notice.
			fileToBeDeleted.delete();
		}
	}
	
	/** 
	 * Set up an empty grid for each icon.
	 *
	 * @param String BMPNames names of bitmaps to be used to create empty grid
	 * @return Vector grids
	 */
	private Vector generateEmptyGrids(String[] BMPNames) {
		Vector blankGrids = new Vector();
		String[] names = iDFRDObject.getIconNames();
		// Steps over the icon/mask name pairs. names[i/2] is the icon for pair i, which is also
		// true for i==0. The mask name (i+1) is passed before the icon name (i).
		for (int i=0; i<BMPNames.length; i = i + 2) {
			Integer nooFCells = null;
			Integer nooHCells = null;
			if (i==0) {
				nooFCells = new Integer((iDFRDObject.getIconWidth(names[0])));
				nooHCells = new Integer((iDFRDObject.getIconHeight(names[0])));
			}
			else {
				nooFCells = new Integer((iDFRDObject.getIconWidth(names[i/2])));
				nooHCells = new Integer((iDFRDObject.getIconHeight(names[i/2])));
			}
			int cellSize = calculateCellSize(nooFCells.intValue(),nooHCells.intValue());
			CIconGrid grid = new CIconGrid(BMPNames[i+1], BMPNames[i], nooHCells.intValue(), 
														nooFCells.intValue(),cellSize);
			addIconGridListener(grid);
			blankGrids.add(grid);
		}
		return blankGrids;
	}

	/** 
	 * Set up a filled grid arrays for each icon.
	 *
	 * @param String names for each icon
	 * @return Vector grids
	 */
	private Vector generateFilledGrids(String[] BMPNames) {
		Vector colorArray = new Vector();
		String[] iconNames = iDFRDObject.getIconNames();
		for (int i =0; i<iconNames.length; i++) {
			Integer nooFCells = new Integer(iDFRDObject.getIconWidth(iconNames[i]));
			Integer nooHCells = new Integer(iDFRDObject.getIconHeight(iconNames[i]));
			int cellSize = calculateCellSize(nooFCells.intValue(),nooHCells.intValue());
			// When a bitmap for the icon was loaded, the grid is filled from its "m.bmp" and
			// "i.bmp" files and counts as saved. Otherwise the grid starts blank and unsaved.
			if (bmpExists(iconNames[i])){
				CIconGrid grid = new CIconGrid(iconNames[i]+"m.bmp",iconNames[i]+"m.bmp",
						iconNames[i]+"i.bmp", 
						nooHCells.intValue(), nooFCells.intValue(), cellSize,
						iconNames[i]+"i.bmp");
				addIconGridListener(grid);
				colorArray.add(grid);
				savedStatus[i] = true;
			}else {
				CIconGrid grid = new CIconGrid(iconNames[i]+"m.bmp",iconNames[i]+"i.bmp", nooHCells.intValue(), 
						nooFCells.intValue(), cellSize);
				addIconGridListener(grid);
				colorArray.add(grid);
				savedStatus[i] = false;
			}
		}
		return colorArray;
	}
	
	/** 
	 * 
	 * create .mbm file for grid 
	 * with a given name at a given location
	 * name and path must not be null
	 * @param String[] names of grids
	 * @param String location to save the .mbm
	 *
	 * @return int errors
	 */
	public int generateMBM(String[] gridNames, String MBMpath) {
		// Saves the icon and then the mask of each named grid. The first nonzero error is shown
		// and returned at once. Bitmaps already written stay in place, and no move or conversion
		// happens.
		for (int i=0; i<getGrids().size(); i++) {
			CIconGrid grid = (CIconGrid)getGrids().elementAt(i);
			for (int j=0; j<gridNames.length; j++) {
				if (grid.getName().equals(gridNames[j])) {
					int saveError = grid.saveAsBMP(grid.getName());
					if (saveError!=0) {
						reportError.displayError(saveError);
						return saveError;
					} else {
						saveError = grid.getMask().saveAsBMP(grid.getMask().getName());
						if (saveError!=0){
							reportError.displayError(saveError);
							return saveError;
						}
					}
					// savedStatus is indexed by position in the grids Vector here.
					savedStatus[i] = true;
				}
			}	
		}
		// gridNames are used directly as the bitmap file paths, so they must name the files just
		// written. If the conversion fails, the moved bitmaps are deleted.
		String[] newBMPNames = moveFiles(gridNames, MBMpath);
		CBMCONVEngine converter = new CBMCONVEngine(newBMPNames, MBMpath, iDFRDObject);
		int error = converter.saveFile();
		
		if (error==0) {
			return 0;
		}
		doCleanUp(newBMPNames);
		reportError.displayError(error);
		return error;
	};
	
	public String[] getBMPNames() {
		return BMPNames;
	}
	/** 
	 * gets the colour currently selected
	 *
	 * @param void
	 * @return Color
	 */
	public Color getCurrentColor() {
		return currentColor;
	}

	/** 
	 * gets the colour currently selected in the named grid
	 *
	 * @param String gridName
	 * @return Color
	 */
	public Color getCurrentColor(String gridName) {
		for (int i=0; i<getGrids().size(); i++) {
			// Only the first grid with a matching name is used.
			CDrawGrid grid = (CIconGrid)getGrids().elementAt(i);
			if (grid.getName().equals(gridName)) {
				return grid.getCurrentColor();
			}
		}
		// Falls back to the manager-wide colour when no grid has this name.
		return currentColor;
	}

	/** 
	 * Get the file name of the .mbm conatining the loaded .bmps
	 *
	 * @param void
	 * @return String Filename
	 */
	public String getFileName() {
		return filename;
	}

	/** 
	 * Returns a vector containing all the CIconGrids
	 *
	 * @param void
	 * @return Vector grids
	 */
	public Vector getGrids() {
		// Returns the live Vector. Changes made by the caller change this manager's grids.
		return grids;
	}

	/** 
	 * Returns the named CIconGrid, or null if there is none
	 *
	 * @param String nameOfGrid
	 * @return CIconGrid
	 */
	public CIconGrid getIconGrid(String gridName) {
		for (int i =0; i<getGrids().size(); i++) {
			CIconGrid grid = (CIconGrid)getGrids().elementAt(i);
			if (grid.getName().equals(gridName)) {
				return grid;
			}
		}
		return null;
	}
	
	/** 
	 * Returns an array indicating the saved status of each grid
	 *
	 * @param void
	 * @return boolean[]
	 */
	public boolean[] getSavedStatus() {
		// Returns the live array, not a copy.
		return savedStatus;
	}

	/** 
	 * Checks if a grid has been updated
	 *
	 * @param String grid name to be checked
	 * @return boolean
	 */
	public boolean isGridChanged(String gridName) {
		for (int i=0; i<getGrids().size(); i++) {
			CIconGrid grid = (CIconGrid)getGrids().elementAt(i);
			if (grid.getName().equals(gridName)) {
				return grid.getDirtyFlag();
			}
		}
		return false;
	}

	/** 
	 * Checks if a grid has been saved
	 *
	 * @param String grid name to be checked
	 * @return boolean
	 */
	public boolean isGridSaved(String gridName) {
		// Uses the position of the grid in grids as the index into savedStatus.
		boolean[] savedStatus = getSavedStatus();
		for (int i=0; i<getGrids().size(); i++) {
			CIconGrid grid = (CIconGrid)getGrids().elementAt(i);
			if (grid.getName().equals(gridName)){
				return savedStatus[i];
			}
		}
		return false;
	}

	/** 
	 * Loads an individual image into a grid
	 *
	 * @param String gridname which grid is being loaded
	 * @param String imageName file name of image to be loaded
	 * @return void
	 */
	public void loadImage(String gridName, String imageName) throws InterruptedException {
		for (int i=0; i<getGrids().size(); i++) {
			CIconGrid grid = (CIconGrid)getGrids().elementAt(i);
			if (grid.getName().equals(gridName)) {
					CGraphicsConversionClass converter = new CGraphicsConversionClass();
					// The extension check ignores case. Anything not ending in ".JPG" is read as a
					// BMP. The mask is reset to the default mask, sized to the scaled colour
					// array, before the icon is set.
					if (imageName.toUpperCase().endsWith(".JPG")) {
						Color[] iColorArray = converter.scaleJPGImage(imageName, grid.getWidthOfGrid(),grid.getHeightOfGrid());
						Color[] iMaskArray = CIconGrid.generateDefaultMaskArray(iColorArray.length);
						grid.getMask().setColorArray(iMaskArray);
						grid.getMask().initialiseGrids(iMaskArray);
						grid.setColorArray(iColorArray);
						grid.initialiseGrids(iColorArray);
					}
					else {
						Color[] iColorArray = converter.scaleBMPImage(imageName, grid.getWidthOfGrid(),grid.getHeightOfGrid());
						Color[] iMaskArray = CIconGrid.generateDefaultMaskArray(iColorArray.length);
						grid.getMask().setColorArray(iMaskArray);
						grid.getMask().initialiseGrids(iMaskArray);
						grid.setColorArray(iColorArray);
						grid.initialiseGrids(iColorArray);
					}
					// The grid is marked both saved and dirty after a load.
					savedStatus[i] = true;
					grid.setDirtyFlag(true);
			}
		}
	}

	public static void main(String[] args) {}

	/** 
	 * Move and rename files from original location into a "_BMPs" directory
	 * next to the .mbm.
	 *
	 * @param String[] names of bmps
	 * @param String path of the .mbm
	 * @return String[] new locations of the bmps
	 */
	public String[] moveFiles(String[] names, String mbmPath) {
		String[] newBMPNames = new String[names.length];
		File f = new File(mbmPath);
		String mbmFileName = f.getName();
		// Drops the last 4 characters, the ".mbm" extension. For "C:\\out\\app.mbm" the bitmaps go
		// to "C:\\out\\app_BMPs\\" and "fooi.bmp" becomes "app_fooi.bmp". mbmPath must have a
		// parent directory, because getParent() returns null otherwise.
		String mbmName = mbmFileName.substring(0,mbmFileName.length()-4);
		String s = f.getParent().toString();
		String bmpPath = s+"\\"+mbmName+"_BMPs"+"\\";
		createDir(bmpPath);
		for (int i=0; i<names.length; i++)
		{
			File oldLocation = new File(names[i]);
			String bmpName = mbmFileName.toString().substring(0,mbmFileName.toString().length()-4)+
																		"_"+oldLocation.getName();
			String newLocation = bmpPath + bmpName;
			newBMPNames[i] = newLocation;
			File newFile = new File(newLocation);
			// An existing target is deleted first, because File.renameTo may fail when the target
			// exists. A file that could not be moved keeps its old path.
			if (newFile.exists())
			{
				newFile.delete();
			}
			if (!oldLocation.renameTo(new File(newLocation)))
			{
				newBMPNames[i] = names[i];
			}
		}
		return newBMPNames;
	}
	/** 
	 * Sends notification to all listeners that the currently selected color has been changed
	 *
	 * @param Color to be passed to all listeners at notification
	 * @return void
	 */	
	private void notifyListeners(Color lNewColor) {
		// Listeners are called in the order they were registered.
		for (int i=0; i<colorSelectedListeners.size(); i++) {
				((MColorSelectedListener)colorSelectedListeners.elementAt(i)).colorSelectedChanged(lNewColor);
		}
	}

	/** 
	 * Restores the named grid to it's state when last saved
	 *
	 * @param String gridname to be restored
	 * @return void
	 */		
	public void restoreGrid(String gridName) {
		for (int i=0; i<getGrids().size(); i++) {
			CIconGrid grid = (CIconGrid)getGrids().elementAt(i);
			if (grid.getName().equals(gridName)) {
				grid.restore();
				// Restores only the first grid with this name.
				return;
			}
		}
	}

	/** 
	 * Set up all elements of savedStatus to false
	 *
	 * @param boolean[] referance to array to be set up
	 * @return void
	 */		
	private void setAllFalse(boolean[] b)
	{
		for (int i =0; i<b.length; i++) {
			b[i] = false;
		}
	}
	/** 
	 * Set up all elements of savedStatus to true
	 *
	 * @param boolean[] referance to array to be set up
	 * @return void
	 */		
	private void setAllTrue(boolean[] b)
	{
		for (int i =0; i<b.length; i++) {
			b[i] = true;
		}
	}
	public void setBMPNames(String[] newNames)
	{
		// Replaces the names that bmpExists matches against.
		BMPNames = newNames;
	}
	/** 
	 * Changes the state of the current color
	 *
	 * @param Color the color to be changed to
	 * @return void
	 */		
	public void setCurrentColor(Color newColor) {
		// Pushes the colour into every grid so that all grids draw with the manager's colour.
		currentColor = newColor;
		for (int i = 0; i<grids.size(); i++) {
			CIconGrid grid = (CIconGrid)grids.elementAt(i);
			grid.setCurrentColor(newColor);
		}
	}

	/** 
	 * Sets the File Name of the mbm the bmps are loaded from
	 *
	 * @param String mbmFileName
	 * @return void
	 */		
	public void setFileName(String newFilename) {
		filename = newFilename;
	}

	/** 
	 * Sets grid to the new vector of grids
	 *
	 * @param Vector newGrids
	 * @return void
	 */		
	public void setGrids(Vector newGrids) {
		// Grids passed in here are not attached to this manager's colour listeners.
		grids = newGrids;
	}

	public void setMode(int newMode) {
		for (int i = 0; i<getGrids().size(); i++) {
			((CIconGrid)getGrids().elementAt(i)).setMode(newMode);
		}
	}
	
	/** 
	 * Sets the array to the passed array
	 *
	 * @param boolean[] grids
	 * @return void
	 */		
	public void setSavedStatus(boolean[] newSavedStatus) {
		// Stores the reference. Its indices must line up with the grid positions used by
		// isGridSaved, generateMBM and loadImage.
		savedStatus = newSavedStatus;
	}
}
