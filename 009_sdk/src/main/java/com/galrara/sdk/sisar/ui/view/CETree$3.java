/*
 * Swing action that, when fired, calls maybeCut on its CETree owner; the event is not read.
 */
package com.galrara.sdk.sisar.ui.view;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CETree$3 extends AbstractAction
{
	private final CETree iOwner;

	CETree$3(CETree aCETree)
	{
		iOwner = aCETree;
	}

	public void actionPerformed(ActionEvent aEv)
	{
		iOwner.maybeCut();
	}
}
