/*
 * Routes clicks on the menu definition path button to the dialog, which lets the user browse for a
 * directory and stores it, ending in a separator, in that field.
 */
package com.galrara.sdk.menubuilder;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CSaveDialog_iMenuDefinitionFileJButton_actionAdapter implements ActionListener{
	CSaveDialog adaptee;
	
	CSaveDialog_iMenuDefinitionFileJButton_actionAdapter(CSaveDialog adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.iMenuDefinitionFileJButton_actionPerformed(e);
	}
}
