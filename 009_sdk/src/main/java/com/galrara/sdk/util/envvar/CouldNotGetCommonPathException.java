package com.galrara.sdk.util.envvar;

/**
 * An exception to represent the inability to determine the common SDK path
 *
 */
public class CouldNotGetCommonPathException extends Exception
    {
	/**
	 * A text string explaining this exception; is prefixed to all concrete instances
	 */
	private static final String iBaseText = "Failed to determine SDK common path";
	/**
	 * The exception caught that caused this exception to be raised
	 */
	private Exception iE;
	/**
	 * Default constructor that includes the reason for the failure
	 *
	 * @param	aE	The exception that is the cause of the failure to determine the SDK path. Cannot be null
	 *
	 * @pre		aE	cannot	be null
	 *
	 */
	public CouldNotGetCommonPathException(Exception aE)
	  {
		// aE.getMessage() runs before the superclass constructor, so a null aE throws
		// NullPointerException. A null message gives text ending in ": null".
		super(iBaseText+": "+aE.getMessage());
		iE = aE;
	  }
	/**
	 * Returns the exception that caused this exception to be raised
	 *
	 * @return	The exception that is the cause of the failure to determine the SDK path
	 */
	public Exception getReasonException()
	  {
		// The cause lives only in iE and is never passed to Exception, so getCause() returns null
		// and callers must use this method.
		return(iE);
	  }
    }
