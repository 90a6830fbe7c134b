/*
 * Exposes a native library's shell execution through two static calls: execute launches without
 * waiting, and executeWait waits up to a limit in seconds and returns the exit code. main is a
 * command-line front end that picks between them by argument count.
 */
package com.galrara.sdk.util.shellexec;

public class CShellExec
	{
	static
		{
		try
			{
			System.loadLibrary("SymbianSDKShellExec");
			}
		catch (UnsatisfiedLinkError err)
			{
			// A load failure is only printed, so the class still initialises and the native calls
			// fail only when invoked.
			System.out.println(err);
			}
		}

	CShellExec()
		{
		}

	public static native void execute(String aOperation, String aExeString, String aArguments, String aWorkingDir) throws CouldNotExecuteException;
	public static native int executeWait(String aOperation, String aExeString, String aArguments, String aWorkingDir, int aMaxWaitSecs) throws CouldNotExecuteException, TimeoutException, MonitoringFailureException;

	public static void main(String[] aArgs) throws Exception
		{
		if (aArgs.length < 4)
			{
			System.out.println( "USAGE: java " + ( new CShellExec() ).getClass().getName() + " operation executable args workingdir" );
			System.exit( 1 );
			}
		// A fifth argument is parsed as the wait limit in seconds, and a non-numeric value throws
		// NumberFormatException.
		if ( aArgs.length > 4 )
			{
			int ret = executeWait( aArgs[0], aArgs[1], aArgs[2], aArgs[3], Integer.parseInt( aArgs[4] ) );
			System.out.println( "Exit code " + ret );
			}
		else
			{
			execute( aArgs[0], aArgs[1], aArgs[2], aArgs[3] );
			}
		}

	private static void testCaseNull() throws Exception
		{
		execute(null, "makesis", "simple.pkg", ".");
		execute("open", null, "simple.pkg", ".");
		execute("open", "makesis", null, ".");
		execute("open", "makesis", "simple.pkg", null);
		execute(null, null, null, null);
		}

	}
