/*
 * Builds a condition-expression tree while a java_cup LR parser reduces productions. The parser
 * calls do_action with the number of the reduced production, its symbol stack and the index of the
 * top entry, and the matching case reads the right-hand-side values at fixed offsets below that
 * index. Leaf cases turn CToken text into CAtomPKGNode objects. Inner cases wrap one or two child
 * nodes in a CExprPKGNode whose operator code is fixed by the case. Each case returns a new Symbol
 * carrying the node, a non-terminal index and a span from the leftmost consumed symbol to the
 * rightmost, and action 0 hands back the finished tree and ends the parse.
 */
package com.galrara.sdk.sisar.engine.pkg;

import com.galrara.sdk.sisar.engine.pkg.ast.CAtomPKGNode;
import com.galrara.sdk.sisar.engine.pkg.ast.CExprPKGNode;

import java.util.Stack;

import java_cup.runtime.Symbol;
import java_cup.runtime.lr_parser;

/**
 * Keeps no parse state of its own: every result is computed from the stack passed to do_action, so
 * one instance serves each reduction of a parse in turn.
 */
class CUP$CondExprGrammar_cup_parser$actions
{
  /**
   * Parser that owns this action table, fixed when the object is built.
   */
  private final CondExprGrammar_cup_parser parser;

  /**
   * Takes the parser it serves; it stores the reference and does nothing else.
   */
  CUP$CondExprGrammar_cup_parser$actions(CondExprGrammar_cup_parser parser)
  {
    this.parser = parser;
  }

