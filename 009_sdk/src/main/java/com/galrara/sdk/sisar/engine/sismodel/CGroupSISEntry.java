/*
 * A labelled container of entries; clone copies the children by cloning and the label text, then
 * clears the modified flag so the copy starts unmodified.
 */
package com.galrara.sdk.sisar.engine.sismodel;

import com.galrara.sdk.sisar.observer.COString;

public class CGroupSISEntry extends CSISEntry {

	private COString iLabel;

	public CGroupSISEntry() {
		iLabel=new COString();
		addPrivate(iLabel);
	}

	public Object clone() {
		CGroupSISEntry copy=new CGroupSISEntry();
		copy.addAllClones(this);
		copy.getLabel().set(getLabel().get());
		copy.clearModified();
		return copy;
	}
	public COString getLabel(){
		return iLabel;		
	}
	public boolean isContainer() {
		return true;
	}
}
