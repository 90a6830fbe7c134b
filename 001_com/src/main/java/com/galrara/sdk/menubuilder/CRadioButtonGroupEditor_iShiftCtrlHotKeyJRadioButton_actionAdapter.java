/*
 * Forwards each action event from the component it is registered on to the editor's
 * iShiftCtrlHotKeyJRadioButton_actionPerformed handler, passing the event unchanged.
 */
package com.galrara.sdk.menubuilder;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CRadioButtonGroupEditor_iShiftCtrlHotKeyJRadioButton_actionAdapter implements ActionListener{
	/**
	 * Editor that receives every forwarded event; set once by the constructor.
	 */
	CRadioButtonGroupEditor adaptee;

	CRadioButtonGroupEditor_iShiftCtrlHotKeyJRadioButton_actionAdapter(CRadioButtonGroupEditor adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.iShiftCtrlHotKeyJRadioButton_actionPerformed(e);
	}
}
