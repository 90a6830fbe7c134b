/*
 * The 'if' branch of a conditional: a container guarded by a CCondExpr bound to the model, so its
 * validity tracks the model's namespace. Clone copies the children and the expression text.
 */
package com.galrara.sdk.sisar.engine.sismodel;

import com.galrara.sdk.sisar.observer.COString;

public class CIfSISEntry extends CBranchSISEntry {

	private CSISModel iSM;
	private COString iExpression;

	public CIfSISEntry(CSISModel aSM) {
		// Initialise variables
		iSM = aSM;
		iExpression = new CCondExpr(iSM);
		// Now we can make properties private
		addPrivate(iExpression);
	}

	public Object clone() {
		CIfSISEntry copy=new CIfSISEntry(iSM);
		copy.addAllClones(this);
		copy.getExpression().set(getExpression().get());
		copy.clearModified();
		return copy;
	}

	public boolean hasExpression(){
		return true;
	}
	public COString getExpression(){
		return iExpression;
	}
}