  // Runs the semantic action of the reduced production and returns the resulting non-terminal symbol.
  public final Symbol CUP$CondExprGrammar_cup_parser$do_action(int CUP$CondExprGrammar_cup_parser$act_num, lr_parser CUP$CondExprGrammar_cup_parser$parser, Stack CUP$CondExprGrammar_cup_parser$stack, int CUP$CondExprGrammar_cup_parser$top) throws Exception { Symbol CUP$CondExprGrammar_cup_parser$result = null;

    // act_num selects the production just reduced. In every case, top indexes the rightmost
    // right-hand-side symbol and top - k the symbol k places to its left, so a production of n
    // symbols is read at offsets 0 to n - 1. The returned Symbol takes its left edge from the
    // deepest of these and its right edge from top, so its span covers exactly the input the
    // reduction consumed. The lr_parser then replaces those n entries with the returned Symbol.
    switch (CUP$CondExprGrammar_cup_parser$act_num)
    {
      // Start production of two symbols: the finished tree at top - 1 is handed back unchanged as
      // non-terminal 0. done_parsing() tells the lr_parser loop to stop, so this Symbol becomes
      // the result of the whole parse.
      case 0: {
        Object RESULT = null;
        int CUR_LEFT = ((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top - 1)).left;
        int CUR_RIGHT = ((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top - 1)).right;
        CPKGNode expr = (CPKGNode)((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top - 1)).value;

        RESULT = expr;
        // The right edge is read from top, so the span also covers the final symbol even though
        // its value plays no part in the result.
        CUP$CondExprGrammar_cup_parser$result = new Symbol(0, ((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top - 1)).left, ((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top)).right, RESULT);
        CUP$CondExprGrammar_cup_parser$parser.done_parsing();
        return CUP$CondExprGrammar_cup_parser$result;
      }
      // Single-symbol production: the value at top is wrapped as a CExprPKGNode with code 36 and a
      // null second child, reported as non-terminal 1. For example, a symbol spanning left 4 and
      // right 9 yields Symbol(1, 4, 9, node).
      case 1: {
        Object RESULT = null;
        int CUR_LEFT = ((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top)).left;
        int CUR_RIGHT = ((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top)).right;
        CPKGNode expr = (CPKGNode)((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top)).value;

        RESULT = new CExprPKGNode(36, expr, null);
        CUP$CondExprGrammar_cup_parser$result = new Symbol(1, ((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top)).left, ((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top)).right, RESULT);
        return CUP$CondExprGrammar_cup_parser$result;
      }
      // Three-symbol grouping: the expression at top - 1 is returned as is, with no extra node,
      // and only the span widens to the two enclosing symbols. With the outer symbols at left 0
      // and right 7 the result is Symbol(1, 0, 7, expr), so the nesting is carried by the tree
      // shape alone.
      case 2: {
        Object RESULT = null;
        int CUR_LEFT = ((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top - 1)).left;
        int CUR_RIGHT = ((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top - 1)).right;
        CPKGNode expr = (CPKGNode)((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top - 1)).value;

        RESULT = expr;
        CUP$CondExprGrammar_cup_parser$result = new Symbol(1, ((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top - 2)).left, ((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top)).right, RESULT);
        return CUP$CondExprGrammar_cup_parser$result;
      }
      // Binary form: expr1 at top - 2 becomes the first child, expr2 at top the second, and the
      // operator symbol between them only sits in the span. The node's kind comes from the
      // constant code 12 chosen by this case. With spans 0-3, 4-5 and 6-9 the result is Symbol(1,
      // 0, 9, CExprPKGNode(12, expr1, expr2)).
      case 3: {
        Object RESULT = null;
        int expr1_left = ((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top - 2)).left;
        int expr1_right = ((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top - 2)).right;
        CPKGNode expr1 = (CPKGNode)((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top - 2)).value;
        int CUR_LEFT = ((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top - 1)).left;
        int CUR_RIGHT = ((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top - 1)).right;
        Object operator = ((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top - 1)).value;
        int expr2_left = ((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top)).left;
        int expr2_right = ((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top)).right;
        CPKGNode expr2 = (CPKGNode)((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top)).value;

        RESULT = new CExprPKGNode(12, expr1, expr2);
        CUP$CondExprGrammar_cup_parser$result = new Symbol(1, ((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top - 2)).left, ((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top)).right, RESULT);
        return CUP$CondExprGrammar_cup_parser$result;
      }
      // Same three-symbol layout as case 3 but with code 13; children stay in source order, left
      // operand first.
      case 4: {
        Object RESULT = null;
        int expr1_left = ((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top - 2)).left;
        int expr1_right = ((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top - 2)).right;
        CPKGNode expr1 = (CPKGNode)((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top - 2)).value;
        int CUR_LEFT = ((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top - 1)).left;
        int CUR_RIGHT = ((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top - 1)).right;
        Object operator = ((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top - 1)).value;
        int expr2_left = ((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top)).left;
        int expr2_right = ((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top)).right;
        CPKGNode expr2 = (CPKGNode)((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top)).value;

        RESULT = new CExprPKGNode(13, expr1, expr2);
        CUP$CondExprGrammar_cup_parser$result = new Symbol(1, ((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top - 2)).left, ((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top)).right, RESULT);
        return CUP$CondExprGrammar_cup_parser$result;
      }
      // Two-symbol prefix form: the operator at top - 1 starts the span and the operand at top is
      // the only child. It is stored under code 20 with a null second child.
      case 5: {
        Object RESULT = null;
        int CUR_LEFT = ((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top - 1)).left;
        int CUR_RIGHT = ((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top - 1)).right;
        Object operator = ((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top - 1)).value;
        int expr1_left = ((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top)).left;
        int expr1_right = ((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top)).right;
        CPKGNode expr1 = (CPKGNode)((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top)).value;

        RESULT = new CExprPKGNode(20, expr1, null);
        CUP$CondExprGrammar_cup_parser$result = new Symbol(1, ((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top - 1)).left, ((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top)).right, RESULT);
        return CUP$CondExprGrammar_cup_parser$result;
      }
      // Three-symbol binary form with code 18, children read from top - 2 and top as in case 3.
      case 6: {
        Object RESULT = null;
        int expr1_left = ((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top - 2)).left;
        int expr1_right = ((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top - 2)).right;
        CPKGNode expr1 = (CPKGNode)((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top - 2)).value;
        int CUR_LEFT = ((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top - 1)).left;
        int CUR_RIGHT = ((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top - 1)).right;
        Object operator = ((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top - 1)).value;
        int expr2_left = ((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top)).left;
        int expr2_right = ((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top)).right;
        CPKGNode expr2 = (CPKGNode)((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top)).value;

        RESULT = new CExprPKGNode(18, expr1, expr2);
        CUP$CondExprGrammar_cup_parser$result = new Symbol(1, ((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top - 2)).left, ((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top)).right, RESULT);
        return CUP$CondExprGrammar_cup_parser$result;
      }
      // Three-symbol binary form with code 19, same offsets as case 3.
      case 7: {
        Object RESULT = null;
        int expr1_left = ((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top - 2)).left;
        int expr1_right = ((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top - 2)).right;
        CPKGNode expr1 = (CPKGNode)((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top - 2)).value;
        int CUR_LEFT = ((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top - 1)).left;
        int CUR_RIGHT = ((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top - 1)).right;
        Object operator = ((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top - 1)).value;
        int expr2_left = ((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top)).left;
        int expr2_right = ((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top)).right;
        CPKGNode expr2 = (CPKGNode)((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top)).value;

        RESULT = new CExprPKGNode(19, expr1, expr2);
        CUP$CondExprGrammar_cup_parser$result = new Symbol(1, ((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top - 2)).left, ((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top)).right, RESULT);
        return CUP$CondExprGrammar_cup_parser$result;
      }
      // Three-symbol binary form with code 14, same offsets as case 3.
      case 8: {
        Object RESULT = null;
        int expr1_left = ((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top - 2)).left;
        int expr1_right = ((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top - 2)).right;
        CPKGNode expr1 = (CPKGNode)((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top - 2)).value;
        int CUR_LEFT = ((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top - 1)).left;
        int CUR_RIGHT = ((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top - 1)).right;
        Object operator = ((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top - 1)).value;
        int expr2_left = ((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top)).left;
        int expr2_right = ((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top)).right;
        CPKGNode expr2 = (CPKGNode)((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top)).value;

        RESULT = new CExprPKGNode(14, expr1, expr2);
        CUP$CondExprGrammar_cup_parser$result = new Symbol(1, ((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top - 2)).left, ((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top)).right, RESULT);
        return CUP$CondExprGrammar_cup_parser$result;
      }
      // Cases 9 to 11 name their operands comp1 and comp2 but read them at top - 2 and top exactly
      // like cases 3 to 8. They use codes 15, 16 and 17 and reduce to the same non-terminal 1, so
      // the tree does not record the different operand names.
      case 9: {
        Object RESULT = null;
        int comp1_left = ((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top - 2)).left;
        int comp1_right = ((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top - 2)).right;
        CPKGNode comp1 = (CPKGNode)((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top - 2)).value;
        int CUR_LEFT = ((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top - 1)).left;
        int CUR_RIGHT = ((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top - 1)).right;
        Object operator = ((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top - 1)).value;
        int comp2_left = ((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top)).left;
        int comp2_right = ((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top)).right;
        CPKGNode comp2 = (CPKGNode)((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top)).value;

        RESULT = new CExprPKGNode(15, comp1, comp2);
        CUP$CondExprGrammar_cup_parser$result = new Symbol(1, ((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top - 2)).left, ((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top)).right, RESULT);
        return CUP$CondExprGrammar_cup_parser$result;
      }
      // Three-symbol binary form with code 16, laid out like case 9.
      case 10: {
        Object RESULT = null;
        int comp1_left = ((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top - 2)).left;
        int comp1_right = ((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top - 2)).right;
        CPKGNode comp1 = (CPKGNode)((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top - 2)).value;
        int CUR_LEFT = ((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top - 1)).left;
        int CUR_RIGHT = ((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top - 1)).right;
        Object operator = ((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top - 1)).value;
        int comp2_left = ((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top)).left;
        int comp2_right = ((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top)).right;
        CPKGNode comp2 = (CPKGNode)((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top)).value;

        RESULT = new CExprPKGNode(16, comp1, comp2);
        CUP$CondExprGrammar_cup_parser$result = new Symbol(1, ((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top - 2)).left, ((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top)).right, RESULT);
        return CUP$CondExprGrammar_cup_parser$result;
      }
      // Three-symbol binary form with code 17, laid out like case 9.
      case 11: {
        Object RESULT = null;
        int comp1_left = ((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top - 2)).left;
        int comp1_right = ((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top - 2)).right;
        CPKGNode comp1 = (CPKGNode)((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top - 2)).value;
        int CUR_LEFT = ((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top - 1)).left;
        int CUR_RIGHT = ((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top - 1)).right;
        Object operator = ((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top - 1)).value;
        int comp2_left = ((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top)).left;
        int comp2_right = ((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top)).right;
        CPKGNode comp2 = (CPKGNode)((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top)).value;

        RESULT = new CExprPKGNode(17, comp1, comp2);
        CUP$CondExprGrammar_cup_parser$result = new Symbol(1, ((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top - 2)).left, ((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top)).right, RESULT);
        return CUP$CondExprGrammar_cup_parser$result;
      }
      // Leaf from a single token: the CToken text is stored with code 35 and a null second string.
      // The result is reported as non-terminal 2, not the 1 used by composite expressions.
      case 12: {
        Object RESULT = null;
        int otext_left = ((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top)).left;
        int otext_right = ((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top)).right;
        CToken otext = (CToken)((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top)).value;

        RESULT = new CAtomPKGNode(35, otext.getText(), null);
        CUP$CondExprGrammar_cup_parser$result = new Symbol(2, ((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top)).left, ((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top)).right, RESULT);
        return CUP$CondExprGrammar_cup_parser$result;
      }
      // Single-token leaf like case 12, stored with code 32.
      case 13: {
        Object RESULT = null;
        int otext_left = ((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top)).left;
        int otext_right = ((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top)).right;
        CToken otext = (CToken)((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top)).value;

        RESULT = new CAtomPKGNode(32, otext.getText(), null);
        CUP$CondExprGrammar_cup_parser$result = new Symbol(2, ((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top)).left, ((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top)).right, RESULT);
        return CUP$CondExprGrammar_cup_parser$result;
      }
      // Four-symbol atom: the keyword at top - 3 opens the span and the text token at top - 1 is
      // stored with code 21. The symbols at top - 2 and top only mark positions, so with the
      // keyword at left 10 and the last symbol ending at 25 the result is Symbol(2, 10, 25, node).
      case 14: {
        Object RESULT = null;
        int CUR_LEFT = ((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top - 3)).left;
        int CUR_RIGHT = ((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top - 3)).right;
        Object keyword = ((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top - 3)).value;
        int otext_left = ((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top - 1)).left;
        int otext_right = ((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top - 1)).right;
        CToken otext = (CToken)((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top - 1)).value;

        RESULT = new CAtomPKGNode(21, otext.getText(), null);
        CUP$CondExprGrammar_cup_parser$result = new Symbol(2, ((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top - 3)).left, ((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top)).right, RESULT);
        return CUP$CondExprGrammar_cup_parser$result;
      }
      // Six-symbol atom and the one case that fills both strings of a CAtomPKGNode. lang at top -
      // 3 and type at top - 1 are stored under code 22, and the span runs from the keyword at top
      // - 5 to the symbol at top.
      case 15: {
        Object RESULT = null;
        int CUR_LEFT = ((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top - 5)).left;
        int CUR_RIGHT = ((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top - 5)).right;
        Object keyword = ((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top - 5)).value;
        int lang_left = ((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top - 3)).left;
        int lang_right = ((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top - 3)).right;
        CToken lang = (CToken)((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top - 3)).value;
        int type_left = ((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top - 1)).left;
        int type_right = ((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top - 1)).right;
        CToken type = (CToken)((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top - 1)).value;

        RESULT = new CAtomPKGNode(22, lang.getText(), type.getText());
        CUP$CondExprGrammar_cup_parser$result = new Symbol(2, ((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top - 5)).left, ((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top)).right, RESULT);
        return CUP$CondExprGrammar_cup_parser$result;
      }
      // Four-symbol atom laid out like case 14: the const_ token at top - 1 is stored with code 23
      // and a null second string.
      case 16: {
        Object RESULT = null;
        int CUR_LEFT = ((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top - 3)).left;
        int CUR_RIGHT = ((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top - 3)).right;
        Object keyword = ((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top - 3)).value;
        int const_left = ((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top - 1)).left;
        int const_right = ((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top - 1)).right;
        CToken const_ = (CToken)((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top - 1)).value;

        RESULT = new CAtomPKGNode(23, const_.getText(), null);
        CUP$CondExprGrammar_cup_parser$result = new Symbol(2, ((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top - 3)).left, ((Symbol)CUP$CondExprGrammar_cup_parser$stack.elementAt(CUP$CondExprGrammar_cup_parser$top)).right, RESULT);
        return CUP$CondExprGrammar_cup_parser$result;
      }
    }
    // Reached only when act_num falls outside 0 to 16; the Exception leaves do_action and ends the
    // parse.
    throw new Exception("Invalid action number found in internal parse table");
  }
}
