package com.galrara.sdk.aifapp;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 *
 * Menu File SaveAs button listeners
 */
class CGUIFrontEndMenuFileSaveAsListener extends MouseAdapter
{
    /** Adaptes the GUIFrontEnd */
    private final CGUIFrontEnd aAdaptee;

    /**
     * Only hover on the Save As item reaches the front end. Clicks are not acted on by this
     * listener.
     */
    CGUIFrontEndMenuFileSaveAsListener( CGUIFrontEnd adaptee ) 
     {
         aAdaptee = adaptee;
     }

    /** Listener for when the mouse moves over the menu File SaveAs item */ 
    public void mouseEntered( MouseEvent e )
    {
        aAdaptee.menuFileSaveAs_mouseEntered( e );
    }

    /** Listener for when the mouse moves out of the menu File SaveAs item */ 
    public void mouseExited( MouseEvent e )
    {
        aAdaptee.menuFileSaveAs_mouseExited( e );
    }
}
