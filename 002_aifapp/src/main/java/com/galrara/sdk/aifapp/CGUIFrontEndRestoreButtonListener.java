package com.galrara.sdk.aifapp;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 *
 * Restore button listeners
 */
class CGUIFrontEndRestoreButtonListener extends MouseAdapter
{
    /** Adaptes the GUIFrontEnd */
    private final CGUIFrontEnd aAdaptee;

    /**
     * Forwards just enter and exit on the restore button. Presses and clicks keep MouseAdapter's
     * empty defaults.
     */
    CGUIFrontEndRestoreButtonListener( CGUIFrontEnd adaptee )
    {
        aAdaptee = adaptee;
    }

    /** Listener for when the mouse moves over the restore button */ 
    public void mouseEntered( MouseEvent e )
    {
        aAdaptee.restoreButton_mouseEntered( e );
    }

    /** Listener for when the mouse moves out of the restore button */ 
    public void mouseExited( MouseEvent e )
    {
        aAdaptee.restoreButton_mouseExited( e );
    }
}
