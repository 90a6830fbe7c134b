package com.galrara.sdk.sisar.engine.sisfile;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Represents an SIS file.
 */
public class CSISFile {

	private File iFile;

	public CSISFile(File aFile) {
		iFile = aFile;
	}

	/**
	 * Gets the UID of the file.
	 */
	public int getUID() throws InvalidSISException, IOException, FileNotFoundException {
		InputStream is = new FileInputStream(iFile);

		//
		// Check that the file has enough bytes to represent a UID
		// 
		if (is.available() < 4) {
			is.close();
			throw new InvalidSISException("\"" + iFile.getAbsolutePath() + "\"");
		}
		//
		// Read the first 4 bytes
		//
		byte[] bytes = new byte[4];
		int nullOrRead = 0;
		// read may return fewer bytes than asked for, so the loop continues until all four are
		// filled.
		for (int x = 0; x < 4; x += nullOrRead) {
			nullOrRead = is.read(bytes, x, 4 - x);
			if (nullOrRead == -1) {
				is.close();
				throw new IOException("Could not read as many bytes without blocking as expected");
			}
		}
		is.close();

		//
		// Build an int from the bytes (little-endian)
		//
		int v = 0, i = 0;
		// Least significant byte first. For example, bytes 0x78 0x56 0x34 0x12 give 0x12345678.
		v |= toInt(bytes[i++]);
		v |= toInt(bytes[i++]) << 8;
		v |= toInt(bytes[i++]) << 16;
		v |= toInt(bytes[i++]) << 24;
		return v;
	}

	/**
	 * Returns 0 to 255, so that sign extension of negative bytes does not spill into the higher
	 * bits.
	 */
	int toInt(byte aByte) {
		if ((aByte & 0x80) == 0) {
			return aByte;
		}
		else {
			// Treat the byte as unsigned
			return ((byte) (aByte & ~0x80)) | 0x80;
		}
	}
}
