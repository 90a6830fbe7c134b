package com.galrara.sdk.util.shellexec;

/**
 * CShellExec.java
 * <p>
 * Need to provide java.library.path to
 * the directory in which the DLL is located like so:
 * <p>
 * -Djava.library.path=<location of DLL>
 * <p>
 */
public class CShellExec
{
  static {
    // A load failure is only printed, so the class still initialises and the first native call
    // fails with UnsatisfiedLinkError instead.
    try {
	System.loadLibrary( "SymbianSDKShellExec" );
    }
    catch (UnsatisfiedLinkError ex) {
	System.out.println ( ex );
    }
  }
  
  /**
   * main creates an instance only to print the class name.
   */
  CShellExec()
  {
  }
	
  /**
   * Runs the given operation on an executable through
   * the native library, without waiting for it.
   */
  public native static void execute ( String operation,
				      String executable,
				      String args, 
				      String workingdir )
    throws CouldNotExecuteException;
  
  
  /**
   * Runs the given operation on an executable through
   * the native library and waits for it, returning its exit code.
   */
  public native static int executeWait ( String operation,
						String executable,
						String args, 
						String workingdir,
					 int maxwaitms )
    throws CouldNotExecuteException, TimeoutException, 				    MonitoringFailureException;

  /**
   * Each call puts null in a different argument, and the first exception stops the remaining
   * calls.
   */
  private static void testCaseNull()
  throws Exception
  {
    execute (null,"makesis", "simple.pkg", ".");
    execute ("open", null, "simple.pkg", ".");
    execute ("open", "makesis", null, ".");
    execute ("open", "makesis", "simple.pkg", null);
    execute (null, null, null, null);
  }


  public static void main ( String[] args ) 
    throws Exception
  {
    // With fewer than four arguments, it prints usage and exits with status 1.
    if ( args.length < 4 ) {
      System.out.println ( "USAGE: java " + 
			   new CShellExec().getClass().getName() + 
			   " operation " + 
			   "executable args workingdir");
      System.exit(1);
    }
    
    // A fifth argument selects waiting execution with that limit
    if ( args.length > 4 ) {
	// A non-numeric fifth argument throws NumberFormatException, and arguments after the fifth are
	// ignored.
	int exitCode = executeWait( args[0], args[1], args[2],
				    args[3], Integer.parseInt(args[4]));
	System.out.println ("Exit code " + exitCode);
    } else {
	execute ( args[0], args[1], args[2], args[3] );
    }
  }

}

/* End-of-File CShellExec.java */
