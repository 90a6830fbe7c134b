package com.galrara.sdk.cshlpcmp;

//
// This class holds the location of the customisation file.
//
public class CCustomisationFile
	{
	private String iCustomisationFile;      // The customisation file


	/**
	 * Starts as an empty string rather than null, so the getter returns null only after null has
	 * been set explicitly.
	 */
	public CCustomisationFile()
		{
		setCustomisationFile("");
		}

	public String getCustomisationFile()
		{
		return iCustomisationFile;
		}
	public void setCustomisationFile(String aFilename)
		{
		iCustomisationFile = aFilename;
		}

	//
   // T E S T I N G:

	public static boolean TEST()
		{
		CCustomisationFile handle = new CCustomisationFile();
		boolean passed = true;

		// Test get/set of customisation file:
		handle.setCustomisationFile("Test filename");
		if (!handle.getCustomisationFile().equals("Test filename"))
			{
			System.err.println("CCustomisation file get/set test failed");
			passed=false;
		    }

		return passed;
		}
	}
