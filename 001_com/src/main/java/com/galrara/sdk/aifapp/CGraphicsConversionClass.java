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
* Conversion Class to work with BMP and JPEG images
*/
public class CGraphicsConversionClass extends JComponent
{

	/**
	 * Size of the image read last by BMPToRGBArray or jpegToRGBArray. The scale methods rebuild
	 * pixels from it, so that read must come first.
	 */
	private int iWidth;		//Bitmap width
	private int iHeight;	//Bitmap height

	/**
	* Converts color array into a 24 bit bmp file
	* @param colorArray color array to be converted
	* @param aFileName bmp file name
	* @param aWidth bmp file width
	* @param aHeight bmp file height
	*/
	public int RGBArrayToBMP(Color[] colorArray, String aFileName, int aWidth, int aHeight)
	{
		OutputStream os = null;
		try
		{
			os = new FileOutputStream(aFileName);
			//create an empty buffer
			BufferedImage bi = new BufferedImage(aWidth, aHeight, BufferedImage.TYPE_3BYTE_BGR);
			//convert Color array to RGB
			int[] expandedRGBValues = convertToRGB(colorArray);
			//set RGB to image buffer
			bi.setRGB(0, 0, aWidth, aHeight, expandedRGBValues, 0, aWidth);
			//set BMP encode parameters
			BMPEncodeParam param = new BMPEncodeParam();
			//create bmp encoder
			ImageEncoder enc = ImageCodec.createImageEncoder("BMP", os, param);
			enc.encode(bi);
			//close file
			os.close();
		}
		catch (FileNotFoundException fnf)
		{
			// 22 means the file could not be created or opened; 23 covers other IO errors while
			// writing.
			return 22;
		}
		catch (IOException io)
		{
			return 23;
		}
		finally
		{
			if (os != null)
			{
				try
				{
					os.close();
				}
				catch (IOException e)
				{
				}
			}
		}
		return 0;
	}

