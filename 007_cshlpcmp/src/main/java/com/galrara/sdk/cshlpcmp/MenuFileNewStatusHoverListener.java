package com.galrara.sdk.cshlpcmp;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
Simple listener object to display the appropriate status on mouse events.
*/
class MenuFileNewStatusHoverListener extends MouseAdapter
    {

    private final CGUIFrontEnd frontEnd;

    MenuFileNewStatusHoverListener(CGUIFrontEnd frontEnd)
        {
        this.frontEnd = frontEnd;
        }

    /**
     * Entry and exit go to different front-end methods, so whatever is shown on entry is replaced
     * when the pointer leaves.
     */
    public void mouseEntered(MouseEvent e)
        {
        frontEnd.statusMenu(e);
        }

    public void mouseExited(MouseEvent e)
        {
        frontEnd.showStatus(e);
        }
    }
