/*
 * The dialog's setup registers this on the Cancel button. It routes each click to the dialog,
 * which returns help activation to the parent, records CANCEL_OPTION and hides itself.
 */
package com.galrara.sdk.menubuilder;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CSaveDialog_iCancelJButton_actionAdapter implements ActionListener{
	CSaveDialog adaptee;
	
	CSaveDialog_iCancelJButton_actionAdapter(CSaveDialog adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.iCancelJButton_actionPerformed(e);
	}
}
