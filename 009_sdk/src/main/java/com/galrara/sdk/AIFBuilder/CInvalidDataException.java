package com.galrara.sdk.AIFBuilder;

/**
 * Thrown when invalid data is passed for the construction of a new
 * AIF or ICF data structure.
 */
public class CInvalidDataException extends Exception
	{
	/**
	 * @param errorMessage	Description of the invalid data
	 */
	public CInvalidDataException(String errorMessage)
		{
		// The message is passed on unchanged and returned by getMessage.
		super(errorMessage);
		}
	}
