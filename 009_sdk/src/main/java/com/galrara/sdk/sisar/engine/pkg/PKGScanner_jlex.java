/*
 * Splits the text of a PKG file into CToken objects, one per call to yylex, for the PKG grammar's
 * parser. yylex runs a table-driven state machine: yy_cmap maps each character to a class, yy_rmap
 * maps each state to a row of yy_nxt, and yy_nxt gives the next state, with -1 meaning no
 * transition. Characters come through yy_advance from a growable buffer, which the yy_mark_* and
 * yy_to_mark helpers cut into lexemes. yyline and yychar track position for tokens and error
 * messages. The longest match wins, and matches whose action returns nothing are skipped within
 * the same call.
 */
package com.galrara.sdk.sisar.engine.pkg;


class PKGScanner_jlex {
	/**
	 * Starting capacity of yy_buffer; yy_double grows it when a lexeme does not fit.
	 */
	private final int YY_BUFFER_SIZE = 512;
	private final int YY_F = -1;
	private final int YY_NO_STATE = -1;
	/**
	 * yy_acpt values: YY_NOT_ACCEPT marks a state where no lexeme may end, the others are anchor
	 * bits of an accepting state, and yylex tests the YY_END bit to trim line breaks from a match.
	 */
	private final int YY_NOT_ACCEPT = 0;
	private final int YY_START = 1;
	private final int YY_END = 2;
	private final int YY_NO_ANCHOR = 4;
	/**
	 * YY_BOL and YY_EOF lie just past the 65536 char values, which is why yy_cmap holds 65538
	 * entries and can be indexed by either pseudo-character.
	 */
	private final int YY_BOL = 65536;
	private final int YY_EOF = 65537;

  /**
   * yyline counts from zero, so one is added to give a one-based line; yychar is the offset of the
   * lexeme's first character from the start of input.
   */
  private CToken tok(int aType) throws ScannerException {
    return new CToken(aType, yytext(), yyline + 1, yychar);
  }
	private java.io.BufferedReader yy_reader;
	/**
	 * Positions in yy_buffer: yy_buffer_start is where the current lexeme begins, yy_buffer_end is
	 * just past its last accepted character, yy_buffer_index is the next character to hand out,
	 * and yy_buffer_read is just past the characters read so far.
	 */
	private int yy_buffer_index;
	private int yy_buffer_read;
	private int yy_buffer_start;
	private int yy_buffer_end;
	private char yy_buffer[];
	/**
	 * yychar counts the characters before the current lexeme; yyline counts the line breaks before
	 * it, from zero.
	 */
	private int yychar;
	private int yyline;
	/**
	 * Set when the last accepted match ended in a line break, so that the next lexeme is started
	 * with the YY_BOL lookahead.
	 */
	private boolean yy_at_bol;
	private int yy_lexical_state;

	/**
	 * A null reader is refused with an Error, not an exception.
	 */
	PKGScanner_jlex (java.io.Reader reader) {
		this ();
		if (null == reader) {
			throw (new Error("Error: Bad input stream initializer."));
		}
		yy_reader = new java.io.BufferedReader(reader);
	}

	/**
	 * Decodes the stream with the platform's default charset through InputStreamReader; otherwise
	 * it works like the Reader constructor.
	 */
	PKGScanner_jlex (java.io.InputStream instream) {
		this ();
		if (null == instream) {
			throw (new Error("Error: Bad input stream initializer."));
		}
		yy_reader = new java.io.BufferedReader(new java.io.InputStreamReader(instream));
	}

	/**
	 * Setup shared by both public constructors: an empty buffer, position zero, the beginning of a
	 * line and the lexical state YYINITIAL. The field initializers, including the unpacked tables,
	 * run before this body.
	 */
	private PKGScanner_jlex () {
		yy_buffer = new char[YY_BUFFER_SIZE];
		yy_buffer_read = 0;
		yy_buffer_index = 0;
		yy_buffer_start = 0;
		yy_buffer_end = 0;
		yychar = 0;
		yyline = 0;
		yy_at_bol = true;
		yy_lexical_state = YYINITIAL;
	}

