/*
 * Runs the external bmconv tool as a child process to inspect, extract and rebuild MBM bitmap
 * files, and checks an MBM's bitmaps against the icon details held by the dfrd object. loadBMPs
 * resolves the MBM path, runs a listing, and validates the listed lines by bitmap count, sizes and
 * icon/mask pairing. The pairing check fills BMPNames as a side effect, and extractBMPs then
 * passes those names to bmconv. saveFile writes a control file from BMPNames and runs bmconv on
 * it. Failures come back as small integer codes, except an unsuitable MBM in loadBMPs, which
 * throws.
 */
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
* CBMCONVEngine is used to load and save BMPs
 * by passing information to bmconv.
 *
 */
public class CBMCONVEngine
{	
	/**
	 * Either an .mbm file or an .lst control file naming one; getMBMName and getLSTName derive the
	 * other path from its extension.
	 */
	private String fileName;
	/**
	 * Starts empty; checkIconMaskPairs replaces it with "i.bmp"/"m.bmp" names, and
	 * createControlFile refuses to write while it is empty.
	 */
	private String[] BMPNames = new String[0];
	/**
	 * Source of the icon details, rows of name, width and height as strings, and of the
	 * bits-per-pixel prefix written to the control file.
	 */
	private CDFRDObject dfrdObject;
			
	public CBMCONVEngine(String[] aBMPNames, String aFileName, CDFRDObject aDFRDObject) 
	{
		BMPNames = aBMPNames;
		fileName = aFileName;
		dfrdObject = aDFRDObject;		
	}

	/**
	 * Leaves BMPNames empty, so saveFile returns 25 until loadBMPs or setBMPNames supplies names.
	 */
	public CBMCONVEngine(String aFileName, CDFRDObject aDFRDObject)
	{
		fileName = aFileName;
		dfrdObject = aDFRDObject;
	}

	public String getFileName()
	{
		return fileName;
	}

	public String[] getBMPNames()
	{
		return BMPNames;
	}

	public void setFileName(String aFileName)
	{
		fileName = aFileName;
	}

	public void setBMPNames(String [] aBMPNames)
	{
		BMPNames = aBMPNames;
	}

	/**
	 * Calls BMCONV.EXE to list the BMPs of the MBM
	 * plus the relevant picture details and returns the exit code.
	 * This method also calls a helper method that checks the user MBM
	 * and creates an exception if the details are not as expected.
	 */
	public int loadBMPs()throws CMBMNotSuitableException
	{					
		// This local resolved path shadows the field; for an .lst file it is the .mbm line found
		// inside it.
		String fileName = getMBMName(getFileName());
		if(fileName.equals("") == true)
		{			
			// 16 means no MBM path could be resolved: wrong extension, unreadable .lst, or no .mbm
			// line in it.
			return 16;
		}

		String command = "bmconv /v \"" + fileName + "\"";
		int exitValue = 0;
		Vector output = new Vector();
		try 
		{
			Process p = Runtime.getRuntime().exec(command);
			InputStream is = p.getInputStream();
	       	InputStreamReader isr = new InputStreamReader(is);
       		BufferedReader br = new BufferedReader(isr); 
			String temp;
			// The whole standard output is read before waitFor, so the listing lines are kept in
			// order for the index-based checks below.
			while((temp = br.readLine()) != null ) 
			{
				output.addElement(temp);
			}			
			exitValue = p.waitFor();
			p.destroy();
			
		}
		catch (IOException io)
		{
			return 17;
		}
		catch (InterruptedException ie)
		{
			// Restores the interrupt flag that catching the exception cleared, so callers can
			// still see it.
			Thread.currentThread().interrupt();
			return 17;
		}

		if(exitValue != 0)
		{
			return exitValue;
		}
		
		// checkProperties must run first because its mask-pair step sets BMPNames, which
		// extractBMPs then hands to bmconv.
		if(checkProperties(output)==true)
		{
			int g1 = 0;
			g1 = extractBMPs();
			if(g1!=0)
			{				
				return g1;
			}
		}
		else
		{
			Integer integer = new Integer(getNoOfBMPs(output));			
			// The exception carries the bitmap count read from the listing so the caller can
			// report it.
			throw new CMBMNotSuitableException(fileName, integer);			
		}

		return exitValue;				
					
	}

