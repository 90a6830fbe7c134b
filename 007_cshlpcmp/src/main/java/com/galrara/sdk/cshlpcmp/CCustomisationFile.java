package com.galrara.sdk.cshlpcmp;

/**

Customisation files are not complicated, so this just stores the last
used path and file in a temporary way.
*/

public class CCustomisationFile
	{
	// Data
	private String iCustomisationFile;
	
	/**  Construct the file to be nothing.
	*/
	public CCustomisationFile()
		{
		// Starts with "" rather than null, so the getter returns a string until null is set
		// explicitly.
		setCustomisationFile("");
		}

	/** Gets the name of the customisation file.
	@return The name and path, if any.
	*/
	public String getCustomisationFile()
		{
		return iCustomisationFile;
		}	
		
	/** Sets the name of the current customisation file.
	No checks are made on the validity of the name or path.
	@param aCustomisationFile The new file and path.
	*/
	public void setCustomisationFile(String aCustomisationFile)
		{
		iCustomisationFile=aCustomisationFile;
		}


	/** 
	Self-test routine.
	*/
	public static boolean TEST()
		{
		// Returns false and reports to stderr if the value read back differs from the one set.
		boolean isOk=true;
		CCustomisationFile f = new CCustomisationFile();
		// Test that we can set and get the name
		f.setCustomisationFile("Test filename");
		if (!f.getCustomisationFile().equals("Test filename"))
			{
			System.err.println("CCustomisation file get/set test failed");
			isOk=false;
			}
		return isOk;
		}
	
	}
