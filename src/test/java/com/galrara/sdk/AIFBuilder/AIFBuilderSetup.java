package com.galrara.sdk.AIFBuilder;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Iterator;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

/** A copy of the AIF Builder install tree the build lays out, and MBM files made by bmconv. */
class AIFBuilderSetup {

	/** Copies target/install/aifbuilder to a fresh folder and points jarfile at its jar. */
	static File install(String aName) throws IOException {
		// MouseEvent's class is set up here, before a window shows: set up on the event thread
		// while the X toolkit thread reports the pointer crossing a window, the two wait on each other.
		new java.awt.event.MouseEvent(new javax.swing.JLabel(), java.awt.event.MouseEvent.MOUSE_CLICKED, 0, 0, 0, 0, 1, false);
		File root = new File(aName).getAbsoluteFile();
		delete(root);
		Path from = new File("../install/aifbuilder").toPath();
		try (Stream<Path> paths = Files.walk(from)) {
			for (Iterator<Path> i = paths.iterator(); i.hasNext();) {
				Path path = i.next();
				Files.copy(path, root.toPath().resolve(from.relativize(path).toString()), StandardCopyOption.REPLACE_EXISTING);
			}
		}
		System.setProperty("jarfile", new File(root, "aifbuilder/aifbuilder.jar").getPath());
		return root;
	}

	static void delete(File aFile) {
		File[] children = aFile.listFiles();
		for (int i = 0; children != null && i < children.length; i++) {
			delete(children[i]);
		}
		aFile.delete();
	}

	/** A C++ project with the MBM for Quartz, output to aRoot/out; not yet saved. */
	static CEngine project(File aRoot, String aMBM, String aName, String aUID) throws Exception {
		CEngine engine = new CEngine();
		CProjectFile project = engine.getProjectFile();
		project.setApplicationLanguage("CPP");
		project.setApplicationName(aName);
		project.setApplicationUID(aUID);
		project.setDFRD("Quartz", new File(aRoot, "out").getPath(), "", aMBM);
		return engine;
	}

	/** An MBM of an icon and its mask for each size, at the given depth, built by bmconv. */
	static File mbm(File aDir, String aName, String aBpp, int[][] aSizes) throws Exception {
		aDir.mkdirs();
		String[] command = new String[2 + 2 * aSizes.length];
		command[0] = new File("../../stubs/bin/bmconv").getAbsolutePath();
		File mbm = new File(aDir, aName + ".mbm");
		command[1] = mbm.getPath();
		for (int i = 0; i < aSizes.length; i++) {
			BufferedImage image = new BufferedImage(aSizes[i][0], aSizes[i][1], BufferedImage.TYPE_3BYTE_BGR);
			image.setRGB(0, 0, 0xff0000);
			File bmp = new File(aDir, aName + i + ".bmp");
			ImageIO.write(image, "BMP", bmp);
			command[2 + 2 * i] = "/" + aBpp + bmp.getPath();
			command[3 + 2 * i] = "/1" + bmp.getPath();
		}
		if (new ProcessBuilder(command).inheritIO().start().waitFor() != 0) {
			throw new IOException("bmconv failed");
		}
		return mbm;
	}
}
