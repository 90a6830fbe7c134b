package com.galrara.sdk.util.envvar;

/**
 * An exception to represent the inability to set an environment variable with the given name
 *
 */
public class CouldNotSetVariableException extends Exception 
    {
	/**
	 * A text string explaining this exception; is prefixed to all concrete instances
	 */
	private static final String iBaseText = "Failed to set environment variable";
	/**
	 * Default constructor
	 */
	public CouldNotSetVariableException()
	  {
		super(iBaseText);
	  }
	/**
	 * Constructor that includes the environment variable that caused the problem
	 *
	 * @param		aVariableName		The name of the environment variable that has caused the problem
	 */
	public CouldNotSetVariableException(String aVariableName)
	  {
		// The name is wrapped in quotes, e.g. "PATH" gives: Failed to set environment variable:
		// "PATH".
		super(iBaseText+": \""+aVariableName+"\"");
	  }
    }
