package com.galrara.sdk.menubuilder;

import java.awt.FontMetrics;
import java.awt.Graphics;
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
import javax.swing.plaf.basic.BasicGraphicsUtils;
import javax.swing.plaf.basic.BasicRadioButtonMenuItemUI;

/**
 * The <code>CCustomRadioButtonMenuItemUI</code> extension class inherits from
 * Swing's <code>BasicRadioButtonMenuItemUI</code> class. It paints the accelerator
 * text in EPOC form and replaces the mouse, drag and key handling.
 *
 * @see CCustomJRadioButtonMenuItem
 * @see CGUIFrontEnd
 */
public class CCustomRadioButtonMenuItemUI
	extends BasicRadioButtonMenuItemUI
{
	/**
	 * Drag events go to a handler with only empty methods, so drags over this item do nothing.
	 */
	protected MenuDragMouseListener createMenuDragMouseListener(JComponent c)
	{
		return new MenuDragMouseHandler();
	}

	/**
	 * Key events are ignored, because this handler's methods are all empty.
	 */
	protected MenuKeyListener createMenuKeyListener(JComponent c)
	{
		return new MenuKeyHandler();
	}

	protected MouseInputListener createMouseInputListener(JComponent c)
	{
		return new MouseInputHandler();
	}

	/**
	 * These are matched against KeyEvent.getKeyModifiersText output. Ctrl+Shift is tested before
	 * Ctrl, since "Ctrl" prefixes both.
	 */
	private static final String KJavaCtrlShiftModifier = "Ctrl+Shift";
	private static final String KJavaCtrlModifier = "Ctrl";
	private static final String KEPOCShiftCtrlModifier = "Shift+Ctrl+";

	private static final String KEPOCCtrlModifier = "Ctrl+";

	/**
	* # description: factory method required by Swing.
	* @param aComponent a JComponent is passed in
	* @return 'new' instance
	* @memento State: stateless.
	*/
	public static ComponentUI createUI(JComponent aComponent)
	{
		// Each item gets its own instance, because paint stores per-item colours in this
		// instance's fields.
		return new CCustomRadioButtonMenuItemUI();
	}

	/**
	* Returns the selection path. To be programmatically initiated by using
	* the accelerator key when a CCustomJRadioButtonMenuItem object is present
	* in the menu bar.
	* @memento State: Stateless. Args: None
	* @return The selection path.
	*/
	public MenuElement[] getPath()
	{
		return CGUIFrontEnd.getPath(menuItem);
	}

	/**
	* # description: method paint() overides.
	* @param aGraphics a Graphics is passed in
	* @param aComponent a JComponent is passed in
	* @memento State: stateless.
	* @exception no exceptions thrown.
	* Paint only supports: 1. accelerator key information; 2. EPOC font.
	*/
	public void paint(Graphics aGraphics, JComponent aComponent)
	{
		// This UI must be installed on a CCustomJRadioButtonMenuItem; any other component makes
		// this cast throw ClassCastException.
		CCustomJRadioButtonMenuItem MenuItem = (CCustomJRadioButtonMenuItem) aComponent;
		if(!MenuItem.isEPOCEnabled())
		{
			MenuItem.setForeground(CGUIFrontEnd.KSymbianDisabledForeground);
			selectionForeground = CGUIFrontEnd.KSymbianDisabledForeground;
		}
		else
		{
			MenuItem.setForeground(CGUIFrontEnd.KSymbianForeground);
			selectionForeground = CGUIFrontEnd.KSymbianForeground;
		}
		// Unlike the plain item UI, the accelerator colours always take this item's own
		// background, whether or not it is armed. They must be set before super.paint reads them.
		acceleratorForeground = acceleratorSelectionForeground = MenuItem.getBackground();
		super.paint(aGraphics, aComponent);
		KeyStroke accelerator = MenuItem.getAccelerator();

		// No accelerator so quit.

		if(MenuItem.getAccelerator() == null)
			return;
		// Example: Ctrl+Shift with key S is drawn as "Shift+Ctrl+S". Alt or Shift alone gives no
		// prefix, only the key text.
		String modifiers = KeyEvent.getKeyModifiersText(accelerator.getModifiers());
		FontMetrics fontMetrics = MenuItem.getToolkit().getFontMetrics(acceleratorFont);
		aGraphics.setFont(acceleratorFont);
		String EPOCModifiers = "";
		String EPOCAccelerator = "";

		// Map the Java accelerator modifier(s) to the EPOC form.

		if(modifiers.startsWith(KJavaCtrlShiftModifier))
			EPOCModifiers = KEPOCShiftCtrlModifier;
		else
			if(modifiers.startsWith(KJavaCtrlModifier))
				EPOCModifiers = KEPOCCtrlModifier;
		EPOCAccelerator = EPOCModifiers + KeyEvent.getKeyText(accelerator.getKeyCode());
		// For example, a width of 200, a gap of 4 and text 60 pixels wide start the text at 132,
		// before any arrow icon's width is subtracted.
		int TextDrawStartingXPosition = MenuItem.getWidth() - defaultTextIconGap - SwingUtilities.computeStringWidth
		                                (
		                                        fontMetrics, EPOCAccelerator
		                                ) - 4;

		// Allow room for the arrow icon.

		if(arrowIcon != null)
			TextDrawStartingXPosition -= arrowIcon.getIconWidth();
		// The baseline is a fixed 14 pixels, independent of the font and the item height.
		int TextDrawStartingYPosition = 14;
		aGraphics.setColor(selectionForeground);
		// A mnemonic character of 0 never matches a character in the text, so nothing is
		// underlined.
		BasicGraphicsUtils.drawString
		(
			aGraphics, EPOCAccelerator, 0, TextDrawStartingXPosition, TextDrawStartingYPosition
		);
	}

	// Inner classes.

	private class MenuDragMouseHandler
		implements MenuDragMouseListener
	{
		MenuDragMouseHandler()
		{
		}

		/**
		* @param aEvent Method invoked when the mouse is dragged into the menu
		* @memento State: Stateless.
		*/
		public void menuDragMouseDragged(MenuDragMouseEvent aEvent)
		{
		}

		/**
		* @param aEvent Method invoked when the mouse is dragged into the menu's boundary
		* @memento State: Stateless
		*/
		public void menuDragMouseEntered(MenuDragMouseEvent aEvent)
		{
		}

		/**
		* @param aEvent Method invoked when the mouse is dragged out of the menu's boundary
		* @memento State: Stateless
		*/
		public void menuDragMouseExited(MenuDragMouseEvent aEvent)
		{
		}

		/**
		* @param aEvent Method invoked when the mouse is released in the menu's boundary
		* @memento State: Stateless
		*/
		public void menuDragMouseReleased(MenuDragMouseEvent aEvent)
		{
		}
	}

	private class MenuKeyHandler
		implements MenuKeyListener
	{
		MenuKeyHandler()
		{
		}

		/**
		* @param aEvent Method invoked when a key gets pressed
		* @memento State: Stateless
		*/
		public void menuKeyPressed(MenuKeyEvent aEvent)
		{
		}

		/**
		* @param aEvent Method invoked when a key gets released
		* @memento State: Stateless
		*/
		public void menuKeyReleased(MenuKeyEvent aEvent)
		{
		}

		/**
		* @param aEvent Method invoked when a key gets typed
		* @memento State: Stateless
		*/
		public void menuKeyTyped(MenuKeyEvent aEvent)
		{
		}
	}

	/**
	 * Only presses act; every other mouse event is ignored.
	 */
	protected class MouseInputHandler
		implements MouseInputListener
	{

		/**
		* @param aEvent Method invoked when a mouse button gets clicked
		* @memento State: Stateless
		*/
		public void mouseClicked(MouseEvent aEvent)
		{
		}

		/**
		* @param aEvent Method invoked when the mouse is dragged
		* @memento State: Stateless
		*/
		public void mouseDragged(MouseEvent aEvent)
		{
		}

		/**
		* @param aEvent Method invoked when the mouse enters a menu item
		* @memento State: Stateless
		*/
		public void mouseEntered(MouseEvent aEvent)
		{
		}

		/**
		* @param aEvent Method invoked when the mouse exits a menu item boundary
		* @memento State: Stateless
		*/
		public void mouseExited(MouseEvent aEvent)
		{
		}

		/**
		* @param aEvent Empty method
		* @memento State: Stateless
		*/
		public void mouseMoved(MouseEvent aEvent)
		{
		}

		/**
		* @param aEvent Method invoked when mouse button is pressed on a menu item
		* @memento State: Stateless. Args: None
		*/
		public void mousePressed(MouseEvent aEvent)
		{
			// Set the selected path to this item, let the shared manager process the
			// event, then deselect the menu that invoked the item's popup menu.

			MenuSelectionManager Manager = CCustomMenuSelectionManager.defaultManager();
			// The path must be set before processMouseEvent, which delivers the event only to
			// elements on the selected path.
			Manager.setSelectedPath(getPath());
			Manager.processMouseEvent(aEvent);
			// This requires the item to sit directly in a JPopupMenu invoked by a JMenu; otherwise
			// a cast throws ClassCastException.
			JMenuItem MenuItem = (JMenuItem) aEvent.getSource();
			JPopupMenu PopupMenu = (JPopupMenu) MenuItem.getParent();
			((JMenu) PopupMenu.getInvoker()).setSelected(false);
		}

		/**
		* @param aEvent Method invoked when mouse button is released on a menu item
		* @memento State: Stateless
		*/
		public void mouseReleased(MouseEvent aEvent)
		{
		}
	}
}
