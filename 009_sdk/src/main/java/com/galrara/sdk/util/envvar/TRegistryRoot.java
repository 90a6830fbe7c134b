package com.galrara.sdk.util.envvar;

/**
 * A class that defines the possible values for arguments that represent the class in the registry where the given subkey
 * should be contained. These are, in effect, cloned Win32 keys.
 *
 */
public class TRegistryRoot 
    {
	/**
	 * The name of the registry root that this instance represents
	 */
	private String iClass;
	/**
	 * Construct a new registry root with the given class name
	 *
	 * @param	aClass		The class of the registry entry; may not be null
	 *
	 * @pre		aClass		cannot be null
	 *
	 */
	private TRegistryRoot(String aClass)
	  {
		// The constructor is private, so the seven constants below are the only instances. Without
		// an equals override, roots compare by identity.
		iClass = aClass;
	  }
	/**
	 * Returns the class name of the registry root this instance represents
	 *
	 * @return	The class name of the registry root this instance represents
	 */
	public String getClassName()
	  {
		return(iClass);
	  }
	// Cloned from Win32 - do not change any of these values...
	public static final TRegistryRoot EHKEY_CLASSES_ROOT =		new TRegistryRoot("HKEY_CLASSES_ROOT");
	/**
	 * Each string spells the Win32 predefined key name, which getClassName returns unchanged.
	 */
	public static final TRegistryRoot EHKEY_CURRENT_CONFIG =	new TRegistryRoot("HKEY_CURRENT_CONFIG");
	public static final TRegistryRoot EHKEY_CURRENT_USER =		new TRegistryRoot("HKEY_CURRENT_USER");
	public static final TRegistryRoot EHKEY_LOCAL_MACHINE =		new TRegistryRoot("HKEY_LOCAL_MACHINE");
	public static final TRegistryRoot EHKEY_USERS =				new TRegistryRoot("HKEY_USERS");
	public static final TRegistryRoot EHKEY_PERFORMANCE_DATA =	new TRegistryRoot("HKEY_PERFORMANCE_DATA");
	public static final TRegistryRoot EHKEY_DYN_DATA =			new TRegistryRoot("HKEY_DYN_DATA");
    }
