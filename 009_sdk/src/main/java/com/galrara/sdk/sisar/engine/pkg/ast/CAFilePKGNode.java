/*
 * Abstract base for file-style package nodes that share a destination string and an options list,
 * both stored as given and rendered by each subclass's own toPKGString.
 */
package com.galrara.sdk.sisar.engine.pkg.ast;

import com.galrara.sdk.sisar.engine.pkg.CPKGNode;

import java.util.List;

public abstract class CAFilePKGNode extends CPKGNode {
	private String iDestination;
	private List iOptions;

	public String getDestination() {
		return iDestination;
	}

	public List getOptions() {
		return iOptions;
	}

	public void setDestination(String aDestination) {
		iDestination = aDestination;
	}

	public void setOptions(List aOptions) {
		iOptions = aOptions;
	}

	public abstract String toPKGString();
}
