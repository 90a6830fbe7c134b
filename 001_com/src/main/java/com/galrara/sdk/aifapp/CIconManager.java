package com.galrara.sdk.aifapp;

import com.galrara.sdk.util.DFRDObject.CDFRDObject;

import java.awt.Color;
import java.io.File;
import java.util.Vector;

/**
 * Holds one CIconGrid per icon named by the DFRD object and tracks which icons are held as a saved
 * BMP pair. It also passes colour selections from its grids on to its own listeners.
 */
public class CIconManager
{
	/**
	 * Name lookups scan this Vector in order. isGridSaved and generateMBM use a grid's position
	 * here as its index into savedStatus.
	 */
	private Vector grids = new Vector();
	private String filename = "";
	/**
	 * In the constructor without an MBM this holds two entries per icon: index 2k is "<name>i.bmp"
	 * and 2k+1 is "<name>m.bmp".
	 */
	private String[] BMPNames;
	//Which Icons are saved as a BMP pair (mask and data).
	private boolean []savedStatus;
	private Color currentColor = Color.black;
	private CDFRDObject iDFRDObject;
	private CErrorHandling reportError = new CErrorHandling();

	//Parameters for restricting icon size.
	private static final int KMaxWidth = 256;
	private static final int KMaxHeight = 200;
	/**
	 * Lists of listeners to be notified of Color Selected events
	 */
	private Vector colorSelectedListeners = new Vector();

	/**
	 * Constructor without an mbm icon set filename.
	 * Generates empty grids as specified by the DFRD file
	 */
	public CIconManager(CDFRDObject aDFRDObject)
	{
		iDFRDObject = aDFRDObject;

		//Concatenate "i" (icon) to filename, "m" (mask) to filename to know which one of the bmp to select at any one time.
		String []aNames = iDFRDObject.getIconNames();
		// Example: icon names {"sun", "moon"} give {"suni.bmp", "sunm.bmp", "mooni.bmp",
		// "moonm.bmp"}.
		BMPNames = new String[aNames.length*2];
		int f = 0;
		for (int i = 0; i < aNames.length; i++)
		{
			BMPNames[f] = aNames[i] + "i.bmp";
			BMPNames[f+1] = aNames[i] + "m.bmp";
			f = f+2;
		}
		// generateEmptyGrids loops over the field this.BMPNames, so the field must be filled
		// before this call.
		grids = generateEmptyGrids(BMPNames);
		savedStatus = new boolean[iDFRDObject.getIconDetails().length];
		// A new boolean array already holds false; this call only makes the starting state
		// explicit.
		setAllFalse(savedStatus);
	}

	/**
	 * Multiple Argument Constructor with the filename of mbm icon specified.
	 * Generates the grids if the BMPs could be loaded, otherwise reports the error.
	 * @param fileName The EPOC Multibitmap icon to be loaded.
	 */

	public CIconManager(CDFRDObject aDFRDObject, String fileName) throws CMBMNotSuitableException
	{
		iDFRDObject = aDFRDObject;
		CBMCONVEngine be = new CBMCONVEngine(fileName, aDFRDObject);
		// 0 means the BMPs loaded. Any other value is an error code shown to the user. In that
		// case grids stays an empty Vector, BMPNames and savedStatus stay null, and filename stays
		// "".
		int r1 = be.loadBMPs();
		if (r1 == 0)
		{
			BMPNames = be.getBMPNames();
			filename = fileName;
			// Must be allocated before generateFilledGrids, which writes one entry per icon into
			// it.
			savedStatus = new boolean[iDFRDObject.getIconDetails().length];
			grids = generateFilledGrids(BMPNames);
		}
		else
		{
			reportError.displayError(r1);
		}
	}

