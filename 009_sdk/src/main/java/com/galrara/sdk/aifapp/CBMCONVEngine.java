package com.galrara.sdk.aifapp;

import com.galrara.sdk.util.DFRDObject.CDFRDObject;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashSet;
import java.util.StringTokenizer;
import java.util.Vector;

/** 
    This class does the following operations in the AIF Icon Designer:
    
    1. The display of the summary of an existing MBM (call it B) to the user
    2. Checks whether the MBM B can be loaded in to the AIF Icon Designer
    3. Save the Bitmaps to a MBM file
    
    This class can create a stand alone instance of BMCONV Engine defined
    with a name as its attribute. This has been done to enable testing.
*/

public class CBMCONVEngine {
	/**
	 * The parsers below read "bmconv /v" output by line index: line 3 holds the bitmap count as
	 * its second-to-last token, and each bitmap takes six lines from line 6 on, its size on the
	 * first and its colour depth on the next.
	 */
	private String fileName;
	/**
	 * Starts empty, so createControlFile returns 25 and extractBMPs passes no names until names
	 * are set or derived by checkIconMaskPairs.
	 */
	private String[] BMPNames = {};
	private CDFRDObject dfrdObject;

	/**
	*   Constructor for CBMCONVEngine class. This takes the
	*   filename and the Device Description as inputs to generate the class.
	*
	*   @param name A <code>String</code> containing the filename.
	*   @param dfrdObject A <code>CDFRDObject</code> instance.
	*/
	public CBMCONVEngine(String name, CDFRDObject dfrdObject) {
		this.fileName = name;
		this.dfrdObject = dfrdObject;
	}

	/**
	*  This is another constructor which takes the name of the BMP Files.
	*
	*  @param BMPNames A <code>String[]</code> array instance.
	*  @param name A <code>String</code> containing the filename.
	*  @param dFRDObject A <code>CDFRDObject</code>
	*/
	public CBMCONVEngine(String[] BMPNames, String name, CDFRDObject dFRDObject) {
		this.BMPNames = BMPNames;
		this.fileName = name;
		this.dfrdObject = dFRDObject;
	}


	/**
	*   This method is used to check for spaces in the
	*   file name. Spaces are not supported.
	*
	*   @param name A <Code>String</code> containing the filename
	*   @return true If the name contains spaces,
	*           false Otherwise.
	*/
	public static boolean checkForSpaces(String name) {
		// Only the space character counts; tabs and other whitespace are not looked for.
		if (name.indexOf(" ") == -1) {
			return false;
		} else {
			return true;
		}
	}

