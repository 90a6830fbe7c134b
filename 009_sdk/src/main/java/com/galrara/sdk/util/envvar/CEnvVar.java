package com.galrara.sdk.util.envvar;

/**
 * Access to environment variables and to the Windows registry through
 * native code.
 */
public class CEnvVar {
	// In Windows NT4, Win2k, WinXP and later we use the Registry to get/set
	// global environment variables. The following constants are the
	// locations for them.

	private final static TRegistryRoot KSystemVarRoot;
	/**
	 * Relative to HKEY_LOCAL_MACHINE; the machine-wide environment variables are stored as named
	 * values under this key.
	 */
	private final static String KSystemVarKey = "SYSTEM\\CurrentControlSet" 
			+ "\\Control\\Session Manager\\Environment";

	private final static TRegistryRoot KUserVarRoot;
	/**
	 * Relative to HKEY_CURRENT_USER; the per-user environment variables are stored as named values
	 * directly under this key.
	 */
	private final static String KUserVarKey = "Environment";

	static {

		// Loading the DLL that contains the native methods required to finish
		// the definition of this class.
		// If it is failed to load the native library, applications won't be
		// terminated.
		try {
			// A load failure is only printed, so the class still initialises. Any native method
			// called afterwards then fails with UnsatisfiedLinkError at the call, not here.
			System.loadLibrary("SymbianSDKEnvVar");
		} catch ( UnsatisfiedLinkError e ) {
			//  ... output the error message:
			System.out.println( e );
		}
		// Both roots are assigned whether or not the library loaded, because the load failure is
		// caught above and does not skip these lines.
		KSystemVarRoot = TRegistryRoot.EHKEY_LOCAL_MACHINE;
		KUserVarRoot = TRegistryRoot.EHKEY_CURRENT_USER;
	}

	/** 
	 * This method gets the value of an environment variable.
	 * Implemented in native code.
	 * <p>
	 * @param name the name of the environment variable.
	 */
	public static native String getVariable(String name) throws CouldNotGetVariableException;


	/**    
	 * This method sets the value of an environment variable.
	 * Implemented in native code.
	 * <p>
	 * @param name the name of the environment variable.  
	 * <p>
	 * @param value the new value of the environment variable.
	 */
	public static native void setVariable(String name, String value)  throws CouldNotSetVariableException;




	/**
	 * Gets the value of the system-wide environment variable specified by the given
	 * name. If the given variable has not been set (while not necessarily being set 
	 * to an empty string, it has been left unset), this method returns
	 * <code>null</code>.
	 *
	 * <p>This method can only work reliably when global environment variables are
	 * stored in the registry, that is, in Windows NT4, Windows 2000, XP and later NT-based
	 * Windows. I.e. this method only works in these Windows platforms; on other
	 * platforms it returns <code>null</code>.</p>
	 * 
	 *
	 * @param name The name of the environment variable.
	 *
	 * @return The value that was assigned to the variable, <code>null</code> if
	 * it was not set.
	 *
	 * @see #getUserVariable(String)
	 * @see #setSystemVariable(String, String)
	 * @see #setUserVariable(String, String)
	 *
	 * @throws CouldNotGetVariableException If a system error occured
	 * which made us unable to retrieve a global environment variable (other than
	 * the variable not having been set), or if the value is not a string.
	 */
	public static String getSystemVariable(String name) throws CouldNotGetVariableException
		{
		//
		// Check that we have global vars in the registry, as it is the only way to get them at 
		// the moment.
		if (!haveGlobalVarsInRegistry())
			{
			// On any platform other than an NT-based Windows the result is null, the same
			// result an unset variable gives, so callers cannot tell the two cases apart.
			return(null);
			}

		TRegistryRoot root = KSystemVarRoot;
		String k = KSystemVarKey;
		String valName = name;
		CRegistryValue aRegValue;

		try {
			// A null name is passed on as a null value name, which getRegistryValue treats as the
			// key's default value rather than rejecting it.
			aRegValue = getRegistryValue(root, k, valName);
		} catch (Exception e)
			{
			// An unset variable is reported as null. Every other failure is rewrapped with only
			// its message, so the original exception type and stack trace are not kept.
			if (e instanceof RegistryValueNotSetException) return (null);
			throw new CouldNotGetVariableException(e.getMessage());
			}

		// REG_SZ and REG_EXPAND_SZ are both accepted and returned as the same String, so a caller
		// cannot tell from the result which of the two was stored.
		if ((aRegValue.getType() != CRegistryValue.REG_SZ) &&
			(aRegValue.getType() != CRegistryValue.REG_EXPAND_SZ))
			{
			// The message names the Java class of the value, not its numeric type code.
			throw new CouldNotGetVariableException("Expected String; got " + 
								aRegValue.getClass().getName());
			}

		// The cast relies on both string types carrying a String as their data.
		return (String) aRegValue.getObjectData();
		}

