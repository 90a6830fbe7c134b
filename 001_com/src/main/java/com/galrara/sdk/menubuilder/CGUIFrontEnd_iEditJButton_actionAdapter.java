package com.galrara.sdk.menubuilder;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the front end's iEditJButton_actionPerformed, keeping only a reference
 * to that front end.
 */
class CGUIFrontEnd_iEditJButton_actionAdapter
	implements ActionListener
{
	/**
	@param aAdaptee the front end that handles the event.
	@memento States: Initialised. Args:Stateless
	*/
	CGUIFrontEnd_iEditJButton_actionAdapter(CGUIFrontEnd aAdaptee)
	{
		adaptee = aAdaptee;
	}

	/**
	@param aEvent the action event.
	@memento States:  Initialised. Args:Stateless
	*/
	public void actionPerformed(ActionEvent aEvent)
	{
		adaptee.iEditJButton_actionPerformed(aEvent);
	}

	/**
	@memento States:  Initialised. Args:Stateless
	*/
	CGUIFrontEnd adaptee;
}
