/*
 * Provides a popup menu built on a plain panel that stacks its items vertically and tracks one
 * highlighted item in a single-selection model. Items are added with an Action and a label. Each
 * item's listener runs that Action and then hides the popup. Up, Down and Space are bound on the
 * panel to move the highlight with wraparound. Enter is bound only on the highlighted item and
 * fires it. show() places the panel in a new modal dialog and blocks until Escape, an item choice
 * or hidePopup() hides it, then disposes the dialog.
 */
package com.galrara.sdk.sisar.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BoxLayout;
import javax.swing.DefaultSingleSelectionModel;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;
import javax.swing.MenuElement;
import javax.swing.SingleSelectionModel;
import javax.swing.UIManager;
import javax.swing.plaf.PopupMenuUI;

/**
 * Works like a JPopupMenu, but:
 * - it has its own keyboard navigation (up, down, space, enter, escape),
 * - it allows the use of any Action with the menu.
 */

public class CSimplePopupMenu extends JPanel {
	
	/**
	 * Only stored for getPopupMenuUI; it is never installed as this panel's UI.
	 */
	private PopupMenuUI iUI;
	/**
	 * Holds the index of the highlighted item within getItems(), or -1 when nothing is
	 * highlighted; separators are not counted in that index.
	 */
	private SingleSelectionModel iSelectionModel;
	
	/**
	 * Counts only items added through add(Action, String); Up and Down use it as the wraparound
	 * bound.
	 */
	private int						numMenuItems = 0;
	
	/**
	 * Stays null until show() is first called, so hidePopup() does nothing before then.
	 */
	private JDialog         iPopup       = null;
	
	public CSimplePopupMenu() {
		super();
		setLayout( new BoxLayout( this, BoxLayout.Y_AXIS ) );
		setDoubleBuffered( true );
		setOpaque( true );
		// A JPopupMenu created only for this call supplies the current look-and-feel's popup
		// delegate. The cast picks the PopupMenuUI overload declared in this class rather than
		// JPanel's setUI.
		setUI( (PopupMenuUI) UIManager.getUI( new JPopupMenu() ) );
		
		iSelectionModel = new DefaultSingleSelectionModel();
		
		// WHEN_IN_FOCUSED_WINDOW makes the key work whichever component in the dialog holds focus.
		registerKeyboardAction(
			new UpAction( this ),
			KeyStroke.getKeyStroke( KeyEvent.VK_UP, 0 ),
			WHEN_IN_FOCUSED_WINDOW
		);

		// One instance serves both Down and Space, so both keys move the highlight forward.
		DownAction downAction = new DownAction( this );
		
		registerKeyboardAction(
			downAction,
			KeyStroke.getKeyStroke( KeyEvent.VK_DOWN, 0 ),
			WHEN_IN_FOCUSED_WINDOW
		);
		
		registerKeyboardAction(
			downAction,
			KeyStroke.getKeyStroke( KeyEvent.VK_SPACE, 0 ),
			WHEN_IN_FOCUSED_WINDOW
		);
	}
	
	public JMenuItem add( Action a, String text ) {
		CJMenuItem lItem = new CJMenuItem();
		lItem.setText( text );
		lItem.addActionListener( new ActionHideAction( this, a ) );
		// The item must be in the panel before setSelection(0), because indexToItem looks it up
		// through getItems().
		add( lItem );
		// The first item added becomes highlighted so that Enter has a target right away; later
		// additions leave the highlight where it is.
		if ( numMenuItems == 0 ) {
			setSelection( 0 );
		}
		numMenuItems++;
		return lItem;
	}
	
	public JMenuItem add( Action a, String text, char mnemonic ) {
		JMenuItem menuItem = add( a, text );
		menuItem.setMnemonic( mnemonic );
		return menuItem;
	}
	
