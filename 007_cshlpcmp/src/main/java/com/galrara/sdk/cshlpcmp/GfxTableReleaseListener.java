/*
 * Passes every mouse release straight to the front end's iGfxTable_mouseReleased handler, adding
 * no filtering or state of its own.
 */
package com.galrara.sdk.cshlpcmp;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class GfxTableReleaseListener extends MouseAdapter { 
    private final CGUIFrontEnd frontEnd;

    GfxTableReleaseListener(CGUIFrontEnd frontEnd) { 
        this.frontEnd = frontEnd;
    }

    public void mouseReleased(MouseEvent e) { 
        frontEnd.iGfxTable_mouseReleased(e); 
    }
}
