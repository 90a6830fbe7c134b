/*
 * A menu item whose highlighted look follows its own focus flag, set through setFocus, rather than
 * Swing's focus. When the look and feel supplies a BasicMenuItemUI, LocalUI switches the
 * accelerator text colour on each paint to match that flag.
 */
package com.galrara.sdk.sisar.ui;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicMenuItemUI;

public class CJMenuItem extends JMenuItem
	{

	private Color iAcceleratorForeground =UIManager.getColor("MenuItem.acceleratorForeground");
	private Color iAcceleratorSelectionForeground =UIManager.getColor("MenuItem.acceleratorSelectionForeground");
	private Color selectionForeground =UIManager.getColor("MenuItem.selectionForeground");
	private Color selectionBackground =UIManager.getColor("MenuItem.selectionBackground");
	
	/**
	 * While true, getBackground, getForeground and hasFocus report the selection look.
	 */
	private boolean iFocus=false;

	public CJMenuItem()
		{
		super();
	
		// A throwaway JMenuItem reveals which UI the current look and feel uses; any other UI, or
		// an exception here, installs it unchanged.
		ComponentUI cui=UIManager.getUI(new JMenuItem());
		try{
			if (cui instanceof BasicMenuItemUI)					
				setUI(new LocalUI(this));
			else setUI(cui);
			}
		catch(Exception e){ setUI(cui); }
		
		}
		
	public void fireAction()
		{
		// The event uses id 0 and an empty command string, with this item as source.
		fireActionPerformed(new ActionEvent(this,0,""));
		}

	public Color getBackground()
		{
		if(iFocus)
			return selectionBackground;
		return super.getBackground();
		}
		
	public Color getForeground()
		{
		if(iFocus)
			return selectionForeground;
		return super.getForeground();
		}

	public boolean hasFocus()
		{ return iFocus; }

	public void setFocus(boolean aFocus)
		{ iFocus=aFocus; }
		
	public void setMnemonic(final char aMnemonic)
		{
		super.setMnemonic(aMnemonic);
		// The bare key, with no modifier, also fires this item whenever its window has focus, even
		// if the menu is closed.
		registerKeyboardAction(
			new AbstractAction()
				{
				public void actionPerformed(ActionEvent anEvent)
					{ fireAction(); }
				}
			,KeyStroke.getKeyStroke(aMnemonic),JComponent.WHEN_IN_FOCUSED_WINDOW);
		}
	
	private static class LocalUI 
		extends BasicMenuItemUI
		{
		private final CJMenuItem item;
		LocalUI(CJMenuItem item) 
			{
			super();
			this.item = item;
			}

		protected void paintMenuItem(Graphics g,
	            JComponent c,
	            Icon  checkIcon,
	            Icon  arrowIcon,
	            Color background,
	            Color foreground,
	            int   defaultTextIconGap) 
			{
			// acceleratorForeground is inherited UI state, so it is reset before every paint.
			if(item.hasFocus())
				acceleratorForeground=item.iAcceleratorSelectionForeground;
				else
				acceleratorForeground=item.iAcceleratorForeground;
		
			super.paintMenuItem(g,c,checkIcon,arrowIcon,background,foreground,defaultTextIconGap);
			}
		}
		
	}
