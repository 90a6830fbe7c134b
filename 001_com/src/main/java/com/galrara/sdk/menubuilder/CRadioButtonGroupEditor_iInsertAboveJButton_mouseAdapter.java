/*
 * Relays mouse enter and exit over the insert above button to the editor; clicks, presses and
 * releases use MouseAdapter's empty defaults.
 */
package com.galrara.sdk.menubuilder;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CRadioButtonGroupEditor_iInsertAboveJButton_mouseAdapter extends MouseAdapter
{
CRadioButtonGroupEditor adaptee;
	CRadioButtonGroupEditor_iInsertAboveJButton_mouseAdapter(CRadioButtonGroupEditor adaptee)
	{
		this.adaptee = adaptee;
	}

	public void mouseEntered(MouseEvent e)
	{
		adaptee.iInsertAboveJButton_mouseEntered(e);
	}

	public void mouseExited(MouseEvent e)
	{
		adaptee.iInsertAboveJButton_mouseExited(e);
	}
}