	/**
	 * Calls BMCONV.EXE to extract Specific BMPs from the selected MBM file
	 * and returns the exit code.
	 */
	public int extractBMPs()
	{		
		int exitValue = 0;
		if(getMBMName(getFileName()).equals(""))
		{
			return 19;
		}
		
		String names ="";
		for(int i=0;i<getBMPNames().length;i++)
		{
			// Each name is followed by a space, so the command ends with a trailing space; an
			// empty array gives just the quoted MBM path.
			names = names+BMPNames[i]+" ";
		}
		String command = "bmconv /u \"" + getMBMName(getFileName()) +"\"" + " "+ names;
		Vector output = new Vector();
		try 
		{
			Process p = Runtime.getRuntime().exec(command);
			InputStream is = p.getInputStream();
	       	InputStreamReader isr = new InputStreamReader(is);
       		BufferedReader br = new BufferedReader(isr); 
			String temp;
			while((temp = br.readLine()) != null ) 
			{
				output.addElement(temp);
			}
			
			
			exitValue = p.waitFor();
			p.destroy();
			
		}
		catch (IOException io)
		{
			return 20;
		}
		catch (InterruptedException ie)
		{
			Thread.currentThread().interrupt();
			return 20;
		}
		return exitValue;				
	}

	/**
	 * Checks the Properties of the MBM file: the number of BMP's,
	 * the size of the icons and that each icon has a mask pair.
	 */
	public boolean checkProperties(Vector aOutput)
	{		
		// At least four lines are needed because the count is read from index 3; the checks
		// short-circuit in the order count, sizes, pairs, so later ones run only when earlier ones
		// pass.
		if(aOutput.size() < 4 || checkNoOfBMPs(aOutput)==false)
		{
			return false;
		}
		else
		{			
			if(checkIconSizes(aOutput)==false)
			{				
				return false;
			}
			else
			{
				if(checkIconMaskPairs(aOutput)==false)
				{				
					return false;
				}
			}			
			
		}		
		return true;
	}

	/**
	 * Runs through the vector obtained from other 
	 * methods and gets the bits per pixel of the picture.
	 */
	private Vector getBpps(Vector aOutput)
	{
		Vector Bpps = new Vector();
		for(int i=7;i<aOutput.size();i+=6)
		{
			Bpps.addElement((String)aOutput.elementAt(i));
		}
		return Bpps;
	}
			
	/**
	 * Checks the No Of BMPs in the given MBM.
	 */
	private boolean checkNoOfBMPs(Vector aOutput)
	{
		Vector temp = new Vector();
		// Takes the second-to-last whitespace token of the fourth listing line, e.g. tokens A B 8
		// C give 8; a non-numeric token makes parseInt throw NumberFormatException.
		String s= (String)aOutput.elementAt(3);
		StringTokenizer st = new StringTokenizer(s);
		while (st.hasMoreTokens())
		{
			temp.addElement(st.nextToken());
		}		
		
		s= (String)temp.elementAt(temp.size()- 2);		
		int noOfBMP = Integer.parseInt(s);
		// With four icon details, counts 2, 4, 6 and 8 pass, while 7 (odd) and 10 (over 8) fail.
		int noOfIcons = dfrdObject.getIconDetails().length * 2;				
		if(noOfBMP>noOfIcons || noOfBMP%2!=0)
		{
			return false;			
		}
		return true;
	}
		
