package com.sun.media.jai.codec;

/**
 * Stand-in for the Java Advanced Imaging codec API (not served by any registry): the parameters
 * handed to an image decoder.
 */
public interface ImageDecodeParam {
}
