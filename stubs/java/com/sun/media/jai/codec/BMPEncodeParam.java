package com.sun.media.jai.codec;

/**
 * Stand-in for the Java Advanced Imaging codec API: BMP encoding parameters (the defaults only).
 */
public class BMPEncodeParam implements ImageEncodeParam {
}
