package com.galrara.sdk.cshlpcmp;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.DateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Vector;

/***********************************************************************************************************
*	The CDOSFileList class is used for keeping track of files and their properties.
*	Common elements of the filepaths can be moved out of each file into a base directory.
*
*	This class provides a simple way of maintaining the filepaths in this format by combining
*	the common parts of the filenames into the directory, whilst ensuring that the directory
*	and the file form the correct full pathname.
*
*	Duplicates are only detected by a case-insensitive comparison of the filenames relative to the
*	directory. In other words, if the file \dir1\subdir1\doc.txt exists, it is possible to also add
*	dir1\subdir1\doc.txt (even if the directory has been set to \dir1)
*
***********************************************************************************************************/
public class CDOSFileList {
	
	/**
	 * Entries are CFile objects named relative to iDirectory and kept in insertion order, which is
	 * the order getFiles and getFullFilenames return.
	 */
	Vector iFiles;
	/**
	 * This is joined to each filename with no separator added, so it must end in \ (or each name
	 * must start with one) for the full names to be valid paths.
	 */
	String iDirectory;
	/**
	 * Listeners are called in the order they were registered, and none can be removed.
	 */
	Vector iListeners;
	
	/** Constructs a CDOSFileList. Initially, the list will be empty, and the directory
	    will be set to the empty string.
	*/
	public CDOSFileList() {
		iListeners = new Vector();
		iFiles = new Vector();
		iDirectory = "";
	}

	/** Adds a DataListener to this.
	  * Whenever the data in this changes (as a result of a method call), dataChanged will
	  * be called in each registered DataListener.
	  *
	  * @param aListener The DataListener to register
	  */
	public void addDataListener(DataListener aListener) {
		// There is no duplicate check, so a listener added twice receives every event twice.
		iListeners.add(aListener);
	}
	
	/** Calls dataChanged on all DataListeners registered by this
	  */
	private void fireDataChanged() {
		for (int listener=0; listener<iListeners.size(); listener++) {// for each registered listener
			((DataListener) iListeners.get(listener)).dataChanged();	// call the dataChanged method
		}
	}
	
	/** Calls propertiesChanged on all DataListeners registered by this
	  */
	private void firePropertiesChanged() {
		for (int listener=0; listener<iListeners.size(); listener++) {// for each registered listener
			((DataListener) iListeners.get(listener)).propertiesChanged();	// call the propertiesChanged method
		}
	}

	/** Adds the specified file to the list. The filename specified is the name
	    with the directory removed. I.e., if the filename is \I\am\a\filename and the directory
	    is \I\am then \a\filename is used as the filename.
	    
	    @param aFilename The filename to be added to the list
		@throws FileNotFoundException if unable to find this filename
		@throws InvalidFilenameException if the filename given doesn't start with the directory on this
	    @throws DuplicateFilenameException if this filename already exists in this
	 */
	public void addFullFilename(String aFilename) throws FileNotFoundException, InvalidFilenameException {
		// check that the filename starts with the current directory
		if (!aFilename.toLowerCase().startsWith(iDirectory.toLowerCase()))
			throw new InvalidFilenameException(aFilename);

		// The prefix test ignores case, so the remainder keeps the caller's casing. With directory
		// "\dir1\", the name "\DIR1\sub\a.txt" is stored as "sub\a.txt".
		try {
			add(aFilename.substring(iDirectory.length()));	// remove the directory
		} catch (IndexOutOfBoundsException aE) {
			// should never happen.
			System.err.println("Internal error: CDOSFileList: Logical inconsistency (iDirectory is shorter " +
				"than aFilename, yet a Filename starts with iDirectory)");
		}
	}
	
	/** Adds the specified file to the list. The filename passed may also include a path (i.e. not a direct child
	    of the current directory) in the Windows format (backslashes, etc).

	    @param aFilename The filename to be added to the list
	    @throws DuplicateFilenameException if this filename already exists in this
		@throws FileNotFoundException if the file couldn't be found
		@throws InvalidFilenameException if the filename is invalid
	*/
	public void add(String aFilename) throws FileNotFoundException, InvalidFilenameException {
		// Duplicates are matched ignoring case and on the relative name only, so "A.TXT" is
		// rejected when "a.txt" is already listed.
		if (find(aFilename)!=-1)
			throw new DuplicateFilenameException(aFilename);

		// create a new CFile with this filename
		CFile file = new CFile(aFilename);// could throw InvalidFilenameException
		
		// The entry is appended and dataChanged is fired before the file is examined. If
		// storeDetails throws FileNotFoundException, the name stays listed and refresh later
		// reports it as missing.
		iFiles.add(file);
		fireDataChanged();
		
		file.storeDetails(iDirectory);
	}
	
