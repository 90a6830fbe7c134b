package com.galrara.sdk.cshlpcmp;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

/**
Lets the user choose a new graphics folder and moves the graphics files there.
*/
class GfxDirectoryBrowseListener implements ActionListener
    {

    final CGUIFrontEnd frontEnd;

    GfxDirectoryBrowseListener(CGUIFrontEnd frontEnd)
        {
        this.frontEnd = frontEnd;
        }

    public void actionPerformed(ActionEvent e)
        {
        String string = frontEnd.browsePath(frontEnd.iEngine.getProjectFile().getGraphicsFiles().getDirectory(), "Graphics Folder");

        // Null from browsePath leaves the graphics folder unchanged.
        if (string != null)
            {
            // Adds a trailing separator, e.g. "C:\gfx" becomes "C:\gfx\". An empty string is
            // passed on without one.
            if (string.length() > 0)
                {
                if (string.charAt(string.length() - 1) != File.separatorChar)
                    {
                    string += File.separatorChar;
                    }
                }

            // The dialogue's listener refreshes the displayed folder once the move ends.
            final CProgressDialogue dialogue = frontEnd.makeProgress("The graphics folder is being moved", new GfxDirectoryMovedListener(this), null,
                    null);

            // the move runs in the background while the progress dialogue is shown
            new GfxDirectoryWorker(frontEnd, string, dialogue).start();
            dialogue.show();
            }
        }
    }