	/**
	* Converts Color array into int array
	* @param colorArray
	* @return Color array to int array
	*/
	public int[] convertToRGB(Color[] colorArray) {
		int colorArrayLen = colorArray.length;
		int[] RGBArray = new int[colorArrayLen];
		for(int i=0;i<colorArrayLen; i++) {
			Color color = colorArray[i];
			// Every entry must be non-null.
			RGBArray[i] = color.getRGB();
		}
		return RGBArray;
	}
	
	
	/**
	* Converts int array into color Array
	* @param RGBArray
	*/
	private Color[] convertToColor(int[] RGBArray) {
		int RGBArrayLen = RGBArray.length;
		Color[] colorArray = new Color[RGBArrayLen];
		
		for (int i=0; i<RGBArrayLen; i++){
			String RGB = Integer.toString(RGBArray[i]);
			// The packed int goes through its decimal string. Color.decode keeps only the low 24
			// bits, so alpha is lost and every result is opaque.
			colorArray[i] = Color.decode(RGB);
		}
		return colorArray;
	}

	
	/**
	* Calls the necessary functions depending on file type
	* @param afileName name of image file
	* @return color array of the image, empty if the file is neither bmp nor jpg
	*/
	public Color[] imageToRGBArray(String afileName)
	{
		if (afileName.toLowerCase().endsWith(".bmp"))
		{
			return BMPToRGBArray(afileName); 
		}
		else if (afileName.toLowerCase().endsWith(".jpg"))
		{
			return jpegToRGBArray(afileName);
		}
		return new Color[0];     //Invalid Filetype - not jpeg or bmp
	} 
    /**
    * Converts BMP Image into color array
    * @param filename name of image file
    * @return color array of the bitmap, empty on error
    */
    public Color[] BMPToRGBArray(String filename)
    {

		InputStream is = null;
		try
		{
			//open bmp file
		    is = new FileInputStream(filename);
		    SeekableStream s = SeekableStream.wrapInputStream(is, false);

		    //parameters of conversion
		    ParameterBlock pb = new ParameterBlock();
		    pb.add(s);
		
		    //create object which will hold the converted image
		    RenderedImage i = JAI.create("BMP", pb);
		    Raster r = i.getData();
		    ColorModel colorModel = i.getColorModel();

			//close streams
		    is.close();
		    s.close();

		    //set width and height of the table
		    iWidth = r.getWidth();
		    iHeight = r.getHeight();

			//declare array to hold the values			
		    int numData = r.getNumDataElements();
		    // numData samples per pixel, e.g. 3*16*16 = 768 ints for a 16x16 three-sample bitmap.
		    int[] buffer= new int[numData*r.getHeight()*r.getWidth()];
		    
		    //get RGB values of each pixel in the bitmap
		    int[] RGBValues = r.getPixels(0,0, r.getWidth(), r.getHeight(), buffer);
		    
		    //create vector to hold converted color data
		    Vector colors = new Vector();
			
			//if pixels of image is 3 bytes
		    if (numData == 3)
		    {
		    	// Three samples per pixel, taken in order as red, green, blue.
		    	for(int k=0; k<RGBValues.length; k+=3)
				{
					int r2 = RGBValues[k];
					int g = RGBValues[k+1];
					int b = RGBValues[k+2];
					
					//create new object and add it to the vector
					Color c = new Color(r2, g, b);
					colors.add(c);
				}
		    }
		    else if (numData == 1) //if pixels is 1 byte
		    {
				// One sample per pixel is a palette index that the colour model turns into red,
				// green and blue.
				for(int k=0; k<RGBValues.length; k++)
				{
					//extract rgb value of color
					int r2 = colorModel.getRed(RGBValues[k]);
					int g = colorModel.getGreen(RGBValues[k]);
					int b = colorModel.getBlue(RGBValues[k]);
				
					//create color object and add object to vector of converted bitmap color
					Color c = new Color(r2, g, b);
					colors.add(c);
				}
		    }
			
			//return converted color array
		    return convertToColor(vectorToIntArray(colors));
		}
				
		catch (FileNotFoundException fnf) //objects concerning file may not be found properly
		{
			// An empty array signals failure; load() tests its length. An image with neither 1 nor
			// 3 samples per pixel also yields an empty array.
			Color[] c = new Color[0];
			return c;
		}
		 
		catch (IOException io) //object to read file cannot be opened
		{
			Color[] c = new Color[0];
			return c;
		}
		finally
		{
			if (is != null)
			{
				try
				{
					is.close();
				}
				catch (IOException e)
				{
				}
			}
		}
    }

	/**
	* Converts a JPEG image into a color array
	* @param fileName name of image file 
	* @return Color array of jpeg file
	*/
	public Color[] jpegToRGBArray(String fileName)
	{
	 	//get image from file
		Image img = Toolkit.getDefaultToolkit().getImage(fileName);
		//grab the pixels of the image
		PixelGrabber grabber = new PixelGrabber(img,0,0,-1,-1,true);
		// -1, -1 grabs the whole image, and forceRGB gives default ARGB ints. grabPixels blocks
		// until loading ends and returns false on error or abort, which gives an empty array.
		try
		{
			//wait for image to load completely
			if(grabber.grabPixels())
			{
				//set width and height
				iWidth = grabber.getWidth();
				iHeight = grabber.getHeight();
				//get pixels of the color array
				int pixel[] = (int[]) grabber.getPixels();
				return convertToColor(pixel);
			}
	 	}
	 	catch(InterruptedException ie)
	 	{
		 	return new Color[0];
	 	}
	 return new Color[0];
	}

	private int[] vectorToIntArray(Vector colors)
	{
		int[] intRGB = new int[colors.size()];
		for (int i = 0; i < colors.size(); i++)
		{
			Color c = (Color) colors.elementAt(i);
			intRGB[i] = c.getRGB();
		}
		return intRGB;
	}
	
	/**
	* Returns height of the bitmap
	* @return height of bitmap
	*/
	public int getHeight()
	{
		// Overrides JComponent.getHeight: this is the image height, not the component's.
		return iHeight;
	}
	
		 
	/**
	* Returns width of the bitmap
	* @return width of bitmap
	*/	 
	public int getWidth()
	{
		// Overrides JComponent.getWidth: this is the image width, not the component's.
		return iWidth;
	}

