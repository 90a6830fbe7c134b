package com.galrara.sdk.aifapp;

import com.galrara.sdk.util.DFRDObject.CDFRDObject;

import java.awt.Color;
import java.io.File;
import java.util.Vector;

/**
 * This class stores information on all the grids, it also controls 
 * colour handling. All methods refer to iconGrid objects by name.
 */
public class CIconManager {

	// A colour change event is fired to listeners when the selected colour
	// of an icongrid changes.

	private Vector grids = new Vector();
	/**
	 * Stays empty for a manager built from the dfrd object alone; the import constructor sets it
	 * to the MBM path once loading succeeds.
	 */
	private String filename = "";

	/**
	 * Holds bitmap file names in image/mask pairs: index 2n is "<icon>i.bmp" and 2n+1 is
	 * "<icon>m.bmp".
	 */
	private String[] BMPNames;

	/**
	 * Indexed by icon position, which is also the grid's position in grids when there is one grid
	 * per icon.
	 */
	private boolean[] savedStatus;
	private Color currentColor = Color.black;
	private CDFRDObject iDFRDObject;
	private CErrorHandling reportError = new CErrorHandling();
	private static final int KMaxWidth = 256;
	private static final int KMaxHeight = 200;

	/**
	 * Listeners here hear colour selections from every grid through addIconGridListener.
	 */
	private Vector colorSelectedListeners = new Vector();

	/**
	 * creates a CIconManager object for creating a new MBM
	 *
	 * @param    iDFRDObject A CDFRDObject object
	 */
	public CIconManager(CDFRDObject iDFRDObject) {
		this.iDFRDObject = iDFRDObject;
		//array of all icon names described by the dfrd object
		String[] bmpNames = this.iDFRDObject.getIconNames();
		//each icon entry has one regular and one mask (which is empty intially) 
		//associated with it
		this.BMPNames = new String[2 * bmpNames.length];
		// k moves two slots per icon, so icon "abc" at i = 1 fills slots 2 ("abci.bmp") and 3
		// ("abcm.bmp").
		int k = 0;
		for (int i = 0; i < bmpNames.length; i++) {
			//enter the regular bitmap file name
			this.BMPNames[k] = bmpNames[i] + "i" + ".bmp";
			//enter the mask bitmap file name
			this.BMPNames[k + 1] = bmpNames[i] + "m" + ".bmp";
			k = k + 2;
		}
		// BMPNames must be filled first, because generateEmptyGrids reads its length and pairs
		// from this field.
		this.grids = generateEmptyGrids(BMPNames);
		// Sized by the icon details, not by the number of bitmap names.
		this.savedStatus = new boolean[this.iDFRDObject.getIconDetails().length];
		setAllFalse(this.savedStatus);
	}

	/**
	 * constructor if an MBM file is imported
	 *
	 *@param  iDFRDObject where we get the CDFRDObject obect
	 *@param  filename the MBM file to load the bitmaps from
	 */
	public CIconManager(CDFRDObject iDFRDObject, String filename)
			 throws CMBMNotSuitableException {
		this.iDFRDObject = iDFRDObject;

		//generate information on all the bmps in the file
		CBMCONVEngine cMBMObj = new CBMCONVEngine(filename, iDFRDObject);
		// Zero means the MBM loaded; any other value is an error code for CErrorHandling.
		int success = cMBMObj.loadBMPs();
		if (success == 0) {
			//get names of the bmps in the file
			this.BMPNames = cMBMObj.getBMPNames();
			this.filename = filename;
			//just initialise saved status array
			this.savedStatus = new boolean[this.iDFRDObject.getIconDetails().length];
			this.grids = generateFilledGrids(BMPNames);
		} else {
			reportError.displayError(success);
		}
	}

