/*
 * Places a given string on the platform's system clipboard as plain text.
 */
package com.galrara.sdk.cshlpcmp;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;

/**
 *Allows access to a system clipboard
 */
public class CClipboard {
	final Clipboard iSystemClip=Toolkit.getDefaultToolkit().getSystemClipboard();
	
	public void put(String aString) {
		StringSelection aClipData=new StringSelection(aString);
		// The StringSelection is passed twice, as both the clipboard contents and their owner.
		iSystemClip.setContents(aClipData,aClipData);
	}
}
