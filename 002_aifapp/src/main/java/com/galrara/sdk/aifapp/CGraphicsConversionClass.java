/*
 * Converts between image files and arrays of java.awt.Color in row-major pixel order. BMP files
 * are read through JAI and JPEG files through the AWT toolkit, and both readers finish by packing
 * pixels to ints and rebuilding Colors through convertToColor. A successful read stores the image
 * size in iWidth and iHeight, which getWidth, getHeight and both scale methods then read, so their
 * results follow the most recent read. Writing packs Colors to ints and encodes a BMP through the
 * JAI codec.
 */
package com.galrara.sdk.aifapp;

import com.sun.media.jai.codec.BMPEncodeParam;
import com.sun.media.jai.codec.ImageCodec;
import com.sun.media.jai.codec.ImageEncoder;
import com.sun.media.jai.codec.SeekableStream;

import java.awt.Color;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;
import java.awt.image.Raster;
import java.awt.image.RenderedImage;
import java.awt.image.renderable.ParameterBlock;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

import javax.media.jai.JAI;
import javax.swing.JComponent;

/**
 * Class providing image to RGB and RGB to BMP functionality.
 * 
 */

public class CGraphicsConversionClass extends JComponent {
	/**
	 * Width in pixels of the last image read, left at 0 until a read succeeds.
	 */
	private int iWidth;

	private int iHeight;

	/**
	 * Encodes a given Data Array of Type Color and returns an Integer
	 * Representing Success of Failure. ERROR CODES = 22 - File Not Found 23 -
	 * IO Error
	 */

	public int RGBArrayToBMP(Color[] aColorArray, String aFilename, int aWidth,
			int aHeight) {
		OutputStream myOutputStream = null;
		try {

			myOutputStream = new FileOutputStream(aFilename);
			// setRGB reads aWidth*aHeight entries with a row stride of aWidth, so the array must
			// hold at least that many Colors or setRGB throws.
			BufferedImage newImage = new BufferedImage(aWidth, aHeight,
					BufferedImage.TYPE_3BYTE_BGR);
			newImage.setRGB(0, 0, aWidth, aHeight,
					convertToRGB(aColorArray), 0, aWidth);

			BMPEncodeParam myBMPParam = new BMPEncodeParam();
			ImageEncoder myEncoder = ImageCodec.createImageEncoder("BMP",
					myOutputStream, myBMPParam);
			myEncoder.encode(newImage);
			myOutputStream.close();

			return 0;
		} catch (FileNotFoundException e) {
			// Status codes are 0 for success, 22 when the file cannot be opened and 23 for a write
			// failure, and callers test them as integers.
			return 22;
		} catch (IOException e) {
			// Error in writing
			return 23;
		} finally {
			// Still closes the stream when encoding fails before the explicit close.
			if (myOutputStream != null) {
				try { myOutputStream.close(); } catch (IOException e) { }
			}
		}
	}

	/**
	 * Takes an Array of Color and Creates an Array of Integers
	 * Representing Each Pixels RGB Value
	 * 
	 */

	public int[] convertToRGB(Color[] aColorArray) {
		int size = aColorArray.length;
		int[] dataArray = new int[size];

		for (int index = 0; index < size; index++) {
			Color aColor = aColorArray[index];
			// getRGB packs the colour as an ARGB int, and a null entry throws here.
			dataArray[index] = aColor.getRGB();
		}
		return dataArray;
	}

	/**
	 * Takes an Array of Integers Representing Each Pixels RGB Value and Creates
	 * a Color Array of that Equivelent
	 */

	private Color[] convertToColor(int[] aRGBArray) {
		int size = aRGBArray.length;
		Color[] colorArray = new Color[size];
		String hexCode;
		for (int index = 0; index < size; index++) {
			// Goes through a decimal string because Color.decode accepts it, and the resulting
			// Color is opaque and keeps only the low 24 bits; for example, red packs to -65536,
			// decodes to 0xFF0000 and becomes opaque red again.
			hexCode = Integer.toString(aRGBArray[index]);
			colorArray[index] = Color.decode(hexCode);
		}
		return colorArray;
	}

	/**
	 * Method to open an Image (BMP or JPG) and return an Array of Color for
	 * RGB conversion
	 */

