/*
 * Ignores ordinary setSelected calls, so only setCustomSelected changes the model's selected
 * state.
 */
package com.galrara.sdk.menubuilder;

import javax.swing.DefaultButtonModel;

class CCustomDefaultButtonModel extends DefaultButtonModel
	{
	public void setCustomSelected( boolean aSelected )
		{
		super.setSelected( aSelected );
		}

    public void setSelected( boolean aSelected )
    	{
    	// Do nothing
		}
	}
