package com.galrara.sdk.aifapp;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 *
 * Menu Help Help button listeners
 */
class CGUIFrontEndMenuHelpHelpListener extends MouseAdapter
{
    /** Adaptes the GUIFrontEnd */
    private final CGUIFrontEnd aAdaptee;

    /**
     * Forwards just enter and exit on the Help item. Presses and clicks keep MouseAdapter's empty
     * defaults.
     */
    CGUIFrontEndMenuHelpHelpListener( CGUIFrontEnd adaptee )
    {
        aAdaptee = adaptee;
    }

    /** Listener for when the mouse moves over the menu Help Help item */ 
    public void mouseEntered( MouseEvent e )
    {
        aAdaptee.menuHelpHelp_mouseEntered( e );
    }

    /** Listener for when the mouse moves out of the menu Help Help item */ 
    public void mouseExited( MouseEvent e )
    {
        aAdaptee.menuHelpHelp_mouseExited( e );
    }
}