	/**
	*   This method is called by the CheckProperties method to
	*   check if for each pair of bmp files of the form x, x+1,
	*   x+1 is a mask of x
	*/
	private boolean checkIconMaskPairs(Vector props) {
		// Also rebuilds BMPNames as a side effect, but only when it returns true; a false return
		// leaves the previous names in place.
		Vector bMPNames = new Vector();
		Vector iconSizes = getIconSizes(props);
		// iconSizes holds width then height per bitmap, so each step of 4 covers an image and the
		// mask after it; e.g. 20,16,20,16 is one matching pair. Non-numeric sizes throw
		// NumberFormatException.
		for (int i = 0; i < iconSizes.size(); i = i + 4) {
			//iconImage
			String iconImageX = (String) iconSizes.elementAt(i);
			String iconImageY = (String) iconSizes.elementAt(i + 1);
			//iconMask
			String iconMaskX = (String) iconSizes.elementAt(i + 2);
			String iconMaskY = (String) iconSizes.elementAt(i + 3);
			if (!(new Integer(iconImageX).equals(new Integer(iconMaskX)))) {
				return false;
			}
			if (!(new Integer(iconImageY).equals(new Integer(iconMaskY)))) {
				return false;
			}
		}
		String[][] iconDetails = this.dfrdObject.getIconDetails();
		int iconDetailsIndex = -1;
		boolean found = false;
		// Each pair must match a DFRD entry after the last one used, and the next pair must match
		// the entry right after it. With the DFRD in main and pairs 20x16, 20x16, 32x32, 32x32,
		// the pairs take entries 0, 1, 2 and 3, giving 20x16Pressedi.bmp, 20x16Pressedm.bmp,
		// 20x16Unpressedi.bmp and so on. Pairs 20x16 then 32x32 take entries 1 and 2, the only 20x16
		// entry followed by a 32x32 one.
		for (int i = 0; i < iconSizes.size(); i = i + 4) {
			found = false;
			boolean sizeMatched = false;
			if (i < ((iconSizes.size() - 4))) {
				Integer x = new Integer((String) iconSizes.elementAt(i));
				Integer y = new Integer((String) iconSizes.elementAt(i + 1));
				Integer x1 = new Integer((String) iconSizes.elementAt(i + 4));
				Integer y1 = new Integer((String) iconSizes.elementAt(i + 5));
				for (int j = 0; j < dfrdObject.getIconDetails().length; j++) {
					if (found == false) {
						Integer width = new Integer(iconDetails[j][1]);
						Integer height = new Integer(iconDetails[j][2]);
						if (x.equals(width) && (y.equals(height))) {
							if (j > iconDetailsIndex) {
								sizeMatched = true;
								// A match on the final DFRD entry leaves no entry for the next
								// pair, so the check fails.
								if (j + 1 >= iconDetails.length) {
									return false;
								}
								Integer width1 = new Integer(iconDetails[j + 1][1]);
								Integer height1 = new Integer(iconDetails[j + 1][2]);
								if (x1.equals(width1) && y1.equals(height1)) {
									iconDetailsIndex = j;
									found = true;
									bMPNames.add(iconDetails[j][0] + "i.bmp");
									bMPNames.add(iconDetails[j][0] + "m.bmp");
								}
							}
						}
					}
				}
				// A size match whose next pair fitted no following entry fails the check.
				if (sizeMatched && !found) {
					return false;
				}
			} else {
				// The last pair only needs a DFRD entry of its size after the one used by the
				// previous pair.
				Integer x = new Integer((String) iconSizes.elementAt(i));
				Integer y = new Integer((String) iconSizes.elementAt(i + 1));
				for (int j = 0; j < dfrdObject.getIconDetails().length; j++) {
					Integer width = new Integer(iconDetails[j][1]);
					Integer height = new Integer(iconDetails[j][2]);
					if (x.equals(width) && (y.equals(height))) {
						if (j > iconDetailsIndex) {
							iconDetailsIndex = j + 1;
							found = true;
							bMPNames.add(iconDetails[j][0] + "i.bmp");
							bMPNames.add(iconDetails[j][0] + "m.bmp");
						}
					}
				}
			}
		}
		// Names stay in pair order, image before mask; the "i.bmp" and "m.bmp" suffixes are what
		// createControlFile uses to tell them apart.
		this.BMPNames = new String[bMPNames.size()];
		for (int j = 0; j < bMPNames.size(); j++) {
			BMPNames[j] = (String) bMPNames.elementAt(j);
		}
		return true;
	}

	/**
	*   This method is called by the checkProperties method to
	*   check if the BMPs have the right dimensions, i.e. conforms
	*   to the previously defined DFRD.
	*
	*   @param props A <code>Vector</code> which contains the summary
	*                of the MBM
	*   @return <code>true</code> if the Icon size is consistent with the DFRD,
	*           <code>false</code> Otherwise.
	*/
	private boolean checkIconSizes(Vector props) {
		Vector iconSizes = getIconSizes(props);
		sizes: for (int i = 0; i < iconSizes.size(); i = i + 2) {
			String x = (String) iconSizes.elementAt(i);
			String y = (String) iconSizes.elementAt(i + 1);
			if (checkPixelSize(x) && checkPixelSize(y)) {
				String[][] iconDetails = this.dfrdObject.getIconDetails();
				for (int k = 0; k < iconDetails.length; k++) {
					if (x.equals(iconDetails[k][1]) && y.equals(iconDetails[k][2])) {
						continue sizes;
					}
				}
				return false;
			} else {
				return false;
			}
		}
		// Reached when every size matches a DFRD icon, or when no size was parsed from the summary.
		return iconSizes.size() > 0;
	}

