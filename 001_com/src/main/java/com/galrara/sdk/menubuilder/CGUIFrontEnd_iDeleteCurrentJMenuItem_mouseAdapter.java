package com.galrara.sdk.menubuilder;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Only entered and exited events reach the front end; pressed, released and clicked keep
 * MouseAdapter's empty defaults.
 */
class CGUIFrontEnd_iDeleteCurrentJMenuItem_mouseAdapter
	extends MouseAdapter
{
	/**
	@param aAdaptee the front end that handles the events.
	@memento States: Initialised. Args:Stateless
	*/
	CGUIFrontEnd_iDeleteCurrentJMenuItem_mouseAdapter(CGUIFrontEnd aAdaptee)
	{
		adaptee = aAdaptee;
	}

	/**
	@param aEvent the mouse event.
	@memento States:  Initialised. Args:Stateless
	*/
	public void mouseEntered(MouseEvent aEvent)
	{
		adaptee.iDeleteCurrentJMenuItem_mouseEntered(aEvent);
	}

	/**
	@param aEvent the mouse event.
	@memento States: Initialised. Args:Stateless
	*/
	public void mouseExited(MouseEvent aEvent)
	{
		adaptee.iDeleteCurrentJMenuItem_mouseExited(aEvent);
	}

	/**
	@memento States: Initialised. Args:Stateless
	*/
	CGUIFrontEnd adaptee;
}
