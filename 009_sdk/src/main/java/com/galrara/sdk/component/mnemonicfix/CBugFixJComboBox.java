package com.galrara.sdk.component.mnemonicfix;

import java.util.Vector;

import javax.swing.ComboBoxEditor;
import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;

/**
	Editable combo box whose editor ignores edits made while ALT is held,
	if the mnemonic fix is required.
*/
public class CBugFixJComboBox extends JComboBox
{
	/** our editor (that we set) */
	protected ComboBoxEditor iEditor;

	/** make sure we have an AltFixed Default Editor */
	public CBugFixJComboBox()
	{
		super();
		// Runs after super() so the model already exists and getSelectedItem() can be read.
		initFix();
	}

	/** make sure we have an AltFixed Default Editor */
	public CBugFixJComboBox(Vector items)
	{
		super(items);
		initFix();
	}

	/** make sure we have an AltFixed Default Editor */
	public CBugFixJComboBox(ComboBoxModel aModel)
	{
		super(aModel);
		initFix();
	}

	/** make sure we have an AltFixed Default Editor */
	public CBugFixJComboBox(Object items[])
	{
		super(items);
		initFix();
	}

	/** Set the combo box to editable and install the AltFixed Editor */
	protected void initFix()
	{
		// Set up combo box for editing
		setEditable(true);
		// Set up AltFixed editor
		iEditor = new CBugFixBasicComboBoxEditor();
		// The new editor starts empty. Copying the selection keeps the shown text matching the
		// model, and the selection is null when nothing is selected.
		iEditor.setItem(getSelectedItem());
		setEditor(iEditor);
	}

	/** returns an instance of CBugFixJComboBox if necessary, a standard JComboBox instance else. */
	public static JComboBox newInstance()
	{
		// Only the fixed instance is made editable. A plain JComboBox keeps its default
		// non-editable state, so the two branches behave differently.
		if (CMnemonicFix.fixRequired())
		{
			return new CBugFixJComboBox();
		}
		return new JComboBox();
	}

	/** returns an instance of CBugFixJComboBox if necessary, a standard JComboBox instance else. */
	public static JComboBox newInstance(Vector aVector)
	{
		if (CMnemonicFix.fixRequired())
		{
			return new CBugFixJComboBox(aVector);
		}
		return new JComboBox(aVector);
	}

	/** returns an instance of CBugFixJComboBox if necessary, a standard JComboBox instance else. */
	public static JComboBox newInstance(ComboBoxModel aModel)
	{
		if (CMnemonicFix.fixRequired())
		{
			return new CBugFixJComboBox(aModel);
		}
		return new JComboBox(aModel);
	}

	/** returns an instance of CBugFixJComboBox if necessary, a standard JComboBox instance else. */
	public static JComboBox newInstance(Object aArray[])
	{
		if (CMnemonicFix.fixRequired())
		{
			return new CBugFixJComboBox(aArray);
		}
		return new JComboBox(aArray);
	}
}
