package com.galrara.sdk.sisar.engine.pkg.ast;

import java.util.List;

/**
 * Accessors shared by file-style PKG nodes, so the destination and options can be edited and the
 * line re-rendered through toPKGString.
 */
public interface MFilePKGNode
{
	/**
	 * Returns the destination.
	 * @return The destination.
	 */
	String getDestination();
	/**
	 * Returns the options.
	 * @return The options.
	 */
	List getOptions();
	/**
	 * Sets the destination.
	 * @param aDestination The destination.
	 */
	void setDestination(String aDestination);
	/**
	 * Sets the options.
	 * @param aOptions The options.
	 */
	void setOptions(List aOptions);
	/**
	 * Returns the node in PKG format.
	 * @return The node in PKG format.
	 */
	String toPKGString();
}