	public JMenuItem add( Action a, String text, char mnemonic, int accelKey ) {
		JMenuItem menuItem = add( a, text, mnemonic );
		// The key is always combined with Ctrl; for example, KeyEvent.VK_V gives Ctrl+V.
		menuItem.setAccelerator( KeyStroke.getKeyStroke( accelKey, KeyEvent.CTRL_MASK ) );
		return menuItem;
	}
	
	public void addSeparator() {
		// A separator is not a JMenuItem, so it is left out of getItems() and numMenuItems, and
		// item indices stay contiguous.
		add( new JPopupMenu.Separator() );
	}
	
	/**
	 * The old highlight is removed first, which also drops its Enter binding, so at most one item
	 * responds to Enter.
	 */
	private void changeSelection( int index ) {
		int oldIndex = iSelectionModel.getSelectedIndex();
		if ( oldIndex != -1 ) removeSelection( oldIndex );
		if ( index != -1 ) setSelection( index );
	}
	
	/**
	 * Walks up the parent chain to the nearest Frame, or returns null when there is none or parent
	 * is null.
	 */
	private static Frame getFrame( Component parent ) {
		while ( !( parent instanceof Frame ) && ( parent != null ) ) {
			parent = parent.getParent();
		}
		return (Frame) parent;
	}
	
	/**
	 * Makes two passes over the children, first to size the array and then to fill it, keeping
	 * only JMenuItems in display order.
	 */
	public JMenuItem[] getItems() {
		Component[] components = getComponents();
		int count = 0;
		for ( int i = 0; i < components.length; i++ ) {
			if ( components[ i ] instanceof JMenuItem ) count++;
		}
		JMenuItem[] menuItems = new JMenuItem[ count ];
		count = 0;
		for ( int i = 0; i < components.length; i++ ) {
			if ( components[ i ] instanceof JMenuItem ) {
				menuItems[ count++ ] = (JMenuItem) components[ i ];
			}
		}
		return menuItems;
	}
	
	/**
	 * Minimum and maximum both equal the preferred size, so a layout that honours them keeps the
	 * panel at its natural size.
	 */
	public Dimension getMaximumSize() {
		return getPreferredSize();
	}
	
	/**
	 * Builds a demo panel of three items with a separator before the third; the third gets
	 * mnemonic '3' and Ctrl+V.
	 */
	public static CSimplePopupMenu getMenuPanel() {
		CSimplePopupMenu panel = new CSimplePopupMenu();
		Action a1 = new TestAction( "a1" );
		Action a2 = new TestAction( "a2" );
		Action a3 = new TestAction( "a3" );
		panel.add( a1, "Action 1" );
		panel.add( a2, "Action 2", '2' );
		panel.addSeparator();
		panel.add( a3, "Action 3", '3', KeyEvent.VK_V );
		return panel;
	}
	
	public Dimension getMinimumSize() {
		return getPreferredSize();
	}
	
	public SingleSelectionModel getSelectionModel() {
		return iSelectionModel;
	}
	
	public PopupMenuUI getPopupMenuUI() {
		return iUI;
	}
	
	/**
	 * Hiding the modal dialog lets the blocked show() call continue and dispose it.
	 */
	public void hidePopup() {
		if ( iPopup != null ) iPopup.setVisible( false );
	}
	
	/**
	 * An index of -1 maps to null; any other index must be below getItems().length.
	 */
	private MenuElement indexToItem( int index ) {
		if ( index == -1 ) return null;
		return getItems()[ index ];
	}
	