	/** Removes a file from the list.
	    
	    @param aFilename The filename to be removed from the list
	    @throws EntryNotFoundException if this filename isn't in this
	*/
	public void remove(String aFilename) throws EntryNotFoundException {
		// Only the first match, ignoring case, is removed. A listed file that no longer exists on
		// disk can still be removed.
		int index = find(aFilename);
		if (index==-1)
			throw new EntryNotFoundException(aFilename);
		
		iFiles.remove(index);
		fireDataChanged();
	}
	
	/** Sets the directory for this list. The filenames in the list are left unchanged.
	    
	    @param aDirectory The new directory for this list
	 */
	public void setDirectory(String aDirectory) {
		// Stored sizes and timestamps are not re-read here; call refresh if they should follow the
		// new directory.
		iDirectory = aDirectory;
		fireDataChanged();
	}
	
	/** Gets the current directory for this list.

		@return The current directory for this list
	*/
	public String getDirectory() {
		return iDirectory;
	}
	/**Set the directory for this, but move the files in the old dir to new dir.
	* @param prl receives progress notifications while the files are moved
	**/
	public void setDirectoryAndMove(String aDirectory, ProgressListener prl) {
		// Order matters. The target is created first, and refresh updates presence against the old
		// directory so that vanished files are skipped. The directory is switched only after every
		// move, so oldDir stays the source throughout the loop.
		String oldDir, fullName;
		//make the possibly new directory into a File
		File newDir = new File(aDirectory);
		//ignore any errors in this :- probably already exists
		newDir.mkdirs();
		//make sure there were no external changes that could
		//render the data invalid
		refresh();
		oldDir = getDirectory();
		for(int fileEx = 0; fileEx < iFiles.size(); fileEx++) {
			//may be possible that a file was deleted - ignore it
			if(((CFile) iFiles.get(fileEx)).isPresent()) {
				//get the name of this file
				fullName = ((CFile) iFiles.get(fileEx)).getFilename();
				//try making its parent directory
				new File(aDirectory + fullName).getParentFile().mkdirs(); 
				//try to move the file:
				new File(oldDir + fullName).renameTo(new File(aDirectory + fullName));
			}
			// Progress is reported before the counter advances and uses integer division, so 3
			// files give 0, 33 and 66. 100 comes only from complete, which is also the only event
			// for an empty list.
			prl.progress(new ProgressEvent(this,(fileEx*100)/iFiles.size(),null));
		}
		setDirectory(aDirectory);
		prl.complete(new ProgressEvent(this,100,""));
	}

	/** Returns the names of the files in this list, with their full filenames.

	    @return The full filenames of the files
	*/
	public String[] getFullFilenames() {
		String[] files = new String[iFiles.size()];// The array to return
		
		for (int i=0; i<iFiles.size(); i++) {
			// Plain concatenation: directory "\d\" and name "a.txt" give "\d\a.txt".
			files[i] = iDirectory + ((CFile) iFiles.get(i)).getFilename();
		}
		return files;
	}
	
	/** Returns the names of the files in this list. This is equivalent to calling
	    getFullFilenames and then removing the directory from it.

	    @return The names of the files
	*/
	public String[] getFiles() {
		String[] files = new String[iFiles.size()];// The array to return
		
		for (int i=0; i<iFiles.size(); i++) {
			files[i] = ((CFile) iFiles.get(i)).getFilename();
		}
		return files;
	}
	
	/** Returns the date and time when the specified file was last modified.

		    @param aFilename The filename to find out about
		@return The date and time when the file was last modified
			@throws EntryNotFoundException if the file isn't in this
		*/
		public Date getModifiedDate(String aFilename) throws EntryNotFoundException {
			// This lookup, and those in getSize and isPresent, use the same case-insensitive find,
			// so any casing of a listed name is accepted.
			int index = find(aFilename);
			if (index==-1)
				throw new EntryNotFoundException(aFilename);
			return ((CFile) iFiles.get(index)).getModifiedDate();	
		}
	
