package com.galrara.sdk.util.envvar;

/**
 * An exception to represent the inability to read an environment variable with the given name
 *
 */
public class CouldNotGetVariableException extends Exception
    {
	/**
	 * A text string explaining this exception; is prefixed to all concrete instances
	 */
	private static final String iBaseText = "Failed to get the environment variable value";
	/**
	 * Default constructor
	 */
	public CouldNotGetVariableException()
	  {
		super(iBaseText);
	  }
	/**
	 * Constructor that includes what environment variable caused the problem
	 *
	 * @param	aVariableName	The name of the environment variable that has caused the problem
	 */
	public CouldNotGetVariableException(String aVariableName)
	  {
		// The name is wrapped in quotes, e.g. "PATH" gives: Failed to get the environment variable
		// value: "PATH".
		super(iBaseText+": \""+aVariableName+"\"");
	  }
    }
