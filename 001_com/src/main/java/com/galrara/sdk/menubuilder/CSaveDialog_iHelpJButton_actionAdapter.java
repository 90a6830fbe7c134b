/*
 * Routes Help button clicks to the dialog, which points the help broker at the save dialog's help
 * ID and shows the help window.
 */
package com.galrara.sdk.menubuilder;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CSaveDialog_iHelpJButton_actionAdapter implements ActionListener{
	CSaveDialog adaptee;

	CSaveDialog_iHelpJButton_actionAdapter(CSaveDialog adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.iHelpJButton_actionPerformed(e);
	}
}