	/**
	 * Checks the Sizes of each BMP declared in the MBM.
	 */
	private boolean checkIconSizes(Vector aOutput)
	{
		Vector pixelSizes = getIconSizes(aOutput);
		// Every bitmap's width and height must match an icon detail; an empty list gives false.
		sizes: for(int i = 0;i<pixelSizes.size();i+=2)
		{
			// Sizes come in width, height order per bitmap, so an odd-length list would make
			// elementAt(i+1) throw.
			String pixelValue1 =(String)pixelSizes.elementAt(i);
			String pixelValue2 =(String)pixelSizes.elementAt(i+1);			
			// The set check accepts a value found as any width or height; the loop below then
			// requires the exact width and height pair of one detail row.
			if(checkPixelSize(pixelValue1)==true && checkPixelSize(pixelValue2)==true)
			{				
				String[][] iconDetails = dfrdObject.getIconDetails();
				for(int f=0;f<iconDetails.length;f++)
				{
					if(pixelValue1.equals(iconDetails[f][1]) && pixelValue2.equals(iconDetails[f][2]))
					{
						continue sizes;
					}
				}
				return false;
			}
			else
			{
				return false;				
			}
		}
		return pixelSizes.size() > 0;		
	}

	/**
	 * Checks for Icon Mask pair in the given MBM file.
	 */
	private boolean checkIconMaskPairs(Vector aOutput)
	{	
		Vector bmps = new Vector();
		Vector iconSizes = getIconSizes(aOutput);

		// First pass: sizes come four at a time (icon width, height, then mask width, height), and
		// each mask must be the same size as the icon before it; parsing to Integer makes "32" and
		// "032" compare equal.
		for(int i=0;i<iconSizes.size();i+=4)
		{
			String iconx = (String)iconSizes.elementAt(i);
			String icony = (String)iconSizes.elementAt(i+1);
			String maskx = (String)iconSizes.elementAt(i+2);
			String masky = (String)iconSizes.elementAt(i+3);
			if(!new Integer(iconx).equals(new Integer(maskx)))
			{
				return false;
			}
			if(!new Integer(icony).equals(new Integer(masky)))
			{
				return false;
			}
		}

		// mark is the index of the last detail row consumed, so each bitmap pair is matched to a
		// row after the one before.
		String[][] iconDetails = dfrdObject.getIconDetails();
		int mark = -1;
		boolean found=false;

		for(int i=0;i<iconSizes.size();i+=4)
		{
			// The last pair has no following pair to compare, so it is matched on its own size
			// against rows after mark.
			if(i>=iconSizes.size()-4)
			{
				Integer iconOnex = new Integer((String)iconSizes.elementAt(i));				
				Integer iconOney = new Integer((String)iconSizes.elementAt(i+1));		
				
				int length = dfrdObject.getIconDetails().length;
				for(int f=0;f<length;f++)
				{
					Integer x1 = new Integer(iconDetails[f][1]);
					Integer y1 = new Integer(iconDetails[f][2]);
					// After a match mark becomes f+1, so a further same-size row only matches if
					// it lies beyond that.
					if(iconOnex.equals(x1) && iconOney.equals(y1) && f>mark)
					{
						bmps.add(String.valueOf(iconDetails[f][0]).concat("i.bmp"));
						bmps.add(String.valueOf(iconDetails[f][0]).concat("m.bmp"));
						mark=f+1;
						found = true;												
					}
				}				
			}
			else
			{
				Integer iconOnex = new Integer((String)iconSizes.elementAt(i));				
				Integer iconOney = new Integer((String)iconSizes.elementAt(i+1));
				Integer iconTwox = new Integer((String)iconSizes.elementAt(i+4));
				Integer iconTwoy = new Integer((String)iconSizes.elementAt(i+5));
					
				// found is reset for each pair; a pair whose size matches no row after mark adds
				// no names and does not fail the check.
				found = false;
				boolean sizeMatched = false;
				int length = dfrdObject.getIconDetails().length;		
				for(int f=0;f<length;f++)
				{					
					if(found==false)
					{
						Integer x1 = new Integer(iconDetails[f][1]);
						Integer y1 = new Integer(iconDetails[f][2]);
						// A row matches only if it lies after mark, has this pair's size, and its
						// next row has the following pair's size. With main's four rows and bitmap
						// sizes 20x16 four times then 32x32 four times: pair 0 takes row 0 (next
						// row 20x16 fits), pair 1 takes row 1 (next row 32x32 fits), pair 2 takes
						// row 2, and the last pair takes row 3, giving eight names.
						if(iconOnex.equals(x1) && iconOney.equals(y1) && f>mark)
						{		
							sizeMatched = true;
							// the following icon must also exist in the icon details
							if(f+1>=iconDetails.length)
							{
								// A size match on the final detail row has no next row to pair
								// with, so the MBM is rejected.
								return false;
							}
														
							Integer x2 = new Integer(iconDetails[f+1][1]);
							Integer y2 = new Integer(iconDetails[f+1][2]);
							if(iconTwox.equals(x2) && iconTwoy.equals(y2))
							{							
								mark=f;
								found=true;
							}
							else
							{
								// a later entry of the same size may still pair with the following icon
								continue;
							}

							bmps.add(String.valueOf(iconDetails[f][0]).concat("i.bmp"));
							bmps.add(String.valueOf(iconDetails[f][0]).concat("m.bmp"));							
						}	
					}								
				}
				// a size match whose following icon fitted no next entry fails the MBM
				if(sizeMatched && !found)
				{
					return false;
				}
			}
		}
		
		// The collected names replace BMPNames in the order the pairs were matched, icon name
		// before mask name.
		BMPNames = new String[bmps.size()];
		for(int i=0;i<bmps.size();i++)
		{
			BMPNames[i] = (String)bmps.elementAt(i);
		}
		return true;		
	}

