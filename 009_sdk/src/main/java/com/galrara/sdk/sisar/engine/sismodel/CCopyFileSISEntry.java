/*
 * A plain file entry adding nothing to its base; clone copies fields through cloneFE.
 */
package com.galrara.sdk.sisar.engine.sismodel;

public class CCopyFileSISEntry extends CFileSISEntry {

	public CCopyFileSISEntry(CLanguages aLanguages) {
		super(aLanguages);
	}

	public Object clone() {
		CCopyFileSISEntry copy =new CCopyFileSISEntry(iLanguages);
		cloneFE(copy);
		copy.clearModified();
		return copy;
	}
}
