/*
 * Callback for a click on close, passing along a directory name.
 */
package com.galrara.sdk.aifapp;

import java.util.EventListener;

public interface MAIFIconDesignerClosingListener extends EventListener
	{
	public void closeClicked(String aDirName);
	}
