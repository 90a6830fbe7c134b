package com.galrara.sdk.aifapp;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 *
 * Generate button listeners
 */
class CGUIFrontEndGenerateButtonListener extends MouseAdapter
{
    /** Adaptes the GUIFrontEnd */
    private final CGUIFrontEnd aAdaptee;

    /**
     * Forwards just enter and exit on the generate button. Presses and clicks keep MouseAdapter's
     * empty defaults.
     */
    CGUIFrontEndGenerateButtonListener( CGUIFrontEnd adaptee )
    {
        aAdaptee = adaptee;
    }

    /** Listener for when the mouse moves over the generate button */ 
    public void mouseEntered( MouseEvent e )
    {
        aAdaptee.generateButton_mouseEntered( e );
    }

    /** Listener for when the mouse moves out of the generate button */ 
    public void mouseExited( MouseEvent e )
    {
        aAdaptee.generateButton_mouseExited( e );
    }
}
