package com.galrara.sdk.sisar.engine.pkg.ast;

import java.util.List;

/**
 * Requisite holder PKG node.
 */
public interface MRequisiteHolderNode
{
	/**
	 * Gets the build number.
	 * @return The build number.
	 */
	String getBuild();
	/**
	 * Gets the major version.
	 * @return The major version.
	 */
	String getMajor();
	/**
	 * Gets the minor version.
	 * @return The minor version.
	 */
	String getMinor();
	/**
	 * Gets the names.
	 * @return The names.
	 */
	List getNames();
	/**
	 * Gets the UID.
	 * @return The UID.
	 */
	String getUID();
	/**
	 * Sets the build number.
	 * @param aBuild The build number to set.
	 */
	void setBuild(String aBuild);
	/**
	 * Sets the major version.
	 * @param aMajor The major version to set.
	 */
	void setMajor(String aMajor);
	/**
	 * Sets the minor version.
	 * @param aMinor The minor version to set.
	 */
	void setMinor(String aMinor);
	/**
	 * Sets the names.
	 * @param aNames The names to set.
	 */
	void setNames(List aNames);
	/**
	 * Sets the UID.
	 * @param aUID The UID to set.
	 */
	void setUID(String aUID);
}
