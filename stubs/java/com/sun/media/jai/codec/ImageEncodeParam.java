package com.sun.media.jai.codec;

/**
 * Stand-in for the Java Advanced Imaging codec API: the parameters handed to an image encoder.
 */
public interface ImageEncodeParam extends ImageDecodeParam {
}
