package com.galrara.sdk.cshlpcmp;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
	An object to change the displayed pathname for the graphics files after they have been moved.
	*/
class GfxDirectoryMovedListener implements ActionListener
{

private final GfxDirectoryBrowseListener action;

GfxDirectoryMovedListener(GfxDirectoryBrowseListener action)
    {
    this.action = action;
    }

public void actionPerformed(ActionEvent e)
    {
    // Reads the folder back from the project file rather than the chosen path, so the field shows
    // what the engine holds.
    action.frontEnd.iGraphicsDir.setText(action.frontEnd.iEngine.getProjectFile().getGraphicsFiles().getDirectory());
    }
}