	/**
	 * Gets the value of the user-specific environment variable specified by the given
	 * name. If the given variable has not been set (while not necessarily being set 
	 * to an empty string, it has been left unset), this method returns
	 * <code>null</code>.
	 *
	 * <p>This method can only work reliably when global environment variables are
	 * stored in the registry, that is, in Windows NT4, Windows 2000, XP and later NT-based
	 * Windows. I.e. this method only works in these Windows platforms; on other
	 * platforms it returns <code>null</code>.</p>
	 * 
	 *
	 * @param name The name of the environment variable.
	 *
	 * @return The value that was assigned to the variable, <code>null</code> if
	 * it was not set.
	 *
	 * @see #getSystemVariable(String)
	 * @see #setSystemVariable(String, String)
	 * @see #setUserVariable(String, String)
	 *
	 * @throws CouldNotGetVariableException If a system error occured
	 * which made us unable to retrieve a global environment variable (other than
	 * the variable not having been set), or if the value is not a string.
	 */
	public static String getUserVariable(String name) throws CouldNotGetVariableException
		{
		//
		// Check that we have global vars in the registry, as it is the only way to get them at 
		// the moment.
		if (!haveGlobalVarsInRegistry())
			{
			// As for the system variant, an unsupported platform gives null, the same as an unset
			// variable.
			return(null);
			}

		TRegistryRoot root = KUserVarRoot;
		String k = KUserVarKey;
		String valName = name;
		CRegistryValue aRegValue;

		try {
			// Same handling as getSystemVariable; only the root and key differ, so any change
			// there belongs in both methods.
			aRegValue = getRegistryValue(root, k, valName);
		} catch (Exception e)
			{
			if (e instanceof RegistryValueNotSetException) return (null);
			throw new CouldNotGetVariableException(e.getMessage());
			}

		// Both string types are accepted here, whereas getSDKCommonPath accepts only REG_SZ.
		if ((aRegValue.getType() != CRegistryValue.REG_SZ) &&
			(aRegValue.getType() != CRegistryValue.REG_EXPAND_SZ))
			{
			throw new CouldNotGetVariableException("Expected String; got " + 
								aRegValue.getClass().getName());
			}

		return (String) aRegValue.getObjectData();
		}

	/**
	 * Sets the value of an system-wide environment variable. After the value has been
	 * set, an event will be broadcast to inform other processes of the change.
	 *
	 * <p>This method can only work reliably when global environment variables are
	 * stored in the registry, that is, in Windows NT4, Windows 2000, XP and later NT-based
	 * Windows. I.e. this method only works in these Windows platforms.</p>
	 *
	 * @param name The name of the environment variable. It cannot be <code>null</code>.
	 * @param value The value of the environment variable. It cannot be <code>null</code>.
	 *
	 * @see #setUserVariable(String, String)
	 * @see #getSystemVariable(String)
	 * @see #getUserVariable(String)
	 *
	 * @see #unsetSystemVariable(String)
	 * @see #unsetUserVariable(String)
	 *
	 * @throws IllegalArgumentException If either the given name or the value is
	 * <code>null</code> or if the given varible name's length is zero.
	 * @throws CouldNotSetVariableException If unable to export the new value, for example due to
	 * not having required security privileges, or if the platform does not keep
	 * global environment variables in the registry.
	 */
	public static void setSystemVariable(String name, String value)
											throws CouldNotSetVariableException
		{
		// The last argument only feeds the exception text and does not affect which key is
		// written.
		setGlobalVariable(name, value, KSystemVarRoot, KSystemVarKey, "system");
		}

	/**
	 * Sets the value of a user-specific environment variable.
	 * After the value has been set, an event will be broadcast 
	 * to inform other processes of the change.
	 *
	 * <p>This method can only work reliably when global environment variables are
	 * stored in the registry, that is, in Windows NT4, Windows 2000, XP and later NT-based
	 * Windows. I.e. this method only works in these Windows platforms.</p>
	 *
	 * @param name The name of the environment variable. It should not be
	 * <code>null</code>.
	 * @param value The value of the environment variable. It should not be
	 * <code>null</code>.
	 *
	 * @see #setSystemVariable(String, String)
	 * @see #getSystemVariable(String)
	 * @see #getUserVariable(String)
	 *
	 * @see #unsetSystemVariable(String)
	 * @see #unsetUserVariable(String)
	 *
	 * @throws IllegalArgumentException If either the given name or the value is
	 * <code>null</code> or if the given varible name's length is zero.
	 * @throws CouldNotSetVariableException If unable to export the new value, for example due to 
	 * not having required security privileges, or if the platform does not keep
	 * global environment variables in the registry.
	 */
	public static void setUserVariable(String name, String value)
											throws CouldNotSetVariableException
		{
		// Same path as setSystemVariable, but writes under HKEY_CURRENT_USER, so normal user
		// rights are enough where the system key may need more.
		setGlobalVariable(name, value, KUserVarRoot, KUserVarKey, "user");
		}

