package com.galrara.sdk.util.MbmCodec;

/**
 * Rgb color encapsulation. Fields are shorts.  iRed, iGreen, iBlue are in range 0-255;
 */
public class TRgb
{
	/**
	 * Channels are expected in 0-255. Constructors do not clamp, and color16M and the table
	 * lookups rely on that range. iSpare is neither copied by assign nor compared by equals.
	 */
	short	iRed;
	short	iGreen;
	short	iBlue;
	short	iSpare;


	/**
	 * Constructor.  Builds white until set otherwise
	 */
	//
	// ### TRgb()
	//
	/**
	 * TRgb::TRgb()
	 *
	 * @param 
	 * @return
	 */
	public TRgb()
	{
		iRed	= 255;
		iGreen	= 255;
		iBlue	= 255;
		iSpare = 0;
	}
	
	/**
	 * Constructor 24-bit int
	 */
	//
	// ### TRgb( aColor16M)
	//
	/**
	 * TRgb::TRgb( aColor16M)
	 *
	 * @param int aColor16M
	 * @return
	 */
	public TRgb(int aColor16M)
	{
		// Bits 24-31 are ignored, e.g. 0x123456 gives red 0x12, green 0x34, blue 0x56.
		iBlue	= (short)(aColor16M & 0xFF);
		iGreen	= (short)((aColor16M>>8) & 0xFF);
		iRed	= (short)((aColor16M>>16) & 0xFF);
		iSpare	= 0;
	}


	/**
	 * Constructor with separate RGB values
	 */
	//
	// ### TRgb( aRed, aGreen, aBlue )
	//
	/**
	 * TRgb::TRgb( aRed, aGreen, aBlue )
	 *
	 * @param int aRed
	 * @param int aGreen
	 * @param int aBlue
	 * @return
	 */
	public TRgb(int aRed, int aGreen, int aBlue)
	{
		// Values are only cast to short, so out-of-range input such as 300 is kept as is.
		iRed = (short)aRed;
		iGreen = (short)aGreen;
		iBlue = (short)aBlue;
		iSpare = 0;
	}

	/**
	 * Assign from another TRgb.
	 *
	 * @param src TRgb used as the source of values
	 * @return destination TRgb for chaining
	 */
	//
	// ### assign( aSrc )
	//
	/**
	 * TRgb::assign( aSrc )
	 *
	 * @param TRgb aSrc
	 * @return TRgb
	 */
	public TRgb assign(TRgb aSrc)
	{
		iRed = aSrc.iRed;
		iGreen = aSrc.iGreen;
		iBlue = aSrc.iBlue;
		return this;
	}

	/**
	 * Compare with another TRgb.
	 *
	 * @param aCompare the TRgb with which to compare this TRgb
	 * @return true if the TRgbs are equal
	 */
	//
	// ### equals( aCompare )
	//
	/**
	 * TRgb::equals( aCompare )
	 *
	 * @param TRgb aCompare
	 * @return boolean true if equal
	 */
	public boolean equals(TRgb aCompare)
	{
		return (iRed==aCompare.iRed && iGreen==aCompare.iGreen && iBlue==aCompare.iBlue);
	}

	/**
	 * Compute difference
	 *
	 * @param aReference TRgb used as the reference
	 * @return sum of modulus values of differnece between this value and aReference
	 */
	//
	// ### difference( aReference )
	//
	/**
	 * TRgb::difference( aReference )
	 *
	 * @param TRgb aReference
	 * @return int
	 */
	
	public int difference(TRgb aReference)
	{
		// Sum of absolute channel differences: 0 to 765 for in-range channels, e.g. black against
		// white gives 765.
		return	(Math.abs(iRed - aReference.iRed)) +
				(Math.abs(iGreen - aReference.iGreen)) +
				(Math.abs(iBlue - aReference.iBlue));
	}

	/**
	 * Extract luminance on as scale 0-1
	 *
	 * @return int luminance
	 */
	//
	// ### gray2()
	//
	/**
	 * TRgb::gray2()
	 *
	 * @param 
	 * @return int
	 */	
	public final int gray2()
	{
		// White gives (510 + 1275 + 255) / 8 = 255 from gray256, and 255 / 128 = 1, so the result
		// is 0 or 1. gray4 (/64) and gray16 (/16) scale the same way.
		return gray256()/128;
	}

	/**
	 * Extract luminance on as scale 0-3
	 *
	 * @return int luminance
	 */
	//
	// ### gray4 ()
	//
	/**
	 * TRgb::gray4()
	 *
	 * @param 
	 * @return int
	 */
	public final int gray4()
	{
		return gray256()/64;
	}

	/**
	 * Extract luminance on as scale 0-15
	 *
	 * @return int luminance
	 */
	//
	// ### gray16()
	//
	/**
	 * TRgb::gray16()
	 *
	 * @param 
	 * @return int
	 */
	public final int gray16()
	{
		return gray256()/16;
	}

