package com.galrara.config;

/**
 * Settings shared by the phone-side API implementations: the permission check, the names of the
 * native event servers and the loading of their native libraries.
 */
public final class JavaPhoneConfig
{
	private JavaPhoneConfig()
	{
	}

	/**
	 * @throws SecurityException when an installed security manager denies the phone APIs.
	 */
	public static void checkSecurity()
	{
		SecurityManager sm = System.getSecurityManager();
		if (sm != null)
			sm.checkPermission(new RuntimePermission("javaphone"));
	}

	/**
	 * @return the name of the event server of the native library aDll.
	 */
	public static String getEventServerName(String aDll)
	{
		return "JavaPhone-" + aDll;
	}

	public static void loadLibrary(String aName)
	{
		System.loadLibrary(aName);
	}
}