	/**
	 * Checks the Pixel Size of the given Icon. 
	 */
	private boolean checkPixelSize(String aPixel)
	{
		// Rebuilt on each call from every row's width and height, so it does not tell the two axes
		// apart.
		HashSet set = new HashSet();
		String[][] iconDetails = dfrdObject.getIconDetails();
		for(int i=0;i<iconDetails.length;i++)
		{
			String x = iconDetails[i][1];
			String y = iconDetails[i][2];						
			set.add(x);					
			set.add(y);
		}

		if(set.contains(aPixel))
		{
			return true;
		}
		return false;
	}

	/**
	 * Creates the Control File to pass the information on to 
	 * bmconv.exe, for saving the MBM
	 */
	private int createControlFile()
	{		
		// 25 signals that there are no bitmap names to save.
		if(BMPNames.length == 0)
		{	
			return 25;			
		}
		else
		{				
			try (BufferedWriter out = new BufferedWriter(
								new FileWriter(getLSTName(getFileName()))))
			{
				// Uses the stored file name, not the resolved one, and replaces its last three
				// characters, so x.lst is written as x.mbm on the first line.
				out.write(fileName.substring(0, fileName.length()-3).concat("mbm"));
				out.newLine();
				for(int i=0;i<BMPNames.length;i++)
				{	
					// Only icon bitmaps get the "/" plus bits-per-pixel prefix; mask names are
					// written bare.
					if(BMPNames[i].endsWith("i.bmp"))
					{
						out.write("/"+dfrdObject.getBpp()+BMPNames[i]);
					}
					else
					{
						out.write(BMPNames[i]);
					}
					out.newLine();
				}			
				out.close(); 
				return 0;
			}
			catch (IOException exc)
			{					
				// getLSTName returns "" for names that are neither .mbm nor .lst, and opening that
				// path fails, which also gives 24.
				return 24;
			}
		}		
	}

