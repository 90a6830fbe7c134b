/*
 * Builds expressions against an empty CSISModel after SisarSetup.engine has prepared the engine.
 * CExpr.translate parses text and toPKGString prints it in canonical form. CCondExpr holds a
 * condition string and reports whether it is valid and, if not, why.
 */
package com.galrara.sdk.sisar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galrara.sdk.sisar.engine.sismodel.CCondExpr;
import com.galrara.sdk.sisar.engine.sismodel.CSISModel;
import com.galrara.sdk.sisar.engine.sismodel.expr.CExpr;

import org.junit.Test;

/** Conditions of if/elseif entries: parsed, and their words checked against keywords.xml and the options. */
public class CConditionTest {

	@Test
	public void conditionIsCheckedAgainstTheKeywords() throws Exception {
		SisarSetup.engine();
		CSISModel m = new CSISModel();
		// Keywords match regardless of case and print in their defined spelling. Operators come
		// out in lower case, and each binary operation is bracketed, so this input becomes
		// ((Manufacturer = 1) and not option1).
		assertEquals("((Manufacturer = 1) and not option1)", new CExpr(m).translate("manufacturer = 1 AND NOT option1").toPKGString());

		CCondExpr c = new CCondExpr(m);
		c.set("Foo = 1");
		// Foo is neither a keyword nor an option, so the reason names it.
		assertFalse(c.isValid());
		assertEquals("\"Foo = 1\" is not valid: Expression contains undefined keyword \"Foo\"", c.getValidReason());
		c.set("(Model = ");
		assertEquals("\"(Model = \" is not valid: The conditional expression has a syntax error.", c.getValidReason());
		// Function calls such as exists and appcap, and the <> operator, are accepted.
		c.set("exists(\"c:\\a\") or appcap(1,2) <> 0");
		assertTrue(c.isValid());
	}
}
