package com.galrara.sdk.util.MbmCodec;

import com.sun.media.jai.codec.SeekableStream;

import java.io.DataOutput;
import java.io.IOException;

/*
 *  TBitmap

typedef struct
	{
	TUint32		iUid;			    // Bitmap type id.
	TInt		iDispMode;			// Display mode for frame buffer bitmaps.
	TInt		iHeap;				// Relative heap descriptor (TRelativeHeap).
	TInt		iPile;				// Relative pile cell offset.
	TInt		iByteWidth; 		// Width in bytes of a Scan Line
	TBitmapHeader header;
	TChunkPckg	iChunk;			    // Relative TChunk offset.
	TInt		iDataOffset;		// Offset to the raster data from the beginning of the iHeader
	} TBitmap;

 */

public class TBitmap {
	int iUid;			// Bitmap type id.
	int iDispMode;		// Display mode for frame buffer bitmaps.
	int iHeap;			// Relative heap descriptor (TRelativeHeap).
	int iPile;			// Relative pile cell offset.
	int iByteWidth; 	// Width in bytes of a Scan Line
	SEpocBitmapHeader iHeader = new SEpocBitmapHeader ();
	int iChunk;			// Relative TChunk offset.
	int iDataOffset;	// Offset to the raster data from the beginning of the iHeader

	/**
	 * Overloads rather than overrides equals(Object), so hash-based collections still compare by
	 * identity. A null argument throws NullPointerException.
	 */
	public final boolean equals (TBitmap bitmap) {
		if (iUid != bitmap.iUid)			return false;
		if (iDispMode != bitmap.iDispMode)	return false;
		if (iHeap != bitmap.iHeap)			return false;
		if (iPile != bitmap.iPile)		return false;
		if (iByteWidth != bitmap.iByteWidth)		return false;
		if (!(iHeader.equals (bitmap.iHeader)))	return false;
		if (iChunk != bitmap.iChunk)		return false;
		if (iDataOffset != bitmap.iDataOffset)	return false;
		else return true;
		}

	/**
	 * Writes the fields in the order of the struct above, with the header between iByteWidth and
	 * iChunk. Changing this order changes the stored layout.
	 */
	public final void externalize (DataOutput s) throws IOException {
		s.writeInt (Integer.reverseBytes(iUid));
		s.writeInt (Integer.reverseBytes(iDispMode));
		s.writeInt (Integer.reverseBytes(iHeap));
		s.writeInt (Integer.reverseBytes(iPile));
		s.writeInt (Integer.reverseBytes(iByteWidth));
		iHeader.externalize (s);
		s.writeInt (Integer.reverseBytes(iChunk));
		s.writeInt (Integer.reverseBytes(iDataOffset));
		}

	/**
	 * Reads each int as little-endian, in the same field order as the struct above.
	 */
	public final void internalize (SeekableStream  s ) throws IOException {
		iUid 		= s.readIntLE ();
		iDispMode	= s.readIntLE ();
		iHeap 		= s.readIntLE ();
		iPile 		= s.readIntLE ();
		iByteWidth	= s.readIntLE ();
		iHeader.internalize (s);
		iChunk 		= s.readIntLE ();
		iDataOffset = s.readIntLE ();
		}

	/**
	 * Assumes the header takes 40 bytes. Seven 4-byte ints give 28, plus 40 gives 68.
	 */
	public static final int sizeof () {
		return /*iUid*/ 4 + /*iDispMode*/ 4 + /*iHeap*/ 4 + /*iPile*/ 4
		+ /*iByteWidth */ 4 + /*iHeader*/ 40 +/*iChunk*/ 4 +/*int iDataOffset*/ 4;
		}

	public final String toString () {
		String str = "iUid " + iUid;
		str += " iDispMode " + iDispMode;
		str += " iHeap " + iHeap;
		str += " iPile " + iPile;
		str += " iByteWidth " + iByteWidth;
		str += iHeader.toString ();
		str += " iChunk " + iChunk;
		str += " iDataOffset " + iDataOffset;
		return str;
		} //end toString
	}
