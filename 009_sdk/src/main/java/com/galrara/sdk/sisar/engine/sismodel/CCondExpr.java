/*
 * A conditional-expression string that is valid only when non-empty and accepted by
 * CExpr.translate against the model. It weakly observes the model's namespace. On each namespace
 * change it revalidates and signals a change between iQueue.capture and release. An expression can
 * therefore turn valid or invalid when the names it refers to change.
 */
package com.galrara.sdk.sisar.engine.sismodel;

import com.galrara.sdk.sisar.engine.sismodel.expr.CExpr;
import com.galrara.sdk.sisar.observer.COString;
import com.galrara.sdk.sisar.observer.CObservable;
import com.galrara.sdk.sisar.observer.MObserver;
import com.galrara.sdk.util.assertion.Assert;

public class CCondExpr extends COString {

	private NamespaceO iNamespaceO;
	private CSISModel iSM;

	public CCondExpr(CSISModel aSM) {
		iNamespaceO = new NamespaceO();
		iSM = aSM;
		iSM.getNamespaceObservable().addWeakObserver(iNamespaceO);
	}

	public Object clone() {
		// The copy registers its own namespace observer with the same model.
		CCondExpr copy =new CCondExpr(iSM);
		copy.set(get());
		return copy;
	}
	private class NamespaceO implements MObserver {
		public void observableChanged(CObservable aFrom, Object anExtra) {
			namespaceChanged();
		}
	}

	private void namespaceChanged() {
		iQueue.capture();
		validate();
		changed();
		iQueue.release();
	}

	public void set(String aS) {
		Assert.notNull(aS);
		super.set(aS);
	}
	protected void validate() {
		// The expression is valid if the translator accepts it
		String s=get();
		if (s==null || s.equals("")) {
			setThisValid(false,"An empty conditional expression is not valid");
		} else {
			try {
				new CExpr(iSM).translate(s);
			} catch(Exception e) {
				setThisValid(false,"\""+s+"\" is not valid: "+e.getMessage());
				return;
			}
			setThisValid(true,null);
		}
	}
}
