package com.galrara.sdk.sisar.ui.view;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CChoiceView$1 extends AbstractAction
{
	private final CChoiceView iView;

	CChoiceView$1(CChoiceView aCChoiceView)
	{
		iView = aCChoiceView;
	}

	/**
	 * Only pushes the view's state into its model via updateModel.
	 */
	public void actionPerformed(ActionEvent e)
	{
		iView.updateModel();
	}
}
