/*
 * Holds a 68-byte bitmap record in which five ints come before an embedded SEpocBitmapHeader and
 * two ints follow it, all little-endian. internalize and externalize hand the middle 40 bytes to
 * the header, so the field order here must match the byte layout.
 */
package com.galrara.sdk.util.MbmCodec;

import com.sun.media.jai.codec.SeekableStream;

import java.io.DataOutput;
import java.io.IOException;

public class TBitmap {
  int iUid, iDispMode, iHeap, iPile, iByteWidth;
  SEpocBitmapHeader iHeader = new SEpocBitmapHeader();
  int iChunk, iDataOffset;

  /**
   * 68 is seven 4-byte ints (28 bytes) plus the header's 40.
   */
  public static final int sizeof() {
        return 68;
  }

  /**
   * This overloads Object.equals rather than overriding it, and it compares the embedded headers
   * field by field.
   */
  public final boolean equals(TBitmap aBitmap) {
    return iUid == aBitmap.iUid && iDispMode == aBitmap.iDispMode &&
           iHeap == aBitmap.iHeap && iPile == aBitmap.iPile &&
           iByteWidth == aBitmap.iByteWidth &&
           iHeader.equals(aBitmap.iHeader) &&
           iChunk == aBitmap.iChunk && iDataOffset == aBitmap.iDataOffset;

  }

  /**
   * Consumes sizeof() bytes from the current position, and the header must be read between
   * iByteWidth and iChunk.
   */
  public final void internalize(SeekableStream aFile) throws IOException {
    iUid = aFile.readIntLE();
    iDispMode = aFile.readIntLE();
    iHeap = aFile.readIntLE();;
    iPile = aFile.readIntLE();
    iByteWidth = aFile.readIntLE();;
    iHeader.internalize(aFile);
    iChunk = aFile.readIntLE();;
    iDataOffset = aFile.readIntLE();;
  }

  public final void externalize(DataOutput aFile) throws IOException {
    aFile.writeInt(Integer.reverseBytes(iUid));
    aFile.writeInt(Integer.reverseBytes(iDispMode));
    aFile.writeInt(Integer.reverseBytes(iHeap));
    aFile.writeInt(Integer.reverseBytes(iPile));
    aFile.writeInt(Integer.reverseBytes(iByteWidth));
    iHeader.externalize(aFile);
    aFile.writeInt(Integer.reverseBytes(iChunk));
    aFile.writeInt(Integer.reverseBytes(iDataOffset));
  }

  public final String toString() {
    String value =  "iUid " + iUid;
           value += " iDispMode " + iDispMode;
           value += " iHeap " + iHeap;
           value += " iPile " + iPile;
           value += " iByteWidth " + iByteWidth;
           value += iHeader.toString();
           value += " iChunk " + iChunk;
           value += " iDataOffset " + iDataOffset;
    return value;
  }
}
