package com.galrara.sdk.aifapp;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Load button listeners
 */
class CGUIFrontEndLoadButtonListener extends MouseAdapter
{
    /** Adaptes the GUIFrontEnd */
    private final CGUIFrontEnd aAdaptee;

    /**
     * Forwards just enter and exit on the load button. Presses and clicks keep MouseAdapter's
     * empty defaults.
     */
    CGUIFrontEndLoadButtonListener( CGUIFrontEnd adaptee )
    {
        aAdaptee = adaptee;
    }

    /** Listener for when the mouse moves over the load button */ 
    public void mouseEntered( MouseEvent e )
    {
        aAdaptee.loadButton_mouseEntered( e );
    }

    /** Listener for when the mouse moves out of the load button */ 
    public void mouseExited( MouseEvent e )
    {
        aAdaptee.loadButton_mouseExited( e );
    }
}
