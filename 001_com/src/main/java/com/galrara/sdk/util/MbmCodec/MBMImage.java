/*
 * Decodes one bitmap from a multi-bitmap stream into a JAI single-tile image with three byte
 * bands. getTile calls computeTile, which reads the leading uid and picks either the ROM layout or
 * the file-store layout. Both paths seek to the chosen image's offset, read its header, and set
 * the inherited width, height and tile sizes. getImageData then reads the pixel data, expands it
 * with one of the RLE decoders, converts each pixel to blue-green-red bytes and copies the result
 * into a new raster. The constructor runs this decode once, and every later getTile repeats the
 * whole decode from offset 0.
 */
package com.galrara.sdk.util.MbmCodec;

import com.sun.media.jai.codec.ImageCodec;
import com.sun.media.jai.codec.SeekableStream;
import com.sun.media.jai.codecimpl.SimpleRenderedImage;
import com.sun.media.jai.codecimpl.util.RasterFactory;

import java.awt.Point;
import java.awt.image.DataBuffer;
import java.awt.image.DataBufferByte;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;

/**
 * Creates a single bitmap image from an mbm file. Creates a single tile using
 * the data in the mbm file. But other than that no resource is assigned. Even
 * byte output array is recreated for each invocation of getTile.
 * 
 */
public class MBMImage extends SimpleRenderedImage {

	/**
	 * Header of the selected bitmap. It is set by doLoadFile or doLoadRom and then read by
	 * getImageData, decompress, getExpandedArray and getPixel, so it must be loaded before any of
	 * those run.
	 */
	private SEpocBitmapHeader iPbmHeader = null;

	private SeekableStream iInput;

	/**
	 * getImageData replaces this with a new raster on each decode, and computeTile returns it.
	 */
	private WritableRaster theTile = null;

	private int numBands;

	private int iMbmIndex = 0;

	/**
	 * Creates an image from an mbm file. If an mbm codec parameter containing a
	 * valid index is given then an image from that index is created. Index
	 * starts from zero. Else returns the default image 0.
	 */
	public MBMImage(SeekableStream input, MBMDecodeParam param) {
		theTile = null;
		iInput = input;
		if (param != null) {
			iMbmIndex = param.getIndex();
		}
		// Decoding here sets width, height, sampleModel and colorModel before the framework reads
		// them. A bad stream therefore fails in the constructor with a RuntimeException.
		getTile(0, 0);
	}

	/**
	 * Computes the 0,0 tile from the input mbm file.
	 */
	private Raster computeTile(int tileX, int tileY) {
		int wordBuffer;

		try {
			// The uid is at the start of the stream
			iInput.seek(0);
			wordBuffer = iInput.readIntLE();
			// Any uid other than the ROM one goes to loadFile, which throws IOException unless it
			// is the file-store uid.
			if (wordBuffer == MBMCodec.KMultiBitmapRomImageUid) {
				loadRom(iMbmIndex);
			} else {
				loadFile(iMbmIndex);
			}
		} catch (IOException e) {
			e.printStackTrace();
			// The checked exception is wrapped because getTile cannot declare IOException.
			throw new RuntimeException(
					"IOException occured while reading MBM file header.");
		}
		return theTile;
	}

	private void loadFile(int aIndex) throws IOException {
		int wordBuffer;
		iInput.seek(0);
		wordBuffer = iInput.readIntLE();
		// The file-store header is four checked words: the store uid, the multi-bitmap file uid, a
		// zero word and the checksum. Any mismatch throws a bare IOException.
		if (wordBuffer != MBMCodec.KWriteOnceFileStoreUid) {
			throw new IOException();
		}

		wordBuffer = iInput.readIntLE();
		if (wordBuffer != MBMCodec.KMultiBitmapFileImageUid) {
			throw new IOException();
		}

		wordBuffer = iInput.readIntLE();
		if (wordBuffer != 0) {
			throw new IOException();
		}
		wordBuffer = iInput.readIntLE();
		if (wordBuffer != MBMCodec.KMultiBitmapFileImageChecksum) {
			throw new IOException();
		}
		// The fifth word is the absolute offset of a table that starts with the image count,
		// followed by one 4-byte offset per image.
		wordBuffer = iInput.readIntLE();

		iInput.seek(wordBuffer);
		wordBuffer = iInput.readIntLE();

		int numSources = wordBuffer;

		if (aIndex >= numSources) {
			throw new IOException();
		}

		// Moves to this image's slot in the offset table. For index 2 that is 8 bytes past the
		// count; the word read there is the absolute position of the image's header.
		iInput.skipBytes(aIndex * 4);
		wordBuffer = iInput.readIntLE();
		iInput.seek(wordBuffer);
		doLoadFile();

	}