	private boolean yy_eof_done = false;
	/**
	 * YYINITIAL is the only lexical state, and yy_state_dtrans maps it to start state 0, where
	 * every lexeme's scan begins.
	 */
	private final int YYINITIAL = 0;
	private final int yy_state_dtrans[] = {
		0
	};
	private void yybegin (int state) {
		yy_lexical_state = state;
	}
	/**
	 * Returns the next character, or YY_EOF once the reader is exhausted. When the buffer is used
	 * up and the current lexeme does not start at zero, its characters are first moved to the
	 * front so the space before it can be reused. With start 500 and 512 characters read, the 12
	 * characters move to 0..11, the end mark drops by 500 and the next read fills 12..511.
	 */
	private int yy_advance ()
		throws java.io.IOException {
		int next_read;
		int i;
		int j;

		if (yy_buffer_index < yy_buffer_read) {
			return yy_buffer[yy_buffer_index++];
		}

		if (0 != yy_buffer_start) {
			i = yy_buffer_start;
			j = 0;
			while (i < yy_buffer_read) {
				yy_buffer[j] = yy_buffer[i];
				++i;
				++j;
			}
			yy_buffer_end = yy_buffer_end - yy_buffer_start;
			yy_buffer_start = 0;
			yy_buffer_read = j;
			yy_buffer_index = j;
			next_read = yy_reader.read(yy_buffer,
					yy_buffer_read,
					yy_buffer.length - yy_buffer_read);
			// EOF is reported while the partial lexeme stays in the buffer, so the last accepted
			// match can still be returned from it.
			if (-1 == next_read) {
				return YY_EOF;
			}
			yy_buffer_read = yy_buffer_read + next_read;
		}

		// A loop, because a read may return fewer characters than asked. The buffer is doubled
		// only when it is completely full, which happens when one lexeme spans all of it.
		while (yy_buffer_index >= yy_buffer_read) {
			if (yy_buffer_index >= yy_buffer.length) {
				yy_buffer = yy_double(yy_buffer);
			}
			next_read = yy_reader.read(yy_buffer,
					yy_buffer_read,
					yy_buffer.length - yy_buffer_read);
			if (-1 == next_read) {
				return YY_EOF;
			}
			yy_buffer_read = yy_buffer_read + next_read;
		}
		return yy_buffer[yy_buffer_index++];
	}
	/**
	 * Moves the match end back over a trailing \n and then a trailing \r, so for a match ending in
	 * "ab\r\n" the end moves back two characters.
	 */
	private void yy_move_end () {
		if (yy_buffer_end > yy_buffer_start &&
		    '\n' == yy_buffer[yy_buffer_end-1])
			yy_buffer_end--;
		if (yy_buffer_end > yy_buffer_start &&
		    '\r' == yy_buffer[yy_buffer_end-1])
			yy_buffer_end--;
	}
	/**
	 * Kept across lexemes, so that a \r\n pair split between two lexemes still counts as one line.
	 */
	private boolean yy_last_was_cr=false;
	/**
	 * Starts a new lexeme at yy_buffer_index after advancing yyline and yychar over the previous
	 * lexeme's characters. A \r counts one line, and a \n directly after a \r counts none, so
	 * "a\r\nb" adds one line while "\n\n" adds two.
	 */
	private void yy_mark_start () {
		int i;
		for (i = yy_buffer_start; i < yy_buffer_index; ++i) {
			if ('\n' == yy_buffer[i] && !yy_last_was_cr) {
				++yyline;
			}
			if ('\r' == yy_buffer[i]) {
				++yyline;
				yy_last_was_cr=true;
			} else yy_last_was_cr=false;
		}
		yychar = yychar
			+ yy_buffer_index - yy_buffer_start;
		yy_buffer_start = yy_buffer_index;
	}
	/**
	 * Records the current index as the end of the longest match so far.
	 */
	private void yy_mark_end () {
		yy_buffer_end = yy_buffer_index;
	}
	/**
	 * Moves the read position back to the end of the accepted match, so characters looked at
	 * beyond it are read again for the next token. It also records whether the match ended in a
	 * line break.
	 */
	private void yy_to_mark () {
		yy_buffer_index = yy_buffer_end;
		yy_at_bol = (yy_buffer_end > yy_buffer_start) &&
		            ('\r' == yy_buffer[yy_buffer_end-1] ||
		             '\n' == yy_buffer[yy_buffer_end-1] ||
		             2028/*LS*/ == yy_buffer[yy_buffer_end-1] ||
		             2029/*PS*/ == yy_buffer[yy_buffer_end-1]);
	}
	/**
	 * Gives the text between the start and end marks, so it is meaningful only after an accepting
	 * state has set the end mark.
	 */
	private java.lang.String yytext () {
		return (new java.lang.String(yy_buffer,
			yy_buffer_start,
			yy_buffer_end - yy_buffer_start));
	}
	private int yylength () {
		return yy_buffer_end - yy_buffer_start;
	}
	/**
	 * Returns a copy of buf at twice its length with the old contents at the front, e.g. 512 grows
	 * to 1024, so all buffer indices stay valid.
	 */
	private char[] yy_double (char buf[]) {
		int i;
		char newbuf[];
		newbuf = new char[2*buf.length];
		for (i = 0; i < buf.length; ++i) {
			newbuf[i] = buf[i];
		}
		return newbuf;
	}
	private final int YY_E_INTERNAL = 0;
	private final int YY_E_MATCH = 1;
	private java.lang.String yy_error_string[] = {
		"Error: Internal error.\n",
		"Error: Unmatched input.\n"
	};
	/**
	 * Prints the message to standard output and throws an Error only when fatal is set.
	 */
	private void yy_error (int code,boolean fatal) {
		java.lang.System.out.print(yy_error_string[code]);
		java.lang.System.out.flush();
		if (fatal) {
			throw new Error("Fatal Error.\n");
		}
	}
	/**
	 * Expands a comma-separated run-length list into a size1 by size2 array filled row by row. A
	 * plain entry is one value, and an entry v:n repeats v n times, so "5:3,7" read into a 1 by 4
	 * array gives 5,5,5,7. A run may go on past the end of a row into the next, and a non-numeric
	 * entry throws NumberFormatException.
	 */
	private int[][] unpackFromString(int size1, int size2, String st) {
		int colonIndex = -1;
		String lengthString;
		int sequenceLength = 0;
		int sequenceInteger = 0;

		int commaIndex;
		String workString;

		int res[][] = new int[size1][size2];
		for (int i= 0; i < size1; i++) {
			for (int j= 0; j < size2; j++) {
				if (sequenceLength != 0) {
					res[i][j] = sequenceInteger;
					sequenceLength--;
					continue;
				}
				commaIndex = st.indexOf(',');
				workString = (commaIndex==-1) ? st :
					st.substring(0, commaIndex);
				st = st.substring(commaIndex+1);
				colonIndex = workString.indexOf(':');
				if (colonIndex == -1) {
					res[i][j]=Integer.parseInt(workString);
					continue;
				}
				lengthString =
					workString.substring(colonIndex+1);
				sequenceLength=Integer.parseInt(lengthString);
				workString=workString.substring(0,colonIndex);
				sequenceInteger=Integer.parseInt(workString);
				res[i][j] = sequenceInteger;
				sequenceLength--;
			}
		}
		return res;
	}
	/**
	 * For each of the 72 states, YY_NOT_ACCEPT if no lexeme may end there, otherwise the anchor
	 * bits of an accepting state. The state number also selects the action in yylex's switch.
	 */
	private int yy_acpt[] = {
		/* 0 */ YY_NOT_ACCEPT,
		/* 1 */ YY_NO_ANCHOR,
		/* 2 */ YY_NO_ANCHOR,
		/* 3 */ YY_NO_ANCHOR,
		/* 4 */ YY_NO_ANCHOR,
		/* 5 */ YY_NO_ANCHOR,
		/* 6 */ YY_NO_ANCHOR,
		/* 7 */ YY_NO_ANCHOR,
		/* 8 */ YY_NO_ANCHOR,
		/* 9 */ YY_NO_ANCHOR,
		/* 10 */ YY_NO_ANCHOR,
		/* 11 */ YY_NO_ANCHOR,
		/* 12 */ YY_NO_ANCHOR,
		/* 13 */ YY_NO_ANCHOR,
		/* 14 */ YY_NO_ANCHOR,
		/* 15 */ YY_NO_ANCHOR,
		/* 16 */ YY_NO_ANCHOR,
		/* 17 */ YY_NO_ANCHOR,
		/* 18 */ YY_NO_ANCHOR,
		/* 19 */ YY_NO_ANCHOR,
		/* 20 */ YY_NO_ANCHOR,
		/* 21 */ YY_NO_ANCHOR,
		/* 22 */ YY_NO_ANCHOR,
		/* 23 */ YY_NO_ANCHOR,
		/* 24 */ YY_NO_ANCHOR,
		/* 25 */ YY_NO_ANCHOR,
		/* 26 */ YY_NO_ANCHOR,
		/* 27 */ YY_NO_ANCHOR,
		/* 28 */ YY_NO_ANCHOR,
		/* 29 */ YY_NO_ANCHOR,
		/* 30 */ YY_NO_ANCHOR,
		/* 31 */ YY_NO_ANCHOR,
		/* 32 */ YY_NO_ANCHOR,
		/* 33 */ YY_NO_ANCHOR,
		/* 34 */ YY_NO_ANCHOR,
		/* 35 */ YY_NO_ANCHOR,
		/* 36 */ YY_NOT_ACCEPT,
		/* 37 */ YY_NO_ANCHOR,
		/* 38 */ YY_NO_ANCHOR,
		/* 39 */ YY_NO_ANCHOR,
		/* 40 */ YY_NOT_ACCEPT,
		/* 41 */ YY_NO_ANCHOR,
		/* 42 */ YY_NO_ANCHOR,
		/* 43 */ YY_NOT_ACCEPT,
		/* 44 */ YY_NO_ANCHOR,
		/* 45 */ YY_NOT_ACCEPT,
		/* 46 */ YY_NO_ANCHOR,
		/* 47 */ YY_NOT_ACCEPT,
		/* 48 */ YY_NO_ANCHOR,
		/* 49 */ YY_NOT_ACCEPT,
		/* 50 */ YY_NO_ANCHOR,
		/* 51 */ YY_NOT_ACCEPT,
		/* 52 */ YY_NO_ANCHOR,
		/* 53 */ YY_NO_ANCHOR,
		/* 54 */ YY_NO_ANCHOR,
		/* 55 */ YY_NO_ANCHOR,
		/* 56 */ YY_NO_ANCHOR,
		/* 57 */ YY_NO_ANCHOR,
		/* 58 */ YY_NO_ANCHOR,
		/* 59 */ YY_NO_ANCHOR,
		/* 60 */ YY_NO_ANCHOR,
		/* 61 */ YY_NO_ANCHOR,
		/* 62 */ YY_NO_ANCHOR,
		/* 63 */ YY_NO_ANCHOR,
		/* 64 */ YY_NO_ANCHOR,
		/* 65 */ YY_NO_ANCHOR,
		/* 66 */ YY_NO_ANCHOR,
		/* 67 */ YY_NO_ANCHOR,
		/* 68 */ YY_NO_ANCHOR,
		/* 69 */ YY_NO_ANCHOR,
		/* 70 */ YY_NO_ANCHOR,
		/* 71 */ YY_NO_ANCHOR
	};
	/**
	 * Maps every char value, plus YY_BOL and YY_EOF, to a character class used as the column index
	 * of yy_nxt.
	 */
	private int yy_cmap[] = unpackFromString(1,65538,
"3:8,4:2,1,3,4:2,3:18,4,9,38,6,3:2,5,3,13,14,7,8,11,12,3:2,35,37:9,3,2,18,17" +
",19,3,10,20,36,33,22,28,27,39:2,26,39:2,29,39,21,23,32,39,24,30,25,39,34,39" +
",31,39:2,3:4,39,3,20,36,33,22,28,27,39:2,26,39:2,29,39,21,23,32,39,24,30,25" +
",39,34,39,31,39:2,15,3,16,3:65410,0:2")[0];

