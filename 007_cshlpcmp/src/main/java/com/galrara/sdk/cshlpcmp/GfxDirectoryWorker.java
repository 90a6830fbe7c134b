/*
 * Changes the project's graphics directory off the event thread: construct tells the loaded
 * project's graphics file set to take the new path and move its files, reporting progress to the
 * dialogue.
 */
package com.galrara.sdk.cshlpcmp;

import com.galrara.sdk.util.swingworker.SwingWorker;

/**
 * Permits setting of the project graphics directory without blocking the gui
 * @see CProgressDialogue
 */
class GfxDirectoryWorker extends SwingWorker { 
    private final CGUIFrontEnd frontEnd;
    private final CProgressDialogue dialogue;
    private final String path;

    GfxDirectoryWorker(CGUIFrontEnd frontEnd, String path,CProgressDialogue dialogue) { 
        this.frontEnd = frontEnd;
        this.path = path;
        this.dialogue = dialogue;
        
    }

    /**
     * Returns null because there is no result for the caller to read.
     */
    public Object construct() { 
        frontEnd.iEngine.getProjectFile().getGraphicsFiles().setDirectoryAndMove(path,dialogue.getProgressListener()); 
        return null;
    }
}
