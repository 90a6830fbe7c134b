package com.galrara.sdk.sisar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galrara.sdk.sisar.engine.sisfile.CSISFile;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/** The batch build (-build): one .sis per project beside it; the exit status counts the failures. */
public class CBatchModeTest {

	@Test
	public void buildsTheSisOfEachProject() throws Exception {
		File dir = new File("sisar-batch").getAbsoluteFile();
		File data = new File(dir, "data.txt");
		dir.mkdirs();
		Files.write(data.toPath(), "hello".getBytes("UTF-8"));
		SisarSetup.project(new File(dir, "demo.sisar"), data);

		String[] out = new String[1];
		assertEquals(out[0], 0, SisarSetup.batch(dir, out, "demo.sisar"));
		assertEquals(0x10001234, new CSISFile(new File(dir, "demo.sis")).getUID());
	}

	@Test
	public void countsAProjectWithAMissingFileAsFailed() throws Exception {
		File dir = new File("sisar-batch-missing").getAbsoluteFile();
		File data = new File(dir, "gone.txt");
		SisarSetup.project(new File(dir, "gone.sisar"), data);

		String[] out = new String[1];
		assertEquals(out[0], 1, SisarSetup.batch(dir, out, "gone.sisar"));
		assertTrue(out[0], out[0].contains("Processing of \"gone.sisar\" failed: SIS building instructions incomplete: File \""
				+ data.getPath() + "\" does not exist"));
		assertFalse(new File(dir, "gone.sis").exists());
	}
}
