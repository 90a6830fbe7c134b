package com.sun.media.jai.codec;

import java.awt.image.RenderedImage;
import java.io.IOException;

/**
 * Stand-in for the Java Advanced Imaging codec API: writes an image to a stream.
 */
public interface ImageEncoder {
	void encode(RenderedImage aImage) throws IOException;
}