	/**
	 * Generates an icon grid for every icon named in the dfrd object,
	 * filled from its bitmaps when they were found in the loaded MBM.
	 *
	 *returns a vector containing the generated icon grids
	 *
	 *param bmpNames An array of String Objects making up the icons of an MBM.
	 *
	 */
	private Vector generateFilledGrids(String[] bmpNames) {
		Vector dllInfo = new Vector();

		String[] counterArray = this.iDFRDObject.getIconNames();
		for (int i = 0; i < counterArray.length; i++) {
			int width =
					new Integer(this.iDFRDObject.getIconWidth(counterArray[i])).
					intValue();
			int height =
					new Integer(this.iDFRDObject.getIconHeight(counterArray[i])).
					intValue();
			// A zero width or height makes calculateCellSize throw ArithmeticException.
			int cellSize = calculateCellSize(width, height);

			//check if the icon name can be found in the loaded bmp names
			if (bmpExists(counterArray[i])) {
				//fill iconGrid with colour array
				CIconGrid newGrid = new CIconGrid(counterArray[i] + "m" + ".bmp", counterArray[i] + "m" + ".bmp", counterArray[i] + "i" + ".bmp", height, width, cellSize, counterArray[i] + "i" + ".bmp");
				//add listener to this grid
				addIconGridListener(newGrid);
				dllInfo.add(newGrid);
				//set to true as bmp exists
				this.savedStatus[i] = true;
			} else {
				CIconGrid newGrid = new CIconGrid(counterArray[i] + "m" + ".bmp", counterArray[i] + "i" + ".bmp", height, width, cellSize);
				//add listener to this grid
				addIconGridListener(newGrid);
				//add grid to vector
				dllInfo.add(newGrid);
				//set saved status to false as no file is present
				this.savedStatus[i] = false;
			}
		}
		return dllInfo;
	}

