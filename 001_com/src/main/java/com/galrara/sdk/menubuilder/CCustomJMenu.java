/*
 * A menu that adds an EPOC enabled flag, a paint-selected flag and its own accelerator field. Its
 * doClick opens it by building the selection path by hand instead of firing an action. doClick
 * walks from the menu's popup up through invokers and parents to the menu bar, then hands that
 * path to CCustomMenuSelectionManager.
 */
package com.galrara.sdk.menubuilder;

import java.awt.Component;
import java.util.Vector;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;

class CCustomJMenu extends JMenu
	{
	private KeyStroke accelerator;
	private boolean iEPOCEnabled;
	private boolean iPaintMeSelected;
	
	public CCustomJMenu()
		{
		iEPOCEnabled = true;
		}
	
	public CCustomJMenu( String text )
		{
		super( text );
		iEPOCEnabled = true;
		}
	
	/**
	 * Each element is put at the front of the list. A top-level menu gives bar, menu, popup; a
	 * submenu gives bar, top menu, top popup, submenu, submenu popup.
	 */
	private MenuElement[] buildMenuElementArray( JMenu menu )
		{
		Vector v = new Vector();
		Component oj = menu.getPopupMenu();

		JPopupMenu pop;
		JMenu jmenu;
		JMenuBar jmenubar;
		
		// Walks the chain above the popup through popups and menus; the walk ends at a JMenuBar,
		// or at any other component or null, which is not added to the path.
		while ( true )
			{
			if ( oj instanceof JPopupMenu )
				{
				pop = ( JPopupMenu ) oj;
				v.insertElementAt( pop, 0 );
				oj = pop.getInvoker();
				}
			else if ( oj instanceof JMenu )
				{
				jmenu = ( JMenu ) oj;
				v.insertElementAt( jmenu, 0 );
		        oj = jmenu.getParent();
				}
			else if ( oj instanceof JMenuBar )
				{
				jmenubar = ( JMenuBar ) oj;
				v.insertElementAt( jmenubar, 0 );
				break;
				}
			else
				{
				break;
				}
			}
		
		MenuElement[] elements = new MenuElement[ v.size() ];
		v.copyInto( elements );
		return elements;
		}
	
    /**
     * pressTime is not used; the menu is only selected, and no action is fired.
     */
    public void doClick( int pressTime )
    	{
    	MenuSelectionManager manager = CCustomMenuSelectionManager.defaultManager();             
    	MenuElement aboutMenuElement[] = buildMenuElementArray( this );
    	manager.setSelectedPath( aboutMenuElement );
    	}
    
	public KeyStroke getAccelerator()
		{
		return accelerator;
		}
	
	public boolean isEPOCEnabled()
		{
		return iEPOCEnabled;
		}

	public boolean isPaintMeSelected()
    	{
    	return iPaintMeSelected;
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

	public void setPaintMeSelected( boolean aPaintMeSelected )
    	{
    	iPaintMeSelected = aPaintMeSelected;
		}
	}