	/**
	 * Sets the value of an environment variable. This method requires that we
	 * have global environment variables in the registry as this is the only way
	 * we have of accessing them at the moment. After the value has been set, an
	 * event will be broadcast to inform other processes of the change.
	 *
	 * <p>This method can only work reliably when global environment variables
	 * are stored in the registry, that is, in Windows NT4, Windows 2000, XP and
	 * later NT-based Windows. I.e. this method only works in these Windows platforms.</p>
	 *
	 * @param name The name of the environment variable. It cannot be
	 * <code>null</code>.
	 * @param value The value of the environment variable. It cannot be
	 * <code>null</code>.
	 * @param aRoot The HKEY root key to use (HKEY_LOCAL_MACHINE for system,
	 * HKEY_CURRENT_USER for user).
	 * @param aK Starting key if using the registry, for example:
	 * "SYSTEM\CurrentControlSet\Control\Session Manager\Environment" // for system vars,
	 * "Environment" // for user vars.
	 * @param theName Used in exception text.
	 *
	 * @see #setSystemVariable(String, String)
	 * @see #setUserVariable(String, String)
	 * 
	 * @throws IllegalArgumentException If either the given name or the value is
	 * <code>null</code> or if the given varible name's length is zero.
	 * @throws CouldNotSetVariableException If unable to export the new value, for example due to
	 * not having required security privileges, or if the platform does not keep
	 * global environment variables in the registry.
	 *
	 * @see #setVariable
	 */
	private static void setGlobalVariable(String name, String value,
										TRegistryRoot aRoot, String aK, String theName)
											throws CouldNotSetVariableException
		{
		//
		// Throw appropriate exception if we do not have global vars in the registry.
		if (!haveGlobalVarsInRegistry())
			{
			// The platform check runs before the argument checks, so on an unsupported platform
			// even a null or empty name yields this exception rather than
			// IllegalArgumentException.
			throw (new CouldNotSetVariableException(
					  "Global environment variables not supported on this platform."));
			}

		// Checked here because a null name would otherwise reach the registry as the key's default
		// value.
		if ((name == null) || (value == null))
			throw new IllegalArgumentException("Both environment variable name and value must be specified.");

		// An empty value name addresses the key's unnamed default value in the registry, so it is
		// refused rather than silently overwriting that value.
		if (name.length() == 0)
			{
			throw new IllegalArgumentException(
					"Environment variable name must be longer than 0 characters.");
			}

		// Set the global env. var.
		try
			{
			// Goes through the public String overload, which trims leading and trailing
			// backslashes from the key and checks Unicode support before the native write.
			setRegistryValue(aRoot, aK, name, value);
			}
		catch( Exception e )
			{
			// Every failure, including CUnicodeNotSupportedException and RegistryAccessException,
			// becomes CouldNotSetVariableException carrying only the original message, and the
			// broadcast below is skipped.
			throw new CouldNotSetVariableException("Could not set "+theName
						+ " environment variable \"" + name + "\": " + e.getMessage());
			}

		//
		// If there has been no exceptions so far, then managed to succesfully set it
		// in the registry; let the system know.
		broadcastEnvChangeNotification();
		}





	/**
	 * Removes the system-wide environment variable specified by the given name and
	 * after that informs all other processes of the removal.
	 *
	 * <p>This method can only work reliably when global environment variables are
	 * stored in the registry, that is, in Windows NT, Windows 2000, XP and later NT-based Windows.
	 * I.e. this method only works in these Windows platforms.</p>
	 *
	 * @param name The name of the environment variable. It should not be <code>null</code>.
	 *
	 * @see #unsetUserVariable(String)
	 * @see #setSystemVariable(String, String)
	 * @see #setUserVariable(String, String)
	 *
	 * @throws IllegalArgumentException If the given variable name is
	 * <code>null</code> or its length is zero.
	 * @throws CouldNotSetVariableException If unable to remove the variable, for example due to
	 * not having required security privileges, or if the platform does not keep
	 * global environment variables in the registry.
	 */
	public static void unsetSystemVariable(String name)
											throws CouldNotSetVariableException
		{
		// The last argument only feeds the exception text.
		unsetGlobalVariable(name, KSystemVarRoot, KSystemVarKey, "system");
		}

	/**
	 * Removes the user-specific environment variable specified by the given name and
	 * after that informs all other processes of the removal.
	 *
	 * <p>This method can only work reliably when global environment variables are
	 * stored in the registry, that is, in Windows NT, Windows 2000, XP and later NT-based Windows.
	 * I.e. this method only works in these Windows platforms.</p>
	 *
	 * @param name The name of the environment variable. It should not be <code>null</code>.
	 *
	 * @see #unsetSystemVariable(String)
	 * @see #setSystemVariable(String, String)
	 * @see #setUserVariable(String, String)
	 *
	 * @throws IllegalArgumentException If the given variable name is
	 * <code>null</code> or its length is zero.
	 * @throws CouldNotSetVariableException If unable to remove the variable, for example due to
	 * not having required security privileges, or if the platform does not keep
	 * global environment variables in the registry.
	 */
	public static void unsetUserVariable(String name)
											throws CouldNotSetVariableException
		{
		// Same path as unsetSystemVariable, under HKEY_CURRENT_USER.
		unsetGlobalVariable(name, KUserVarRoot, KUserVarKey, "user");
		}

