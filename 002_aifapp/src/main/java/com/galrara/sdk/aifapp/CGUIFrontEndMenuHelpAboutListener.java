package com.galrara.sdk.aifapp;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 *
 * Menu Help About button listeners
 */
class CGUIFrontEndMenuHelpAboutListener extends MouseAdapter
{
    /** Adaptes the GUIFrontEnd */
    private final CGUIFrontEnd aAdaptee;

    /**
     * Only hover on the About item reaches the front end. Clicks are ignored by this listener.
     */
    CGUIFrontEndMenuHelpAboutListener( CGUIFrontEnd adaptee ) 
     {
         aAdaptee = adaptee;
     }

    /** Listener for when the mouse moves over the menu Help About item */ 
    public void mouseEntered( MouseEvent e )
    {
        aAdaptee.menuHelpAbout_mouseEntered( e );
    }

    /** Listener for when the mouse moves out of the menu Help About item */ 
    public void mouseExited( MouseEvent e )
    {
        aAdaptee.menuHelpAbout_mouseExited( e );
    }
}
