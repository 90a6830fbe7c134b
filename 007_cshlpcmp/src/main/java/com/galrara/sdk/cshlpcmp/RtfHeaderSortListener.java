package com.galrara.sdk.cshlpcmp;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * causes a rtf sort operation to happen when header mouse clicked
 */
class RtfHeaderSortListener extends MouseAdapter { 
    private final CGUIFrontEnd frontEnd;

    RtfHeaderSortListener(CGUIFrontEnd frontEnd) { 
        this.frontEnd = frontEnd;
    }

    public void mouseClicked(MouseEvent e) { 
        // columnAtPoint gives -1 for a click outside every column, and sortRtf gets that value
        // unchanged.
        frontEnd.sortRtf(frontEnd.iRtfTable.getTableHeader().columnAtPoint(e.getPoint()));
    }
}
