package com.galrara.sdk.menubuilder;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Only entered and exited events are forwarded; the other mouse events keep MouseAdapter's empty
 * defaults.
 */
class CGUIFrontEnd_iEditCurrentJMenuItem_mouseAdapter
	extends MouseAdapter
{
	/**
	@param aAdaptee the front end that handles the events.
	@memento States: Initialised. Args:Stateless
	*/
	CGUIFrontEnd_iEditCurrentJMenuItem_mouseAdapter(CGUIFrontEnd aAdaptee)
	{
		adaptee = aAdaptee;
	}

	/**
	@param aEvent the mouse event.
	@memento States:  Initialised. Args:Stateless
	*/
	public void mouseEntered(MouseEvent aEvent)
	{
		adaptee.iEditCurrentJMenuItem_mouseEntered(aEvent);
	}

	/**
	@param aEvent the mouse event.
	@memento States: Initialised. Args:Stateless
	*/
	public void mouseExited(MouseEvent aEvent)
	{
		adaptee.iEditCurrentJMenuItem_mouseExited(aEvent);
	}

	/**
	@memento States: Initialised. Args:Stateless
	*/
	CGUIFrontEnd adaptee;
}