	/**
	*   This method checks if the number of BMPs in the MBM is correct. If x is the number of
	*   Icons in the DFRD, then this MBM should have at most x(Icons) and x(Masks),
	*   i.e. at most 2x Bitmaps in the MBM, and an even number of them.
	*   @return true  if the MBM has an even number of bitmaps not above 2*number of icons,
	*           false otherwise.
	*/
	private boolean checkNoOfBMPs(Vector props) {
		Vector tokens = new Vector();
		// Fewer than two tokens on this line, or a non-numeric count, throws.
		String temp = (String) props.elementAt(3);
		StringTokenizer st = new StringTokenizer(temp);
		while (st.hasMoreTokens()) {
			tokens.addElement(st.nextToken());
		}
		int noOfBMPs = Integer.parseInt((String) tokens.elementAt(tokens.size() - 2));
		// e.g. 4 DFRD icons allow 0, 2, 4, 6 or 8 bitmaps.
		if (noOfBMPs > dfrdObject.getIconDetails().length * 2) {
			return false;
		}
		if ((noOfBMPs % 2) != 0) {
			return false;
		}
		return true;
	}

	/**
	*   Method to check if the pixelSize is one of the pixelsizes defined in the DFRD object
	*/
	private boolean checkPixelSize(String ps) {
		// Widths and heights share one set, so a value passes if it is either dimension of any
		// icon; with 20x16 and 32x32 icons, 16, 20 and 32 all pass.
		HashSet pixelSizes = new HashSet();
		String[][] iconDetails = this.dfrdObject.getIconDetails();
		for (int i = 0; i < iconDetails.length; i++) {
			String x = iconDetails[i][1];
			String y = iconDetails[i][2];
			pixelSizes.add(x);
			pixelSizes.add(y);
		}
		if (pixelSizes.contains(ps)) {
			return true;
		}
		return false;
	}

	/**
	*   This method is used to check if the properties of the Bitmaps that are
	*   given as inputs have the right dimensions and specifications to be loaded
	*   in to the AIF Icon Designer. The following checks are performed:
	*       1. The pairs of icons i.e. x-i and x-m should be the same size.
	*       2. The icon sizes should be the same as those defined in the DFRD object.
	*       3. The number of Bitmaps should be even and at most 2 * number of icons in the DFRD.
	*   @param props contains the summary of the MBM
	*   @return true if the MBM can be loaded in to the AIF Icon Designer,
	*           false otherwise.
	*/
	public boolean checkProperties(Vector props) {
		// Checks run in this order and stop at the first failure; checkIconMaskPairs runs last and
		// overwrites BMPNames.
		if (props.size() >= 4 && checkNoOfBMPs(props) == true) {
			if (checkIconSizes(props) == true) {
				if (checkIconMaskPairs(props) == true) {
					return true;
				} else {
					return false;
				}
			} else {
				return false;
			}

		} else {
			return false;
		}
	}

	/**
	*   This method is used to create a control file for the BMPs for conversion by BMCONV.
	*   This .LST file has the following general structure :
	*   The first line contains the name of the MBM they should be saved in
	*       C:/AppBuild/Bookshelf.mbm   .
	*   The subsequent lines specify the files that should be converted and included in the
	*   MBM. The full specification of the names are given.
	*       C:/AppBuild/newBook.bmp
	*   Icon bitmaps are prefixed with "/" and the colour depth of the DFRD.
	*   @return  0 If the control file is successfully created,
	*            24 If there is an I/O error,
	*            25 If there are no bitmaps to write.
	*/
	private int createControlFile() {
		// Returns before any file is opened, so an existing LST file is left as it is.
		if (this.BMPNames.length == 0) {
			return 25;
		}
		// "Book.mbm" gives "Book.lst"; a ".lst" name is used as it is.
		try (BufferedWriter outStream = new BufferedWriter(new FileWriter(this.getLSTName(this.getFileName())))) {
			// Drops the last three characters and appends "mbm", e.g. "C:\App\Book.lst" becomes
			// "C:\App\Book.mbm".
			outStream.write(this.fileName.substring(0, this.fileName.length() - 3).concat("mbm"));
			outStream.newLine();
			for (int i = 0; i < this.BMPNames.length; i++) {
				if (this.BMPNames[i].endsWith("i.bmp")) {
					// Image bitmaps get "/" followed by getBpp(), joined directly to the file
					// name; masks are written bare.
					outStream.write("/" + this.dfrdObject.getBpp() + BMPNames[i]);
				} else {
					outStream.write(BMPNames[i]);
				}
				outStream.newLine();
			}
			outStream.close();
			return 0;
		} catch (IOException e) {
			return 24;
		}
	}

