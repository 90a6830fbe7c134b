package com.galrara.sdk.util.MbmCodec;

import com.sun.media.jai.codec.ImageDecodeParam;
import com.sun.media.jai.codec.ImageDecoderImpl;
import com.sun.media.jai.codec.SeekableStream;

import java.awt.image.RenderedImage;
import java.io.IOException;

/**
 * Implementing our own ImageDecoder instead of directly implement the
 * RenderedImageFactory interface so that the MBM Codec is compatible with the JAI ImageDecoder
 * framework.
 *
 * @see RenderedImageFactory
 * @see com.galrara.sdk.util.MbmCodec.MBMImage MBMImage
 * @see MBMCodec
 */
public class MBMImageDecoder extends ImageDecoderImpl {

	/**
	 * Constructor.
	 *
	 * @param input  The input source.
	 * @param param  An instance of <code>MBMDecodeParam</code>, to contain index value.
	 *			  May be null.
	 */
	public MBMImageDecoder(SeekableStream input,
				ImageDecodeParam param) {
		super(input, param);
	}

	/**
	 * Only page 0 exists; the MBMDecodeParam index picks the bitmap instead. A null param selects
	 * image 0, and a param of another type throws ClassCastException.
	 */
	public RenderedImage decodeAsRenderedImage(int page)
	    throws IOException {
		if (page != 0) {
			throw new IOException(
			    "Illegal page requested from a MBM image.");
		}

		return new MBMImage(input, (MBMDecodeParam)param);
	}

}
