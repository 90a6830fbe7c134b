package com.galrara.sdk.util.MbmCodec;

import com.sun.media.jai.codec.ImageDecodeParam;

public class MBMDecodeParam implements ImageDecodeParam {
	
	private int iMbmIndex = 0;
	
	public MBMDecodeParam() {
		
	}
	
	public MBMDecodeParam(int index) {
		iMbmIndex = index;
	}
	
  /**
   * Gets index of MBM
   */
	public int getIndex() {
		return iMbmIndex;
	}
	
  /**
   * Sets index of MBM
   */	
	public void setIndex(int index) {
		iMbmIndex = index;
	}
	
}//end class MBMDecodeParam
