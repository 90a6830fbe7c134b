package com.galrara.sdk.util.envvar;

/**
 * An exception to represent any kind of exception during access to the Windows registry
 *
 */
public class RegistryAccessException extends Exception
    {
	/**
	 * A text string explaining this exception; is prefixed to all concrete instances
	 */
	private static final String iBaseText = "Failure during attempt to access the registry";
	/**
	 * Default constructor
	 */
	public RegistryAccessException()
	  {
		super(iBaseText);
	  }
	/**
	 * Constructor that sets additional exception information
	 *
	 * @param		aInformation		Additional information about the registry access failure; may not be null
	 *
	 * @pre			aInformation		cannot be null
	 *
	 */
	public RegistryAccessException(String aInformation)
	  {
		// The ": " separator is dropped for empty information, so the message is just the base
		// text. A null argument throws NullPointerException from equals.
		super(iBaseText+((aInformation.equals("")) ? "" : ": ")+aInformation);
	  }
    }
