package com.galrara.sdk.aifapp;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 *
 * Action File Clear All button listeners
 */
class CGUIFrontEndActionFileClearAllListener extends MouseAdapter
{
    /** Adaptes the GUIFrontEnd */
    private final CGUIFrontEnd aAdaptee;

    /**
     * Only entering and leaving the Clear All action is forwarded. Click events keep
     * MouseAdapter's empty defaults here.
     */
    CGUIFrontEndActionFileClearAllListener( CGUIFrontEnd adaptee )
    {
        aAdaptee = adaptee;
    }

    /** Listener for when the mouse moves out of the action File Clear All item */ 
    public void mouseExited( MouseEvent e )
    {
        aAdaptee.actionFileClearAll_mouseExited( e );
    }

    /** Listener for when the mouse moves over the action File Clear All item */ 
    public void mouseEntered( MouseEvent e )
    {
        aAdaptee.actionFileClearAll_mouseEntered( e );
    }
}