	/**
	 * Checks to see if a bitmap file exists
	 *
	 *param bmpName The name of a bmp file the method tries to find.
	 *
	 */
	private boolean bmpExists(String bmpName) {
		for (int i = 0; i < this.BMPNames.length; i++) {
			// Stripping five characters removes either "i.bmp" or "m.bmp", so "abci.bmp" and
			// "abcm.bmp" both match "abc".
			if (bmpName.trim().equals(this.BMPNames[i].substring(0, this.BMPNames[i].length() - 5))) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Generates Icongrids for a CIconManager constructed with a dfrd Object so no MBM
	 * files are imported.
	 *
	 *param bmpNames An array of the names of the bitmap files associated with a
	 * particular .dll. We use this name to associate a grid with a file name.
	 *
	 */
	private Vector generateEmptyGrids(String[] bmpNames) {
		Vector dllInfo = new Vector();

		/*for mask handling we use the odd (j+1) bmp naming convention made up
		of a i standing for image and m standing for mask, these are appended
		to the bmp  file name as <name>i.bmp or <name>m.bmp*/

		String[] counterArray = this.iDFRDObject.getIconNames();
		// Each step handles one image/mask pair, which belongs to icon j / 2.
		for (int j = 0; j < this.BMPNames.length; j += 2) {
			int width, height;
			//read in the width and height of the icon this pair of bmp names belongs to
			if (j == 0) {
				width =
						new Integer(this.iDFRDObject.getIconWidth(counterArray[0])).
						intValue();
				height =
						new Integer(this.iDFRDObject.getIconHeight(counterArray[0])).
						intValue();
			} else {
				width =
						new Integer(this.iDFRDObject.getIconWidth(counterArray[j / 2])).
						intValue();
				height =
						new Integer(this.iDFRDObject.getIconHeight(counterArray[j / 2])).
						intValue();
			}
			int cellSize = calculateCellSize(width, height);
			//fill iconGrid with colour array
			CIconGrid newGrid = new CIconGrid(bmpNames[j + 1], bmpNames[j], height, width, cellSize);
			//attach listener to the grid
			addIconGridListener(newGrid);

			//add grid to vector
			dllInfo.add(newGrid);

		}
		return dllInfo;
	}

	/**
	 * method calculates the size of a cell in pixels as the average of the
	 * cell sizes that fit the grid into the maximum width and height.
	 *
	 *param width the width of the grid
	 *
	 *param height the height of the grid
	 *
	 */
	private int calculateCellSize(int width, int height) {
		int cellSize = ((KMaxWidth / width) + (KMaxHeight / height)) / 2;
		return cellSize;
	}

	private void setAllFalse(boolean[] boolArray) {
		for (int i = 0; i < boolArray.length; i++) {
			boolArray[i] = false;
		}
	}

	private void setAllTrue(boolean[] boolArray) {
		for (int i = 0; i < boolArray.length; i++) {
			boolArray[i] = true;
		}
	}

	public Vector getGrids() {
		return this.grids;
	}

	public void setGrids(Vector gridIn) {
		this.grids = gridIn;
	}

	public String getFileName() {
		return filename;
	}

	public void setFileName(String fileName2) {
		this.filename = fileName2;
	}

	public String[] getBMPNames() {
		return this.BMPNames;
	}

	public void setBMPNames(String[] bmpNamesIn) {
		this.BMPNames = bmpNamesIn;
	}

	public boolean[] getSavedStatus() {
		return this.savedStatus;
	}

	public void setSavedStatus(boolean[] statusIn) {
		this.savedStatus = statusIn;
	}

	public Color getCurrentColor() {
		return this.currentColor;
	}

	/**
	 * returns the currentcolour of the grid with the specified name
	 *
	 *param  gridName The name of the grid whose colour we are looking
	 * for.
	 */
	public Color getCurrentColor(String gridName) {
		// Falls back to the manager's own colour when no grid has this name.
		for (int i = 0; i < getGrids().size(); i++) {
			CDrawGrid grid = (CIconGrid) getGrids().elementAt(i);
			if (grid.getName().equals(gridName)) {
				return grid.getCurrentColor();
			}
		}
		return this.currentColor;
	}

	/**
	 * The manager's colour is pushed to every grid, so all grids share one drawing colour after
	 * this call.
	 */
	public void setCurrentColor(Color currentColorIn) {
		this.currentColor = currentColorIn;
		// iterate through grids and set colour
		for (int i = 0; i < this.grids.size(); i++) {
			((CIconGrid) this.grids.elementAt(i)).setCurrentColor(
					currentColorIn);
		}
	}

	/**
	 * Sets all cells in the grid with the specified name to white
	 *
	 *param  gridName The name of the grid to be sent to all white
	 */
	public void clearGrid(String gridName) {
		// Clears every grid with this name, not just the first.
		for (int i = 0; i < getGrids().size(); i++) {
			CIconGrid grid = (CIconGrid) getGrids().elementAt(i);
			if (grid.getName().equals(gridName)) {
				grid.setAllClear();
			}
		}
	}

	/**
	 * generates an MBM by saving the selected icongrids and their masks as bitmaps,
	 * moving them next to the MBM file and converting them with CBMCONVEngine
	 *
	 *param gridNames An array of strings indicating the grid names whose contents are to include in the MBM
	 */
	public int generateMBM(String[] gridNames, String filePath) {
		//save the selected grids together with their masks as bitmaps
		for (int i = 0; i < getGrids().size(); i++) {
			CIconGrid grid = (CIconGrid) getGrids().elementAt(i);
			for (int j = 0; j < gridNames.length; j++) {
				// The grid name is also the file name the bitmap is saved under, which lets
				// moveFiles find it from gridNames.
				if (grid.getName().equals(gridNames[j])) {
					int iconSuccess = grid.saveAsBMP(grid.getName());
					if (iconSuccess != 0) {
						this.reportError.displayError(iconSuccess);
						return iconSuccess;
					}
					int maskSuccess = grid.getMask().saveAsBMP(grid.getMask().getName());
					if (maskSuccess != 0) {
						reportError.displayError(maskSuccess);
						return maskSuccess;
					}
					// i is the grid's position in grids, which is the index isGridSaved reads.
					this.savedStatus[i] = true;
				}
			}
		}
		// Files are moved before conversion, and the engine receives the moved paths.
		String[] movedFiles = moveFiles(gridNames, filePath);
		CBMCONVEngine cMBMObj = new CBMCONVEngine(movedFiles, filePath, this.iDFRDObject);
		//save the engine
		int fileSuccess = cMBMObj.saveFile();
		if (fileSuccess != 0) {
			//cleanup bmps we do not want if the save was unsuccesful
			doCleanUp(movedFiles);
			reportError.displayError(fileSuccess);
			return fileSuccess;
		}
		return 0;
	}

	/**
	 * cleans up any bmp files that were created to generate the MBM .
	 *
	 */
	private static void doCleanUp(String[] movedFiles) {
		for (int i = 0; i < movedFiles.length; i++) {
			new File(movedFiles[i]).delete();
		}
	}

	/**
	 * creates a new directory indicated by dirPath
	 *
	 *param dirPath the path to the directory we want to create
	 */
	private void createDir(String dirPath) {
		File fileToCreate = new File(dirPath);
		// mkdirs also creates any missing parent directories. An existing directory is left as it
		// is.
		if (!fileToCreate.isDirectory()) {
			fileToCreate.mkdirs();
		}
	}

	/**
	 * moves files into a "<mbm name>_BMPs" directory beside the MBM file
	 * and prefixes their names with the MBM name to maintain
	 * an association with the MBM.
	 *
	 *param oldNames array of the names of the bmps generated from
	 *the grids in the manager.
	 */
	public String[] moveFiles(String[] oldNames, String filePath) {
		File newFile = new File(filePath);
		// Drops the last four characters, so "icons.mbm" becomes "icons". filePath must name a
		// file that has a parent directory, or getParent() returns null.
		String newFileTrim = newFile.getName().substring(0, newFile.getName().length() - 4);
		// For "C:\out\icons.mbm" this gives "C:\out\icons_BMPs\", built with the file
		// separator.
		String newDirPath = newFile.getParent().toString() + File.separator + newFileTrim + "_BMPs" + File.separator;
		createDir(newDirPath);
		String[] movedNames = new String[oldNames.length];
		for (int i = 0; i < oldNames.length; i++) {
			File oldFile = new File(oldNames[i]);
			// For example, "abci.bmp" becomes "icons_abci.bmp".
			String newFileName = newFile.getName().toString().substring(0, newFile.getName().toString().length() - 4) + "_" + oldFile.getName();
			String newPath = newDirPath + newFileName;
			movedNames[i] = newPath;
			File newBMP = new File(newPath);
			//delete the file to be overwritten
			if (newBMP.exists()) {
				newBMP.delete();
			}
			//move the file
			if (!oldFile.renameTo(new File(newPath))) {
				movedNames[i] = oldNames[i];
			}
		}
		return movedNames;
	}

	/**
	 *
	 * restores previously saved grid data of the grid with the given name
	 *
	 *param gridName the name of the grid to be restored
	 */
	public void restoreGrid(String gridName) {
		for (int i = 0; i < getGrids().size(); i++) {
			CIconGrid grid2 = (CIconGrid) getGrids().elementAt(i);
			if (grid2.getName().equals(gridName)) {
				// Only the first grid with this name is restored.
				grid2.restore();
				return;
			}
		}
	}

	/**
	 * tests for whether a file has been saved
	 * goes through the saved status array and finds grid with its index
	 * calculated from its position in the grid array making sure the grid
	 * names match as well.
	 * @param gridName The name of the grid whose saved status we're looking for
	 */
	public boolean isGridSaved(String gridName) {
		boolean[] statusArray = getSavedStatus();
		for (int i = 0; i < getGrids().size(); i++) {
			CIconGrid grid = (CIconGrid) getGrids().elementAt(i);
			if (grid.getName().equals(gridName)) {
				// Uses the grid's position as the status index. An unknown name gives false.
				return statusArray[i];
			}
		}
		return false;
	}

	/**
	 * returns an array holding the icon and mask bmp file names for each of the given names
	 * @param fileNamesIn the names without extension
	 */
	private String[] addBMPExtension(String[] fileNamesIn) {
		String[] newArray = new String[2 * fileNamesIn.length];
		int k = 0;
		for (int i = 0; i < fileNamesIn.length; i++) {
			newArray[k] = fileNamesIn[i] + "i" + ".bmp";
			newArray[k + 1] = fileNamesIn[i] + "m" + ".bmp";
			k = k + 2;
		}
		return newArray;
	}

	/**
	 * Checks the dirty flag of the grid with the specified gridName
	 * 
	 *param gridName The identifier for the grid we are testing
	 */
	public boolean isGridChanged(String gridName) {
		for (int i = 0; i < getGrids().size(); i++) {
			CIconGrid grid = (CIconGrid) getGrids().elementAt(i);
			if (grid.getName().equals(gridName)) {
				// An unknown name reports as unchanged.
				return grid.getDirtyFlag();
			}
		}
		return false;
	}

	/**
	 * Sets the mode for all icongrids. At any time every icon in the mbm file is in
	 * the same mode.
	 *
	 *param mode The mode to set each icon grid to
	 */
	public void setMode(int mode) {
		for (int j = 0; j < getGrids().size(); j++) {
			((CIconGrid) getGrids().elementAt(j)).setMode(mode);
		}
	}

	/**
	 *loads a given image and displays it
	 * @param gridName identifies the grid we are loading and image into
	 * @param fileName path to the image the user wants imported
	 */
	public void loadImage(String gridName, String fileName) throws InterruptedException {
		for (int i = 0; i < getGrids().size(); i++) {
			CIconGrid grid = (CIconGrid) getGrids().elementAt(i);
			if (grid.getName().equals(gridName)) {
				CGraphicsConversionClass converter = new CGraphicsConversionClass();
				// The extension check ignores case. Anything that is not ".jpg" is treated as a
				// BMP.
				if (fileName.toUpperCase().endsWith(".JPG")) {
					Color[] colorArray = converter.scaleJPGImage(fileName, grid.getWidthOfGrid(), grid.getHeightOfGrid());
					// The mask is reset to the default, sized to the scaled image's cell count,
					// before the image cells are set.
					Color[] maskGrid = CIconGrid.generateDefaultMaskArray(colorArray.length);
					grid.getMask().setColorArray(maskGrid);
					grid.getMask().initialiseGrids(maskGrid);
					grid.setColorArray(colorArray);
					grid.initialiseGrids(colorArray);
					
				} else {
					Color[] colorArray = converter.scaleBMPImage(fileName, grid.getWidthOfGrid(), grid.getHeightOfGrid());
					Color[] maskGrid = CIconGrid.generateDefaultMaskArray(colorArray.length);
					grid.getMask().setColorArray(maskGrid);
					grid.getMask().initialiseGrids(maskGrid);
					grid.setColorArray(colorArray);
					grid.initialiseGrids(colorArray);
					
				}
				//set the saved status of this image to true seeing as the image data exists
				//as new Color objects find themselves into the icon grids
				this.savedStatus[i] = true;
				//set this flag so that the save hook will be used
				grid.setDirtyFlag(true);
			}

		}
	}

	/**
	 * retrieves the icon grid corresponding to the
	 * icon name
	 * @param iconName name of the icon ...must be in 'icon format' eg aif_from_jpeg01i
	 */
	public CIconGrid getIconGrid(String iconName) {
		for (int i = 0; i < getGrids().size(); i++) {
			CIconGrid grid = (CIconGrid) getGrids().elementAt(i);
			if (grid.getName().equals(iconName)) {
				return grid;
			}
		}
		// Returns null when no grid has this name, so callers must check for null.
		return null;
	}

	/**
	 * add the color selected interface
	 * @param consumer the consumer of the event
	 */
	public void addColorSelectedListener(MColorSelectedListener consumer){
		this.colorSelectedListeners.add(consumer);
	}
	
	/**
	 * this is called to pass a message to the consumer of the event
	 * @param copyColor the color to be put in the current color display grid
	 */
	private void notifyListeners(Color copyColor){
		for (int i=0; i < this.colorSelectedListeners.size(); i++){
			((MColorSelectedListener)(this.colorSelectedListeners.elementAt(i))).
			colorSelectedChanged(copyColor);	
		}
	}
	
	private void addIconGridListener(CIconGrid newGrid){
		// notifyListeners reads the listener vector when each event arrives, so listeners added
		// after construction still receive events from grids created in the constructor.
		newGrid.addColorSelectedListener(new MColorSelectedListener(){
			public void colorSelectedChanged(Color copyColor){
			notifyListeners(copyColor);
			}
		});
	}
	
	/**
	 * the main method
	 *@param  args  The command line arguments, not used
	 */
	public static void main(String[] args) {
	}
}
