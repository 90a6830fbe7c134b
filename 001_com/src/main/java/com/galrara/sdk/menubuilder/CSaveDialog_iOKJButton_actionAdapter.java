/*
 * Forwards each action event it receives, unchanged, to iOKJButton_actionPerformed on the
 * CSaveDialog given at construction.
 */
package com.galrara.sdk.menubuilder;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CSaveDialog_iOKJButton_actionAdapter implements ActionListener
{
	CSaveDialog adaptee;

	CSaveDialog_iOKJButton_actionAdapter(CSaveDialog adaptee)
	{
	this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e)
	{
		adaptee.iOKJButton_actionPerformed(e);
	}

}