	/**
	 * This method is used to generate the grids when an MBM is specified in the constructor.
	 * @param BMPNames Name of the BMPs to be loaded.
	 * @return Vector The Vector of generated CIconGrid objects.
	 */
	private Vector generateFilledGrids(String[] BMPNames)
	{
		String []iconNames = iDFRDObject.getIconNames();

		Vector grids = new Vector();
		for (int i = 0; i < iconNames.length; i++)
		{
			int width = new Integer(iDFRDObject.getIconWidth(iconNames[i])).intValue();
			int height = new Integer(iDFRDObject.getIconHeight(iconNames[i])).intValue();
			int cellSize = calculateCellSize(width, height);

			//Checks to see if BMP exists. If it doesn't then send in the name of the grids and their widths and heights.
			if (bmpExists(iconNames[i]))
			{
				// Built from the loaded BMP files, so the icon starts out marked as saved.
				CIconGrid ic = new CIconGrid(iconNames[i] + "m.bmp", iconNames[i] + "m.bmp", iconNames[i] + "i.bmp", height, width, cellSize, iconNames[i] + "i.bmp");
				addIconGridListener(ic);
				grids.add(ic);
				//If loaded from BMP then set the Saved Status to True.
				savedStatus[i] = true;

			}
			else
			{
				CIconGrid ic = new CIconGrid(iconNames[i] + "m.bmp", iconNames[i] + "i.bmp", height, width, cellSize);
				addIconGridListener(ic);
				grids.add(ic);
				//If not loaded from BMP then set the Saved Status to False.
				savedStatus[i] = false;
			}
		}
		return grids;
	}

	/**
	 * Check if a BMPName given exists.
	 * @param aIconName The Icon Name for which to check if a BMP exists with it.
	 * @return boolean Whether the BMP exists or not.
	 */
	private boolean bmpExists(String aIconName)
	{
		for (int i = 0; i < BMPNames.length; i++)
		{
			// Dropping the last five characters removes "i.bmp" or "m.bmp": "sunm.bmp" matches
			// icon "sun". Only the icon name is trimmed. Every entry must be at least five
			// characters long, or substring throws.
			if (aIconName.trim().equals(BMPNames[i].substring(0, BMPNames[i].length()-5)))
				return true;
		}
		return false;
	}

	/**
	 * This method is used to generate the grids when a MBM is not specified in the constructor.
	 * The CIconGrid objects are generated with names corresponding to all names as specified in the DFRD file.
	 * @param BMPNames The names of the BMPs required for grid generation.
	 * @return Vector The Vector of Iconobjects.
	 */

	private Vector generateEmptyGrids(String[] BMPNames)
	{
		Vector grids = new Vector();
		String []iconNames = iDFRDObject.getIconNames();
		// Steps two names per icon, so i/2 is the icon index. The i == 0 branch reads the same
		// entry the else branch would.
		for (int i = 0; i < this.BMPNames.length; i = i + 2)
		{
			int width, height;
			if (i == 0)
			{
				width = new Integer(iDFRDObject.getIconWidth(iconNames[0])).intValue();
				height = new Integer(iDFRDObject.getIconHeight(iconNames[0])).intValue();

			}
			else
			{
				width = new Integer(iDFRDObject.getIconWidth(iconNames[i/2])).intValue();
				height = new Integer(iDFRDObject.getIconHeight(iconNames[i/2])).intValue();
			}

			int cellSize = calculateCellSize(width, height);
			// BMPNames[i+1] is the "m.bmp" name and BMPNames[i] is the "i.bmp" name of the same
			// icon.
			CIconGrid ic = new CIconGrid(BMPNames[i+1], BMPNames[i], height, width, cellSize );
			addIconGridListener(ic);
			grids.add(ic);
		}
		return grids;
	}

	/**
	 *Calculates the Cell size by restricting the size of the images to a specific
	 *width and height.
	 *@param aWidth Width of the Image as given in DFRD.
	 *@param aHeight Height of the Image as given in DFRD.
	 *@return The Cell Size when KMaxWidth and KMaxHeight are considered.
	 */
	private int calculateCellSize(int aWidth, int aHeight)
	{
		// Integer division. For a 32x32 icon: 256/32 = 8 and 200/32 = 6, giving (8+6)/2 = 7. For
		// 48x48: 5 and 4 give 4. A width or height of 0 throws ArithmeticException.
		int width = KMaxWidth/aWidth;
		int height = KMaxHeight/aHeight;

		int average = (width+height)/2;

		return average;
	}

	/**
	 * Set all values of a boolean array to false.
	 * @param booleanArray Array to set to false.
	 */
	private void setAllFalse(boolean []booleanArray)
	{
		for (int i = 0; i < booleanArray.length; i++)
		{
			booleanArray[i] = false;
		}
	}
	/**
	 * Set all values of a boolean array to true.
	 * @param booleanArray Array to set to true.
	 */
	private void setAllTrue(boolean []booleanArray)
	{
		for (int i = 0; i < booleanArray.length; i++)
		{
			booleanArray[i] = true;
		}
	}

	/**
	 * Returns the Vector of CIconGrid objects.
	 * @return Vector The vector of CIconGrid objects.
	 */

