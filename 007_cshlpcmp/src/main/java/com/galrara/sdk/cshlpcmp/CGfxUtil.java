package com.galrara.sdk.cshlpcmp;

import com.sun.media.jai.codec.ImageCodec;
import com.galrara.sdk.util.MbmCodec.MBMCodec;
import com.galrara.sdk.util.MbmCodec.MBMDecodeParam;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

/** Utility class that encapsulates methods that can be used to
	manipulate the graphics objects used within the UI. This
 	allows for simple manipulation of MBM images to a BufferedImage,
 	and for converting BMPs to MBM format.
*/
public class CGfxUtil
	{

	/**
	 * Registers the MBM codec with JAI so MBM images can be decoded; every instance re-registers
	 * it.
	 */
	public CGfxUtil()
		{
		ImageCodec.registerCodec(new MBMCodec());
		}

	/**
	 * Watches a running BMCONV process and turns its output into progress events for one listener.
	 */
	private static class bmconvThread extends CProcessMonitor
		{

		private ProgressListener iListener;
		private String iLikelyError;
		private final CGfxUtil util;

		public bmconvThread(CGfxUtil util, Process aProcess, ProgressListener aListen)
			{
			super(aProcess);
			this.util = util;
			iLikelyError = "Unknown error";
			iListener = aListen;
			}

		/**
		 * Known output lines, matched by lower-case prefix, map to fixed percentages from 20 to
		 * 90; other lines are ignored. complete reports 100.
		 */
		public void stdout(String aString)
			{
			aString = aString.toLowerCase();

			if (aString.startsWith("bmconv"))
				{
				iListener.progress(new ProgressEvent(this, 20, ""));
				}
			else if (aString.startsWith("compiling"))
				{
				iListener.progress(new ProgressEvent(this, 30, ""));
				}
			else if (aString.startsWith("multiple bitmap store type"))
				{
				iListener.progress(new ProgressEvent(this, 35, ""));
				}
			else if (aString.startsWith("epoc file"))
				{
				iListener.progress(new ProgressEvent(this, 40, ""));
				}
			else if (aString.startsWith("bitmap file"))
				{
				iListener.progress(new ProgressEvent(this, 60, ""));
				}
			else if (aString.startsWith("success"))
				{
				iListener.progress(new ProgressEvent(this, 90, ""));
				}
			}

		public void stderr(String aString)
			{
			// Only the last stderr line is kept; it becomes the abort message if the process
			// fails.
			iLikelyError = aString;
			}

		public void errored(int aStatus)
			{
			iListener.aborted(new ProgressEvent(this, 0, iLikelyError));
			}

		public void complete()
			{
			iListener.complete(new ProgressEvent(this, 100, ""));
			}

		public void IOException(IOException e)
			{
			iListener.aborted(new ProgressEvent(this, 0, e.getMessage()));
			}
		}

	/** Takes a filename for an MBM file, and uses it to load up the first
	 	image used within the MBM file, and convert it to a BufferedImage
	 	object. If the file cannot be loaded, or it is not an MBM file, then
	 	noPreview is sent. If it is loaded, then previewImage is sent with
	 	a BufferedImage object to preview.
	*/
	public void previewMBM(String aFilename, ActionListener previewImage, ActionListener noPreview)
		{
		// Any name ending in "mbm", in any case, passes. Others call noPreview at once on the
		// caller's thread.
		if (aFilename != null && aFilename.toLowerCase().endsWith("mbm"))
			{
			new MBMDecodeParam(0);

			// Decoding runs on its own thread, so both listeners are called from that thread.
			new MbmPreviewThread(aFilename, previewImage, noPreview).start();
			}
		else
			{
			noPreview.actionPerformed(new ActionEvent(this, 0, null));
			}
		}

	/** Scales the image so that it fits within the dimensions given,
		keeping its aspect ratio.

		<p>The scale factor is limited by anIncreaseSizeLimit: an image is
		enlarged by at most that factor, and shrunk by at most its inverse.
	*/
	public Image scaleImage(Image original, Dimension dimensions, int anIncreaseSizeLimit)
		{
		float percentage;
		double width = original.getWidth(null);
		double height = original.getHeight(null);

		// Uses the smaller of the width and height ratios so the result fits both, e.g. 200x100
		// into 100x100 gives min(0.5, 1.0) = 0.5, so 100x50.
		percentage = (float)dimensions.getWidth() / (float)width;

		if ((float)dimensions.getHeight() / (float)height < percentage)
			{
			percentage = (float)dimensions.getHeight() / (float)height;
			}

		// With a limit of 4, a ratio of 6 becomes 4 and a ratio of 0.1 becomes 0.25.
		if (percentage > 1.0F && percentage > anIncreaseSizeLimit)
			{
			percentage = anIncreaseSizeLimit;
			}
		else if (percentage < 1)
			{
			if (percentage < (1 / (float)anIncreaseSizeLimit))
				{
				percentage = (1 / (float)anIncreaseSizeLimit);
				}
			}

		// Sizes are truncated toward zero, e.g. 333 * 0.5 gives 166.
		return original.getScaledInstance((int)(width * percentage),
					(int)(height * percentage),
					Image.SCALE_REPLICATE);
		}

	/** Converts the BMP file given into the MBM file provided. The progress
		made in the conversion are sent to the ProgressListener given.
	*/
	public void convertBMP(String aSourceBMPFile, String aDestinationMBMFile, TBPP aBPP, boolean aSave, ProgressListener aListener)
		{
		String[] command;

		// "/r" is added only when aSave is true.
		if (aSave)
			{
			command = new String[] {"BMCONV", "/r", aDestinationMBMFile, aBPP.getBMCONVparm() + aSourceBMPFile};
			}
		else
			{
			command = new String[] {"BMCONV", aDestinationMBMFile, aBPP.getBMCONVparm() + aSourceBMPFile};
			}

		try
			{
			new bmconvThread(this, Runtime.getRuntime().exec(command), aListener).start();
			}
		catch (IOException e)
			{
			// exec failing means BMCONV could not be started; the listener hears of it through
			// aborted, not an exception.
			aListener.aborted(new ProgressEvent(this, 0, "Unable to locate BMCONV to convert the BMP file - is the SDK installed properly?"));
			}
		}
	}
