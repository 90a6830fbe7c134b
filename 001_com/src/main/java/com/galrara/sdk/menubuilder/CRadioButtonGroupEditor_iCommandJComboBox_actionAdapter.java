/*
 * Forwards action events from the command combo box to the editor passed to the constructor,
 * unchanged.
 */
package com.galrara.sdk.menubuilder;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CRadioButtonGroupEditor_iCommandJComboBox_actionAdapter implements ActionListener
{
	CRadioButtonGroupEditor adaptee;

	CRadioButtonGroupEditor_iCommandJComboBox_actionAdapter(CRadioButtonGroupEditor adaptee)
	{
		this.adaptee = adaptee;
	}


	public void actionPerformed(ActionEvent e)
	{
		adaptee.iCommandJComboBox_actionPerformed(e);
	}
}
