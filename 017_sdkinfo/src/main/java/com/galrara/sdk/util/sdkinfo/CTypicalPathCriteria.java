package com.galrara.sdk.util.sdkinfo;

/** Criteria representing one which pays attention to major SDK version only. */
public class CTypicalPathCriteria implements MSDKSharedPathCriteria {

	/** SDK's version, or null to match any version. */
	private String iVersion = null;

	/**
	 * Set SDK's major version.
	 * 
	 * @param aVersion SDK's major version to match.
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

	/** Default constructor. */
	public CTypicalPathCriteria(String aVersion) {
		iVersion = aVersion;
	}

	/**
	 * Does this criteria match the given shared path?
	 * 
	 * @param aSharedPath Shared path to check against
	 * @return true -> matches; false -> otherwise
	 */
	public boolean isMatchingSDKSharedPath(CSDKSharedPath aSharedPath) {
		String path = aSharedPath.getVersion();
		// A null version matches every shared path. Otherwise the whole version string must be
		// equal, so "7" does not match "7.0".
		return !((iVersion != null) && (!iVersion.equals(path)));
	}
}