	/** Returns the size of the specified file.

	    @param aFilename The file to find out about
		@return The size of the file in bytes
			@throws EntryNotFoundException if the file isn't in this
	 */
	public Long getSize(String aFilename) throws EntryNotFoundException {
		int index = find(aFilename);
		if (index==-1)
			throw new EntryNotFoundException(aFilename);
		return ((CFile) iFiles.get(index)).getSize();
	}

	/** Returns whether the specified file is present.

		@return true, if present or false, if not
		@throws EntryNotFoundException if the file isn't in this
	 */
	public boolean isPresent(String aFilename) throws EntryNotFoundException {
		int index = find(aFilename);
		if (index==-1)
			throw new EntryNotFoundException(aFilename);
		return ((CFile) iFiles.get(index)).isPresent();
	}
	
	/** Find the longest common prefix for the filenames in this list, and then migrate
	    this common part to the directory, and remove it from the filenames. This way,
	    if the large common prefix is needed, it can be maximised, otherwise it can be
	    minimised.
	    
	    The separator is expected to be \ (Windows format).
	    
	    If the list is not empty, this method will fire off a dataChanged event.
	 */
	public void minimiseNames() {
		// When the first name has no \, the common prefix is empty and nothing moves, so a second
		// call in a row changes nothing.
		int sameIndex=0;
		
		if (iFiles.size()==0)// nothing in the list, so no common path
			return;
		
		// start off searching the first filename for the common path
		StringBuffer commonality = new StringBuffer(((CFile) iFiles.get(0)).getFilename());
		// Keep the first name up to and including its last \, so "\x\y\a.txt" gives "\x\y\".
		sameIndex = commonality.toString().lastIndexOf('\\');
		commonality.setLength(sameIndex+1);// take off any filenames, etc.
		// search each file in turn
		for (int i=1; i<iFiles.size(); i++) {
			String filename = ((CFile) iFiles.get(i)).getFilename();
			// Prefixes are compared only at \ boundaries, so "\ab\" and "\ac\" share just "\".
			int chrIndex = filename.indexOf('\\');// search for \ (Windows path separator)
			sameIndex = -1;
			
			// Each pass tests the prefix up to chrIndex, then moves chrIndex to the next \ in
			// commonality. sameIndex ends at the last matching \, or at -1 when none matches.
			while (chrIndex<commonality.length() && chrIndex<filename.length() && chrIndex>=0 && filename.substring(0,chrIndex+1).equalsIgnoreCase(commonality.substring(0,chrIndex+1))) {// there is a common \
				sameIndex = chrIndex;
				chrIndex++;
				while (chrIndex<commonality.length() && commonality.charAt(chrIndex)!='\\')
					chrIndex++;
			}
			// "\x\y\" against "\X\z\b.txt" shrinks to "\x\". The first file's casing is kept,
			// which is enough because names are later cut by length only.
			commonality.setLength(sameIndex+1);// take off any remainder of the filename
		}
		
		// add the common path to the directory
		setDirectory(getDirectory() + commonality.toString());

		// remove the common path from the filenames
		for (int i=0; i<iFiles.size(); i++) {
			// New CFile objects have no details until the refresh below. The dataChanged fired by
			// setDirectory has already gone out, with the new directory and the names not yet
			// shortened.
			iFiles.set(i, new CFile(((CFile) iFiles.get(i)).getFilename().substring(commonality.length())));// replace the CFile by one with the common path removed
		}
		refresh();// make sure that filenames / timestamp / sizes are synchronised, and send out properties changed event.
	}
	
	/** Makes all of the filenames full filenames, by moving the directory to the prefix of each filename.
	 */
	public void maximiseNames() {
		String directory = getDirectory();
		// dataChanged fires here, before the names are prefixed. Only the propertiesChanged from
		// refresh follows the finished change.
		setDirectory("");// no directory any more!
		// add the old current directory to all filenames
		for (int i=0; i<iFiles.size(); i++) {
			// Directory "\d\" with name "a.txt" becomes "" with "\d\a.txt", so getFullFilenames
			// gives the same result as before.
			iFiles.set(i, new CFile(directory+((CFile) iFiles.get(i)).getFilename()));
		}
		refresh();// make sure everything is synchronised...
	}

