/*
 * Swing action that, when fired, calls updateModel on the CChoiceView it was built with, ignoring
 * the event.
 */
package com.galrara.sdk.sisar.ui.view;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CChoiceViewUpdateAction extends AbstractAction
{
	private final CChoiceView iView;

	CChoiceViewUpdateAction(CChoiceView aCChoiceView)
	{
		iView = aCChoiceView;
	}

	public void actionPerformed(ActionEvent e)
	{
		iView.updateModel();
	}
}
