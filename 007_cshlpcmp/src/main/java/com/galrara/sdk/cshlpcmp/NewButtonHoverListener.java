/*
 * Draws the New button's border while the pointer is over it, but only if the button is enabled.
 */
package com.galrara.sdk.cshlpcmp;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class NewButtonHoverListener extends MouseAdapter {
    private final CGUIFrontEnd frontEnd;

    NewButtonHoverListener(CGUIFrontEnd frontEnd) { 
        this.frontEnd = frontEnd;
    }

    public void mouseEntered(MouseEvent e) { 
        if (frontEnd.New.isEnabled()){ 
            frontEnd.New.setBorderPainted(true);
        }
    }

    /**
     * The border is cleared without checking enabled, so it never stays on after the pointer
     * leaves.
     */
    public void mouseExited(MouseEvent e) { 
        frontEnd.New.setBorderPainted(false);
    }
}
