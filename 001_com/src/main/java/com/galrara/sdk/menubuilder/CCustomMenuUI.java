package com.galrara.sdk.menubuilder;

import java.awt.Component;
import java.awt.Container;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;
import javax.swing.event.MouseInputListener;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicGraphicsUtils;
import javax.swing.plaf.basic.BasicMenuUI;

/**
 * The <code>CCustomMenuUI</code> extension class inherits from
 * Swing's <code>BasicMenuUI</code> class. It paints the accelerator
 * text in EPOC form and replaces the mouse handling.
 *
 * @see CCustomJMenu
 * @see CGUIFrontEnd
 */
public class CCustomMenuUI
	extends BasicMenuUI
{
	/**
	 * These are matched against KeyEvent.getKeyModifiersText output. Ctrl+Shift must be tested
	 * before Ctrl, since "Ctrl" prefixes both.
	 */
	private static final String KJavaCtrlShiftModifier = "Ctrl+Shift";
	private static final String KJavaCtrlModifier = "Ctrl";
	private static final String KEPOCShiftCtrlModifier = "Shift+Ctrl+";

	private static final String KEPOCCtrlModifier = "Ctrl+";

	/**
	* # description: method createMouseInputListener() overides <em> </em>
	* @param a JComponent is passed in
	* @return the custom mouse input handler
	* @memento State: stateless.
	*/
	protected MouseInputListener createMouseInputListener(JComponent a)
	{
		// This replaces Swing's menu mouse handling, so the selected path changes only in
		// mousePressed below.
		return new MouseInputHandler();
	}

	/**
	* # description: Required <b>createUI ()</b> factory method; overides.
	* @param aComponent a JComponent is passed in
	* @return a 'new' CCustomMenuUI instance
	* @memento State: stateless; method deals with local variables.
	*/
	public static ComponentUI createUI(JComponent aComponent)
	{
		// Each menu gets its own instance, because paint stores per-menu colours in this
		// instance's fields.
		return new CCustomMenuUI();
	}

	/**
	* # description: Method for paint() overides.
	* @param aGraphics a Graphics is passed in
	* @param aComponent a JComponent is passed in
	* @memento State: stateless.
	* @exception no exceptions thrown.
	* Paint only supports: 1. accelerator key information; 2. EPOC font.
	* A selectionBackground set to KSymbianSelectedBackground is needed to paint
	* the top level menu when selected.
	*/
	public void paint(Graphics aGraphics, JComponent aComponent)
	{
		// Cast to local Swing proxy object:

		CCustomJMenu Menu = (CCustomJMenu) aComponent;

		// Enable/disable check for top level menu items:

		if(!Menu.isEPOCEnabled())
		{
			// The text colour follows the EPOC enabled flag rather than Swing's isEnabled, so a
			// menu can look disabled and still respond to presses.
			Menu.setForeground(CGUIFrontEnd.KSymbianDisabledForeground);
			selectionForeground = CGUIFrontEnd.KSymbianDisabledForeground;
		}
		else
		{
			Menu.setForeground(CGUIFrontEnd.KSymbianForeground);
			selectionForeground = CGUIFrontEnd.KSymbianForeground;
		}

		// Set the menu header and menu header selection background colours:

		if(!Menu.isPaintMeSelected())
		{
			// The highlight and border follow isPaintMeSelected, not Swing's selected state.
			// Setting these fields before super.paint is what makes the change show.
			selectionBackground = CGUIFrontEnd.KSymbianUnselectedBackground;
			Menu.setBorderPainted(false);

			// Also set the accelerator key selection text and selection background:

			acceleratorForeground = acceleratorSelectionForeground = CGUIFrontEnd.KSymbianUnselectedBackground;
		}
		else
		{
			selectionBackground = CGUIFrontEnd.KSymbianSelectedBackground;
			Menu.setBorderPainted(true);

			// Also set the accelerator key selection font and background:

			acceleratorForeground = acceleratorSelectionForeground = CGUIFrontEnd.KSymbianSelectedBackground;
		}

		// Superclass paint() method.

		super.paint(aGraphics, aComponent);
		KeyStroke accelerator = Menu.getAccelerator();

		// No accelerator so quit.

		if(Menu.getAccelerator() == null)
			return;
		// Example: Ctrl+Shift with key S is drawn as "Shift+Ctrl+S", and Ctrl with key O as
		// "Ctrl+O".
		String modifiers = KeyEvent.getKeyModifiersText(accelerator.getModifiers());
		FontMetrics fontMetrics = Menu.getToolkit().getFontMetrics(acceleratorFont);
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
		// The text is right-aligned: width minus the gap, minus the string width, minus 4, and
		// minus the arrow icon's width when an arrow icon is set.
		int TextDrawStartingXPosition = Menu.getWidth() - defaultTextIconGap - SwingUtilities.computeStringWidth
		                                (
		                                        fontMetrics, EPOCAccelerator
		                                ) - 4;

		// Allow room for the arrow icon.

		if(arrowIcon != null)
			TextDrawStartingXPosition -= arrowIcon.getIconWidth();
		// The baseline is a fixed 14 pixels and is not derived from the font metrics.
		int TextDrawStartingYPosition = 14;
		aGraphics.setColor(selectionForeground);
		BasicGraphicsUtils.drawString
		(
			aGraphics, EPOCAccelerator, 0, TextDrawStartingXPosition, TextDrawStartingYPosition
		);
	}

	private class MouseInputHandler
		implements MouseInputListener
	{
		MouseInputHandler()
		{
		}

		/**
		* Mouse click event handler.
		* @param aEvent mouse click event.
		* @memento State: stateless.
		* @exception Exception no exceptions thrown
		*/
		public void mouseClicked(MouseEvent aEvent)
		{
		}

		/**
		* Mouse drag event handler.
		* @param aEvent mouse drag event.
		* @memento State: stateless.
		* @exception Exception no exceptions thrown.
		*/
		public void mouseDragged(MouseEvent aEvent)
		{
		}

		/**
		* Mouse entered event handler.
		* @param aEvent mouse entered event.
		* @memento State: stateless.
		* @exception Exception no exceptions thrown.
		*/
		public void mouseEntered(MouseEvent aEvent)
		{
		}

		/**
		* Mouse exited event handler.
		* @param aEvent mouse exited event.
		* @memento State: stateless.
		* @exception Exception no exceptions thrown.
		*/
		public void mouseExited(MouseEvent aEvent)
		{
		}

		/**
		* # description: Method override
		* @param aEvent a MouseEvent is passed in
		* @memento State: stateless.
		* @exception no Exceptions thrown
		*/
		public void mouseMoved(MouseEvent aEvent)
		{
		}

		/**
		* # description: Method override
		* @param aEvent a MouseEvent is passed in
		* @memento State: stateless.
		* @exception no Exceptions thrown
		* Updates the selected path of the shared menu selection manager so that
		* the pressed menu's popup menu is shown.
		*/
		public void mousePressed(MouseEvent aEvent)
		{
			// Overide MouseInputHandler mousePressed () method:

			JMenuItem MenuItem = (JMenuItem) aEvent.getSource();
			// The source must be a JMenu; it is cast both ways, and a plain menu item makes this
			// cast throw ClassCastException.
			JMenu Menu = (JMenu) aEvent.getSource();
			// A press on a menu that Swing reports as disabled changes nothing: no path update, no
			// selection and no click.
			if(!Menu.isEnabled())
				return;

			// Get the shared menu selection manager:

			MenuSelectionManager Manager = CCustomMenuSelectionManager.defaultManager();
			if(Menu.isTopLevelMenu())
			{
				// If we are a top level menu, toggle the selected path.
				// <code>isSelected</code> means "isShowing" here:

				if(Menu.isSelected())
				{
					// Pressing a top-level menu that is already showing clears the whole selected
					// path, which closes it.
					Manager.clearSelectedPath();
				}
				else
				{
					Container Parent = Menu.getParent();
					if(Parent != null && Parent instanceof JMenuBar)
					{
						// The path is rooted at the menu bar, [bar, menu]. A top-level menu whose
						// parent is not a JMenuBar keeps the existing path.
						MenuElement[] SelectedMenuItems = new MenuElement[2];
						SelectedMenuItems[0] = (MenuElement) Parent;
						SelectedMenuItems[1] = Menu;
						Manager.setSelectedPath(SelectedMenuItems);
					}
				}
			}

			// Append this menu's popup menu to the selected path unless it is already last:

			MenuElement[] SelectedMenuItems = Manager.getSelectedPath();
			// This check stops repeated presses from appending the same popup to the path again.
			if(SelectedMenuItems.length > 0 && SelectedMenuItems[SelectedMenuItems.length - 1] == Menu.
			        getPopupMenu())
			{
				// If this menu is already selected and showing, do nothing.
			}
			else

				// Pop up for a top level menu or a sub menu with zero delay.

				if(Menu.isTopLevelMenu() || Menu.getDelay() == 0)
				{
					// Example: [bar, menu] of length 2 becomes [bar, menu, popup] of length 3. A
					// submenu with a nonzero delay is not extended here.
					MenuElement[] NewSubSelectedMenuItems = new MenuElement[SelectedMenuItems.length
					                                        + 1];
					System.arraycopy(SelectedMenuItems, 0, NewSubSelectedMenuItems, 0, SelectedMenuItems.length);
					NewSubSelectedMenuItems[SelectedMenuItems.length] = Menu.getPopupMenu();
					Manager.setSelectedPath(NewSubSelectedMenuItems);
				}

			// Deselect the menu that invoked the containing popup menu:

			if(MenuItem.getParent() instanceof JPopupMenu)
				((JMenu) ((JPopupMenu) MenuItem.getParent()).getInvoker()).setSelected(false);

			// Select this menu.

			Menu.setSelected(true);

			// Click this menu.

			Menu.doClick();
		}

		/**
		* # description: Method override
		* @param aEvent a MouseEvent is passed in
		* @memento State: stateless.
		*/
		public void mouseReleased(MouseEvent aEvent)
		{
		}
	}
}
