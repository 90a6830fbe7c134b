/*
 * Forwards action events from the append group separator check box to the editor passed to the
 * constructor, unchanged.
 */
package com.galrara.sdk.menubuilder;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CRadioButtonGroupEditor_iAppendGroupSeparatorJCheckBox_actionAdapter implements ActionListener
{
	/**
	 * Set only by the constructor; if it is null, every event throws NullPointerException.
	 */
	CRadioButtonGroupEditor adaptee;

	CRadioButtonGroupEditor_iAppendGroupSeparatorJCheckBox_actionAdapter(CRadioButtonGroupEditor adaptee)
	{
		this.adaptee = adaptee;
	}


	public void actionPerformed(ActionEvent e)
	{
		adaptee.iAppendGroupSeparatorJCheckBox_actionPerformed(e);
	}
}