	/**
	 * Extract luminance on as scale 0-255
	 *
	 * @return int luminance
	 */
	//
	// ### gray256()
	//
	/**
	 * TRgb::gray256()
	 *
	 * @param 
	 * @return int
	 */	
	public final int gray256()
	{
		// weight more heavily towards green
		return (2*iRed + 5*iGreen + iBlue)/8;
	}

	/**
	 * Get index of pixel in screen mode color16.
	 *
	 * @return int color looked up from the 9-bit key
	 * (top 3 bits of red in bits 2-0 : of green in bits 5-3 : of blue in bits 8-6)
	 * @see TRgbConst.color16inverse
	 */
	//
	// ### color16()
	//
	/**
	 * TRgb::color16()
	 *
	 * @param 
	 * @return int
	 */	
	public final int color16()
	{
		// The key keeps the top 3 bits of each channel, so it runs 0 to 511 and the table needs
		// 512 entries. White gives 0x1FF.
		int aColor = ( ((iRed>>5)&0x7) | ((iGreen>>2)&0x38) | ((iBlue<<1)&0x1C0) );
		return TRgbConst.color16inverse[aColor];
	}

	/**
	 * Get index of pixel in screen mode color256.
	 *
	 * @return int color looked up from the 12-bit key
	 * (blue in bit 11,10,9,8 : green in bits 7,6,5,4 : red in bits 3,2,1,0/)
	 * @see TRgbConst.color256inverse
	 */
	//
	// ### color256()
	//
	/**
	 * TRgb::color256()
	 *
	 * @param 
	 * @return int
	 */
	public final int color256()
	{
		// The key keeps the top 4 bits of each channel with red lowest, so it runs 0 to 4095.
		// White gives 0xFFF.
		int aColor = ( ((iRed>>4)&0xF) | (iGreen&0xF0) |((iBlue<<4)&0xF00) );
		return TRgbConst.color256inverse[aColor];
	}

	/**
	 * Get index of pixel in screen mode color4K.
	 *
	 * @return int color
	 * (red in bits 11,10,9,8 : green in bits 7,6,5,4 : blue in bits 3,2,1,0/)
	 */
	//
	// ### color4K()
	//
	/**
	 * TRgb::color4K()
	 *
	 * @param 
	 * @return int
	 */
	public final int color4K()
	{
		// Drops each channel's low nibble, e.g. (0x12, 0x34, 0x56) gives 0x135.
		return ((((iRed&0xF0)<<4)|(iGreen&0xF0)|((iBlue&0xF0)>>4)));
	}

	/**
	 * Get index of pixel in screen mode color64K.
	 *
	 * @return int color
	 * (red in bits 15-11 : green in bits 10-5 : blue in bits 4-0)
	 */
	//
	// ### color64K()
	//
	/**
	 * TRgb::color64K()
	 *
	 * @param 
	 * @return int
	 */
	public final int color64K()
	{
		// 5-6-5 packing: white gives 0xF800 | 0x7E0 | 0x1F = 0xFFFF.
		return ((iRed&0xF8)<<8) | ((iGreen&0xFC)<<3) | ((iBlue&0xF8)>>3);
	}

	/**
	 * Return integer containing 24-bit rgb color as follows:
	 *
	 * @return int color
	 * (red in bits 23-16 : green in bits 15-8 : blue in bits 7-0)
	 */
	//
	// ### color16M()
	//
	/**
	 * TRgb::color16M()
	 *
	 * @param 
	 * @return int
	 */
	public final int color16M()
	{
		// No masking, so a channel above 255 spills into its neighbour's bits.
		return (iRed << 16) | (iGreen << 8) | iBlue;
	}

	/**
	 * Get TRgb representing a 2-level gray color.
	 *
	 * @param shade integer between 0 = black and 1 = white
	 * @return color TRgb.
	 */
	//
	// ### gray2(shade)
	//
	/**
	 * TRgb::gray2(shade)
	 *
	 * @param int shade
	 * @return TRgb
	 */	
	public static final TRgb gray2 (int shade)
	{
		// 0 gives black and 1 gives 255. Larger shades go past 255 unchecked.
		shade *= 255;
		return new TRgb(shade, shade, shade);
	}

	/**
	 * Get TRgb representing a 4-level gray color.
	 *
	 * @param shade integer between 0 = black and 3 = white
	 * @return color TRgb.
	 */
	//
	// ### gray4(shade)
	//
	/**
	 * TRgb::gray4(shade)
	 *
	 * @param int shade
	 * @return TRgb
	 */
	public static final TRgb gray4(int shade)
	{
		// 85 * 3 = 255, so shades 0-3 span black to white.
		shade *= 85;
		return new TRgb(shade, shade, shade);
	}

