package com.galrara.sdk.util.sdkinfo;

import java.util.Iterator;
import java.util.List;

/**
 * Instance of this class encapsulates one element of Installed.xml's &lt;installed> section. The class does not define a
 * <code>dispose</code> method; it aggregates an instance of {@link CSDKSharedPath}.
 */
public class CInstalledSDK {

	/** All instances of SDK shared paths in Installed.xml as a list. */
	private List/* <CSDKSharedPath> */iSharedPaths = null;

	/** SDK shared path that is used with this particular SDK. */
	private CSDKSharedPath iSharedPath = null;

	/** Test constructor. Not to be used by clients of the package. */
	CInstalledSDK(List/* <CSDKSharedPath> */aSharedPaths) { // Package-level access
		// Leaves version, language, platform and non-shared path null and resolves no shared path.
		// A subclass must assign the fields and then call setSDKSharedPath.
		iSharedPaths = aSharedPaths;
	}

	/** Default constructor. */
	CInstalledSDK(String aVersion, String aLanguage, String aPlatform, String aNonSharedPath, List/* <CSDKSharedPath> */aSharedPaths)
			throws DocumentContentException {// Package-level access
		iVersion = aVersion;
		iLanguage = aLanguage;
		iPlatform = aPlatform;
		iNonSharedPath = aNonSharedPath;
		iSharedPaths = aSharedPaths;
		// Must come after iVersion is assigned, because the match uses the version. Throws if no
		// shared path has that version.
		setSDKSharedPath();
	}

	/** SDK version. */
	String iVersion = null;

	/**
	 * Get SDK's version.
	 * 
	 * @return SDK's version
	 */
	public String getVersion() {
		return iVersion;
	}

	/** SDK language. */
	String iLanguage = null;

	/**
	 * Get SDK's language.
	 * 
	 * @return SDK's language
	 */
	public String getLanguage() {
		return iLanguage;
	}

	/** SDK platform. */
	String iPlatform = null;

	/**
	 * Get SDK platform.
	 * 
	 * @return SDK platform.
	 */
	public String getPlatform() {
		return iPlatform;
	}

	/** SDK non-shared path. */
	String iNonSharedPath = null;

	/**
	 * Get SDK non-shared path
	 * 
	 * @return SDK's non-shared path
	 */
	public String getNonSharedPath() {
		return iNonSharedPath;
	}

	/**
	 * Get SDK shared path.
	 * 
	 * @return SDK's shared path or null if not defined
	 */
	public String getSharedPath() {
		if (iSharedPath == null)
			return null;
		else
			return iSharedPath.getSharedPath();
	}

	/**
	 * Get SDK's shared path object.
	 * 
	 * @return SDK's shared path or null if not defined
	 */
	public CSDKSharedPath getSDKSharedPath() {
		return iSharedPath;
	}

	/**
	 * Search for SDK shared path to match with this SDK, using SDK version. Set class attribute as necessary.
	 * 
	 *
	 * @throws DocumentContentException if SDK shared path is not found.
	 * @post iSharedPath = correct {@link CSDKSharedPath} according to SDK's version
	 */
	protected void setSDKSharedPath() throws DocumentContentException {
		// The first entry whose version is equal wins, and later duplicates are ignored.
		// iSharedPaths must be non-null here.
		Iterator iter = iSharedPaths.iterator();

		while (iter.hasNext()) {
			CSDKSharedPath sp = (CSDKSharedPath) iter.next();
			if (sp.is(iVersion)) {
				iSharedPath = sp;
				return;
			}
		}

		// if not found
		throw new DocumentContentException("No shared defined path for SDK: " + this.toString());
	}

	/**
	 * Is this SDK defined by the given version, language and platform?
	 * 
	 * @param aVersion SDK version
	 * @param aLanguage SDK language
	 * @param aPlatform SDK platform
	 * @return true -> is; false -> otherwise
	 */
	public boolean is(String aVersion, String aLanguage, String aPlatform) {
		// All three fields must be non-null here. Null arguments are allowed and simply fail to
		// match.
		return iVersion.equals(aVersion) && iLanguage.equals(aLanguage) && iPlatform.equals(aPlatform);
	}

	/**
	 * Get string representation of this instance, with constituent attributes separated by commas.
	 * 
	 * @return Instance's string representation (without shared path)
	 */
	public String toString() {
		// The shared path is left out. Version "7.0", language "EN", platform "p" and a null path
		// give "7.0,EN,p,".
		StringBuffer b = new StringBuffer();

		if (iVersion != null)
			b.append(iVersion);
		b.append(",");

		if (iLanguage != null)
			b.append(iLanguage);
		b.append(",");

		if (iPlatform != null)
			b.append(iPlatform);
		b.append(",");

		if (iNonSharedPath != null)
			b.append(iNonSharedPath);

		return b.toString();
	}

}
