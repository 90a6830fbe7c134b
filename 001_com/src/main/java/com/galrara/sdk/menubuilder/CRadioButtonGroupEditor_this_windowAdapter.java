/*
 * Relays window activated, closing and opened events to the matching this_window handlers on the
 * editor. Every other WindowAdapter callback keeps its empty default.
 */
package com.galrara.sdk.menubuilder;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class CRadioButtonGroupEditor_this_windowAdapter extends WindowAdapter {
	CRadioButtonGroupEditor adaptee;

	CRadioButtonGroupEditor_this_windowAdapter(CRadioButtonGroupEditor adaptee) {
		this.adaptee = adaptee;
	}
	public void windowActivated(WindowEvent e) {
		adaptee.this_windowActivated(e);
	}
	public void windowClosing(WindowEvent e) {
		adaptee.this_windowClosing(e);
	}
	public void windowOpened(WindowEvent e) {
		adaptee.this_windowOpened(e);
	}
}