	public Vector getGrids()
	{
		// Returns the field itself, so changes made by the caller affect this manager.
		return grids;
	}

	/**
	 * Sets the Vector of CIconGrid objects.
	 * @param grids The Vector of CIconGrid objects to be set as the Vector of CIconGrid objects.
	 */
	public void setGrids(Vector grids)
	{
		// Grids set here get no colour relay from addIconGridListener.
		this.grids = grids;
	}

	/**
	 * Returns the name of the Icon given in this file.
	 * @return String The name of the Icon in this file.
	 */
	public String getFileName()
	{
		return filename;
	}

	/**
	 * Set the name of the Icon Being displayed.
	 * @param fileName The filename of the Icon to display.
	 */
	public void setFileName(String fileName)
	{
		filename = fileName;
	}

	/**
	 * Return the Array of BMP Names.
	 * @return String[] Array of BMPNames to return.
	 */

	public String[] getBMPNames()
	{
		return BMPNames;
	}

	/**
	 * Set the Array of BMP Names.
	 * @param BMPNames Array of BMPNames to set.
	 */

	public void setBMPNames(String []BMPNames)
	{
		this.BMPNames = BMPNames;
	}

	/**
	 * @return boolean[] Array of boolean values indicating statuses of each icons.
	 */

	public boolean[] getSavedStatus()
	{
		// Returns the field itself. Its indices match grid positions.
		return savedStatus;
	}

	/**
	 * @param savedStatus Array to set the status of icons.
	 */
	public void setSavedStatus(boolean[] savedStatus)
	{
		this.savedStatus = savedStatus;
	}

	/**
	 * Return the current selected color.
	 * @return Color The current selected color.
	 */
	public Color getCurrentColor()
	{
		return currentColor;
	}

	/**
	 * Get the current selected color of an icon grid.
	 * @param aIconGridName The name of the icon grid.
	 * @return Color The current selected color of an icon grid.
	 */
	public Color getCurrentColor(String aIconGridName)
	{
		// Falls back to the manager-wide colour when no grid has this name.
		for(int i = 0; i < getGrids().size(); i++)
		{
			CIconGrid ic = (CIconGrid)getGrids().elementAt(i);
			if (ic.getName().equals(aIconGridName))
			{
				return ic.getCurrentColor();
			}
		}
		return currentColor;
	}


	/**
	 * Set the current selected color.
	 * @param c The Color object to set the currentcolor to.
	 */
	public void setCurrentColor(Color c)
	{
		this.currentColor = c;
		// Pushes the colour into every grid so they all draw with the same colour.
		for (int i = 0; i < grids.size(); i++)
		{
			CIconGrid ic = (CIconGrid) grids.elementAt(i);
			ic.setCurrentColor(c);
		}
	}

	/**
	 * Clears the grid of a specific name.
	 * @param name The name of the grid to clear.
	 */
	public void clearGrid(String name)
	{
		// Clears every grid with this name, not only the first.
		for (int i = 0; i < getGrids().size(); i++)
		{
			CIconGrid ic = (CIconGrid)getGrids().elementAt(i);
			if (ic.getName().equals(name) )
			{
				ic.setAllClear();
			}
		}
	}

	/**
	 * Generates MBM using the array of BMPNames to include in the MBM as well as the filename of the MBM.
	 * @param BMPNames Array of BMPNames that are to be included into the MBM.Name is specified in the format: "iconnamei.bmp", "iconnamem.bmp"
	 * @param fileName Name of the MBM file.
	 */
	public int generateMBM(String[] BMPNames, String fileName)
	{
		// Saves the icon and then the mask of each listed grid. The first non-zero result is shown
		// and returned, so later grids stay unsaved and no MBM is written.
		for (int i = 0; i < getGrids().size(); i++)
		{
			CIconGrid ic = (CIconGrid)getGrids().elementAt(i);
			for (int j = 0; j < BMPNames.length; j++)
			{
				if (ic.getName().equals(BMPNames[j]))
				{
					int r = ic.saveAsBMP(ic.getName());
					if (r != 0)
					{
						reportError.displayError(r);
						return r;
					}
					int q = ic.getMask().saveAsBMP(ic.getMask().getName());
					if (q != 0)
					{
						reportError.displayError(q);
						return q;
					}
					savedStatus[i] = true;
				}
			}
		}
		// The converter needs the moved locations, so the move runs after the BMPs are saved.
		// Reassigning the parameter leaves the caller's array unchanged.
		BMPNames = moveFiles(BMPNames, fileName);

		CBMCONVEngine be = new CBMCONVEngine(BMPNames, fileName, iDFRDObject);
		int p = be.saveFile();
		if (p != 0)
		{
			reportError.displayError(p);

			return p;
		}
		// 0 on success. Any other value has already been shown to the user.
		return 0;
	}

