package com.galrara.sdk.component.mnemonicfix;

import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.plaf.basic.BasicComboBoxEditor;

/**
	Subclass of the original BasicComboBoxEditor whose text field ignores edits made while ALT is held.
	It uses a "borderless JTextField" instead of the default editor field.
*/
class CBugFixBasicComboBoxEditor extends BasicComboBoxEditor
{
	/**
		A JTextField that does NOT draw a border.
	*/
	static class BorderLessTextField extends CBugFixJTextField
	{
		private final CBugFixBasicComboBoxEditor owner;

		BorderLessTextField(CBugFixBasicComboBoxEditor aOwner, String aValue)
		{
			super(aValue);
			owner = aOwner;
		}

		/**
			Ignore any border, so none is ever drawn
		*/
		public void setBorder(Border aBorder)
		{
			//NOP
		}
	}


	/** default constructor */
	public CBugFixBasicComboBoxEditor()
	{
		super();

		// Use the borderless JText Field that does NOT draw a border and does deal
		// Alt+Key appropriately
		// if bug fix required.
		if (CMnemonicFix.fixRequired())
		{
			// Replaces the field built by super(). This one gets the ALT-refusing document and key
			// listener from CBugFixJTextField, and it ignores every border the look and feel tries
			// to set.
			editor = new BorderLessTextField(this, "");
		}
		else
		{
			editor = new JTextField("");
		}
	}
}
