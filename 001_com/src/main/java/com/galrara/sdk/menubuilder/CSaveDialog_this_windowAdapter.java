/*
 * Relays window-closing and window-opened events to this_windowClosing and this_windowOpened on
 * the given CSaveDialog; other window events keep WindowAdapter's empty defaults.
 */
package com.galrara.sdk.menubuilder;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class CSaveDialog_this_windowAdapter extends WindowAdapter
{
	CSaveDialog adaptee;

	CSaveDialog_this_windowAdapter(CSaveDialog adaptee)
	{
	this.adaptee = adaptee;
	}

	public void windowClosing(WindowEvent e)
	{
		adaptee.this_windowClosing(e);
	}

	public void windowOpened(WindowEvent e)
	{
	    adaptee.this_windowOpened(e);
	}

}
