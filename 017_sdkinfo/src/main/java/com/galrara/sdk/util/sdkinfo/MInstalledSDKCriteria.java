package com.galrara.sdk.util.sdkinfo;

/** Interface that defines criteria for selection a particular SDK. */
public interface MInstalledSDKCriteria {
	
	/**
	 * Does this criteria match the given SDK?
	 * 
	 * @param aSDKs SDK to check against
	 * @return true -> matches; false -> otherwise
	 */
	public boolean isMatchingInstalledSDK(CInstalledSDK aSDKs);
	
}
