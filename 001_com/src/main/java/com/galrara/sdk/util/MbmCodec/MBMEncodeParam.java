package com.galrara.sdk.util.MbmCodec;

import com.sun.media.jai.codec.ImageEncodeParam;

/**
 * Parameters of the MBM encoder; there are none to set.
 */
public class MBMEncodeParam implements ImageEncodeParam {

	public MBMEncodeParam() {
	}

}