	/**
	 * Get TRgb representing a 16-level gray color.
	 *
	 * @param shade integer between 0 = black and 15 = white
	 * @return color TRgb.
	 */
	//
	// ### gray16(shade)
	//
	/**
	 * TRgb::gray16(shade)
	 *
	 * @param int shade
	 * @return TRgb
	 */
	public static final TRgb gray16(int shade)
	{
		// 17 * 15 = 255, so shades 0-15 span black to white.
		shade *= 17;
		return new TRgb(shade, shade, shade);
	}

	/**
	 * Get TRgb representing a 256-level gray color.
	 *
	 * @param shade integer between 0 = black and 255 = white
	 * @return color TRgb.
	 */
	public static final TRgb gray256(int shade)
	{
		return new TRgb(shade, shade, shade);
	}
	
	//
	// ### color16(color)
	//
	/**
	 * TRgb::color16(color)
	 *
	 * @param int color
	 * @return TRgb
	 */
	public static final TRgb color16(int color)
	{
		// Only the low 4 bits pick the entry, so 16 wraps to 0.
		return new TRgb(TRgbConst.color16array[color&0xF]);
	}

	/**
	 * Get TRgb representing one of 256 colors.
	 *
	 * @param color integer between 0 and 255.
	 * @return color TRgb.
	 */
	//
	// ### color256(color)
	//
	/**
	 * TRgb::color256(color)
	 *
	 * @param int color
	 * @return TRgb
	 */
	public static final TRgb color256(int color)
	{
		return new TRgb(TRgbConst.color256array[color&0xFF]);
	}

	/**
	 * Get TRgb representing one of 4K colors.
	 *
	 * @param color integer between 0 and 4095.
	 * (red in bits 11,10,9,8 : green in bits 7,6,5,4 : blue in bits 3,2,1,0/)
	 * @return color TRgb.
	 */
	//
	// ### color4K(color)
	//
	/**
	 * TRgb::color4K(color)
	 *
	 * @param int color
	 * @return TRgb
	 */
	public static final TRgb color4K(int color)
	{
		// Multiplying a nibble by 17 repeats it, e.g. 0x135 gives (0x11, 0x33, 0x55) = (17, 51,
		// 85).
		return new TRgb(((color>>8)&0xF)*17, ((color>>4)&0xF)*17, (color&0xF)*17 );
	}
	
	/**
	 * Get TRgb representing one of 64K colors.
	 *
	 * @param color integer between 0 and 65535.
	 * (red in bits 15 to 11 : green in bits 10 to 5 : blue in bits 4 to 0/)
	 * @return color TRgb.
	 */
	//
	// ### color64K(color)
	//
	/**
	 * TRgb::color64K(color)
	 *
	 * @param int color
	 * @return TRgb
	 */
	public static final TRgb color64K(int color)
	{
		// Rescales the 5- and 6-bit fields to 0-255 with truncation, e.g. red 16 gives 16 * 255 /
		// 31 = 131.
		return new TRgb(((color>>11)&0x1F)*255/31, ((color>>5)&0x3F)*255/63, (color&0x1F)*255/31 );
	}

	/**
	 * Get TRgb representing one of 16M colors.
	 *
	 * @param color integer between 0 and 16777215.
	 * (red in bits 23 to 16 : green in bits 15 to 8 : blue in bits 7 to 0/)
	 * @return color TRgb.
	 */
	public static final TRgb color16M(int color)
	{
		return new TRgb((color>>16)&0xFF, (color>>8)&0xFF, color&0xFF);
	}
	//
	// ### toString()
	//
	/**
	 * TRgb::toString()
	 *
	 * @param 
	 * @return String
	 */
	public String toString()
	{
		return " " + iRed + "," + iGreen + "," + iBlue;
	}
	
	//
	// ### test()
	//
	/**
	 * TRgb::test()
	 *
	 * @param 
	 * @return boolean
	 */
	public static final boolean test()
	{
		boolean	bPassed = true;
		System.out.println("Test1 TRgb initilisers");

		System.out.println("Default construction");
		{
			TRgb aRgb = new TRgb();

			bPassed &= ((aRgb.iRed == 255) && (aRgb.iBlue ==255) && (aRgb.iGreen ==255) && (aRgb.iSpare == 0));
		}

		System.out.println("Three value construction");
		{
			// Checks that every sampled colour survives the round trip through color16M() and the
			// 24-bit constructor.
			for (int r = 0; r < 255 && bPassed; r+=11)
				for (int g = 0; g < 255 && bPassed; g+=17)
					for (int b=0; b < 255 && bPassed; b+= 19)
					{
						TRgb aRgb = new TRgb(r,g,b);
						int	a16M = aRgb.color16M();
						
						TRgb aCombined = new TRgb(a16M);
						if ( aRgb.equals(aCombined) == false)
							bPassed &= false;
					}
		}

		return bPassed;
	}
	
}
