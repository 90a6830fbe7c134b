package com.galrara.sdk.aifapp;

import com.galrara.sdk.util.DFRDObject.CDFRDObject;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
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
 * Drives the external bmconv tool. It checks, unpacks and saves the bitmaps of an .mbm, given
 * directly or through an .lst control file. Failures are reported as fixed positive codes (16, 17,
 * 19, 20, 24, 25, 26, 29) rather than exceptions. Otherwise bmconv's own exit value is returned.
 */
public class CBMCONVEngine
{
	/** CodeWarrior GNU tools path obtained from the System Properties */
	private static final String KCWGNUToolsPath = System.getProperty("CWGNUToolsPath");

	/** System property key holding the path of the AIF Builder jar file */
	private static final String KJarFileKey = "jarfile";
	
	/** AIFBuilder jar relative Location from sdk upwards */
	private static final String KAIFBuilderJarFile = "epoc32\\tools\\aifbuilder\\aifbuilder.jar".replace('\\', File.separatorChar);
	
	/** BMCONV executables location relative to the root */
	private static final String KBMCONVLocationFromRoot = "epoc32\\tools\\".replace('\\', File.separatorChar);

	/** BMCONV executable name */
	private static final String KBMCONVExecutable = "bmconv.exe";

	/** Stores a path and filename of the BMCONV executable which will be executed - Internally built from the static values above */
	private String iBMCONVToExecute;

	/** Stores the Associated .mbm filename */
	private String fileName;

	/** Stores a list of .bmps which are to be extracted from the .mbm or to be included in a .lst/.mbm when saved */
	private String[] BMPNames = new String[0];

	/** Stores the associated DFRD object */
	private CDFRDObject dfrdObject;

	/**
	*	Constructor for the CBMCONVEngine Object.
	*	@param str a file name which will be associated with the engine (generally as .lst or .mbm)
	*/
	public CBMCONVEngine(String[] bmpNames, String str, CDFRDObject o)
	{
		this.BMPNames = bmpNames;
		this.fileName = str;
		this.dfrdObject = o;
		setBMCONVtoExecute();
	}

	/**
	*	Constructor for the CBMCONVEngine Object.
	*	@param str a file name which will be associated with the engine (generally as .lst or .mbm)
	*/
	public CBMCONVEngine(String str, CDFRDObject o)
	{
		// BMPNames stays an empty array until setBMPNames or a successful loadBMPs fills it.
		this.fileName = str;
		this.dfrdObject = o;
		setBMCONVtoExecute();
	}

	/**
	*	public get method to return the associated filename.
	*	@return <b>String</b> holds the file name stored as a result of the constructor call.
	*/
	public String getFileName()
	{
		return fileName;
	}

	/**
	*	public get method to return the String[] holding the BMP names.
	*	@return <b>String[]</b> bmp filenames as an array
	*/
	public String[] getBMPNames()
	{
		return BMPNames;
	}

	/**
	*	public set method to update the filename to use when saving a file.
	*/
	public void setFileName(String str)
	{
		this.fileName = str;
	}

	/**
	*	public set method to update the BMP filename String[].
	*/
	public void setBMPNames(String[] str)
	{
		this.BMPNames = str;
	}

