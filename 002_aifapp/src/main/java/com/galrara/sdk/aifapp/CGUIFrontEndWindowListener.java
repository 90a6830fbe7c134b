/*
 * Hands the window-closing event to the front end's this_windowClosing, so the close behaviour
 * lives there; other window events keep WindowAdapter's empty defaults.
 */
package com.galrara.sdk.aifapp;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 *
 * Operating System listeners
 */
class CGUIFrontEndWindowListener extends WindowAdapter
{
    private final CGUIFrontEnd aAdaptee;

    CGUIFrontEndWindowListener(CGUIFrontEnd adaptee) {
        aAdaptee = adaptee;
    }

    public void windowClosing(WindowEvent e) {
        aAdaptee.this_windowClosing(e);
    }
}