	/**
	 * Removes an environment variable. This method requires that we have global
	 * environment variables in the registry as this is the only way we have of
	 * accessing them at the moment. In addition, after the value has been
	 * removed, an event will be broadcast to inform other processes of the
	 * change.
	 *
	 * <p>This method can only work reliably when global environment variables
	 * are stored in the registry, that is, in Windows NT4, Windows 2000, XP and
	 * later NT-based Windows. I.e. this method only works in these Windows platforms.</p>
	 *
	 * @param name The name of the environment variable. It cannot be
	 * <code>null</code>.
	 * @param aRoot The HKEY root key to use (HKEY_LOCAL_MACHINE for system,
	 * HKEY_CURRENT_USER for user).
	 * @param aK Starting key if using the registry, for example:
	 * "SYSTEM\CurrentControlSet\Control\Session Manager\Environment" // for system vars,
	 * "Environment" // for user vars.
	 * @param theName Used in exception text.
	 *
	 * @see #unsetSystemVariable(String)
	 * @see #unsetUserVariable(String)
	 *
	 * @throws IllegalArgumentException If the given name is
	 * <code>null</code> or if the given varible name's length is zero.
	 * @throws CouldNotSetVariableException If unable to remove the variable, for example due to
	 * not having required security privileges, or if the platform does not keep
	 * global environment variables in the registry.
	 *
	 */
	private static void unsetGlobalVariable( String name, TRegistryRoot aRoot, String aK,
											String theName)
											throws CouldNotSetVariableException
		{
		//
		// Throw appropriate exception if we do not have global vars in the registry.
		//
		if (!haveGlobalVarsInRegistry())
			{
			// As in setGlobalVariable, the platform check comes first, so a null name on an
			// unsupported platform gives this exception instead of IllegalArgumentException.
			throw (new CouldNotSetVariableException(
					  "Global environment variables not supported on this platform."));
			}

		// Checked so that a null or empty name cannot address the key's default value and delete
		// it.
		if ((name == null))
			throw new IllegalArgumentException("Environment variable name must be specified.");
		if (name.length() == 0)
			{
			throw new IllegalArgumentException(
					"Environment variable name must be longer than 0 characters.");
			}

		//
		// Remove the variable and broadcast the change to the system.
		try
			{
			// Unlike setGlobalVariable, the key is passed to the native delete as given, without
			// trimming leading or trailing backslashes.
			deleteRegistryValue(aRoot, aK, name);
			}
		catch( Exception e )
			{
			// If the delete throws, no broadcast is sent.
			throw new CouldNotSetVariableException("Could not unset "+theName
						+ " environment variable \"" + name + "\": " + e.getMessage());
			}

		// Reached only after the delete returned normally, so other processes are notified only of
		// a removal that took place.
		broadcastEnvChangeNotification();
		}


	/**
	 * Returns whether the global environment variables are stored in the registry
	 * at the moment. If so, it will be possible to set global environment
	 * variables and access them via registry api.
	 *
	 * @return <code>true</code> if global environment variables are in the
	 * registry, <code>false</code> otherwise.
	 *
	 */
	private static boolean haveGlobalVarsInRegistry()
		{
		// Check that we are on an NT-based platform.

		String OSName = System.getProperty("os.name");
		// A missing os.name property is treated as an unsupported platform.
		if (OSName == null) return(false);

		// Any Windows name other than Windows 95, 98 and Me counts, compared ignoring case; any
		// other name gives false and disables every global variable method.
		if (OSName.regionMatches(true, 0, "Windows", 0, 7) &&
			!OSName.equalsIgnoreCase("Windows 95") &&
			!OSName.equalsIgnoreCase("Windows 98") &&
			!OSName.equalsIgnoreCase("Windows Me"))
			{
			return(true);
			}

		return(false);
		}

	// Implemented in a native code
	private static native void broadcastEnvChangeNotification();



	/**
	 * Retrieves the data for a registry key or subkey value.
	 * <p>
	 * The key is given relative to the root, for example "SOFTWARE\Symbian".
	 * If null is passed as name of value, then the default value of key will be
	 * taken.
	 * </p>
	 *
	 * <p><b>Usecases</b></p>
	 *
	 * <source><pre>
	 * 	// Default value of a subkey
	 * 	getRegistryValue(TRegistryRoot.EHKEY_CURRENT_USER, "AppEvents\\Schemes", null);
	 * 
	 * 	// Named value of a subkey
	 * 	getRegistryValue(TRegistryRoot.EHKEY_LOCAL_MACHINE,
	 * 			"SYSTEM\\ControlSet001\\Control\\Session Manager\\Environment", "Path");
	 * </pre></source>
	 *  
	 * @param aRootPath
	 *            Registry Predefined Root Key. One of:HKEY_CLASSES_ROOT,
	 *            HKEY_CURRENT_CONFIG, HKEY_CURRENT_USER, HKEY_LOCAL_MACHINE,
	 *            HKEY_USERS
	 * @param aKey
	 *            Relative Path of Subkey in registry for reading
	 * @param aValueName
	 *            Specify <i>null</i> to access the <em>(Default)</em> value of
	 *            key.
	 * @return the value of the variable as CRegistryValue subclass
	 * @see CStringRegistryValue
	 * @see CBinaryRegistryValue
	 * @see CIntRegistryValue
	 * @throws IllegalArgumentException
	 *             if the root or the key is <code>null</code>.
	 * @throws RegistryValueNotSetException
	 *             is thrown if the value of the specified entry has not been
	 *             set.
	 * @throws RegistryAccessException
	 *             is thrown if the registry could not be accessed.
	 */
	public static CRegistryValue getRegistryValue(TRegistryRoot aRootPath, 
													String aKey, String aValueName)
									throws RegistryAccessException, RegistryValueNotSetException
		{
		// The value name is not checked: null is allowed and selects the key's default value.
		if( aRootPath == null || aKey == null )
			{
			throw new IllegalArgumentException();
			}

	           return nativeGetRegistryValue(aRootPath, aKey, aValueName);
		}

