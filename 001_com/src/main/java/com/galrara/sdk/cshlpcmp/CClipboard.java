package com.galrara.sdk.cshlpcmp;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;

public class CClipboard{

    /**
     * The system clipboard
     */
    final Clipboard iSystemClip;

    /**
     * Constructor
     */
    public CClipboard(){
        Toolkit toolkit = Toolkit.getDefaultToolkit();
        iSystemClip = toolkit.getSystemClipboard();
    }


    /**
     * Place some text on the clipboard
     * @param aText The text to place
     */
    public void put(String aText){
        StringSelection data=new StringSelection(aText);
        // The same StringSelection is passed as both the contents and the clipboard owner.
        iSystemClip.setContents(data, data);
    }
}