	/**
	 * Obtains the MBM file name from the given MBM or control file.
	 */
	private String getMBMName(String aFileName)
	{
		String pathAndFilename = "";
		
		// The extension test ignores case, but the search for an .mbm line inside the control file
		// is case-sensitive.
		if(aFileName.toLowerCase().endsWith(".lst"))
		{
			BufferedReader d = null;
			try
			{
				d = new BufferedReader(new InputStreamReader(new FileInputStream(aFileName)));
				String line;
				while((line = d.readLine())!=null)
				{			
					// Only the first line ending in .mbm is used; the finally block still closes
					// the reader on these early returns.
					if(line.endsWith(".mbm"))
					{
						int returnValue = line.indexOf("\\");
						if(returnValue==-1)
						{
							String path = getPath(aFileName);
							// A bare name is taken relative to the control file's directory, e.g.
							// C:\dir\icons.lst with line icons.mbm gives C:\dir\icons.mbm.
							pathAndFilename = path + "\\" + line;
							return pathAndFilename;
						}
						else
						{
							return line;
						}
					}
				}
				d.close();
			}
			catch (FileNotFoundException fnf)
			{
				return "";
			}
			catch (IOException ioe)
			{
				return "";
			}
			finally
			{
				if(d != null)
				{
					try
					{
						d.close();
					}
					catch (IOException ce)
					{
					}
				}
			}
		}
		else
		{
			if (aFileName.toLowerCase().endsWith(".mbm"))
			{
				pathAndFilename = aFileName;
			}
			else
			{
				return "";
			}		
		}
		// Still "" when an .lst file has no .mbm line.
		return pathAndFilename;
	}

	/**
	 * Changes the extension of the file from .MBM to .LST. 
	 */
	private String getLSTName(String aFileName)
	{
		String controlFile;
		if(aFileName.toLowerCase().endsWith(".mbm"))
		{
			// Swaps the final three characters, e.g. C:\a\x.MBM becomes C:\a\x.lst.
			controlFile = aFileName.substring(0, aFileName.length()-3).concat("lst");
		}
		else
		{
			if(aFileName.toLowerCase().endsWith(".lst"))
			{
				controlFile = aFileName;
			}
			else
			{
				return "";
			}			
		}
		return controlFile;
	}

	/**
	 * Runs through the Vector and gets the x and y Dimesion 
	 * of both the Bitmap and the Mask.
	 */
	private Vector getIconSizes(Vector aOutput)
	{
		Vector pixelSizes = new Vector();
		Vector iconSizes = new Vector();
		for (int i=6; i<aOutput.size(); i+=6)
		{
			String s= (String)aOutput.elementAt(i);
			StringTokenizer st = new StringTokenizer(s);
			while (st.hasMoreTokens())
			{
				pixelSizes.addElement(st.nextToken());
			}
		}
			
		// Assumes five tokens per such line and keeps tokens 2 and 4 of each as width and height,
		// e.g. tokens a b 32 c 16 give 32 then 16; a line with a different token count shifts
		// every later pair.
		for(int i=2;i<pixelSizes.size();i+=5)
		{
			iconSizes.addElement((String)pixelSizes.elementAt(i));
			iconSizes.addElement((String)pixelSizes.elementAt(i+2));
		}
		
		return iconSizes;
	}

	/**
	 * Creates the control file and calls BMCONV.EXE to save the MBM file,
	 * returning the Exit code of the saveFile process.
	 */
	public int saveFile()
	{
		int exitValue = 0;
		// 29 rejects any file name containing a space before anything is written.
		if(checkForSpaces(getFileName())==true)
		{
			return 29;
		}
		// A nonzero code from writing the control file (24 or 25) is returned without running
		// bmconv.
		int r = createControlFile();
		String command = "bmconv " + "\"" + getLSTName(getFileName())+"\"";
		if(r==0)
		{
			Vector output = new Vector();
	
			try 
			{
				Process p = Runtime.getRuntime().exec(command);
				InputStream is = p.getInputStream();
		       	InputStreamReader isr = new InputStreamReader(is);
	       		BufferedReader br = new BufferedReader(isr); 
				String temp;
				while((temp = br.readLine()) != null ) 
				{
					output.addElement(temp);
				}			
				// bmconv's exit code is returned as is; 26 means it could not be started or the
				// wait was interrupted.
				exitValue = p.waitFor();
				p.destroy();
				
			}
			catch (IOException io)
			{			
				return 26;
			}
			catch (InterruptedException ie)
			{
				Thread.currentThread().interrupt();
				return 26;
			}
			
		}		
		else
		{
			return r;
		}
		return exitValue;					
	}

