/*
 * Provides a base frame with a default size, position, BorderLayout content pane and optional
 * shared icon. Each new window is reported to class-wide object observers, and its open, closing
 * and closed events are forwarded as MWindowEventType codes to its own window observers. Both
 * observer lists hold WeakReferences in a CSafeList, and entries whose observer has been collected
 * are removed while the list is being notified.
 */
package com.galrara.sdk.sisar.ui;

import com.galrara.sdk.sisar.observer.CSafeList;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Iterator;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.UIManager;

public class CWindow extends JFrame implements MWindowEventType {
	
	static class WindowClosingListener extends WindowAdapter {
		private final CWindow window;
		
		WindowClosingListener( final CWindow aWindow ) {
			this.window = aWindow;
		}
		
		/**
		 * Fires when the user asks to close the window, before disposal, and is reported as EExit.
		 */
		public void windowClosing( WindowEvent we ) {
			window.iThis.signalWindowEvent( EExit, null );
		}
	}
	
	static class WindowCloseListener extends WindowAdapter {
		private final CWindow window;
		
		WindowCloseListener( final CWindow aWindow ) {
			this.window = aWindow;
		}
		
		/**
		 * Fires after the window has been disposed, including through the default
		 * DISPOSE_ON_CLOSE.
		 */
		public void windowClosed( WindowEvent we ) {
			window.iThis.signalWindowEvent( EWindowClosed, null );
		}
	}
	
	static class WindowOpenListener extends WindowAdapter {
		private final CWindow window;
		
		WindowOpenListener( final CWindow aWindow ) {
			this.window = aWindow;
		}
		
		/**
		 * AWT sends windowOpened only the first time the window is shown.
		 */
		public void windowOpened( WindowEvent we ) {
			window.iThis.signalWindowEvent( EWindowMadeVisible, null );
		}
	}
	
	public static void setNativeLookAndFeel() {
		try {
			UIManager.setLookAndFeel( UIManager.getSystemLookAndFeelClassName() );
		} catch ( Exception e ) {
		}
	}
	
	protected CWindow iThis      = this;
	
	/**
	 * Default geometry is 576 by 480 pixels at screen position (64, 0).
	 */
	public static final int           KWidth  = 576;
	
	public static final int           KHeight = 480;
	
	public static final int           KXOffset = 64;

	public static final int           KYOffset = 0;

	/**
	 * Shared by every CWindow. The weak references mean registration alone does not keep an
	 * observer alive, so callers must hold their own reference.
	 */
	private static CSafeList          iObjectObservers = new CSafeList( );

	private CSafeList                 iWindowObservers = new CSafeList( );
	
	/**
	 * Applied only to windows constructed after it is set; existing windows keep their icon.
	 */
	private static Image               iDefaultIconImage = null;
	
	public CWindow( ) {
		// Observers receive the window before this constructor and any subclass constructor have
		// finished.
		objectCreated( this );
		setDefaultCloseOperation( JFrame.DISPOSE_ON_CLOSE );
		addWindowListener( new WindowClosingListener( this ) );
		addWindowListener( new WindowCloseListener( this ) );
		addWindowListener( new WindowOpenListener( this ) );
		setSize( KWidth, KHeight );
		setLocation( new Point( KXOffset, KYOffset ) );
		getContentPane( ).setLayout( new BorderLayout( ) );
		if (iDefaultIconImage != null) {
			setIconImage(iDefaultIconImage);
		}
	}
	
	public static void addObjectObserver( final MObjectObserver aObjectObserver ) {
		iObjectObservers.add( new WeakReference( aObjectObserver ) );
	}

	public void addWindowObserver( final MWindowObserver aWindowObserver ) {
		iWindowObservers.add( new WeakReference( aWindowObserver ) );
	}
	
	/**
	 * Clamps the size to the screen and centres it. For example, a 1920x1080 screen and a 576x480
	 * window give the location (672, 300). The clamped size is applied only when aPreferredSize is
	 * true.
	 */
	public void center( boolean aPreferredSize ) {
		if (aPreferredSize) {
			pack( );
		}
		Dimension lScreenSize = Toolkit.getDefaultToolkit( ).getScreenSize( );
		Dimension lSize = ( aPreferredSize ? getPreferredSize( ) : getSize( ) );

		if ( lSize.width > lScreenSize.width ) lSize.width = lScreenSize.width;
		if ( lSize.height > lScreenSize.height ) lSize.height = lScreenSize.height;
		Point lLocation = new Point( );
		lLocation.x = ( lScreenSize.width - lSize.width ) / 2;
		lLocation.y = ( lScreenSize.height - lSize.height ) / 2;
		if (aPreferredSize) {
			setSize(lSize);
		}
		setLocation( lLocation );
	}
	
	public void iconify( ) {
		setState( Frame.ICONIFIED );
	}
	
	protected static void objectCreated( Object aObject ) {
		// Cleared references are removed as they are met, and each live observer is called in list
		// order.
		Iterator lIterator = iObjectObservers.iterator();
		while ( lIterator.hasNext() )
		{
			WeakReference lEntryRef = (WeakReference)lIterator.next();
			MObjectObserver lObserver = (MObjectObserver) lEntryRef.get();
			if ( lObserver == null ) {
				lIterator.remove();
				continue;
			}
			lObserver.objectCreated( aObject );
		}
	}

	/**
	 * Passing null clears the default icon.
	 */
	public static void setDefaultWindowIcon(File aFile) {
		if (aFile == null) {
			iDefaultIconImage = null;
		} else {
			String lIconPath = aFile.getAbsolutePath();
			iDefaultIconImage = new ImageIcon(lIconPath).getImage();
		}
	}
	
    /**
     * aFile must not be null.
     */
    public void setWindowIcon( File aFile ) {
       	String lIconPath = aFile.getAbsolutePath( );
       	setIconImage( new ImageIcon( lIconPath ).getImage( ) );
    }

    public void setWindowTitle( String aStr ) {
		setTitle( aStr );
	}
	
    /**
     * Notifies every live window observer of this window with the event code and data, and prunes
     * collected ones as it goes.
     */
    protected void signalWindowEvent( int aEvent, Object aData ) {
    	Iterator lIterator = iWindowObservers.iterator();
    	while ( lIterator.hasNext() )
		{
			WeakReference lEntryRef = (WeakReference)lIterator.next();
			MWindowObserver lObserver = (MWindowObserver)lEntryRef.get();
			if ( lObserver == null ) { 
				lIterator.remove();
				continue;
			}
			lObserver.windowEventObserved(aEvent, aData);
		}
	}
}
