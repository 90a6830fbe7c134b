package com.galrara.sdk.sisar.observer;

import java.io.File;

/**
 * Observable File
 *
 */
public class COFile extends CObservable{
	/**
	 * Underlying file value
	 */
	private File iFile;
	/**
	 * Default constructor
	 */
	public COFile(){
		iFile = null;
	}
	/**
	 * Initial value constructor
	 */
	public COFile(File aFile){
		iFile = aFile;
	}
	/**
	 * Compares two file references.
	 * @param a First object reference
	 * @param b Second object reference
	 * @return True if null and null or if a.equals(b) is true.
	 */
	private boolean areSame(File a,File b){
		//reference comparisons and/or overridden object equality
		//must handle the case both are the same object (aliasing)
		if (a==b)
			return true;
		// Null matches only null; a null and a non-null file always differ.
		if (a==null)
			return b==null;
		if (b==null)
			return false;
		return a.equals(b);
	}

	/**
	 * Retrieve file value.
	 * @return underlying file
	 */
	public File get(){
		return iFile;
	}
	/**
	 * Set file value.
	 * @param aFile New file
	 */
	public void set(File aFile){
		// Equal files are still stored, so an equal but distinct File replaces the old reference
		// without notifying.
		if (areSame(iFile,aFile)){
			//fall through if there is no change
			iFile = aFile;
		}
		else {
			//only set and change if there is a change of state
			iFile = aFile;
			changed();//tell the world
		}
	}
}
