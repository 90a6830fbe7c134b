package com.galrara.sdk.aifapp;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 *
 * Action File Generate button listeners
 */
class CGUIFrontEndActionFileGenerateListener extends MouseAdapter
{
    /** Adaptes the GUIFrontEnd */
    private final CGUIFrontEnd aAdaptee;

    /**
     * Only entering and leaving the Generate action is forwarded. Click events keep MouseAdapter's
     * empty defaults here.
     */
    CGUIFrontEndActionFileGenerateListener( CGUIFrontEnd adaptee )
    {
        aAdaptee = adaptee;
    }

    /** Listener for when the mouse moves over the action File Generate item */ 
    public void mouseEntered( MouseEvent e )
    {
        aAdaptee.actionFileGenerate_mouseEntered( e );
    }

    /** Listener for when the mouse moves out of the action File Generate item */ 
    public void mouseExited( MouseEvent e )
    {
        aAdaptee.actionFileGenerate_mouseExited( e );
    }
}
