package com.galrara.sdk.sisar.engine.pkg;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;

/**
 * This class provides the PKG script scanner.
 */
public class CPKGScanner implements MScanner
{
	
    /**
     * Constructor.
     *
     * @param aStringBuffer - buffer to be scanned.
     */
    public CPKGScanner(
        String aStringBuffer)
        throws IOException
        {
        // The whole input is held in memory, and the generated scanner reads it through this
        // StringReader.
        StringReader reader = new StringReader(aStringBuffer);
		this.yy = new PKGScanner_jlex(reader);
        }

    /**
     * Constructor.
     *
     * @param aStringBuffer - buffer to be scanned.
     */
    public CPKGScanner(
        StringBuffer aStringBuffer)
        throws IOException
        {
        StringReader reader = new StringReader(aStringBuffer.toString());
		this.yy = new PKGScanner_jlex(reader);
        }

    /**
     * Returns the last scanned token.  This can be used to
     * obtain the location in the source code (line number, characters etc).
     *
     * @return last scanned token.
     */

	public CToken lastToken()
		{
		// This is null until the first nextToken call. scanPrintAll does not update it.
		return this.iLastToken;
		}

	/**
	 * CAUTION - THIS METHOD IS FOR TESTING AND DEBUGGING ONLY.
	 *
	 * @param  aArgs list of command line arguments.
	 */

	public static void main(String[] aArgs)
		throws Exception
		{

		for (int i=0; i < aArgs.length; i++)
			{
			File file = new File(aArgs[i]);
			StringBuffer in = CPKGReader.readPKGFile(file);
			CPKGScanner lexer = new CPKGScanner(in);
			lexer.scanPrintAll();
			}

		}

	/**
	 * Returns the next token.
	 */

	public CToken nextToken()
		throws IOException, ScannerException
		{
		CToken t = this.yy.yylex();
		// The token is kept so that lastToken can still report the position after the parser has
		// moved on or failed.
		iLastToken = t;
		return iLastToken;
		}

    /**
     *  Scan all tokens and print them out on console.
     */
    private void scanPrintAll()
        throws IOException, ScannerException
        {
		while (true)
			{
			CToken t = this.yy.yylex();
			// The loop stops at the first token whose type is EOF, and that token is not printed.
			if (t.getType() == PKGGrammar_cup_symbol.EOF)
				break;
			else
				System.out.println(t);
			}
        }

    protected PKGScanner_jlex yy = null;
	private CToken iLastToken = null;

}
