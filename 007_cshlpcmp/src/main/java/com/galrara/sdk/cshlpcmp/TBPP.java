/*
 * A fixed set of bit-depth options, each pairing the text that toString returns with the option
 * string that getBMCONVparm returns. The private constructor means only the constants below exist,
 * so they can be compared by identity.
 */
package com.galrara.sdk.cshlpcmp;

public class TBPP
{
	private String iDescription;
	private String iBMCONVparm;

	private TBPP(String aDescription,String aBMCONVparm)
	{
		iDescription=aDescription;
		iBMCONVparm=aBMCONVparm;
	}
	public String getBMCONVparm()
	{
		return iBMCONVparm;
	}
	public String toString()
	{
		return iDescription;
	}

	/**
	 * Greyscale options use a bare digit, while colour options put a c before the depth.
	 */
	public static final TBPP E1bit  		=new TBPP("1 bit (monochrome)",  "/1");
	public static final TBPP E2bitGrey		=new TBPP("2 bit (greyscale)",   "/2");
	public static final TBPP E4bitGrey		=new TBPP("4 bit (greyscale)",   "/4");
	public static final TBPP E8bitGrey		=new TBPP("8 bit (greyscale)",   "/8");
	public static final TBPP E4bitColour	=new TBPP("4 bit (colour)",		 "/c4");
	public static final TBPP E8bitColour	=new TBPP("8 bit (colour)",      "/c8");
	public static final TBPP E12bitColour	=new TBPP("12 bit (colour)",     "/c12");
     public static final TBPP E16bitColour	=new TBPP("16 bit (colour)",     "/c16");
	public static final TBPP E24bitColour	=new TBPP("24 bit (colour)",     "/c24");
}
