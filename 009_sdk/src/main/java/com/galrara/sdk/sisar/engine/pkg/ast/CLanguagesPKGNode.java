/*
 * Renders an aggregate of language nodes as "& " followed by the children joined with ", " through
 * an inherited helper.
 */
package com.galrara.sdk.sisar.engine.pkg.ast;

public class CLanguagesPKGNode extends CAggregatePKGNode {
	public String toPKGString() {
		StringBuffer resultBuffer = new StringBuffer();

		resultBuffer.append('&').append(' ');
		resultBuffer.append(toPKGString(getList(), ", "));

		return resultBuffer.toString();
	}
}
