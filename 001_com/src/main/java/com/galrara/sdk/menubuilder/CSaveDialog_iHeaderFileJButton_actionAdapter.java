/*
 * Routes header-path button clicks to the dialog, which opens the path browser and, on
 * confirmation, stores the chosen directory, ending in a separator, in the header field.
 */
package com.galrara.sdk.menubuilder;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CSaveDialog_iHeaderFileJButton_actionAdapter implements ActionListener{
	CSaveDialog adaptee;
	
	CSaveDialog_iHeaderFileJButton_actionAdapter(CSaveDialog adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.iHeaderFileJButton_actionPerformed(e);
	}
}
