/*
 * A radio-button menu item with an EPOC enabled flag, true from both constructors, and an
 * accelerator kept in its own field instead of JMenuItem's. setAccelerator reports each change as
 * an accelerator property change.
 */
package com.galrara.sdk.menubuilder;

import javax.swing.JRadioButtonMenuItem;
import javax.swing.KeyStroke;

class CCustomJRadioButtonMenuItem extends JRadioButtonMenuItem
	{
	private KeyStroke accelerator;
	private boolean iEPOCEnabled;

	public CCustomJRadioButtonMenuItem()
		{
		iEPOCEnabled = true;
		}
	
	public CCustomJRadioButtonMenuItem( String text )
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
		KeyStroke oldKeyStroke = accelerator;
		accelerator = keystroke;
		firePropertyChange( "accelerator", oldKeyStroke, accelerator );
		}
	
	public void setEPOCEnabled( boolean aEnabled )
		{
		iEPOCEnabled = aEnabled;
		}
	}
