/*
 * Base for conditional branches: always a container, with subclasses saying whether an expression
 * applies.
 */
package com.galrara.sdk.sisar.engine.sismodel;

import com.galrara.sdk.sisar.observer.COString;

abstract public class CBranchSISEntry
	extends CSISEntry
	implements MBranchSISEntry {

	abstract public boolean hasExpression();
	abstract public COString getExpression();
	public boolean isContainer() {
		return true;
	}
}
