package com.galrara.sdk.sisar;

import com.galrara.sdk.sisar.engine.CEngine;
import com.galrara.sdk.sisar.engine.project.CProject;
import com.galrara.sdk.sisar.engine.sismodel.CCopyFileSISEntry;
import com.galrara.sdk.sisar.engine.sismodel.COLocale;
import com.galrara.sdk.sisar.engine.sismodel.CSISModel;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

/**
 * Lays out what Sisar reads when it runs from target/classes: its application directory
 * target/etc, SupportedLocales.xml in target and makesis.exe beside etc; and starts the engine
 * once per JVM, as the program does (the keywords can be read only once).
 */
class SisarSetup {
	static final File KTarget = new File("..").getAbsoluteFile();
	static final File KAppDir = new File(KTarget, "etc");
	private static boolean iStarted = false;

	static synchronized void engine() throws Exception {
		if (iStarted)
			return;
		Path from = new File("../../009_sdk/src/main/install/sisar").toPath();
		try (Stream<Path> s = Files.walk(from)) {
			for (Path p : (Iterable<Path>)s::iterator) {
				Path to = KAppDir.toPath().resolve(from.relativize(p).toString());
				if (!Files.isDirectory(p) || !Files.isDirectory(to))
					Files.copy(p, to, StandardCopyOption.REPLACE_EXISTING);
			}
		}
		Files.copy(new File(KAppDir, "SupportedLocales.xml").toPath(), new File(KTarget, "SupportedLocales.xml").toPath(),
				StandardCopyOption.REPLACE_EXISTING);
		File makesis = new File(KTarget, "makesis.exe");
		Files.copy(new File("../../stubs/bin/makesis.exe").toPath(), makesis.toPath(), StandardCopyOption.REPLACE_EXISTING);
		makesis.setExecutable(true);
		new CEngine(KAppDir);
		iStarted = true;
	}

	/** A project of UID 0x10001234 named "Demo" that copies aSource, saved as aFile. */
	static CProject project(File aFile, File aSource) throws Exception {
		engine();
		CProject p = new CProject();
		CSISModel m = p.getInstructions();
		m.getUID().set("0x10001234");
		m.getName().set(((COLocale)m.getLanguages().get(0)).get(), "Demo");
		CCopyFileSISEntry e = new CCopyFileSISEntry(m.getLanguages());
		e.getSource().set(aSource.getAbsolutePath());
		e.getDestinationPath().set("\\system\\apps\\demo\\" + aSource.getName());
		m.getEntries().add(e);
		aFile.getAbsoluteFile().getParentFile().mkdirs();
		p.save(aFile);
		return p;
	}

	/** Runs CSisar -build in a child JVM from aDir (its application directory is KAppDir); returns its exit status, its output in rOut[0]. */
	static int batch(File aDir, String[] rOut, String... aArgs) throws Exception {
		return batch(new String[] {"-cp", System.getProperty("java.class.path")}, aDir, rOut, aArgs);
	}

	/** The same with the options aJava of the child JVM. */
	static int batch(String[] aJava, File aDir, String[] rOut, String... aArgs) throws Exception {
		List<String> cmd = new ArrayList<String>(Arrays.asList("java"));
		cmd.addAll(Arrays.asList(aJava));
		cmd.addAll(Arrays.asList("com.galrara.sdk.sisar.CSisar", "-build"));
		cmd.addAll(Arrays.asList(aArgs));
		File out = new File(aDir, "batch.out");
		int status = new ProcessBuilder(cmd).directory(aDir).redirectErrorStream(true).redirectOutput(out).start().waitFor();
		rOut[0] = new String(Files.readAllBytes(out.toPath()), "UTF-8");
		return status;
	}
}