	/**
	*  Extracts Bitmaps from an MBM using BMCONV. This method uses the JavaRuntime to execute
	*  bmconv /u mbmfilename bmpfilenames
	*
	*   Return  19 If no MBM file name can be found,
	*   Return  20 If there is an I/O error in running BMCONV,
	*   otherwise the exit status of BMCONV.
	*/
	public int extractBMPs() {
		String fullPath = "";
		Vector output = new Vector();
		String mbmFileName = getMBMName(this.getFileName());
		// 19 covers names that are neither .mbm nor .lst, and an LST with no .mbm line or that
		// cannot be read.
		if (mbmFileName.equals("")) {
			return 19;
		}
		// Every name gets a trailing space, e.g. "ai.bmp am.bmp ".
		for (int i = 0; i < this.getBMPNames().length; i++) {
			fullPath = fullPath + this.BMPNames[i] + " ";
		}
		String _commandStr = "bmconv /u \"" + mbmFileName + "\"" + " " + fullPath;
		int exitStatus = 0;
		try {
			Process process = Runtime.getRuntime().exec(_commandStr);
			InputStream STDIS = process.getInputStream();
			InputStreamReader isr = new InputStreamReader(STDIS);
			BufferedReader reader = new BufferedReader(isr);
			String line = null;
			// stdout is read to end of stream before waiting for the process to finish.
			// The collected lines are not used.
			while ((line = reader.readLine()) != null) {
				output.addElement(line);
			}
			exitStatus = process.waitFor();
			process.destroy();
			return exitStatus;
		} catch (IOException e) {
			return 20;
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			return 20;
		}
	}

	/**
	*  Returns the bmpNames.
	*  @return String[]
	*/
	public String[] getBMPNames() {
		return BMPNames;
	}

	/**
	*  Returns the colour depth lines of the bitmaps in the summary of the MBM.
	* 	@return Vector
	*/
	private Vector getBpps(Vector summary) {
		Vector bppAsString = new Vector();
		// Each bitmap's colour depth line follows its size line: lines 7, 13, 19 and so on.
		for (int i = 7; i < summary.size(); i = i + 6) {
			bppAsString.addElement((String) summary.elementAt(i));
		}
		return bppAsString;
	}

	/**
	* Returns the filename assoc with this object
	*
	*   @return String The filename
	*/
	public String getFileName() {
		return fileName;
	}

	/**
	*   This method is used by the property checks to return the various
	*   sizes of the icons in the summary of the MBM.
	*   @param summary the summary of the MBM
	*   @return Vector
	*/
	private Vector getIconSizes(Vector summary) {
		Vector temp = new Vector();
		Vector sizes = new Vector();
		// Size lines are lines 6, 12, 18 and so on; all their tokens go into one list.
		for (int i = 6; i < summary.size(); i = i + 6) {
			String str = (String) summary.elementAt(i);
			StringTokenizer st = new StringTokenizer(str);
			while (st.hasMoreTokens()) {
				temp.addElement(st.nextToken());
			}
		}
		// Each size line must split into five tokens, width third and height fifth; tokens "a b 20
		// c 16" give 20 then 16.
		for (int i = 2; i < temp.size(); i = i + 5) {
			sizes.addElement((String) temp.elementAt(i));
			sizes.addElement((String) temp.elementAt(i + 2));
		}
		return sizes;
	}

	/**
	*  This gets the name of the LST File.
	*  @param name A <code>String</code> containing the name
	*  @return LSTName that ends with .LST
	*/
	private String getLSTName(String name) {
		// The extension test ignores case, but only the last three characters are replaced, e.g.
		// "Book.MBM" gives "Book.lst". Any other name gives "".
		if (name.toLowerCase().endsWith(".mbm")) {
			String LSTName = name.substring(0, name.length() - 3).concat("lst");
			return LSTName;
		} else {
			if (name.toLowerCase().endsWith(".lst")) {
				return name;
			} else {
				return "";
			}
		}
	}

