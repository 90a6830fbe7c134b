package com.galrara.sdk.aifapp;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 *
 * Menu File Save button listeners
 */
class CGUIFrontEndMenuFileSaveListener extends MouseAdapter
{
    /** Adaptes the GUIFrontEnd */
    private final CGUIFrontEnd aAdaptee;

    /**
     * Forwards just enter and exit on the Save item. Clicks and presses fall to MouseAdapter's
     * empty defaults.
     */
    CGUIFrontEndMenuFileSaveListener( CGUIFrontEnd adaptee )
    {
        aAdaptee = adaptee;
    }

    /** Listener for when the mouse moves over the menu File Save item */ 
    public void mouseEntered( MouseEvent e )
    {
        aAdaptee.menuFileSave_mouseEntered( e );
    }

    /** Listener for when the mouse moves out of the menu File Save item */ 
    public void mouseExited( MouseEvent e )
    {
        aAdaptee.menuFileSave_mouseExited( e );
    }
}
