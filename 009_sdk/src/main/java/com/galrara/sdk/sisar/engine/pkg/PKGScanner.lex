package com.galrara.sdk.sisar.engine.pkg;
%%
%class PKGScanner_jlex
%type CToken
%yylexthrow{
ScannerException
%yylexthrow}
%line
%char
%unicode
%ignorecase
%eofval{
return new CToken(PKGGrammar_cup_symbol.EOF);
%eofval}
%{
  private CToken tok(int aType) throws ScannerException {
    return new CToken(aType, yytext(), yyline + 1, yychar);
  }
%}
WS=[\ \t\r\n\f\b\012]
DEC=[0-9]+
HEX=0[xX][0-9A-Fa-f]+
QSTR=\"[^\"\n]*\"
ESC=<([0-9]+|0[xX][0-9A-Fa-f]+)>
ID=[A-Za-z_][A-Za-z0-9_]*
%%
{WS}+ { }
";"[^\n]* { }
"&" { return tok(PKGGrammar_cup_symbol.AMPERSAND); }
"#" { return tok(PKGGrammar_cup_symbol.HASH); }
"*" { return tok(PKGGrammar_cup_symbol.ASTERISK); }
"+" { return tok(PKGGrammar_cup_symbol.PLUS); }
"!" { return tok(PKGGrammar_cup_symbol.EXCLAMATION); }
"@" { return tok(PKGGrammar_cup_symbol.AT); }
"," { return tok(PKGGrammar_cup_symbol.COMMA); }
"-" { return tok(PKGGrammar_cup_symbol.MINUS); }
"(" { return tok(PKGGrammar_cup_symbol.LPAREN); }
")" { return tok(PKGGrammar_cup_symbol.RPAREN); }
"{" { return tok(PKGGrammar_cup_symbol.LBRACE); }
"}" { return tok(PKGGrammar_cup_symbol.RBRACE); }
"=" { return tok(PKGGrammar_cup_symbol.EQU); }
"<>" { return tok(PKGGrammar_cup_symbol.NEQ); }
"<=" { return tok(PKGGrammar_cup_symbol.LTE); }
">=" { return tok(PKGGrammar_cup_symbol.GTE); }
"<" { return tok(PKGGrammar_cup_symbol.LTH); }
">" { return tok(PKGGrammar_cup_symbol.GTH); }
"AND" { return tok(PKGGrammar_cup_symbol.AND); }
"OR" { return tok(PKGGrammar_cup_symbol.OR); }
"NOT" { return tok(PKGGrammar_cup_symbol.NOT); }
"IF" { return tok(PKGGrammar_cup_symbol.IF); }
"ELSEIF" { return tok(PKGGrammar_cup_symbol.ELSEIF); }
"ELSE" { return tok(PKGGrammar_cup_symbol.ELSE); }
"ENDIF" { return tok(PKGGrammar_cup_symbol.ENDIF); }
"exists" { return tok(PKGGrammar_cup_symbol.EXISTS); }
"appcap" { return tok(PKGGrammar_cup_symbol.APPCAP); }
"devcap" { return tok(PKGGrammar_cup_symbol.DEVCAP); }
-?({HEX}|{DEC}) { return tok(PKGGrammar_cup_symbol.NUMBER); }
{QSTR}({QSTR}|{ESC})* { return tok(PKGGrammar_cup_symbol.STRING); }
{ID} { return tok(PKGGrammar_cup_symbol.KEYWORD); }
. { throw new ScannerException("Unexpected character '" + yytext() + "' on line " + (yyline + 1)); }
