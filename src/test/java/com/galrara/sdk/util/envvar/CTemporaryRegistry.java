package com.galrara.sdk.util.envvar;

import java.io.File;

import org.junit.rules.TemporaryFolder;

/** A temporary folder whose registry.reg is the EnvVar stand-in's registry file during a test. */
public class CTemporaryRegistry extends TemporaryFolder {

	private String iRegistry;

	protected void before() throws Throwable {
		super.before();
		iRegistry = System.setProperty("registry.file", new File(getRoot(), "registry.reg").getPath());
	}

	protected void after() {
		if (iRegistry == null)
			System.clearProperty("registry.file");
		else
			System.setProperty("registry.file", iRegistry);
		super.after();
	}
}
