package com.galrara.sdk.aifapp;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 *
 * Menu File New button listeners
 */
class CGUIFrontEndMenuFileNewListener extends MouseAdapter
{
    /** Adaptes the GUIFrontEnd */
    private final CGUIFrontEnd aAdaptee;

    /**
     * Forwards just enter and exit on the New item. Presses and clicks keep MouseAdapter's empty
     * defaults.
     */
    CGUIFrontEndMenuFileNewListener( CGUIFrontEnd adaptee )
    {
        aAdaptee = adaptee;
    }

    /** Listener for when the mouse moves over the menu File New item */ 
    public void mouseEntered( MouseEvent e )
    {
        aAdaptee.menuFileNew_mouseEntered( e );
    }

    /** Listener for when the mouse moves out of the menu File New item */ 
    public void mouseExited( MouseEvent e )
    {
        aAdaptee.menuFileNew_mouseExited( e );
    }
}
