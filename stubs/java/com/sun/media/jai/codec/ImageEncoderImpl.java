package com.sun.media.jai.codec;

import java.io.OutputStream;

/**
 * Stand-in for the Java Advanced Imaging codec API: base of encoders, holding their output and
 * parameters.
 */
public abstract class ImageEncoderImpl implements ImageEncoder {
	protected OutputStream output;
	protected ImageEncodeParam param;

	public ImageEncoderImpl(OutputStream aOutput, ImageEncodeParam aParam) {
		output = aOutput;
		param = aParam;
	}
}
