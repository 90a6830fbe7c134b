package com.galrara.sdk.aifapp;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 *
 * Menu File Load button listeners
 */
class CGUIFrontEndMenuFileLoadListener extends MouseAdapter
{
    /** Adaptes the GUIFrontEnd */
    private final CGUIFrontEnd aAdaptee;

    /**
     * Forwards just enter and exit on the Load item. Presses and clicks keep MouseAdapter's empty
     * defaults.
     */
    CGUIFrontEndMenuFileLoadListener( CGUIFrontEnd adaptee )
    {
        aAdaptee = adaptee;
    }

    /** Listener for when the mouse moves over the menu File Load item */ 
    public void mouseEntered( MouseEvent e )
    {
        aAdaptee.menuFileLoad_mouseEntered( e );
    }

    /** Listener for when the mouse moves out of the menu File Load item */ 
    public void mouseExited( MouseEvent e )
    {
        aAdaptee.menuFileLoad_mouseExited( e );
    }
}