	/**
	 * Checks whether the given file name contains spaces.
	 */
	public static boolean checkForSpaces(String afileName)
	{
		// Only the plain space character counts; tabs and other whitespace are not checked.
		int returnValue = afileName.indexOf(" ");
		if(returnValue==-1)
		{
			return false;
		}
		return true;
	}

	private String getPath(String aFileName)
	{		
		// Only backslash separators are recognised; a name without one gives "".
		int index = aFileName.lastIndexOf("\\");
		int length = aFileName.length();
		if(index==-1)
		{
			return "";
		}
		String path = aFileName.substring(0, index);
		return path;
	}

	public String getNoOfBMPs(Vector aOutput)
	{
		Vector temp = new Vector();
		String s= (String)aOutput.elementAt(3);
		StringTokenizer st = new StringTokenizer(s);
		while (st.hasMoreTokens())
		{
			temp.addElement(st.nextToken());
		}
		
		// Same token as in checkNoOfBMPs but returned unparsed, so this works even when the token
		// is not numeric.
		s= (String)temp.elementAt(temp.size()- 2);
		return s;
	}

	public Vector getMBMSummary(String aMBMName)
	{
		// Unlike loadBMPs, this uses the name as given without .lst resolution and returns the
		// lines whatever the exit code; null means bmconv could not run or the wait was
		// interrupted.
		String command = "bmconv /v \"" + aMBMName + "\"";
		int exitValue = 0;
		Vector output = new Vector();
		try 
		{
			Process p = Runtime.getRuntime().exec(command);
			InputStream is = p.getInputStream();
	       	InputStreamReader isr = new InputStreamReader(is);
       		BufferedReader br = new BufferedReader(isr); 
			String temp;
			while((temp = br.readLine()) != null ) 
			{
				output.addElement(temp);
			}			
			exitValue = p.waitFor();
			p.destroy();
			
		}
		catch (IOException io)
		{
			return null;
		}
		catch (InterruptedException ie)
		{
			Thread.currentThread().interrupt();
			return null;
		}
		
		return output;
	}
	
	public static void main(String args[]) throws Exception
	{
		// Each row is name, width, height; two 20x16 and two 32x32 icons allow up to eight
		// bitmaps.
		String[][] iconDetails = 	{
									{"20x16Pressed","20","16"},
									{"20x16Unpressed","20","16"},
									{"32x32Pressed","32","32"},
									{"32x32Unpressed","32","32"}
									};
		
		CDFRDObject dfrd = new CDFRDObject("Quartz","c12","default.mbm", iconDetails, true);
		CBMCONVEngine be = new CBMCONVEngine("..\\..\\..\\..\\..\\Test\\CBMCONVEngineTest1.mbm" , dfrd);
		System.out.println("CBMCONVEngineTest1.mbm contains 8 icons.  This MBM should meet the specification for it to be loaded into the AIF Icon Designer - Output from BMCONV");
		// loadBMPs throws CMBMNotSuitableException for an unsuitable MBM, and main passes it on
		// instead of printing the else message.
		int returnValue = be.loadBMPs();
		if(returnValue==0)
		{
			System.out.println("The MBM can be loaded into the AIF Icon Designer ");
		}
		else
		{
			System.out.println("Error in CBMCONVEngine - specifies that CBMCONVEngineTest1.mbm cannot be loaded into the AIF Icon Designer");			
		}

		System.out.println("CBMCONVEngineTest2.mbm does not meet the specification for it to be loaded into the AIF Icon Designer - Output from BMCONV");
		be.setFileName("C:\\TestAppBuild\\Sample.mbm");
		returnValue = be.loadBMPs();
		if(returnValue==0)
		{
			System.out.println("Error in BMCONVEngine - specifies that CBMCONVEngineTest2.mbm can be loaded in to the AIF Icon Designer");
		}
		else
		{
			System.out.println(" The MBM cannot be loaded into the AIF Icon Designer");
		}		
		System.out.println("\nPlease press [Enter]");
		// Blocks until a byte is read from standard input so the console output stays visible.
		System.in.read();
	}
}
