package com.galrara.sdk.util.envvar;

/**
 * An exception to represent the fact that a registry value has not been set in the
 * registry
 */
public class RegistryValueNotSetException extends Exception
    {
	/**
	 * Default constructor
	 */
	public RegistryValueNotSetException()
	  {
		super("Registry value has not been set");
	  }
	/**
	 * Constructor that allows the name of the value that has not been set to be set
	 *
	 * @param		aValueName		The name of the registry value that has not been set; may not be null
	 *
	 *  @pre		aValueName		cannot be null
	 *
	 */
	public RegistryValueNotSetException(String aValueName)
	  {
		// For example "Path" gives: Registry value "Path" has not been set. A null name prints as
		// "null".
		super("Registry value \""+aValueName+"\" has not been set");
	  }
    }