	/**
	*	Method to load BMPs into the AIF Icon Designer from an .mbm or .lst file.
	*	@throw CMBMNotSuitableException if the MBM file to be loaded is not suited to the
	*	AIF Builder. This happens if the suitability check on the MBM fails.
	*	@return <b>int</b> holding MBMs exitvalue on a successful execution and if the MBM file passes the suitability check otherwise
	*	it will return a positive predefined integer value.
	*/
	public int loadBMPs() throws CMBMNotSuitableException
	{
		String mbmName = getMBMName(getFileName());

		// 16 means the name is neither an .mbm nor an .lst that names one.
		if(mbmName.equals(""))
		{
			return 16;
		}

		// The /v run prints the MBM summary parsed below. The quotes keep a path with spaces as
		// one argument.
		String bmconvcmd = iBMCONVToExecute + " /v " + "\"" + mbmName + "\"";
		String lsline = null;
		int exitValue = 0;
		Vector results = new Vector();
		try
		{
			Process mbmConvEngineProcess = Runtime.getRuntime().exec(bmconvcmd);

			// Used to capture output from the BMCONV executable EXE stdstream
			InputStream istream = mbmConvEngineProcess.getInputStream();
			InputStreamReader istreamReader = new InputStreamReader(istream);

			// Stores the output as lines sent back from the BMCONV executable ELS stdstream
			BufferedReader bufferedReader = new BufferedReader(istreamReader);

			// The output is drained to end of stream so bmconv cannot stall on a full pipe.
			while((lsline=bufferedReader.readLine())!=null)
			{
				results.addElement(lsline);
			}
			exitValue = mbmConvEngineProcess.waitFor();
			mbmConvEngineProcess.destroy();
		}
		catch (IOException | InterruptedException e)
		{
			// 17 means bmconv could not be started or its output could not be read.
			return 17;
		}

		// A summary too short to hold the bitmap count is treated as output that could not be read.
		if(results.size() < 4)
		{
			return 17;
		}

		// Passing checkProperties also rewrites BMPNames with the files to unpack, in DFRD order.
		// Extraction therefore only runs after it.
		if (checkProperties(results))
		{
			int tmpExitValue = extractBMPs();
			if(tmpExitValue != 0)
			{
				// An extraction failure code takes precedence over the /v exit value.
				return tmpExitValue;
			}
			return exitValue;
		}
		else
		{
			Integer numberofbmps = new Integer(getNoOfBMPs(results));
			throw new CMBMNotSuitableException(mbmName, numberofbmps);
		}
	}

	/**
	*	Method to extract the stored BMPs within the CBMCONVEngine object
	*	from an .mbm or .lst file.
	*	@return <b>int</b> holding the MBMs exitvalue on a successful execution otherwise
	*	it will return a positive predefined integer value.
	*/
	public int extractBMPs()
	{
		// Get the MBMs filename
		String mbmName = getMBMName(getFileName());

		if(mbmName.equals(""))
		{
			return 19;
		}

		// Loop through the BMPs to know what to extract
		String readstr = "";
		for(int i=0; i < getBMPNames().length; i++)
		{
			// Each name is followed by a space, so {"ai.bmp","am.bmp"} gives "ai.bmp am.bmp ".
			// Names are unquoted, so each must be free of spaces to stay one argument.
			readstr += BMPNames[i] + " ";
		}
		// The /u run unpacks the MBM into the listed bitmap files, in list order.
		String bmconvcmd = iBMCONVToExecute + " /u " + "\"" + getMBMName(getFileName()) + "\"" + " " + readstr;
		String line = null;
		int exitValue = 0;
		Vector results = new Vector();
		try
		{
			Process mbmConvEngineProcess = Runtime.getRuntime().exec(bmconvcmd);

			// Used to capture output from the BMCONV executable EXE stdstream
			InputStream istream = mbmConvEngineProcess.getInputStream();
			InputStreamReader istreamReader = new InputStreamReader(istream);

			// Stores the output as lines sent back from the BMCONV executable ELS stdstream
			BufferedReader bufferedReader = new BufferedReader(istreamReader);

			while((line=bufferedReader.readLine())!=null)
			{
				results.addElement(line);
			}
			exitValue = mbmConvEngineProcess.waitFor();
			mbmConvEngineProcess.destroy();
		}
		catch (IOException | InterruptedException e)
		{
			// 20 means the /u run could not be started or read.
			return 20;
		}
		return exitValue;
	}

	/**
	*	Method to check the properties of the MBM file to see if it can be loaded into the
	*	AIF Icon Designer.
	*	@param <b>Vector</b> mbmsummary is the objects values associated with the MBMs exitvalue.
	*	@return <b>boolean</b> true if properties match the application settings otherwise false.
	*/
	public boolean checkProperties(Vector mbmsummary)
	{
		// The checks stop at the first failure. Only checkIconMaskPairs changes state, because it
		// rewrites BMPNames, so it must stay last.
		if (mbmsummary.size() >= 4 && checkNoOfBMPs(mbmsummary) == true)
		{
			if (checkIconSizes(mbmsummary) == true)
			{
				if (checkIconMaskPairs(mbmsummary) == true)
				{
					return true;
				}
			}
		}
		return false;

	}

