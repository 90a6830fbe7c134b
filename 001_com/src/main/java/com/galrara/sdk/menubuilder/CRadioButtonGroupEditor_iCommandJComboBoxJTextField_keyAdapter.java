/*
 * Relays key presses and releases from the command combo box's text field to the editor; key typed
 * events use KeyAdapter's empty default.
 */
package com.galrara.sdk.menubuilder;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class CRadioButtonGroupEditor_iCommandJComboBoxJTextField_keyAdapter extends KeyAdapter
{
	CRadioButtonGroupEditor adaptee;

	CRadioButtonGroupEditor_iCommandJComboBoxJTextField_keyAdapter(CRadioButtonGroupEditor adaptee)
	{
		this.adaptee = adaptee;
	}

	public void keyPressed(KeyEvent e)
	{
		adaptee.iCommandJComboBoxJTextField_keyPressed(e);
	}
	public void keyReleased(KeyEvent e)
	{
		adaptee.iCommandJComboBoxJTextField_keyReleased(e);
	}

}
