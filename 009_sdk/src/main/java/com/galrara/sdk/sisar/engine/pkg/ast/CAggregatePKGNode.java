/*
 * Groups child nodes in an ordered list and renders them together, either as package text through
 * inherited helpers or as an indented debug tree.
 */
package com.galrara.sdk.sisar.engine.pkg.ast;

import com.galrara.sdk.sisar.engine.pkg.CPKGNode;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class CAggregatePKGNode extends CPKGNode {
	/**
	 * Starts as an empty LinkedList so add works without setList; setList keeps the given
	 * reference, so later add calls append to that list.
	 */
	private List iList = new LinkedList();

	public void add(CPKGNode aNode) {
		iList.add(aNode);
	}

	public List getList() {
		return iList;
	}

	public void setList(List aList) {
		iList = aList;
	}

	public String toPKGString() {
		return toPKGString(0);
	}

	public String toPKGString(int aIndent) {
		return toFullLines(toPKGString(iList), aIndent);
	}

	public String toString(int aIndent) {
		StringBuffer resultBuffer = new StringBuffer();
		resultBuffer.append(super.toString(aIndent));

		// Each child is printed one level deeper than this node, after this node's own text from
		// the superclass.
		for (Iterator iter = iList.iterator(); iter.hasNext();) {
			CPKGNode aNode = (CPKGNode) iter.next();
			resultBuffer.append(aNode.toString(aIndent + 1));
		}

		return resultBuffer.toString();
	}
}
