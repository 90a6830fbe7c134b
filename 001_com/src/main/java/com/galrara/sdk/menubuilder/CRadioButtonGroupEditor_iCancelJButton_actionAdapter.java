/*
 * Forwards Cancel button action events to the editor passed to the constructor, handing over the
 * event unchanged.
 */
package com.galrara.sdk.menubuilder;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CRadioButtonGroupEditor_iCancelJButton_actionAdapter implements ActionListener
{
	CRadioButtonGroupEditor adaptee;

	CRadioButtonGroupEditor_iCancelJButton_actionAdapter(CRadioButtonGroupEditor adaptee)
	{
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e)
	{
		adaptee.iCancelJButton_actionPerformed(e);
	}
}
