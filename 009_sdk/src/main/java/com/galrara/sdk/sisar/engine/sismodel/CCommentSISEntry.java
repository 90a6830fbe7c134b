/*
 * An entry holding one comment string; clone copies the text into a fresh entry and clears its
 * modified flag so the copy starts unmodified.
 */
package com.galrara.sdk.sisar.engine.sismodel;

import com.galrara.sdk.sisar.observer.COString;

public class CCommentSISEntry extends CSISEntry {

	private COString iComment;

	public CCommentSISEntry() {
		iComment = new COString();
		addPrivate(iComment);
	}

	public Object clone() {
		CCommentSISEntry copy =new CCommentSISEntry();
		copy.getComment().set(getComment().get());
		copy.clearModified();
		return copy;
	}
	public COString getComment() {
		return iComment;
	}
}