	public Color[] imageToRGBArray(String aFileName) {
		// The extension test ignores case, and any other suffix, including ".jpeg", gives an empty
		// array.
		if (aFileName.toLowerCase().endsWith(".bmp")) {
			return BMPToRGBArray(aFileName);
		} else if (aFileName.toLowerCase().endsWith(".jpg")) {
			return jpegToRGBArray(aFileName);
		} else {
			Color[] nullArray = new Color[0];
			return nullArray;
		}

	}

	/**
	 * Takes a Bitmap Image and Creates an Array of Color Showing the Corresponding Integer Color Value 
	 */

	public Color[] BMPToRGBArray(String aFilename) {
		InputStream inputStream = null;
		InputStream stream = null;
		try {
			inputStream = new FileInputStream(aFilename);
			stream = SeekableStream.wrapInputStream(inputStream,
					false);

			ParameterBlock pb = new ParameterBlock();
			pb.add(stream);

			// The JAI "BMP" operation decodes the image from the seekable wrapper around the file
			// stream.
			RenderedImage newImage = JAI.create("BMP", pb);

			Raster wr = newImage.getData();
			ColorModel colorModel = newImage.getColorModel();

			// The streams can close this early because getData has already copied the pixels into
			// the raster.
			inputStream.close();
			stream.close();

			iWidth = wr.getWidth();
			iHeight = wr.getHeight();
			// Counts the samples per pixel, which selects one of the two decoding branches below;
			// any other count leaves the vector empty and the method returns an empty array.
			int bandSize = wr.getNumDataElements();
			int totalSize = bandSize * wr.getHeight() * wr.getWidth();

			int[] rgbArray = new int[totalSize];
			// getPixels returns the samples interleaved per pixel, so a three-sample image yields
			// r,g,b,r,g,b and so on in band order.
			int[] valueToRGB = wr.getPixels(0, 0, wr.getWidth(), wr.getHeight(),
					rgbArray);
			Vector colorArray = new Vector();
			if (bandSize == 3) {
				for (int index = 0; index < valueToRGB.length; index += 3) {
					int r = valueToRGB[index];
					int g = valueToRGB[index + 1];
					int b = valueToRGB[index + 2];

					Color color = new Color(r ,g ,b );
					colorArray.add(color);
				}
			} else if (bandSize == 1) {
				// indexed image: look the colour up in the palette
				for (int index = 0; index < valueToRGB.length; index++) {
					// Each sample is a palette index, and the ColorModel maps it to its red, green
					// and blue components.
					int r = colorModel.getRed(valueToRGB[index]);
					int g = colorModel.getGreen(valueToRGB[index]);
					int b = colorModel.getBlue(valueToRGB[index]);

					Color color = new Color(r ,g ,b );

					colorArray.add(color);
				}
			}
			// Packs each Color and rebuilds it so that this reader produces opaque Colors the same
			// way the JPEG reader does.
			return convertToColor(vectorToIntArray(colorArray));

		}

		catch (FileNotFoundException e) {
			// Dialog file not found
			Color[] nullArray = new Color[0];
			return nullArray;

		} catch (IOException e) {
			// Error in reading
			Color[] nullArray = new Color[0];
			return nullArray;
		} finally {
			if (stream != null) {
				try { stream.close(); } catch (IOException e) { }
			}
			if (inputStream != null) {
				try { inputStream.close(); } catch (IOException e) { }
			}
		}

	}

	/**
	 * jpegToRGBArray converts imported jpegImage to an array of Color
	 */
	public Color[] jpegToRGBArray(String aRelativePath) {
		Image myImage = Toolkit.getDefaultToolkit().getImage(aRelativePath);
		// Passing -1 for width and height grabs the whole image, and true forces default RGB ints
		// whatever the source model.
		PixelGrabber grabber = new PixelGrabber(myImage, 0, 0, -1, -1, true);

		try {
			// grabPixels blocks until loading ends and returns false on failure, which falls
			// through to the empty array.
			if (grabber.grabPixels()) {
				iWidth = grabber.getWidth();
				iHeight = grabber.getHeight();
				Color[] colorData = convertToColor((int[]) grabber.getPixels());
				return colorData;
			}
		} catch (InterruptedException e) {
			Color[] errorArray = new Color[0];
			return errorArray;
		}
		// Return error
		Color[] nullArray = new Color[0];
		return nullArray;

	}

