package com.galrara.sdk.sisar.engine.pkg;

public class PKGGrammar_cup_parser extends java_cup.runtime.lr_parser {

  public PKGGrammar_cup_parser() {
    super();
  }

  public PKGGrammar_cup_parser(java_cup.runtime.Scanner S) {
    super(S);
  }

  public short[][] production_table() {
    return _production_table;
  }

  protected static final short[][] _production_table = unpackFromStrings(new String[] { "" });

  public short[][] action_table() {
    return _action_table;
  }

  protected static final short[][] _action_table = unpackFromStrings(new String[] { "" });

  public short[][] reduce_table() {
    return _reduce_table;
  }

  protected static final short[][] _reduce_table = unpackFromStrings(new String[] { "" });

  protected CUP$PKGGrammar_cup_parser$actions action_obj;

  protected void init_actions() {
    action_obj = new CUP$PKGGrammar_cup_parser$actions(this);
  }

  public java_cup.runtime.Symbol do_action(int act_num, java_cup.runtime.lr_parser parser, java.util.Stack stack, int top)
      throws java.lang.Exception {
    return action_obj.CUP$PKGGrammar_cup_parser$do_action(act_num, parser, stack, top);
  }

  public int start_state() {
    return  0;
  }

  public int start_production() {
    return 0;
  }

  public int EOF_sym() {
    return 0;
  }

  public int error_sym() {
    return 1;
  }

  public void user_init() throws java.lang.Exception {
    scanner = getScanner();
  }

  public java_cup.runtime.Symbol scan() throws java.lang.Exception {
    return scanner.next_token();
  }

  private java_cup.runtime.Scanner scanner = null;

  CToken lastToken() {
    return ((CCUPPKGScanner)scanner).getScanner().lastToken();
  }
}
