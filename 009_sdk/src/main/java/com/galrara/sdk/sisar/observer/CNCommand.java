/*
 * Deferred plain change notice: holds an observer, the changed observable and its registration
 * argument, and delivers them on execute().
 */
package com.galrara.sdk.sisar.observer;

import com.galrara.sdk.sisar.command.MCommand;

class CNCommand implements MCommand{
	private MObserver iTarget;
	private CObservable iO;
	private Object iParam;
	public CNCommand(MObserver aTarget,CObservable aO,Object aParam){
		iTarget = aTarget;
		iO = aO;
		iParam = aParam;
	}
	public void execute() {
		iTarget.observableChanged(iO,iParam);
	}
}
