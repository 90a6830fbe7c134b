/*
 * A callback that receives the ID of a pressed button, one of codes 1 to 5.
 */
package com.galrara.sdk.sisar.ui;

public interface MButtonListener {

	public final static int EInsertButton = 1;
	public final static int EAppendButton = 2;
	public final static int EDeleteButton = 3;
	public final static int EMoveUpButton = 4;
	public final static int EMoveDownButton = 5;
	
	public void buttonPressed( int aButtonID );	
	
}
