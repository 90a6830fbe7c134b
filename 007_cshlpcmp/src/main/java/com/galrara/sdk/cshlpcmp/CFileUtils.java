package com.galrara.sdk.cshlpcmp;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class CFileUtils
{
	/**
	 * Chunk size in bytes for bufferedCopy().
	 */
	static int bufferSize = 10240;

	/**
	* Copies file srcFilename to destFilename, overwriting it if it already exists.
	* The copy is done using a BufferedInputStream to reduce disk access time.
	* @param aSrcFilename java.lang.String The file from which to copy.
	* @param aDestFilename java.lang.String The file to which to copy.
	**/
	public static void copyFile(String aSrcFilename, String aDestFilename)
		throws FileNotFoundException, IOException
	{
		// The copy is byte-based, so the length passed on is File.length(), which the checks in
		// bufferedCopy() expect.
		FileInputStream src = null;
		FileOutputStream dest = null;

		try
		{
			src = new FileInputStream(aSrcFilename);
			dest = new FileOutputStream(aDestFilename);

			bufferedCopy(src, dest, (new File(aSrcFilename)).length());
		}
		catch (Throwable e)
		{
			try
			{
				if (src != null)
				{
					src.close();
				}
				if (dest != null)
				{
					dest.close();
				}
			}
			catch (IOException e1)
			{
				throw new IOException(
					"Internal error: File copy cleanup failed");
			}

			throw e;
		}

		try
		{
			if (src != null)
			{
				src.close();
			}
			if (dest != null)
			{
				dest.close();
			}
		}
		catch (IOException e1)
		{
			throw new IOException("Internal error: File copy cleanup failed");
		}
	}

	/**
	* Copies file srcFilename to destFilename, overwriting it if it already exists.
	* The copy is done using a BufferedInputStream to reduce disk access time.
	* @param aSrcFilename java.io.File The file from which to copy.
	* @param aDestFilename java.io.File The file to which to copy.
	**/
	public static void copyFile(File aSrcFilename, File aDestFilename)
		throws FileNotFoundException, IOException
	{
		FileInputStream src = null;
		FileOutputStream dest = null;

		try
		{
			src = new FileInputStream(aSrcFilename);
			dest = new FileOutputStream(aDestFilename);

			bufferedCopy(src, dest, aSrcFilename.length());
		}
		catch (Throwable e)
		{
			try
			{
				if (src != null)
				{
					src.close();
				}
				if (dest != null)
				{
					dest.close();
				}
			}
			catch (IOException e1)
			{
				throw new IOException(
					"Internal error: File copy cleanup failed");
			}

			throw e;
		}

		try
		{
			if (src != null)
			{
				src.close();
			}
			if (dest != null)
			{
				dest.close();
			}
		}
		catch (IOException e1)
		{
			throw new IOException("Internal error: File copy cleanup failed");
		}
	}

	/**
	* Does the actual buffered file copy.
	**/
	private static void bufferedCopy(
		FileInputStream aSrc,
		FileOutputStream aDest,
		long aFileLength)
		throws FileNotFoundException, IOException
	{
		BufferedInputStream src = null;
		BufferedOutputStream dest = null;
		long totalBytes;
		byte[] buffer;
		int currBytes;

		try
		{
			src = new BufferedInputStream(aSrc);
			dest = new BufferedOutputStream(aDest);

			totalBytes = 0;
			buffer = new byte[bufferSize];
			// The test is strictly greater, so 25000 bytes gives two full blocks (20480) and a
			// 4520 remainder. A file of exactly 10240 goes entirely through the remainder step.
			while (aFileLength - totalBytes > bufferSize)
			{
				try
				{
					currBytes = src.read(buffer, 0, bufferSize);
				}
				catch (IOException exc)
				{
					throw new IOException(
						"Internal error: File copy failed in bulk read");
				}
				// A short read is treated as failure rather than retried.
				if (currBytes != bufferSize)
				{
					throw new IOException(
						"Internal error: File copy failed in bulk loop");
				}
				totalBytes = totalBytes + currBytes;
				try
				{
					dest.write(buffer, 0, bufferSize);
				}
				catch (IOException exc)
				{
					throw new IOException(
						"Internal error: File copy failed in bulk write");
				}
			}

			//last block isn't same size as the others - read in the remainder
			//and check we get to the end of file as we expect
			if (totalBytes != aFileLength)
			{
				try
				{
					currBytes =
						src.read(buffer, 0, (int) (aFileLength - totalBytes));
				}
				catch (IOException exc)
				{
					throw new IOException(
						"Internal error: File copy failed in last read");
				}
				if (currBytes != aFileLength - totalBytes)
				{
					throw new IOException(
						"Internal error: File copy failed in last copy");
				}
				try
				{
					dest.write(buffer, 0, (int) (aFileLength - totalBytes));
				}
				catch (IOException exc)
				{
					throw new IOException(
						"Internal error: File copy failed in last write");
				}
			}

			try
			{
				// One more read must hit end of file, so a source longer than its reported length
				// fails.
				if (src.read() != -1)
				{
					throw new IOException(
						"Internal error: File copy final length check failed");
				}
			}
			catch (IOException exc)
			{
				throw new IOException(
					"Internal error: File copy final check failed in reading");
			}

		}
		catch (Throwable e)
		{
			// Closing the buffered wrappers also closes the streams passed in.
			try
			{
				if (src != null)
				{
					src.close();
				}
				if (dest != null)
				{
					dest.close();
				}
			}
			catch (IOException e1)
			{
				throw new IOException(
					"Internal error: File copy catch all cleanup failed");
			}

			throw e;
		}

		// Closing dest flushes the BufferedOutputStream. Without this, the last chunk would stay in
		// memory unwritten.
		try
		{
			if (src != null)
			{
				src.close();
			}
			if (dest != null)
			{
				dest.close();
			}
		}
		catch (IOException e1)
		{
			throw new IOException(
				"Internal error: File copy catch all cleanup failed");
		}
	}

	/**
	 * Needs "testfile" in the current directory and overwrites "testfile2".
	 */
	public static boolean TEST()
	{
		try
		{
			CFileUtils.copyFile("testfile", "testfile2");
		}
		catch (IOException exc)
		{
			System.err.println(
				"Copy file test failed:" + exc.getMessage());
			return false;
		}

		return true;
	}
}
