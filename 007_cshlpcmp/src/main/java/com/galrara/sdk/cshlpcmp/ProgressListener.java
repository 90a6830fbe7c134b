/*
 * Callbacks for reporting progress, completion or abort, each of which receives a ProgressEvent.
 */
package com.galrara.sdk.cshlpcmp;

import java.util.EventListener;

public interface ProgressListener extends EventListener
{
	public void progress(ProgressEvent aEvent);
	public void complete(ProgressEvent aEvent);
	public void aborted(ProgressEvent aEvent);
}
