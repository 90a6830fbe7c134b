package com.galrara.sdk.cshlpcmp;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Invoked when a header is clicked, and causes the gfx table to sort itself on that column
 */
class GfxHeaderSortListener extends MouseAdapter { 
    private final CGUIFrontEnd frontEnd;

    GfxHeaderSortListener(CGUIFrontEnd frontEnd) { 
        this.frontEnd = frontEnd;
    }

    /**
     * This fires on press, not click. columnAtPoint gives -1 outside any column, and sortGfx
     * receives it as is.
     */
    public void mousePressed(MouseEvent e) { 
        frontEnd.sortGfx(frontEnd.iGfxTable.getTableHeader().columnAtPoint(e.getPoint()));
    }
}
