package com.sun.media.jai.codecimpl.util;

import java.awt.Point;
import java.awt.image.PixelInterleavedSampleModel;
import java.awt.image.Raster;
import java.awt.image.SampleModel;
import java.awt.image.WritableRaster;

/**
 * Stand-in for the Java Advanced Imaging codec implementation: makes sample models and rasters
 * through java.awt.image.
 */
public class RasterFactory {
	public static PixelInterleavedSampleModel createPixelInterleavedSampleModel(int aDataType, int aWidth,
			int aHeight, int aPixelStride, int aScanlineStride, int[] aBandOffsets) {
		return new PixelInterleavedSampleModel(aDataType, aWidth, aHeight, aPixelStride, aScanlineStride, aBandOffsets);
	}

	public static WritableRaster createWritableRaster(SampleModel aModel, Point aLocation) {
		return Raster.createWritableRaster(aModel, aLocation);
	}
}
