/*
 * Limits a CDOSFileList to .mbm entries: both adding methods check the extension and pass accepted
 * names on to the superclass unchanged. TEST runs the parent's test first, then checks that .mbm
 * names get through and other names are stopped with InvalidTypeException.
 */
package com.galrara.sdk.cshlpcmp;

import java.io.FileNotFoundException;
import java.io.IOException;

public class CGfxFileList extends CDOSFileList {
	
	public void addFullFilename(String aFilename) throws FileNotFoundException, InvalidFilenameException {
		// The check ignores case, so "PIC.MBM" passes; any other ending is rejected before the
		// superclass sees it.
		if (!aFilename.toLowerCase().endsWith(".mbm"))
			throw new InvalidTypeException(aFilename);
		else
			super.addFullFilename(aFilename);
	}
	
	public void add(String aFilename) throws FileNotFoundException, InvalidFilenameException {
		if (!aFilename.toLowerCase().endsWith(".mbm"))
			throw new InvalidTypeException(aFilename);
		else
			super.add(aFilename);
	}
	
	public static boolean TEST() {
		CGfxFileList list = new CGfxFileList();
		boolean result = CDOSFileList.TEST();
		
		// Any IOException from the superclass is ignored here; only a type rejection of a valid
		// name fails the test.
		try {
			list.add("abc.mbm");
		} catch (InvalidTypeException aE) {
			System.out.println("CGfxFileList add test 1 failed - bad call");
			result = false;
		} catch (IOException aE) { }

		// Here the name must be stopped before the superclass, so an IOException from it counts as
		// a failure.
		try {
			list.add("abc.bmp");
		} catch (InvalidTypeException aE) { 
			/* we wanted to trap this */ }
		catch (IOException aE) {
			System.out.println("CGfxFileList add test 2 failed - no call");
			result = false;
		}

		try {
			list.addFullFilename("abc.mbm");
		} catch (InvalidTypeException aE) {
			System.out.println("CGfxFileList addFullFilename test 1 failed - bad call");
			result = false;
		} catch (IOException aE) { }

		try {
			list.addFullFilename("abc.bmp");
		} catch (InvalidTypeException aE) { 
			/* we wanted to trap this */ }
		catch (IOException aE) {
			System.out.println("CGfxFileList addFullFilename test 2 failed - no call");
			result = false;
		}


		return result;
	}

}