	private void doLoadFile() throws IOException {
		iPbmHeader = new SEpocBitmapHeader();
		iPbmHeader.internalize(iInput);
		height = iPbmHeader.iHeightInPixels;
		width = iPbmHeader.iWidthInPixels;
		tileWidth = width;
		tileHeight = height;
		getImageData();

	}

	private void loadRom(int aIndex) throws IOException {
		int wordBuffer = 0;
		iInput.seek(0);

		// Discards the uid that computeTile already checked. In the ROM layout the count and the
		// offset table follow it directly.
		wordBuffer = iInput.readIntLE();

		// Number of images is the next word
		wordBuffer = iInput.readIntLE();
		if (aIndex >= wordBuffer) {
			throw new IOException();
		}

		// just take on the required image from mbm
		iInput.skipBytes(aIndex * 4);
		wordBuffer = iInput.readIntLE();
		iInput.seek(wordBuffer);
		doLoadRom();

	}

	private void doLoadRom() throws IOException {
		// In the ROM layout each entry is a TBitmap, and its embedded header supplies the
		// geometry.
		TBitmap bmp = new TBitmap();
		bmp.internalize(iInput);
		iPbmHeader = bmp.iHeader;
		height = iPbmHeader.iHeightInPixels;
		width = iPbmHeader.iWidthInPixels;
		tileWidth = width;
		tileHeight = height;
		getImageData();
	}

	private byte[] decompress(byte[] aBitmapData) {
		byte[] result = null;
		// Uncompressed data is returned as read unless it is shorter than the padded size. In that
		// case it is copied into a full-size 0xff-filled array, so missing trailing bytes read as
		// 0xff.
		if (iPbmHeader.iCompression == TBitmapFileCompression.ENoBitmapCompression) {
			result = aBitmapData;
			int expandedSize = CBitmapUtils.byteWidth(
					iPbmHeader.iWidthInPixels, iPbmHeader.iBitsPerPixel)
					* iPbmHeader.iHeightInPixels;
			if (result.length < expandedSize) {
				result = getExpandedArray();
				Arrays.copy(result, aBitmapData);
			}
		} else {
			// Compression codes 1 to 4 select the four RLE decoders below.
			switch (iPbmHeader.iCompression.enumToInt()) {
			case 1: // byte RLE
				result = expandByteRLEData(aBitmapData);
				break;
			case 2: // twelve bit RLE
				result = expandTwelveBitRLEData(aBitmapData);
				break;
			case 3: // sixteen bit RLE
				result = expandSixteenBitRLEData(aBitmapData);
				break;
			case 4: // twenty four bit RLE
				result = expandTwentyFourBitRLEData(aBitmapData);
				break;
			}
		}
		return result;
	}

	/**
	 * Byte RLE: a negative count byte n is followed by -n literal bytes, and a count c of 0 or
	 * more is followed by one byte written c+1 times. For example, -3,a,b,c gives a,b,c and 2,x
	 * gives x,x,x. Output stops at the padded size, and unwritten bytes stay 0xff.
	 */
	private byte[] expandByteRLEData(byte[] aSrce) {
		byte[] result = null;
		int srceIndex = 0;
		int destIndex = 0;
		byte countByte;

		result = getExpandedArray();
		srceIndex = 0;

		// The loop needs at least two source bytes left, so a lone trailing count byte is ignored.
		while (srceIndex < aSrce.length - 1 && destIndex < result.length) {
			countByte = aSrce[srceIndex++];
			if (countByte < 0) {
				// This many bytes literally copied
				int runLength = Math.min(-countByte, Math.min(aSrce.length
						- srceIndex, result.length - destIndex));
				// The run is clamped to the source bytes left and to the output room, so a
				// truncated literal run copies only what exists.
				Arrays.copy(result, aSrce, destIndex, srceIndex, runLength);
				srceIndex += runLength;
				destIndex += runLength;
			} else{
				// Run of bytes
				byte value = aSrce[srceIndex++];
				for (;countByte >= 0 && destIndex < result.length; countByte--){
				result[destIndex++] = value;
				}
			}
		}
		return result;
	}