	private static native CRegistryValue nativeGetRegistryValue(
                                                     TRegistryRoot aRootPath,
                                                     String aKey, 
                                                     String aNameOfValue)
	                              throws RegistryAccessException, RegistryValueNotSetException;


	/**
	 * Sets a registry entry of type REG_DWORD to the specified
	 * value. 
	 * @param aRootPath Registry Predefined Root Key. One of:HKEY_CLASSES_ROOT,
	 *            HKEY_CURRENT_CONFIG, HKEY_CURRENT_USER, HKEY_LOCAL_MACHINE,
	 *            HKEY_USERS
	 * @param aKey
	 *            Relative Path of Subkey in registry
	 * @param aValueName
	 *            Specify <i>null</i> to access the <em>(Default)</em> value of
	 *            key.
	 * @param aIntData
	 *            The new value of the key.
	 * @exception RegistryAccessException
	 *                is thrown if the registry could not be accessed.
	 */
	public static void setRegistryValue(TRegistryRoot aRootPath, 
			String aKey, String aValueName, int aIntData)
          throws RegistryAccessException,CValueTypeNotSupportedException, 
          		 CUnicodeNotSupportedException, CouldNotSetVariableException
		{
		// Boxed because CIntRegistryValue holds an Integer; the general overload then passes it on
		// as REG_DWORD.
		Integer tempInt = new Integer(aIntData);
	     	setRegistryValue( aRootPath,  aKey,  aValueName,
        			 new CIntRegistryValue (tempInt) );
		}

	/**
	 * Sets a registry entry of type REG_BINARY to the specified
	 * value. 
	 * @param aRootPath Registry Predefined Root Key. One of:HKEY_CLASSES_ROOT,
	 *            HKEY_CURRENT_CONFIG, HKEY_CURRENT_USER, HKEY_LOCAL_MACHINE,
	 *            HKEY_USERS
	 * @param aKey
	 *            Relative Path of Subkey in registry
	 * @param aValueName
	 *            Specify <i>null</i> to access the <em>(Default)</em> value of
	 *            key.
	 * @param aBinData
	 *            The new value of the key.
	 * @exception RegistryAccessException
	 *                is thrown if the registry could not be accessed.
	 */
	public static void setRegistryValue(TRegistryRoot aRootPath, 
			String aKey, String aValueName, byte[] aBinData)
          			throws RegistryAccessException,
                     CValueTypeNotSupportedException, CUnicodeNotSupportedException,
        		CouldNotSetVariableException
		{
		// A null array is not rejected here: the wrapper itself is non-null, so it passes the null
		// check in the general overload.
		setRegistryValue( aRootPath,  aKey,  aValueName,
        			 new CBinaryRegistryValue (aBinData) );
		}

	/**
	 * Sets a registry entry to the specified string value. 
	 * @param aRootPath Registry Predefined Root Key. One of:HKEY_CLASSES_ROOT,
	 *            HKEY_CURRENT_CONFIG, HKEY_CURRENT_USER, HKEY_LOCAL_MACHINE,
	 *            HKEY_USERS
	 * @param aKey
	 *            Relative Path of Subkey in registry
	 * @param aValueName
	 *            Specify <i>null</i> to access the <em>(Default)</em> value of
	 *            key.
	 * @param aStrData
	 *            The new value of the key.
	 * @exception RegistryAccessException
	 *                is thrown if the registry could not be accessed.
	 */
	public static void setRegistryValue(TRegistryRoot aRootPath, 
			String aKey, String aValueName, String aStrData)
          		throws CUnicodeNotSupportedException,RegistryAccessException, CValueTypeNotSupportedException, 
          				CouldNotSetVariableException
		{
	     	// The general overload reads this wrapper's type and Unicode flag to decide whether to
	     	// refuse the value.
	     	setRegistryValue( aRootPath,  aKey,  aValueName,
        			 new CStringRegistryValue (aStrData) );
		}

	/**
	 * Sets a registry entry to the specified value.
	 * <p>
	 * The key is given relative to the root, for example "SOFTWARE\Symbian".
	 * Leading and trailing backslashes of the key are removed.
	 * If null is passed as name of value, then the default value of key will be
	 * taken.
	 * </p><p>
	 * The data is passed as a CRegistryValue; it can be one of:
	 * CIntRegistryValue, CBinaryRegistryValue or CStringRegistryValue.
	 * </p>
	 * @param aRootPath Registry Predefined Root Key. One of:HKEY_CLASSES_ROOT,
	 *            HKEY_CURRENT_CONFIG, HKEY_CURRENT_USER, HKEY_LOCAL_MACHINE,
	 *            HKEY_USERS
	 * @param aKey
	 *            Relative Path of Subkey in registry
	 * @param aValueName
	 *            Specify <i>null</i> to access the <em>(Default)</em> value 
	 *            of the key.
	 * @param aRegData
	 *            The new value of the key.
	 * @exception IllegalArgumentException
	 *                if the root, the key or the value is <code>null</code>.
	 * @exception CUnicodeNotSupportedException
	 *                if a non-ASCII string is set on a platform without
	 *                Unicode support.
	 * @exception RegistryAccessException
	 *                is thrown if the registry could not be accessed.
	 * 
	 */

