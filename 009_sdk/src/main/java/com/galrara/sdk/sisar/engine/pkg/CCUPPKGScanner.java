package com.galrara.sdk.sisar.engine.pkg;

import java_cup.runtime.Scanner;
import java_cup.runtime.Symbol;

/**
 * This class provides a wrapper of the PKG script scanner so that the Java 
 * CUP-based parser can make use of the scanner.
 */
public class CCUPPKGScanner implements Scanner
					{
	/**
	 * The scanner is shared with CCondExprScanner, which reads tokens from it directly instead of
	 * calling this class's next_token.
	 */
	protected MScanner scanner;
	protected boolean iDebug = false;
	
    /**
     * Constructor
     */
    public CCUPPKGScanner(
        MScanner aScanner)
	    {
        this.scanner = aScanner;
	    }

    /**
     * Constructor
     */
    public CCUPPKGScanner(
        MScanner aScanner,
        boolean aDebug)
	    {
        this.scanner = aScanner;
        this.iDebug = aDebug;
	    }

    /**
     * Gets the scanner.
     */
    public MScanner getScanner()
	    {
        return this.scanner;
	    }

	/**
	 * Scans the next token.
     * @return symbol representing the scanned token.
	 */
    public Symbol next_token() 
        throws Exception
            {
        CToken token = this.scanner.nextToken();
        // Each token is echoed to System.out before it is turned into a Symbol, so the output
        // shows every token the parser receives.
        if (this.iDebug)
	        {
            System.out.println(token);
        	}
        
        // The Symbol's id is the token type, and its left and right are the token's begin and
        // one-past-end offsets. The token itself is the value, so grammar actions can reach its
        // text and line number.
        return new Symbol(token.getType(), token.getCharBegin(), token.getCharEnd(), token);
        }

					}
