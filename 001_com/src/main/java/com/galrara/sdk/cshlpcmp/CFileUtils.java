package com.galrara.sdk.cshlpcmp;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/** Static helper functions for file operations.
 */
public class CFileUtils {

	/**
	 * Chunk size in bytes for bufferedCopy.
	 */
	static int bufferSize = 10240; // 10K

	// Test method for this class
	public static boolean TEST() {
		try {
			copyFile("testfile","testfile2");
			return true;
		} catch (IOException aE) {
			System.err.println("Copy file test failed:" + aE.getMessage());
			return false;
		}
	}

	/**
	 * aInputLength is the source length in bytes, from File.length. Every read must fill its
	 * request exactly. For 25000, two 10240 chunks are copied, then a 4520 tail. For exactly
	 * 20480, the loop stops with 10240 left, which the tail copies.
	 */
	private static void bufferedCopy(FileInputStream aInput, FileOutputStream aOutput, long aInputLength) throws FileNotFoundException, IOException {
		BufferedInputStream input = null;
		BufferedOutputStream output = null;
		try {
			// use buffers for reading and writing
			input = new BufferedInputStream(aInput);
			output = new BufferedOutputStream(aOutput);
			
			// bulk of file is moved in default buffer sizes for efficiency
			long bytesCopied = 0;
			byte buffer[] = new byte[bufferSize];
			while (aInputLength-bytesCopied > bufferSize) {
				int readLen;
				try {
					readLen = input.read(buffer,0,bufferSize);
				} catch (IOException aE) {
					throw new IOException("Internal error: File copy failed in bulk read");
				}
				if (readLen != bufferSize) throw new IOException("Internal error: File copy failed in bulk loop");
				bytesCopied+=readLen;
				try {
					output.write(buffer,0,bufferSize);
				} catch (IOException aE) {
					throw new IOException("Internal error: File copy failed in bulk write");
				}
			}
			// flush the last fragment not covered by default buffers
			if (bytesCopied != aInputLength) {
				int readLen;
				try {
					// The cast cannot overflow: the remainder is at most bufferSize.
					readLen = input.read(buffer,0,(int) (aInputLength-bytesCopied));
				} catch (IOException aE) {
					throw new IOException("Internal error: File copy failed in last read");
				}
				if (readLen != aInputLength-bytesCopied) throw new IOException("Internal error: File copy failed in last copy");
				try {
					output.write(buffer,0,(int) (aInputLength-bytesCopied));
				} catch (IOException aE) {
					throw new IOException("Internal error: File copy failed in last write");
				}
			}
			
			// test for sufficiency of data in input - not complete on some filesystems
			try {
				int nextLen;
				nextLen = input.read();
				if (nextLen != -1) throw new IOException("Internal error: File copy final length check failed");
			} catch (IOException aE) {
				throw new IOException("Internal error: File copy final check failed in reading");
			}
		} finally {
			// Closing the buffered wrappers also closes the streams under them and
			// flushes the output. A close failure replaces any exception thrown earlier.
			try {
				if (input != null)
					input.close();
				if (output != null)
					output.close();
			} catch (IOException aE) {
				throw new IOException("Internal error: File copy catch all cleanup failed");
			}
		}
	}

	/* Copies the file specified by aSource to a new file specified by aTarget. If the target
	 * file already exists its contents are overwritten. Throws a FileNotFoundException if aSource
	 * does not exist, or an IOException if a read or write fails or if the copy was not
	 * completed.
	 * 
	 * Behaviour is undefined if aSource and aTarget are the same file.
	 */
	public static void copyFile(File aSource, File aTarget) throws FileNotFoundException, IOException {
		FileInputStream input = null;
		FileOutputStream output = null;
		try {
			input = new FileInputStream(aSource);
			output = new FileOutputStream(aTarget);
			// The amount copied is fixed by the source length measured at this point.
			bufferedCopy(input,output,aSource.length());
		} finally {
			try {
				if (input != null)
					input.close();
				if (output != null)
					output.close();
			} catch (IOException aE) {
				throw new IOException("Internal error: File copy cleanup failed");
			}
		}
	}
	
	/* Copies the file specified by aSource to a new file specified by aTarget. If the target
	 * file already exists its contents are overwritten. Throws a FileNotFoundException if aSource
	 * does not exist, or an IOException if a read or write fails or if the copy was not
	 * completed.
	 * 
	 * Behaviour is undefined if aSource and aTarget are the same file.
	 */
	public static void copyFile(String aSource, String aTarget) throws FileNotFoundException, IOException {
		FileInputStream input = null;
		FileOutputStream output = null;
		try {
			input = new FileInputStream(aSource);
			output = new FileOutputStream(aTarget);

			// the source file length decides how much is copied
			bufferedCopy(input,output,new File(aSource).length());
		
		} finally {
			try {
				if (input != null)
					input.close();
				if (output != null)
					output.close();
			} catch (IOException aE) {
				throw new IOException("Internal error: File copy cleanup failed");
			}
		}		
	}

}
