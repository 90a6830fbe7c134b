/*
 * Turns a token stream into a CPKGNode tree as a java_cup LR parser reduces the PKG grammar. For
 * each reduction the parser calls do_action with the production number, its stack and the top
 * index; the matching case reads values at fixed offsets below top and returns a Symbol holding a
 * non-terminal index, a source span and the built value. Repeated items are gathered
 * left-recursively: one case starts a list or CAggregatePKGNode and another appends each later
 * item to the same object, keeping source order. Condition expressions use the node classes and
 * codes of the condition-expression actions. Two cases check keyword text, and one production
 * throws on reduction.
 */
package com.galrara.sdk.sisar.engine.pkg;

import com.galrara.sdk.sisar.engine.pkg.ast.CAggregatePKGNode;
import com.galrara.sdk.sisar.engine.pkg.ast.CAtomPKGNode;
import com.galrara.sdk.sisar.engine.pkg.ast.CCapabilityPKGNode;
import com.galrara.sdk.sisar.engine.pkg.ast.CConditionalPKGNode;
import com.galrara.sdk.sisar.engine.pkg.ast.CEmbeddedSISPKGNode;
import com.galrara.sdk.sisar.engine.pkg.ast.CExprPKGNode;
import com.galrara.sdk.sisar.engine.pkg.ast.CFilePKGNode;
import com.galrara.sdk.sisar.engine.pkg.ast.CHeaderPKGNode;
import com.galrara.sdk.sisar.engine.pkg.ast.CLangFilePKGNode;
import com.galrara.sdk.sisar.engine.pkg.ast.CLanguagePKGNode;
import com.galrara.sdk.sisar.engine.pkg.ast.CLanguagesPKGNode;
import com.galrara.sdk.sisar.engine.pkg.ast.COptionsPKGNode;
import com.galrara.sdk.sisar.engine.pkg.ast.CRequisitePKGNode;
import com.galrara.sdk.sisar.engine.pkg.ast.CSignaturePKGNode;

import java.util.LinkedList;
import java.util.List;
import java.util.Stack;

import java_cup.runtime.Symbol;
import java_cup.runtime.lr_parser;

/**
 * Keeps no parse state of its own: each action reads only the stack passed to do_action, so one
 * instance serves every reduction of a parse.
 */
class CUP$PKGGrammar_cup_parser$actions
{
  /**
   * Parser that owns this action table, fixed when the object is built.
   */
  private final PKGGrammar_cup_parser parser;

  /**
   * Takes the parser it serves; it stores the reference and does nothing else.
   */
  CUP$PKGGrammar_cup_parser$actions(PKGGrammar_cup_parser parser)
  {
    this.parser = parser;
  }

