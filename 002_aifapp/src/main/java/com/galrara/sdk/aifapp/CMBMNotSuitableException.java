package com.galrara.sdk.aifapp;

/**
 * The attempt to import a .mbm into the application failed.
 */
public class CMBMNotSuitableException extends Exception {
	private String iMBMFileName;
	// the number of bmp files found in the MBM
	private int iNoOfBMPs;

	/**
	 * creates a  CMBMNotSuitableException object
	 *
	 *param mbmFileName a file name object referencing the file we cannot use
	 *
	 *param noOfBMPs the number of bitmaps found in this MBM
	 */
	public CMBMNotSuitableException(String mbmFileName, int noOfBMPs) {
		// No message is passed, so getMessage() returns null. Callers use the file name and bitmap
		// count instead.
		super();
		this.iMBMFileName = mbmFileName;
		this.iNoOfBMPs = noOfBMPs;
	}

	public String getMBMFileName() {
		return this.iMBMFileName;
	}

	public int getNoOfBMPs() {
		return this.iNoOfBMPs;
	}
}