	/**
	 * Maps each of the 72 states to one of the 45 rows of yy_nxt; states given the same row have
	 * identical transitions.
	 */
	private int yy_rmap[] = unpackFromString(1,72,
"0,1,2,3,1:8,4,1:5,5,6,7,8,1:3,9:2,10,9:2,11,9:5,12,13,14,15,13,16,12,17,18," +
"19,20,21,22,23,24,25,26,27,28,29,30,31,32,33,34,35,36,37,38,39,40,41,42,9,4" +
"3,44")[0];

	/**
	 * yy_nxt[yy_rmap[state]][yy_cmap[c]] is the next state, or -1 (YY_F) when the lexeme cannot be
	 * extended by c.
	 */
	private int yy_nxt[][] = unpackFromString(45,40,
"1,2,3,4,2,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,65,68,38,69:2,41,69,70" +
",69:6,21,69,39,37,69,-1:41,2,-1:2,2,-1:37,3:38,-1:35,21,-1,39,-1:19,22,-1,2" +
"3,-1:37,24,-1:42,69,44,69:10,46,69:5,-1,69,-1:31,36,-1:3,39,-1,39,-1:22,69:" +
"18,-1,69,-1:18,43,-1:19,40,-1:21,69:6,63,69:11,-1,69,-1:20,42,-1,42,-1:4,42" +
":2,-1:4,42,-1,42:3,-1:4,40:36,27,40,-1:20,69:4,25,69:13,-1,69,-1:35,39,-1,3" +
"9,-1:22,69:7,26,69:10,-1,69,-1:35,45,-1,47,-1:22,69:2,28,69:15,-1,69,-1:19," +
"27,-1:11,49,-1:3,47,-1,47,-1:22,69:12,55,69:5,-1,69,-1:19,27,-1:15,47,-1,47" +
",-1:22,69:5,29,69:12,-1,69,-1:20,51,-1,51,-1:4,51:2,-1:4,51,-1,51:3,-1:22,6" +
"9:14,71,69:3,-1,69,-1:19,27,51,-1,51,-1:4,51:2,-1:4,51,-1,51:3,-1:22,69:2,6" +
"6,69:15,-1,69,-1:20,69:10,56,69:7,-1,69,-1:20,69:6,57,69:11,-1,69,-1:20,69:" +
"13,58,69:4,-1,69,-1:20,69:8,30,69:9,-1,69,-1:20,69:10,60,69:7,-1,69,-1:20,6" +
"1,69:17,-1,69,-1:20,69:7,31,69:10,-1,69,-1:20,69:5,64,69:12,-1,69,-1:20,69:" +
"12,32,69:5,-1,69,-1:20,69:12,33,69:5,-1,69,-1:20,69:7,34,69:10,-1,69,-1:20," +
"69:10,35,69:7,-1,69,-1:20,69:3,48,69:14,-1,69,-1:20,69:6,59,69:11,-1,69,-1:" +
"20,62,69:17,-1,69,-1:20,69:8,50,69:9,-1,69,-1:20,69,52,69:7,53,69,54,69:6,-" +
"1,69,-1:20,69:13,67,69:4,-1,69");