	/**
	*	Method to retrieve the MBMs Bitmap Bits per Pixel values
	*	@param <b>Vector</b> mbmsummary is the objects values associated with the MBM file.
	*	@return <b>Vector</b> containing the MBMs BPP values otherwise and empty Vector.
	*/
	private Vector getBpps(Vector mbmsummary)
	{
		Vector bpps = new Vector();
		for(int i=7; i<mbmsummary.size(); i = i + 6)
		{
			bpps.addElement((String)mbmsummary.elementAt(i));
		}
		return bpps;
	}

	/**
	*	Method to calculate the number of BMP's contained within the mbm file.
	*	@param <b>Vector</b> mbmsummary is the objects values associated with the MBMs exitvalue.
	*	@return <b>boolean</b> true if the number of BMPs does not exceed the maximum BMP number allowed
	*	in the CDFRDObject and the number of BMPs is even otherwise false.
	*/
	private boolean checkNoOfBMPs(Vector mbmsummary)
	{
		int noOfBMPs;
		Vector results = new Vector();
		String line = (String)mbmsummary.elementAt(3);
		StringTokenizer st = new StringTokenizer(line);
		while(st.hasMoreTokens())
		{
			results.addElement(st.nextToken());
		}
		// The number of BMPs is the second-to-last token
		noOfBMPs = (Integer.parseInt((String)results.elementAt(results.size()-2)));
		// With 4 DFRD icons, at most 8 bitmaps are accepted, and the count must be even because
		// each icon is followed by its mask. For example, 6 passes, while 7 and 10 fail.
		if(noOfBMPs <= (dfrdObject.getIconDetails().length * 2))
		{
			if((noOfBMPs % 2) == 0) //Make sure there is a mask for every icon
			{
				return true;
			}
		}
		return false;
	}

	/**
	*	Method to check if the MBM Bitmaps dimensions are matching the
	* 	DFRD file specified icon dimensions
	*	@param <b>Vector</b> mbmsummary is the objects values associated with the MBMs exitvalue.
	*	@return <b>boolean</b> true if the dimensions of every bitmap are equal to
	*	the dimensions of an icon in the dfrd file, otherwise false.
	*/
	private boolean checkIconSizes(Vector mbmsummary)
	{
		Vector sizes = getIconSizes(mbmsummary);
		// Every width/height pair must match an icon. An empty list gives false.
		sizes: for(int i=0; i<sizes.size(); i++)
		{
			String w = (String)sizes.elementAt(i);
			String h = (String)sizes.elementAt(++i);
			if((checkPixelSize(w)) && (checkPixelSize(h)))
			{
				String[][] icons = dfrdObject.getIconDetails();
				for(int j=0; j < icons.length; j++ )
				{
					// icons[j] holds name, width and height as strings. This is a text comparison,
					// so "32" matches only "32".
					if((w.equals(icons[j][1])) && (h.equals(icons[j][2])))
					{
						continue sizes;
					}
				}
			}
		return false;
		}
	return sizes.size() > 0;
	}

