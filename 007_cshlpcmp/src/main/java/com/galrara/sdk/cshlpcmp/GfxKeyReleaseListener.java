/*
 * Forwards each key release unchanged to the front end's iGfxTable_keyReleased handler, without
 * filtering on the key.
 */
package com.galrara.sdk.cshlpcmp;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class GfxKeyReleaseListener extends KeyAdapter { 
    private final CGUIFrontEnd frontEnd;

    GfxKeyReleaseListener(CGUIFrontEnd frontEnd) { 
        this.frontEnd = frontEnd;
    }

    public void keyReleased(KeyEvent e) { 
        frontEnd.iGfxTable_keyReleased(e);
    }
}
