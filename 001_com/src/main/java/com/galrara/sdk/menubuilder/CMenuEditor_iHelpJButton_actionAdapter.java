/*
 * Forwards Help button actions to CMenuEditor, which sets the shared help broker to the menu
 * editor page and displays it.
 */
package com.galrara.sdk.menubuilder;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CMenuEditor_iHelpJButton_actionAdapter implements ActionListener
{
	CMenuEditor adaptee;

	CMenuEditor_iHelpJButton_actionAdapter(CMenuEditor adaptee)
	{
		this.adaptee= adaptee;
	}
	public void actionPerformed(ActionEvent e)
	{
		adaptee.iHelpJButton_actionPerformed(e);
	}

}
