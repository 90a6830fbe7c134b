/*
 * Turns a conditional expression string into a package syntax tree whose keywords use the model's
 * package spellings. translate parses the text first, then traverse walks the tree depth first.
 * Expression nodes recurse into their first operand and, when present, their second. Atoms of
 * keyword type must be reserved in the model, and each such atom has its text replaced in place.
 * Other atom types are left untouched.
 */
package com.galrara.sdk.sisar.engine.sismodel.expr;

import com.galrara.sdk.sisar.engine.pkg.CPKGNode;
import com.galrara.sdk.sisar.engine.pkg.CPKGParser;
import com.galrara.sdk.sisar.engine.pkg.PKGGrammar_cup_symbol;
import com.galrara.sdk.sisar.engine.pkg.ast.CAtomPKGNode;
import com.galrara.sdk.sisar.engine.pkg.ast.CExprPKGNode;
import com.galrara.sdk.sisar.engine.sismodel.CSISModel;
import com.galrara.sdk.util.assertion.Assert;

public class CExpr {
 
 private CSISModel iModel = null;
 
 public CExpr(CSISModel aModel) {
   super();
   iModel = aModel;
 }
 
 public CPKGNode translate(String aExpr) throws InvalidExpressionException {
   CPKGNode expr = null;
   try {
     expr = CPKGParser.parseCondExpr(aExpr);
   } catch (Exception e) {
     // The parser's own message and cause are dropped; callers see only this fixed text.
     throw new InvalidExpressionException("The conditional expression has a syntax error.");
   }
   // The tree is modified in place, so the returned node already carries the translated keywords.
   traverse(expr);
   return expr;
 }
 
 private void traverse(CPKGNode aNode) throws InvalidExpressionException {
   if (aNode instanceof CExprPKGNode) {
     Object param1 = ((CExprPKGNode)aNode).getParam1();
     Object param2 = ((CExprPKGNode)aNode).getParam2();
     // Every expression node must have a first operand; only the second one may be absent, as with
     // unary operators.
     Assert.notNull(param1);
     traverse((CPKGNode)param1);
     if (param2!=null)
       traverse((CPKGNode)param2);
   } else if (aNode instanceof CAtomPKGNode) {
     CAtomPKGNode atom = (CAtomPKGNode)aNode;
     // Only keyword atoms (token type KEYWORD) are translated.
     if (atom.getType()==PKGGrammar_cup_symbol.KEYWORD) {
       String param1 = atom.getParam1();
       // An unreserved keyword stops the walk, and the partly rewritten tree is discarded with the
       // exception.
       if (!iModel.isKeywordReserved(param1)) {
         throw new InvalidExpressionException("Expression contains undefined keyword \"" + param1 + "\"");
       } else {
         atom.setParam1(iModel.getPKGKeyword(param1));
       }
     }
   } else {
     Assert.fail(); // Bad node type.
   }
 }

}
