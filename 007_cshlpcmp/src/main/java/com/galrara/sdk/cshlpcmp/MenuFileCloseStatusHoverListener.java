/*
 * Updates the status line as the pointer crosses its menu item: entering passes the event to
 * statusMenu, and leaving passes it to showStatus.
 */
package com.galrara.sdk.cshlpcmp;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MenuFileCloseStatusHoverListener extends MouseAdapter {
    private final CGUIFrontEnd frontEnd;

    MenuFileCloseStatusHoverListener(CGUIFrontEnd frontEnd) { 
        this.frontEnd = frontEnd;
    }

    public void mouseEntered(MouseEvent e) { 
        frontEnd.statusMenu(e); 
    }

    public void mouseExited(MouseEvent e) { 
        frontEnd.showStatus(e); 
    }
}
