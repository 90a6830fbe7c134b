package com.galrara.sdk.util.swingworker;

import javax.swing.SwingUtilities;

/**
 * Runs construct() on a thread of its own, then finished() on the event-dispatching thread.
 * Subclasses override construct() and, to show the result, finished(); get() waits for the
 * value construct() returned.
 */
public abstract class SwingWorker {

	private Object iValue;
	private Thread iThread;
	private boolean iDone = false;

	/**
	 * Computes the value; runs on the worker thread.
	 */
	public abstract Object construct();

	/**
	 * Called on the event-dispatching thread once construct() has returned.
	 */
	public void finished() {
	}

	public SwingWorker() {
		iThread = new Thread(new Runnable() {
			public void run() {
				try {
					setValue(construct());
				} finally {
					synchronized (SwingWorker.this) {
						iDone = true;
						iThread = null;
						SwingWorker.this.notifyAll();
					}
				}
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						finished();
					}
				});
			}
		});
	}

	private synchronized void setValue(Object aValue) {
		iValue = aValue;
	}

	/**
	 * Starts the worker thread.
	 */
	public synchronized void start() {
		if (iThread != null)
			iThread.start();
	}

	/**
	 * Interrupts the worker thread, if it still runs.
	 */
	public synchronized void interrupt() {
		if (iThread != null)
			iThread.interrupt();
	}

	/**
	 * @return the value construct() returned, waiting for it if need be; null if the waiting
	 * thread is interrupted
	 */
	public synchronized Object get() {
		while (!iDone) {
			try {
				wait();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return null;
			}
		}
		return iValue;
	}
}
