/*
 * Draws the Close button's border while the pointer is over it, but only if the button is enabled.
 */
package com.galrara.sdk.cshlpcmp;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CloseButtonHoverListener extends MouseAdapter {
    private final CGUIFrontEnd frontEnd;

    CloseButtonHoverListener(CGUIFrontEnd frontEnd) { 
        this.frontEnd = frontEnd;
    }

    public void mouseEntered(MouseEvent e) { 
        if (frontEnd.Close.isEnabled()){ 
            frontEnd.Close.setBorderPainted(true);
        }
    }

    /**
     * The border is cleared without checking enabled, so it never stays on after the pointer
     * leaves.
     */
    public void mouseExited(MouseEvent e) { 
        frontEnd.Close.setBorderPainted(false);
    }
}
