/*
 * Forwards OK button actions to CMenuEditor, which sets OK_OPTION, writes the caption into the
 * menu and hides the modal dialog.
 */
package com.galrara.sdk.menubuilder;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CMenuEditor_iOKJButton_actionAdapter implements ActionListener
{
	CMenuEditor adaptee;

	CMenuEditor_iOKJButton_actionAdapter(CMenuEditor adaptee)
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e)
	{
		adaptee.iOKJButton_actionPerformed(e);
	}
}
