package com.galrara.sdk.aifapp;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 *
 * Clear button listeners
 */
class CGUIFrontEndClearButtonListener extends MouseAdapter
{
    /** Adaptes the GUIFrontEnd */
    private final CGUIFrontEnd aAdaptee;

    /**
     * Forwards just enter and exit on the clear button. Presses and clicks keep MouseAdapter's
     * empty defaults.
     */
    CGUIFrontEndClearButtonListener( CGUIFrontEnd adaptee ) 
      {
          aAdaptee = adaptee;
      }

    /** Listener for when the mouse moves over the clear button */ 
    public void mouseEntered( MouseEvent e )
    {
        aAdaptee.clearButton_mouseEntered( e );
    }

    /** Listener for when the mouse moves out of the clear button */ 
    public void mouseExited( MouseEvent e )
    {
        aAdaptee.clearButton_mouseExited( e );
    }
}
