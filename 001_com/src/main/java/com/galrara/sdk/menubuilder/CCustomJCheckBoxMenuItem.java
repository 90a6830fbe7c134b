/*
 * A check-box menu item with an EPOC enabled flag, true from construction, that
 * CCustomCheckBoxMenuItemUI reads to choose text colours. It also keeps an accelerator in its own
 * field, and setAccelerator fires an accelerator property change.
 */
package com.galrara.sdk.menubuilder;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.KeyStroke;

class CCustomJCheckBoxMenuItem extends JCheckBoxMenuItem
	{
	private KeyStroke accelerator;
	private boolean iEPOCEnabled;
	
	public CCustomJCheckBoxMenuItem()
		{
		iEPOCEnabled = true;
		}
	
	public CCustomJCheckBoxMenuItem( String text )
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