	/**
	*	Method to check that each icon in the mbm file has
	*	a mask and all mask pairs have the same size.
	*	@param <b>Vector</b> mbmsummary is the objects values associated with the MBMs exitvalue.
	*	@return <b>boolean</b> true if each bitmap has a mask of the same size and the icons
	*	follow the order of the icons in the DFRD file, otherwise false
	*/
	private boolean checkIconMaskPairs(Vector mbmsummary)
	{
		Vector tmpBmpNames = new Vector();
		Vector sizes = getIconSizes(mbmsummary);
		String w, h, mW, mH;

		// Sizes come in groups of four: icon width, icon height, mask width, mask height. Mask and
		// icon are compared numerically.
		for(int i=0; i<sizes.size(); i = i + 4)
		{
			w = (String) sizes.elementAt(i);
			h = (String) sizes.elementAt(i+1);
			mW = (String) sizes.elementAt(i+2);
			mH = (String) sizes.elementAt(i+3);

			if(!(new Integer(w).equals(new Integer(mW))))
			{
				return false;
			}
			if(!(new Integer(h).equals(new Integer(mH))))
			{
				return false;
			}
		}
		// Second pass: each MBM icon is assigned to a DFRD entry. k is the last entry used, so
		// entries must be taken in increasing DFRD order.
		String[][] icons = dfrdObject.getIconDetails();
		int k = -1;
		for(int i=0; i<sizes.size(); i = i + 4)
		{
			// Every icon but the last must match some entry j, and the icon after it must match
			// entry j + 1. An icon with no size match at all is passed over without failing.
			if(i<sizes.size()-4)
			{
				// The icon and the one following it must match consecutive DFRD icons
				boolean matched = false;
				boolean sizeMatched = false;
				w = (String) sizes.elementAt(i);
				h = (String) sizes.elementAt(i+1);
				Integer mbmIcon1W = new Integer(w);
				Integer mbmIcon1H = new Integer(h);
				w = (String) sizes.elementAt(i+4);
				h = (String) sizes.elementAt(i+5);
				Integer mbmIcon2W = new Integer(w);
				Integer mbmIcon2H = new Integer(h);
				Integer iconW;
				Integer iconH;
				int iconS = dfrdObject.getIconDetails().length;

				for(int j = 0; j < iconS; j++)
				{
					if(matched == false)
					{
						iconW = new Integer(icons[j][1]);
						iconH = new Integer(icons[j][2]);
						if((mbmIcon1W.equals(iconW)) && (mbmIcon1H.equals(iconH)))
						{
							// Requiring j > k keeps the order strictly increasing. For example,
							// after k = 0 only entries 1 and later can be taken.
							if(j > k)
							{
								sizeMatched = true;
								// There is no entry j + 1 left for the following icon.
								if(j + 1 >= icons.length)
								{
									return false;
								}
								iconW = new Integer(icons[j+1][1]);
								iconH = new Integer(icons[j+1][2]);
								if((mbmIcon2W.equals(iconW)) && (mbmIcon2H.equals(iconH)))
								{
									// k is set to j, not j + 1, so the following icon, already
									// checked against j + 1, can claim j + 1 on the next pass.
									k = j;
									matched = true;
								}
								else
								{
									// A later entry of the same size may still pair with the following icon.
									continue;
								}
								// Names derive from the DFRD entry name: "32x32Pressed" gives
								// "32x32Pressedi.bmp" and "32x32Pressedm.bmp".
								tmpBmpNames.add(icons[j][0] + "i.bmp");
								tmpBmpNames.add(icons[j][0] + "m.bmp");
							}
						}
					}
				}
				// A size match whose following icon fitted no next entry fails the MBM.
				if(sizeMatched && !matched)
				{
					return false;
				}
			}
			else
			{
				// The last icon has no follower. It takes a size-matching entry past k, and k then
				// becomes j + 1.
				boolean matched = false;
				w = (String) sizes.elementAt(i);
				h = (String) sizes.elementAt(i+1);
				Integer iconW;
				Integer iconH;
				Integer mbmSizeW = new Integer(w);
				Integer mbmSizeH = new Integer(h);
				int iconS = dfrdObject.getIconDetails().length;

				for(int j = 0; j < iconS; j++)
				{
					iconW = new Integer(icons[j][1]);
					iconH = new Integer(icons[j][2]);
					if((mbmSizeW.equals(iconW)) && (mbmSizeH.equals(iconH)))
					{
						if(j > k)
						{
							tmpBmpNames.add(icons[j][0] + "i.bmp");
							tmpBmpNames.add(icons[j][0] + "m.bmp");
							k = j + 1;
							matched = true;
						}
					}
				}
			}
		}

		// BMPNames is replaced only once every mask pair passed. Its order follows the DFRD
		// entries matched.
		BMPNames = new String[tmpBmpNames.size()];

		for(int l=0; l < tmpBmpNames.size(); l++)
		{
			BMPNames[l] = (String) tmpBmpNames.elementAt(l);
		}


	return true;
	}

