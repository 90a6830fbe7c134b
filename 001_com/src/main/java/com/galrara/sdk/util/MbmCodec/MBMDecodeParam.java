package com.galrara.sdk.util.MbmCodec;

import com.sun.media.jai.codec.ImageDecodeParam;

/**
 * Decoding parameters for the mbm ImageCodec. for internal use only.
 * 
 * @see MBMCodec
 */
public class MBMDecodeParam implements ImageDecodeParam {

	/**
	 * Zero-based image index in the mbm file; defaults to the first image.
	 */
	private int iMbmIndex = 0;

	public MBMDecodeParam() {

	}

	public MBMDecodeParam(int aIndex) {
		iMbmIndex = aIndex;
	}

	public void setIndex(int aIndex) {
		iMbmIndex = aIndex;
	}

	public int getIndex() {
		return iMbmIndex;
	}

}
