/*
 * Opens a multi-bitmap file from disk, counts its images and builds one JAI image per index. open
 * must come first. loadImages then reads the image count and asks JAI's "stream" operation for
 * each image, passing the index in an MBMDecodeParam. Every resulting image reads from the one
 * seekable stream held here, so close releases it for all of them.
 */
package com.galrara.sdk.util.MbmCodec;

import com.sun.media.jai.codec.SeekableStream;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Vector;

import javax.media.jai.JAI;
import javax.media.jai.RenderedOp;

/**
 * Class specialized to process MBM files
 */
public class CMBMFile {

	private SeekableStream iMBMFile = null;
	private FileInputStream iFileStream = null;	
	
	private Vector iMBMRenderedOps = null;

	public void close() throws IOException {
		if (iMBMFile != null) iMBMFile.close();
		if (iFileStream != null) iFileStream.close();
		iFileStream = null;
		iMBMFile = null;
	}
	
	/*
	 * 
	 * @return count
	 */
	public int getCount() {
		int count = 0;
		// Returns 0 until loadImages has run.
		if(iMBMRenderedOps != null)
			count = iMBMRenderedOps.size();
		return count;
	}
	
	/*
	 * 
	 * @return int
	 */
	private int getNumberOfImages() throws IOException {
		int count;
		// A ROM image stores the count straight after its uid. A file image has three more header
		// words and then an offset to a table that starts with the count.
		int value = iMBMFile.readIntLE();
		
		if(value == 0x10000041) {//if ROM file
			count = iMBMFile.readIntLE();
		}
		
		else {//if not a ROM MBM file, but a normal one
			iMBMFile.skip(12);
			int offset = iMBMFile.readIntLE();
			iMBMFile.seek(offset);
			count = iMBMFile.readIntLE();
		}
		
		iMBMFile.seek(0);//reset pointer
		
		return count;
	}
	
	/*
	 * 
	 * @param index
	 * @return RenderedOp
	 */
	public RenderedOp getRenderedOp(int index) throws ArrayIndexOutOfBoundsException {
		return (RenderedOp)iMBMRenderedOps.elementAt(index);
	}
	
	public void loadImages() throws IOException {
		if(iMBMRenderedOps == null)
			iMBMRenderedOps = new Vector();
		iMBMRenderedOps.clear();
		int count = getNumberOfImages();
		RenderedOp image = null;
		
		MBMDecodeParam decodeParams;
		for(int i = 0; i < count; ++i) {
			decodeParams = new MBMDecodeParam();
			decodeParams.setIndex(i);
			image = JAI.create("stream", iMBMFile, decodeParams);

			iMBMRenderedOps.addElement(image);
		}
	}
	
	/*
	 * 
	 * @param aFileName
	 */
	public void open(String aFileName) throws IOException {
		if(iMBMRenderedOps != null)
			iMBMRenderedOps.clear();
		
		close();
		
		iFileStream = new FileInputStream(aFileName);
		iMBMFile = SeekableStream.wrapInputStream(iFileStream, true);
	}

}//end CMBMFile class
