package com.galrara.sdk.util.sdkinfo;

/** Interface that defines criteria for selection a particular SDK shared path. */
public interface MSDKSharedPathCriteria {
	
	/**
	 * Does this criteria match the given shared path?
	 * 
	 * @param aSharedPath Shared path to check against
	 * @return true -> matches; false -> otherwise
	 */
	public boolean isMatchingSDKSharedPath(CSDKSharedPath aSharedPath);
	
}
