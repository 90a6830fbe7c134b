/*
 * Forwards action events from the plain hot key radio button to the editor passed to the
 * constructor, unchanged.
 */
package com.galrara.sdk.menubuilder;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CRadioButtonGroupEditor_iPlainHotKeyJRadioButton_actionAdapter implements ActionListener
{
	CRadioButtonGroupEditor adaptee;

	CRadioButtonGroupEditor_iPlainHotKeyJRadioButton_actionAdapter(CRadioButtonGroupEditor adaptee)
	{
		this.adaptee = adaptee;
	}


	public void actionPerformed(ActionEvent e)
	{
		adaptee.iPlainHotKeyJRadioButton_actionPerformed(e);
	}
}
