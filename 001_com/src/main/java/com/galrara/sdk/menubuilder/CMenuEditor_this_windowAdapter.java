/*
 * Relays window events to CMenuEditor: closing sets CANCEL_OPTION and hides; opening moves focus
 * to the OK button.
 */
package com.galrara.sdk.menubuilder;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class CMenuEditor_this_windowAdapter extends WindowAdapter
{
	CMenuEditor adaptee;
	CMenuEditor_this_windowAdapter(CMenuEditor adaptee)
	{
		this.adaptee = adaptee;
	}

	/**
	 * Unlike Cancel, this path does not reset the help activation window to the parent.
	 */
	public void windowClosing(WindowEvent e)
	{
		adaptee.this_windowClosing(e);
	}
	public void windowOpened(WindowEvent e)
	{
		adaptee.this_windowOpened(e);
	}
}