	public static void setRegistryValue(TRegistryRoot aRootPath, 
				String aKey, String aValueName, CRegistryValue aRegData) 
									throws RegistryAccessException,
                         CValueTypeNotSupportedException, 
        				CUnicodeNotSupportedException, CouldNotSetVariableException
		{
		// Only the root, key and wrapper are checked; a null value name is allowed and means the
		// key's default value.
		if (aRootPath==null || aKey==null || aRegData==null)
			{
			throw new IllegalArgumentException("Root, Key and RegistryValue objects cannot be null values");
			}

		// Stays false for every type other than REG_SZ, including REG_EXPAND_SZ, so the native
		// call receives false for those.
		boolean aUnicode = false;
		// Check if the value is a Unicode string and if so check that unicode is
		// supported on this platform so that we throw a suitable exception.
		if (aRegData.getType() == CRegistryValue.REG_SZ) 
			{
			// A value of type REG_SZ must be a CStringRegistryValue, or the cast below throws
			// ClassCastException.
			aUnicode = isUnicodeSupported();
			// Refused only when the platform lacks Unicode and the string is flagged; a flagged
			// string passes on the NT platforms, and an unflagged one passes everywhere.
			if (!aUnicode&&(((CStringRegistryValue) aRegData).getUnicodeFlag())){

				throw new CUnicodeNotSupportedException("Unicode values are "+
						"not supported on Win95 or Win98, yet the passed value "+
						"data is not all ASCII characters.");
			}
		}

		//
		// Remove any prefixing and postfixing '\' characters from aKey.
		while (aKey.startsWith("\\"))
			{
			// Example: \SOFTWARE\Symbian\ becomes SOFTWARE\Symbian. A key made only of backslashes
			// ends up as the empty string.
			aKey = aKey.substring(1);
			}
		// Runs after the leading loop, so a single-backslash key is already empty here and this
		// loop does nothing.
		while (aKey.endsWith("\\"))
			{
			aKey = aKey.substring(0, (aKey.length()-1));
			}

		// The extra boolean argument selects the private native overload rather than recursing
		// into this one.
		setRegistryValue( aRootPath,  aKey,  aValueName,  aRegData, aUnicode );
		}


	// Implemented in a native code
	private static native void setRegistryValue(TRegistryRoot aRootPath, 
		       String aKey, String aValueName, 
		            CRegistryValue aRegData, boolean aUnicode) 
	                throws RegistryAccessException, CValueTypeNotSupportedException;

	// Implemented in a native code
	/** 
	 * Creates a new key.
	 * @param aRootKey Registry Predefined Root Key. One of:HKEY_CLASSES_ROOT,
	 *            HKEY_CURRENT_CONFIG, HKEY_CURRENT_USER, HKEY_LOCAL_MACHINE,
	 *            HKEY_USERS
	 * @param aKey
	 *            Path of Subkey in registry to be created.
	 * 
	 * @exception RegistryAccessException 
	 *                is thrown if the registry could not be accessed.
	 * 
	 */
	public static native void createRegistryKey(TRegistryRoot aRootKey, 
									String aKey) throws RegistryAccessException;


	/**
	 * Deletes a registry key.
	 * @param aRoot Registry Predefined Root Key. One of:HKEY_CLASSES_ROOT,
	 *            HKEY_CURRENT_CONFIG, HKEY_CURRENT_USER, HKEY_LOCAL_MACHINE,
	 *            HKEY_USERS.
	 * @param aKey
	 *            Path of Subkey in registry, to be deleted.
	 * 
	 * @exception RegistryAccessException
	 *                is thrown if the registry could not be accessed.
	 * 
	 */
	public static native void deleteRegistryKey(TRegistryRoot aRoot, String aKey) throws RegistryAccessException;
	
											
	/**
	 * Removes a named value from the specified registry key.
	 * 
	 * @param aRoot
	 *            Registry Predefined Root Key. One of:HKEY_CLASSES_ROOT,
	 *            HKEY_CURRENT_CONFIG, HKEY_CURRENT_USER, HKEY_LOCAL_MACHINE,
	 *            HKEY_USERS
	 * @param aKey
	 *            Relative Path of Subkey in registry
	 * @param aValueName
	 *            name of the value to be deleted
	 */
	public static native void deleteRegistryValue(
			TRegistryRoot aRoot, 
			String aKey, String aValueName);
								
	/**
	 * Returns the Unicode support of Win32 platform. Unicode value types are not 
	 * supported on Win95 or Win98	
	 * @return true for NT-based Windows platforms, false otherwise.
	 */
	private static boolean isUnicodeSupported()
		{

		// Same names as haveGlobalVarsInRegistry, so wherever global variables are
		// supported, Unicode string values are allowed too.
		String OSName = System.getProperty("os.name");
		if (OSName == null) return(false);

		if (OSName.regionMatches(true, 0, "Windows", 0, 7) &&
			!OSName.equalsIgnoreCase("Windows 95") &&
			!OSName.equalsIgnoreCase("Windows 98") &&
			!OSName.equalsIgnoreCase("Windows Me"))
			{
			return(true);
			}

		return(false);
		}


