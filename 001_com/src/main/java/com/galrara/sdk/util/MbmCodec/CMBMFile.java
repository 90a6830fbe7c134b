package com.galrara.sdk.util.MbmCodec;

import com.sun.media.jai.codec.SeekableStream;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Vector;

import javax.media.jai.JAI;
import javax.media.jai.RenderedOp;

/**
 * Wraps an mbm file into a list of AWT rendereered op images. Images are loaded
 * from the mbm file using Java media library MBMImage decoder. Those operators
 * images can be retrieved using getRenderedOp() method. Also has Small utility
 * functions to add open an MBMFile as a stream , close it and get no of images
 * in it.
 */
public class CMBMFile {

	private SeekableStream iMBMFile = null;

	private Vector iMBMRenderedOps = null;

	public CMBMFile() {
	}

	/**
	 * Drops any loaded images and closes any previous stream before opening the new file.
	 * loadImages must be called again afterwards.
	 */
	public void open(String aMBMFileName) throws IOException {
		if (iMBMRenderedOps != null) {
			iMBMRenderedOps.clear();
		}
		close();
		iMBMFile = SeekableStream
				.wrapInputStream(new FileInputStream(aMBMFileName), true);
	}

	public void close() throws IOException {
		if (iMBMFile != null) {
			iMBMFile.close();
		}
		iMBMFile = null;
	}

	/**
	 * Every image reads from the same open stream and selects its entry by index, so the stream
	 * must stay open while they are used.
	 */
	public void loadImages() throws IOException {
		if (iMBMRenderedOps == null) {
			iMBMRenderedOps = new Vector();
		}
		iMBMRenderedOps.clear();
		int noImages = getNumberOfImages();
		for (int i = 0; i < noImages; i++) {
			MBMDecodeParam param = new MBMDecodeParam();
			param.setIndex(i);
			iMBMRenderedOps.addElement(JAI.create("stream", iMBMFile, param));
		}
	}

	/**
	 * Rewinds to 0 afterwards so the decoders start at the uid. If the file does not start with
	 * the ROM uid, the word at byte 16 is the offset of the count.
	 */
	private int getNumberOfImages() throws IOException {
		int result = 0;
		int wordBuffer = iMBMFile.readIntLE();

		// Check uid
		if (wordBuffer == MBMCodec.KMultiBitmapRomImageUid) {
			result = iMBMFile.readIntLE();
		} else {
			iMBMFile.skip(12); // Offset
			wordBuffer = iMBMFile.readIntLE();
			iMBMFile.seek(wordBuffer);
			result = iMBMFile.readIntLE();
		}
		iMBMFile.seek(0);
		return result;
	}

	public int getCount() {
		int result = 0;
		if (iMBMRenderedOps != null) {
			result = iMBMRenderedOps.size();
		}
		return result;
	}

	/**
	 * Throws NullPointerException if loadImages has never run.
	 */
	public RenderedOp getRenderedOp(int aIndex)
			throws ArrayIndexOutOfBoundsException {
		return (RenderedOp) iMBMRenderedOps.elementAt(aIndex);
	}

}