	/**
	 *Convenience Method which creates a directory if it does not exist yet
     *@param aDir string representing the location of directory
     */
	private void createDir(String aDir)
	{
		File dirFile = new File(aDir);
		boolean alreadyCreatedDir = dirFile.isDirectory();
		if (!alreadyCreatedDir)
		{
			//By default, mkdir creates directory relative to current
			//dir as specified by the system property "user.dir"
            alreadyCreatedDir = dirFile.mkdirs();
		}
	}
	/**
	 * Move the BMP files to a different directory from where they were originally stored.
	 * @param aBMPName The Array of BMP file names that have to be moved
	 * @param aDest The destination to which the BMPs will be copied
	 * @return String[] Array of filenames and paths where the BMPs reside.
	 */
	public String[] moveFiles(String[] aBMPName, String aDest)
	{
		File dest = new File(aDest);

		// Drops the last four characters, the extension. Example: dest "out\\app.mbm" gives the
		// folder "out\\app_BMPs\\", and "sunm.bmp" moves to "out\\app_BMPs\\app_sunm.bmp". dest
		// must have a parent directory.
		String mbmName = dest.getName().substring( 0, dest.getName().length() - 4 );

		String path = dest.getParent().toString() + "\\" + mbmName + "_BMPs" + "\\";
		createDir(path);
		String[] newLocations = new String[aBMPName.length];
		for (int i = 0; i < aBMPName.length; i++)
		{
			File f = new File(aBMPName[i]);
			String name = dest.getName().toString().substring(0, dest.getName().toString().length()-4) + "_" + f.getName();
			String rename = path+ name;
			newLocations[i] = rename;

			File renameTo = new File(rename);
			// An existing file at the target is removed first, so File.renameTo does not collide
			// with it.
			if (renameTo.exists())
			{
				renameTo.delete();
			}
			if (!f.renameTo(new File(rename)))
			{
				newLocations[i] = aBMPName[i];
			}
		}
		// A file that could not be moved keeps its old path.
		return newLocations;
	}

	/**
	 * This method cancels the changes made to the CIconGrid object with the given name
	 * by restoring it.
	 * @param name Name of the CIconGrid object to restore.
	 */
	public void restoreGrid(String name)
	{
		for (int i = 0; i < getGrids().size(); i++)
		{
			CIconGrid ic = (CIconGrid)getGrids().elementAt(i);
			if (ic.getName().equals(name) )
			{
				// Only the first grid with this name is restored.
				ic.restore();
				return;
			}
		}
	}

	/**
	 * Return the saved states of the CIconGrid objects.
	 * @param name Name of the CIconGrid object.
	 * @return boolean State of CIconGrid object to be returned.
     */
	public boolean isGridSaved(String name)
	{
		// An unknown name gives false.
		boolean[] saved = getSavedStatus();
		for (int i = 0; i < getGrids().size(); i++)
		{
			CIconGrid ic = (CIconGrid)getGrids().elementAt(i);
			if (ic.getName().equals(name))
			{
				return saved[i];
			}
		}
		return false;
	}

	/**
	 * Add Data and Mask Extensions to the passed in array of names.
	 * @param aNames Names of the Icons for which the extensions have to be added.
	 * @return String[] Names of the Icons with the "i" and "m" extensions added to them.
	 */

