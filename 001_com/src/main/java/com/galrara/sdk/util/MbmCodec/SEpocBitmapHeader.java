/*
 * Holds a bitmap header of ten 32-bit fields and converts it to and from its little-endian byte
 * form. internalize reads the fields from a SeekableStream in a fixed order and externalize writes
 * them back in the same order, so the two methods must change together. TBitmap embeds one header
 * between its own fields.
 */
package com.galrara.sdk.util.MbmCodec;

import com.sun.media.jai.codec.SeekableStream;

import java.io.DataOutput;
import java.io.IOException;

public class SEpocBitmapHeader {
  int iBitmapSize, iStructSize, iWidthInPixels, iHeightInPixels, iWidthInTwips, iHeightInTwips;
  int iBitsPerPixel;
  TBitmapColor iColor;
  int iPaletteEntries;
  TBitmapFileCompression iCompression;

  /**
   * 40 bytes is ten fields of 4 bytes each, which matches the ten reads in internalize.
   */
  public static final int sizeof() { return 40; }

  /**
   * This overloads Object.equals rather than overriding it, so equals(Object) calls and
   * collections don't use it. The two enum-like fields are compared by reference, which works
   * because intToEnum returns the shared constants.
   */
  public final boolean equals(SEpocBitmapHeader aHeader) {
    return iBitmapSize == aHeader.iBitmapSize &&
           iStructSize == aHeader.iStructSize &&
           iWidthInPixels == aHeader.iWidthInPixels &&
           iHeightInPixels == aHeader.iHeightInPixels &&
           iWidthInTwips == aHeader.iWidthInTwips &&
           iHeightInTwips == aHeader.iHeightInTwips &&
           iBitsPerPixel == aHeader.iBitsPerPixel &&
           iColor == aHeader.iColor &&
           iPaletteEntries == aHeader.iPaletteEntries &&
           iCompression == aHeader.iCompression;
  }

  /**
   * Reads from the stream's current position, so the caller must place the stream at the header
   * first. A colour or compression code that intToEnum doesn't list leaves that field null.
   */
  public final void internalize(SeekableStream aFile) throws IOException {
    iBitmapSize = aFile.readIntLE();
    iStructSize = aFile.readIntLE();
    iWidthInPixels = aFile.readIntLE();
    iHeightInPixels = aFile.readIntLE();
    iWidthInTwips = aFile.readIntLE();
    iHeightInTwips = aFile.readIntLE();
    iBitsPerPixel = aFile.readIntLE();
    iColor = TBitmapColor.intToEnum(aFile.readIntLE());
    iPaletteEntries = aFile.readIntLE();
    iCompression = TBitmapFileCompression.intToEnum(aFile.readIntLE());
  }

  public final void externalize(DataOutput aFile) throws IOException {
    // DataOutput.writeInt writes big-endian, so reversing first gives little-endian bytes. For
    // example, 258 (0x00000102) becomes 0x02010000 and is written as 02 01 00 00, which readIntLE
    // reads back as 258.
    aFile.writeInt(Integer.reverseBytes(iBitmapSize));
    aFile.writeInt(Integer.reverseBytes(iStructSize));
    aFile.writeInt(Integer.reverseBytes(iWidthInPixels));
    aFile.writeInt(Integer.reverseBytes(iHeightInPixels));
    aFile.writeInt(Integer.reverseBytes(iWidthInTwips));
    aFile.writeInt(Integer.reverseBytes(iHeightInTwips));
    aFile.writeInt(Integer.reverseBytes(iBitsPerPixel));
    aFile.writeInt(Integer.reverseBytes(iColor.enumToInt()));
    aFile.writeInt(Integer.reverseBytes(iPaletteEntries));
    aFile.writeInt(Integer.reverseBytes(iCompression.enumToInt()));
  }

   public final String toString() {
    String value =  "iBitmapSize " + iBitmapSize;

      value += " iStructSize " + iStructSize;
      value += " iWidthInPixels " + iWidthInPixels;
      value += " iHeightInPixels" + iHeightInPixels;
      value += " iWidthInTwips " + iWidthInTwips;
      value += " iHeightInTwips " + iHeightInTwips;
      value += " iBitsPerPixel " + iBitsPerPixel;
      value += " iColor " + iColor;
      value += " iPaletteEnteries " + iPaletteEntries;
      value += " iCompression " + iCompression;
      return value;
  }
}
