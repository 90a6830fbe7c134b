/*
 * Forwards every keyTyped event unchanged to the front end's iOutputDir_keyTyped handler, with no
 * state or filtering of its own.
 */
package com.galrara.sdk.cshlpcmp;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class OutputDirKeyListener extends KeyAdapter { 
    private final CGUIFrontEnd frontEnd;

    OutputDirKeyListener(CGUIFrontEnd frontEnd) { 
        this.frontEnd = frontEnd;
    }

    public void keyTyped(KeyEvent e) { 
        frontEnd.iOutputDir_keyTyped(e);
    }
}
