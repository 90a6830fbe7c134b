/*
 * Represents a condition expression node whose type is a grammar symbol and whose two Object
 * parameters are child nodes. toPKGString picks the output by type: atom_expr passes its first
 * child through, NOT prefixes "not ", and each binary operator goes through opToString, which
 * renders both children and wraps them in parentheses. Because children render recursively, nested
 * operators keep their grouping in the output.
 */
package com.galrara.sdk.sisar.engine.pkg.ast;

import com.galrara.sdk.sisar.engine.pkg.CPKGNode;
import com.galrara.sdk.sisar.engine.pkg.PKGGrammar_cup_symbol;
import com.galrara.sdk.util.assertion.Assert;

public class CExprPKGNode extends CPKGNode {
	private int iType;

	/**
	 * For every type that reads them, the parameters must be CPKGNode instances; they are cast at
	 * use, not when stored.
	 */
	private Object iParam1;

	private Object iParam2;

	public CExprPKGNode(int aType, Object aParam1, Object aParam2) {
		setType(aType);
		setParam1(aParam1);
		setParam2(aParam2);
	}

	public Object getParam1() {
		return iParam1;
	}

	public Object getParam2() {
		return iParam2;
	}

	public int getType() {
		return iType;
	}

	/**
	 * Always parenthesises, so AND over A and an OR of B and C comes out as (A and (B or C))
	 * whatever the precedence.
	 */
	private String opToString(String aString) {
		StringBuffer resultBuffer = new StringBuffer();

		CPKGNode subNode1 = (CPKGNode) getParam1();
		CPKGNode subNode2 = (CPKGNode) getParam2();

		resultBuffer.append('(').append(subNode1.toPKGString());
		resultBuffer.append(' ').append(aString).append(' ');
		resultBuffer.append(subNode2.toPKGString()).append(')');

		return resultBuffer.toString();
	}

	public void setParam1(Object aParam1) {
		iParam1 = aParam1;
	}

	public void setParam2(Object aParam2) {
		iParam2 = aParam2;
	}

	public void setType(int aType) {
		iType = aType;
	}

	public String toPKGString() {
		String result;

		switch (getType()) {
		// plain sub-expression
		case PKGGrammar_cup_symbol.atom_expr:
			result = ((CPKGNode) getParam1()).toPKGString();
			break;
		case PKGGrammar_cup_symbol.AND:
			result = opToString("and");
			break;
		case PKGGrammar_cup_symbol.OR:
			result = opToString("or");
			break;
		case PKGGrammar_cup_symbol.EQU:
			result = opToString("=");
			break;
		case PKGGrammar_cup_symbol.NEQ:
			result = opToString("<>");
			break;
		case PKGGrammar_cup_symbol.LTH:
			result = opToString("<");
			break;
		case PKGGrammar_cup_symbol.GTH:
			result = opToString(">");
			break;
		case PKGGrammar_cup_symbol.LTE:
			result = opToString("<=");
			break;
		case PKGGrammar_cup_symbol.GTE:
			result = opToString(">=");
			break;
		// Unary: only the first parameter is read and no parentheses are added, so not over an AND
		// node gives not (X and Y) through that node's own brackets.
		case PKGGrammar_cup_symbol.NOT:
			StringBuffer resultBuffer = new StringBuffer();
			resultBuffer.append("not ");
			resultBuffer.append(((CPKGNode) getParam1()).toPKGString());
			result = resultBuffer.toString();
			break;
		default:
			Assert.fail("Unknown type: " + getType());
			result = "";
		}

		return result;
	}

	/**
	 * Debug output is the same text as the package output.
	 */
	public String toString() {
		return toPKGString();
	}
}
