/*
 * Builds a SIS file by running the external makesis tool on a source file and moving its output
 * into place. buildSIS checks the source, has the shared instance run makesis with an output named
 * like the source but ending in .sis, and moves that file to the requested path when the two
 * differ. makeSIS first runs the tool through CShellExec.executeWait. When that route cannot load,
 * execute or monitor, it falls back to a child process whose output streams are drained until
 * exit. A time-out is reported as failure instead.
 */
package com.galrara.sdk.sisar.engine.sisfile;

import com.galrara.sdk.sisar.engine.CFileName;
import com.galrara.sdk.sisar.engine.CFileUtils;
import com.galrara.sdk.util.shellexec.CShellExec;
import com.galrara.sdk.util.shellexec.CouldNotExecuteException;
import com.galrara.sdk.util.shellexec.MonitoringFailureException;
import com.galrara.sdk.util.shellexec.TimeoutException;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class CMakeSIS {

	/**
	 * buildSIS always goes through this instance, so setMakesisExe on it changes the command every
	 * buildSIS call runs.
	 */
	public static final CMakeSIS i = new CMakeSIS();
	private static final int BUFSIZE = 1024;

	private CMakeSIS() {
	}

	/**
	 * Makes a SIS file from the given source file.
	 */
	public static void buildSIS(File aUIQFile, File aSISFile)
		throws CouldNotCreateSISException {
		try {
			//
			// Check that the source file exists and is valid
			//
			File srvFile = aUIQFile;
			if (!srvFile.exists()) {
				throw new CouldNotCreateSISException(
					"File \""
						+ srvFile.getAbsolutePath()
						+ "\" "
						+ "does not exist");
			}
			if (!srvFile.isFile()) {
				throw new CouldNotCreateSISException(
					"File \""
						+ srvFile.getAbsolutePath()
						+ "\" "
						+ "is not a regular file");
			}
			if (!srvFile.canRead()) {
				throw new CouldNotCreateSISException(
					"File \""
						+ srvFile.getAbsolutePath()
						+ "\" "
						+ "cannot be read");
			}

			//
			// Make the SIS
			// 
			File sisFile = CFileUtils.changeExtension(srvFile, ".sis");
			// makesis writes its output beside the source with a .sis extension. The next block
			// moves that file to aSISFile, unless it is aSISFile already.
			i.makeSIS(srvFile, sisFile, CFileName.getRelativeTo());
			// Canonical forms are compared so that a relative or differently spelt path to the
			// same file counts as equal. In that case the output is already where the caller wants
			// it, so it is neither moved nor scheduled for deletion.
			if (sisFile.getCanonicalFile().equals(aSISFile.getCanonicalFile())) {
				return;
			}
			// If the move below fails, the intermediate .sis file left beside the source is still
			// deleted when the JVM exits.
			sisFile.deleteOnExit();

			//
			// Move into place
			//
			{
				File f = aSISFile;
				File dir = f.getParentFile();
				// A null parent means aSISFile is a bare name with no directory part, so there is
				// no directory to create or check.
				if (dir != null) {
					if (!dir.exists()) {
						if (!dir.mkdirs()) {
							throw new CouldNotCreateSISException(
								"Failed to create directory \""
									+ dir.getAbsolutePath()
									+ "\" for SIS file \""
									+ f.getName()
									+ "\"");
						}
					}
					else if (dir.isFile()) {
						throw new CouldNotCreateSISException(
							"Supposed parent directory \""
								+ dir.getAbsolutePath()
								+ "\" of \""
								+ f.getName()
								+ "\" is a regular file, "
								+ "not a directory");
					}
				}
				try {
					CFileUtils.moveFile(sisFile, f);
				}
				catch (Exception e) {
					throw new IOException(
						"Renaming from "
							+ sisFile.getAbsolutePath()
							+ " to "
							+ f.getAbsolutePath()
							+ " failed: "
							+ e.getMessage());
				}
			}
		}
		catch (IOException e) {
			throw new CouldNotCreateSISException(e.getMessage());
		}
	}

	/**
	 * Command name shared by both the native route and the fallback; the default is a bare name
	 * rather than a path.
	 */
	private String iMakesisExe = "makesis";

	/**
	 * Reads and discards until end of stream; draining keeps the child from stalling on a full
	 * output pipe.
	 */
	private static void consumeInput(InputStream aInputStream)
		throws IOException {
		byte buffer[] = new byte[BUFSIZE];
		while (aInputStream.read(buffer, 0, BUFSIZE) != -1) {
		}
	}

	private static int executeCommand(String aCommand)
		throws IOException, InterruptedException {
		Process cmdProcess = Runtime.getRuntime().exec(aCommand);
		try {
			final InputStream errorStream = cmdProcess.getErrorStream();
			// Standard error is drained on its own daemon thread while this thread drains standard
			// output, so neither pipe can fill and stall the child while the other is read.
			Thread errorReader = new Thread() {
				public void run() {
					try {
						consumeInput(errorStream);
					}
					catch (IOException e) {
					}
				}
			};
			errorReader.setDaemon(true);
			errorReader.start();
			consumeInput(cmdProcess.getInputStream());
			cmdProcess.waitFor();
			errorReader.join();
			return cmdProcess.exitValue();
		}
		finally {
			// Runs on success and failure alike, ending the process and closing all three of its
			// streams.
			cmdProcess.destroy();
			closeQuietly(cmdProcess.getOutputStream());
			closeQuietly(cmdProcess.getInputStream());
			closeQuietly(cmdProcess.getErrorStream());
		}
	}

	private static void closeQuietly(Closeable aCloseable) {
		try {
			aCloseable.close();
		}
		catch (IOException e) {
		}
	}

	private static int executeCommand(String[] aCommandAndArgs)
		throws IOException, InterruptedException {
		List cmdAndArgsList = toList(aCommandAndArgs);
		StringBuffer cmd = new StringBuffer();

		Iterator i = cmdAndArgsList.iterator();
		while (i.hasNext()) {
			cmd.append((String) i.next());
			if (i.hasNext()) {
				cmd.append(" ");
			}
		}

		return executeCommand(cmd.toString());
	}

	private void genericMakeSIS(File aSRVFile, File aSISFile, File aRelativeTo)
		throws CouldNotCreateSISException {
		String[] makesisCmd =
			new String[] {
				iMakesisExe,
				toArgString(aSRVFile, aSISFile, aRelativeTo),
		};
		try {
			//
			// Run makesis as an external process
			//
			int status = executeCommand(makesisCmd);
			if (status != 0) {
				throw new CouldNotCreateSISException(
					"makesis returned " + status);
			}
		}
		catch (Exception e) {
			throw new CouldNotCreateSISException(e.getMessage());
		}
	}

	public String getMakesisExe() {
		return iMakesisExe;
	}

	/**
	 * Runs makesis to make an SIS file.
	 */
	public void makeSIS(File aSRVFile, File aSISFile, File aRelativeTo)
		throws CouldNotCreateSISException {

		try {
			// A non-zero status from the native route is an outright failure and is not retried
			// through the fallback.
			int status = nativeMakeSIS(aSRVFile, aSISFile, aRelativeTo);

			if (status != 0) {
				throw new CouldNotCreateSISException(
					"makesis returned " + status);
			}
		}
		catch (ClassNotFoundException e) {
			genericMakeSIS(aSRVFile, aSISFile, aRelativeTo);
		}
		catch (UnsatisfiedLinkError e) {
			genericMakeSIS(aSRVFile, aSISFile, aRelativeTo);
		}
		catch (CouldNotExecuteException e) {
			genericMakeSIS(aSRVFile, aSISFile, aRelativeTo);
		}
		catch (TimeoutException e) {
			// A time-out is reported as failure rather than retried through genericMakeSIS.
			throw new CouldNotCreateSISException("makesis did not return in a reasonable amount of time");
		}
		catch (MonitoringFailureException e) {
			genericMakeSIS(aSRVFile, aSISFile, aRelativeTo);
		}
	}

	private int nativeMakeSIS(File aSRVFile, File aSISFile, File aRelativeTo)
		throws
			CouldNotExecuteException,
			TimeoutException,
			MonitoringFailureException,
			ClassNotFoundException {
		// Both routes use this same argument string; here it goes to CShellExec.executeWait with
		// "open", "." and 15 * 1000, and that call can end in TimeoutException.
		String argsString = toArgString(aSRVFile, aSISFile, aRelativeTo);

		//
		// Run makesisexe with a timeout
		//
		return CShellExec.executeWait(
			"open",
			iMakesisExe,
			argsString,
			".",
			15 * 1000);
	}

	public void setMakesisExe(String aMakesisExe) {
		iMakesisExe = aMakesisExe;
	}

	/**
	 * Builds a space-led list of quoted arguments. For example, relative dir /p, source /p/a.pkg
	 * and output /p/a.sis give  "-d/p" "/p/a.pkg" "/p/a.sis". The -d option is left out when
	 * aRelativeTo is null.
	 */
	private static String toArgString(
		File aFile,
		File aSISFile,
		final File aRelativeTo) {
		String s = "";
		if(aRelativeTo!=null)
			s += " " + "\"" + "-d" + aRelativeTo.getAbsolutePath()	+ "\"";

		s += " " + "\"" + aFile.getAbsolutePath() + "\"";
		s += " " + "\"" + aSISFile.getAbsolutePath() + "\"";
		return s;
	}

	private static List toList(Object[] anArray) {
		List list = new LinkedList();
		for (int x = 0; x < anArray.length; x++) {
			list.add(anArray[x]);
		}
		return list;
	}
}
