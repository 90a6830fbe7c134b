/*
 * Plugs the multi-bitmap format into JAI's codec framework. It recognizes data from its first four
 * bytes, builds MBMImageDecoder instances that take an MBMDecodeParam, and hands encoding to
 * MBMImageEncoder. MBMImage checks the uid constants while walking a file's header.
 */
package com.galrara.sdk.util.MbmCodec;

import com.sun.media.jai.codec.ImageCodec;
import com.sun.media.jai.codec.ImageDecodeParam;
import com.sun.media.jai.codec.ImageDecoder;
import com.sun.media.jai.codec.ImageEncodeParam;
import com.sun.media.jai.codec.ImageEncoder;
import com.sun.media.jai.codec.SeekableStream;

import java.awt.image.DataBuffer;
import java.awt.image.RenderedImage;
import java.awt.image.SampleModel;
import java.io.OutputStream;

public final class MBMCodec extends ImageCodec
{
	public final static int KMultiBitmapRomImageUid = 0x10000041;
	public final static int KWriteOnceFileStoreUid = 0x10000037;
	public final static int KMultiBitmapFileImageUid = 0x10000042;
	public final static int KMultiBitmapFileImageChecksum = 0x47396439;
	
    public boolean canEncodeImage(RenderedImage im,
								  ImageEncodeParam param)
    {
        SampleModel sm = im.getSampleModel();
        int dataType = sm.getTransferType();
		
        // Only integer sample types with one or three bands are accepted; float and double data
        // are refused.
        switch (dataType) {
	    case DataBuffer.TYPE_FLOAT:
            case DataBuffer.TYPE_DOUBLE:
                return false;
        }
		
        int numBands = sm.getNumBands();
        if (numBands != 1 && numBands != 3) {
            return false;
        }

        return true;
    }	
	
	private static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	protected ImageDecoder createImageDecoder(SeekableStream src,
											  ImageDecodeParam param) {
		return new MBMImageDecoder(src, param);
	}

	protected ImageEncoder createImageEncoder(OutputStream dst,
											  ImageEncodeParam param) {
		// The encode parameter is not passed on; the encoder always gets null.
		return new MBMImageEncoder(dst, null);	
			
	}
	
	static Class decodeParamClass;
	public Class getDecodeParamClass() {
	// The class is looked up by name once and cached in the static field. A missing class surfaces
	// as NoClassDefFoundError.
	if (decodeParamClass != null) return decodeParamClass;
	return decodeParamClass = classForName("com.galrara.sdk.util.MbmCodec.MBMDecodeParam");
	}

	public Class getEncodeParamClass() {
		return null;
	}
	
	public String getFormatName() {
		return "mbm";
	}

	public int getNumHeaderBytes() {
		return 4;
	}

	public boolean isFormatRecognized(byte[] header) {
		// Assembles the four bytes little-endian, so 41 00 00 10 becomes 0x10000041. A match with
		// either the ROM uid or the write-once store uid accepts the data.
		return ((((header[3] << 24) | (header[2] << 16) |
				  (header[1] << 8) | (header[0])) 
				& -1) == MBMCodec.KMultiBitmapRomImageUid || 
				(((header[3] << 24) | (header[2] << 16) |
				  (header[1] << 8) | (header[0])) 
				& -1) == MBMCodec.KWriteOnceFileStoreUid);
	}
}
