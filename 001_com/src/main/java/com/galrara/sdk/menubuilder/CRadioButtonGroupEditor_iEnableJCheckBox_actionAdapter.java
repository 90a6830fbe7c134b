/*
 * Forwards action events from the enable check box to the editor passed to the constructor,
 * unchanged.
 */
package com.galrara.sdk.menubuilder;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CRadioButtonGroupEditor_iEnableJCheckBox_actionAdapter implements ActionListener
{
	CRadioButtonGroupEditor adaptee;

	CRadioButtonGroupEditor_iEnableJCheckBox_actionAdapter(CRadioButtonGroupEditor adaptee)
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e)
	{
		adaptee.iEnableJCheckBox_actionPerformed(e);
	}

}
