package com.galrara.sdk.sisar.engine;

import com.galrara.sdk.sisar.observer.CObservable;

/**
 * This class controls error handling.  Communication with the GUI
 * is achieved via the CObservable and MObserver classes.  CError
 * should only be used from the AWT-thread. 
 *
 */
public class CError extends CObservable {
	/**
	 * There is one shared instance per severity, and observers register on the one they want to
	 * hear about.
	 */
	public static final CError fatal = new CError();
	public static final CError error = new CError();
	public static final CError warning = new CError();

	private String iErrorMessage = "";

	public synchronized String getErrorMessage() {
		return iErrorMessage;
	}


	// handling of uncaught exceptions using a ThreadGroup

	private static class TGroup extends ThreadGroup {
		public TGroup(String aName) {
			super(aName);
		}
		public TGroup(ThreadGroup aParent, String aName) {
			super(aParent, aName);
		}
		/**
		 * ThreadDeath goes to the default handling, so a stopped thread is not reported as a fatal
		 * error.
		 */
		public void uncaughtException(Thread t, Throwable e) {
			if (e instanceof ThreadDeath) { 
				super.uncaughtException(t, e);
			} else {
				handleUncaught(e);
			}
		}
	}

	/**
	 * Set by initUncaught. Only threads created in this group get the TGroup handling.
	 */
	public static ThreadGroup iThreadGroup;

	/**
	 * AWT calls this through the sun.awt.exception.handler property, which needs a public
	 * no-argument constructor and this handle method.
	 */
	public void handle(Throwable e) {
		handleUncaught(e);
	}

	public static void handleUncaught(Throwable e) {
		try {
			// setFatalError(String) always throws, so this always ends in System.exit(1) after
			// observers were notified.
			setFatalError(
				"An unrecoverable error has occurred: "
				+ e
			);
		} catch (Throwable t) {
			// nothing more can be done, so exit
			System.exit(1);
		}
	}

	public static void initUncaught() {
		ThreadGroup tg = Thread.currentThread().getThreadGroup();
		iThreadGroup = new TGroup(tg, "threads");
		System.setProperty(
			"sun.awt.exception.handler",
			"com.galrara.sdk.sisar.engine.CError"
		);
		// Current JREs ignore that property; the default handler reaches the AWT thread too.
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			public void uncaughtException(Thread t, Throwable e) {
				handleUncaught(e);
			}
		});
	}

	/**
	 * Synchronized with getErrorMessage; observers are notified only after the message is stored.
	 */
	private synchronized void set(String aErrorMessage) {
		iErrorMessage = aErrorMessage;
		changed();
	}

	public static void setError(String aErrorMessage) {
		error.set(aErrorMessage);
	}

	public static void setError(Exception aException) {
		error.set(aException.getMessage());
	}

	public static void setFatalError(String aErrorMessage)
	throws FatalException {
		// Observers are told before the exception is thrown.
		fatal.set(aErrorMessage);
		throw new FatalException(aErrorMessage);
	}

	/**
	 * getMessage may be null, and null is then stored; the process exits either way.
	 */
	public static void setFatalError(Throwable aError) {
		fatal.set(aError.getMessage());
		System.exit(1);
	}

	public static void setWarning(Exception aException) {
		warning.set(aException.getMessage());
	}

	public static void setWarning(String aErrorMessage) {
		warning.set(aErrorMessage);
	}
}
