package com.galrara.sdk.menubuilder;

import java.util.Vector;

import javax.swing.MenuSelectionManager;

/**
 * Holds the shared MenuSelectionManager used by the custom menu UIs.
 */
public class CCustomMenuSelectionManager
{
	/**
	 * One instance is shared by every custom menu UI, separate from Swing's
	 * MenuSelectionManager.defaultManager().
	 */
	private static final MenuSelectionManager instance = new MenuSelectionManager();

	/**
	@return MenuSelectionManager
	@memento States:  Stateless. Args:Stateless
	*/
	public static MenuSelectionManager defaultManager()
	{
		return instance;
	}

	Vector selection = new Vector();
}
