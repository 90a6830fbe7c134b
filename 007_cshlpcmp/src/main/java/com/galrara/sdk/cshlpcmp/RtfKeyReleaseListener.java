/*
 * On any key release it ignores the event and has the front end recompute the RTF buttons' state
 * through rtfButtonsState.
 */
package com.galrara.sdk.cshlpcmp;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class RtfKeyReleaseListener extends KeyAdapter { 
    private final CGUIFrontEnd frontEnd;

    RtfKeyReleaseListener(CGUIFrontEnd frontEnd) { 
        this.frontEnd = frontEnd;
    }

    public void keyReleased(KeyEvent e) { 
        frontEnd.rtfButtonsState();
    }
}