  // Runs the semantic action of the reduced production and returns the resulting non-terminal symbol.
  public final Symbol CUP$PKGGrammar_cup_parser$do_action(int CUP$PKGGrammar_cup_parser$act_num, lr_parser CUP$PKGGrammar_cup_parser$parser, Stack CUP$PKGGrammar_cup_parser$stack, int CUP$PKGGrammar_cup_parser$top) throws Exception { Symbol CUP$PKGGrammar_cup_parser$result = null;

    // act_num selects the production just reduced. top indexes the rightmost right-hand-side
    // symbol and top - k the symbol k places to its left, so the largest offset read in a case,
    // plus one, gives the production's length. For non-empty productions the left edge of the
    // result comes from that deepest symbol and the right edge from top. For empty productions
    // both edges are the right edge of the symbol already on top.
    switch (CUP$PKGGrammar_cup_parser$act_num)
    {
      // Start production of two symbols: the tree at top - 1 is returned unchanged as non-terminal
      // 0. done_parsing() stops the lr_parser loop, so this Symbol becomes the result of the whole
      // parse.
      case 0: {
        Object RESULT = null;
        int CUR_LEFT = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 1)).left;
        int CUR_RIGHT = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 1)).right;
        CPKGNode start_val = (CPKGNode)((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 1)).value;

        RESULT = start_val;
        // The right edge is read from top, so the result's span covers both start-production
        // symbols.
        CUP$PKGGrammar_cup_parser$result = new Symbol(0, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 1)).left, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right, RESULT);
        CUP$PKGGrammar_cup_parser$parser.done_parsing();
        return CUP$PKGGrammar_cup_parser$result;
      }
      // Single-symbol alternative: the value at top becomes non-terminal 1 unchanged, so the tree
      // root is whatever node that symbol carried.
      case 1: {
        Object RESULT = null;
        int CUR_LEFT = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).left;
        int CUR_RIGHT = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right;
        CPKGNode vals = (CPKGNode)((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).value;

        RESULT = vals;
        CUP$PKGGrammar_cup_parser$result = new Symbol(1, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).left, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right, RESULT);
        return CUP$PKGGrammar_cup_parser$result;
      }
      // Empty alternative of non-terminal 1: the value is a new empty CAggregatePKGNode, so input
      // with no items still yields an aggregate node rather than null.
      case 2: {
        Object RESULT = null;
        RESULT = new CAggregatePKGNode();
        CUP$PKGGrammar_cup_parser$result = new Symbol(1, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right, RESULT);
        return CUP$PKGGrammar_cup_parser$result;
      }
      // Reducing this production aborts the parse. The ParserException propagates out through the
      // lr_parser instead of a Symbol being returned, so no partial tree reaches the caller.
      case 3: {
        Object RESULT = null;

        throw new ParserException("Syntax error.");
      }
      // Left-recursive append for non-terminal 2. The collection at top - 1 must already be a
      // CAggregatePKGNode, or the cast fails, and the item at top is added to that same object,
      // which is returned again. For items A, B, C: case 5 gives [A], then this case gives [A, B]
      // and [A, B, C], with the span anchored at A's left edge each time.
      case 4: {
        Object RESULT = null;
        int e1_left = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 1)).left;
        int e1_right = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 1)).right;
        CPKGNode e1 = (CPKGNode)((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 1)).value;
        int e2_left = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).left;
        int e2_right = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right;
        CPKGNode e2 = (CPKGNode)((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).value;

        RESULT = e1;
        ((CAggregatePKGNode)RESULT).add(e2);
        CUP$PKGGrammar_cup_parser$result = new Symbol(2, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 1)).left, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right, RESULT);
        return CUP$PKGGrammar_cup_parser$result;
      }
      // Starts non-terminal 2 with a new aggregate holding only the first item; case 4 later
      // extends this object in place.
      case 5: {
        Object RESULT = null;
        int e1_left = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).left;
        int e1_right = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right;
        CPKGNode e1 = (CPKGNode)((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).value;

        RESULT = new CAggregatePKGNode();
        ((CAggregatePKGNode)RESULT).add(e1);
        CUP$PKGGrammar_cup_parser$result = new Symbol(2, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).left, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right, RESULT);
        return CUP$PKGGrammar_cup_parser$result;
      }
      // Cases 6 to 15 are the ten single-symbol alternatives of non-terminal 3. Each returns its
      // child node unchanged with the child's own span, so the aggregate built by cases 4 and 5
      // receives the concrete node type directly rather than a wrapper.
      case 6: {
        Object RESULT = null;
        int c_left = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).left;
        int c_right = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right;
        CPKGNode c = (CPKGNode)((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).value;

        RESULT = c;
        CUP$PKGGrammar_cup_parser$result = new Symbol(3, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).left, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right, RESULT);
        return CUP$PKGGrammar_cup_parser$result;
      }
      // Pass-through alternative of non-terminal 3 for the value bound to i, handled exactly like
      // case 6.
      case 7: {
        Object RESULT = null;
        int i_left = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).left;
        int i_right = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right;
        CPKGNode i = (CPKGNode)((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).value;

        RESULT = i;
        CUP$PKGGrammar_cup_parser$result = new Symbol(3, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).left, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right, RESULT);
        return CUP$PKGGrammar_cup_parser$result;
      }
      // Pass-through alternative of non-terminal 3 for the value bound to f.
      case 8: {
        Object RESULT = null;
        int f_left = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).left;
        int f_right = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right;
        CPKGNode f = (CPKGNode)((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).value;

        RESULT = f;
        CUP$PKGGrammar_cup_parser$result = new Symbol(3, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).left, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right, RESULT);
        return CUP$PKGGrammar_cup_parser$result;
      }
      // Pass-through alternative of non-terminal 3 for the value bound to s.
      case 9: {
        Object RESULT = null;
        int s_left = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).left;
        int s_right = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right;
        CPKGNode s = (CPKGNode)((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).value;

        RESULT = s;
        CUP$PKGGrammar_cup_parser$result = new Symbol(3, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).left, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right, RESULT);
        return CUP$PKGGrammar_cup_parser$result;
      }
      // Pass-through alternative of non-terminal 3 for the value bound to e.
      case 10: {
        Object RESULT = null;
        int e_left = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).left;
        int e_right = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right;
        CPKGNode e = (CPKGNode)((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).value;

        RESULT = e;
        CUP$PKGGrammar_cup_parser$result = new Symbol(3, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).left, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right, RESULT);
        return CUP$PKGGrammar_cup_parser$result;
      }
      // Pass-through alternative of non-terminal 3 for the value bound to o.
      case 11: {
        Object RESULT = null;
        int o_left = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).left;
        int o_right = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right;
        CPKGNode o = (CPKGNode)((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).value;

        RESULT = o;
        CUP$PKGGrammar_cup_parser$result = new Symbol(3, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).left, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right, RESULT);
        return CUP$PKGGrammar_cup_parser$result;
      }
      // Pass-through alternative of non-terminal 3 for the value bound to n.
      case 12: {
        Object RESULT = null;
        int n_left = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).left;
        int n_right = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right;
        CPKGNode n = (CPKGNode)((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).value;

        RESULT = n;
        CUP$PKGGrammar_cup_parser$result = new Symbol(3, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).left, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right, RESULT);
        return CUP$PKGGrammar_cup_parser$result;
      }
      // Pass-through alternative of non-terminal 3 for the value bound to p.
      case 13: {
        Object RESULT = null;
        int p_left = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).left;
        int p_right = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right;
        CPKGNode p = (CPKGNode)((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).value;

        RESULT = p;
        CUP$PKGGrammar_cup_parser$result = new Symbol(3, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).left, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right, RESULT);
        return CUP$PKGGrammar_cup_parser$result;
      }
      // Pass-through alternative of non-terminal 3 for the value bound to r.
      case 14: {
        Object RESULT = null;
        int r_left = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).left;
        int r_right = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right;
        CPKGNode r = (CPKGNode)((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).value;

        RESULT = r;
        CUP$PKGGrammar_cup_parser$result = new Symbol(3, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).left, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right, RESULT);
        return CUP$PKGGrammar_cup_parser$result;
      }
      // Pass-through alternative of non-terminal 3 for the value bound to x; this is the last of
      // the ten.
      case 15: {
        Object RESULT = null;
        int x_left = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).left;
        int x_right = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right;
        CPKGNode x = (CPKGNode)((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).value;

        RESULT = x;
        CUP$PKGGrammar_cup_parser$result = new Symbol(3, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).left, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right, RESULT);
        return CUP$PKGGrammar_cup_parser$result;
      }
      // Two-symbol production: the value at top becomes non-terminal 4, and the symbol at top - 1
      // only supplies the left edge of the span. A leading symbol at left 0 and a value ending at
      // right 40 give Symbol(4, 0, 40, h).
      case 16: {
        Object RESULT = null;
        int h_left = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).left;
        int h_right = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right;
        CPKGNode h = (CPKGNode)((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).value;

        RESULT = h;
        CUP$PKGGrammar_cup_parser$result = new Symbol(4, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 1)).left, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right, RESULT);
        return CUP$PKGGrammar_cup_parser$result;
      }
      // Three-symbol append for non-terminal 5. The CLanguagesPKGNode built so far sits at top -
      // 2, the new language node is at top, and the symbol between them is skipped over. The same
      // object is extended and returned, so languages keep their source order.
      case 17: {
        Object RESULT = null;
        int vals_left = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 2)).left;
        int vals_right = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 2)).right;
        CPKGNode vals = (CPKGNode)((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 2)).value;
        int l_left = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).left;
        int l_right = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right;
        CPKGNode l = (CPKGNode)((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).value;

        ((CLanguagesPKGNode)vals).add(l);
        RESULT = vals;
        CUP$PKGGrammar_cup_parser$result = new Symbol(5, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 2)).left, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right, RESULT);
        return CUP$PKGGrammar_cup_parser$result;
      }
      // Starts non-terminal 5 with a new CLanguagesPKGNode holding the first language; case 17
      // expects this type at top - 2, and its cast fails otherwise.
      case 18: {
        Object RESULT = null;
        int l_left = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).left;
        int l_right = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right;
        CPKGNode l = (CPKGNode)((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).value;

        RESULT = new CLanguagesPKGNode();
        ((CLanguagesPKGNode)RESULT).add(l);
        CUP$PKGGrammar_cup_parser$result = new Symbol(5, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).left, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right, RESULT);
        return CUP$PKGGrammar_cup_parser$result;
      }
      // Builds a CLanguagePKGNode from the token's text as non-terminal 6.
      case 19: {
        Object RESULT = null;
        int lang_left = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).left;
        int lang_right = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right;
        CToken lang = (CToken)((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).value;

        RESULT = new CLanguagePKGNode(lang.getText());
        CUP$PKGGrammar_cup_parser$result = new Symbol(6, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).left, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right, RESULT);
        return CUP$PKGGrammar_cup_parser$result;
      }
      // Second form of non-terminal 6: the token is converted with getTextAsInteger, so
      // CLanguagePKGNode is given an integer rather than the String used in case 19.
      case 20: {
        Object RESULT = null;
        int lang_left = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).left;
        int lang_right = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right;
        CToken lang = (CToken)((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).value;

        RESULT = new CLanguagePKGNode(lang.getTextAsInteger());
        CUP$PKGGrammar_cup_parser$result = new Symbol(6, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).left, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right, RESULT);
        return CUP$PKGGrammar_cup_parser$result;
      }
      // Header production of 15 symbols, with the span starting at top - 14. Values come from six
      // fixed slots: the names list at top - 12, uid at top - 8, vendor at top - 5, version at top
      // - 3, the build number at top - 1 and the capability list at top. The other slots are read
      // only for position. Adding or removing a symbol in this production shifts the offsets of
      // every slot to its left.
      case 21: {
        Object RESULT = null;
        int names_left = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 12)).left;
        int names_right = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 12)).right;
        List names = (List)((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 12)).value;
        int uid_left = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 8)).left;
        int uid_right = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 8)).right;
        CToken uid = (CToken)((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 8)).value;
        int vendor_left = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 5)).left;
        int vendor_right = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 5)).right;
        CToken vendor = (CToken)((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 5)).value;
        int version_left = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 3)).left;
        int version_right = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 3)).right;
        CToken version = (CToken)((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 3)).value;
        int buildno_left = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 1)).left;
        int buildno_right = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 1)).right;
        CToken buildno = (CToken)((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 1)).value;
        int caps_left = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).left;
        int caps_right = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right;
        List caps = (List)((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).value;

        // The four token values are stored as text, while the two lists are passed by reference,
        // as their list productions built them.
        RESULT = new CHeaderPKGNode(names, uid.getText(), vendor.getText(), version.getText(), buildno.getText(), caps);
        CUP$PKGGrammar_cup_parser$result = new Symbol(7, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 14)).left, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right, RESULT);
        return CUP$PKGGrammar_cup_parser$result;
      }
      // Two-symbol form of non-terminal 24: the list at top is passed through and the symbol at
      // top - 1 only widens the span.
      case 22: {
        Object RESULT = null;
        int l_left = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).left;
        int l_right = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right;
        List l = (List)((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).value;

        RESULT = l;
        CUP$PKGGrammar_cup_parser$result = new Symbol(24, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 1)).left, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right, RESULT);
        return CUP$PKGGrammar_cup_parser$result;
      }
      // Empty form of non-terminal 24: it returns a new empty LinkedList instead of null, so the
      // receiver can iterate the value directly. The zero-width span sits at the right edge of the
      // symbol on top.
      case 23: {
        Object RESULT = null;

        RESULT = new LinkedList();
        CUP$PKGGrammar_cup_parser$result = new Symbol(24, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right, RESULT);
        return CUP$PKGGrammar_cup_parser$result;
      }
      // Appends one CTypedString to the list at top - 2 (non-terminal 23) and returns that same
      // list. The symbol at top - 1 is a separator whose value is not read.
      case 24: {
        Object RESULT = null;
        int ids_left = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 2)).left;
        int ids_right = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 2)).right;
        List ids = (List)((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 2)).value;
        int i_left = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).left;
        int i_right = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right;
        CTypedString i = (CTypedString)((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).value;

        ids.add(i);
        RESULT = ids;
        CUP$PKGGrammar_cup_parser$result = new Symbol(23, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 2)).left, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right, RESULT);
        return CUP$PKGGrammar_cup_parser$result;
      }
      // Starts non-terminal 23 with a one-element LinkedList, the list that case 24 then extends.
      case 25: {
        Object RESULT = null;
        int i_left = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).left;
        int i_right = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right;
        CTypedString i = (CTypedString)((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).value;

        List ids = new LinkedList();
        ids.add(i);
        RESULT = ids;
        CUP$PKGGrammar_cup_parser$result = new Symbol(23, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).left, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right, RESULT);
        return CUP$PKGGrammar_cup_parser$result;
      }
      // Wraps a token's text in a CTypedString tagged 35, as non-terminal 22.
      case 26: {
        Object RESULT = null;
        int val_left = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).left;
        int val_right = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right;
        CToken val = (CToken)((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).value;

        CTypedString typedString = new CTypedString(val.getText(), 35);
        RESULT = typedString;
        CUP$PKGGrammar_cup_parser$result = new Symbol(22, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).left, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right, RESULT);
        return CUP$PKGGrammar_cup_parser$result;
      }
      // Second form of non-terminal 22: the stack value is already a String, so it is wrapped
      // directly with tag 16 instead of going through CToken.getText.
      case 27: {
        Object RESULT = null;
        int val_left = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).left;
        int val_right = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right;
        String val = (String)((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).value;

        CTypedString typedString = new CTypedString(val, 16);
        RESULT = typedString;
        CUP$PKGGrammar_cup_parser$result = new Symbol(22, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).left, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right, RESULT);
        return CUP$PKGGrammar_cup_parser$result;
      }
      // Appends the text of token m to the String list at top - 2 (non-terminal 17), across a
      // separator at top - 1. The list holds Strings, not CToken objects.
      case 28: {
        Object RESULT = null;
        int e_left = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 2)).left;
        int e_right = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 2)).right;
        List e = (List)((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 2)).value;
        int m_left = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).left;
        int m_right = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right;
        CToken m = (CToken)((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).value;

        e.add(m.getText());
        RESULT = e;
        CUP$PKGGrammar_cup_parser$result = new Symbol(17, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 2)).left, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right, RESULT);
        return CUP$PKGGrammar_cup_parser$result;
      }
      // Starts non-terminal 17 with a one-element list holding the first token's text.
      case 29: {
        Object RESULT = null;
        int m_left = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).left;
        int m_right = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right;
        CToken m = (CToken)((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).value;

        List e = new LinkedList();
        e.add(m.getText());
        RESULT = e;
        CUP$PKGGrammar_cup_parser$result = new Symbol(17, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).left, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right, RESULT);
        return CUP$PKGGrammar_cup_parser$result;
      }
      // Two-symbol append for non-terminal 19. Unlike case 28 there is no separator, so the list
      // is at top - 1 and the new token directly at top.
      case 30: {
        Object RESULT = null;
        int c_left = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 1)).left;
        int c_right = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 1)).right;
        List c = (List)((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 1)).value;
        int m_left = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).left;
        int m_right = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right;
        CToken m = (CToken)((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).value;

        c.add(m.getText());
        RESULT = c;
        CUP$PKGGrammar_cup_parser$result = new Symbol(19, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 1)).left, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right, RESULT);
        return CUP$PKGGrammar_cup_parser$result;
      }
      // Starts non-terminal 19 with a one-element list holding the token's text.
      case 31: {
        Object RESULT = null;
        int m_left = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).left;
        int m_right = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right;
        CToken m = (CToken)((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).value;

        List c = new LinkedList();
        c.add(m.getText());
        RESULT = c;
        CUP$PKGGrammar_cup_parser$result = new Symbol(19, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).left, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right, RESULT);
        return CUP$PKGGrammar_cup_parser$result;
      }
      // Builds a list of lists for non-terminal 20: the inner list at top is added as one element,
      // not merged. Inner lists [a] and [b, c] therefore give [[a], [b, c]].
      case 32: {
        Object RESULT = null;
        int s_left = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 2)).left;
        int s_right = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 2)).right;
        List s = (List)((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 2)).value;
        int s2_left = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).left;
        int s2_right = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right;
        List s2 = (List)((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).value;

        s.add(s2);
        RESULT = s;
        CUP$PKGGrammar_cup_parser$result = new Symbol(20, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 2)).left, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right, RESULT);
        return CUP$PKGGrammar_cup_parser$result;
      }
      // Starts non-terminal 20 by wrapping the first inner list in a new outer list.
      case 33: {
        Object RESULT = null;
        int s_left = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).left;
        int s_right = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right;
        List s = (List)((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).value;

        List l = new LinkedList();
        l.add(s);
        RESULT = l;
        CUP$PKGGrammar_cup_parser$result = new Symbol(20, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).left, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right, RESULT);
        return CUP$PKGGrammar_cup_parser$result;
      }
      // Three-symbol production: the list at top - 1 is returned as non-terminal 21, and the
      // symbols at top - 2 and top only set the span edges.
      case 34: {
        Object RESULT = null;
        int s_left = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 1)).left;
        int s_right = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 1)).right;
        List s = (List)((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 1)).value;

        RESULT = s;
        CUP$PKGGrammar_cup_parser$result = new Symbol(21, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 2)).left, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right, RESULT);
        return CUP$PKGGrammar_cup_parser$result;
      }
      // Appends the CToken itself, not its text, to the list at top - 2 (non-terminal 18), so
      // later code keeps the token's line and character position. The middle symbol is a
      // separator.
      case 35: {
        Object RESULT = null;
        int s_left = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 2)).left;
        int s_right = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 2)).right;
        List s = (List)((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 2)).value;
        int t_left = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).left;
        int t_right = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right;
        CToken t = (CToken)((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).value;

        s.add(t);
        RESULT = s;
        CUP$PKGGrammar_cup_parser$result = new Symbol(18, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 2)).left, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right, RESULT);
        return CUP$PKGGrammar_cup_parser$result;
      }
      // Starts non-terminal 18 with a one-element list holding the token object.
      case 36: {
        Object RESULT = null;
        int t_left = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).left;
        int t_right = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right;
        CToken t = (CToken)((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).value;

        List s = new LinkedList();
        s.add(t);
        RESULT = s;
        CUP$PKGGrammar_cup_parser$result = new Symbol(18, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).left, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right, RESULT);
        return CUP$PKGGrammar_cup_parser$result;
      }
      // Cases 37 and 38 are two alternatives of non-terminal 25 that both return the token at top
      // unchanged, so the value alone does not show which one matched.
      case 37: {
        Object RESULT = null;
        int uid_left = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).left;
        int uid_right = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right;
        CToken uid = (CToken)((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).value;

        RESULT = uid;
        CUP$PKGGrammar_cup_parser$result = new Symbol(25, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).left, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right, RESULT);
        return CUP$PKGGrammar_cup_parser$result;
      }
      // Second pass-through alternative of non-terminal 25, identical in effect to case 37.
      case 38: {
        Object RESULT = null;
        int uid_left = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).left;
        int uid_right = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right;
        CToken uid = (CToken)((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).value;

        RESULT = uid;
        CUP$PKGGrammar_cup_parser$result = new Symbol(25, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).left, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right, RESULT);
        return CUP$PKGGrammar_cup_parser$result;
      }
      // Three-symbol key/value form. The token at top - 2 must read exactly TYPE, compared with
      // String.equals. Otherwise a ParserException carrying the offending text, its line and its
      // start character ends the parse. On a match the value token's text, a String rather than a
      // node, becomes non-terminal 16.
      case 39: {
        Object RESULT = null;
        int key_left = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 2)).left;
        int key_right = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 2)).right;
        CToken key = (CToken)((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 2)).value;
        int val_left = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).left;
        int val_right = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right;
        CToken val = (CToken)((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).value;

        // Only the exact spelling passes: a key reading type in lower case fails equals and
        // throws.
        if (!key.getText().equals("TYPE")) {
          throw new ParserException("Unexpected keyword", key.getText(), key.getLineNum(), key.getCharBegin());
        }
        RESULT = val.getText();
        CUP$PKGGrammar_cup_parser$result = new Symbol(16, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 2)).left, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right, RESULT);
        return CUP$PKGGrammar_cup_parser$result;
      }
      // Four-symbol form of non-terminal 8: alg at top - 2 and pem at top feed the two-argument
      // CSignaturePKGNode constructor, and the symbol at top - 3 only gives the left edge of the
      // span.
      case 40: {
        Object RESULT = null;
        int alg_left = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 2)).left;
        int alg_right = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 2)).right;
        CToken alg = (CToken)((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 2)).value;
        int pem_left = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).left;
        int pem_right = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right;
        CToken pem = (CToken)((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).value;

        RESULT = new CSignaturePKGNode(alg.getText(), pem.getText());
        CUP$PKGGrammar_cup_parser$result = new Symbol(8, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 3)).left, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right, RESULT);
        return CUP$PKGGrammar_cup_parser$result;
      }
      // Eight-symbol form of non-terminal 8, with the span from top - 7. The token at top - 2 must
      // read KEY. The check runs before any node is built, so a mismatch throws with that token's
      // position and nothing is created. On success the three-argument constructor gets the texts
      // of alg, cert and pass; the KEY token's text is only checked, not stored.
      case 41: {
        Object RESULT = null;
        int alg_left = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 6)).left;
        int alg_right = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 6)).right;
        CToken alg = (CToken)((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 6)).value;
        int cert_left = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 4)).left;
        int cert_right = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 4)).right;
        CToken cert = (CToken)((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 4)).value;
        int key_left = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 2)).left;
        int key_right = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 2)).right;
        CToken key = (CToken)((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 2)).value;
        int pass_left = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).left;
        int pass_right = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right;
        CToken pass = (CToken)((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).value;

        if (!key.getText().equals("KEY")) {
          throw new ParserException("Unexpected keyword", key.getText(), key.getLineNum(), key.getCharBegin());
        }
        RESULT = new CSignaturePKGNode(alg.getText(), cert.getText(), pass.getText());
        CUP$PKGGrammar_cup_parser$result = new Symbol(8, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 7)).left, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right, RESULT);
        return CUP$PKGGrammar_cup_parser$result;
      }
      // Five-symbol file entry, non-terminal 9: source at top - 4, target at top - 2 and the
      // trailing list at top go into CFilePKGNode.
      case 42: {
        Object RESULT = null;
        int source_left = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 4)).left;
        int source_right = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 4)).right;
        CToken source = (CToken)((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 4)).value;
        int target_left = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 2)).left;
        int target_right = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 2)).right;
        CToken target = (CToken)((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 2)).value;
        int con_left = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).left;
        int con_right = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right;
        List con = (List)((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).value;

        RESULT = new CFilePKGNode(source.getText(), target.getText(), con);
        CUP$PKGGrammar_cup_parser$result = new Symbol(9, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 4)).left, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right, RESULT);
        return CUP$PKGGrammar_cup_parser$result;
      }
      // Three-symbol file entry without the trailing list: a new empty LinkedList takes its place,
      // so CFilePKGNode receives a list in both forms.
      case 43: {
        Object RESULT = null;
        int source_left = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 2)).left;
        int source_right = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 2)).right;
        CToken source = (CToken)((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 2)).value;
        int target_left = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).left;
        int target_right = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right;
        CToken target = (CToken)((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).value;

        RESULT = new CFilePKGNode(source.getText(), target.getText(), new LinkedList());
        CUP$PKGGrammar_cup_parser$result = new Symbol(9, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 2)).left, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right, RESULT);
        return CUP$PKGGrammar_cup_parser$result;
      }
      // Seven-symbol form of non-terminal 10, with the span from top - 6. The langs list at top -
      // 5, source at top - 2 and the list at top build a CLangFilePKGNode, and the other slots
      // mark positions only.
      case 44: {
        Object RESULT = null;
        int langs_left = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 5)).left;
        int langs_right = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 5)).right;
        List langs = (List)((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 5)).value;
        int source_left = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 2)).left;
        int source_right = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 2)).right;
        CToken source = (CToken)((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 2)).value;
        int con_left = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).left;
        int con_right = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right;
        List con = (List)((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).value;

        RESULT = new CLangFilePKGNode(langs, source.getText(), con);
        CUP$PKGGrammar_cup_parser$result = new Symbol(10, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 6)).left, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right, RESULT);
        return CUP$PKGGrammar_cup_parser$result;
      }
      // Five-symbol form of non-terminal 10 without the trailing list. langs sits at top - 3 and
      // source at top, and, as in case 43, an empty LinkedList fills the list argument.
      case 45: {
        Object RESULT = null;
        int langs_left = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 3)).left;
        int langs_right = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 3)).right;
        List langs = (List)((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 3)).value;
        int source_left = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).left;
        int source_right = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right;
        CToken source = (CToken)((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).value;

        RESULT = new CLangFilePKGNode(langs, source.getText(), new LinkedList());
        CUP$PKGGrammar_cup_parser$result = new Symbol(10, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 4)).left, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right, RESULT);
        return CUP$PKGGrammar_cup_parser$result;
      }
      // Six-symbol production, non-terminal 11: source at top - 4 and target at top - 1 become a
      // CEmbeddedSISPKGNode. The symbols at top - 5, top - 3, top - 2 and top only shape the span.
      case 46: {
        Object RESULT = null;
        int source_left = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 4)).left;
        int source_right = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 4)).right;
        CToken source = (CToken)((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 4)).value;
        int target_left = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 1)).left;
        int target_right = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 1)).right;
        CToken target = (CToken)((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 1)).value;

        RESULT = new CEmbeddedSISPKGNode(source.getText(), target.getText());
        CUP$PKGGrammar_cup_parser$result = new Symbol(11, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 5)).left, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right, RESULT);
        return CUP$PKGGrammar_cup_parser$result;
      }
      // Thirteen-symbol production for non-terminal 12, with the span from top - 12. uid at top -
      // 11, vendor at top - 8, vmin at top - 6, vmax at top - 4 and the idents list at top - 1 go
      // into CRequisitePKGNode, the token values as text.
      case 47: {
        Object RESULT = null;
        int uid_left = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 11)).left;
        int uid_right = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 11)).right;
        CToken uid = (CToken)((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 11)).value;
        int vendor_left = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 8)).left;
        int vendor_right = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 8)).right;
        CToken vendor = (CToken)((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 8)).value;
        int vmin_left = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 6)).left;
        int vmin_right = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 6)).right;
        CToken vmin = (CToken)((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 6)).value;
        int vmax_left = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 4)).left;
        int vmax_right = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 4)).right;
        CToken vmax = (CToken)((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 4)).value;
        int idents_left = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 1)).left;
        int idents_right = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 1)).right;
        List idents = (List)((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 1)).value;

        RESULT = new CRequisitePKGNode(uid.getText(), vendor.getText(), vmin.getText(), vmax.getText(), idents);
        CUP$PKGGrammar_cup_parser$result = new Symbol(12, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 12)).left, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right, RESULT);
        return CUP$PKGGrammar_cup_parser$result;
      }
      // Four-symbol production: the list at top - 1 becomes a COptionsPKGNode as non-terminal 14.
      // The symbols at top - 3, top - 2 and top are read only for the span.
      case 48: {
        Object RESULT = null;
        int ids_left = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 1)).left;
        int ids_right = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 1)).right;
        List ids = (List)((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 1)).value;

        RESULT = new COptionsPKGNode(ids);
        CUP$PKGGrammar_cup_parser$result = new Symbol(14, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 3)).left, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right, RESULT);
        return CUP$PKGGrammar_cup_parser$result;
      }
      // Same four-symbol layout as case 48, but it builds a CCapabilityPKGNode as non-terminal 13.
      case 49: {
        Object RESULT = null;
        int ids_left = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 1)).left;
        int ids_right = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 1)).right;
        List ids = (List)((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 1)).value;

        RESULT = new CCapabilityPKGNode(ids);
        CUP$PKGGrammar_cup_parser$result = new Symbol(13, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 3)).left, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right, RESULT);
        return CUP$PKGGrammar_cup_parser$result;
      }
      // Appends one String[] pair to the list at top - 2 (non-terminal 26), keeping the array as a
      // single element. The middle symbol is a separator.
      case 50: {
        Object RESULT = null;
        int ids_left = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 2)).left;
        int ids_right = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 2)).right;
        List ids = (List)((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 2)).value;
        int i_left = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).left;
        int i_right = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right;
        String[] i = (String[])((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).value;

        ids.add(i);
        RESULT = ids;
        CUP$PKGGrammar_cup_parser$result = new Symbol(26, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 2)).left, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right, RESULT);
        return CUP$PKGGrammar_cup_parser$result;
      }
      // Starts non-terminal 26 with a one-element list holding the first pair.
      case 51: {
        Object RESULT = null;
        int i_left = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).left;
        int i_right = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right;
        String[] i = (String[])((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).value;

        List ids = new LinkedList();
        ids.add(i);
        RESULT = ids;
        CUP$PKGGrammar_cup_parser$result = new Symbol(26, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).left, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right, RESULT);
        return CUP$PKGGrammar_cup_parser$result;
      }
      // Three-symbol pair for non-terminal 27: a new two-element array holds the oid token's text
      // at index 0 and the val token's text at index 1. The symbol between them is not read.
      case 52: {
        Object RESULT = null;
        int oid_left = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 2)).left;
        int oid_right = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 2)).right;
        CToken oid = (CToken)((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 2)).value;
        int val_left = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).left;
        int val_right = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right;
        CToken val = (CToken)((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).value;

        // A fixed two-slot array, so each pair always has exactly one key text and one value text.
        String[] i = new String[2];
        i[0] = oid.getText();
        i[1] = val.getText();
        RESULT = i;
        CUP$PKGGrammar_cup_parser$result = new Symbol(27, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 2)).left, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right, RESULT);
        return CUP$PKGGrammar_cup_parser$result;
      }
      // Six-symbol conditional, non-terminal 15, with the span from top - 5. cond at top - 4,
      // block1 at top - 3, the list at top - 2 and block2 at top - 1 are passed to
      // CConditionalPKGNode in that order, with the flag false. The symbol at top only sets the
      // right edge.
      case 53: {
        Object RESULT = null;
        int cond_left = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 4)).left;
        int cond_right = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 4)).right;
        CPKGNode cond = (CPKGNode)((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 4)).value;
        int block1_left = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 3)).left;
        int block1_right = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 3)).right;
        CPKGNode block1 = (CPKGNode)((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 3)).value;
        int saddr_left = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 2)).left;
        int saddr_right = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 2)).right;
        List saddr = (List)((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 2)).value;
        int block2_left = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 1)).left;
        int block2_right = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 1)).right;
        CPKGNode block2 = (CPKGNode)((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 1)).value;

        RESULT = new CConditionalPKGNode(cond, block1, saddr, block2, false);
        CUP$PKGGrammar_cup_parser$result = new Symbol(15, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 5)).left, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right, RESULT);
        return CUP$PKGGrammar_cup_parser$result;
      }
      // Wraps a single operand as a CExprPKGNode with code 36 and no second child, as non-terminal
      // 28. Cases 54 to 69 use the same codes and node classes as the condition-expression
      // actions, so trees from either parser share one set of codes.
      case 54: {
        Object RESULT = null;
        int comp_left = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).left;
        int comp_right = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right;
        CPKGNode comp = (CPKGNode)((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).value;

        RESULT = new CExprPKGNode(36, comp, null);
        CUP$PKGGrammar_cup_parser$result = new Symbol(28, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).left, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right, RESULT);
        return CUP$PKGGrammar_cup_parser$result;
      }
      // Three-symbol grouping: the expression at top - 1 is returned as is and only its span grows
      // to the enclosing symbols, so nesting is carried by the tree shape alone.
      case 55: {
        Object RESULT = null;
        int expr_left = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 1)).left;
        int expr_right = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 1)).right;
        CPKGNode expr = (CPKGNode)((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 1)).value;

        RESULT = expr;
        CUP$PKGGrammar_cup_parser$result = new Symbol(28, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 2)).left, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right, RESULT);
        return CUP$PKGGrammar_cup_parser$result;
      }
      // Binary form with code 12: expr1 at top - 2 becomes the first child and expr2 at top the
      // second. The code is fixed by the case, not read from the operator symbol between them.
      // With spans 0-3, 4-5 and 6-9 the result is Symbol(28, 0, 9, node).
      case 56: {
        Object RESULT = null;
        int expr1_left = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 2)).left;
        int expr1_right = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 2)).right;
        CPKGNode expr1 = (CPKGNode)((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 2)).value;
        int CUR_LEFT = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 1)).left;
        int CUR_RIGHT = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 1)).right;
        Object operator = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 1)).value;
        int expr2_left = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).left;
        int expr2_right = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right;
        CPKGNode expr2 = (CPKGNode)((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).value;

        RESULT = new CExprPKGNode(12, expr1, expr2);
        CUP$PKGGrammar_cup_parser$result = new Symbol(28, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 2)).left, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right, RESULT);
        return CUP$PKGGrammar_cup_parser$result;
      }
      // Same three-symbol layout as case 56, with code 13.
      case 57: {
        Object RESULT = null;
        int expr1_left = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 2)).left;
        int expr1_right = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 2)).right;
        CPKGNode expr1 = (CPKGNode)((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 2)).value;
        int CUR_LEFT = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 1)).left;
        int CUR_RIGHT = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 1)).right;
        Object operator = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 1)).value;
        int expr2_left = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).left;
        int expr2_right = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right;
        CPKGNode expr2 = (CPKGNode)((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).value;

        RESULT = new CExprPKGNode(13, expr1, expr2);
        CUP$PKGGrammar_cup_parser$result = new Symbol(28, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 2)).left, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right, RESULT);
        return CUP$PKGGrammar_cup_parser$result;
      }
      // Two-symbol prefix form, code 20: the operator at top - 1 starts the span and the operand
      // at top is the only child, so the second child is null.
      case 58: {
        Object RESULT = null;
        int CUR_LEFT = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 1)).left;
        int CUR_RIGHT = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 1)).right;
        Object operator = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 1)).value;
        int expr1_left = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).left;
        int expr1_right = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right;
        CPKGNode expr1 = (CPKGNode)((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).value;

        RESULT = new CExprPKGNode(20, expr1, null);
        CUP$PKGGrammar_cup_parser$result = new Symbol(28, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 1)).left, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right, RESULT);
        return CUP$PKGGrammar_cup_parser$result;
      }
      // Three-symbol binary form with code 18, offsets as in case 56.
      case 59: {
        Object RESULT = null;
        int expr1_left = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 2)).left;
        int expr1_right = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 2)).right;
        CPKGNode expr1 = (CPKGNode)((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 2)).value;
        int CUR_LEFT = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 1)).left;
        int CUR_RIGHT = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 1)).right;
        Object operator = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 1)).value;
        int expr2_left = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).left;
        int expr2_right = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right;
        CPKGNode expr2 = (CPKGNode)((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).value;

        RESULT = new CExprPKGNode(18, expr1, expr2);
        CUP$PKGGrammar_cup_parser$result = new Symbol(28, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 2)).left, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right, RESULT);
        return CUP$PKGGrammar_cup_parser$result;
      }
      // Three-symbol binary form with code 19, offsets as in case 56.
      case 60: {
        Object RESULT = null;
        int expr1_left = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 2)).left;
        int expr1_right = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 2)).right;
        CPKGNode expr1 = (CPKGNode)((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 2)).value;
        int CUR_LEFT = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 1)).left;
        int CUR_RIGHT = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 1)).right;
        Object operator = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 1)).value;
        int expr2_left = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).left;
        int expr2_right = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right;
        CPKGNode expr2 = (CPKGNode)((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).value;

        RESULT = new CExprPKGNode(19, expr1, expr2);
        CUP$PKGGrammar_cup_parser$result = new Symbol(28, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 2)).left, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right, RESULT);
        return CUP$PKGGrammar_cup_parser$result;
      }
      // Cases 61 to 64 name their operands atom1 and atom2 but read them exactly like cases 56 to
      // 60. They use codes 14, 15, 16 and 17 and reduce to the same non-terminal 28 as every other
      // expression form.
      case 61: {
        Object RESULT = null;
        int atom1_left = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 2)).left;
        int atom1_right = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 2)).right;
        CPKGNode atom1 = (CPKGNode)((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 2)).value;
        int CUR_LEFT = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 1)).left;
        int CUR_RIGHT = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 1)).right;
        Object operator = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 1)).value;
        int atom2_left = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).left;
        int atom2_right = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right;
        CPKGNode atom2 = (CPKGNode)((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).value;

        RESULT = new CExprPKGNode(14, atom1, atom2);
        CUP$PKGGrammar_cup_parser$result = new Symbol(28, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 2)).left, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right, RESULT);
        return CUP$PKGGrammar_cup_parser$result;
      }
      // Three-symbol binary form with code 15, laid out like case 61.
      case 62: {
        Object RESULT = null;
        int atom1_left = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 2)).left;
        int atom1_right = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 2)).right;
        CPKGNode atom1 = (CPKGNode)((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 2)).value;
        int CUR_LEFT = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 1)).left;
        int CUR_RIGHT = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 1)).right;
        Object operator = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 1)).value;
        int atom2_left = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).left;
        int atom2_right = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right;
        CPKGNode atom2 = (CPKGNode)((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).value;

        RESULT = new CExprPKGNode(15, atom1, atom2);
        CUP$PKGGrammar_cup_parser$result = new Symbol(28, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 2)).left, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right, RESULT);
        return CUP$PKGGrammar_cup_parser$result;
      }
      // Three-symbol binary form with code 16, laid out like case 61.
      case 63: {
        Object RESULT = null;
        int atom1_left = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 2)).left;
        int atom1_right = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 2)).right;
        CPKGNode atom1 = (CPKGNode)((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 2)).value;
        int CUR_LEFT = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 1)).left;
        int CUR_RIGHT = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 1)).right;
        Object operator = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 1)).value;
        int atom2_left = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).left;
        int atom2_right = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right;
        CPKGNode atom2 = (CPKGNode)((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).value;

        RESULT = new CExprPKGNode(16, atom1, atom2);
        CUP$PKGGrammar_cup_parser$result = new Symbol(28, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 2)).left, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right, RESULT);
        return CUP$PKGGrammar_cup_parser$result;
      }
      // Three-symbol binary form with code 17, laid out like case 61.
      case 64: {
        Object RESULT = null;
        int atom1_left = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 2)).left;
        int atom1_right = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 2)).right;
        CPKGNode atom1 = (CPKGNode)((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 2)).value;
        int CUR_LEFT = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 1)).left;
        int CUR_RIGHT = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 1)).right;
        Object operator = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 1)).value;
        int atom2_left = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).left;
        int atom2_right = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right;
        CPKGNode atom2 = (CPKGNode)((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).value;

        RESULT = new CExprPKGNode(17, atom1, atom2);
        CUP$PKGGrammar_cup_parser$result = new Symbol(28, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 2)).left, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right, RESULT);
        return CUP$PKGGrammar_cup_parser$result;
      }
      // Leaf from a single token: its text is stored with code 35 and a null second string, as
      // non-terminal 36, distinct from the 28 used by composite expressions.
      case 65: {
        Object RESULT = null;
        int otext_left = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).left;
        int otext_right = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right;
        CToken otext = (CToken)((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).value;

        RESULT = new CAtomPKGNode(35, otext.getText(), null);
        CUP$PKGGrammar_cup_parser$result = new Symbol(36, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).left, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right, RESULT);
        return CUP$PKGGrammar_cup_parser$result;
      }
      // Single-token leaf like case 65, stored with code 32.
      case 66: {
        Object RESULT = null;
        int otext_left = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).left;
        int otext_right = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right;
        CToken otext = (CToken)((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).value;

        RESULT = new CAtomPKGNode(32, otext.getText(), null);
        CUP$PKGGrammar_cup_parser$result = new Symbol(36, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).left, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right, RESULT);
        return CUP$PKGGrammar_cup_parser$result;
      }
      // Four-symbol atom: the keyword at top - 3 opens the span and the text at top - 1 is stored
      // with code 21. The symbols at top - 2 and top only mark positions.
      case 67: {
        Object RESULT = null;
        int CUR_LEFT = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 3)).left;
        int CUR_RIGHT = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 3)).right;
        Object keyword = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 3)).value;
        int otext_left = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 1)).left;
        int otext_right = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 1)).right;
        CToken otext = (CToken)((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 1)).value;

        RESULT = new CAtomPKGNode(21, otext.getText(), null);
        CUP$PKGGrammar_cup_parser$result = new Symbol(36, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 3)).left, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right, RESULT);
        return CUP$PKGGrammar_cup_parser$result;
      }
      // Six-symbol atom with two strings: lang at top - 3 and type at top - 1 are both stored
      // under code 22. With the keyword at left 10 and the last symbol ending at 30, the result is
      // Symbol(36, 10, 30, node).
      case 68: {
        Object RESULT = null;
        int CUR_LEFT = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 5)).left;
        int CUR_RIGHT = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 5)).right;
        Object keyword = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 5)).value;
        int lang_left = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 3)).left;
        int lang_right = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 3)).right;
        CToken lang = (CToken)((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 3)).value;
        int type_left = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 1)).left;
        int type_right = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 1)).right;
        CToken type = (CToken)((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 1)).value;

        RESULT = new CAtomPKGNode(22, lang.getText(), type.getText());
        CUP$PKGGrammar_cup_parser$result = new Symbol(36, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 5)).left, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right, RESULT);
        return CUP$PKGGrammar_cup_parser$result;
      }
      // Four-symbol atom laid out like case 67: the const_ token at top - 1 is stored with code 23
      // and a null second string.
      case 69: {
        Object RESULT = null;
        int CUR_LEFT = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 3)).left;
        int CUR_RIGHT = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 3)).right;
        Object keyword = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 3)).value;
        int const_left = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 1)).left;
        int const_right = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 1)).right;
        CToken const_ = (CToken)((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 1)).value;

        RESULT = new CAtomPKGNode(23, const_.getText(), null);
        CUP$PKGGrammar_cup_parser$result = new Symbol(36, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 3)).left, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right, RESULT);
        return CUP$PKGGrammar_cup_parser$result;
      }
      // Non-empty form of non-terminal 29: the node at top is passed through unchanged.
      case 70: {
        Object RESULT = null;
        int block_left = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).left;
        int block_right = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right;
        CPKGNode block = (CPKGNode)((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).value;

        RESULT = block;
        CUP$PKGGrammar_cup_parser$result = new Symbol(29, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).left, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right, RESULT);
        return CUP$PKGGrammar_cup_parser$result;
      }
      // Empty form of non-terminal 29: it returns a new empty CAggregatePKGNode, so an absent
      // block is an empty aggregate rather than null.
      case 71: {
        Object RESULT = null;
        RESULT = new CAggregatePKGNode();
        CUP$PKGGrammar_cup_parser$result = new Symbol(29, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right, RESULT);
        return CUP$PKGGrammar_cup_parser$result;
      }
      // Two-symbol append for non-terminal 30, without a separator. The node at top - 1 is cast to
      // CAggregatePKGNode, extended with the node at top and returned as the same object; the cast
      // fails if that slot holds any other node type.
      case 72: {
        Object RESULT = null;
        int block1_left = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 1)).left;
        int block1_right = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 1)).right;
        CPKGNode block1 = (CPKGNode)((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 1)).value;
        int block2_left = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).left;
        int block2_right = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right;
        CPKGNode block2 = (CPKGNode)((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).value;

        // The aggregate already on the stack is reused, so a block of n items allocates one
        // aggregate however long it grows.
        RESULT = ((CAggregatePKGNode)block1);
        ((CAggregatePKGNode)RESULT).add(block2);
        CUP$PKGGrammar_cup_parser$result = new Symbol(30, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 1)).left, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right, RESULT);
        return CUP$PKGGrammar_cup_parser$result;
      }
      // Starts non-terminal 30 with a new aggregate holding the first block item; case 72 then
      // extends it.
      case 73: {
        Object RESULT = null;
        int block_left = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).left;
        int block_right = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right;
        CPKGNode block = (CPKGNode)((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).value;

        RESULT = new CAggregatePKGNode();
        ((CAggregatePKGNode)RESULT).add(block);
        CUP$PKGGrammar_cup_parser$result = new Symbol(30, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).left, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right, RESULT);
        return CUP$PKGGrammar_cup_parser$result;
      }
      // Cases 74 to 78 are the five single-symbol alternatives of non-terminal 31. Each passes its
      // node through unchanged with its own span, so a block item keeps its concrete type.
      case 74: {
        Object RESULT = null;
        int p_left = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).left;
        int p_right = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right;
        CPKGNode p = (CPKGNode)((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).value;

        RESULT = p;
        CUP$PKGGrammar_cup_parser$result = new Symbol(31, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).left, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right, RESULT);
        return CUP$PKGGrammar_cup_parser$result;
      }
      // Pass-through alternative of non-terminal 31 for the value bound to i.
      case 75: {
        Object RESULT = null;
        int i_left = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).left;
        int i_right = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right;
        CPKGNode i = (CPKGNode)((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).value;

        RESULT = i;
        CUP$PKGGrammar_cup_parser$result = new Symbol(31, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).left, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right, RESULT);
        return CUP$PKGGrammar_cup_parser$result;
      }
      // Pass-through alternative of non-terminal 31 for the value bound to f.
      case 76: {
        Object RESULT = null;
        int f_left = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).left;
        int f_right = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right;
        CPKGNode f = (CPKGNode)((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).value;

        RESULT = f;
        CUP$PKGGrammar_cup_parser$result = new Symbol(31, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).left, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right, RESULT);
        return CUP$PKGGrammar_cup_parser$result;
      }
      // Pass-through alternative of non-terminal 31 for the value bound to o.
      case 77: {
        Object RESULT = null;
        int o_left = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).left;
        int o_right = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right;
        CPKGNode o = (CPKGNode)((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).value;

        RESULT = o;
        CUP$PKGGrammar_cup_parser$result = new Symbol(31, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).left, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right, RESULT);
        return CUP$PKGGrammar_cup_parser$result;
      }
      // Pass-through alternative of non-terminal 31 for the value bound to m; the last of the
      // five.
      case 78: {
        Object RESULT = null;
        int m_left = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).left;
        int m_right = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right;
        CPKGNode m = (CPKGNode)((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).value;

        RESULT = m;
        CUP$PKGGrammar_cup_parser$result = new Symbol(31, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).left, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right, RESULT);
        return CUP$PKGGrammar_cup_parser$result;
      }
      // Non-empty form of non-terminal 34: the list at top is passed through.
      case 79: {
        Object RESULT = null;
        int addr_left = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).left;
        int addr_right = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right;
        List addr = (List)((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).value;

        RESULT = addr;
        CUP$PKGGrammar_cup_parser$result = new Symbol(34, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).left, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right, RESULT);
        return CUP$PKGGrammar_cup_parser$result;
      }
      // Empty form of non-terminal 34: it returns a new empty LinkedList instead of null, with a
      // zero-width span at the right edge of the symbol on top.
      case 80: {
        Object RESULT = null;

        RESULT = new LinkedList();
        CUP$PKGGrammar_cup_parser$result = new Symbol(34, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right, RESULT);
        return CUP$PKGGrammar_cup_parser$result;
      }
      // Appends the node at top to the list at top - 1 for non-terminal 35 and returns the same
      // list. There is no separator symbol.
      case 81: {
        Object RESULT = null;
        int saddr_left = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 1)).left;
        int saddr_right = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 1)).right;
        List saddr = (List)((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 1)).value;
        int i_left = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).left;
        int i_right = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right;
        CPKGNode i = (CPKGNode)((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).value;

        saddr.add(i);
        RESULT = saddr;
        CUP$PKGGrammar_cup_parser$result = new Symbol(35, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 1)).left, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right, RESULT);
        return CUP$PKGGrammar_cup_parser$result;
      }
      // Starts non-terminal 35 with a one-element list holding the first node.
      case 82: {
        Object RESULT = null;
        int i_left = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).left;
        int i_right = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right;
        CPKGNode i = (CPKGNode)((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).value;

        List saddr = new LinkedList();
        saddr.add(i);
        RESULT = saddr;
        CUP$PKGGrammar_cup_parser$result = new Symbol(35, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).left, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right, RESULT);
        return CUP$PKGGrammar_cup_parser$result;
      }
      // Three-symbol branch, non-terminal 32, with the span from top - 2. It builds a
      // CConditionalPKGNode with the flag true, putting the value at top - 1 in the first argument
      // slot and the value at top in the second, the slots where case 53 puts the condition and
      // the first block. The branch list is a new empty LinkedList and the last argument is null.
      case 83: {
        Object RESULT = null;
        int block_left = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 1)).left;
        int block_right = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 1)).right;
        CPKGNode block = (CPKGNode)((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 1)).value;
        int saddr_left = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).left;
        int saddr_right = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right;
        CPKGNode saddr = (CPKGNode)((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).value;

        RESULT = new CConditionalPKGNode(block, saddr, new LinkedList(), null, true);
        CUP$PKGGrammar_cup_parser$result = new Symbol(32, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 2)).left, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right, RESULT);
        return CUP$PKGGrammar_cup_parser$result;
      }
      // Two-symbol form of non-terminal 33: the node at top is returned, and the symbol at top - 1
      // only sets the left edge.
      case 84: {
        Object RESULT = null;
        int otherwise_left = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).left;
        int otherwise_right = ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right;
        CPKGNode otherwise = (CPKGNode)((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).value;

        RESULT = otherwise;
        CUP$PKGGrammar_cup_parser$result = new Symbol(33, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top - 1)).left, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right, RESULT);
        return CUP$PKGGrammar_cup_parser$result;
      }
      // Empty form of non-terminal 33: RESULT is never assigned, so the Symbol's value is null and
      // its zero-width span sits at the right edge of the symbol on top.
      case 85: {
        Object RESULT = null;

        CUP$PKGGrammar_cup_parser$result = new Symbol(33, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right, ((Symbol)CUP$PKGGrammar_cup_parser$stack.elementAt(CUP$PKGGrammar_cup_parser$top)).right, RESULT);
        return CUP$PKGGrammar_cup_parser$result;
      }
    }
    // Reached only when act_num falls outside 0 to 85; the Exception leaves do_action and ends the
    // parse.
    throw new Exception("Invalid action number found in internal parse table");
  }
}
