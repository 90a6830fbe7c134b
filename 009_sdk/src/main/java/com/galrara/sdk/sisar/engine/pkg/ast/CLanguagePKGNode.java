/*
 * Holds one language entry, either as a number or as a code string, and renders whichever was
 * given.
 */
package com.galrara.sdk.sisar.engine.pkg.ast;

import com.galrara.sdk.sisar.engine.pkg.CPKGNode;

public class CLanguagePKGNode extends CPKGNode {
	private int number;
	/**
	 * A non-null code marks the string form; the numeric constructor leaves it null and isNumeric
	 * relies on that.
	 */
	private String code = null;

	public CLanguagePKGNode(int aNumber) {
		number = aNumber;
	}

	public CLanguagePKGNode(String aCode) {
		code = aCode;
	}

	public String getCode() {
		return code;
	}

	public int getNumber() {
		return number;
	}

	public boolean isNumeric() {
		return code == null;
	}

	public String toPKGString() {
		String result;
		if (code == null) {
			// Decimal text of the number, so 1 gives "1"; this branch is taken only when no code
			// was given.
			result = Integer.toString(number).toString();
		} else {
			result = code;
		}

		return result;
	}

	public String toString(int aIndent) {
		String result;
		if (code == null) {
			result = Integer.toString(number).toString();
		} else {
			result = code;
		}

		return toString(result, aIndent);
	}
}
