/*
 * Relays mouse enter and exit over the insert below button to the editor; clicks, presses and
 * releases use MouseAdapter's empty defaults.
 */
package com.galrara.sdk.menubuilder;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CRadioButtonGroupEditor_iInsertBelowJButton_mouseAdapter extends MouseAdapter
{
CRadioButtonGroupEditor adaptee;
	CRadioButtonGroupEditor_iInsertBelowJButton_mouseAdapter(CRadioButtonGroupEditor adaptee)
	{
		this.adaptee = adaptee;
	}

	public void mouseEntered(MouseEvent e)
	{
		adaptee.iInsertBelowJButton_mouseEntered(e);
	}

	public void mouseExited(MouseEvent e)
	{
		adaptee.iInsertBelowJButton_mouseExited(e);
	}
}
