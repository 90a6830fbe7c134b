/*
 * Deferred removed notice for a list observer, carrying the list, the removed property and the
 * index it occupied.
 */
package com.galrara.sdk.sisar.observer;

import com.galrara.sdk.sisar.command.MCommand;

class CNLRemovedCommand implements MCommand{
	private MPLObserver iTarget;
	private CObservable iO;
	private Object iParam;
	private int iIndex;
	public CNLRemovedCommand(MPLObserver aTarget,CObservable aO,Object aParam,int aIndex){
		iTarget = aTarget;
		iO = aO;
		iParam = aParam;
		iIndex = aIndex;
	}
	public void execute() {
		iTarget.propertyRemoved(iO,iParam,iIndex);
	}
}
