package com.galrara.sdk.menubuilder;

import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

/**
 * Forwards menu selection and deselection to the front end, and ignores menuCanceled.
 */
class CGUIFrontEnd_iEditJMenu_menuAdapter
	implements MenuListener

{
	/**
	@param aAdaptee the front end that handles the events.
	@memento States: Initialised. Args:Stateless
	*/
	CGUIFrontEnd_iEditJMenu_menuAdapter(CGUIFrontEnd aAdaptee)
	{
		adaptee = aAdaptee;
	}

	/**
	@param aEvent the menu event.
	@memento States:  Initialised. Args:Stateless
	*/
	public void menuCanceled(MenuEvent aEvent)
	{
	}

	/**
	@param aEvent the menu event.
	@memento States:  Initialised. Args:Stateless
	*/
	public void menuDeselected(MenuEvent aEvent)
	{
		adaptee.iEditJMenu_menuDeselected(aEvent);
	}

	/**
	@param aEvent the menu event.
	@memento States:  Initialised. Args:Stateless
	*/
	public void menuSelected(MenuEvent aEvent)
	{
		adaptee.iEditJMenu_menuSelected(aEvent);
	}

	/**
	@memento States: Initialised. Args:Stateless
	*/
	CGUIFrontEnd adaptee;
}
