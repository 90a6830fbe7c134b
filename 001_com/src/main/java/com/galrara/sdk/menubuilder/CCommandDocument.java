/*
 * Restricts a text document to command names. An insertion is dropped silently unless the
 * resulting text would be under 32 characters long and hold only letters, digits and underscores.
 */
package com.galrara.sdk.menubuilder;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

class CCommandDocument extends PlainDocument
	{
	public void insertString( int aPos, String aStr, AttributeSet aAttributeSet ) throws BadLocationException
		{
		StringBuffer sb = new StringBuffer( getText( 0, getLength() ) );
		sb.append( aStr );
		
		if ( sb.length() >= 32 )
			{
			return;
			}
		else;

		for ( int i = 0; i < sb.length(); i++ )
			{
			char c = sb.charAt( i );
			if ( !Character.isDigit( c ) && !Character.isLetter( c  ) && ( c != '_' ) )
				{
				return;
				}
			else;
			}
		
		super.insertString( aPos, aStr, aAttributeSet );
		}
	}
