/*
 * Passes each mouse press on the include table to the front end's includeTable_mousePressed; other
 * mouse events keep MouseAdapter's empty handlers, so they do nothing here.
 */
package com.galrara.sdk.aifapp;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 *
 * Include table mouse listener
 */
class CGUIFrontEndIncludeTableMouseListener extends MouseAdapter
{
    /** Adaptes the GUIFrontEnd */
    private final CGUIFrontEnd aAdaptee;

    CGUIFrontEndIncludeTableMouseListener( CGUIFrontEnd adaptee ) 
    {
        aAdaptee = adaptee;
    }

    public void mousePressed( MouseEvent e )
    {
        aAdaptee.includeTable_mousePressed( e );
    }
}
