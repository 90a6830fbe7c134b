package com.galrara.sdk.component.mnemonicfix;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTextArea;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

/**
	Prevent JTextArea from getting modified while someone holds ALT.
*/
public class CBugFixJTextArea extends JTextArea
{
	/**
		flag that is set/unset when the user presses ALT
	*/
	protected boolean iAltKeyPressed;

	/**
		Constructs a new TextArea. A default model is created, the initial string is null, and rows/columns are set to zero.
	*/
	public CBugFixJTextArea()
	{
		super();
		initFix();
	}

	/**
		Constructs a new empty TextArea with the specified number of rows and columns. A default model is created and the initial string is set to null.
	*/
	public CBugFixJTextArea(int aRows, int aColumns)
	{
		super(aRows, aColumns);
		initFix();
	}

	/**
		Constructs a new TextArea initialized with the specified text.
	*/
	public CBugFixJTextArea(String aText)
	{
		// The initial text goes through insertString while iAltKeyPressed is still false, so it is
		// never refused.
		super(aText);
		initFix();
	}

	/**
		Constructs a new TextArea initialized with the specified text, rows and columns. A default model is created.
	*/
	public CBugFixJTextArea(String aText, int aRows, int aColumns)
	{
		super(aText, aRows, aColumns);
		initFix();
	}

	/**
		create an ALT-aware document
	*/
	protected Document createDefaultModel()
	{
		// JTextArea's constructor calls this before initFix() runs, so the document holds an area
		// that is not fully built yet. It only reads the flag later, at edit time.
		return new AltRefusingDocument(this);
	}

	/** returns an instance of CBugFixJTextArea if necessary, a standard JTextArea instance else. */
	public static JTextArea getInstance()
	{
		if (CMnemonicFix.fixRequired())
		{
			return new CBugFixJTextArea();
		}
		return new JTextArea();
	}

	/** returns an instance of CBugFixJTextArea if necessary, a standard JTextArea instance else. */
	public static JTextArea getInstance(int aRows, int aColumns)
	{
		if (CMnemonicFix.fixRequired())
		{
			return new CBugFixJTextArea(aRows, aColumns);
		}
		return new JTextArea(aRows, aColumns);
	}

	/** returns an instance of CBugFixJTextArea if necessary, a standard JTextArea instance else. */
	public static JTextArea getInstance(String aText)
	{
		if (CMnemonicFix.fixRequired())
		{
			return new CBugFixJTextArea(aText);
		}
		return new JTextArea(aText);
	}

	/** returns an instance of CBugFixJTextArea if necessary, a standard JTextArea instance else. */
	public static JTextArea getInstance(String aText, int aRows, int aColumns)
	{
		if (CMnemonicFix.fixRequired())
		{
			return new CBugFixJTextArea(aText, aRows, aColumns);
		}
		return new JTextArea(aText, aRows, aColumns);
	}

	/** initialize key adapter, and clear the flag when focus leaves */
	protected void initFix()
	{
		addKeyListener(new AltRegisteringKeyAdapter(this));
		addFocusListener(new FocusAdapter()
		{
			public void focusLost(FocusEvent aEvent)
			{
				iAltKeyPressed = false;
			}
		});
	}

	/**
		a very simple adapter that sets the iAltKeyPressed flag when a key is pressed along with ALT,
		and clears it when a key is released without ALT.
	*/
	static class AltRegisteringKeyAdapter extends KeyAdapter
	{
		private final CBugFixJTextArea owner;

		AltRegisteringKeyAdapter(CBugFixJTextArea aOwner)
		{
			owner = aOwner;
		}

		public void keyPressed(KeyEvent aEvent)
		{
			// The flag is set only on key events delivered to this area. Losing focus clears it,
			// as the ALT release may then arrive elsewhere.
			if (aEvent.isAltDown())
			{
				owner.iAltKeyPressed = true;
			}
		}

		public void keyReleased(KeyEvent aEvent)
		{
			// Releasing another key while ALT is still down leaves the flag set.
			if (aEvent.isAltDown() == false)
			{
				owner.iAltKeyPressed = false;
			}
		}
	}

	/**
		a simple document that discards all changes made while the iAltKeyPressed flag is set.
	*/
	static class AltRefusingDocument extends PlainDocument
	{
		private final CBugFixJTextArea owner;

		AltRefusingDocument(CBugFixJTextArea aOwner)
		{
			owner = aOwner;
		}

		/**
			insert some strings into a PlainDocument, silently refusing all insertions
			while ALT is pressed.
			@param	aOffset		zero-based character offset into the document of where the string should be inserted.
			@param	aStr		the string to insert.
			@param	aAttrSet    the attributes for the inserted text.
		*/
		public void insertString(int aOffset, String aStr, AttributeSet aAttrSet) throws BadLocationException
		{
			// Refused edits return silently with no exception. The check covers every caller,
			// including setText and append, not only typed keys.
			if (owner.iAltKeyPressed)
			{
				return;
			}
			super.insertString(aOffset, aStr, aAttrSet);
		}

		/**
			remove some strings from a PlainDocument, silently refusing all removals
			while ALT is pressed.
			@param	aOffset		zero-based character offset into the document of where the string should be removed from.
			@param	aLength		length of characters to remove.
		*/
		public void remove(int aOffset, int aLength) throws BadLocationException
		{
			// Same rule as insertString, so Backspace or Delete with ALT held does not remove
			// text.
			if (owner.iAltKeyPressed)
			{
				return;
			}
			super.remove(aOffset, aLength);
		}
	}
}
