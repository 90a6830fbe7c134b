package com.galrara.sdk.sisar;

import com.galrara.sdk.sisar.engine.CError;
import com.galrara.sdk.sisar.observer.CObservable;
import com.galrara.sdk.sisar.observer.MObserver;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

/** Main for sisar; reads command line parameters and decides whether to
		go into batch mode or into a GUI mode; finds the application directory
 */

public class CSisar
	{

	// data
	private static final String iVersion = "0.12";
	protected boolean iBatchMode = false;
	protected boolean iVerbose = false;
	private static File iAppDir;
	private static final boolean iDebug = false;

	// held for the program lifetime:
	private ErrorO iErrorO = new ErrorO();


	// methods
	public CSisar(String[] args)
		{
		// ErrorO exits with status 1 on the first error or fatal error. Batch mode removes it.
		CError.error.addObserver(iErrorO);
		CError.fatal.addObserver(iErrorO);

		List<String> files = new LinkedList<String>();

		// sisar.file property
		String file = System.getProperty("sisar.file");

		// command line options
		if (file == null)
			{
			for (int i = 0; i < args.length; i++)
				{
				// Any unknown option prints usage and exits with 1. Non-option arguments are
				// project files, kept in order.
				if (args[i].startsWith("-"))
					{
					if (args[i].equals("-build"))
						{
						iBatchMode = true;
						} else if (args[i].equals("-verbose"))
						{
						iVerbose = true;
						} else
						{
						printUsage();
						System.exit(1);
						}
					} else
					{
					files.add(args[i]);
					}
				}
			} else
			{
			files.add(file);
			}

		// app dir
		try
			{
			determineApplicationDirectory();
			} catch (Exception e)
			{
			System.out.println("Could not determine application directory");
			System.exit(1);
			}

		// do the work

		if (iBatchMode)
			{
			// CBatchMode ends the process with System.exit, so the GUI below starts only outside
			// batch mode.
			new CBatchMode(iAppDir, files, iVerbose);
			}

		File f = null;
		// Only the first file is opened in the GUI; any others are ignored.
		if (files.size() > 0)
			{
			f = new File(files.get(0));
			}

		new CGUIMode(this, f);
		}

	/** get the directory where the main sisar jar file is located, or the
		etc directory next to a classes directory */
	private void determineApplicationDirectory() throws Exception
		{
		String sisarLocation = new File(getClass().getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
		File appDir = new File(sisarLocation);
		// Run from a jar, the jar's directory is used. Run from a "classes" directory, its sibling
		// etc is used: /opt/sisar/classes gives /opt/sisar/etc. Any other directory is used as is.
		if (appDir.isFile())
			{
			appDir = appDir.getParentFile();
			if (appDir == null)
				{
				throw new Exception();
				}
			iAppDir = appDir;
			} else if (appDir.isDirectory())
			{
			if (appDir.getName().equals("classes"))
				{
				appDir = appDir.getParentFile();
				if (appDir == null)
					{
					throw new Exception();
					}
				iAppDir = new File(appDir, "etc");
				} else
				{
				iAppDir = appDir;
				}
			} else
			{
			// The location is neither a file nor a directory, for example because it does not
			// exist.
			throw new Exception();
			}
		}

	public File getAppDir()
		{
		return iAppDir;
		}

	public String getVersion()
		{
		return iVersion;
		}

	public static void main(String[] args)
		{
		// any Throwable will be captured and presented to the user
		try
			{
			CError.initUncaught();
			new CSisar(args);
			} catch (Throwable t)
			{
			CError.handleUncaught(t);
			}
		}

	private void printUsage()
		{
		System.out.println("Sisar version " + iVersion + ".");
		System.out.println("An application for creating Software Installation (SIS) files.");
		System.out.println("Copyright 2001 Example Corp.");
		System.out.println("USAGE: sisar [-build] [-verbose] projectfile...");
		}


	/**
	 * Prints the message and exits with 1 on any error or fatal error; warnings are not observed.
	 */
	private class ErrorO implements MObserver
		{
		ErrorO()
			{}

		public void observableChanged(CObservable source, Object reason)
			{
			if (source == CError.error)
				{
				String msg = CError.error.getErrorMessage();
				System.err.println(msg);
				System.exit(1);
				} else if (source == CError.fatal)
				{
				String msg = CError.fatal.getErrorMessage();
				System.err.println(msg);
				System.exit(1);
				}
			}
		}
	}
