package com.galrara.sdk.sisar.engine.pkg;

import java.util.Stack;

import java_cup.runtime.Scanner;
import java_cup.runtime.Symbol;
import java_cup.runtime.lr_parser;

/**
 * This is the reduced complexity PKG condition
 * expression grammar parser.
 */
@SuppressWarnings("unchecked")
public class CondExprGrammar_cup_parser extends java_cup.runtime.lr_parser
{
  // Attributes
  
  protected static final short _production_table[][] = 
    java_cup.runtime.lr_parser.unpackFromStrings(
      new String[] {
        ""
      });

  protected static final short _action_table[][] = 
    java_cup.runtime.lr_parser.unpackFromStrings(
      new String[] {
        ""
      });

  protected static final short _reduce_table[][] = 
    java_cup.runtime.lr_parser.unpackFromStrings(
      new String[] {
        ""
      });

  // Needed by some of cup's Grammar methods
  protected CUP$CondExprGrammar_cup_parser$actions action_obj;
  private Scanner scanner = null;
  
  // Operations
  
  /** Constructs a CondExprGrammar_cup_parser */
  public CondExprGrammar_cup_parser()
  {
	super();
  }

  /** Constructs a CondExprGrammar_cup_parser from a Scanner */
  public CondExprGrammar_cup_parser(Scanner s)
  {
	super(s);
  }

  /** Returns the production table */
  public short[][] production_table() 
  {
	return _production_table;
  }
  
  /** Returns the reduce table */
  public short[][] reduce_table() 
  {
	return _reduce_table;
  }
  
  /** Returns the action table */
  public short[][] action_table()
  {
	return _action_table;
  }

  public int EOF_sym()
  {
    return CondExprGrammar_cup_symbol.EOF;
  }

  public int start_state()
  {
    return 0;
  }

  public int start_production()
  {
    return 0;
  }

  public int error_sym() 
	{return CondExprGrammar_cup_symbol.error;}


  public Symbol do_action(
    int actionNumber, 
    lr_parser parser, 
    Stack stack, 
    int topIndex
  ) throws java.lang.Exception {
    return action_obj.CUP$CondExprGrammar_cup_parser$do_action
      (actionNumber, parser, stack, topIndex);
  }

  protected void init_actions()
  {
    action_obj = new CUP$CondExprGrammar_cup_parser$actions(this);
  }
  
  public Symbol scan() throws Exception {
    return this.scanner.next_token();
  }

  public void user_init() throws Exception 
  {
    // Get the scanner object before parsing the expression
    scanner = getScanner();
  }

  CToken lastToken() {
    return ((CCUPPKGScanner)scanner).getScanner().lastToken();
  }
}
