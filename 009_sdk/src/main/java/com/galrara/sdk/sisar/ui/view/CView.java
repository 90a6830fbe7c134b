package com.galrara.sdk.sisar.ui.view;

import com.galrara.sdk.sisar.engine.CEngine;
import com.galrara.sdk.sisar.observer.CObservable;
import com.galrara.sdk.sisar.observer.CString;
import com.galrara.sdk.sisar.observer.MObserver;
import com.galrara.sdk.sisar.ui.CWindow;
import com.galrara.sdk.sisar.ui.MWindowObserver;

import java.awt.Dimension;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.File;

/**
 * Base view that writes pending edits to its model on focus loss and on EWindowClosed.
 */
public abstract class CView extends CPanel implements FocusListener, MObserver
, MWindowObserver {
	private boolean iRestrictSize = false;
	/** A static message to be set and shared by all views */
	public static final CString message = new CString();

	public CView(CWindow aWindow) {
		super(aWindow);
		iWindow.addWindowObserver(this);
		}
		
	/**
	 * Model observers are removed first, then pending edits are written to the model.
	 */
	public void cleanup() {
		removeModelObservers();
		updateModel();
		}

	public void focusGained(FocusEvent aE) {}

	public void focusLost(FocusEvent aE) {
		updateModel();
		}

	public static void main(String[] args) throws Exception {
		new CEngine(new File("c:/data/src/sisar/etc"));
		CWindow w = new CWindow();
		// Creates 10000 views on one window, each registering as a window observer.
		for (int i = 0; i < 10000; i++) {
			System.out.println(i);
			new CCView(w);
			}
		}

	public abstract void observableChanged(CObservable aO, Object aArg);

	protected abstract void removeModelObservers();
		
	public void restrictSize() {
		iRestrictSize = true;
		}
		
	public void restrictSize(int aMinWidth) {
		iRestrictSize = true;
		iMinWidth = aMinWidth;
		}
		
	/** Only needs to be called once statically. After this is called, all
	views that hold the message will display it.*/
	public static void setMessage(String aMessage) {
		message.set(aMessage);
		}
	
	protected abstract void updateModel();
	
	public void windowEventObserved(int aEventCode, Object aParam) {
		switch (aEventCode) {
			// Only EWindowClosed triggers cleanup; other codes are ignored.
			case EWindowClosed: cleanup(); break;
			default: break;
			}
		}

// Helper class for testing
	
	private static class CCView extends CView {
		CCView(CWindow aWindow) {
			super(aWindow);
			}
			
		public void observableChanged(CObservable aO, Object aArg) {}
		
		protected void removeModelObservers() {
			}
			
		protected void updateModel() {
			}
		}
		
	private int iMinWidth = MINWIDTH;
	private static final int MINWIDTH = 150;
// A minimum of 150 pixels width
	public Dimension getMinimumSize() {
		// With a width floor of 150, a 90x20 minimum becomes 150x20, while a 200-wide one is
		// unchanged. The height is never altered.
		if (!iRestrictSize) return super.getMinimumSize();
		return new Dimension(Math.max(iMinWidth,
			(int) super.getMinimumSize().getWidth()),
			(int) super.getMinimumSize().getHeight());
		}
		
	public Dimension getPreferredSize() {
		if (!iRestrictSize) return super.getPreferredSize();
		return new Dimension(Math.max(iMinWidth,
			(int) super.getPreferredSize().getWidth()),
			(int) super.getPreferredSize().getHeight());
		}
	}
