/*
 * Registers the mbm format with the JAI codec framework. isFormatRecognized checks the first four
 * bytes against two uids. createImageDecoder hands the stream and param to MBMImageDecoder, and
 * createImageEncoder builds an MBMImageEncoder. No encode param class is declared; decode params
 * are MBMDecodeParam objects that carry the image index.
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

/**
 * <p>
 * Description: A Symbian Mbm File Handler
 * </p>
 */
public final class MBMCodec extends ImageCodec {
	/**
	 * The first two are the leading uids that isFormatRecognized accepts. MBMImage checks the last
	 * two as the second and fourth header words of a file-store stream.
	 */
	public static final int KMultiBitmapRomImageUid = 0x10000041;
	public static final int KWriteOnceFileStoreUid = 0x10000037;
	public static final int KMultiBitmapFileImageUid = 0x10000042;
	public static final int KMultiBitmapFileImageChecksum = 1194943545;

	public MBMCodec() {
	}

	public String getFormatName() {
		return "mbm";
	}

	public Class getEncodeParamClass() {
		return null;
	}

	private static Class mbmDecodeParamClass;

	public Class getDecodeParamClass() {
		// The class is cached in a static field on the first call.
		return mbmDecodeParamClass == null ? (mbmDecodeParamClass = com.galrara.sdk.util.MbmCodec.MBMDecodeParam.class)
				: mbmDecodeParamClass;
	}

	public boolean canEncodeImage(RenderedImage aRenderedImage,
			ImageEncodeParam aParam) {

		SampleModel sampleModel = aRenderedImage.getSampleModel();
		int dataType = sampleModel.getTransferType();
		// Float and double samples are refused; any other transfer type is accepted if the image
		// has 1 or 3 bands.
		if (dataType == DataBuffer.TYPE_FLOAT || dataType == DataBuffer.TYPE_DOUBLE) {
			return false;
		}
		int numBands = sampleModel.getNumBands();
		return numBands == 1 || numBands == 3;
	}

	protected ImageEncoder createImageEncoder(OutputStream aDst,
			ImageEncodeParam aParam) {
		// The param is not passed on, so the encoder builds its own default.
		return new MBMImageEncoder(aDst, null);
	}

	protected ImageDecoder createImageDecoder(SeekableStream aSrc,
			ImageDecodeParam aParam) {
		return new MBMImageDecoder(aSrc, aParam);
	}

	public int getNumHeaderBytes() {
		// JAI reads this many leading bytes and hands them to isFormatRecognized as aHeader.
		return 4;
	}

	public boolean isFormatRecognized(byte aHeader[]) {
		int fileType = (((int) aHeader[3]) << 24 | ((int) aHeader[2]) << 16 | ((int) aHeader[1]) << 8 | ((int) aHeader[0]));

		// Combine the header bytes into a little-endian uid and check it
		fileType &= 0xffffffff;
		return fileType == KMultiBitmapRomImageUid
				|| fileType == KWriteOnceFileStoreUid;
	}

}