	/**
	 * Returns the next token, or an EOF token when input ends between tokens. It reads characters
	 * until no transition exists, remembering the last accepting state and where its match ended.
	 * It then backs up to that end and runs that state's action. Actions that return nothing drop
	 * the lexeme and scanning goes on in the same call.
	 */
	public CToken yylex ()
		throws java.io.IOException, 
ScannerException

		{
		int yy_lookahead;
		int yy_anchor = YY_NO_ANCHOR;
		int yy_state = yy_state_dtrans[yy_lexical_state];
		int yy_next_state = YY_NO_STATE;
		int yy_last_accept_state = YY_NO_STATE;
		boolean yy_initial = true;
		int yy_this_accept;

		yy_mark_start();
		yy_this_accept = yy_acpt[yy_state];
		if (YY_NOT_ACCEPT != yy_this_accept) {
			yy_last_accept_state = yy_state;
			yy_mark_end();
		}
		while (true) {
			// When a lexeme starts after a line break, the YY_BOL pseudo-character is fed first
			// instead of a character from the input.
			if (yy_initial && yy_at_bol) yy_lookahead = YY_BOL;
			else yy_lookahead = yy_advance();
			yy_next_state = YY_F;
			yy_next_state = yy_nxt[yy_rmap[yy_state]][yy_cmap[yy_lookahead]];
			// EOF ends the token stream only when no character of a new lexeme has been read yet.
			// EOF in the middle of a lexeme is looked up like any other lookahead, so the match so
			// far can still be returned.
			if (YY_EOF == yy_lookahead && true == yy_initial) {

return new CToken(PKGGrammar_cup_symbol.EOF);
			}
			// Each accepting state reached moves the end mark forward, which is how the longest
			// match is kept.
			if (YY_F != yy_next_state) {
				yy_state = yy_next_state;
				yy_initial = false;
				yy_this_accept = yy_acpt[yy_state];
				if (YY_NOT_ACCEPT != yy_this_accept) {
					yy_last_accept_state = yy_state;
					yy_mark_end();
				}
			}
			else {
				// Nothing matched from the lexeme start. This throws an Error, not a
				// ScannerException, so a caller that catches ScannerException does not see it.
				if (YY_NO_STATE == yy_last_accept_state) {
					throw (new Error("Lexical Error: Unmatched Input."));
				}
				else {
					yy_anchor = yy_acpt[yy_last_accept_state];
					// Only an accepting state whose anchor has the YY_END bit trims line breaks
					// from its match.
					if (0 != (YY_END & yy_anchor)) {
						yy_move_end();
					}
					yy_to_mark();
					// A positive case holds a state's action, and the paired negative case only
					// ends it. Cases 1, 2 and 3 return nothing, so their lexemes are dropped.
					switch (yy_last_accept_state) {
					case 1:
						
					case -2:
						break;
					case 2:
						{ }
					case -3:
						break;
					case 3:
						{ }
					case -4:
						break;
					// Reports the text of the match, with a one-based line number; state 37 gives
					// the same report.
					case 4:
						{ throw new ScannerException("Unexpected character '" + yytext() + "' on line " + (yyline + 1)); }
					case -5:
						break;
					case 5:
						{ return tok(PKGGrammar_cup_symbol.AMPERSAND); }
					case -6:
						break;
					case 6:
						{ return tok(PKGGrammar_cup_symbol.HASH); }
					case -7:
						break;
					case 7:
						{ return tok(PKGGrammar_cup_symbol.ASTERISK); }
					case -8:
						break;
					case 8:
						{ return tok(PKGGrammar_cup_symbol.PLUS); }
					case -9:
						break;
					case 9:
						{ return tok(PKGGrammar_cup_symbol.EXCLAMATION); }
					case -10:
						break;
					case 10:
						{ return tok(PKGGrammar_cup_symbol.AT); }
					case -11:
						break;
					case 11:
						{ return tok(PKGGrammar_cup_symbol.COMMA); }
					case -12:
						break;
					case 12:
						{ return tok(PKGGrammar_cup_symbol.MINUS); }
					case -13:
						break;
					case 13:
						{ return tok(PKGGrammar_cup_symbol.LPAREN); }
					case -14:
						break;
					case 14:
						{ return tok(PKGGrammar_cup_symbol.RPAREN); }
					case -15:
						break;
					case 15:
						{ return tok(PKGGrammar_cup_symbol.LBRACE); }
					case -16:
						break;
					case 16:
						{ return tok(PKGGrammar_cup_symbol.RBRACE); }
					case -17:
						break;
					case 17:
						{ return tok(PKGGrammar_cup_symbol.EQU); }
					case -18:
						break;
					case 18:
						{ return tok(PKGGrammar_cup_symbol.LTH); }
					case -19:
						break;
					case 19:
						{ return tok(PKGGrammar_cup_symbol.GTH); }
					case -20:
						break;
					// Several states return KEYWORD or NUMBER, because different paths through the
					// tables can end in the same kind of token.
					case 20:
						{ return tok(PKGGrammar_cup_symbol.KEYWORD); }
					case -21:
						break;
					case 21:
						{ return tok(PKGGrammar_cup_symbol.NUMBER); }
					case -22:
						break;
					case 22:
						{ return tok(PKGGrammar_cup_symbol.LTE); }
					case -23:
						break;
					case 23:
						{ return tok(PKGGrammar_cup_symbol.NEQ); }
					case -24:
						break;
					case 24:
						{ return tok(PKGGrammar_cup_symbol.GTE); }
					case -25:
						break;
					case 25:
						{ return tok(PKGGrammar_cup_symbol.OR); }
					case -26:
						break;
					case 26:
						{ return tok(PKGGrammar_cup_symbol.IF); }
					case -27:
						break;
					case 27:
						{ return tok(PKGGrammar_cup_symbol.STRING); }
					case -28:
						break;
					case 28:
						{ return tok(PKGGrammar_cup_symbol.AND); }
					case -29:
						break;
					case 29:
						{ return tok(PKGGrammar_cup_symbol.NOT); }
					case -30:
						break;
					case 30:
						{ return tok(PKGGrammar_cup_symbol.ELSE); }
					case -31:
						break;
					case 31:
						{ return tok(PKGGrammar_cup_symbol.ENDIF); }
					case -32:
						break;
					case 32:
						{ return tok(PKGGrammar_cup_symbol.APPCAP); }
					case -33:
						break;
					case 33:
						{ return tok(PKGGrammar_cup_symbol.DEVCAP); }
					case -34:
						break;
					case 34:
						{ return tok(PKGGrammar_cup_symbol.ELSEIF); }
					case -35:
						break;
					case 35:
						{ return tok(PKGGrammar_cup_symbol.EXISTS); }
					case -36:
						break;
					case 37:
						{ throw new ScannerException("Unexpected character '" + yytext() + "' on line " + (yyline + 1)); }
					case -37:
						break;
					case 38:
						{ return tok(PKGGrammar_cup_symbol.KEYWORD); }
					case -38:
						break;
					case 39:
						{ return tok(PKGGrammar_cup_symbol.NUMBER); }
					case -39:
						break;
					case 41:
						{ return tok(PKGGrammar_cup_symbol.KEYWORD); }
					case -40:
						break;
					case 42:
						{ return tok(PKGGrammar_cup_symbol.NUMBER); }
					case -41:
						break;
					case 44:
						{ return tok(PKGGrammar_cup_symbol.KEYWORD); }
					case -42:
						break;
					case 46:
						{ return tok(PKGGrammar_cup_symbol.KEYWORD); }
					case -43:
						break;
					case 48:
						{ return tok(PKGGrammar_cup_symbol.KEYWORD); }
					case -44:
						break;
					case 50:
						{ return tok(PKGGrammar_cup_symbol.KEYWORD); }
					case -45:
						break;
					case 52:
						{ return tok(PKGGrammar_cup_symbol.KEYWORD); }
					case -46:
						break;
					case 53:
						{ return tok(PKGGrammar_cup_symbol.KEYWORD); }
					case -47:
						break;
					case 54:
						{ return tok(PKGGrammar_cup_symbol.KEYWORD); }
					case -48:
						break;
					case 55:
						{ return tok(PKGGrammar_cup_symbol.KEYWORD); }
					case -49:
						break;
					case 56:
						{ return tok(PKGGrammar_cup_symbol.KEYWORD); }
					case -50:
						break;
					case 57:
						{ return tok(PKGGrammar_cup_symbol.KEYWORD); }
					case -51:
						break;
					case 58:
						{ return tok(PKGGrammar_cup_symbol.KEYWORD); }
					case -52:
						break;
					case 59:
						{ return tok(PKGGrammar_cup_symbol.KEYWORD); }
					case -53:
						break;
					case 60:
						{ return tok(PKGGrammar_cup_symbol.KEYWORD); }
					case -54:
						break;
					case 61:
						{ return tok(PKGGrammar_cup_symbol.KEYWORD); }
					case -55:
						break;
					case 62:
						{ return tok(PKGGrammar_cup_symbol.KEYWORD); }
					case -56:
						break;
					case 63:
						{ return tok(PKGGrammar_cup_symbol.KEYWORD); }
					case -57:
						break;
					case 64:
						{ return tok(PKGGrammar_cup_symbol.KEYWORD); }
					case -58:
						break;
					case 65:
						{ return tok(PKGGrammar_cup_symbol.KEYWORD); }
					case -59:
						break;
					case 66:
						{ return tok(PKGGrammar_cup_symbol.KEYWORD); }
					case -60:
						break;
					case 67:
						{ return tok(PKGGrammar_cup_symbol.KEYWORD); }
					case -61:
						break;
					case 68:
						{ return tok(PKGGrammar_cup_symbol.KEYWORD); }
					case -62:
						break;
					case 69:
						{ return tok(PKGGrammar_cup_symbol.KEYWORD); }
					case -63:
						break;
					case 70:
						{ return tok(PKGGrammar_cup_symbol.KEYWORD); }
					case -64:
						break;
					case 71:
						{ return tok(PKGGrammar_cup_symbol.KEYWORD); }
					case -65:
						break;
					// For a state without a case, an internal error is printed and scanning goes
					// on, falling through to the restart below like a dropped lexeme.
					default:
						yy_error(YY_E_INTERNAL,false);
					case -1:
					}
					// Back to the start state with no accepting state yet. The new start mark also
					// counts the dropped characters into yyline and yychar.
					yy_initial = true;
					yy_state = yy_state_dtrans[yy_lexical_state];
					yy_next_state = YY_NO_STATE;
					yy_last_accept_state = YY_NO_STATE;
					yy_mark_start();
					yy_this_accept = yy_acpt[yy_state];
					if (YY_NOT_ACCEPT != yy_this_accept) {
						yy_last_accept_state = yy_state;
						yy_mark_end();
					}
				}
			}
		}
	}
}
