package com.galrara.sdk.util.sdkinfo;

/** Default criteria; pays attention to SDK's platform, version and language only. */
public class CTypicalSDKCriteria implements MInstalledSDKCriteria {

	/** SDK's platform. */
	private String iPlatform = null;

	/**
	 * Set SDK's platform.
	 * 
	 * @param aPlatform SDK's platform to match
	 */
	public void setPlatform(String aPlatform) {
		iPlatform = aPlatform;
	}

	/**
	 * Get SDK's platform.
	 * 
	 * @return SDK's platform
	 */
	public String getPlatform() {
		return iPlatform;
	}

	/** SDK's version. */
	private String iVersion = null;

	/**
	 * Set SDK's version.
	 * 
	 * @param aVersion SDK's version to match
	 */
	public void setVersion(String aVersion) {
		iVersion = aVersion;
	}

	/**
	 * Get SDK's version.
	 * 
	 * @return SDK's version
	 */
	public String getVersion() {
		return iVersion;
	}

	/** SDK's language. */
	private String iLanguage = null;

	/**
	 * Set SDK's language.
	 * 
	 * @param aLanguage SDK's language to match
	 */
	public void setLanguage(String aLanguage) {
		iLanguage = aLanguage;
	}

	/**
	 * Get SDK's language.
	 * 
	 * @return SDK's language
	 */
	public String getLanguage() {
		return iLanguage;
	}

	/** Default constructor. */
	public CTypicalSDKCriteria(String aPlatform, String aVersion, String aLanguage) {
		iPlatform = aPlatform;
		iVersion = aVersion;
		iLanguage = aLanguage;
	}

	/**
	 * Does this criteria match the given SDK?
	 * 
	 * @param aSDK SDK
	 * @return true -> matches; false -> otherwise
	 */
	public boolean isMatchingInstalledSDK(CInstalledSDK aSDK) {
		String sdkPlatform = aSDK.getPlatform();
		String sdkVersion = aSDK.getVersion();
		String sdkLanguage = aSDK.getLanguage();

		// Each null field acts as a wildcard and each non-null field must be equal. Criteria ("p",
		// null, null) match any SDK on platform "p", whatever its version or language.
		return !(
		((iPlatform != null) && (!iPlatform.equals(sdkPlatform)))
		 	|| ((iVersion != null) && (!iVersion.equals(sdkVersion)))
	  		|| ((iLanguage != null) && (!iLanguage.equals(sdkLanguage))));
	}
}
