package com.galrara.sdk.util.sdkinfo;

/** Instance of this class encapsulates one element of Installed2.xml's &lt;installed> section. */
public class CInstalled2SDK {

	/** Create an instance of this class. */
	protected CInstalled2SDK() {
	}
	
	/** SDK's identifier from Installed2.xml's &lt;installed> section or null if none. */
	private String iIdentifier = null;
	
	/**
	 * Set SDK's identifier.
	 * 
	 * @param aIdentifier SDK's identifier
	 */
	public void setIdentifier(String aIdentifier) {
		iIdentifier = aIdentifier;
	}
	
	/**
	 * Get SDK's identifier.
	 * 
	 * @return SDK's identifier or null if none
	 */
	public String getIdentifier() {
		return iIdentifier;
	}
	
	/**
	 * Is SDK the one defined by the identifier?
	 * 
	 * @param aIdentifier SDK's identifier to check against
	 * @return true -> is; false -> otherwise
	 */
	public boolean is(String aIdentifier) {
		// Two null identifiers count as equal; otherwise the strings must be exactly equal.
		if (iIdentifier == null)
			return (aIdentifier == null);
		else
			return iIdentifier.equals(aIdentifier);
	}
	
	/** SDK's path from Installed2.xml's &lt;installed> section or null if none. */
	private String iPath = null;
	
	/**
	 * Set path.
	 * 
	 * @param aPath Path
	 */
	public void setPath(String aPath) {
		iPath = aPath;
	}
	
	/**
	 * Get path.
	 * 
	 * @return Path or null if none
	 */
	public String getPath() {
		return iPath;
	}	

	/**
	 * Equality check; attributes taken into account are: <code>identifier</code>.
	 * 
	 * @param aClass Object to check equality against
	 * @return true -> equal; false -> unequal or not related.
	 */
	public boolean equals(Object aClass) {
		// Only the identifier is compared, so two instances with different paths are still equal.
		if (!(aClass instanceof CInstalled2SDK))
			return false;					
		// compare SDK identifiers
		return is(((CInstalled2SDK) aClass).getIdentifier());			
	}

	/**
	 * Get a string representation of this instance, with constituent attributes separated by commas.
	 * 
	 * @return A string representation of this instance, with constituent attributes separated by commas
	 */
	public String toString() {
		// Absent fields leave their slot empty, so identifier "a" with a null path gives "a,".
		StringBuffer b = new StringBuffer();

		if (iIdentifier != null)
			b.append(iIdentifier);
		b.append(",");

		if (iPath != null)
			b.append(iPath);

		return b.toString();
	}

}
