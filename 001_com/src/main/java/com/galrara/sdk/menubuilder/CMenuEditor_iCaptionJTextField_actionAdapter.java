/*
 * Forwards Return presses in the caption field to CMenuEditor, whose handler calls the OK handler
 * with null, so Return commits the caption like OK.
 */
package com.galrara.sdk.menubuilder;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CMenuEditor_iCaptionJTextField_actionAdapter implements ActionListener
{
	CMenuEditor adaptee;

	CMenuEditor_iCaptionJTextField_actionAdapter(CMenuEditor adaptee)
	{
		this.adaptee= adaptee;
	}
	public void actionPerformed(ActionEvent e)
	{
		adaptee.iCaptionJTextField_actionPerformed(e);
	}
}
