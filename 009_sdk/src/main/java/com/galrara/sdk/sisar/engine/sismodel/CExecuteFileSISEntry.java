/*
 * A file entry, built on the wait-file entry, that also records when to run the file. The choices
 * are install (1, the default), uninstall (2) or both (3), and clone carries the choice over.
 */
package com.galrara.sdk.sisar.engine.sismodel;

import com.galrara.sdk.sisar.observer.COInteger;

public class CExecuteFileSISEntry extends CWaitFileSISEntry {

	public static final int EWhenInstalling = 1;
	public static final int EWhenUninstalling = 2;
	public static final int EBothInstallingUninstalling = 3;

	// when to execute the file
	private COInteger iWhen;

	public CExecuteFileSISEntry(CLanguages aLanguages) {
		super(aLanguages);
		iWhen=new COInteger(EWhenInstalling);
		addPrivate(iWhen);
	}

	public Object clone() {
		CExecuteFileSISEntry copy=new CExecuteFileSISEntry(iLanguages);
		cloneFE(copy);
		copy.getWhen().set(getWhen().get());
		copy.clearModified();
		return copy;
	}
	public COInteger getWhen() {
		return iWhen;
	}
}