	private String[] addBMPExtension(String[] aNames)
	{
		int f = 0;
		String[] bmpNames = new String[aNames.length*2];
		for (int i = 0; i < aNames.length; i++)
		{
			bmpNames[f] = aNames[i] + "i.bmp";
			bmpNames[f+1] = aNames[i] + "m.bmp";
			f = f+2;
		}
		return bmpNames;
	}
	/**
	 * Return the changed states of the CIconGrid objects.
	 * @param name Name of the CIconGrid object.
	 * @return boolean State of CIconGrid object to be returned.
     */
	public boolean isGridChanged(String name)
	{
		for (int i = 0; i < getGrids().size(); i++)
		{
			CIconGrid ic = (CIconGrid)getGrids().elementAt(i);
			if (ic.getName().equals(name))
			{
				// An unknown name gives false.
				return ic.getDirtyFlag();
			}
		}
		return false;
	}
	/**
	 * Set the Current mode of all the CIconGrid and corresponding Mask objects.
	 * @param aMode the Mode of operation that the icon grids have to be set
	 */
	public void setMode(int aMode)
	{
		for (int i = 0; i < getGrids().size(); i++)
		{
			CIconGrid ic = (CIconGrid)getGrids().elementAt(i);
			ic.setMode(aMode);
		}
	}
	/**
	 *Import Icon with Mask gets image specified into the Icon and Mask specified.
	 *@param aIconGridName The name of the grid into which the icon has to be loaded.
	 *@param aImageFile The name of the image file which has to be converted and loaded.
	 *@throws InterruptedException
	 */
	public void loadImage(String aIconGridName, String aImageFile) throws InterruptedException
	{
		for (int i = 0; i < getGrids().size(); i++)
		{
			CIconGrid ic = (CIconGrid)getGrids().elementAt(i);
			if (ic.getName().equals(aIconGridName))
			{
				Color[] maskArray;
				Color[] iconArray;

				CGraphicsConversionClass bcc = new CGraphicsConversionClass();

				// The extension test ignores case. Any file not ending in ".jpg" goes to the BMP
				// scaler.
				if(aImageFile.toUpperCase().endsWith(".JPG"))
				{
					iconArray = bcc.scaleJPGImage(aImageFile, ic.getWidthOfGrid(), ic.getHeightOfGrid());
					// The default mask is sized to match the scaled icon, and the mask is filled
					// before the icon.
					maskArray = CIconGrid.generateDefaultMaskArray(iconArray.length);
					ic.getMask().setColorArray(maskArray);
					ic.getMask().initialiseGrids(maskArray);
					ic.setColorArray(iconArray);
					ic.initialiseGrids(iconArray);
				}
				else
				{
					iconArray = bcc.scaleBMPImage(aImageFile, ic.getWidthOfGrid(), ic.getHeightOfGrid());
					maskArray = CIconGrid.generateDefaultMaskArray(iconArray.length);
					ic.getMask().setColorArray(maskArray);
					ic.getMask().initialiseGrids(maskArray);
					ic.setColorArray(iconArray);
					ic.initialiseGrids(iconArray);
				}
				// After an import, isGridSaved and isGridChanged both report true for this grid.
				savedStatus[i] = true;
				//The grid content has changed, so mark it as dirty.
				ic.setDirtyFlag(true);
			}
		}
	}

	/**
	 * Returns the CIconGrid object specified by the aIconGridName String object.
	 * @param aIconGridName The name of the icon grid that has to be returned.
	 * @return CIconGrid The CiconGrid object being returned.
	 */

	public CIconGrid getIconGrid(String aIconGridName)
	{
		for (int i = 0; i < getGrids().size(); i++)
		{
			CIconGrid ic = (CIconGrid)getGrids().elementAt(i);
			if (ic.getName().equals(aIconGridName))
			{
				return ic;
			}
		}
		// null when no grid has this name.
		return null;
	}
	/**
	 *Adds a listener that is notified when a color is selected on any of the grids.
	 */
	public void addColorSelectedListener(MColorSelectedListener a)
	{
		colorSelectedListeners.add(a);
	}

	/**
	 *Iterates through the color selected listener list and notifies all
	 *listeners about the fact that the mouse event in the grid has finished.
	 *@param aColor The color of the cell which has been selected.
	 */

	final void notifyListeners(Color aColor)
	{
		for(int i = 0; i < colorSelectedListeners.size(); i++)
		{
			MColorSelectedListener a = (MColorSelectedListener)colorSelectedListeners.elementAt(i);
			a.colorSelectedChanged(aColor);
		}
	}
	/**
	 *adds a listener to all the CIconGrid objects as they are created.
	 *@param aIconGrid The CIconGrid to which the listener is added.
	 */

	private void addIconGridListener(CIconGrid aIconGrid)
	{
		// Each grid built by this class relays its selections to notifyListeners. That lets a
		// listener added to the manager hear every such grid.
		aIconGrid.addColorSelectedListener(new MColorSelectedListener()
		{
			public void colorSelectedChanged(Color aColor)
			{
				notifyListeners(aColor);
			}
		});
	}
	public static void main(String []args)
	{
	}
}
