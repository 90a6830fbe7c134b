/*
 * Stand-in for the Java Advanced Imaging codec API: the registry of image codecs. Formats with no
 * registered codec (BMP, JPEG, PNG) are written through javax.imageio.
 */
package com.sun.media.jai.codec;

import java.awt.color.ColorSpace;
import java.awt.Transparency;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.ComponentColorModel;
import java.awt.image.RenderedImage;
import java.awt.image.SampleModel;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Vector;

import javax.imageio.ImageIO;

public abstract class ImageCodec {
	private static Vector iCodecs = new Vector();

	public abstract String getFormatName();

	protected abstract ImageEncoder createImageEncoder(OutputStream aDst, ImageEncodeParam aParam);

	protected abstract ImageDecoder createImageDecoder(SeekableStream aSrc, ImageDecodeParam aParam);

	public abstract int getNumHeaderBytes();

	public abstract boolean isFormatRecognized(byte[] aHeader);

	/** A codec registered again under the same format name replaces the earlier one. */
	public static synchronized void registerCodec(ImageCodec aCodec) {
		ImageCodec old = getCodec(aCodec.getFormatName());
		if (old != null) {
			iCodecs.remove(old);
		}
		iCodecs.addElement(aCodec);
	}

	public static synchronized ImageCodec getCodec(String aName) {
		for (int i = 0; i < iCodecs.size(); i++) {
			ImageCodec codec = (ImageCodec) iCodecs.elementAt(i);
			if (codec.getFormatName().equalsIgnoreCase(aName)) {
				return codec;
			}
		}
		return null;
	}

	/** Names of the registered codecs that recognise the stream's header; the stream is left at 0. */
	public static synchronized String[] getDecoderNames(SeekableStream aSrc) throws IOException {
		Vector names = new Vector();
		for (int i = 0; i < iCodecs.size(); i++) {
			ImageCodec codec = (ImageCodec) iCodecs.elementAt(i);
			byte[] header = new byte[codec.getNumHeaderBytes()];
			aSrc.seek(0);
			if (aSrc.read(header, 0, header.length) == header.length && codec.isFormatRecognized(header)) {
				names.addElement(codec.getFormatName());
			}
		}
		aSrc.seek(0);
		return (String[]) names.toArray(new String[names.size()]);
	}

	public static ImageDecoder createImageDecoder(String aName, SeekableStream aSrc, ImageDecodeParam aParam) {
		ImageCodec codec = getCodec(aName);
		return codec == null ? null : codec.createImageDecoder(aSrc, aParam);
	}

	public static ImageEncoder createImageEncoder(final String aName, final OutputStream aDst, ImageEncodeParam aParam) {
		ImageCodec codec = getCodec(aName);
		if (codec != null) {
			return codec.createImageEncoder(aDst, aParam);
		}
		return new ImageEncoder() {
			public void encode(RenderedImage aImage) throws IOException {
				if (!ImageIO.write(toBufferedImage(aImage), aName, aDst)) {
					throw new IOException("No writer for " + aName);
				}
			}
		};
	}

	public static ColorModel createComponentColorModel(SampleModel aModel) {
		ColorSpace space = ColorSpace.getInstance(aModel.getNumBands() < 3 ? ColorSpace.CS_GRAY : ColorSpace.CS_sRGB);
		return new ComponentColorModel(space, false, false, Transparency.OPAQUE, aModel.getTransferType());
	}

	/** The image itself if it is a BufferedImage, else a copy of its pixels as an RGB image. */
	public static BufferedImage toBufferedImage(RenderedImage aImage) {
		if (aImage instanceof BufferedImage) {
			return (BufferedImage) aImage;
		}
		ColorModel model = aImage.getColorModel();
		return new BufferedImage(model, aImage.copyData(null).createWritableTranslatedChild(0, 0),
				model.isAlphaPremultiplied(), null);
	}
}
