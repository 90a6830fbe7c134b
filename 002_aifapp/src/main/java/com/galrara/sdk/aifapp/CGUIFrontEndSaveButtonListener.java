package com.galrara.sdk.aifapp;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 *
 * Save button listeners
 */
class CGUIFrontEndSaveButtonListener extends MouseAdapter
{
    /** Adaptes the GUIFrontEnd */
    private final CGUIFrontEnd aAdaptee;

    /**
     * Forwards just enter and exit on the save button. Presses and clicks keep MouseAdapter's
     * empty defaults.
     */
    CGUIFrontEndSaveButtonListener( CGUIFrontEnd adaptee ) 
    {
        aAdaptee = adaptee;
    }

    /** Listener for when the mouse moves over the save button */ 
    public void mouseEntered( MouseEvent e )
    {
        aAdaptee.saveButton_mouseEntered( e );
    }

    /** Listener for when the mouse moves out of the save button */ 
    public void mouseExited( MouseEvent e )
    {
        aAdaptee.saveButton_mouseExited( e );
    }
}
