package com.sun.media.jai.codec;

import java.awt.image.RenderedImage;
import java.io.IOException;

/**
 * Stand-in for the Java Advanced Imaging codec API: reads an image from a stream.
 */
public interface ImageDecoder {
	RenderedImage decodeAsRenderedImage(int aPage) throws IOException;
}
