/*
 * Loads an MBM file on its own thread and passes its first image, converted to a BufferedImage and
 * carried as the event source, to the preview listener. Each failure goes to the no-preview
 * listener with a message chosen by the exception type.
 */
package com.galrara.sdk.cshlpcmp;

import com.galrara.sdk.util.MbmCodec.CMBMFile;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.EOFException;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
Loads the first image of an MBM file in the background and passes it on for previewing.
*/
class MbmPreviewThread extends Thread
			{

			private final String aFilename;
			private final ActionListener aPreview;
			private final ActionListener aNoPreview;

			MbmPreviewThread(String aFilename, ActionListener aPreview, ActionListener aNoPreview)
			{
			this.aFilename = aFilename;
			this.aPreview = aPreview;
			this.aNoPreview = aNoPreview;
			}

			public void run()
			{
			CMBMFile mbm = new CMBMFile();

			try
				{
				mbm.open(aFilename);
				mbm.loadImages();

				// Receivers read the image from getSource, and both listeners are called on this
				// thread.
				aPreview.actionPerformed(
					new ActionEvent(mbm.getRenderedOp(0).getAsBufferedImage(),
						0,
						null));

				}
			catch (EOFException e)
				{
				// EOFException is caught before IOException, its parent, so a truncated file gets
				// its own message.
				aNoPreview.actionPerformed(new ActionEvent(this, 0, "Bad MBM file"));
				}
			catch (FileNotFoundException e)
				{
				aNoPreview.actionPerformed(new ActionEvent(this, 0, "File not found"));
				}
			catch (IOException e)
				{
				aNoPreview.actionPerformed(new ActionEvent(this, 0, ""));
				}
			finally
				{
				try
					{
					// Close runs on success and failure alike, so a failed close can call the
					// no-preview listener after the preview one has already run.
					mbm.close();
					}
				catch (IOException e)
					{
					aNoPreview.actionPerformed(new ActionEvent(e, 0, "The MBM file couldn't be closed after previewing"));
					}
				}
			}
			}
