package com.galrara.sdk.util.envvar;

/**
 * An exception to represent the fact that a registry value does not have the
 * correct type
 */
public class RegistryValueHasIncorrectTypeException extends Exception
    {
	/**
	 * Default constructor
	 */
	public RegistryValueHasIncorrectTypeException()
	  {
		super("Registry value has incorrect type");
	  }
	/**
	 * Constructor that allows the value name to be designated
	 *
	 * @param		aValueName		The name of the registry value that has caused the exception; may not be null
	 *
	 * @pre			aValueName		cannot be null
	 *
	 */
	public RegistryValueHasIncorrectTypeException(String aValueName)
	  {
		// For example "Path" gives: Registry value "Path" has incorrect type. A null name prints
		// as "null" rather than failing.
		super("Registry value \""+aValueName+"\" has incorrect type");
	  }
    }
