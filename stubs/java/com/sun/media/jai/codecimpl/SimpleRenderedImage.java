/*
 * Unlike JAI's SimpleRenderedImage, which derives tile counts and first tile indices from its tile
 * grid and builds getData from every tile, this stub always reports a single tile at (0, 0).
 */
package com.sun.media.jai.codecimpl;

import java.awt.Rectangle;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.RenderedImage;
import java.awt.image.SampleModel;
import java.awt.image.WritableRaster;
import java.util.Vector;

/**
 * Stand-in for the Java Advanced Imaging codec implementation: a rendered image whose subclass
 * sets the layout fields and computes its tiles.
 */
public abstract class SimpleRenderedImage implements RenderedImage {
	protected int minX;
	protected int minY;
	protected int width;
	protected int height;
	protected int tileWidth;
	protected int tileHeight;
	protected int tileGridXOffset = 0;
	protected int tileGridYOffset = 0;
	protected SampleModel sampleModel;
	protected ColorModel colorModel;

	public int tileXToX(int aTileX) {
		return aTileX * tileWidth + tileGridXOffset;
	}

	public int tileYToY(int aTileY) {
		return aTileY * tileHeight + tileGridYOffset;
	}

	public abstract Raster getTile(int aTileX, int aTileY);

	/** The image is one tile. */
	public Raster getData() {
		return getTile(0, 0);
	}

	public Raster getData(Rectangle aRect) {
		return copyData(getData().createCompatibleWritableRaster(aRect));
	}

	public WritableRaster copyData(WritableRaster aRaster) {
		Raster data = getData();
		if (aRaster == null) {
			aRaster = data.createCompatibleWritableRaster(minX, minY, width, height);
		}
		aRaster.setRect(data);
		return aRaster;
	}

	public Vector getSources() {
		return null;
	}

	public Object getProperty(String aName) {
		return java.awt.Image.UndefinedProperty;
	}

	public String[] getPropertyNames() {
		return null;
	}

	public ColorModel getColorModel() {
		return colorModel;
	}

	public SampleModel getSampleModel() {
		return sampleModel;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public int getMinX() {
		return minX;
	}

	public int getMinY() {
		return minY;
	}

	public int getNumXTiles() {
		return 1;
	}

	public int getNumYTiles() {
		return 1;
	}

	public int getMinTileX() {
		return 0;
	}

	public int getMinTileY() {
		return 0;
	}

	public int getTileWidth() {
		return tileWidth;
	}

	public int getTileHeight() {
		return tileHeight;
	}

	public int getTileGridXOffset() {
		return tileGridXOffset;
	}

	public int getTileGridYOffset() {
		return tileGridYOffset;
	}
}
