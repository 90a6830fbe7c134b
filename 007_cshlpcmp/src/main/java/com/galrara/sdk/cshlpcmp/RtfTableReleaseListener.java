/*
 * Passes every mouse release straight to the front end's iRtfTable_mouseReleased handler, adding
 * no filtering or state of its own.
 */
package com.galrara.sdk.cshlpcmp;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class RtfTableReleaseListener extends MouseAdapter { 
    private final CGUIFrontEnd frontEnd;

    RtfTableReleaseListener(CGUIFrontEnd frontEnd) { 
        this.frontEnd = frontEnd;
    }

    public void mouseReleased(MouseEvent e) { 
        frontEnd.iRtfTable_mouseReleased(e); 
    }
}
