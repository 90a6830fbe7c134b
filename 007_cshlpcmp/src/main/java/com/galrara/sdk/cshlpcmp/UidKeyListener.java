/*
 * Forwards every keyTyped event unchanged to the front end's iUID_keyTyped handler, with no state
 * or filtering.
 */
package com.galrara.sdk.cshlpcmp;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class UidKeyListener extends KeyAdapter { 
    private final CGUIFrontEnd frontEnd;

    UidKeyListener(CGUIFrontEnd frontEnd) { 
        this.frontEnd = frontEnd;
    }

    public void keyTyped(KeyEvent e) { 
        frontEnd.iUID_keyTyped(e);
    }
}
