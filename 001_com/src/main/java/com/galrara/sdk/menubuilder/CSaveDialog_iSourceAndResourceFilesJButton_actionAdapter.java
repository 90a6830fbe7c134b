/*
 * Passes each action event it receives straight to iSourceAndResourceFilesJButton_actionPerformed
 * on the CSaveDialog supplied at construction, holding no other state.
 */
package com.galrara.sdk.menubuilder;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CSaveDialog_iSourceAndResourceFilesJButton_actionAdapter implements ActionListener
{
	CSaveDialog adaptee;

	CSaveDialog_iSourceAndResourceFilesJButton_actionAdapter(CSaveDialog adaptee)
	{
	this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e)
	{
		adaptee.iSourceAndResourceFilesJButton_actionPerformed(e);
	}

}
