package com.sun.media.jai.codec;

/**
 * Stand-in for the Java Advanced Imaging codec API: base of decoders, holding their input and
 * parameters.
 */
public abstract class ImageDecoderImpl implements ImageDecoder {
	protected SeekableStream input;
	protected ImageDecodeParam param;

	public ImageDecoderImpl(SeekableStream aInput, ImageDecodeParam aParam) {
		input = aInput;
		param = aParam;
	}
}
