package com.galrara.sdk.sisar.engine.pkg;

import java_cup.runtime.Symbol;

/**
 * This class provides a wrapper of the PKG script scanner so that the Java 
 * CUP-based parser can make use of the scanner.
 */
public class CCondExprScanner extends CCUPPKGScanner
					{
	
    /**
     * Constructor.
     *
     * @param aScanner - scaner.
     */
	public CCondExprScanner(
        MScanner       aScanner)
        {
        super(aScanner);
        }

    /**
     * Constructor.
     *
     * @param aScanner - scaner.
     * @param aDebug   - debug flag.
     */
    public CCondExprScanner(
        MScanner   aScanner, 
        boolean    aDebug)
        {
        super(aScanner, aDebug);
        }

	/**
	 * Scans the next token.
     * @return symbol representing the scanned token.
	 */
    public Symbol next_token() 
        throws Exception
            {
        // This works like the base class, except that each token's type is passed through
        // CEGS.conv before the CondExprGrammar_cup_parser sees it.
        CToken token = super.scanner.nextToken();
        // The token object itself is changed, so the debug print, the Symbol id and the token
        // carried as the value all hold the converted type.
        token.setType(CEGS.conv(token.getType()));
        if (this.iDebug)
	        {
            System.out.println(token);
        	}
        
        return new Symbol(token.getType(), token.getCharBegin(), token.getCharEnd(), token);
        }

					}
