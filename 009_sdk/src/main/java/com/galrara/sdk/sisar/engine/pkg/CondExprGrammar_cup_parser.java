/*
 * Parses condition expressions with the java_cup LR runtime. The base lr_parser drives the parse,
 * while this class supplies the grammar tables, the special symbol numbers from
 * CondExprGrammar_cup_symbol, the token source and the semantic actions. The three tables are
 * unpacked once when the class loads and are shared by every instance. During parse the base class
 * calls init_actions, then user_init, then scan for each token and do_action on each reduction, so
 * action_obj and scanner are set in that order before they are used. lastToken gives callers the
 * CToken held by the wrapped CCUPPKGScanner's inner scanner.
 */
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
    "\000\021\000\002\002\004\000\002\003\003\000\002\003" +
    "\005\000\002\003\005\000\002\003\005\000\002\003\004" +
    "\000\002\003\005\000\002\003\005\000\002\003\005\000" +
    "\002\003\005\000\002\003\005\000\002\003\005\000\002" +
    "\004\003\000\002\004\003\000\002\004\006\000\002\004" +
    "\010\000\002\004\006"
  });

  /**
   * Indexed by parser state, each row lists terminal and action pairs that the base parser
   * searches for the current lookahead, with a default entry at the end used when the lookahead is
   * not listed.
   */
  protected static final short _action_table[][] = 
    java_cup.runtime.lr_parser.unpackFromStrings(
      new String[] {
    "\000\051\000\020\014\012\015\010\016\007\017\011\020" +
    "\013\023\006\025\014\001\002\000\014\002\053\004\017" +
    "\005\022\012\021\013\020\001\002\000\026\002\000\004" +
    "\000\005\000\006\043\007\046\010\045\011\044\012\000" +
    "\013\000\021\000\001\002\000\026\002\ufff4\004\ufff4\005" +
    "\ufff4\006\ufff4\007\ufff4\010\ufff4\011\ufff4\012\ufff4\013\ufff4" +
    "\021\ufff4\001\002\000\004\020\036\001\002\000\004\020" +
    "\033\001\002\000\004\020\030\001\002\000\020\014\012" +
    "\015\010\016\007\017\011\020\013\023\006\025\014\001" +
    "\002\000\020\014\012\015\010\016\007\017\011\020\013" +
    "\023\006\025\014\001\002\000\026\002\ufff5\004\ufff5\005" +
    "\ufff5\006\ufff5\007\ufff5\010\ufff5\011\ufff5\012\ufff5\013\ufff5" +
    "\021\ufff5\001\002\000\014\004\017\005\022\012\021\013" +
    "\020\021\016\001\002\000\016\002\uffff\004\uffff\005\uffff" +
    "\012\uffff\013\uffff\021\uffff\001\002\000\020\014\012\015" +
    "\010\016\007\017\011\020\013\023\006\025\014\001\002" +
    "\000\020\014\012\015\010\016\007\017\011\020\013\023" +
    "\006\025\014\001\002\000\020\014\012\015\010\016\007" +
    "\017\011\020\013\023\006\025\014\001\002\000\020\014" +
    "\012\015\010\016\007\017\011\020\013\023\006\025\014" +
    "\001\002\000\016\002\ufffd\004\017\005\ufffd\012\021\013" +
    "\020\021\ufffd\001\002\000\016\002\ufffb\004\ufffb\005\ufffb" +
    "\012\ufffb\013\ufffb\021\ufffb\001\002\000\016\002\ufffa\004" +
    "\ufffa\005\ufffa\012\ufffa\013\ufffa\021\ufffa\001\002\000\016" +
    "\002\ufffe\004\ufffe\005\ufffe\012\021\013\020\021\ufffe\001" +
    "\002\000\016\002\ufffc\004\ufffc\005\ufffc\012\021\013\020" +
    "\021\ufffc\001\002\000\004\023\031\001\002\000\004\021" +
    "\032\001\002\000\026\002\ufff1\004\ufff1\005\ufff1\006\ufff1" +
    "\007\ufff1\010\ufff1\011\ufff1\012\ufff1\013\ufff1\021\ufff1\001" +
    "\002\000\004\024\034\001\002\000\004\021\035\001\002" +
    "\000\026\002\ufff3\004\ufff3\005\ufff3\006\ufff3\007\ufff3\010" +
    "\ufff3\011\ufff3\012\ufff3\013\ufff3\021\ufff3\001\002\000\004" +
    "\023\037\001\002\000\004\022\040\001\002\000\004\023" +
    "\041\001\002\000\004\021\042\001\002\000\026\002\ufff2" +
    "\004\ufff2\005\ufff2\006\ufff2\007\ufff2\010\ufff2\011\ufff2\012" +
    "\ufff2\013\ufff2\021\ufff2\001\002\000\014\015\010\016\007" +
    "\017\011\023\006\025\014\001\002\000\014\015\010\016" +
    "\007\017\011\023\006\025\014\001\002\000\014\015\010" +
    "\016\007\017\011\023\006\025\014\001\002\000\014\015" +
    "\010\016\007\017\011\023\006\025\014\001\002\000\016" +
    "\002\ufff8\004\ufff8\005\ufff8\012\ufff8\013\ufff8\021\ufff8\001" +
    "\002\000\016\002\ufff7\004\ufff7\005\ufff7\012\ufff7\013\ufff7" +
    "\021\ufff7\001\002\000\016\002\ufff6\004\ufff6\005\ufff6\012" +
    "\ufff6\013\ufff6\021\ufff6\001\002\000\016\002\ufff9\004\ufff9" +
    "\005\ufff9\012\ufff9\013\ufff9\021\ufff9\001\002\000\004\002" +
    "\001\001\002"
  });

  /**
   * This is the goto table: after a reduce, the row for the state left on top of the stack maps
   * the produced nonterminal to the next state.
   */
  protected static final short _reduce_table[][] = 
    java_cup.runtime.lr_parser.unpackFromStrings(
      new String[] {
    "\000\051\000\006\003\003\004\004\001\001\000\002\001" +
    "\001\000\002\001\001\000\002\001\001\000\002\001\001" +
    "\000\002\001\001\000\002\001\001\000\006\003\026\004" +
    "\004\001\001\000\006\003\014\004\004\001\001\000\002" +
    "\001\001\000\002\001\001\000\002\001\001\000\006\003" +
    "\025\004\004\001\001\000\006\003\024\004\004\001\001" +
    "\000\006\003\023\004\004\001\001\000\006\003\022\004" +
    "\004\001\001\000\002\001\001\000\002\001\001\000\002" +
    "\001\001\000\002\001\001\000\002\001\001\000\002\001" +
    "\001\000\002\001\001\000\002\001\001\000\002\001\001" +
    "\000\002\001\001\000\002\001\001\000\002\001\001\000" +
    "\002\001\001\000\002\001\001\000\002\001\001\000\002" +
    "\001\001\000\004\004\051\001\001\000\004\004\050\001" +
    "\001\000\004\004\047\001\001\000\004\004\046\001\001" +
    "\000\002\001\001\000\002\001\001\000\002\001\001\000" +
    "\002\001\001\000\002\001\001"
  });

  // Needed by some of cup's Grammar methods
  protected CUP$CondExprGrammar_cup_parser$actions action_obj;
  /**
   * This field is copied from the base parser in user_init and stays null until then, so scan and
   * lastToken must not run before parse has started.
   */
  private Scanner scanner = null;
  
  // Operations
  
  /** Constructs a CondExprGrammar_cup_parser */
  public CondExprGrammar_cup_parser()
  {
	// No scanner is given here, so one must be set on the base parser before parse; otherwise
	// user_init stores null and the first scan throws NullPointerException.
	super();
  }

  /** Constructs a CondExprGrammar_cup_parser from a Scanner */
  public CondExprGrammar_cup_parser(Scanner s)
  {
	// The base parser keeps s, and user_init later copies it into the private scanner field.
	super(s);
  }

  /** Returns the production table */
  public short[][] production_table() 
  {
	// Returns the static array itself rather than a copy, so any change to it affects every parser
	// instance.
	return _production_table;
  }
  
  /** Returns the reduce table */
  public short[][] reduce_table() 
  {
	// The base parser consults this table only after a reduction, to find the next state.
	return _reduce_table;
  }
  
  /** Returns the action table */
  public short[][] action_table()
  {
	// The base parser consults this table on every token to choose shift, reduce, accept or error.
	return _action_table;
  }

  /**
   * Reaching this terminal, numbered 0, in the accepting state ends the parse.
   */
  public int EOF_sym()
  {
    return CondExprGrammar_cup_symbol.EOF;
  }

  /**
   * Parsing begins in row 0 of the action and reduce tables.
   */
  public int start_state()
  {
    return 0;
  }

  /**
   * Production 0 is the augmented rule for $START.
   */
  public int start_production()
  {
    return 0;
  }

  /**
   * This is number 1, the terminal the base parser works with during error recovery.
   */
  public int error_sym() 
	{return CondExprGrammar_cup_symbol.error;}


  /**
   * The base parser calls this on each reduce with the production number. The action object reads
   * the right-hand symbols from stack at and below topIndex and returns the left-hand Symbol that
   * gets pushed. It throws NullPointerException if init_actions has not run.
   */
  public Symbol do_action(
    int actionNumber, 
    lr_parser parser, 
    Stack stack, 
    int topIndex
  ) throws java.lang.Exception {
    return action_obj.CUP$CondExprGrammar_cup_parser$do_action
      (actionNumber, parser, stack, topIndex);
  }

  /**
   * Runs at the start of parse, and the action object keeps a reference back to this parser.
   */
  protected void init_actions()
  {
    action_obj = new CUP$CondExprGrammar_cup_parser$actions(this);
  }
  
  /**
   * Throws NullPointerException if called before user_init has cached the scanner.
   */
  public Symbol scan() throws Exception {
    return this.scanner.next_token();
  }

  /**
   * Runs once per parse, after init_actions and before the first scan.
   */
  public void user_init() throws Exception 
  {
    // Get the scanner object before parsing the expression
    scanner = getScanner();
  }

  /**
   * Works only when the scanner is a CCUPPKGScanner; with any other Scanner the cast throws
   * ClassCastException, and before user_init the field is null.
   */
  CToken lastToken() {
    return ((CCUPPKGScanner)scanner).getScanner().lastToken();
  }
}
