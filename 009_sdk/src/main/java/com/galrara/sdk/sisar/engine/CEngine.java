/*
 * Sets up global engine configuration in a fixed order: the main config, the locale config,
 * keywords from keywords.xml in the app directory, and then the makesis.exe path. makesis.exe must
 * sit in the app directory's parent. Each failure checked here is raised as a
 * ConfigurationException from the constructor.
 */
package com.galrara.sdk.sisar.engine;

import com.galrara.sdk.sisar.engine.config.CConfig;
import com.galrara.sdk.sisar.engine.sisfile.CMakeSIS;
import com.galrara.sdk.sisar.engine.sismodel.expr.CKeywordReader;
import com.galrara.sdk.sisar.engine.sismodel.expr.KeywordReadException;

import java.io.File;

public class CEngine {
	private File iAppDir;

	public CEngine(File aAppDir) throws ConfigurationException {
		iAppDir = aAppDir;

		// read main config file
		CConfig.readGlobal(aAppDir);

		// read locale config
		CLocaleConfig.readConfig();

		// read keywords
		try {
			CKeywordReader.read(new File(aAppDir, "keywords.xml"));
		} catch (KeywordReadException e) {
			// Only the message is carried over; the keyword reader's exception type and stack
			// trace are dropped.
			throw new ConfigurationException(e.getMessage());
		}

		// find and set 'makesis.exe' location for building sis files
		File appDirParent = aAppDir.getParentFile();
		// A root directory has no parent, so there is nowhere to look for makesis.exe.
		if (appDirParent == null)
			throw new ConfigurationException("Could not find makesis.exe");
		File makesisExe = new File(appDirParent, "makesis.exe");
		if (!makesisExe.exists())
			throw new ConfigurationException(
				"File \""
					+ makesisExe.getAbsolutePath()
					+ "\" does not exist."
			);
		// The path is stored as absolute on the shared CMakeSIS instance, so later builds do not
		// depend on the current working directory.
		CMakeSIS.i.setMakesisExe(makesisExe.getAbsolutePath());
	}

	public File getAppDir() {
		return iAppDir;
	}
}
