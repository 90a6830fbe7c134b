/*
 * A plain menu item with an EPOC enabled flag, true from construction, and an accelerator held in
 * its own field. setAccelerator fires an accelerator property change with the old and new
 * keystrokes.
 */
package com.galrara.sdk.menubuilder;

import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

class CCustomJMenuItem extends JMenuItem
	{
	private KeyStroke accelerator = null;
	private boolean iEPOCEnabled;
	
	public CCustomJMenuItem()
		{
		iEPOCEnabled = true;
		}
	
	public CCustomJMenuItem( String text )
		{
		super( text );
		iEPOCEnabled = true;
		}
	
	public KeyStroke getAccelerator()
		{
		return accelerator;
		}
	
	public boolean isEPOCEnabled()
		{
		return iEPOCEnabled;
		}
	
	public void setAccelerator( KeyStroke keystroke )
		{
		KeyStroke oldKeyStroke = this.accelerator;
		this.accelerator = keystroke;
		firePropertyChange( "accelerator", oldKeyStroke, this.accelerator );
		}
	
	public void setEPOCEnabled( boolean aEnabled )
		{
		iEPOCEnabled = aEnabled;
		}
	}
