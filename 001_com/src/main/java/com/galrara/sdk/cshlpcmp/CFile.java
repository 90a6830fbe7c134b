package com.galrara.sdk.cshlpcmp;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.DateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

/** CFile - container for a file. This class stores the file's date and size
	 * details, and provides accessors for them, rather than relying on system 
	 * accessors.
	 */
public class CFile {

	// filename, excluding drive or path information
	private String iFilename; 
	// last modification time of the file when details were stored
	private long iModified; 
	/**
	 * Null until storeDetails succeeds.
	 */
	private Long iSize;
	private boolean iExists;
	
	/** Constructor. Stores the filename. 
	 * 
	 * @param aFilename - filename of the file, without path information.
	 */
	public CFile(String aFilename) {
		iFilename = aFilename;
	}

	/** Stores the last modified date and size of the file.
	 * 
	 * @param aPath - path information - last modified date and size are recorded for the complete 
	 * path/filename combination.
	 * @throws FileNotFoundException - if the file specified does not
	 * exist.
	 */
	public void storeDetails(String aPath) throws FileNotFoundException {
		// aPath is joined to the name as is, so it must end with a separator. On failure the old
		// date and size stay stored but are hidden by the getters.
		File handle;
		handle = new File(aPath + iFilename);
		if (handle.exists()) {
			iModified = handle.lastModified();
			iSize = new Long(handle.length());
			iExists = true;
		} else {
			iExists = false;
			throw new FileNotFoundException(aPath + iFilename);
		}
	}

	/** Accessor for the filename.
	 * @return filename without path
	 */
	public String getFilename() {
		return iFilename;
	}

	/** Accessor for the last modification date of the file.
	 * @return time the file was last modified; null if file not present
	 */
	public Date getModifiedDate() {
		if (iExists)
			return new Date(iModified);
		else
			return null;
	}

	/** Accessor for the size of the file.
	 * @return file size in bytes; null if file not present
	 */
	public Long getSize() {
		if (iExists)
			return iSize;
		else
			return null;
	}

	/** Accessor for existence of the file.
	 * @return true if file exists, false if not
	 */
	public boolean isPresent() {
		return iExists;
	}
	
	// Test method for this class
	public static boolean TEST() {
		CFile file = new CFile("CFile.java");
		boolean result = true;
		try {
			file.storeDetails("/cshlpcmp_gui/src/com/galrara/sdk/cshlpcmp/");
		} catch (FileNotFoundException aE) {
			System.err.println("CFile test file '/cshlpcmp_gui/src/com/galrara/sdk/cshlpcmp/CFile.java' not found");
			return false;
		}
		if (!file.getSize().equals(new Long(3168))) {
			System.err.println("CFile size test failed. Expected 3168, got " + file.getSize());
			result = false;
		}
		Date aTime = file.getModifiedDate();
		if (!aTime.before(new GregorianCalendar(2000,6,14,15,00).getTime())) {
			System.err.println("CFile date test failed. Expected date before 14-July-2000 15:00, got " + DateFormat.getDateTimeInstance().format(aTime));
			result = false;
		}
		if (!aTime.after(new GregorianCalendar(2000,6,14,14,00).getTime())) {
			System.err.println("CFile date test failed. Expected date after 14-July-2000 14:00, got " + DateFormat.getDateTimeInstance().format(aTime));
			result = false;
		}
		if (!file.isPresent()) {
			System.err.println("CFile isPresent() test failed. Expected file to be present");
			result = false;
		}
		if (!file.getFilename().equals("CFile.java")) {
			System.err.println("CFile getFilename() test failed. Expected 'CFile.java' got '" +
				file.getFilename() + "'");
			result = false;
		}
		return result;
	}

}