	/**
	*  This gets the MBM name that is associated with the name parameter.
	*  @param name A <code>String</code>
	*  @return name The name of the MBM.
	*/
	private String getMBMName(String name) {
		if (name.toLowerCase().endsWith(".lst")) {
			try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(name)))) {
				String line = null;
				String mbmFile = null;
				while ((line = reader.readLine()) != null) {
					// Unlike the extension tests, this match is case-sensitive; the first line
					// ending ".mbm" is taken, which is where createControlFile writes it.
					if (line.endsWith(".mbm")) {
						mbmFile = line;
						break;
					}
				}
				reader.close();
				if (mbmFile == null) {
					return "";
				}
				// A name without a backslash is resolved against the LST's directory, e.g.
				// "C:\App\Book.lst" listing "Book.mbm" gives "C:\App\Book.mbm". If the LST name
				// has no directory, the result starts with "\".
				if (mbmFile.indexOf("\\") == -1) {
					String path = this.getPath(name);
					return path + "\\" + mbmFile;
				} else {
					return mbmFile;
				}
			} catch (FileNotFoundException e) {
				return "";
			} catch (IOException e) {
				return "";
			}
		} else {
			if (name.toLowerCase().endsWith(".mbm")) {
				return name;
			} else {
				return "";
			}
		}
	}

	/**
	*  Returns the Summary of the MBM. Acts as an interface to bmconv
	*  This method uses the JavaRuntime to execute
	*  bmconv /v mbmfilename
	*  Returns null if bmconv cannot be run.
	*
	*  @param name A <code>String</code> with the full name of the MBM file
	*  @return summary A <code>Vector</code> instance
	*/
	public Vector getMBMSummary(String name) {
		// The name is used as given, with no LST resolution.
		String _commandStr = "bmconv /v \"" + name + "\"";
		int exitStatus = 0;
		Vector summary = new Vector();
		try {
			Process process = Runtime.getRuntime().exec(_commandStr);
			InputStream STDIS = process.getInputStream();
			InputStreamReader isr = new InputStreamReader(STDIS);
			BufferedReader reader = new BufferedReader(isr);
			String line = null;
			while ((line = reader.readLine()) != null) {
				summary.addElement(line);
			}
			exitStatus = process.waitFor();
			process.destroy();
			// The exit status is not checked; a failed run still returns whatever lines were
			// printed.
			return summary;
		} catch (IOException e) {
			return null;
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			return null;
		}
	}

	/**
	*   Returns the number of bitmaps given in the summary of the MBM.
	*
	*   @param summary the summary of the MBM
	*   @return String The Number of Bitmaps (string type)
	*/
	public String getNoOfBMPs(Vector summary) {
		Vector tokens = new Vector();
		// Same parsing as checkNoOfBMPs, but the count is returned unparsed.
		String temp = (String) summary.elementAt(3);
		StringTokenizer st = new StringTokenizer(temp);
		while (st.hasMoreTokens()) {
			tokens.addElement(st.nextToken());
		}
		return (String) tokens.elementAt(tokens.size() - 2);
	}

	/**
	*   This method is used to get the path of the file.
	*   If the name doesn't contain a path, an empty string is returned.
	*/
	private String getPath(String name) {
		// Only a backslash counts as a separator; "C:\App\Book.lst" gives "C:\App".
		int index = name.lastIndexOf("\\");
		int length = name.length();
		if (index == -1) {
			return "";
		} else {
			String path = name.substring(0, index);
			return path;
		}
	}

	/**
	*   This method loads the Bitmaps from the Multi-Bitmap (MBM) to the AIF Icon
	*   Designer by executing the following operations to see that it satisfies
	*   the requirements of the Icon Designer:
	*
	*   1.  It uses BMCONV to create a summary of the MBM.
	*   2.  It checks whether the Summary satisfies the requirements
	*       of the Designer (see checkProperties() for more details. )
	*
	*   @return  0 If extract and load was successfully done
	*            16 If File cannot be found
	*            17 If bmconv cannot be reached from the classpath
	*
	*   @exception CMBMNotSuitableException if the MBM cannot be loaded into
	*             the Icon Designer.
	*/
	public int loadBMPs() throws CMBMNotSuitableException {
		// Returns 16 when no MBM name resolves and 17 when bmconv cannot be started. Otherwise it
		// returns extractBMPs' status, or the "bmconv /v" status when extraction returns 0.
		String mbmFileName = this.getMBMName(this.getFileName());
		int exitStatus = 0;
		if (mbmFileName.equals("")) {
			return 16;
		}
		String _commandStr = "bmconv /v \"" + mbmFileName + "\"";
		Vector output = new Vector();
		try {
			Process process = Runtime.getRuntime().exec(_commandStr);
			InputStream STDIS = process.getInputStream();
			InputStreamReader isr = new InputStreamReader(STDIS);
			BufferedReader reader = new BufferedReader(isr);
			String line = null;
			while ((line = reader.readLine()) != null) {
				output.addElement(line);
			}
			exitStatus = process.waitFor();
			process.destroy();
		} catch (IOException e) {
			return 17;
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			return 17;
		}
		// A summary too short to hold the bitmap count is treated as output that could not be read.
		if (output.size() < 4) {
			return 17;
		}
		// extractBMPs relies on checkProperties having just filled BMPNames from the DFRD.
		if (checkProperties(output) == true) {
			int status = this.extractBMPs();
			if (status != 0) {
				return status;
			} else {
				return exitStatus;
			}
		} else {
			// A non-numeric count throws NumberFormatException here instead of the declared
			// exception.
			Integer noOfBMPs = new Integer(this.getNoOfBMPs(output));
			throw new CMBMNotSuitableException(mbmFileName, noOfBMPs);
		}
	}

	/**
	*   The main function is used for testing the functionality of the class.
	*/

	public static void main(String[] args) throws Exception {
		// Columns are name prefix, width and height, as the checks above read them.
		String[][] iconDetails = {
			{ "20x16Pressed", "20", "16" },
			{ "20x16Unpressed", "20", "16" },
			{ "32x32Pressed", "32", "32" },
			{ "32x32Unpressed", "32", "32" }
		};
		CDFRDObject dFRDObject =
			new CDFRDObject("Quartz", "c12", "default.mbm", iconDetails, true);
		String checkFile = "..\\..\\..\\..\\..\\Test\\CBMCONVEngineTest1.mbm";
		CBMCONVEngine u = new CBMCONVEngine(checkFile, dFRDObject);
		System
			.out
			.println(
				"CBMCONVEngineTest1.mbm contains 8 icons."
					+ "  This MBM should meet the specification for "
					+ "it to be loaded into the AIF Icon Designer - Output from BMCONV");
		if (u.loadBMPs() == 0) {
			System.out.println("The MBM can be loaded into the AIF Icon Designer ");
		} else {
			System
				.out
				.println(
					"Error in CBMCONVEngine - specifies that CBMCONVEngineTest1.mbm cannot be loaded into the AIF Icon Designer");
		}
		System
			.out
			.println(
				"CBMCONVEngineTest2.mbm does not meet the specification for it to be loaded into the AIF Icon Designer - Output from BMCONV");
		u.setFileName("C:\\TestAppBuild\\Sample.mbm");
		if (u.loadBMPs() == 0) {
			System.out.println(
				"Error in BMCONVEngine - specifies that CBMCONVEngineTest2.mbm can be loaded in to the AIF Icon Designer");
		} else {
			System.out.println(" The MBM cannot be loaded into the AIF Icon Designer");
		}
		System.out.println("\nPlease press [Enter]");
		System.in.read();
	}

	/**
	*  The method is used to create the LST file that is used as the name and list of
	*  files that are converted by BMCONV. This method creates the LST file and then
	*  executes BMCONV.
	*
	*  @return an int <code>exitStatus</code> value supplied by BMCONV after its has converted the
	*  		   filename.LST file.
	*/
	public int saveFile() {
		// Names with spaces are refused with 29 before any file is written. Other codes are 24 or
		// 25 from createControlFile, 26 when bmconv cannot be started, or else bmconv's exit
		// status.
		if (this.checkForSpaces(this.getFileName()) == false) {
			int exitStatus = 0;
			int status = this.createControlFile();
			String _commandStr = "bmconv " + "\"" + this.getLSTName(this.getFileName()) + "\"";
			if (status == 0) {
				Vector output = new Vector();
				try {
					Process process = Runtime.getRuntime().exec(_commandStr);
					InputStream STDIS = process.getInputStream();
					InputStreamReader isr = new InputStreamReader(STDIS);
					BufferedReader reader = new BufferedReader(isr);
					String line = null;
					while ((line = reader.readLine()) != null) {
						output.addElement(line);
					}
					exitStatus = process.waitFor();
					process.destroy();
					return exitStatus;
				} catch (IOException e) {
					return 26;
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
					return 26;
				}
			} else {
				return status;
			}
		} else {
			return 29;
		}
	}

	/** Method used to set the bmpName
	*   @param name A <code>String[]</code>
	*/
	public void setBMPNames(String[] name) {
		// The caller's array is kept, not copied, so later changes to it show up in the control
		// file.
		BMPNames = name;
	}

	/**
	*   Method used to set the filename assoc with this class
	*   @param name A <code>String</code>
	*/
	public void setFileName(String name) {
		fileName = name;
	}
}
