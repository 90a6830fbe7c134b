package com.galrara.sdk.sisar.engine.pkg;

import com.galrara.sdk.util.assertion.Assert;

/**
 * This class represents PKG token.
 */
public class CToken
					implements PKGGrammar_cup_symbol
					{
	private int iType;
	private String iText = null;
	private int iLineNum = 0;
    /**
     * Begin and end form a half-open range, so the length is iCharEnd - iCharBegin.
     */
    private int iCharBegin = 0; // Start char index within the stream.
    private int iCharEnd = 0; // One past end char index within the stream.

    /**
     * Constructor
     * @param aType type of token - see TokenConstants.
     */
	public CToken(int aType)
		{
		iType = aType;
		}

    /**
     * Constructor
	 * @param aType type of token - see TokenConstants.
     * @param aText text contained in the token
	 * @param aLineNum line number
     * @param aCharOffset position in file.
	 */
	public CToken(int aType, String aText, int aLineNum, int aCharOffset)
        throws ScannerException
		{
		iType = aType;
		// Only STRING text is unescaped. getText then returns the decoded characters without
		// their quotes or angle-bracket escapes.
		if (aType == STRING) // string token
			{
			iText = unescape(aText);
			}
		else
			{
			iText = aText;
			}
		iLineNum = aLineNum;
		iCharBegin = aCharOffset;
		// The end is taken from the raw text length. For a string token it spans the source, not
		// the decoded text. For example, "\"ab\"" at offset 10 ends at 14 while getText is "ab".
		iCharEnd = aCharOffset + aText.length();
		}

    /**
     * Constructor.
     * @param aType type of token - see TokenConstants.
     * @param aText text contained in the token.
     * @param aLineNum line number.
     * @param aCharBegin beginning char index of token within
     *                   the overall input stream.
     * @param aCharEnd one past end char index of token within
     *                 the overall input stream.
     */
	public CToken(int aType, String aText, int aLineNum, int aCharBegin, int aCharEnd)
        throws ScannerException
		{
		iType = aType;
		if (aType == STRING) // string token
			{
			iText = unescape(aText);
			}
		else
			{
			iText = aText;
			}
		iLineNum = aLineNum;
		iCharBegin = aCharBegin;
		iCharEnd = aCharEnd;
		}

    /**
     * Gets the beginning char index in the stream.
     * @return beginning char index in the stream.
     */
    public int getCharBegin()
        {
        return this.iCharBegin;
        }


    /**
     * Gets the one past end char index in the stream.
     * @return one past end char index in the stream.
     */
    public int getCharEnd()
        {
        return this.iCharEnd;
        }


	/**
	 * Gets the line number where the token was encountered
	 * @return line number of token.
	 */

	public int getLineNum()
		{
		return this.iLineNum;
		}


	/**
	 * Gets the text contained in a token.
	 * @return token text.
	 */

	public String getText()
		{
		return this.iText;
		}

	/**
	 * Gets the text contained in a token as integer.
     * This method assumes the text base as integer.
     * If text begins with "0x" or "-0x" the token is assumed 
     * to be a hexadecimal representation, otherwise a decimal one.
	 * @return token as integer.
	 */

	public int getTextAsInteger()
		{
		return toInteger(iText);
		}


	/**
	 * Gets the type of a token.
	 * @return token type - see TokenConstants.
	 */

	public int getType()
		{
		return this.iType;
		}

	/**
	 * Does the token represent the specified keyword?
	 * @return true if keyword matches.
	 */
	public boolean isKeyword(String aKeyword)
		{
		if (this.iType != KEYWORD) // keyword token
			{
			return false;
			}
		return this.iText.equals(aKeyword);
		}


    /**
     * Sets the beginning char index in the stream.
     * @param beginning char index in the stream.
     */
    public void setCharBegin(int aCharBegin)
        {
        this.iCharBegin = aCharBegin;
        }


    /**
     * Sets the one past end char index in the stream.
     * @param one past end char index in the stream.
     */
    public void setCharEnd(int aCharEnd)
        {
        this.iCharEnd = aCharEnd;
        }


	/**
	 * Sets the line number where the token was encountered
	 * @param line number of token.
	 */
	public void setLineNum(int aLineNum)
		{
		this.iLineNum = aLineNum;
		}


	/**
	 * Sets the text contained in a token.
	 * @param token text.
	 */
	public void setText(String aString)
		{
		this.iText = aString;
		}

	/**
	 * Sets the type of a token.
	 * @param token type - see TokenConstants.
	 */
	public void setType(int aType)
		{
		this.iType = aType;
		}

	/**
	 * Gets the text contained in a token and converts to an integer.
     * This method assumes the token represents an integer. 
     * If text begins with "0x" or "-0x" the token is assumed 
     * to be a hexadecimal representation, otherwise a decimal one.
	 * @return token as integer.
	 */
	private static int toInteger(String s) 
		{
        // "-0x" must be tested before "0x". The hex digits are parsed as a long so that a
        // magnitude of 0x80000000 still fits.
        if (s.startsWith("-0x")) // Hex
            {
            long l = Long.parseLong(s.substring(3), 16);
            // -(long)Integer.MIN_VALUE is 2147483648. So "-0x80000000" gives Integer.MIN_VALUE and
            // "-0x80000001" throws.
            if (l > -((long)Integer.MIN_VALUE))
                {
                throw new NumberFormatException(s + " out of the legal range");
                }
            return (int)-l;
            }
        if (s.startsWith("0x")) // Hex
            {
            // Hex without a sign must fit in a positive int. "0x7FFFFFFF" is the largest value,
            // and "0xFFFFFFFF" throws NumberFormatException rather than giving -1.
            return Integer.valueOf(s.substring(2), 16).intValue();
            }
		// Anything else, including an uppercase "0X" prefix, is parsed as decimal. Text that is
		// not a decimal int throws NumberFormatException.
		return new Integer(s).intValue();
		}


	/**
	 * Produces a standard toString for tokens/
	 * @return token as a string.
	 */

	public String toString()
		{
		String tokenTypeDescription = "";

		// Only KEYWORD, STRING and NUMBER get a label. Other types show just the number.
		if (iType == KEYWORD)
			{
			tokenTypeDescription = " KEYWORD";
			}
		else if (iType == STRING)
			{
			tokenTypeDescription = " STRING";
			}
		else if (iType == NUMBER)
			{
			tokenTypeDescription = " NUMBER";
			}

		return
			"TOKEN: "+
			"type:"+iType+tokenTypeDescription+","+
			"\""+iText+"\""+","+
			"line:"+iLineNum+","+
			"["+iCharBegin+","+iCharEnd+"]";
		}


	/**
	 * Produces text for tidy token by adding quotes if token is a string.
	 * @return tidy token as a string.
	 */

	public String toTidyString()
		{
		if (iType == STRING) // string token
			{
			// The quotes go around the decoded text. Escapes removed by unescape are not restored.
			return "\""+iText+"\"";
			}
		return iText;
		}


	/**
	 * Unescape an escaped string.  Escaped strings contain characters
	 * enclosed in angle brackets which are the numeric values of
	 * the characters (decimal, or hexadecimal with a "0x" prefix).
	 * Normal characters are enclosed in double quotes.
	 *
	 * @param aEscaped is the escaped string.
	 * @return the unescaped result.
	 * @exception ScannerException if the string cannot be unescaped.
	 */
	protected String unescape(
					String aEscaped)
					throws ScannerException
					{
					StringBuffer result = new StringBuffer();
					int i=0;
					int len = aEscaped.length();
					// The input must be a run of "..." and <n> segments with nothing in between.
					// For example, "\"A\"<66>\"C\"" gives "ABC", and <0x41> gives "A". An empty
					// input gives "".
					while (i<len)
									{
									char c = aEscaped.charAt(i);
									if (c == '"')
										{
										// Quoted text has no escape for a quote, so the next '"'
										// always ends the segment.
										int j = aEscaped.indexOf('"', i+1);
										Assert.assert_(j != -1);
										result.append(aEscaped.substring(i+1, j));
										i = j+1;
										}
									else if (c == '<')
										{
										int j = aEscaped.indexOf('>', i+1);
										Assert.assert_(j != -1);

										String numVal = aEscaped.substring(i+1, j);
										// A malformed number throws an unchecked
										// NumberFormatException, not a ScannerException.
										int val = toInteger(numVal);
										// Each escape yields exactly one char, so values are
										// limited to 0-65535 and are never combined into surrogate
										// pairs.
										if (val >= 0 && val <= 65535)
											{
											result.append((char)val);
											i = j+1;
											}
										else
											{
											throw new ScannerException("Character value " + numVal +
																											" is out of the valid range (0-65535)");
											}
										}
									else
										{
										// Any character outside a segment, such as a space between
										// segments, fails here.
										Assert.fail();
										}
									}

					return result.toString();
					} 

	}