	public static void main( String[] args ) {
		setNativeLookAndFeel();
		CSimplePopupMenu menuPanel = getMenuPanel();
		JFrame f = new JFrame( "Test" );
		f.setDefaultCloseOperation( JFrame.DISPOSE_ON_CLOSE );
		f.addWindowListener( new WindowAdapter() {
			public void windowClosed( WindowEvent e ) {
				System.exit( 0 );
			}
		}
		);
		PopupAction pa = new PopupAction( f );
		
		JMenuBar jmb = new JMenuBar();
		JMenu menu = new JMenu( "File" );
		menu.setMnemonic( 'f' );
		jmb.add( menu );
		JMenuItem item = menu.add( pa );
		item.setText( "Show in dialog" );
		item.setMnemonic( 's' );
		item.setAccelerator( KeyStroke.getKeyStroke( KeyEvent.VK_S, KeyEvent.CTRL_MASK ) );
		menu.add( item );
		item = menu.add( new AbstractAction() {
			public void actionPerformed( ActionEvent e ) {
				System.exit( 0 );
			}
		}
		);
		item.setText( "Exit" );
		item.setMnemonic( 'x' );
		menu.add( item );
		f.setJMenuBar( jmb );
		
		Container contentPane = f.getContentPane();
		contentPane.setLayout( new BorderLayout() );
		contentPane.add( menuPanel, BorderLayout.CENTER );
		
		f.setLocation( new Point( 100, 100 ) );
		f.setSize( 300, 300 );
		f.setVisible( true );
	}
	
	private void removeSelection( int index ) {
		iSelectionModel.clearSelection();
		removeSelection( indexToItem( index ) );
	}
	
	private void removeSelection( MenuElement e ) {
		// The highlighted element must be a CJMenuItem, which holds for items created by
		// add(Action, String).
		CJMenuItem item = (CJMenuItem) e;
		// Removes the Enter binding that setSelection registered on this item.
		item.unregisterKeyboardAction( KeyStroke.getKeyStroke( KeyEvent.VK_ENTER, 0 ) );
		item.setFocus( false );
		item.revalidate();
		item.repaint();
	}
	
	private MenuElement selectedItem() {
		return indexToItem( iSelectionModel.getSelectedIndex() );
	}
	
	/**
	 * Any failure is ignored, and the current look-and-feel stays in place.
	 */
	public static void setNativeLookAndFeel() {
		try {
			UIManager.setLookAndFeel( UIManager.getSystemLookAndFeelClassName() );
		} catch ( Exception e ) {
		}
	}
	
	private void setSelection( int index ) {
		iSelectionModel.setSelectedIndex( index );
		setSelection( indexToItem( index ) );
	}
	
	private void setSelection( MenuElement e ) {
		// Each time an item is highlighted, it gets a fresh Enter binding that fires the item
		// itself.
		CJMenuItem item = (CJMenuItem) e;
		item.registerKeyboardAction(
			new EnterAction( this ),
			KeyStroke.getKeyStroke( KeyEvent.VK_ENTER, 0 ),
			WHEN_IN_FOCUSED_WINDOW );
		item.setFocus( true );
		item.revalidate();
		item.repaint();
	}
	
	/**
	 * Only records the delegate. Nothing is installed or painted with it.
	 */
	public void setUI( PopupMenuUI ui ) {
		this.iUI = ui;
	}
	
	/**
	 * Every call builds a new modal dialog owned by the invoker's Frame, which may be null. x and
	 * y are offsets from the invoker's on-screen position, so the invoker must be showing.
	 */
	public void show( Component invoker, int x, int y ) {
		final Frame frame = getFrame( invoker );
		iPopup = new CJDialog( this, frame );
		final Container contentPane = iPopup.getContentPane();
		contentPane.setLayout( new BorderLayout() );
		contentPane.add( this, BorderLayout.CENTER );
		Point p = invoker.getLocationOnScreen();
		iPopup.setLocation( p.x + x, p.y + y );
		iPopup.pack();
		// Blocks here because the dialog is modal; once it is hidden, dispose() releases it.
		iPopup.setVisible( true );
		iPopup.dispose();
	}
	
	private static class ActionHideAction extends AbstractAction {
		private final CSimplePopupMenu popupMenu;
		
		private Action              action;
		
		public ActionHideAction( final CSimplePopupMenu aPopupMenu, final Action aAction ) {
			this.popupMenu = aPopupMenu;
			action = aAction;
		}
		
