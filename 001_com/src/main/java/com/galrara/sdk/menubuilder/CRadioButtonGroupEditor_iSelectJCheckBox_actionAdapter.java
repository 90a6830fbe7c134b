/*
 * Forwards each action event from the component it is registered on to the editor's
 * iSelectJCheckBox_actionPerformed handler, unchanged.
 */
package com.galrara.sdk.menubuilder;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CRadioButtonGroupEditor_iSelectJCheckBox_actionAdapter implements ActionListener{
	/**
	 * Editor that receives every forwarded event; set once by the constructor.
	 */
	CRadioButtonGroupEditor adaptee;

	CRadioButtonGroupEditor_iSelectJCheckBox_actionAdapter(CRadioButtonGroupEditor adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.iSelectJCheckBox_actionPerformed(e);
	}
}
