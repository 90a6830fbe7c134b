package com.galrara.sdk.cshlpcmp;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.DateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Class to encapsulate a file, especially file with a time and date. Methods
 * are provided for obtaining the filename of the file itself, and the last
 * modified date of the file,
 */
public class CFile
{
	/**
	 * The fields hold the file's state as of the last storeDetails() call, not its live state.
	 */
	private String iFilename;
	private long iModified;
	private Long iSize;
	private boolean iExists;

	/**
	* Creates a new CFile with the given filename.
	**/
	public CFile(String aFilename)
	{
		iFilename = aFilename;
	}

	/**
	* Update the cached information for this object, after finding the file with the given path.
	* @exception FileNotFoundException If the location+filename combination is invalid.
	**/
	public void storeDetails(String aLocation) throws FileNotFoundException
	{
		File file;

		// aLocation is joined directly to the filename, so it must end with a separator.
		file = new File(aLocation + iFilename);

		if (file.exists())
		{
			iModified = file.lastModified();
			iSize = new Long(file.length());
			iExists = true;
		}
		else
		{
			// Old size and date values stay in the fields but are hidden by the getters from now
			// on.
			iExists = false;
			throw new FileNotFoundException(aLocation + iFilename);
		}
	}

	/**
	* @return java.lang.String Filename without path.
	**/
	public String getFilename()
	{
		return iFilename;
	}

	/**
	* Returns the date on which the file last stored by storeDetails was last modified.
	* If the file is not present, null is returned.
	* @return java.util.Date The date on which the file was last modified when storeDetails() was last called.
	**/
	public Date getModifiedDate()
	{
		// Also null before storeDetails() has ever been called.
		if (iExists)
		{
			return new Date(iModified);
		}
		else
		{
			return null;
		}
	}

	/**
	* Returns the size of the observed file.
	* If the file is not present, null is returned.
	* @return Long File size.
	**/
	public Long getSize()
	{
		if (iExists)
		{
			return iSize;
		}
		else
		{
			return null;
		}
	}

	/**
	* Checks whether the file associated with this class is actually present.
	* @return boolean True if the file is present, otherwise false.
	**/
	public boolean isPresent()
	{
		return iExists;
	}

	/**
	 * Needs a file at a fixed path with an exact size and a modification time within a one-hour
	 * window.
	 */
	public static boolean TEST()
	{
		CFile file;

		boolean result;

		file = new CFile("CFile.java");
		result = true;
		try
		{
			file.storeDetails(
				"/cshlpcmp_gui/src/com/galrara/sdk/cshlpcmp/");
		}
		catch (FileNotFoundException exc)
		{
			System.err.println(
				"CFile test file '" +
					"/cshlpcmp_gui/src/com/galrara/sdk/cshlpcmp/" +
					"CFile.java'" +
					" not found");
			return false;
		}

		if (!file.getSize().equals(new Long(3168)))
		{
			System.err.println(
				"CFile size test failed. Expected 3168" +
					", got " +
					file.getSize());
			result = false;
		}

		Date modifiedDate = file.getModifiedDate();

		// GregorianCalendar months count from zero, so 6 is July.
		if (!modifiedDate.before(
			new GregorianCalendar(2000, 6, 14, 15, 0).getTime()))
		{
			System.err.println(
				"CFile date test failed. Expected date before 14-July-2000 15:00" +
					", got " +
					DateFormat.getDateTimeInstance().format(modifiedDate));
			result = false;
		}

		if (!modifiedDate.after(
			new GregorianCalendar(2000, 6, 14, 14, 0).getTime()))
		{
			System.err.println(
				"CFile date test failed. Expected date after 14-July-2000 14:00" +
					", got " +
					DateFormat.getDateTimeInstance().format(modifiedDate));
			result = false;
		}

		if (file.isPresent() != true)
		{
			System.err.println(
				"CFile isPresent() test failed. Expected file to be present");
			result = false;
		}

		if (!file.getFilename().equals("CFile.java"))
		{
			System.err.println(
				"CFile getFilename() test failed. Expected 'CFile.java' got '" + file.getFilename() + "'");
			result = false;
		}

		return result;
	}
}
