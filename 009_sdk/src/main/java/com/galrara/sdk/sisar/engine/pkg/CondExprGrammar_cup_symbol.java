/*
 * Symbol numbers for the condition-expression parser. They must match the indices used in that
 * parser's tables.
 */
package com.galrara.sdk.sisar.engine.pkg;

public interface CondExprGrammar_cup_symbol
{
  // Non-Terminals
  public final static int $START = 0;
  /**
   * Nonterminals and terminals are numbered separately, so atom_expr and AND both being 2 does not
   * clash.
   */
  public final static int atom_expr = 2;  
  
  // Terminals
  public final static int EOF = 0;
  public final static int error = 1;
  
  public final static int AND = 2;
  public final static int OR = 3;
  public final static int LTH = 4;
  public final static int GTH = 5;
  public final static int LTE = 6;
  public final static int GTE = 7;
  public final static int EQU = 8;
  public final static int NEQ = 9;
  public final static int NOT = 10;
  public final static int EXISTS = 11;
  public final static int APPCAP = 12;
  public final static int DEVCAP = 13;
  public final static int LPAREN = 14;
  public final static int RPAREN = 15;
  public final static int COMMA = 16;
  public final static int NUMBER = 17;
  public final static int STRING = 18;
  public final static int KEYWORD = 19;

  /**
   * Like atom_expr, this is a nonterminal number, so sharing 1 with the terminal error causes no
   * conflict.
   */
  public static final int conditional_expr = 1;

}
