package javax.media.jai;

import com.sun.media.jai.codec.ImageCodec;

import java.awt.image.BufferedImage;
import java.awt.image.RenderedImage;

/**
 * Stand-in for Java Advanced Imaging (not served by any registry): the base of its images.
 */
public abstract class PlanarImage implements RenderedImage {
	public BufferedImage getAsBufferedImage() {
		return ImageCodec.toBufferedImage(this);
	}
}