	/**
	 * Retrieves the SDK common path ("CommonPath" under
	 * HKEY_LOCAL_MACHINE\SOFTWARE\Symbian\EPOC SDKs) from the registry.
	 * 
	 * @return the SDKCommonPath value of the type <i>String</i>                
	 * @throws CouldNotGetCommonPathException if variable cannot be retrieved.
	 * 
	 */			
	public static String getSDKCommonPath()
		throws CouldNotGetCommonPathException
		{
		CRegistryValue SDKCommonPathValue = null;

		try
			{
			// Reads the value CommonPath under HKEY_LOCAL_MACHINE\SOFTWARE\Symbian\EPOC SDKs.
			SDKCommonPathValue = CEnvVar.getRegistryValue(TRegistryRoot.EHKEY_LOCAL_MACHINE,
 								"SOFTWARE\\Symbian\\EPOC SDKs", "CommonPath");
			} catch (RegistryAccessException rae) {
				// Both checked failures are wrapped whole, so getReasonException returns the
				// original exception.
				throw new CouldNotGetCommonPathException(rae);
			} catch (RegistryValueNotSetException rvnse) {
				// Not such SDKCommonPath exists
				throw new CouldNotGetCommonPathException(rvnse);
			}

		if ( !(SDKCommonPathValue instanceof CRegistryValue) )
			{
			throw new CouldNotGetCommonPathException(new RegistryValueHasIncorrectTypeException("Expected CRegistryValue, but got " + 
				SDKCommonPathValue.getClass().getName()));
			}

		// Only REG_SZ is accepted here; a REG_EXPAND_SZ value is rejected, unlike in the variable
		// getters.
		if( SDKCommonPathValue.getType() != CRegistryValue.REG_SZ )
			{
			throw new CouldNotGetCommonPathException(new RegistryValueHasIncorrectTypeException("Expected REG_SZ type but " +
			"got " + SDKCommonPathValue.getType()));
			}

		// The cast relies on REG_SZ values carrying a String.
		return (String)SDKCommonPathValue.getObjectData();
		}







//-------------------------------------------------------------------------------Test Methods
	public static void testCase1() throws Exception
		{
		CRegistryValue res;

		//
		// Get SDKCommonPath info using CEnvVar class
		String sdkCommonPath = getSDKCommonPath();
		// Each read below needs the key and value to exist on the machine; the first missing one
		// ends this test with RegistryValueNotSetException.
		System.out.println("The SDK common path - " + sdkCommonPath);
		System.out.println("Opening HKEY_CLASSES_ROOT\\.doc\\Word.Document.6\\ShellNew\\FileName");
		res = CEnvVar.getRegistryValue(TRegistryRoot.EHKEY_CLASSES_ROOT, 
										".doc\\Word.Document.6\\ShellNew", "FileName");
		System.out.println(res.getClass().getName()	+ ": " + res.getObjectData());

		//
		// Test case1
		System.out.println("Opening HKEY_CURRENT_USER\\AppEvents\\Schemes\\(default)");
		res = CEnvVar.getRegistryValue(TRegistryRoot.EHKEY_CURRENT_USER, 
										"AppEvents\\Schemes", null);
		System.out.println(res.getClass().getName()	+ ": " + res.getObjectData());
		 //
		// Test case2
		System.out.println("Opening HKEY_LOCAL_MACHINE"
			+ "\\SYSTEM\\ControlSet001\\Control\\Session Manager\\Environment\\Path");
		// Reads the Path value through getRegistryValue directly, so no platform check or type
		// check is applied.
		res = CEnvVar.getRegistryValue(TRegistryRoot.EHKEY_LOCAL_MACHINE, 
				"SYSTEM\\ControlSet001\\Control\\Session Manager\\Environment", "Path");
		System.out.println(res.getClass().getName() + ": " + res.getObjectData());
		//
		// Test case3
		System.out.println("Opening HKEY_USERS\\.DEFAULT\\AppEvents\\Schemes\\Apps\\.Default");
		res = CEnvVar.getRegistryValue(TRegistryRoot.EHKEY_USERS, 
				".DEFAULT\\AppEvents\\Schemes\\Apps\\.Default", null);
		System.out.println(res.getClass().getName() + ": " + res.getObjectData());
		//
		// Test case4
		System.out.println("Opening HKEY_CURRENT_CONFIG\\Software\\Fonts\\(default)");
		res = CEnvVar.getRegistryValue(TRegistryRoot.EHKEY_CURRENT_CONFIG, 
						"Software\\Fonts", "FONTS.FON");
		System.out.println(res.getClass().getName() + ": " + res.getObjectData());


		//
		// Test case6
		CEnvVar.setVariable("HELLOWORLD", "c:\\foo\\bar");
		// Uses the native get and set pair, not the registry-backed system and user getters.
		String hw = CEnvVar.getVariable("HELLOWORLD");
		System.out.println("HELLOWORLD variable - " + hw);

		// Test case 7
		String path = CEnvVar.getVariable("PATH");
		System.out.println("PATH variable - " + path);
		//
		// Test case 8
		String er = CEnvVar.getVariable("EPOCROOT");
		System.out.println("EPOCROOT variable - " + er);
		//Test case 9
		er = CEnvVar.getSystemVariable("OS");
		System.out.println("OS variable - " + er);

		//Test case10
		er = CEnvVar.getUserVariable("temp");
		System.out.println("TEMP variable - " + er);

		}

