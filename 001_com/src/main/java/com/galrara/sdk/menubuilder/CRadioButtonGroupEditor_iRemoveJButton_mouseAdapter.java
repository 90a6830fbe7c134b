/*
 * Relays mouse enter and exit over the remove button to the editor; clicks, presses and releases
 * use MouseAdapter's empty defaults.
 */
package com.galrara.sdk.menubuilder;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CRadioButtonGroupEditor_iRemoveJButton_mouseAdapter extends MouseAdapter
{
	CRadioButtonGroupEditor adaptee;
	CRadioButtonGroupEditor_iRemoveJButton_mouseAdapter(CRadioButtonGroupEditor adaptee)
	{
		this.adaptee = adaptee;
	}

	public void mouseEntered(MouseEvent e)
	{
		adaptee.iRemoveJButton_mouseEntered(e);
	}

	public void mouseExited(MouseEvent e)
	{
		adaptee.iRemoveJButton_mouseExited(e);
	}
}
