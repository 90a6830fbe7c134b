package com.galrara.sdk.component.mnemonicfix;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JPasswordField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

/**
	Prevent JPasswordFields from getting modified while someone holds ALT.
*/
public class CBugFixJPasswordField extends JPasswordField
{
	/**
		flag that is set/unset when the user presses ALT
	*/
	protected boolean iAltKeyPressed;

	/**
		Constructs a new password field. A default model is created, the initial string is null, and the number of columns is zero.
	*/
	public CBugFixJPasswordField()
	{
		super();
		initFix();
	}

	/**
		Constructs a new empty password field with the specified number of columns. A default model is created and the initial string is set to null.
	*/
	public CBugFixJPasswordField(int aColumns)
	{
		super(aColumns);
		initFix();
	}

	/**
		Constructs a new password field initialized with the specified text.
	*/
	public CBugFixJPasswordField(String aText)
	{
		// The initial text goes through insertString while iAltKeyPressed is still false, so it is
		// never refused.
		super(aText);
		initFix();
	}

	/**
		Constructs a new password field initialized with the specified text and columns. A default model is created.
	*/
	public CBugFixJPasswordField(String aText, int aColumns)
	{
		super(aText, aColumns);
		initFix();
	}

	/**
		create an ALT-aware document
	*/
	protected Document createDefaultModel()
	{
		// JTextField's constructor calls this before initFix() runs, so the document holds a field
		// that is not fully built yet. It only reads the flag later, at edit time.
		return new AltRefusingDocument(this);
	}

	/** returns an instance of CBugFixJPasswordField if necessary, a standard JPasswordField instance else. */
	public static JPasswordField getInstance()
	{
		if (CMnemonicFix.fixRequired())
		{
			return new CBugFixJPasswordField();
		}
		return new JPasswordField();
	}

	/** returns an instance of CBugFixJPasswordField if necessary, a standard JPasswordField instance else. */
	public static JPasswordField getInstance(int aColumns)
	{
		if (CMnemonicFix.fixRequired())
		{
			return new CBugFixJPasswordField(aColumns);
		}
		return new JPasswordField(aColumns);
	}

	/** returns an instance of CBugFixJPasswordField if necessary, a standard JPasswordField instance else. */
	public static JPasswordField getInstance(String aText)
	{
		if (CMnemonicFix.fixRequired())
		{
			return new CBugFixJPasswordField(aText);
		}
		return new JPasswordField(aText);
	}

	/** returns an instance of CBugFixJPasswordField if necessary, a standard JPasswordField instance else. */
	public static JPasswordField getInstance(String aText, int aColumns)
	{
		if (CMnemonicFix.fixRequired())
		{
			return new CBugFixJPasswordField(aText, aColumns);
		}
		return new JPasswordField(aText, aColumns);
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
		private final CBugFixJPasswordField owner;

		AltRegisteringKeyAdapter(CBugFixJPasswordField aOwner)
		{
			owner = aOwner;
		}

		public void keyPressed(KeyEvent aEvent)
		{
			// The flag is set only on key events delivered to this field. Losing focus clears it,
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
		private final CBugFixJPasswordField owner;

		AltRefusingDocument(CBugFixJPasswordField aOwner)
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
			// including setText, not only typed keys.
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