	/** Reset all the properties (timestamp/size/present) of each file.

		@return true, if all files were found, or false, if not
	 */
	public boolean refresh() {
		// Every entry is re-read even after one is missing. propertiesChanged fires even for an
		// empty list, which returns true.
		boolean foundall = true;
		
		for (int i=0; i<iFiles.size(); i++) {
			try {
				((CFile) iFiles.get(i)).storeDetails(iDirectory);
			} catch (FileNotFoundException aE) {
				foundall = false;
			}
		}
		
		firePropertiesChanged();
		return foundall;
	}

	/** Returns the index of the specified filename in this.
	    
	    @param aFilename The filename to find
	    @return The index of the filename, or -1 if it wasn't found
	 */
	private int find(String aFilename) {
		for (int index=0; index<iFiles.size(); index++) {
		    if (((CFile) iFiles.get(index)).getFilename().equalsIgnoreCase(aFilename))
		    	return index;
		}
		
		return -1;
	}
	
	/** Returns a formated String representation of this (to ease debugging)

		@return a human-readable format representation of this
	*/
	public String toString() {
		StringBuffer result = new StringBuffer("[ \"");
		for (int i=0; i<iFiles.size(); i++) {
			result.append(((CFile) iFiles.get(i)).getFilename() + "\", \"");
		}
		// Each appended name ends with four characters: quote, comma, space, quote. Cutting three
		// keeps the closing quote, giving [ "a", "b" ] - dir.
		result.delete(result.length()-3, result.length());// take off the last ", "
		result.append(" ] - " + getDirectory());// show the directory too
		
		return result.toString();
	}