	/** Function to scale
	 * @param aOrigHeight Integer
	 * @param aOrigWidth Integer
	 * @param aNewWidth Integer
	 * @param aNewHeight Integer
	 * @param aRGBValues int[] of RGB values 
	 * @return Color [] of the RGB images
	*/
	private Color[] scale(int aOrigHeight, int aOrigWidth, int aNewWidth, int aNewHeight, int[] aRGBValues)
		throws InterruptedException {
	 //create new image object
	 MemoryImageSource m = new MemoryImageSource(aOrigWidth, aOrigHeight, aRGBValues, 0, aOrigWidth);
	 Image i = this.createImage(m);
	 //decrease size of image
	 Image scale = i.getScaledInstance(aNewWidth,aNewHeight, Image.SCALE_SMOOTH); 
	 int[] scalePixel=new int[aNewWidth*aNewHeight];
	 //get RGB of new image
	 PixelGrabber p = new PixelGrabber(scale,0,0,-1,-1,true);

	 // If the grab fails, scalePixel stays all zeros, which decode to black; a 32x32 target then
	 // gives 1024 black colours.
	 if(p.grabPixels()) {
		 scalePixel = (int[]) p.getPixels();
	 }
	 return convertToColor(scalePixel);
 }

	/**
	* Resize bitmap
	*/
	public Color[] scaleBMPImage(String originalFileName, int newWidth, int newHeight) throws InterruptedException {
	 // BMPToRGBArray must run before MemoryImageSource so that iWidth and iHeight describe this
	 // file.
	 int[] rgbValues = convertToRGB(BMPToRGBArray(originalFileName));   //fill an array with RGB values of this image
	 if (rgbValues.length == 0) {
		 return new Color[0];
	 }
	 //create new image object
	 MemoryImageSource m = new MemoryImageSource(iWidth, iHeight, rgbValues, 0, iWidth);
	 Image i = this.createImage(m);
	 //decrease size of image
	 Image scale = i.getScaledInstance(newWidth,newHeight, Image.SCALE_SMOOTH); 
	 int[] scalePixel=new int[newWidth*newHeight];
	 //get RGB of new image
	 PixelGrabber p = new PixelGrabber(scale,0,0,-1,-1,true);
	 // If the grab fails, the result is all zeros, decoded as black.
	 if(p.grabPixels()) {
		 scalePixel = (int[]) p.getPixels();
	 }
	 return convertToColor(scalePixel);
	} 

	/**
	* Resize jpg
	* @param fileName name of file
	* @param newWidth
	* @param newHeight
	*/
	public Color[] scaleJPGImage(String fileName, int newWidth, int newHeight) throws InterruptedException {
	 // jpegToRGBArray must run before MemoryImageSource so that iWidth and iHeight describe this
	 // file.
	 int[] rgbValues = convertToRGB(jpegToRGBArray(fileName));   //fill an array with RGB values of this image
	 if (rgbValues.length == 0) {
		 return new Color[0];
	 }
	 //create new image object
	 MemoryImageSource m = new MemoryImageSource(iWidth, iHeight, rgbValues, 0, iWidth);
	 Image i = this.createImage(m);
	 //decrease size of image
	 Image scale = i.getScaledInstance(newWidth,newHeight, Image.SCALE_SMOOTH); 
	 int[] scalePixel=new int[newWidth*newHeight];
	 //get RGB of new image
	 PixelGrabber p = new PixelGrabber(scale,0,0,-1,-1,true);
	 // If the grab fails, the result is all zeros, decoded as black.
	 if(p.grabPixels()) {
		 scalePixel = (int[]) p.getPixels();
	 }
	 return convertToColor(scalePixel);
	} 
	
	/*
	* Function for testing purpose: converts a jpeg to a bmp
	*/
	public static void main(String[] args) throws Exception 
	{
	  CGraphicsConversionClass my = new CGraphicsConversionClass();
	  //convert Jpeg to bmp       
	  my.RGBArrayToBMP(my.jpegToRGBArray("C:\\samaria\\images\\logo.jpg"),"C:\\TestAppBuild\\test.bmp", 40,14);
	  System.out.println("\nPlease press [Enter]");
	  System.in.read();
	}

}