		/**
		 * The wrapped action runs before the popup hides, so it executes while show() is still
		 * blocked.
		 */
		public void actionPerformed( final ActionEvent aEvent ) {
			action.actionPerformed( aEvent );
			popupMenu.hidePopup();
		}
	}
	
	private static class CJDialog extends JDialog {
		private final CSimplePopupMenu popupMenu;
		
		public CJDialog( final CSimplePopupMenu aPopupMenu, final Frame aFrame ) {
			// The dialog is modal, so show() waits until the dialog is hidden.
			super( aFrame, true );
			this.popupMenu = aPopupMenu;
			setResizable( false );
		}
		
		protected void processKeyEvent( KeyEvent e ) {
			// Escape hides the dialog without firing any item.
			if ( e.getKeyCode() == KeyEvent.VK_ESCAPE ) {
				e.consume();
				setVisible( false );
			}
		}
	}
	
	private static class DownAction extends AbstractAction {
		private final CSimplePopupMenu popupMenu;
		
		DownAction( final CSimplePopupMenu aPopupMenu ) {
			this.popupMenu = aPopupMenu;
		}
		
		/**
		 * Moves the highlight forward with wraparound. With 3 items, index 2 goes to 3, which is
		 * at least 3, so it becomes 0; with no highlight, -1 goes to 0.
		 */
		public void actionPerformed( ActionEvent e ) {
			int selectedIndex = popupMenu.getSelectionModel().getSelectedIndex();
			int numItems = popupMenu.numMenuItems;
			selectedIndex++;
			if ( selectedIndex >= numItems ) selectedIndex = 0;
			popupMenu.changeSelection( selectedIndex );
			popupMenu.invalidate();
			popupMenu.repaint();
		}
	}
	
	private static class EnterAction extends AbstractAction {
		private final CSimplePopupMenu popupMenu;
		
		EnterAction( final CSimplePopupMenu aPopupMenu ) {
			this.popupMenu = aPopupMenu;
		}
		
		/**
		 * Does nothing when no item is highlighted.
		 */
		public void actionPerformed( ActionEvent e ) {
			MenuElement me = popupMenu.selectedItem();
			if ( me != null ) {
				( (CJMenuItem) me ).fireAction();
			}
		}
	}
	
	private static class PopupAction extends AbstractAction {
		private Frame frame;
		
		public PopupAction( final Frame aFrame ) {
			this.frame = aFrame;
		}
		
		/**
		 * Builds a fresh demo panel on every call and shows it 100 pixels right of and below the
		 * frame's on-screen position.
		 */
		public void actionPerformed( final ActionEvent e ) {
			CSimplePopupMenu menu = CSimplePopupMenu.getMenuPanel();
			menu.show( frame, 100, 100 );
		}
	}
	
	private static class TestAction extends AbstractAction {
		private String text;
		
		public TestAction( final String aText ) {
			this.text = aText;
		}
		
		public void actionPerformed( final ActionEvent e ) {
			System.out.println( text );
		}
	}
	
	private static class UpAction extends AbstractAction {
		private final CSimplePopupMenu popupMenu;
		
		UpAction( final CSimplePopupMenu aPopupMenu ) {
			this.popupMenu = aPopupMenu;
		}
		
		/**
		 * Moves the highlight back with wraparound. With 3 items, index 0 goes to -1 and then to
		 * 2; with no highlight, -1 goes to -2 and then to 2.
		 */
		public void actionPerformed( ActionEvent e ) {
			int selectedIndex = popupMenu.getSelectionModel().getSelectedIndex();
			int numItems = popupMenu.numMenuItems;
			selectedIndex--;
			if ( selectedIndex < 0 ) selectedIndex = numItems - 1;
			popupMenu.changeSelection( selectedIndex );
			popupMenu.invalidate();
			popupMenu.repaint();
		}
	}
}
