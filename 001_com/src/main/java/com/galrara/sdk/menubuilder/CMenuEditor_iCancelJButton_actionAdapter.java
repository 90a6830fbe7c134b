/*
 * Forwards Cancel button actions to CMenuEditor, whose handler points help back at the parent
 * frame, records CANCEL_OPTION and hides the dialog.
 */
package com.galrara.sdk.menubuilder;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CMenuEditor_iCancelJButton_actionAdapter implements ActionListener
{
	CMenuEditor adaptee;

	CMenuEditor_iCancelJButton_actionAdapter(CMenuEditor adaptee)
	{
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) 
	{
		adaptee.iCancelJButton_actionPerformed(e);
	}


}
