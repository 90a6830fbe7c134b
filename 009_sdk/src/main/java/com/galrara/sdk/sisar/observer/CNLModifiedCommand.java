/*
 * Deferred modified notice for a modification observer, carrying the list and the property whose
 * change caused it.
 */
package com.galrara.sdk.sisar.observer;

import com.galrara.sdk.sisar.command.MCommand;

class CNLModifiedCommand implements MCommand{
	private MPMObserver iTarget;
	private CObservable iO;
	private Object iParam;
	public CNLModifiedCommand(MPMObserver aTarget,CObservable aO,Object aParam){
		iTarget = aTarget;
		iO = aO;
		iParam = aParam;
	}
	public void execute() {
		iTarget.propertyModified(iO,iParam);
	}
}
