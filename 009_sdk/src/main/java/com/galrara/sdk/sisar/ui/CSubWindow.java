/*
 * Extends CWindow with a "Window" menu. Its Minimize item (Ctrl+Z) iconifies the frame and its
 * Close item (Ctrl+W) disposes it.
 */
package com.galrara.sdk.sisar.ui;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

public class CSubWindow extends CWindow {

    public CSubWindow()
    {

        // Menu Bar
        JMenuBar menuBar = new JMenuBar();
        JMenu viewMenu = new JMenu( "Window" );
        viewMenu.setMnemonic( 'w' );
        menuBar.add( viewMenu );

        // Minimize
        Action lMinimize = new AbstractAction()
        {
            public void actionPerformed( ActionEvent aEvent )
            {
                iconify();
            }
        };
        lMinimize.setEnabled( true );
        JMenuItem viewMinimize = viewMenu.add( lMinimize );
        viewMinimize.setText( "Minimize" );
        viewMinimize.setMnemonic( 'z' );
        viewMinimize.setAccelerator( KeyStroke.getKeyStroke( KeyEvent.VK_Z,
            KeyEvent.CTRL_MASK ) );
        // add(Action) has already placed the item in the menu. Adding it again moves it rather
        // than duplicating it, because a Swing component can have only one parent.
        viewMenu.add( viewMinimize );

        // Close
        Action lClose = new AbstractAction()
        {
            public void actionPerformed( ActionEvent aEvent )
            {
                // dispose() raises windowClosed, so observers get EWindowClosed, but no
                // windowClosing occurs and EExit is not sent.
                dispose();
            }
        };
        lClose.setEnabled( true );
        JMenuItem viewClose = viewMenu.add( lClose );
        viewClose.setText( "Close" );
        viewClose.setMnemonic( 'c' );
        viewClose.setAccelerator( KeyStroke.getKeyStroke( KeyEvent.VK_W,
            KeyEvent.CTRL_MASK ) );
        viewMenu.add( viewClose );

        setJMenuBar( menuBar );
    }
}
