/*
 * Updates the status line as the pointer crosses its menu item: entering passes the event to
 * statusMenu, and leaving passes it to showStatus.
 */
package com.galrara.sdk.cshlpcmp;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MenuAdvanceEditCustStatusHoverListener extends MouseAdapter {
    private final CGUIFrontEnd frontEnd;

    MenuAdvanceEditCustStatusHoverListener(CGUIFrontEnd frontEnd) { 
        this.frontEnd = frontEnd;
    }

    public void mouseExited(MouseEvent e) { 
        frontEnd.showStatus(e); 
    }

    public void mouseEntered(MouseEvent e) { 
        frontEnd.statusMenu(e); 
    }
}