	private byte[] getExpandedArray() {
		byte[] result = null;
		int byteWidth = CBitmapUtils.byteWidth(iPbmHeader.iWidthInPixels,
				iPbmHeader.iBitsPerPixel);
		// Rows are padded to whole 32-bit words. For 10 pixels at 8 bits, byteWidth gives (10+3)/4
		// = 3 words, which is 12 bytes per row.
		int expandedSize = byteWidth * iPbmHeader.iHeightInPixels;
		result = new byte[expandedSize];
		// Fill with 0xff
		Arrays.fill(result, (byte)0xff);
		return result;
	}

	/**
	 * Each 16-bit little-endian word holds the run length minus one in its top 4 bits and a 12-bit
	 * colour in the rest. For example, 0x3ABC writes the bytes 0xBC, 0x0A four times, and runs
	 * always cover 1 to 16 two-byte pixels.
	 */
	private byte[] expandTwelveBitRLEData(byte[] aSrce) {
		byte[] result = null;
		int srceIndex = 0;
		int destIndex = 0;
		int countWord;
		int runLength;
		int value;

		result = getExpandedArray();
		srceIndex = 0;
		while (srceIndex + 1 < aSrce.length && destIndex + 1 < result.length) {
			countWord = readIntFromByteArray(aSrce, srceIndex);
			srceIndex += 2;
			runLength = (countWord >> 12) + 1;
			value = countWord & 0xfff;
			for (; runLength > 0 && destIndex + 1 < result.length; runLength--) {
				result[destIndex++] = (byte) value;
				result[destIndex++] = (byte) (value >> 8);
			}
		}
		return result;
	}

	/**
	 * A count byte of 0 to 127 is followed by one 2-byte value written count+1 times. A negative
	 * count n is followed by -n literal 2-byte pixels. Decoding ends if fewer than two bytes
	 * remain for a value.
	 */
	private byte[] expandSixteenBitRLEData(byte[] aSrce) {
		byte[] result = null;
		int srceIndex = 0;
		int destIndex = 0;
		int countByte;
		int value;
		int runLength;

		result = getExpandedArray();
		srceIndex = 0;
		while (srceIndex < aSrce.length && destIndex < result.length) {
			countByte = aSrce[srceIndex++];
			if (countByte >= 0) {
				if (srceIndex + 1 >= aSrce.length) {
					break;
				}
				value = readIntFromByteArray(aSrce, srceIndex);
				srceIndex += 2;
				for (runLength = countByte + 1; runLength > 0
						&& destIndex + 1 < result.length; runLength--) {
					result[destIndex++] = (byte) value;
					result[destIndex++] = (byte) (value >> 8);
				}
			} else {
				// This many segs literally copied
				runLength = -countByte;
				// The literal length is in bytes, twice the pixel count, and is clamped to the
				// source bytes left and to the output room.
				int byteLength = Math.min(runLength * 2, Math.min(aSrce.length
						- srceIndex, result.length - destIndex));
				Arrays.copy(result, aSrce, destIndex, srceIndex, byteLength);
				srceIndex += byteLength;
				destIndex += byteLength;
			}
		}
		return result;
	}

