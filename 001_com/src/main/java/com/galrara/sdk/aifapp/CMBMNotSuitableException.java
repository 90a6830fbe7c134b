package com.galrara.sdk.aifapp;

/**
 *This error is thrown when th MBM foudn with a specific search criteria is not suitable
 */
public class CMBMNotSuitableException extends Exception
{
	/**
	 * Both values are set once in the constructor and are only read afterwards.
	 */
	private String iMBMFileName;
	private int iNoOfBMPs;
	/**
	 *Constructor
	 *@param aMBMFileName name of the faulty MBM
	 *@param aNoOfBMPs no of bmps found inthe mbm
	 */
	public CMBMNotSuitableException(String aMBMFileName, int aNoOfBMPs)
	{
		iMBMFileName = aMBMFileName;
		iNoOfBMPs = aNoOfBMPs;
	}

	/**
	 *@return String name of the MBM whose format is invalid.
	 */
	public String getMBMFileName()
	{
		return iMBMFileName;
	}

	/**
	 *@return int Number of BMPs found in the MBM.
	 */
	public int getNoOfBMPs()
	{
		return iNoOfBMPs;
	}
}
