package com.galrara.sdk.util.MbmCodec;

/*
 * TBitmapFileCompression.java
 * Typesafe Enum pattern .
 */

/*
 * int enum TBitmapFileCompression {ENoBitmapCompression, EByteRLECompression, ETwelveBitRLECompression, ESixteenBitRLECompression, ETwentyFourBitRLECompression};
 */

public class TBitmapFileCompression {
	String iBitmapFileCompression;					//  the name of this TBitmapFileCompression
	int iValue;								//  the ordinal value of this TBitmapFileCompression
	/**
	 * Declared ahead of the constants, so numbering starts at 0.
	 */
	private static int iLastValue = 0;		//	the ordinal value of the last created TBitmapFileCompression

	/**
	 *	This private constructor is used to create the constant instances.
	 */
	private TBitmapFileCompression (String xBitmapFileCompression) {
		iBitmapFileCompression = xBitmapFileCompression;
		// Each new constant takes the next value, so the declaration order below fixes the stored
		// codes.
		iValue = iLastValue++;
		}

	/**
	 *	This private constructor is used to create the constant instances, if userdefined values are required.
	 */
	private TBitmapFileCompression (String xBitmapFileCompression, int xUserValue) {
		iBitmapFileCompression = xBitmapFileCompression;
		iValue = xUserValue;
		// Constants after this one continue from here. For example, a value of 10 makes the next
		// constant 11.
		iLastValue = xUserValue + 1;
		}

	/**
	 * Specify the ordinal integer value of the TBitmapFileCompression instance..
	 */
	static final TBitmapFileCompression ENoBitmapCompression			= new TBitmapFileCompression ("ENoBitmapCompression");
	static final TBitmapFileCompression EByteRLECompression			= new TBitmapFileCompression ("EByteRLECompression");
	static final TBitmapFileCompression ETwelveBitRLECompression		= new TBitmapFileCompression ("ETwelveBitRLECompression");
	static final TBitmapFileCompression ESixteenBitRLECompression		= new TBitmapFileCompression ("ESixteenBitRLECompression");
	static final TBitmapFileCompression ETwentyFourBitRLECompression	= new TBitmapFileCompression ("ETwentyFourBitRLECompression");


	/**
	 *	Converts this TBitmapFileCompression instance into an integer.
	 */
	public int enumToInt () {
		// Codes run from 0 to 4 in declaration order: ENoBitmapCompression is 0 and
		// ETwentyFourBitRLECompression is 4. Inserting or reordering constants shifts these codes,
		// and intToEnum must be changed to match.
		return iValue;
		}

	/**
	 *	Creates a TBitmapFileCompression object from the integer representation of it.
	 */
	public static final TBitmapFileCompression intToEnum (int i) {
		TBitmapFileCompression result = null;
		switch (i) {
			case 0:	result = ENoBitmapCompression;				break;
			case 1:	result = EByteRLECompression;				break;
			case 2:	result = ETwelveBitRLECompression;			break;
			case 3:	result = ESixteenBitRLECompression;			break;
			case 4:	result = ETwentyFourBitRLECompression;		break;
			// Codes outside 0 to 4 give null, so callers must check before use.
			default: result = null;
			}
		return result;
		}

	/**
	 * tests whether the code compiles and runs
	 */
	public static final boolean test () {
		// This is never changed, so test always returns true. It only prints each constant and its
		// code.
		boolean eqBoolValue = true;
		System.out.println ("Test " + "TBitmapFileCompression");
		TBitmapFileCompression myCompression = ENoBitmapCompression;
		System.out.println ("myCompression is " + myCompression  + " " + myCompression.enumToInt ());
		myCompression = EByteRLECompression;
		System.out.println ("myCompression is " + myCompression  + " " + myCompression.enumToInt ());
		myCompression = ETwelveBitRLECompression;
		System.out.println ("myCompression is " + myCompression  + " " + myCompression.enumToInt ());
		myCompression = ESixteenBitRLECompression;
		System.out.println ("myCompression is " + myCompression  + " " + myCompression.enumToInt ());
		myCompression = ETwentyFourBitRLECompression;
		System.out.println ("myCompression is " + myCompression  + " " + myCompression.enumToInt ());
		return (eqBoolValue);
		}

	/**
	 *	Returns the String "object" value in this TBitmapFileCompression instance.
	 */
	public String toString () {
		return iBitmapFileCompression;
		} /* end toString */

} /* end class TBitmapFileCompression */
