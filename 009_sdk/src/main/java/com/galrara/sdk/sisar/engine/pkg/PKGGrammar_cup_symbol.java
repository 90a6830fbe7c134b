/*
 * Symbol numbers for the full PKG grammar, in which condition expressions appear as the
 * nonterminals conditional_expr and atom_expr. These numbers differ from the condition grammar's:
 * for example, AND is 12 here but 2 there, so a token code from one grammar cannot be fed to the
 * other parser without being mapped.
 */
package com.galrara.sdk.sisar.engine.pkg;

public interface PKGGrammar_cup_symbol
{
  /** Non-Terminals */
  public final static int $START = 0;
  /**
   * Nonterminals run from 1 to 36 and terminals from 0 to 35. The two ranges are separate, so
   * equal values do not clash.
   */
  public final static int file = 1;
  public final static int entry_list = 2;
  public final static int entry = 3;
  public final static int language_stmt = 4;
  public final static int language_list = 5;
  public final static int language = 6;
  public final static int header_stmt = 7;
  public final static int signature_stmt = 8;
  public final static int file_stmt = 9;
  public final static int lang_file_stmt = 10;
  public final static int embedded_stmt = 11;
  public final static int requisite_stmt = 12;
  public final static int capability_stmt = 13;
  public final static int options_stmt = 14;
  public final static int condition_stmt = 15;
  public final static int sis_type = 16;
  public final static int string_list = 17;
  public final static int token_list = 18;
  public final static int string_list_nc = 19;
  public final static int lang_string_list = 20;
  public final static int lsl_entry = 21;
  public final static int option_or_type = 22;
  public final static int typed_string_list = 23;
  public final static int header_end = 24;
  public final static int string_or_keyword = 25;
  public final static int capability_list = 26;
  public final static int capability_assignment = 27;
  public final static int conditional_expr = 28;
  public final static int cond_block = 29;
  public final static int sub_cond_block = 30;
  public final static int stmt_in_cond_block = 31;
  public final static int one_elseif = 32;
  public final static int anyelse = 33;
  public final static int anyelseifs = 34;
  public final static int elseifs = 35;
  /**
   * atom_expr is the last nonterminal here but is numbered 2 in the condition grammar.
   */
  public final static int atom_expr = 36;  
  
  /** Terminals */
  public final static int EOF = 0;
  /**
   * error is 1 in both grammars, since java_cup reserves 0 and 1 for EOF and error.
   */
  public final static int error = 1;
  
  public final static int SEMI = 2;
  public final static int AMPERSAND = 3;
  public final static int HASH = 4;
  public final static int ASTERISK = 5;
  public final static int PLUS = 6;
  public final static int EXCLAMATION = 7;
  public final static int AT = 8;
  public final static int COMMA = 9;
  public final static int MINUS = 10;
  public final static int UMINUS = 11;
  /**
   * AND through DEVCAP, plus LPAREN, RPAREN, COMMA, NUMBER, STRING and KEYWORD, share names with
   * the condition grammar's terminals but not numbers.
   */
  public final static int AND = 12;
  public final static int OR = 13;
  public final static int LTH = 14;
  public final static int GTH = 15;
  public final static int LTE = 16;
  public final static int GTE = 17;
  public final static int EQU = 18;
  public final static int NEQ = 19;
  public final static int NOT = 20;
  public final static int EXISTS = 21;
  public final static int APPCAP = 22;
  public final static int DEVCAP = 23;
  public final static int IF = 24;
  public final static int ELSEIF = 25;
  public final static int ELSE = 26;
  public final static int ENDIF = 27;
  public final static int LPAREN = 28;
  public final static int RPAREN = 29;
  public final static int LBRACE = 30;
  public final static int RBRACE = 31;
  public final static int NUMBER = 32;
  public final static int COMMENT = 33;
  public final static int STRING = 34;
  public final static int KEYWORD = 35;
}