	/**
	 * Same scheme as the 16-bit decoder, but with 3-byte pixels. A count c of 0 or more is
	 * followed by three bytes written c+1 times, and a negative count n by 3*-n literal bytes.
	 */
	private byte[] expandTwentyFourBitRLEData(byte[] aSrce) {
		byte[] result = null;
		int srceIndex = 0;
		int destIndex = 0;
		int countByte;

		int runLength;

		byte byte1;
		byte byte2;
		byte byte3;

		result = getExpandedArray();
		srceIndex = 0;
		while (srceIndex < aSrce.length && destIndex < result.length) {
			countByte = aSrce[srceIndex++];
			if (countByte >= 0) {
				// Three bytes must follow the count, otherwise decoding ends.
				if (srceIndex + 2 >= aSrce.length) {
					break;
				}
				byte1 = aSrce[srceIndex++];
				byte2 = aSrce[srceIndex++];
				byte3 = aSrce[srceIndex++];

				// The destIndex + 2 bound keeps each 3-byte pixel entirely inside the buffer.
				for (runLength = countByte + 1; runLength > 0
						&& destIndex + 2 < result.length; runLength--) {
					result[destIndex++] = byte1;
					result[destIndex++] = byte2;
					result[destIndex++] = byte3;
				}
			} else {
				// This many segs literally copied
				runLength = -countByte;
				int byteLength = Math.min((runLength) * 3, Math.min(aSrce.length
						- srceIndex, result.length - destIndex));
				Arrays.copy(result, aSrce, destIndex, srceIndex, byteLength);
				srceIndex += byteLength;
				destIndex += byteLength;
			}
		}
		return result;
	}

	/**
	 * Reads an unsigned 16-bit little-endian value. The bytes 0x34, 0x12 give 0x1234, and 0xff,
	 * 0xff gives 65535 rather than a negative number.
	 */
	private int readIntFromByteArray(byte[] aSrce, int aIndex) {
		byte b1 = aSrce[aIndex++];
		byte b2 = aSrce[aIndex];
		int intb1 = 0;
		int intb2 = 0;
		if (b1 < 0)
			intb1 = 256 + b1;
		else
			intb1 = b1;

		if (b2 < 0)
			intb2 = 256 + b2;
		else
			intb2 = b2;
		int result = intb2;
		result <<= 8;
		result |= intb1;
		return result;
	}

	private void getImageData() {

		try {
			int rowBytes = CBitmapUtils.byteWidth(width,
					iPbmHeader.iBitsPerPixel);
			// Rejects sizes where the 3-byte-per-pixel raster or the padded source would exceed an
			// int. The long casts keep the products themselves from overflowing.
			if (width <= 0 || height <= 0
					|| (long) width * height * 3 > Integer.MAX_VALUE
					|| rowBytes < 0
					|| (long) rowBytes * height > Integer.MAX_VALUE) {
				throw new IOException("Invalid MBM bitmap dimensions.");
			}
			// The bitmap size minus the struct size is the number of data bytes read from the
			// position just after the header.
			int size = iPbmHeader.iBitmapSize - iPbmHeader.iStructSize;
			if (size < 0) {
				throw new IOException("Invalid MBM bitmap size.");
			}
			byte[] bitmapData = readBitmapData(size);

			numBands = 3;

			int[] bandOffsets = new int[numBands];

			// The offsets {2, 1, 0} make band 0 read the third byte of each pixel, which matches
			// the blue, green, red order that convertToRgb writes.
			for (int i = 0; i < numBands; i++)
				bandOffsets[i] = numBands - 1 - i;

			int pixelStride = numBands;
			// Raster rows are unpadded at 3 bytes per pixel, unlike the word-padded source rows.
			int scanlineStride = numBands * width;
			sampleModel = RasterFactory.createPixelInterleavedSampleModel(
					DataBuffer.TYPE_BYTE, width, height, pixelStride,
					scanlineStride, bandOffsets);

			colorModel = ImageCodec.createComponentColorModel(sampleModel);

			Point org = new Point(tileXToX(0), tileYToY(0));
			theTile = RasterFactory.createWritableRaster(sampleModel, org);

			DataBufferByte bbuf = (DataBufferByte) theTile.getDataBuffer();

			byte[] byteArray = bbuf.getData();

			byte[] decompData = decompress(bitmapData);
			byte[] RGBData = convertToRgb(decompData);

			// Writes straight into the raster's backing array, so the tile holds the pixels
			// without a setData call. RGBData has exactly width*height*3 bytes, the raster's size.
			Arrays.copy(byteArray, RGBData);
		} catch (IOException e) {
			e.printStackTrace();
			throw new RuntimeException(
					"IOException occured while processing Mbm file.");
		}
	}

