/*
 * Encoder that MBMCodec creates for the mbm format. The constructor fills in a default
 * MBMEncodeParam when none is given. encode inspects only the image's transfer type: it throws a
 * RuntimeException for float or double samples and otherwise returns without writing to the
 * output.
 */
package com.galrara.sdk.util.MbmCodec;

import com.sun.media.jai.codec.ImageEncodeParam;
import com.sun.media.jai.codec.ImageEncoderImpl;

import java.awt.image.DataBuffer;
import java.awt.image.RenderedImage;
import java.awt.image.SampleModel;
import java.io.IOException;
import java.io.OutputStream;

public class MBMImageEncoder extends ImageEncoderImpl {


   /**
   * Constructor.
   *
   * @param output      An object encapsulating the data destination.
   * @param param       An instance of <code>MBMEncodeParam</code>, may be null.
   */
  public MBMImageEncoder(OutputStream output, ImageEncodeParam param)
  {
    super(output, param);
    // MBMCodec always passes null here, so codec-created encoders hold this default.
    if(this.param == null)
      this.param = new MBMEncodeParam();
  }

	/**
	 * Only rejects float/double source images; writes nothing.
	 */
	public void encode(RenderedImage image) throws IOException {

	    int xStart = image.getMinX();
	    int yStart = image.getMinY();
	    int rectWidth = image.getWidth();
	    int rectHeight = image.getHeight();

	    SampleModel sampleModel = image.getSampleModel();
	    int dataType = sampleModel.getTransferType();
	    if (dataType == DataBuffer.TYPE_FLOAT ||
	        dataType == DataBuffer.TYPE_DOUBLE)
	        throw new RuntimeException("Source image has float/double data type," +
	                                   " unsuitable for MBM file format.");
	    return;
	}

	/**
	 * Writes the decimal text of i, not its binary form. For example, 42 becomes the character
	 * bytes '4' and '2' in the platform default charset.
	 */
	private void writeInteger(OutputStream output, int i) throws IOException {
		output.write(Integer.toString(i).getBytes());

	}

}
