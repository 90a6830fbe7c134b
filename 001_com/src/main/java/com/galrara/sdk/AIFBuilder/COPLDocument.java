package com.galrara.sdk.AIFBuilder;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * A plain document which refuses an insertion when the resulting text
 * length would exceed the limit.
 *
 */
class COPLDocument extends PlainDocument
	{
	int iLimit;
	
	/**
	 * Constructor
	 * @param aLimit
	 */
	public COPLDocument(int aLimit)
	    {
	    //The limit stops further changes being made if it would be exceeded
	    iLimit=aLimit;
	    }
	/**
	 * Ignores the insertion if the resulting text length exceeds the limit
	 */
	public void insertString(int offs, String insertedText, AttributeSet attributes)
		throws BadLocationException
		{
		// A trick to test length - concatenates text and inserted text together
		String text = getText(0,getLength())+insertedText;
		// Only a length beyond iLimit blocks the insertion. With a limit of 5 and 3 characters
		// present, a 3-character insertion is ignored.
		if (text.length()>iLimit)
			return;
		super.insertString(offs,insertedText, attributes);
		}
	}
