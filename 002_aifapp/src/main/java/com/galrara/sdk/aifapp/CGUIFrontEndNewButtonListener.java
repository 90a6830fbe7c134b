package com.galrara.sdk.aifapp;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 *
 * New button listeners
 */
class CGUIFrontEndNewButtonListener extends MouseAdapter
{
    /** Adaptes the GUIFrontEnd */
    private final CGUIFrontEnd aAdaptee;

    /**
     * Forwards just enter and exit on the new button. Presses and clicks keep MouseAdapter's empty
     * defaults.
     */
    CGUIFrontEndNewButtonListener( CGUIFrontEnd adaptee )
    {
        aAdaptee = adaptee;
    }

    /** Listener for when the mouse moves over the new button */ 
    public void mouseEntered( MouseEvent e )
    {
        aAdaptee.newButton_mouseEntered( e );
    }

    /** Listener for when the mouse moves out of the new button */ 
    public void mouseExited( MouseEvent e )
    {
        aAdaptee.newButton_mouseExited( e );
    }
}
