package com.galrara.sdk.sisar.engine.pkg;

import com.galrara.sdk.sisar.engine.CCodec;

import java.io.File;
import java.io.IOException;

import java_cup.runtime.Symbol;
import java_cup.runtime.lr_parser;

/**
 * This class provides the PKG script parser.  It provides a test
 * program called main in which this parser can be exercised independently
 * of the compiler.
 * <p>
 * Files are read with the encoding detected by CFileEncodingRecognizer.
 */
public class CPKGParser
					{
    /**
     * Causes the parser to trace its behaviour on System.out.
     */
    public static boolean iDebugParse = false;
	/**
	 * This holds either a PKGGrammar_cup_parser built from PKG text, or a parser supplied by the
	 * caller, such as CondExprGrammar_cup_parser.
	 */
	private lr_parser iParser = null;

	//-----------------
	// STATIC MEMBERS
	//-----------------

	/**
	 * CAUTION
	 * <p>
	 * THIS METHOD IS FOR TESTING AND DEBUGGING ONLY.
	 * </p>
	 * <p>
	 * Parses each file named on the command line and prints the result.
	 * The option "-expr" makes the following files be parsed as
	 * conditional expressions.
	 * </p>
	 *  @param  aArgs list of command line arguments.
	 */

	public static void main(
						 String[]		aArgs)
		throws Exception
		{

		boolean expr = false;
		for (int i=0; i < aArgs.length; i++)
			{
			// "-expr" affects only the files named after it, and it stays on for the rest of the
			// list.
			if (aArgs[i].equals("-expr"))
				{
				expr = true;
				}
			else
				{
				StringBuffer b = CPKGReader.readPKGFile(new File(aArgs[i]));
				CPKGNode n;
				CPKGParser p;
				CondExprGrammar_cup_parser cp;
				CCondExprScanner ssl = null;
				if (expr)
					{
					ssl = new CCondExprScanner(new CPKGScanner(b), iDebugParse);
					cp = new CondExprGrammar_cup_parser(ssl);
					p = new CPKGParser(cp);
					n = p.parse();
					// Only conditional-expression output gets a trailing newline added. Full
					// scripts are printed as toPKGString returns them.
					CCodec.printUTF8(n.toPKGString() + "\n");
					}
				else
					{
					p = new CPKGParser(b);
					n = p.parse();
					CCodec.printUTF8(n.toPKGString());
					}
				}
			}
		}


	/**
		Constructor.
		
		@param aFileIn
			is the file to be read in..
		@exception IOException if an error occurs decoding or mapping.
		*/
	public CPKGParser(
		File				aFileIn)
		throws IOException
		{
		StringBuffer f = CPKGReader.readPKGFile(aFileIn);
		// iDebugParse is read here for the scanner echo, but it is read again in parse() to choose
		// tracing. Changing it between the two calls splits the behaviour.
		iParser = new PKGGrammar_cup_parser(new CCUPPKGScanner(new CPKGScanner(f), iDebugParse));
		}


	/**
		Constructor.
		
		@param aBufferIn
			is the string buffer to be read in..
		@exception IOException if an error occurs decoding or mapping.
		*/
	public CPKGParser(
		StringBuffer		aBufferIn)
		throws IOException
		{
		iParser = new PKGGrammar_cup_parser(new CCUPPKGScanner(new CPKGScanner(aBufferIn), iDebugParse));
		}


	/**
		Constructor.
		*/
	public CPKGParser(
		lr_parser aCupParser)
		throws IOException
		{
		iParser = aCupParser;
		}

	/**
		Parse.
		@exception Exception if an I/O error occurs or the parse fails.
	*/
	public CPKGNode parse()
		throws Exception
		{
		Symbol symbol = null;
		// debug_parse is the java_cup parse that also traces the parser's actions.
		if (iDebugParse)
			symbol = this.iParser.debug_parse();
		else
			symbol = this.iParser.parse();
		// The grammar's start symbol must carry a CPKGNode as its value, or the cast throws.
		CPKGNode node = (CPKGNode)symbol.value;
		return node;
		}


	/**
		Parse a conditional expression.
		
		@param aExpr
			is the expression to be parsed.
		@exception Exception
			if an I/O error occurs or the parse fails.
		*/
	public static CPKGNode parseCondExpr(
		String				aExpr)
		throws Exception
		{
		CondExprGrammar_cup_parser parser;
		// The scanner is built without the debug flag, and plain parse() is used, so iDebugParse
		// has no effect on this path.
		parser = new CondExprGrammar_cup_parser(new CCondExprScanner(new CPKGScanner(aExpr)));
		Symbol symbol = null;
		symbol = parser.parse();
		CPKGNode node = (CPKGNode)symbol.value;
		return node;
		}


	}
