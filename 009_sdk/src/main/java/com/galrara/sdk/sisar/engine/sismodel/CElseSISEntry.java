/*
 * The 'else' branch of a conditional: a container with no expression, so getExpression returns
 * null.
 */
package com.galrara.sdk.sisar.engine.sismodel;

import com.galrara.sdk.sisar.observer.COString;

public class CElseSISEntry extends CBranchSISEntry {

	public boolean hasExpression(){
		return false;
	}
	public COString getExpression(){
		return null;
	}

	public Object clone() {
		CElseSISEntry copy=new CElseSISEntry();
		copy.addAllClones(this);
		copy.clearModified();
		return copy;
	}
}
