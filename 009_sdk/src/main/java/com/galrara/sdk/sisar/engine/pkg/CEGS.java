package com.galrara.sdk.sisar.engine.pkg;

/**
 * Converts the token types of the PKG scanner into those of the condition expression grammar.
 */
class CEGS implements CondExprGrammar_cup_symbol {
	/**
	 * @return the CondExprGrammar_cup_symbol terminal of the same name as the
	 *         PKGGrammar_cup_symbol terminal aPKGType, or error when the condition grammar has none
	 */
	static int conv(int aPKGType) {
		switch (aPKGType) {
		case PKGGrammar_cup_symbol.EOF: return EOF;
		case PKGGrammar_cup_symbol.AND: return AND;
		case PKGGrammar_cup_symbol.OR: return OR;
		case PKGGrammar_cup_symbol.LTH: return LTH;
		case PKGGrammar_cup_symbol.GTH: return GTH;
		case PKGGrammar_cup_symbol.LTE: return LTE;
		case PKGGrammar_cup_symbol.GTE: return GTE;
		case PKGGrammar_cup_symbol.EQU: return EQU;
		case PKGGrammar_cup_symbol.NEQ: return NEQ;
		case PKGGrammar_cup_symbol.NOT: return NOT;
		case PKGGrammar_cup_symbol.EXISTS: return EXISTS;
		case PKGGrammar_cup_symbol.APPCAP: return APPCAP;
		case PKGGrammar_cup_symbol.DEVCAP: return DEVCAP;
		case PKGGrammar_cup_symbol.LPAREN: return LPAREN;
		case PKGGrammar_cup_symbol.RPAREN: return RPAREN;
		case PKGGrammar_cup_symbol.COMMA: return COMMA;
		case PKGGrammar_cup_symbol.NUMBER: return NUMBER;
		case PKGGrammar_cup_symbol.STRING: return STRING;
		case PKGGrammar_cup_symbol.KEYWORD: return KEYWORD;
		default: return error;
		}
	}
}
