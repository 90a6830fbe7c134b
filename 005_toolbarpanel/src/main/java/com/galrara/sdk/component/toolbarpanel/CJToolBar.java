package com.galrara.sdk.component.toolbarpanel;

import javax.swing.Action;
import javax.swing.JButton;

/**
 * This class provides javax.swing.JToolBar with their own button object which
 * implements functionality localized in the present framework.
 */
public class CJToolBar extends CBaseToolBar {
    public CJToolBar() {
        super();
    }

    /**
     * Wraps the action in a CJToolBarButton, places it on this toolbar and returns it for further
     * setup.
     */
    public JButton add(Action action) {
        CJToolBarButton button = new CJToolBarButton(action);
        add(button);
        return button;
    }
}
