/*
 * Standard log categories built on the typed enum base, with the verbose and debug constants
 * chained together and reachable through first, last and elements.
 */
package com.galrara.sdk.util.logger;

import com.galrara.sdk.util.enum_.Enum;

import java.util.Enumeration;

public class EStdLogCat extends Enum
	{

	/**
	 * Kept in one-element arrays so that Enum's constructor and linkEnum receive references they
	 * can change.
	 */
	private static int[] iLastValue = {0};

	private static Enum[] iFirst = {null};
	private static Enum[] iLast = {null};
	public static Enum first() { return iFirst[0]; };
	public static Enum last() { return iLast[0]; };
	public static Enumeration elements() { return Enum.elements(iFirst); };

	private EStdLogCat()
		{ this(""); }

	private EStdLogCat(int aValue)
		{ this("", aValue); }

	private EStdLogCat(String aName)
		{ this(aName, iLastValue[0]); }

	private EStdLogCat(String aName, int aValue)
		{
		super(aName, aValue, iLastValue);
		Enum.linkEnum(this, iFirst, iLast);
		}

	public static final EStdLogCat EVerbose = new EStdLogCat();
	public static final EStdLogCat EDebug = new EStdLogCat();

   }