	public static void testCase2() throws Exception
		{
		CRegistryValue res;

		
		new CEnvVar();
		//
		// Test case5
		System.out.println("Opening HKEY_LOCAL_MACHINE"
			+ "\\System\\CurrentControlSet\\Control\\FileSystem\\Win31FileSystem");
		res = CEnvVar.getRegistryValue(TRegistryRoot.EHKEY_LOCAL_MACHINE, 
				"System\\CurrentControlSet\\Control\\FileSystem", "Win31FileSystem");
		System.out.println(res.getClass().getName() + ": " + res.getObjectData() );
		System.out.println("Type of object should be REG_DWORD - check type");
		// Compares against this package's own type code, not a Win32 number.
		if (res.getType() == CRegistryValue.REG_DWORD) 
			{
			System.out.println("Correct - Type of object is REG_DWORD");
			} 
		else 
			{
			System.out.println("Incorrect type of object is not REG_DWORD");
			}
		}

	public static void testCase3() throws Exception 
		{
		CRegistryValue res;

		new CEnvVar();
		System.out.println("Create a temp key called testKey in HKEY_CLASSES_ROOT" );
		// The key is deleted only at the end, so if any step before throws, testKey stays in the
		// registry.
		CEnvVar.createRegistryKey(TRegistryRoot.EHKEY_CLASSES_ROOT, "testKey");
		System.out.println("Create a value under this new key called testValue and give it binary data");
		// getBytes uses the platform default charset, and the decode below uses the same default,
		// so the round trip matches on one machine.
		byte[] binData = new String("testData").getBytes(); // String to bin. data
		CEnvVar.setRegistryValue(TRegistryRoot.EHKEY_CLASSES_ROOT, "testKey",
									"testValue", binData);
		System.out.println("Get value of key HKEY_CLASSES_ROOT\\testKey\\testValue");
 		res = CEnvVar.getRegistryValue(TRegistryRoot.EHKEY_CLASSES_ROOT, "testKey","testValue");
		if (res.getType() == CRegistryValue.REG_BINARY) 
			{
			System.out.println("Correct - Type of return CRegistryValue object is REG_BINARY");
			// Printing the array itself shows its type and identity hash, not its contents.
			System.out.println("Binary data - " + res.getObjectData());
			System.out.println("Binary data to String - "
					+ new String( (byte[]) res.getObjectData()));
			} 
		else 
			{
			System.out.println("InCorrect - Type of return CRegistryValue object should be REG_BINARY");
			}
		//Finally Delete testKey
		CEnvVar.deleteRegistryKey(TRegistryRoot.EHKEY_CLASSES_ROOT, "testKey");
		}

	public static void testCase4() throws Exception 
		{
		CRegistryValue res;

		new CEnvVar();
		//Creating Keys
		//1. Creation of key with string (Default) value(String).
		//Suppose "testKey" key is not exist;
		CEnvVar.setRegistryValue(TRegistryRoot.EHKEY_CLASSES_ROOT, "testKey",
									null, "keyWithDefaultValue");
		//2. Try to get value of just created key
		res = CEnvVar.getRegistryValue(TRegistryRoot.EHKEY_CLASSES_ROOT,
									"testKey", null);
		System.out.println(res.getObjectData() );
		//3. Trying to create key by setting different types of data
		//Suppose "data" keys are not exist.
		int intData = 123;
		// Each write uses a null value name, so the data goes into the key's default value.
		CEnvVar.setRegistryValue(TRegistryRoot.EHKEY_CLASSES_ROOT,
									"testKeyDword", null, intData);
		String strData="string";
		CEnvVar.setRegistryValue(TRegistryRoot.EHKEY_CLASSES_ROOT,
									"testKeyString", null, strData);
		//
		byte[] binData = new String("keyWithDefaultValue").getBytes();
		CEnvVar.setRegistryValue(TRegistryRoot.EHKEY_CLASSES_ROOT,
									"testKeyBinary", null, binData);
		//
		//4. Deleting all created key
		CEnvVar.deleteRegistryKey( TRegistryRoot.EHKEY_CLASSES_ROOT,"testKeyDword");
		// Unqualified call to the same static method as the line above.
		deleteRegistryKey( TRegistryRoot.EHKEY_CLASSES_ROOT,"testKeyString");
		deleteRegistryKey( TRegistryRoot.EHKEY_CLASSES_ROOT,"testKeyBinary");
		deleteRegistryKey( TRegistryRoot.EHKEY_CLASSES_ROOT,"testKey");
		}

// main program
	public static void main(String [] args)
		{
		// With no arguments, args[0] throws ArrayIndexOutOfBoundsException, which the catch below
		// prints. Any unmatched argument runs all four cases.
		try{
			//
			// Test registry and env vars
			if (args[0].equalsIgnoreCase("testCase1"))
				{
				testCase1();
				}
			else if (args[0].equalsIgnoreCase("testCase2"))
				{
				testCase2();
				}
			else if (args[0].equalsIgnoreCase("testCase3"))
				{
				testCase3();
				}
			else if (args[0].equalsIgnoreCase("testCase4"))
				{
				testCase4();
				}
			else
				{
				//  Run all tests
				testCase1();
				// The first exception skips the remaining cases and the key wait.
				testCase2();
				testCase3();
				testCase4();

				}
			//
			System.in.read();	 // Wait for key
			}
 		catch( Exception e )
			{
			// Only toString is printed, with no trailing newline and no stack trace.
			System.out.print( e.toString() );
			}
		} // end main
}
