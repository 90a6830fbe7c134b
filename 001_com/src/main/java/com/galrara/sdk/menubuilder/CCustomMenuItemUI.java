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
import javax.swing.plaf.basic.BasicMenuItemUI;

/**
 * The <code>CCustomMenuItemUI</code> extension class inherits from
 * Swing's <code>BasicMenuItemUI</code> class. It paints the accelerator
 * text in EPOC form and replaces the mouse, drag and key handling.
 *
 * @see CCustomJMenuItem
 * @see CGUIFrontEnd
 */
public class CCustomMenuItemUI
	extends BasicMenuItemUI
{
	/**
	 * Drag events get a handler whose methods are all empty, so dragging the mouse over this item
	 * changes no selection.
	 */
	protected MenuDragMouseListener createMenuDragMouseListener(JComponent c)
	{
		return new MenuDragMouseHandler();
	}

	/**
	 * Key events reaching this item are ignored, because the handler returned here has only empty
	 * methods.
	 */
	protected MenuKeyListener createMenuKeyListener(JComponent c)
	{
		return new MenuKeyHandler();
	}

	/**
	 * Of the mouse events, only a press does anything; every other method of this handler is
	 * empty.
	 */
	protected MouseInputListener createMouseInputListener(JComponent c)
	{
		return new MouseInputHandler();
	}

	/**
	 * KeyEvent.getKeyModifiersText joins modifier names with "+", so Ctrl with Shift reads
	 * "Ctrl+Shift" and is matched by prefix.
	 */
	private static final String KJavaCtrlShiftModifier = "Ctrl+Shift";
	private static final String KJavaCtrlModifier = "Ctrl";
	/**
	 * The EPOC prefixes end in "+" so the key text can be appended straight on, for example
	 * "Shift+Ctrl+" and "S" give "Shift+Ctrl+S".
	 */
	private static final String KEPOCShiftCtrlModifier = "Shift+Ctrl+";

	private static final String KEPOCCtrlModifier = "Ctrl+";

	/**
	* A factory method required by Swing architecture.
	* @return A 'new' instance of the CCustomMenuItemUI class.
	* @param aComponent The component that is responsible for the creation of the object.
	* @memento State: Stateless. Args: None
	*/
	public static ComponentUI createUI(JComponent aComponent)
	{
		// Each component gets its own instance, because paint writes per-item colours into this
		// instance's fields.
		return new CCustomMenuItemUI();
	}

	/**
	* Returns the selection path. To programmatically initiate keyboard (by using
	* the accelerator key) when a CCustomJMenuItem is present in a menu bar.
	* @memento State: Stateless. Args: None
	* @return The selection path through the menu to the selected item
	*/
	public MenuElement[] getPath()
	{
		return CGUIFrontEnd.getPath(menuItem);
	}

	/**
	* Paints a custom menu item. If the menu item contains an accelerator key then
	* the key string text is prefixed with Ctrl+ or Shift+Ctrl+ and the string is
	* drawn into the accelerator space. The starting X position is calculated
	* by finding the width of the accelerator string in pixels and subtracting the
	* resultant number from the component width (the string ends near the right
	* hand edge of the component).
	* @param aGraphics Graphics context of the paint method
	* @param aComponent The component being drawn
	* @memento State: Stateless. Args: None
	*/
	public void paint(Graphics aGraphics, JComponent aComponent)
	{
		// This UI must only be installed on a CCustomJMenuItem; any other component makes this
		// cast throw ClassCastException.
		CCustomJMenuItem MenuItem = (CCustomJMenuItem) aComponent;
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
		// The accelerator colours must be set before super.paint reads them. Swing then draws its
		// own accelerator text in a background colour, so only the EPOC text drawn below shows.
		if(MenuItem.isArmed())
		{
			acceleratorForeground = acceleratorSelectionForeground = CGUIFrontEnd.KSymbianSelectedBackground;
		}
		else
		{
			acceleratorForeground = acceleratorSelectionForeground = CGUIFrontEnd.KSymbianUnselectedBackground;
		}
		super.paint(aGraphics, aComponent);
		KeyStroke accelerator = MenuItem.getAccelerator();

		// No accelerator so quit.

		if(MenuItem.getAccelerator() == null)
			return;
		String modifiers = KeyEvent.getKeyModifiersText(accelerator.getModifiers());
		FontMetrics fontMetrics = MenuItem.getToolkit().getFontMetrics(acceleratorFont);
		aGraphics.setFont(acceleratorFont);
		// Ctrl+Shift is tested before Ctrl because "Ctrl" is also a prefix of "Ctrl+Shift". Any
		// other modifier set, such as Alt or Shift alone, leaves the prefix empty, so only the key
		// text is drawn.
		String EPOCModifiers = "";
		String EPOCAccelerator = "";

		// Map the Java accelerator modifier(s) to the EPOC form.

		if(modifiers.startsWith(KJavaCtrlShiftModifier))
			EPOCModifiers = KEPOCShiftCtrlModifier;
		else
			if(modifiers.startsWith(KJavaCtrlModifier))
				EPOCModifiers = KEPOCCtrlModifier;
		EPOCAccelerator = EPOCModifiers + KeyEvent.getKeyText(accelerator.getKeyCode());
		// This right-aligns the text. For example, a width of 200, a gap of 4 and a string 60
		// pixels wide give 200 - 4 - 60 - 4 = 132, and an arrow icon's width is taken off after
		// that.
		int TextDrawStartingXPosition = MenuItem.getWidth() - defaultTextIconGap - SwingUtilities.computeStringWidth
		                                (
		                                        fontMetrics, EPOCAccelerator
		                                ) - 4;

		// Allow room for the arrow icon.

		if(arrowIcon != null)
			TextDrawStartingXPosition -= arrowIcon.getIconWidth();
		// The baseline is a fixed 14 pixels from the top and does not follow the font or the item
		// height.
		int TextDrawStartingYPosition = 14;
		aGraphics.setColor(selectionForeground);
		// A mnemonic character of 0 matches no character in the text, so no character is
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
		* @memento State: Stateless. Args: None
		*/
		public void menuDragMouseDragged(MenuDragMouseEvent aEvent)
		{
		}

		/**
		* @param aEvent Method invoked when the mouse is dragged into the menu's boundary
		* @memento State: Stateless. Args: None
		*/
		public void menuDragMouseEntered(MenuDragMouseEvent aEvent)
		{
		}

		/**
		* @param aEvent Method invoked when the mouse is dragged out of the menu's boundary
		* @memento State: Stateless. Args: None
		*/
		public void menuDragMouseExited(MenuDragMouseEvent aEvent)
		{
		}

		/**
		* @param aEvent Method invoked when the mouse is released in the menu's boundary
		* @memento State: Stateless. Args: None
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
		* @memento State: Stateless. Args: None
		*/
		public void menuKeyPressed(MenuKeyEvent aEvent)
		{
		}

		/**
		* @param aEvent Method invoked when a key gets released
		* @memento State: Stateless. Args: None
		*/
		public void menuKeyReleased(MenuKeyEvent aEvent)
		{
		}

		/**
		* @param aEvent Method invoked when a key gets typed
		* @memento State: Stateless. Args: None
		*/
		public void menuKeyTyped(MenuKeyEvent aEvent)
		{
		}
	}

	/**
	 * Only presses are handled; clicks, releases, moves and enter or exit events do nothing.
	 */
	protected class MouseInputHandler
		implements MouseInputListener
	{
		/**
		* @param aEvent Method invoked when a mouse button gets clicked
		* @memento State: Stateless. Args: None
		*/
		public void mouseClicked(MouseEvent aEvent)
		{
		}

		/**
		* @param aEvent Method invoked when the mouse is dragged
		* @memento State: Stateless. Args: None
		*/
		public void mouseDragged(MouseEvent aEvent)
		{
		}

		/**
		* @param aEvent Method invoked when the mouse enters a menu item
		* @memento State: Stateless. Args: None
		*/
		public void mouseEntered(MouseEvent aEvent)
		{
		}

		/**
		* @param aEvent Method invoked when the mouse exits a menu item boundary
		* @memento State: Stateless. Args: None
		*/
		public void mouseExited(MouseEvent aEvent)
		{
		}

		/**
		* Empty.
		* @param aEvent Mouse moved event
		* @memento State: Stateless. Args: None
		*/
		public void mouseMoved(MouseEvent aEvent)
		{
		}

		/**
		* @param aEvent Method invoked when the mouse button is pressed on a menu item
		* @memento State: Stateless. Args: None
		*/
		public void mousePressed(MouseEvent aEvent)
		{
			// Set the selected path to this item, let the shared manager process the
			// event, then deselect the menu that invoked the item's popup menu.

			MenuSelectionManager Manager = CCustomMenuSelectionManager.defaultManager();
			// The path must be set first, because processMouseEvent dispatches only to the
			// elements on the current selected path.
			Manager.setSelectedPath(getPath());
			Manager.processMouseEvent(aEvent);
			// This requires the item to sit directly in a JPopupMenu whose invoker is a JMenu;
			// otherwise one of the casts throws ClassCastException.
			JMenuItem MenuItem = (JMenuItem) aEvent.getSource();
			JPopupMenu PopupMenu = (JPopupMenu) MenuItem.getParent();
			((JMenu) PopupMenu.getInvoker()).setSelected(false);
		}

		/**
		* @param aEvent Method invoked when the mouse button is released on a menu item
		* @memento State: Stateless. Args: None
		*/
		public void mouseReleased(MouseEvent aEvent)
		{
		}
	}
}
