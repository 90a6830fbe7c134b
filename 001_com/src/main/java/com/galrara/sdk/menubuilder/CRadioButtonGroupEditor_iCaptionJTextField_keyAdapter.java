/*
 * Relays key presses and releases from the caption field to the editor; key typed events fall to
 * KeyAdapter's empty default.
 */
package com.galrara.sdk.menubuilder;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class CRadioButtonGroupEditor_iCaptionJTextField_keyAdapter extends KeyAdapter
{
	CRadioButtonGroupEditor adaptee;

	CRadioButtonGroupEditor_iCaptionJTextField_keyAdapter(CRadioButtonGroupEditor adaptee)
	{
		this.adaptee = adaptee;
	}

	public void keyPressed(KeyEvent e)
	{
		adaptee.iCaptionJTextField_keyPressed(e);
	}
	public void keyReleased(KeyEvent e)
	{
		adaptee.iCaptionJTextField_keyReleased(e);
	}


}
