package com.galrara.sdk.cshlpcmp;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
	An object to notify a post-event that the file has been saved.
	*/
class SaveAsFallbackListener implements ActionListener
{

private final SaveFileWorker worker;

SaveAsFallbackListener(SaveFileWorker worker)
    {
    this.worker = worker;
    }

public void actionPerformed(ActionEvent e)
    {
    // The save-as finishes after the owning save worker, so the pending action is run from here.
    if (worker.listen != null)
        worker.listen.actionPerformed(e);
    }
}
