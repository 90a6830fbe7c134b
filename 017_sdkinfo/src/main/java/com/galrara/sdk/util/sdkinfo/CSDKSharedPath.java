package com.galrara.sdk.util.sdkinfo;

/** This class encapsulates one element of Installed.xml's &lt;shared-paths> section. */
public class CSDKSharedPath {

	/** SDK version; e.g. "7.3". **/
	String iVersion = null;

	/**
	 * Get SDK's version.
	 * 
	 * @return SDK's version.
	 */
	public String getVersion() {
		return iVersion;
	}

	/** General shared path; e.g. "C:\\Symbian\\7.0s". */
	String iSharedPath = null;

	/**
	 * Get shared path.
	 * 
	 * @return Shared path.
	 */
	public String getSharedPath() {
		return iSharedPath;
	}

	/**
	 * Get string representation of this instance, with constituent attributes separated by commas.
	 * 
	 * @return This instance's string representation.
	 */
	public String toString() {
		// Absent fields leave their slot empty, so version "7.0" with a null path gives "7.0,".
		StringBuffer b = new StringBuffer();

		if (iVersion != null)
			b.append(iVersion);
		b.append(",");

		if (iSharedPath != null)
			b.append(iSharedPath);

		return b.toString();
	}

	/** Default constructor. */
	CSDKSharedPath() { // Package-level access
	}

	/** Test and deserialization constructor. Not to be used by the clients. */
	CSDKSharedPath(String aVersion, String aSharedPath) { // Package-level access
		iVersion = aVersion;
		iSharedPath = aSharedPath;
	}

	/**
	 * Is this SDK shared path associated with the given SDK version?
	 * 
	 * @param aVersion SDK version.
	 * @return true -> is; false -> no.
	 */
	public boolean is(String aVersion) {
		// Compares whole strings exactly. iVersion must be non-null, and the default constructor
		// leaves it null until a subclass assigns it.
		return iVersion.equals(aVersion);
	}

}
