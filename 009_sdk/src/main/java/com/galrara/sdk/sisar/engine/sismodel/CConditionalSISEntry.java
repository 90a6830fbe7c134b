package com.galrara.sdk.sisar.engine.sismodel;

import com.galrara.sdk.sisar.observer.CObservable;
import com.galrara.sdk.sisar.observer.CVObservable;
import com.galrara.sdk.sisar.observer.MPLObserver;
import com.galrara.sdk.util.assertion.Assert;

/**
 * The definition of an 'if', 'elseifs' and an optional 'else' entry. 
 */
public class CConditionalSISEntry extends CSISEntry {

	private COptionalObservable iIf;
	private CVObservable iElseifs;
	private COptionalObservable iElse;
	private ChildO iChildO;
	/**
	 * Outer instance that ChildO adds children to.
	 */
	private CConditionalSISEntry iThis;
	
	public boolean isContainer() {
		return true;
	}
	
	public CConditionalSISEntry(){
		
		iIf=new COptionalObservable();
		iElseifs=new CVObservable();
		iElse=new COptionalObservable();
		iChildO=new ChildO();
		iThis = this;
		
		addPrivate(iIf);
		addPrivate(iElseifs);
		addPrivate(iElse);
		
		/*
		 * Register for notification of children added and removed from each
		 * of the containers.
		 */
		iIf.addWeakPLObserver(iChildO);
		// All three containers share one observer, which tells them apart by comparing the
		// container reference.
		iElseifs.addWeakPLObserver(iChildO);
		iElse.addWeakPLObserver(iChildO);
	}

	public Object clone() {
		CConditionalSISEntry copy = new CConditionalSISEntry();

		// The if and else holders have at most one child, which is cloned only when present.
		CObservable obs = getIf().get();
		if (obs != null)
			obs = (CObservable) obs.clone();
		copy.getIf().set(obs);
		copy.getElseifs().addAllClones(this.getElseifs());
		obs = getElse().get();
		if (obs != null)
			obs = (CObservable) obs.clone();
		copy.getElse().set(obs);

		copy.clearModified();
		return copy;
	}
	
	public COptionalObservable getElse(){
		return iElse;		
	}
	public CVObservable getElseifs(){
		return iElseifs;		
	}
	public COptionalObservable getIf(){
		return iIf;		
	}
	
	/*
	 * Mirrors the children added to or removed from the 'if', 'elseifs'
	 * and 'else' containers into this entry, keeping their order.
	 */
	private class ChildO implements MPLObserver {
		public void propertyAdded(
			CObservable aContainer,
			Object aProperty,
			int aPosition) {
				// Children keep this order: the if child first, then the elseifs offset by
				// iIf.size(), then the else child last. For example, with an if present, the
				// elseif at position 2 goes to index 3.
				if (aContainer == iIf)
					iThis.add(0, (CObservable) aProperty);
				else if (aContainer == iElseifs)
					iThis.add(aPosition + iIf.size(), (CObservable) aProperty);
				else if (aContainer == iElse)
					iThis.add((CObservable) aProperty);
				else
					Assert.fail();
		}
		public void propertyRemoved(
			CObservable aContainer,
			Object aProperty,
			int aPosition) {
				// Removal goes by the child itself, so aPosition is not needed.
				iThis.remove((CObservable) aProperty);
		}
	}
}
