package com.galrara.sdk.sisar.observer;

import java.util.Iterator;

public class CMObservable extends CLObservable{
	private CMObservable iCMObservable;
	private CBoolean iModified = new CBoolean();
	public CMObservable(){
		iCMObservable = this;
	}
	protected void changed(){
		// Capturing holds this object's notices until the modified flag is set, so observers
		// already see isModified() true when they run.
		iQueue.capture();
		super.changed();
		setModified();
		iQueue.release();
	}
	/**
	 * Children are cleared first, listed and private alike, recursing only into CMObservable
	 * children.
	 */
	public void clearModified(){
		//Clear any modified state in our children
		int size = size();
		for (int i = 0;i<size;++i){
			CObservable o = get(i);
			if (o instanceof CMObservable) {
				((CMObservable) o).clearModified();
			}
		}
		Iterator i = iPrivateProperty.iterator();
		while (i.hasNext()){
			CObservable o = (CObservable)i.next(); 
			if (o instanceof CMObservable)
				((CMObservable)o).clearModified();
		}
		
		//Clear the modified flag
		iModified.set(false);
	}
	public Object clone(){
		CMObservable aClone = new CMObservable();
		subClone(aClone);
		return aClone;
	}
	public CObservable getModified(){
		return iModified;
	}
	/**
	 * Checks if the object is marked as modified
	 */
	public boolean isModified(){
		return iModified.get();
	}
	public void removeObservers(){
		iModified.removeObservers();
		super.removeObservers();
	}
	protected void setModified(){
		//Ensure we are marked as modified
		//re-mark ourselves as being modified
		boolean modified = iModified.get();
		
		iModified.set(true);
		modified = iModified.get();
	}
	protected void subClone(Object aClone){
		CMObservable o = (CMObservable)aClone;
		super.subClone(o);
		// A fresh clone starts unmodified even though adding the cloned children marked it.
		o.clearModified();
	}
}
