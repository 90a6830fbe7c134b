/*
 * Abstract Swing toolbar with an etched, padded border that stays out of keyboard focus.
 * Subclasses turn an action into a button, and the icon and tooltip overloads chain onto that one
 * method, each setting one more property on the result.
 */
package com.galrara.sdk.component.toolbarpanel;

import java.awt.Color;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JToolBar;
import javax.swing.border.Border;

abstract class CBaseToolBar extends JToolBar {
    public CBaseToolBar() {
        Border border = BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(Color.white, new Color(147, 147, 147)), BorderFactory.createEmptyBorder(2, 2, 2, 2));
        setBorder(border);
        setRequestFocusEnabled(false);
        setFloatable(true);
    }

    /**
     * Must return the added button and never null, since both overloads below call methods on the
     * result.
     */
    abstract public JButton add(Action action);

    public JButton add(Action action, Icon icon) {
        JButton b = add(action);
        b.setIcon(icon);
        return b;
    }

    public JButton add(Action action, Icon icon, String s) {
        JButton b = add(action, icon);
        b.setToolTipText(s);
        return b;
    }

    public boolean isFocusTraversable() {
        return false;
    }
}
