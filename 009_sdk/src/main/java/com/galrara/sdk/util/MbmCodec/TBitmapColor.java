package com.galrara.sdk.util.MbmCodec;

/*
 * TBitmapColor.java
 * Typesafe Enum pattern typesafe enumeration
 */

/*
 * EPOC applib enum TBitmapColor {EMonoChromeBitmap, EColorBitmap};
 * Symbian enum TBitmapColor {EMonoChromeBitmap, EColorBitmap};
 */

public class TBitmapColor {
	String iBitmapColor;					//  the name of this TBitmapColor
	int iValue;								//  the ordinal value of this TBitmapColor
	/**
	 * Declared before the constants, so they are numbered from 0 in declaration order.
	 */
	private static int iLastValue = 0;		//	the ordinal value of the last created TBitmapColor

	/**
	 *	This private constructor is used to create the constant instances.
	 */
	private TBitmapColor (String xBitmapColor) {
		iBitmapColor = xBitmapColor;
		// The first constant gets 0 and the next gets 1, which is the mapping intToEnum depends
		// on.
		iValue = iLastValue++;
		}

	/**
	 *	This private constructor is used to create the constant instances, if userdefined values are required.
	 */
	private TBitmapColor (String xBitmapColor, int xUserValue) {
		iBitmapColor = xBitmapColor;
		iValue = xUserValue;
		// Constants declared after this one continue numbering from xUserValue + 1.
		iLastValue = xUserValue + 1;
		}

	/**
	 * Specify the ordinal integer value of the TBitmapColor instance..
	 */
	static final TBitmapColor EMonoChromeBitmap = new TBitmapColor ("EMonoChromeBitmap");
	/**
	 * toString gives "EColourBitmap", not the field name.
	 */
	static final TBitmapColor EColorBitmap = new TBitmapColor ("EColourBitmap");

	/**
	 *	Converts this TBitmapColor instance into an integer.
	 */
	public int enumToInt () {
		return iValue;
		}

	/**
	 *	Creates a TBitmapColor object from the integer representation of it.
	 */
	public static final TBitmapColor intToEnum (int xInt) {
		TBitmapColor result = null;
		switch (xInt) {
			case 0: result = EMonoChromeBitmap;	break;
			case 1: result = EColorBitmap;		break;
			// Any value other than 0 or 1 gives null, so callers must check the result.
			default: result = null;				break;
			}
		return result;
		}

	/**
	 * tests whether the code compiles and runs
	 */
	public static final boolean test () {
		boolean eqBoolValue = false;
		System.out.println ("Test " + "TBitmapColor");
		TBitmapColor myBitmapColor = EMonoChromeBitmap;
		System.out.println ("myBitmapColor is " + myBitmapColor + " " + myBitmapColor.enumToInt ());
		TBitmapColor myColor = EColorBitmap;
		System.out.println ("myColor is " + myColor + " " + myColor.enumToInt ());
		if (EMonoChromeBitmap == myBitmapColor)
			eqBoolValue = true;
		return (eqBoolValue);
		}

	/**
	 *	Returns the String "object" value in this TBitmapColor instance.
	 */
	public String toString () {
		return iBitmapColor;
		} /* end toString */

} /* end class TBitmapColor */
