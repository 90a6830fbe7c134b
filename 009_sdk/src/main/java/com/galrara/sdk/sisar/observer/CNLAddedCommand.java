/*
 * Deferred added notice for a list observer, carrying the list, the added property and the index
 * it was inserted at.
 */
package com.galrara.sdk.sisar.observer;

import com.galrara.sdk.sisar.command.MCommand;

class CNLAddedCommand implements MCommand{
	private MPLObserver iTarget;
	private CObservable iO;
	private Object iParam;
	private int iIndex;
	public CNLAddedCommand(MPLObserver aTarget,CObservable aO,Object aParam,int aIndex){
		iTarget = aTarget;
		iO = aO;
		iParam = aParam;
		iIndex = aIndex;
	}
	public void execute() {
		iTarget.propertyAdded(iO,iParam,iIndex);
	}
}
