package com.galrara.sdk.cshlpcmp;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.concurrent.TimeUnit;

/**
 * Watches an external process: its output and error streams are read line by line and handed
 * to stdout() and stderr(), ticker() is called about once a second while it runs, and its end
 * is reported through complete() or errored().
 * <br><br>
 * In auto-end mode the exit code decides: 0 calls complete(), anything else errored(). In cue
 * mode the readers call complete() or errored() when a line equals the end or error cue; a
 * process that exits without either cue line calls errored() with its exit code.
 */
public abstract class CProcessMonitor extends Thread
	{
	Process iProcess;
	boolean iAutoEnd;
	String iEndCue;
	String iErrorCue;
	/** Set once the process has exited. */
	volatile boolean iComplete = false;
	private volatile boolean iCueSeen = false;
	private CStreamReader iOut;
	private CStreamReader iErr;

	/** Auto-end mode: the exit code decides the result. */
	public CProcessMonitor(Process aProcess)
		{
		iProcess = aProcess;
		iAutoEnd = true;
		}

	/** Cue mode: the result is decided by the lines aEndCue and aErrorCue. */
	public CProcessMonitor(Process aProcess, String aEndCue, String aErrorCue)
		{
		iProcess = aProcess;
		iAutoEnd = false;
		iEndCue = aEndCue;
		iErrorCue = aErrorCue;
		}

	protected abstract void stdout(String aLine);

	protected abstract void stderr(String aLine);

	protected abstract void errored(int aExitValue);

	protected abstract void complete();

	protected abstract void IOException(IOException aException);

	/** Called about once a second while the process runs. */
	protected void ticker()
		{
		}

	/** Stops the process. */
	public void cancel()
		{
		iProcess.destroy();
		}

	public void run()
		{
		CStreamReader out = iOut = new StdoutReader(this);
		CStreamReader err = iErr = new StderrReader(this);
		out.read(iProcess.getInputStream());
		err.read(iProcess.getErrorStream());
		int exit;
		try
			{
			while (!iProcess.waitFor(1, TimeUnit.SECONDS))
				ticker();
			exit = iProcess.exitValue();
			}
		catch (InterruptedException e)
			{
			iProcess.destroy();
			exit = -1;
			}
		try
			{
			out.join();
			err.join();
			}
		catch (InterruptedException e)
			{
			}
		iComplete = true;
		if (iAutoEnd)
			{
			if (exit == 0)
				complete();
			else
				errored(exit);
			}
		else if (!iCueSeen)
			{
			errored(exit);
			}
		}

	/** Reads one stream of the process line by line and passes each line to lineIn(). */
	abstract class CStreamReader extends Thread
		{
		private InputStream iStream;

		protected abstract void lineIn(String aLine);

		void read(InputStream aStream)
			{
			iStream = aStream;
			start();
			}

		public void run()
			{
			try
				{
				BufferedReader reader = new BufferedReader(new InputStreamReader(iStream));
				String line;
				while ((line = reader.readLine()) != null)
					{
					if (line.equals(iEndCue) || line.equals(iErrorCue))
						{
						iCueSeen = true;
						// the cue is the process's last word: the other stream's lines come first
						try
							{
							(this == iOut ? iErr : iOut).join(1000);
							}
						catch (InterruptedException e)
							{
							}
						}
					lineIn(line);
					}
				}
			catch (IOException e)
				{
				IOException(e);
				}
			}
		}
	}
