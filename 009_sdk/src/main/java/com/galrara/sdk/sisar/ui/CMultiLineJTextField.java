/*
 * A word-wrapping text area inside a scroll pane, given a text field's border and scrolling only
 * vertically as needed. The area is the CBugFixJTextArea subclass when CMnemonicFix.fixRequired()
 * returns true, otherwise a plain JTextArea subclass; both get the same rows and wrapping.
 */
package com.galrara.sdk.sisar.ui;

import com.galrara.sdk.component.mnemonicfix.CBugFixJTextArea;
import com.galrara.sdk.component.mnemonicfix.CMnemonicFix;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class CMultiLineJTextField extends JScrollPane
	{
	public CMultiLineJTextField(String aString, int aRows)
		{
		// No horizontal scrollbar; long lines wrap instead.
		super(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

		setBorder(new JTextField().getBorder());

		if (CMnemonicFix.fixRequired())
			iTextField = new BFTF(this, aString, aRows);
		else
			iTextField = new TF(this, aString, aRows);
		setViewportView(iTextField);
		}

	/**
	 * Text is read and written through this area, not through the scroll pane.
	 */
	public JTextArea getTextField()
		{
		return iTextField;
		}

	// DATA
	private JTextArea iTextField;

	private static class TF extends JTextArea
		{
		public TF(CMultiLineJTextField anOwner, String aString, int aRows)
			{
			super(aString);

			owner = anOwner;
			setRows(aRows);
			setLineWrap(true);
			setWrapStyleWord(true);
			}

		public boolean isManagingFocus() { return false; }

		// DATA
		private final CMultiLineJTextField owner;
		}

	private static class BFTF extends CBugFixJTextArea
		{
		public BFTF(CMultiLineJTextField anOwner, String aString, int aRows)
			{
			super(aString);

			owner = anOwner;
			super.setRows(aRows);
			super.setLineWrap(true);
			super.setWrapStyleWord(true);
			}

		public boolean isManagingFocus() { return false; }

		// DATA
		private final CMultiLineJTextField owner;
		}
	}
