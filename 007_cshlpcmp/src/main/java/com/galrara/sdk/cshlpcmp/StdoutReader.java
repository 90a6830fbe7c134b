/*
 * For each stdout line, unless iAutoEnd is set, an exact end cue calls complete and an exact error
 * cue calls errored(0). Every line then reaches monitor.stdout.
 */
package com.galrara.sdk.cshlpcmp;

class StdoutReader extends CProcessMonitor.CStreamReader
{
	private final CProcessMonitor monitor;

	StdoutReader(CProcessMonitor aParent)
	{
		aParent.super();
		monitor = aParent;
	}

	protected void lineIn(String aLine)
	{
		if (!monitor.iAutoEnd)
		{
			if (aLine.equals(monitor.iEndCue))
				monitor.complete();
			else if (aLine.equals(monitor.iErrorCue))
				monitor.errored(0);
		}
		monitor.stdout(aLine);
	}
}
