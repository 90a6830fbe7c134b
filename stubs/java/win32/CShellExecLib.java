/*
 * Stand-in for the Windows ShellExec library that CShellExec loads: its native methods are
 * forwarded here by stubs/native/<the library name>.c. The "open" operation (also the default,
 * null) starts the program, found on PATH, with its argument string split at spaces outside
 * double quotes, in the given folder; executeWait waits up to the limit in milliseconds.
 */
package win32;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.galrara.sdk.util.shellexec.*;

public class CShellExecLib {

	public static void execute(String aOperation, String aExecutable, String aArgs, String aDir)
			throws CouldNotExecuteException {
		start(aOperation, aExecutable, aArgs, aDir);
	}

	public static int executeWait(String aOperation, String aExecutable, String aArgs, String aDir,
			int aMaxWaitMs) throws CouldNotExecuteException, TimeoutException, MonitoringFailureException {
		Process process = start(aOperation, aExecutable, aArgs, aDir);
		try {
			if (!process.waitFor(aMaxWaitMs, TimeUnit.MILLISECONDS))
				throw new TimeoutException(aExecutable + " still runs after " + aMaxWaitMs + " ms");
		} catch (InterruptedException e) {
			throw new MonitoringFailureException(e.toString());
		}
		return process.exitValue();
	}

	private static Process start(String aOperation, String aExecutable, String aArgs, String aDir)
			throws CouldNotExecuteException {
		if (aOperation != null && !aOperation.equalsIgnoreCase("open"))
			throw new CouldNotExecuteException("Operation not supported: " + aOperation);
		if (aExecutable == null)
			throw new CouldNotExecuteException("No program to run");
		List command = new ArrayList();
		command.add(aExecutable);
		StringBuffer arg = null;
		boolean quoted = false;
		for (int i = 0; aArgs != null && i < aArgs.length(); i++) {
			char c = aArgs.charAt(i);
			if (Character.isWhitespace(c) && !quoted) {
				if (arg != null)
					command.add(arg.toString());
				arg = null;
				continue;
			}
			if (arg == null)
				arg = new StringBuffer();
			if (c == '"')
				quoted = !quoted;
			else
				arg.append(c);
		}
		if (arg != null)
			command.add(arg.toString());
		ProcessBuilder builder = new ProcessBuilder(command).inheritIO();
		if (aDir != null)
			builder.directory(new File(aDir));
		try {
			return builder.start();
		} catch (IOException e) {
			throw new CouldNotExecuteException(e.getMessage());
		}
	}
}
