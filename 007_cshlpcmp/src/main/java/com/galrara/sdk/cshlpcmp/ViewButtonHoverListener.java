/*
 * Draws the View button's border while the pointer is over it, but only if the button is enabled.
 */
package com.galrara.sdk.cshlpcmp;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ViewButtonHoverListener extends MouseAdapter {
    private final CGUIFrontEnd frontEnd;

    ViewButtonHoverListener(CGUIFrontEnd frontEnd) { 
        this.frontEnd = frontEnd;
    }

    public void mouseEntered(MouseEvent e) { 
        if (frontEnd.View.isEnabled()){ 
            frontEnd.View.setBorderPainted(true);
        }
    }

    /**
     * The border is cleared without checking enabled, so it never stays on after the pointer
     * leaves.
     */
    public void mouseExited(MouseEvent e) { 
        frontEnd.View.setBorderPainted(false);
    }
}