	/** Tests this
	
		@return true, if the tests passed, or false, if not
	*/
	public static boolean TEST() {
		// The checks rely on files at fixed paths on the current drive, with a fixed timestamp and
		// size, so they pass only where those files exist unchanged.
		boolean passed = true;
		
		CDOSFileList handle = new CDOSFileList();
		
		// test the directory stuff
		handle.setDirectory("\\cshlpcmp_gui\\src\\com\\symbian\\sdk\\cshlpcmp\\");
		if (!handle.getDirectory().equals("\\cshlpcmp_gui\\src\\com\\symbian\\sdk\\cshlpcmp\\")) {
			System.err.println("CDOSFileList set/getDirectory test failed - expected \\cshlpcmp_gui\\src\\com\\galrara\\sdk\\cshlpcmp\\ got " + handle.getDirectory());
			passed = false;
		}
		
		// test adding files
		try {
			handle.add("CFile.java");
			handle.add("CDOSFileList.java");
		} catch (IOException aE) {
			System.err.println("CDOSFileList add test 1 failed");
			return false;
		}
		
		// try one absolute path
		try {
			// The mixed casing checks that the directory prefix is matched ignoring case; the
			// stored name is "DuplicateFilenameException.java".
			handle.addFullFilename("\\CShLpcmp_GUI\\src\\com\\galrara\\sdk\\cshlpcmp\\DuplicateFilenameException.java");
		} catch (IOException aE) {
			System.err.println("CDOSFileList addFullFilename test 1 failed");
			passed = false;
		}
		// try another absolute path - which isn't in this directory
		try {
			// The prefix differs from the directory, so InvalidFilenameException is expected.
			handle.addFullFilename("\\directory\\which\\isn't\\in\\the\\setDirectory\\CDOSFileList.java");
			System.err.println("CDOSFileList AddFullFilename test 2 failed");// this shouldn't work...
			passed = false;
		} catch (IOException aE) {
			// this is how it should work, expect an IOException here.
		}
		
		// test adding file which already exists
		try {
			// This is an existing name in different casing, so a duplicate exception is expected.
			handle.add("cdosfILElIST.JAVA");
			System.err.println("CDOSFileList add test 2 failed");
			passed = false;
		} catch (IOException aE) { }// everything OK...
		
		// check that we've got three files
		String[] ra = handle.getFiles();
		if (ra.length!=3) {
			System.err.println("CDOSFileList add/getFiles test 1 failed - expected 3 got " + ra.length);
			passed = false;
		} else {// one good sign
			// Names must come back in insertion order with the casing they were added with.
			if (!ra[0].equals("CFile.java") || !ra[1].equals("CDOSFileList.java") || !ra[2].equals("DuplicateFilenameException.java")) {
				System.err.println(new StringBuffer("CDOSFileList add/getFiles test 2 failed - expected [\"CFile.java\", \"CDOSFileList.java\", \"DuplicateFilenameException.java\"] got [\"")
					.append(ra[0]).append("\", \"")
					.append(ra[1]).append("\", \"")
					.append(ra[2]).append("\"]"));
				passed = false;
			}
		}

		// check getFullFilenames
		ra = handle.getFullFilenames();
		if (ra.length!=3) {
			System.err.println("CDOSFileList getFullFilenames test 1 failed - expected 3 got " + ra.length);
			passed = false;
		} else {
			if (!ra[0].equals("\\cshlpcmp_gui\\src\\com\\symbian\\sdk\\cshlpcmp\\CFile.java") ||
					!ra[1].equals("\\cshlpcmp_gui\\src\\com\\symbian\\sdk\\cshlpcmp\\CDOSFileList.java") ||
					!ra[2].equals("\\cshlpcmp_gui\\src\\com\\galrara\\sdk\\cshlpcmp\\DuplicateFilenameException.java")) {
				System.err.println(new StringBuffer("CDOSFileList add/getFiles test 2 failed - expected \n[\"\\cshlpcmp_gui\\src\\com\\galrara\\sdk\\cshlpcmp\\CFile.java\",\n \"\\cshlpcmp_gui\\src\\com\\galrara\\sdk\\cshlpcmp\\CDOSFileList.java\",\n \"\\cshlpcmp_gui\\src\\com\\galrara\\sdk\\cshlpcmp\\DuplicateFilenameException.java\"]\n got \n[\"")
					.append(ra[0]).append("\",\n \"")
					.append(ra[1]).append("\",\n \"")
					.append(ra[2]).append("\"]"));
				passed = false;
			}
		}
		
		// test Refresh
		if (!handle.refresh()) {
			System.err.println("CDOSFileList refresh test 1 failed. Couldn't find file");
			passed = false;
		}
		
		// test getModifiedDate
		try {
			Date filedate = handle.getModifiedDate("CDOSFileList.java");
			// check that the date is between 16:00 and 17:00 on 1st August 2000
			if (!filedate.before(new GregorianCalendar(2000, 7, 1, 17, 0).getTime())) {
				System.err.println("CDOSFileList date test failed. Expected date before 1-August-2000 17:00, got " + DateFormat.getDateTimeInstance().format(filedate));
				passed = false;
			}
			if (!filedate.after(new GregorianCalendar(2000, 7, 1, 16, 0).getTime())) {
				System.err.println("CDOSFileList date test failed. Expected date after 1-August-2000 16:00, got " + DateFormat.getDateTimeInstance().format(filedate));
				passed = false;
			}
		} catch (EntryNotFoundException aE) {
			// shouldn't get here...
			System.err.println("CDOSFileList getModifiedDate test failed.");
			passed = false;
		}
		
		// test getSize
		try {
		// The size is compared with a fixed byte count, so any change to the file on disk alters
		// the outcome.
		if (!handle.getSize("CDOSFileList.java").equals(new Long(16705))) {
			System.err.println("CDOSFileList getSize test 2 failed - expected 16705 got " + handle.getSize("CDOSFileList.java"));
			passed = false;
		}
	} catch (EntryNotFoundException aE) {// shouldn't get here
		System.err.println("CDOSFileList getSize test 1 failed - file not found");
		passed = false;
	}
	
		// test maximising names
		handle.maximiseNames();
		// After maximising, the directory is empty and each name carries the full path. The
		// refresh below shows that the full names still resolve.
		if (!handle.getDirectory().equals("")) {
			System.err.println("CDOSFileList maximise test 1 failed - " + handle.getDirectory());
			passed = false;
		}
		if (!handle.refresh()) {// make sure the files and directory still match after maximising them.
			System.err.println("CDOSFileList maximise test 2 failed - failed to refresh");
			passed = false;
		}
	
		// test minimising names
		handle.minimiseNames();// do this to test it
		// All three names share the old directory, so minimising restores it exactly.
		if (!handle.getDirectory().equals("\\cshlpcmp_gui\\src\\com\\symbian\\sdk\\cshlpcmp\\")) {
			System.err.println("CDOSFileList minimise test failed - " + handle.getDirectory());
			passed = false;
		}
		if (!handle.refresh()) {// make sure the files and directory still match after minimising them.
			System.err.println("CDOSFileList minimise test failed - failed to refresh");
			passed = false;
		}

		// The names now contain no \, so the directory must stay unchanged.
		handle.minimiseNames();// and again...
		if (!handle.getDirectory().equals("\\cshlpcmp_gui\\src\\com\\symbian\\sdk\\cshlpcmp\\")) {
			System.err.println("CDOSFileList re-minimise test failed - " + handle.getDirectory());
			passed = false;
		}
		if (!handle.refresh()) {
			System.err.println("CDOSFileList re-minimise test failed - failed to refresh");
			passed = false;
		}
		
		// test adding file which doesn't exist
		try {
			// The file does not exist, so add throws FileNotFoundException after the entry is
			// already listed. The refresh and isPresent checks below depend on that entry being
			// there.
			handle.add("not_present");
		} catch (IOException aE) {
			if (aE.getClass().getName().equals(DuplicateFilenameException.class.getName())) {
				System.err.println("CDOSFileList add test 3 failed - bad duplicate exception");
				passed = false;
			}
		}

		// check that refresh notices the missing file
		if (handle.refresh()) {
			System.err.println("CDOSFileList refresh test 2 failed - didn't spot missing file");
			passed = false;
		} else {
			// check that isPresent returns false only for the missing file
			String[] files = handle.getFiles();
			for (int i=0; i<files.length; i++) {
				try {
					// Exactly one of "is not_present" and "is present" must hold for each name.
					if (!(files[i].equals("not_present") ^ handle.isPresent(files[i]))) {
						System.err.println("CDOSFileList isPresent test 1 failed - " + files[i]);
						passed = false;
					}
				} catch (EntryNotFoundException aE) {
					System.err.println(new StringBuffer("CDOSFileList isPresent test 2 failed - ").append(files[i]).append(" not found"));
					passed = false;
				}
			}
		}

		// test removing files
		try {
			// A listed but missing file must still be removable.
			handle.remove("not_present");
			handle.remove("CDOSFileList.java");
		} catch (EntryNotFoundException aE) {
			System.err.println("CDOSFileList remove test 1 failed - remove failed");
			passed = false;
		}
		ra = handle.getFiles();
		if (ra.length!=2) {// should only be two left
			System.err.println("CDOSFileList remove test 2 failed - expected 2 got " + ra.length);
			passed = false;
		} else {
			// check they're the right ones
			if (!ra[0].equals("CFile.java") || !ra[1].equals("DuplicateFilenameException.java")) {
				System.err.println(new StringBuffer("CDOSFileList remove test 3 failed - expected [\"CFile.java\", \"DuplicateFilenameException.java\"] got [\"")
					.append(ra[0]).append("\", \"")
					.append(ra[1]).append("\"]"));
				passed = false;
			}
		}
		
		// remove the rest and check that there are none left
		try {
			// Removal matches names ignoring case.
			handle.remove("CFILE.jAvA");
			handle.remove("DuplicateFilenameException.java");
		} catch (EntryNotFoundException aE) {
			System.err.println("CDOSFileList remove test 4 failed - remove failed");
			passed = false;
		}
		
		ra = handle.getFiles();
		if (ra.length!=0) {// should be none left
			System.err.println("CDOSFileList remove test 5 failed - still some elements left");
			passed = false;
		}
		
		// test removing files which aren't there
		try {
			// Removing from an empty list must throw EntryNotFoundException.
			handle.remove("nonexistent");
			System.err.println("CDOSFileList remove test 6 failed");
			passed = false;
		} catch (EntryNotFoundException aE) {}
		
		return passed;
	}
}
