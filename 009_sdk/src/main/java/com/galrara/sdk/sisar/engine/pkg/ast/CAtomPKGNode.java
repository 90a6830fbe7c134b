/*
 * Holds a leaf of a condition expression: a grammar symbol type plus up to two string parameters,
 * rendered back to package syntax by toPKGString. The type picks the output shape: NUMBER and
 * KEYWORD yield the first parameter as is, while EXISTS, DEVCAP and APPCAP wrap the parameters in
 * a call-like form.
 */
package com.galrara.sdk.sisar.engine.pkg.ast;

import com.galrara.sdk.sisar.engine.pkg.CPKGNode;
import com.galrara.sdk.sisar.engine.pkg.PKGGrammar_cup_symbol;
import com.galrara.sdk.util.assertion.Assert;

public class CAtomPKGNode extends CPKGNode {
	/**
	 * Grammar symbol id from PKGGrammar_cup_symbol; only the five cases handled in toPKGString
	 * render.
	 */
	private int iType;

	private String iParam1;

	private String iParam2;

	public CAtomPKGNode(int aType, String aParam1, String aParam2) {
		setType(aType);
		setParam1(aParam1);
		setParam2(aParam2);
	}

	public String getParam1() {
		return iParam1;
	}

	public String getParam2() {
		return iParam2;
	}

	public int getType() {
		return iType;
	}

	public void setParam1(String aParam1) {
		iParam1 = aParam1;
	}

	public void setParam2(String aParam2) {
		iParam2 = aParam2;
	}

	public void setType(int aType) {
		iType = aType;
	}

	public String toPKGString() {
		String result;

		switch (getType()) {
		// identifier atoms
		case PKGGrammar_cup_symbol.NUMBER:
			result = getParam1();
			break;
		case PKGGrammar_cup_symbol.KEYWORD:
			result = getParam1();
			break;
		// exists
		case PKGGrammar_cup_symbol.EXISTS:
			// The parameter is quoted, so a first parameter of a.txt gives exists("a.txt").
			StringBuffer resultBuffer = new StringBuffer();
			resultBuffer.append("exists(").append('\"').append(getParam1())
					.append('"').append(')');
			result = resultBuffer.toString();
			break;
		// devcap
		case PKGGrammar_cup_symbol.DEVCAP:
			StringBuffer resultBuffer1 = new StringBuffer();
			resultBuffer1.append("devcap").append('(').append(getParam1())
					.append(')');
			result = resultBuffer1.toString();
			break;
		// appcap
		case PKGGrammar_cup_symbol.APPCAP:
			// Only this case reads the second parameter; parameters X and Y give appcap(X,Y) with
			// no space after the comma.
			StringBuffer resultBuffer2 = new StringBuffer();
			resultBuffer2.append("appcap").append('(').append(getParam1())
					.append(',').append(getParam2()).append(')');
			result = resultBuffer2.toString();
			break;
		// Any other type fails the assertion; if Assert.fail returns, an empty string is produced.
		default:
			Assert.fail();
			result = "";
		}

		return result;
	}
}
