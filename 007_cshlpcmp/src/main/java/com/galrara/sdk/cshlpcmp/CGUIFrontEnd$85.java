package com.galrara.sdk.cshlpcmp;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
	An object to notify a post-event that the file has been saved.
	*/
class CGUIFrontEnd$85 implements ActionListener
{

private final CGUIFrontEnd$84 worker;

CGUIFrontEnd$85(CGUIFrontEnd$84 worker)
    {
    this.worker = worker;
    }

public void actionPerformed(ActionEvent e)
    {
    // Marks the owning save worker as saved once the save-as has finished.
    worker.saved = true;
    }
}
