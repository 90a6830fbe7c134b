/*
 * Integer codes for form layouts; NUM_TYPES is one more than the highest code.
 */
package com.galrara.sdk.sisar.ui;

public interface MFormLayoutType {

	public final static int KTwoColumns     		= 1;	
	public final static int KKeepPreferred 	    	= 2;	
	public final static int NUM_TYPES     			= 3;	

}
