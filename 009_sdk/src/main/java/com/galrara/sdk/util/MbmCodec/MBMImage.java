/*
 * Decodes one bitmap from a multi-bitmap file, in ROM or file layout, into a single-tile image
 * with three byte bands. getTile seeks to the start and picks loadRom or loadFile from the first
 * word. It then follows the offset table to the chosen index and reads the header. getImageData
 * checks sizes, expands the data into padded rows by the header's compression, and converts each
 * pixel through getPixel into blue, green, red bytes in the raster. Every getTile call repeats
 * this whole read on the stream.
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
import java.io.IOException;

public class MBMImage extends SimpleRenderedImage {

	private int numBands;

	private SeekableStream iInput;

	/**
	 * Set by doLoadFile or doLoadRom before pixel data is read; later steps take the depth,
	 * compression and colour mode from it.
	 */
	private SEpocBitmapHeader iPbmHeader = null;

	private WritableRaster theTile = null;

	private int iMbmIndex = 0;

	public MBMImage(SeekableStream input, MBMDecodeParam params) {
		theTile = null;

		iInput = input;
		if (params != null)
			iMbmIndex = params.getIndex();

		// Decoding here sets width, height, sampleModel and colorModel as soon as the object
		// exists.
		getTile(0, 0);
	}

	private Raster computeTile(int tileX, int tileY) {
		try {
			iInput.seek(0);
			int value = iInput.readIntLE();
			if (value == MBMCodec.KMultiBitmapRomImageUid)
				loadRom(iMbmIndex);
			else
				loadFile(iMbmIndex);
		}

		catch (IOException e) {
			e.printStackTrace();
			// IOExceptions, including the bare ones thrown for bad uids or indexes, reach callers
			// as RuntimeException.
			throw new RuntimeException(
					"IOException occured while reading MBM file header.");
		}
		return theTile;
	}

	private byte[] convertToRgb(byte[] data) {
		// Rows run top to bottom, and each pixel takes three bytes in blue, green, red order,
		// matching the band offsets {2, 1, 0}.
		byte[] dataRgb = new byte[height * width * 3];
		Arrays.fill(dataRgb, (byte) 0xFF);

		TRgb pixel;

		int count = 0;
		for (int i = 0; i < height; ++i) {
			for (int j = 0; j < width; ++j) {
				pixel = getPixel(data, j, i);
				dataRgb[count++] = (byte) pixel.iBlue;
				dataRgb[count++] = (byte) pixel.iGreen;
				dataRgb[count++] = (byte) pixel.iRed;
			}
		}

		return dataRgb;
	}

	private byte[] decompress(byte[] data) {
		byte[] uncompressedData = null;

		// Codes 1 to 4 select byte, 12-bit, 16-bit and 24-bit run-length expansion; any other
		// compression value leaves the result null.
		if (iPbmHeader.iCompression == TBitmapFileCompression.ENoBitmapCompression)
			uncompressedData = data;
		else {
			switch (iPbmHeader.iCompression.enumToInt()) {
			case 1:
				uncompressedData = expandByteRLEData(data);
				break;
			case 2:
				uncompressedData = expandTwelveBitRLEData(data);
				break;
			case 3:
				uncompressedData = expandSixteenBitRLEData(data);
				break;
			case 4:
				uncompressedData = expandTwentyFourBitRLEData(data);
				break;
			}
		}
		return uncompressedData;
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

	private void doLoadRom() throws IOException {
		TBitmap bitmap = new TBitmap();

		bitmap.internalize(iInput);
		iPbmHeader = bitmap.iHeader;
		height = iPbmHeader.iHeightInPixels;
		width = iPbmHeader.iWidthInPixels;
		tileWidth = width;
		tileHeight = height;

		getImageData();
	}

	/*
	 * 
	 * @param data
	 * @return byte []
	 */
	private byte[] expandByteRLEData(byte[] data) {
		int index = 0;
		int count;
		byte code;

		byte[] uncompressedData = null;
		byte[] compressedData = getExpandedArray();

		int i = 0;
		// A negative code copies -code literal bytes, and a code n >= 0 repeats the next byte n +
		// 1 times. So {2, 7, -2, 5, 6} expands to 7 7 7 5 6. A lone final byte is ignored.
		while (i < data.length - 1) {
			code = data[i++];
			if (code < 0) {// then code is negative
				count = -code;
				// A run that would read past the input or write past the padded buffer ends
				// decoding. The rest of the buffer keeps its 0xff fill.
				if (i + count > data.length
						|| index + count > compressedData.length)
					break;
				Arrays.copy(compressedData, data, index, i, count);
				i += count;
				index += count;
			} else// positive code
			{
				if (index + code + 1 > compressedData.length)
					break;
				byte repeat = data[i++];
				while (code >= 0)// do loop
				{
					compressedData[index++] = repeat;
					--code;
				}
			}
		}
		uncompressedData = compressedData;
		return uncompressedData;
	}

	/*
	 * 
	 * @param data
	 * @return byte []
	 */
	private byte[] expandSixteenBitRLEData(byte[] data) {
		int index = 0;
		int count;
		byte[] uncompressedData = null;
		byte[] compressedData = getExpandedArray();

		int i = 0;
		while (i < data.length) {
			// This uses the byte scheme's control byte, but with two-byte units. n >= 0 repeats
			// the next little-endian value n + 1 times, low byte first, so {1, 0x34, 0x12} gives
			// 34 12 34 12. Negative n copies -n*2 bytes.
			count = data[i++];
			if (count >= 0)// Repeat count + 1 times the following 16-bit value
			{
				if (i + 2 > data.length
						|| index + (count + 1) * 2 > compressedData.length)
					break;
				int color = readIntFromByteArray(data, i);
				i += 2;
				++count;
				for (; count > 0; --count) {
					compressedData[index++] = (byte) color;
					compressedData[index++] = (byte) (color >> 8);
				}
			} else // copy the next -count * 2 bytes unchanged
			{
				count = -count;
				if (i + count * 2 > data.length
						|| index + count * 2 > compressedData.length)
					break;
				Arrays.copy(compressedData, data, index, i, count * 2);
				i += count * 2;
				index += count * 2;
			}
		}
		uncompressedData = compressedData;

		return uncompressedData;
	}

	/*
	 * 
	 * @param data
	 * @return byte []
	 */
	private byte[] expandTwelveBitRLEData(byte[] data) {
		int index = 0;
		int count;
		byte[] uncompressedData = null;
		byte[] compressedData = getExpandedArray();

		int i = 0;
		while (i < data.length) {
			if (i + 2 > data.length)
				break;
			int value = readIntFromByteArray(data, i);
			i += 2;
			// low 12 bits hold the colour, high 4 bits the repeat count - 1
			int color = value & 0xFFF;
			// The word 0x2ABC, stored as BC 2A, gives colour 0xABC written three times as BC 0A.
			// The word is at most 0xFFFF, so count is 1 to 16.
			count = ((value >> 12) + 1);
			if (index + count * 2 > compressedData.length)
				break;
			for (; count > 0; --count) {
				compressedData[index++] = (byte) color;
				compressedData[index++] = (byte) (color >> 8);
			}
		}
		uncompressedData = compressedData;

		return uncompressedData;
	}

	/*
	 * 
	 * @param data
	 * @return byte []
	 */
	private byte[] expandTwentyFourBitRLEData(byte[] data) {
		int index = 0;
		int count;
		byte[] uncompressedData = null;
		byte[] compressedData = getExpandedArray();

		int i = 0;
		while (i < data.length) {
			// n >= 0 repeats the next three bytes n + 1 times in their stored order; negative n
			// copies -n*3 bytes.
			count = data[i++];
			if (count >= 0)// Repeat count + 1 times the following 24-bit value
			{
				if (i + 3 > data.length
						|| index + (count + 1) * 3 > compressedData.length)
					break;
				byte r = data[i++];
				byte g = data[i++];
				byte b = data[i++];
				count++;
				for (; count > 0; --count) {
					compressedData[index++] = r;
					compressedData[index++] = g;
					compressedData[index++] = b;
				}
			} else // copy the next -count * 3 bytes unchanged
			{
				count = -count;
				if (i + count * 3 > data.length
						|| index + count * 3 > compressedData.length)
					break;
				Arrays.copy(compressedData, data, index, i, count * 3);
				i += count * 3;
				index += count * 3;
			}
		}
		uncompressedData = compressedData;

		return uncompressedData;
	}

	/*
	 * 
	 * @return byte []
	 */
	private byte[] getExpandedArray() {
		// allocate data
		byte[] compressedData = null;
		// Sized from padded rows, the layout getPixel indexes. Width 5 at 24 bpp with height 2
		// gives 24 * 2 = 48 bytes.
		int dataSize = CBitmapUtils.byteWidth(iPbmHeader.iWidthInPixels,
				iPbmHeader.iBitsPerPixel)
				* iPbmHeader.iHeightInPixels;

		compressedData = new byte[dataSize];
		Arrays.fill(compressedData, (byte) 0xff);

		return compressedData;
	}

	private void getImageData() {
		try {
			// Pixel data is the part of the bitmap record after the header. Sizes are computed as
			// long, so products like width * height * 3 cannot overflow before the range checks.
			long dataSize = (long) iPbmHeader.iBitmapSize
					- iPbmHeader.iStructSize;
			long pixelBytes = (long) width * height * 3;
			long expandedSize = (long) CBitmapUtils.byteWidth(width,
					iPbmHeader.iBitsPerPixel) * height;
			if (dataSize < 0 || dataSize > Integer.MAX_VALUE || width <= 0
					|| height <= 0 || pixelBytes > Integer.MAX_VALUE
					|| expandedSize < 0 || expandedSize > Integer.MAX_VALUE)
				throw new IOException("Invalid MBM bitmap header.");
			// Uncompressed data must cover every padded row, or getPixel would index past it.
			if (iPbmHeader.iCompression == TBitmapFileCompression.ENoBitmapCompression
					&& dataSize < expandedSize)
				throw new IOException("Invalid MBM bitmap data size.");

			byte[] data = new byte[(int) dataSize];
			Arrays.fill(data, (byte) 0xff);

			iInput.readFully(data);

			numBands = 3;

			int bandOffsets[] = new int[numBands];
			for (int i = 0; i < numBands; i++) {
				// Gives {2, 1, 0}, so red is byte 2 of each pixel and blue is byte 0.
				bandOffsets[i] = numBands - i - 1;
			}

			int scanlineStride = numBands * width;

			sampleModel = RasterFactory.createPixelInterleavedSampleModel(
					DataBuffer.TYPE_BYTE, width, height, numBands,
					scanlineStride, bandOffsets);

			colorModel = ImageCodec.createComponentColorModel(sampleModel);

			Point origin = new Point(tileXToX(0), tileYToY(0));
			theTile = RasterFactory.createWritableRaster(sampleModel, origin);

			theTile.getBounds();

			Arrays.copy(((DataBufferByte) theTile.getDataBuffer()).getData(),
					convertToRgb(decompress(data)));
		}

		catch (IOException e) {
			e.printStackTrace();
			throw new RuntimeException(
					"IOException occured while processing Mbm file.");
		}
	}

	/*
	 * 
	 * @param data
	 * @param x
	 * @param y
	 * @return TRgb
	 */
	private TRgb getPixel(byte[] data, int x, int y) {
		// fix the modulo
		x = x % width;
		y = y % height;

		TRgb pixel = new TRgb(0);

		// Rows are padded to whole 32-bit words, so each row starts at a multiple of byteWidth
		// rather than of width times depth.
		int wordWidth = CBitmapUtils.byteWidth(width, iPbmHeader.iBitsPerPixel);
		int byteIndex = wordWidth * y;

		switch (iPbmHeader.iBitsPerPixel) {
		case 1:// shift the row data by 1 bit
		{
			// Pixels fill each byte from the least significant bit, so x = 10 reads bit 2 of byte
			// 1. The mask drops the sign bits that shifting a Java byte brings in.
			byte b = (byte) (data[byteIndex + (x >> 3)] >> (x & 0x07));
			b = (byte) (b & 1);
			pixel = TRgb.gray2(b);
		}
			break;
		case 2:// 4 2-bit pixels per byte
		{
			// x = 5 reads bits 2 and 3 of byte 1.
			byte b = (byte) (data[byteIndex + (x >> 2)] >> ((x % 4) * 2));
			b = (byte) (b & 0x3);
			pixel = TRgb.gray4(b);
		}
			break;

		case 4:// 2 4-bit pixels per byte
		{
			byte b = data[byteIndex + (x >> 1)];
			// Even x takes the low nibble and odd x the high one.
			if ((x & 1) == 1)
				b = (byte) (b >> 4);
			b = (byte) (b & 0xF);

			if (iPbmHeader.iColor == TBitmapColor.EColorBitmap)
				pixel = TRgb.color16(b);
			else
				pixel = TRgb.gray16(b);
		}
			break;

		case 8:// each byte holds an 8-bit value
		{
			byte b = data[byteIndex + x];
			if (iPbmHeader.iColor == TBitmapColor.EColorBitmap)
				pixel = TRgb.color256(b);
			else
				pixel = TRgb.gray256(b);
		}
			break;

		case 12:// 12-bit colour
		case 16:// each short holds an RGB pixel
		{
			int color = readIntFromByteArray(data, byteIndex + x * 2);

			if (iPbmHeader.iBitsPerPixel == 12)
				pixel = TRgb.color4K(color);
			else
				pixel = TRgb.color64K(color);
		}
			break;

		case 24:// 3 bytes per pixel: blue, green, red
		{
			int dataI = byteIndex + x * 3;
			// The bytes stay signed here; the (byte) casts in convertToRgb restore their original
			// bits.
			pixel.iBlue = data[dataI++];
			pixel.iGreen = data[dataI++];
			pixel.iRed = data[dataI];
		}
			break;

		}

		return pixel;
	}

	/*
	 * 
	 * @param tileX
	 * @param tileY
	 * @return Raster
	 */
	synchronized public Raster getTile(int tileX, int tileY) {
		// The image is a single tile covering all of it. Each valid call decodes the stream again
		// and replaces theTile.
		if (tileX != 0 || tileY != 0) {
			throw new IllegalArgumentException(
					"Illegal tile requested from a SamplePNMImage.");
		}

		return computeTile(tileX, tileY);
	}

	/*
	 * 
	 * @param imgIndex
	 */
	private void loadFile(int imgIndex) throws IOException {
		// A file image starts with four fixed words: the write-once store uid, the file image uid,
		// zero and the checksum constant. The fifth word is the offset of a table holding the
		// image count and then one offset per image.
		iInput.seek(0);

		int uid = iInput.readIntLE();
		if (uid != MBMCodec.KWriteOnceFileStoreUid)
			throw new IOException();

		uid = iInput.readIntLE();
		if (uid != MBMCodec.KMultiBitmapFileImageUid)
			throw new IOException();

		uid = iInput.readIntLE();
		if (uid != 0)
			throw new IOException();

		uid = iInput.readIntLE();
		if (uid != MBMCodec.KMultiBitmapFileImageChecksum)
			throw new IOException();

		int offset = iInput.readIntLE();
		iInput.seek(offset);

		int count = iInput.readIntLE();
		if (imgIndex >= count)
			throw new IOException();

		// Each table entry is four bytes, so image 2's entry lies 8 bytes after the count.
		iInput.skipBytes(imgIndex * 4);

		int imgOffSet = iInput.readIntLE();
		iInput.seek(imgOffSet);

		doLoadFile();
	}

	/*
	 * 
	 * @param imgIndex
	 */
	private void loadRom(int imgIndex) throws IOException {
		// A ROM image has its uid, the count and the offset table back to back.
		iInput.seek(0);

		int u;
		u = iInput.readIntLE();// romUid
		u = iInput.readIntLE();// count
		if (imgIndex >= u)
			throw new IOException();

		u = iInput.skipBytes(imgIndex * 4);// seek to the rom index table entry of the
											// requested image
		u = iInput.readIntLE();// offset of the image from start of file

		iInput.seek(u);// jump to the image

		doLoadRom();
	}

	/*
	 * 
	 * @param data
	 * @param start
	 * @return int
	 */
	private int readIntFromByteArray(byte[] data, int start) {
		// Reads two bytes little-endian as an unsigned 0 to 65535. 0x34, 0x12 gives 0x1234; 0xFF,
		// 0xFF gives 65535.
		byte byte1 = data[start++];
		byte byte2 = data[start];

		int b1 = 0, b2 = 0;
		if (byte1 < 0)
			b1 = 256 + byte1;
		else
			b1 = byte1;

		if (byte2 < 0)
			b2 = 256 + byte2;
		else
			b2 = byte2;

		int result = (b2 << 8) | (b1);
		return result;
	}

	public void sayHello() {
		System.out.println("SayHello");

	}

}// end MBMImage class