	/**
	*	Method to check a pixel size against the DFRD icon sizes
	*	@param <b>java.lang.String</b> is the Icon Pixel Size like 16 or 32.
	*	@return <b>boolean</b> true if any pixel value is the same as
	*	one of those in the DFRD or false otherwise.
	*/
	private boolean checkPixelSize(String s)
	{
		// Widths and heights share one set, so "16" passes if any icon has 16 as either dimension.
		HashSet set = new HashSet();
		String[][] icons = dfrdObject.getIconDetails();
		for(int j = 0; j < icons.length; j++)
		{
			String w = icons[j][1];
			String h = icons[j][2];
			set.add(w);
			set.add(h);
		}

		if(set.contains(s))
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	*	Method to create the control file used by the Aif Icon Designer to denote the sequence of bitmaps
	*	ready to be used by the compiler.  BPP values are used to build up the control file.
	*	@return <b>int</b> 0 returned if the control file was written.
	*	Otherwise a predefined positive int is returned.
	*/
	private int createControlFile()
	{
		// With no names, 25 is returned and no file is written.
		if(BMPNames.length != 0)
		{
			try (BufferedWriter lstfile = new BufferedWriter(new FileWriter(getLSTName(getFileName()))))
			{
				// The first .lst line names the MBM: fileName with its last three characters
				// replaced, so "icons.lst" gives "icons.mbm". A three-letter extension is assumed.
				lstfile.write(fileName.substring(0, fileName.length()-3).concat("mbm"));
				lstfile.newLine();
				for(int i=0; i < BMPNames.length; i++)
				{
					if(BMPNames[i].endsWith("i.bmp"))
					{
						// Icon bitmaps (names ending "i.bmp") are prefixed with "/" and the DFRD
						// bpp value. Masks are written bare.
						lstfile.write("/" + dfrdObject.getBpp() + BMPNames[i]);
					}
					else
					{
						lstfile.write(BMPNames[i]);
					}
					lstfile.newLine();
				}
				lstfile.close();
			}
			catch (IOException e)
			{
				return 24;
			}
		}
		else
		{
			return 25;
		}
	return 0;
	}

	/**
	*	Method to return the name of an associated mbm file.
	*	@param <b>java.lang.String</b> is the name of the associated .mbm or .lst file.
	*	@return <b>java.lang.String</b> as the name of the .mbm file (associated
	*	with the input String) ending with a .mbm file extension which is relative
	*	to the path of the input String.  If none is applicable
	*	then an empty string is returned.
	*/
	private String getMBMName(String str)
	{
		// The extension test ignores case, but the .mbm line inside the .lst must end in lowercase
		// ".mbm".
		if(str.toLowerCase().endsWith(".lst"))
		{
			try (BufferedReader lstfile = new BufferedReader(new InputStreamReader(new FileInputStream(str))))
			{
				String str2 = "";
				while((str2 = lstfile.readLine()) != null)
				{
					if(str2.endsWith(".mbm"))
					{
						// A name without a separator is resolved against the .lst's directory. For
						// example, "C:\a\x.lst" listing "x.mbm" gives "C:\a\x.mbm".
						if(str2.indexOf(File.separator) == -1)
						{
							return getPath(str) + File.separator + str2;
						}
						else
						{
							return str2;
						}
					}
				}
				lstfile.close();
			}
			catch (FileNotFoundException e)
			{
				// An unreadable .lst yields an empty name, which the callers turn into an error
				// code.
				return "";
			}
			catch (IOException e)
			{
				return "";
			}
		}
		else if (str.toLowerCase().endsWith(".mbm"))
		{
			return str;
		}
	return "";
	}

    /**
    *	Method to return the name of an associated .lst file.
    *	@param <b>java.lang.String</b> string is the name of the associated mbm file.
    *	@return <b>java.lang.String</b> as the name of the .lst file (associated
    *	with the input String) ending with a .lst file extension.
    *	If no associated mbm filename then return an empty string.
    */
	private String getLSTName(String str)
	{
		if(str.toLowerCase().endsWith(".mbm"))
		{
			// "Icons.MBM" gives "Icons.lst". The case of the stem is kept.
			return str.substring(0, str.length()-3).concat("lst");
		}
		else if (str.toLowerCase().endsWith(".lst"))
		{
			return str;
		}
		return "";
	}

    /**
    *	Method to check the individual bitmaps pixel sizes
    *	@param <b>Vector</b> mbmsummary is the summary output of BMCONV for the mbm file.
    *	@return <b>Vector</b> holding all icon pixel sizes seperated
    *	in to indivdual values and separated from their masks.
    */
	private Vector getIconSizes(Vector mbmsummary)
	{
		Vector results = new Vector();
		Vector sizes = new Vector();
		for(int i=6; i<mbmsummary.size(); i = i + 6)
		{
			String line = (String)mbmsummary.elementAt(i);
			StringTokenizer st = new StringTokenizer(line);
			while(st.hasMoreTokens())
			{
				results.addElement(st.nextToken());
			}
		}
		for(int i=2; i<results.size(); i = i + 5)
		{
			sizes.addElement((String)results.elementAt(i));
			sizes.addElement((String)results.elementAt(i+2));
		}
		return sizes;
	}

	/**
	*	Method to execute BMCONV and save the mbm file.
	*	@return <b>int</b> 0 returned when BMCONV returns successfully.
	*		Also if the Java IO is caught when attempting to execute BMCONV or the .lst can't be created
	*		A predefined positive int value is returned.
	*/
	public int saveFile()
	{
		// A name containing a space is refused with 29 before the .lst is written.
		if(checkForSpaces(getFileName()) == true)
		{
			return 29;
		}
		// bmconv runs only if the .lst was written. Otherwise 24 or 25 is returned.
		int exitValue = createControlFile();	// Creates the .lst control file

		// Run without an option, bmconv builds the MBM named on the .lst's first line.
		String bmconvcmd = iBMCONVToExecute + " " + "\"" + getLSTName(getFileName()) + "\"";
		String line = null;
		if(exitValue == 0)
		{
			Vector results = new Vector();
			try
			{
				Process mbmConvEngineProcess = Runtime.getRuntime().exec(bmconvcmd);

				// Used to capture output from the BMCONV executable EXE stdstream
				InputStream istream = mbmConvEngineProcess.getInputStream();
				InputStreamReader istreamReader = new InputStreamReader(istream);

				// Stores the output as lines sent back from the BMCONV executable ELS stdstream
				BufferedReader bufferedReader = new BufferedReader(istreamReader);

				while((line=bufferedReader.readLine())!=null)
				{
					results.addElement(line);
				}
				exitValue = mbmConvEngineProcess.waitFor();
				mbmConvEngineProcess.destroy();
			}
			catch (IOException | InterruptedException e)
			{
				return 26;
			}
		}
		return exitValue;
	}

    /**
    *	Method static to check a string for spaces .
    *	@param <b>java.lang.String</b> string is the string to be checked.
    *	@return <b>boolean</b> true if a space is found, otherwise false is returned.
    */
	public static boolean checkForSpaces(String str)
	{
		if(str.indexOf(" ") == -1)
		{
			return false;
		}
		return true;
	}

    /**
    *	Method to return the path name of the mbm file.
    *	@param <b>java.lang.String</b> string is the path and file name of the .mbm file.
    *	@return <b>java.lang.String</b> is the path name of the .mbm file minus the file
    *	name nor any file extensions are included.
    */
	private String getPath(String str)
	{
		int lastSeparator = str.lastIndexOf(File.separator);
		if (lastSeparator == -1)
		{
			return "";
		}
		else
		{
			return str.substring(0, lastSeparator);
		}
	}

    /**
    *	Method to return the number of BMP's already existing
    *	within a .mbm file indentifying it with the exitvalue.
    *	@param <b>Vector</b> mbmsummary is the objects values associated with the MBMs exitvalue.
    *	@return <b>java.lang.String</b> is the number of BMPs associated with the .mbm file already before any methods have been called.
    */
	public String getNoOfBMPs(Vector mbmsummary)
	{
		Vector results = new Vector();
		String line = (String)mbmsummary.elementAt(3);
		StringTokenizer st = new StringTokenizer(line);
		while(st.hasMoreTokens())
		{
			results.addElement(st.nextToken());
		}
		// The number of BMPs is the second-to-last token
		return (String)results.elementAt(results.size()-2);
	}

	/**
	*	Method to get the summary properties of a MBM file checking for its suitability with the AIF Icon Designer.
	*	@param String the filename of the MBM file to be checked
	*	@return <b>Vector</b> a Vector object with each output line on a different string matching what is returned when
	*	calling BMCONV /v file_name
	*/
	public Vector getMBMSummary(String fName)
	{
		// Unlike loadBMPs, I/O failure gives null here, and bmconv's exit value is not reported.
		String bmconvcmd = iBMCONVToExecute + " /v " + "\"" + fName + "\"";
		String lsline = null;
		int exitvalue = 0;
		Vector summary = new Vector();
		try
		{
			Process mbmConvEngineProcess = Runtime.getRuntime().exec(bmconvcmd);

			// Used to capture output from the BMCONV executable EXE stdstream
			InputStream istream = mbmConvEngineProcess.getInputStream();
			InputStreamReader istreamReader = new InputStreamReader(istream);

			// Stores the output as lines sent back from the BMCONV executable ELS stdstream
			BufferedReader bufferedReader = new BufferedReader(istreamReader);
	
			while((lsline=bufferedReader.readLine())!=null)
			{
				summary.addElement(lsline);
			}
			exitvalue = mbmConvEngineProcess.waitFor();
			mbmConvEngineProcess.destroy();
		}
		catch (IOException | InterruptedException e)
		{
			return null;
		}
	return summary;
	}

	/**
	*	Method for testing the engine.
	*	@param java.lang.Strings args[] as the calling arguments
	*/
	public static void main(String args[]) throws Exception
	{
		// Four DFRD icons in two sizes, so up to 8 bitmaps are accepted.
		String[][] iconInformation = {{"20x16Pressed","20","16"},
										{"20x16Unpressed","20","16"},
										{"32x32Pressed","32","32"},
										{"32x32Unpressed","32","32"}
										};
		CDFRDObject work = new CDFRDObject("Quartz", "c12", "default.mbm", iconInformation ,true);
		CBMCONVEngine mbmvEng = new CBMCONVEngine("..\\..\\..\\..\\..\\Test\\CBMCONVEngineTest1.mbm", work);
		int result;
	
		//Valid MBM - 8 icons
		System.out.println("CBMCONVEngineTest1.mbm contains 8 icons.  This MBM should meet the specification for it to be loaded into the AIF Icon Designer - Output from BMCONV");
	
		result = mbmvEng.loadBMPs();
		if  (result == 0) 
			System.out.println("The MBM can be loaded into the AIF Icon Designer ");  
		else 
			System.out.println("Error in CBMCONVEngine - specifies that CBMCONVEngineTest1.mbm cannot be loaded into the AIF Icon Designer");
	
		//Invalid MBM Specification - 16 icons.
	
		System.out.println("CBMCONVEngineTest2.mbm does not meet the specification for it to be loaded into the AIF Icon Designer - Output from BMCONV");
	
		mbmvEng.setFileName("C:\\TestAppBuild\\Sample.mbm");
			result = mbmvEng.loadBMPs();
			if (result == 0)
	  		  System.out.println("Error in BMCONVEngine - specifies that CBMCONVEngineTest2.mbm can be loaded in to the AIF Icon Designer");
	  		else
				  System.out.println(" The MBM cannot be loaded into the AIF Icon Designer");
	
		System.out.println("\nPlease press [Enter]");
		System.in.read();
	}
	/**
	*	Method to work out the location of BMCONV.exe from the jar file system property
	*	and set it to the iBMCONVToExecute String.
	*/

	private void setBMCONVtoExecute()
	{
		// Without CWGNUToolsPath the bare executable name is passed to exec for the system to
		// locate.
		if (null == KCWGNUToolsPath)
		{
			iBMCONVToExecute = KBMCONVExecutable;
		}
		else
		{
			// The jarfile property must be set and contain the relative jar path. It is
			// lowercased, so that constant must stay lowercase. For example,
			// "c:\sdk\epoc32\tools\aifbuilder\aifbuilder.jar" gives
			// "c:\sdk\epoc32\tools\bmconv.exe".
			String jarFile = System.getProperty(KJarFileKey).toLowerCase();
			iBMCONVToExecute = jarFile.substring(0, jarFile.indexOf(KAIFBuilderJarFile))+
														KBMCONVLocationFromRoot+KBMCONVExecutable;
		}
	}
}
