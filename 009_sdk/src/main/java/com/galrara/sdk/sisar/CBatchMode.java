/*
 * Builds a SIS file from each given project file without a GUI. Warnings, errors and fatal errors
 * raised through CError are printed to standard error. The engine is created from the application
 * directory. Each project's SIS instructions are then exported to a temporary PKG file, and
 * CMakeSIS turns that into a .sis beside the project. The constructor does all the work and ends
 * by exiting the JVM, with the number of failed files as the status.
 */
package com.galrara.sdk.sisar;

import com.galrara.sdk.sisar.engine.CEngine;
import com.galrara.sdk.sisar.engine.CError;
import com.galrara.sdk.sisar.engine.CFileName;
import com.galrara.sdk.sisar.engine.CFileUtils;
import com.galrara.sdk.sisar.engine.ConfigurationException;
import com.galrara.sdk.sisar.engine.FatalException;
import com.galrara.sdk.sisar.engine.project.CProject;
import com.galrara.sdk.sisar.engine.sisfile.CMakeSIS;
import com.galrara.sdk.sisar.engine.sismodel.CSISModel;
import com.galrara.sdk.sisar.engine.sismodel.pkg.CPKGExporter;
import com.galrara.sdk.sisar.observer.CObservable;
import com.galrara.sdk.sisar.observer.MObserver;

import java.io.File;
import java.util.List;

class CBatchMode implements MObserver
	{

	// data
	private boolean iVerbose;
	private boolean iDebug = false;
	protected CEngine iEngine;


	// methods
	public CBatchMode(File appDir, List<String> files, boolean verbose)
		{
		iVerbose = verbose;

		// Drops earlier error and fatal observers, such as the one CSisar registers that exits on
		// the first error, so one bad project is counted rather than ending the run; warning
		// observers stay.
		CError.error.removeObservers();
		CError.fatal.removeObservers();

		CError.warning.addObserver(this);
		CError.error.addObserver(this);
		CError.fatal.addObserver(this);

		try
			{
			iEngine = new CEngine(appDir);
			}
		catch (ConfigurationException e)
			{
			try
				{
				CError.setFatalError(e.getMessage());
				} catch (FatalException e2)
				{}
			// Without an engine no file can be built, so the status is the file count, e.g. 3 for
			// three projects.
			System.exit(files.size());
			}

		int failures = 0;

		for (String fileName: files)
			{
			try
				{
				processFile(fileName);
				} catch (Exception e)
				{
				String msg = new StringBuffer("Processing of \"")
							 .append(fileName)
							 .append("\" failed: ")
							 .append(e.getMessage())
							 .toString();
				System.err.println(msg);
				failures++;
				}

			}

		// Status 0 means every project was built.
		System.exit(failures);
		}

	/** handle notifications from errors */
	public void observableChanged(CObservable source, Object reason)
		{
		if (source == CError.warning)

			{
			String msg = CError.warning.getErrorMessage();
			msg = new StringBuffer("Warning: ").append(msg).toString();
			System.err.println(msg);
			}

		else if (source == CError.error)
			{
			String msg = CError.error.getErrorMessage();
			msg = new StringBuffer("Error: ").append(msg).toString();
			System.err.println(msg);
			} else if (source == CError.fatal)
			{
			String msg = CError.fatal.getErrorMessage();
			msg = new StringBuffer("Fatal error: ").append(msg).toString();
			System.err.println(msg);
			}

		}

	private void processFile(String projectFileName) throws Exception
		{
		if (iVerbose)
			{
			System.out.println(projectFileName);
			}

		// -- get CSISModel

		File projectFile = new File(projectFileName);

		CProject project = new CProject(projectFile);
		// Relative file names in this project resolve against its own directory; this setting is
		// global and is replaced for each file.
		CFileName.setRelativeTo(projectFile.getParentFile());

		CSISModel m = project.getInstructions();
		if (!m.isValid())
			{
			throw new Exception(new StringBuffer("SIS building instructions incomplete: ")
								.append(m.getValidReason()).toString());
			}

		// -- export PKG

		// temporary file; its prefix needs at least three characters

		String baseName = CFileUtils.toBaseName(projectFileName);

		// File.createTempFile rejects prefixes shorter than three characters, so the name is
		// padded, e.g. "a" becomes "axx".
		while (baseName.length() < 3)
			{
			baseName = new StringBuffer(baseName).append("x").toString();
			}

		File f = File.createTempFile(baseName, ".pkg", new File(CFileUtils.pwd()));

		if (!iDebug)
			{
			f.deleteOnExit();
			}

		if (iDebug && iVerbose)
			{
			System.out.println(new StringBuffer("Creating file ")
							   .append(f.getAbsolutePath()).toString());
			}

		// export PKG

		CPKGExporter.exportToFile(m, f);

		// sis it

		CMakeSIS.buildSIS(f, CFileUtils.changeExtension(projectFile, ".sis"));
		}
	}
