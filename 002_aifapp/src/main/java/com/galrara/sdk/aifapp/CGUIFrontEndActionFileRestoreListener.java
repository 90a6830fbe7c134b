package com.galrara.sdk.aifapp;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 *
 * Action File Restore button listeners
 */
class CGUIFrontEndActionFileRestoreListener extends MouseAdapter
{
    /** Adaptes the GUIFrontEnd */
    private final CGUIFrontEnd aAdaptee;

    /**
     * Only hover on the Restore action reaches the front end. Clicks are not acted on by this
     * listener.
     */
    CGUIFrontEndActionFileRestoreListener( CGUIFrontEnd adaptee ) 
    {
        aAdaptee = adaptee;
    }

    /** Listener for when the mouse moves over the action File Restore item */ 
    public void mouseEntered( MouseEvent e )
    {
        aAdaptee.actionFileRestore_mouseEntered( e );
    }

    /** Listener for when the mouse moves out of the action File Restore item */ 
    public void mouseExited( MouseEvent e )
    {
        aAdaptee.actionFileRestore_mouseExited( e );
    }
}
