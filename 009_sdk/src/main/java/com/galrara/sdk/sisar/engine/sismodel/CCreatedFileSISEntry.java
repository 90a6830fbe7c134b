/*
 * A file entry with no source file; overriding hasSource to false makes validation check only the
 * destination.
 */
package com.galrara.sdk.sisar.engine.sismodel;

public class CCreatedFileSISEntry extends CFileSISEntry {

	public CCreatedFileSISEntry(CLanguages aLanguages) {
		super(aLanguages);
	}

	public Object clone() {
		CCreatedFileSISEntry	copy=new CCreatedFileSISEntry(iLanguages);
		cloneFE(copy);
		copy.clearModified();
		return copy;
	}
	public boolean hasSource() {
		return false;
	}
}
