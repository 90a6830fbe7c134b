/*
 * Static logging front end that passes each message to every logger in one shared list. Loggers
 * are added and removed through synchronized methods. Every print and println variant ends in
 * print with a category array, which sets a busy flag around the loop so the list cannot change
 * during it. After disableLogging, adds, removes and prints do nothing, and nothing here turns
 * logging back on. The setLogging flag is only stored and read back; printing does not check it.
 */
package com.galrara.sdk.util.logger;

import com.galrara.sdk.util.assertion.Assert;
import com.galrara.sdk.util.enum_.Enum;

import java.util.ListIterator;

public class CLog
	{

	private static final CLoggerList iLoggerList = new CLoggerList();
	/**
	 * Stored and reported by isLogging only; no print path reads it.
	 */
	private static boolean iLoggingState = false;

	/**
	 * Cleared by disableLogging and never set again here; while false, every add, remove and print
	 * returns without effect.
	 */
	private static boolean iLoggingEnabled = true;
	/**
	* Set while the loggers are being printed to; the logger list may not be changed
	* and print may not be entered again during that time.
	*/
	private static boolean iIsPrinting = false;
   
	public static final void disableLogging() {
		iLoggingEnabled = false;
	}
	
	public static final void setLogging(boolean aOutput)
		{
		iLoggingState = aOutput;
		}

	public static final boolean isLogging()
		{
		return iLoggingState;
		}

	public static final synchronized void add(MLogger aNewLogger) throws LogException
		{ 
			if (iLoggingEnabled) {
				// The lock is reentrant, so a logger whose print calls add on the same thread gets
				// here, and the exception stops the list changing while it is being iterated.
				if (iIsPrinting)
					throw new LogException("Adding logger while CLog.print being processed");
					iLoggerList.add(aNewLogger);
			}
		}

	public static final synchronized void add(MLogger[] aLoggers) throws LogException
		{
			if (iLoggingEnabled) {
				if (iIsPrinting)
					throw new LogException("Adding logger while CLog.print being processed");
					iLoggerList.addAll(aLoggers);
			}
		}

	public static final synchronized void add(CLoggerList aLoggers) throws LogException
		{
			if (iLoggingEnabled) {
				if (iIsPrinting)
					throw new LogException("Adding logger while CLog.print being processed");
					iLoggerList.addAll(aLoggers);
			}
		}

	public static final synchronized void remove(MLogger aNewLogger) throws LogException
		{
			if (iLoggingEnabled) {
				if (iIsPrinting)
					throw new LogException("Removing logger while CLog.print being processed");
				iLoggerList.remove(aNewLogger);
			}
		}

	public static final synchronized void remove(MLogger[] aLoggers) throws LogException
		{
			if (iLoggingEnabled) {
				if (iIsPrinting)
					throw new LogException("Removing logger while CLog.print being processed");
				iLoggerList.removeAll(aLoggers);
			}
		}

	public static final synchronized void remove(CLoggerList aLoggers) throws LogException
		{
			if (iLoggingEnabled) {
				if (iIsPrinting)
					throw new LogException("Removing logger while CLog.print being processed");
				iLoggerList.removeAll(aLoggers);
			}
		}

	public static final synchronized void println(String aStr)
		{
			if (iLoggingEnabled) {
				// An empty category array marks the message as uncategorised.
				print(aStr+"\n", new Enum[] {});
			}
		}

	public static final synchronized void println(String aStr, Enum aCat)
		{
			if (iLoggingEnabled) {
				print(aStr+"\n", aCat);
			}
		}

	public static final synchronized void println(String aStr, Enum[] aCats)
		{
			if (iLoggingEnabled) {
				print(aStr+"\n", aCats);
			}
		}

	public static final synchronized void print(String aStr)
		{
			if (iLoggingEnabled) {
				print(aStr, new Enum[] {});
			}
		}

	public static final synchronized void print(String aStr, Enum aCat)
		{
			if (iLoggingEnabled) {
				print(aStr, new Enum[] {aCat});
			}
		}

	public static final synchronized void print(String aStr, Enum[] aCats)
		{
			if (iLoggingEnabled) {
				// All entry points are synchronized, so this flag can already be set only when a
				// logger's print calls back into CLog on the same thread.
				Assert.assert_(!iIsPrinting, "CLog is attempting to print while printing from another thread");
				iIsPrinting = true;
				try {
				for(ListIterator i = iLoggerList.listIterator(); i.hasNext(); )
					((MLogger)i.next()).print(aStr, aCats);
				} finally {
				// Reset in finally, so a logger that throws does not leave CLog refusing list
				// changes and further prints.
				iIsPrinting = false;
				}
			}
		}

	}
