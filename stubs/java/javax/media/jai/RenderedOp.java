/*
 * Renders its operation through JAI.render on first use and caches the result; each RenderedImage
 * getter hands on to that rendering.
 */
package javax.media.jai;

import java.awt.Rectangle;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.RenderedImage;
import java.awt.image.SampleModel;
import java.awt.image.WritableRaster;
import java.util.Vector;

/**
 * Stand-in for Java Advanced Imaging: the result of an operation, rendered by JAI on first use.
 */
public class RenderedOp extends PlanarImage {
	private String iOperation;
	private Object[] iParameters;
	private RenderedImage iRendering;

	RenderedOp(String aOperation, Object[] aParameters) {
		iOperation = aOperation;
		iParameters = aParameters;
	}

	/**
	 * Real JAI's getRendering returns a PlanarImage; this stub returns whatever RenderedImage
	 * JAI.render produced.
	 */
	public synchronized RenderedImage getRendering() {
		if (iRendering == null) {
			iRendering = JAI.render(iOperation, iParameters);
		}
		return iRendering;
	}

	public Raster getTile(int aTileX, int aTileY) {
		return getRendering().getTile(aTileX, aTileY);
	}

	public Raster getData() {
		return getRendering().getData();
	}

	public Raster getData(Rectangle aRect) {
		return getRendering().getData(aRect);
	}

	public WritableRaster copyData(WritableRaster aRaster) {
		return getRendering().copyData(aRaster);
	}

	public Vector getSources() {
		return getRendering().getSources();
	}

	public Object getProperty(String aName) {
		return getRendering().getProperty(aName);
	}

	public String[] getPropertyNames() {
		return getRendering().getPropertyNames();
	}

	public ColorModel getColorModel() {
		return getRendering().getColorModel();
	}

	public SampleModel getSampleModel() {
		return getRendering().getSampleModel();
	}

	public int getWidth() {
		return getRendering().getWidth();
	}

	public int getHeight() {
		return getRendering().getHeight();
	}

	public int getMinX() {
		return getRendering().getMinX();
	}

	public int getMinY() {
		return getRendering().getMinY();
	}

	public int getNumXTiles() {
		return getRendering().getNumXTiles();
	}

	public int getNumYTiles() {
		return getRendering().getNumYTiles();
	}

	public int getMinTileX() {
		return getRendering().getMinTileX();
	}

	public int getMinTileY() {
		return getRendering().getMinTileY();
	}

	public int getTileWidth() {
		return getRendering().getTileWidth();
	}

	public int getTileHeight() {
		return getRendering().getTileHeight();
	}

	public int getTileGridXOffset() {
		return getRendering().getTileGridXOffset();
	}

	public int getTileGridYOffset() {
		return getRendering().getTileGridYOffset();
	}
}
