/*
 * Gives check-box menu items an EPOC-style look and narrows their behaviour. paint picks text
 * colours from the item's EPOC enabled flag, lets the basic UI draw the item, then draws the
 * accelerator itself at the right edge using EPOC modifier names. The drag, key and mouse handlers
 * it installs do nothing except on a mouse press. A press selects the item's path in
 * CCustomMenuSelectionManager and clears the selection of the JMenu that opened the popup. paint
 * casts its component to CCustomJCheckBoxMenuItem, so only those items can use this UI.
 */
package com.galrara.sdk.menubuilder;

import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;
import javax.swing.event.MenuDragMouseEvent;
import javax.swing.event.MenuDragMouseListener;
import javax.swing.event.MenuKeyEvent;
import javax.swing.event.MenuKeyListener;
import javax.swing.event.MouseInputListener;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicCheckBoxMenuItemUI;
import javax.swing.plaf.basic.BasicGraphicsUtils;

public class CCustomCheckBoxMenuItemUI extends BasicCheckBoxMenuItemUI
	{
	private static final String KJavaCtrlShiftModifier = "Ctrl+Shift";
	private static final String KJavaCtrlModifier = "Ctrl";
	private static final String KEPOCShiftCtrlModifier = "Shift+Ctrl+";
	private static final String KEPOCCtrlModifier = "Ctrl+";

    /**
     * Replaces the basic drag handling with an empty handler, and the key listener below is
     * likewise empty, so drags and keys over the item have no effect.
     */
    protected MenuDragMouseListener createMenuDragMouseListener( JComponent aPar1 )
    	{
        return new MenuDragMouseHandler();
    	}
    
    protected MenuKeyListener createMenuKeyListener( JComponent aPar1 )
    	{
        return new MenuKeyHandler();
    	}
    
    protected MouseInputListener createMouseInputListener( JComponent aPar1 )
    	{
        return new MouseInputHandler();
    	}
    
    /**
     * Each call returns a new instance, so items do not share the colour fields that paint sets.
     */
    public static ComponentUI createUI( JComponent aPar1 )
    	{
        return new CCustomCheckBoxMenuItemUI();
    	}
    
    public MenuElement[] getPath()
    	{
    	return CGUIFrontEnd.getPath( menuItem );    	
    	}
    
    public void paint( Graphics aGraphics, JComponent aComponent )
    	{
    	CCustomJCheckBoxMenuItem menuItem = ( CCustomJCheckBoxMenuItem ) aComponent;
    	
    	// Swing's own enabled state is not consulted here. The EPOC flag alone chooses between the
    	// disabled and normal foreground, for both plain and selected text.
    	if ( !menuItem.isEPOCEnabled() )
    		{
    		menuItem.setForeground( CGUIFrontEnd.KSymbianDisabledForeground );
    		selectionForeground = CGUIFrontEnd.KSymbianDisabledForeground;
    		}
    	else
    		{
    		menuItem.setForeground( CGUIFrontEnd.KSymbianForeground );
    		selectionForeground = CGUIFrontEnd.KSymbianForeground;
    		}
    	// The accelerator colours that super.paint uses are set to the background constant for the
    	// armed or unarmed state. The visible accelerator text is drawn separately afterwards.
    	if ( menuItem.isArmed() )
			{
    		acceleratorSelectionForeground = CGUIFrontEnd.KSymbianSelectedBackground;
    		acceleratorForeground = CGUIFrontEnd.KSymbianSelectedBackground;
			}
		else
			{
			acceleratorSelectionForeground = CGUIFrontEnd.KSymbianUnselectedBackground;
			acceleratorForeground = CGUIFrontEnd.KSymbianUnselectedBackground;
			}
    	
    	super.paint( aGraphics, aComponent );
    	
    	KeyStroke accelerator = menuItem.getAccelerator();
        if ( menuItem.getAccelerator() == null )
        	{
            return;
        	}
        else;
        String acceleratorText = KeyEvent.getKeyModifiersText( accelerator.getModifiers() );
        Toolkit toolkit = menuItem.getToolkit();
        FontMetrics fontMetrics = toolkit.getFontMetrics( acceleratorFont );
        aGraphics.setFont( acceleratorFont );

        // Maps Java modifier text to EPOC order: Ctrl+Shift+S becomes Shift+Ctrl+S and Ctrl+S
        // stays Ctrl+S. Text not starting with Ctrl gets no prefix, so Alt+S shows as S, and
        // Ctrl+Alt+S shows as Ctrl+S.
        String prefixModifierText = "";
        if ( acceleratorText.startsWith( KJavaCtrlShiftModifier ) )
        	{
        	prefixModifierText = KEPOCShiftCtrlModifier;
        	}
        else if ( acceleratorText.startsWith( KJavaCtrlModifier ) )
        	{
        	prefixModifierText = KEPOCCtrlModifier;
        	}
        else;
        acceleratorText = new StringBuffer( String.valueOf( prefixModifierText ) ).append( String.valueOf( KeyEvent.getKeyText( accelerator.getKeyCode() ) ) ).append( String.valueOf( "" ) ).toString();
        // Right-aligns the text. With a 200-pixel item, a gap of 4 and text 40 pixels wide, it
        // starts at x 152, moved further left by the arrow icon's width when there is one.
        int accOffset = menuItem.getWidth() - defaultTextIconGap - SwingUtilities.computeStringWidth( fontMetrics, acceleratorText ) - 4;
        if ( arrowIcon != null )
        	{
            accOffset -= arrowIcon.getIconWidth();
        	}
        else;
        // The baseline is fixed at 14 pixels whatever the font or item height.
        int yAccOffset = 14;
        aGraphics.setColor( selectionForeground );
        // Passing 0 as the mnemonic character leaves no letter underlined.
        BasicGraphicsUtils.drawString( aGraphics, acceleratorText, 0, accOffset, yAccOffset );
    	}

    /**
     * Only presses do anything. Clicks, releases, moves and hovering are ignored because this
     * handler replaces the basic UI's mouse handling.
     */
    protected class MouseInputHandler implements MouseInputListener
    	{
        public void mouseClicked( MouseEvent aMouseEvent )
        	{
        	// Do nothing
        	}
        public void mouseDragged( MouseEvent aMouseEvent )
        	{
        	// Do nothing
        	}
        public void mouseEntered( MouseEvent aMouseEvent )
    		{
    		// Do nothing
    		}
        public void mouseExited( MouseEvent aMouseEvent )
	    	{
			// Do nothing
			}
        public void mouseMoved( MouseEvent aMouseEvent )
    		{
    		// Do nothing
    		}
        
        public void mousePressed( MouseEvent aMouseEvent )
    		{
            // Uses the custom manager, the same one CCustomJMenu.doClick sets paths on.
            MenuSelectionManager menuSelectionManager = CCustomMenuSelectionManager.defaultManager();
    		menuSelectionManager.setSelectedPath( getPath() );
    		// The lines below assume the source is a JMenuItem inside a JPopupMenu whose invoker
    		// is a JMenu; any other arrangement fails the casts.
    		menuSelectionManager.processMouseEvent( aMouseEvent );
    		
    		// Deselect the JMenu checkbox on a menu item click.
    		Component invoker = ( ( JPopupMenu ) ( ( JMenuItem ) aMouseEvent.getSource() ).getParent() ).getInvoker();
    		( ( JMenu ) invoker ).setSelected( false );
    		}

        public void mouseReleased( MouseEvent aMouseEvent )
    		{
    		// Do nothing
    		}
    	}
    
	private class MenuDragMouseHandler implements MenuDragMouseListener
		{
		MenuDragMouseHandler()
			{
			// Do nothing
			}
		
		public void menuDragMouseDragged( MenuDragMouseEvent aMenuDragMouseEvent )
			{
			// Do nothing
			}
		
		public void menuDragMouseEntered( MenuDragMouseEvent aMenuDragMouseEvent )
			{
			// Do nothing
			}
		
		public void menuDragMouseExited( MenuDragMouseEvent aMenuDragMouseEvent )
			{
			// Do nothing
			}
		
		public void menuDragMouseReleased( MenuDragMouseEvent aMenuDragMouseEvent )
			{
			// Do nothing
			}
		}
	
	private class MenuKeyHandler implements MenuKeyListener
		{
		MenuKeyHandler()
			{
			// Do nothing
			}
		
		public void menuKeyPressed( MenuKeyEvent aMenuKeyEvent )
			{
			// Do nothing
			}
		
		public void menuKeyReleased( MenuKeyEvent aMenuKeyEvent )
			{
			// Do nothing
			}
		
		public void menuKeyTyped( MenuKeyEvent aMenuKeyEvent )
			{
			// Do nothing
			}
		}
	}