	private byte[] readBitmapData(int aSize) throws IOException {
		// Buffers start at no more than 64 KiB and grow only as bytes arrive. read may return
		// fewer bytes than asked, so the loop continues until aSize bytes are in; if the stream
		// ends first, it throws EOFException.
		int chunkSize = Math.min(aSize, 65536);
		ByteArrayOutputStream buffer = new ByteArrayOutputStream(chunkSize);
		byte[] chunk = new byte[chunkSize];
		int remaining = aSize;
		while (remaining > 0) {
			int count = iInput.read(chunk, 0, Math.min(remaining, chunk.length));
			if (count < 0) {
				throw new EOFException();
			}
			buffer.write(chunk, 0, count);
			remaining -= count;
		}
		return buffer.toByteArray();
	}

	private byte[] convertToRgb(byte[] aSrce) {
		byte[] bmpBits = new byte[height * width * 3];
		Arrays.fill(bmpBits, (byte)0xff);
		int index = 0;
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				TRgb pixel = getPixel(aSrce, x, y);
				// Writes blue, green, red for each pixel, in row order with no padding.
				bmpBits[index++] = (byte) pixel.iBlue;
				bmpBits[index++] = (byte) pixel.iGreen;
				bmpBits[index++] = (byte) pixel.iRed;
			}
		}
		return bmpBits;
	}

	private TRgb getPixel(byte[] aSrce, int aXCoord, int aYCoord) {
		int col;
		TRgb result = new TRgb(0x00000000);
		// Coordinates wrap modulo the image size. yOffset uses the padded row width, so row 2 of a
		// 10-pixel 8-bit image starts at byte 24.
		aXCoord = aXCoord % width;
		aYCoord = aYCoord % height;
		int byteWidth = CBitmapUtils.byteWidth(width,
				iPbmHeader.iBitsPerPixel);
		int yOffset = (aYCoord) * byteWidth;
		switch (iPbmHeader.iBitsPerPixel) {
		case 1: {
			// Reads bit x&7 of byte x/8, least significant bit first; x = 10 reads bit 2 of byte
			// 1.
			col = (int) aSrce[yOffset + (aXCoord / 8)];
			col >>= (aXCoord & 7);
			result = TRgb.gray2(col & 1);
			break;
		}

		case 2: {
			// Four pixels per byte, lowest bits first; x = 5 reads bits 2-3 of byte 1.
			col = (int) aSrce[yOffset + (aXCoord / 4)];
			col >>= (2 * (aXCoord % 4));
			result = TRgb.gray4(col & 3);
			break;
		}
		case 4: {
			col = (int) aSrce[yOffset + (aXCoord / 2)];
			// Even x uses the low nibble and odd x the high nibble.
			if ((aXCoord & 1) == 1)
				col >>= 4;
			col &= 0xf;
			if (iPbmHeader.iColor == TBitmapColor.EColorBitmap)
				result = TRgb.color16(col);
			else
				result = TRgb.gray16(col);
			break;
		}
		case 8: {
			col = (int) aSrce[yOffset + aXCoord];
			if (iPbmHeader.iColor == TBitmapColor.EColorBitmap)
				result = TRgb.color256(col);
			else
				result = TRgb.gray256(col);
			break;
		}

		case 12:
		case 16: {
			int index = yOffset + aXCoord * 2;
			col = readIntFromByteArray(aSrce, index);
			if (iPbmHeader.iBitsPerPixel == 12)
				result = TRgb.color4K(col);
			else
				result = TRgb.color64K(col);
			break;
		}

		case 24: {
			int pixelIndex = yOffset + aXCoord * 3;
			// Stored as signed bytes. convertToRgb's byte casts restore the same bit patterns, so
			// the sign does not matter.
			result.iBlue = aSrce[pixelIndex++];
			result.iGreen = aSrce[pixelIndex++];
			result.iRed = aSrce[pixelIndex];

			break;

		}
		}
		return result;

	}

	/**
	 * The method that actually implements the abstract method of
	 * SimpleRenderedImage. Each image is computed as a single tile, so only
	 * tile 0,0 is accepted; the tile is recomputed on every call.
	 */
	public synchronized Raster getTile(int tileX, int tileY) {

		// Check basics, no multi tile images
		if (tileX != 0 || tileY != 0) {
			throw new IllegalArgumentException(
					"Illegal tile requested from a SamplePNMImage.");
		}

		// Re-reads the stream on every call and replaces theTile.
		Raster tile = computeTile(tileX, tileY);
		return tile;

	}

	public void sayHello() {
		System.out.println("SayHello");
	}
}
