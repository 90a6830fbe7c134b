package com.galrara.sdk.cshlpcmp;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
	An object to change the displayed pathname for the graphics files after they have been moved.
	*/
class CGUIFrontEnd$99 implements ActionListener
{

private final CGUIFrontEnd$98 action;

CGUIFrontEnd$99(CGUIFrontEnd$98 action)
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
