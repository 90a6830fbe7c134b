/*
 * Holds a bitmap header as ten 32-bit fields, read and written little-endian in the same order.
 * MBMImage fills it with internalize and reads its package-private fields directly to size and
 * decode the pixel data. It takes iBitmapSize less iStructSize as the byte count of the pixel
 * data.
 */
package com.galrara.sdk.util.MbmCodec;

import com.sun.media.jai.codec.SeekableStream;

import java.io.DataOutput;
import java.io.IOException;

public class SEpocBitmapHeader
{
	/**
	 * The declaration order matches the stream order used by internalize and externalize.
	 */
	int iBitmapSize;
    int iStructSize;
    int iWidthInPixels;
    int iHeightInPixels;
    int iWidthInTwips;
    int iHeightInTwips;
    int iBitsPerPixel;
    TBitmapColor iColor;
    int iPaletteEntries;
    TBitmapFileCompression iCompression;

    // = 40 bytes
	
	// operator ==
	public final boolean equals(SEpocBitmapHeader aBmpHeader)
	{
		// Takes a SEpocBitmapHeader parameter, so it overloads rather than overrides
		// Object.equals. The enum fields are compared by reference.
		return iBitmapSize == aBmpHeader.iBitmapSize &&
			   iStructSize == aBmpHeader.iStructSize &&
			   iWidthInPixels == aBmpHeader.iWidthInPixels &&
			   iHeightInPixels == aBmpHeader.iHeightInPixels &&
			   iWidthInTwips == aBmpHeader.iWidthInTwips &&
			   iHeightInTwips == aBmpHeader.iHeightInTwips &&
			   iBitsPerPixel == aBmpHeader.iBitsPerPixel &&
			   iColor == aBmpHeader.iColor &&
			   iPaletteEntries == aBmpHeader.iPaletteEntries &&
			   iCompression == aBmpHeader.iCompression;
	}
	
	// externalize
	public final void externalize(DataOutput aStream)throws IOException
	{
		// DataOutput.writeInt writes big-endian, so reversing the bytes first puts each field on
		// the stream little-endian, matching readIntLE in internalize.
		aStream.writeInt(Integer.reverseBytes(iBitmapSize));
		aStream.writeInt(Integer.reverseBytes(iStructSize));
		aStream.writeInt(Integer.reverseBytes(iWidthInPixels));
		aStream.writeInt(Integer.reverseBytes(iHeightInPixels));
		aStream.writeInt(Integer.reverseBytes(iWidthInTwips));
		aStream.writeInt(Integer.reverseBytes(iHeightInTwips));
		aStream.writeInt(Integer.reverseBytes(iBitsPerPixel));
		aStream.writeInt(Integer.reverseBytes(iColor.enumToInt()));
		aStream.writeInt(Integer.reverseBytes(iPaletteEntries));
		aStream.writeInt(Integer.reverseBytes(iCompression.enumToInt()));
	}

	// internalize
	public final void internalize(SeekableStream aStream)throws IOException
	{
		this.iBitmapSize = aStream.readIntLE();
		this.iStructSize = aStream.readIntLE();
		this.iWidthInPixels = aStream.readIntLE();
		this.iHeightInPixels = aStream.readIntLE();
		this.iWidthInTwips = aStream.readIntLE();
		this.iHeightInTwips = aStream.readIntLE();
		this.iBitsPerPixel = aStream.readIntLE();
		// The colour and compression words are converted through intToEnum; externalize writes
		// them back with enumToInt.
		this.iColor = TBitmapColor.intToEnum(aStream.readIntLE());
		this.iPaletteEntries = aStream.readIntLE();
		this.iCompression = TBitmapFileCompression.intToEnum(aStream.readIntLE());
	}		
	
	// sizeof
	public static final int sizeof()
	{
		// 10 fields * 32 bits / 8 = 40 bytes.
		return 10 * Integer.SIZE / 8;
	}
	
	public final String toString()
	{
		String str = "iBitmapSize "+this.iBitmapSize;
		str += " iStructSize "+this.iStructSize;
		str += " iWidthInPixels "+this.iWidthInPixels;
		str += " iHeightInPixels"+this.iHeightInPixels;
		str += " iWidthInTwips "+this.iWidthInTwips;
		str += " iHeightInTwips "+this.iHeightInTwips;
		str += " iBitsPerPixel "+this.iBitsPerPixel;
		str += " iColor "+this.iColor;
		str += " iPaletteEnteries "+this.iPaletteEntries;
		str += " iCompression "+this.iCompression;
		return str;
	}	
};