	private int[] vectorToIntArray(Vector aVector){
		int[] array = new int[aVector.size()];
		
		for (int index = 0; index < aVector.size(); index++){
			array[index] = ((Color)aVector.elementAt(index)).getRGB();
			
		}
		return array;
	}

	/**
	 * Overrides Component's size getter, so it reports the last image read rather than the
	 * component's size.
	 */
	public int getHeight() {
		return iHeight;
	}

	public int getWidth() {
		return iWidth;
	}

	/** Scale all the images */
	private Color[] scale(int aHeight, int aWidth, int aNewWidth, int aNewHeight,
			int[] imgData) throws InterruptedException {

		// createImage builds the image from the packed ints, using aWidth as the row stride.
		Image img = createImage(new MemoryImageSource(aWidth, aHeight,
				imgData, 0, aWidth));
		Image newImg = img.getScaledInstance(aNewWidth, aNewHeight,
				Image.SCALE_SMOOTH);
		// If the grab fails this zero-filled buffer is kept, and each 0 decodes to opaque black.
		int[] newImgData = new int[aNewWidth * aNewHeight];
		PixelGrabber grabber = new PixelGrabber(newImg, 0, 0, -1, -1, true);
		if (grabber.grabPixels()) {
			newImgData = (int[]) grabber.getPixels();
		}
		
		return convertToColor(newImgData);

	}

	public Color[] scaleBMPImage(String aFilename, int aNewWidth, int aNewHeight)
			throws InterruptedException {
		// An empty array means the read failed, so it is returned before any scaling is attempted.
		Color[] imgData = BMPToRGBArray(aFilename);
		if (imgData.length == 0) {
			return imgData;
		}
		int[] pixelData = convertToRGB(imgData);
		// Relies on BMPToRGBArray above having just set iWidth and iHeight.
		Image img = createImage(new MemoryImageSource(iWidth, iHeight,
				pixelData, 0, iWidth));
		Image newImg = img.getScaledInstance(aNewWidth, aNewHeight,
				Image.SCALE_SMOOTH);
		int[] newImgData = new int[aNewWidth * aNewHeight];
		PixelGrabber grabber = new PixelGrabber(newImg, 0, 0, -1, -1, true);
		if (grabber.grabPixels()) {
			newImgData = (int[]) grabber.getPixels();
		}

		return convertToColor(newImgData);
	}

	public Color[] scaleJPGImage(String aFilename, int aNewWidth, int aNewHeight)
			throws InterruptedException {
		Color[] imgData = jpegToRGBArray(aFilename);
		if (imgData.length == 0) {
			return imgData;
		}
		int[] pixelData = convertToRGB(imgData);
		// jpegToRGBArray only sets iWidth and iHeight on success, and the empty-array check above
		// guarantees they belong to this image.
		Image img = createImage(new MemoryImageSource(iWidth, iHeight,
				pixelData, 0, iWidth));
		Image newImg = img.getScaledInstance(aNewWidth, aNewHeight,
				Image.SCALE_SMOOTH);
		int[] newImgData = new int[aNewWidth * aNewHeight];
		PixelGrabber grabber = new PixelGrabber(newImg, 0, 0, -1, -1, true);
		if (grabber.grabPixels()) {
			newImgData = (int[]) grabber.getPixels();
		}

		return convertToColor(newImgData);
	}

	/**
	 * @param args
	 * @throws Exception
	 */
	public static void main(String[] args) throws Exception {
		CGraphicsConversionClass cc = new CGraphicsConversionClass();
		String filename = "C:\\samaria\\images\\logo.jpg";
		// RGBArrayToBMP needs at least 40 × 14 = 560 Colors from the JPEG for setRGB to succeed.
		cc.RGBArrayToBMP(cc.jpegToRGBArray(filename),
				"C:\\TestAppBuild\\test.bmp", 40, 14);
		System.out.println("\nPlease press [Enter]");
		System.in.read();
	}

}
