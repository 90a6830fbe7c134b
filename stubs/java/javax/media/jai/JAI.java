/*
 * Stand-in for Java Advanced Imaging: the operations "stream" (decode a seekable stream through
 * the first registered codec that recognises it) and "BMP" (decode a BMP stream through
 * javax.imageio). Like JAI, the operation runs when the image is first used.
 */
package javax.media.jai;

import com.sun.media.jai.codec.ImageCodec;
import com.sun.media.jai.codec.ImageDecodeParam;
import com.sun.media.jai.codec.SeekableStream;

import java.awt.image.RenderedImage;
import java.awt.image.renderable.ParameterBlock;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

public final class JAI {
	private JAI() {
	}

	public static RenderedOp create(String aOperation, Object aParam1, Object aParam2) {
		return new RenderedOp(aOperation, new Object[] {aParam1, aParam2});
	}

	public static RenderedOp create(String aOperation, ParameterBlock aBlock) {
		return new RenderedOp(aOperation, aBlock.getParameters().toArray());
	}

	static RenderedImage render(String aOperation, Object[] aParameters) {
		try {
			InputStream src = (InputStream) aParameters[0];
			if (aOperation.equalsIgnoreCase("stream")) {
				SeekableStream stream = (SeekableStream) src;
				String[] names = ImageCodec.getDecoderNames(stream);
				if (names.length > 0) {
					ImageDecodeParam param = aParameters.length > 1 ? (ImageDecodeParam) aParameters[1] : null;
					return ImageCodec.createImageDecoder(names[0], stream, param).decodeAsRenderedImage(0);
				}
			} else if (!aOperation.equalsIgnoreCase("BMP")) {
				throw new IllegalArgumentException("Unknown operation " + aOperation);
			}
			RenderedImage image = ImageIO.read(src);
			if (image == null) {
				throw new IllegalArgumentException("Unrecognised image format");
			}
			return image;
		} catch (IOException e) {
			throw new RuntimeException(e.getMessage());
		}
	}
}
