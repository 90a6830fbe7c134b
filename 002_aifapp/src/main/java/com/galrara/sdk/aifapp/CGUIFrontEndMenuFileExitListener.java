package com.galrara.sdk.aifapp;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 *
 * Menu File Exit button listeners
 */
class CGUIFrontEndMenuFileExitListener extends MouseAdapter
{
    /** Adaptes the GUIFrontEnd */
    private final CGUIFrontEnd aAdaptee;

    /**
     * Only hover events are forwarded to the front end. Clicks on the Exit item are not handled by
     * this listener.
     */
    CGUIFrontEndMenuFileExitListener( CGUIFrontEnd adaptee ) 
    {
        aAdaptee = adaptee;
    }

    /** Listener for when the mouse moves out of the menu File Exit item */ 
    public void mouseExited( MouseEvent e )
    {
        aAdaptee.menuFileExit_mouseExited( e );
    }
    
    /** Listener for when the mouse moves over the menu File Exit item */ 
    public void mouseEntered( MouseEvent e )
    {
        aAdaptee.menuFileExit_mouseEntered( e );
    }
}
