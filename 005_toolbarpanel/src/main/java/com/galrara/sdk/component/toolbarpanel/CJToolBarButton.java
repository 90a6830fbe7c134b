/*
 * Toolbar button driven by an Action: it takes the action's name and small icon, fixes its size at
 * 32 by 32, sends clicks to the action and follows the action's enabled state through a property
 * listener. The border is painted only while the mouse is over an enabled button, which gives a
 * rollover look. The button never takes keyboard focus.
 */
package com.galrara.sdk.component.toolbarpanel;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.SwingConstants;

/**
 * This is a specialized class that should provide JButtons with an
 * Action binded to them.
 */
public class CJToolBarButton extends JButton implements PropertyChangeListener {
    private Action iAction;
    public Action getAction() {
        return iAction;
    }

    public void propertyChange(PropertyChangeEvent evt) {
        // Only changes to the enabled property are followed; a later change to the action's name
        // or icon leaves the button as it was.
        if (evt.getPropertyName().equals("enabled")) {
            setEnabled(iAction.isEnabled());
        }
    }

    static class CButtonMouseAdapter extends MouseAdapter {
        private JButton iButton;

        CButtonMouseAdapter (JButton iButton) {
            this.iButton = iButton;
        }

        public void mouseEntered (MouseEvent evt) {
            // A disabled button stays flat on hover, while leaving always clears the border, even
            // if the button was disabled in the meantime.
            if (iButton.isEnabled()) {
                iButton.setBorderPainted(true);
            }
        }

        public void mouseExited (MouseEvent evt) {
            iButton.setBorderPainted(false);
        }
    }

    // Constructor
    public CJToolBarButton (Action action) {
        String name = (String)action.getValue(Action.NAME);
        Icon icon = (Icon)action.getValue(Action.SMALL_ICON);
        setText(name);
        setIcon(icon);
        Dimension toolBarButtonDimension = new Dimension(32, 32);
        setAllSizes(toolBarButtonDimension);
        setRequestFocusEnabled(false);
        setBorderPainted(false);
        setMargin(new Insets(0, 0, 0, 0));
        addMouseListener(new CButtonMouseAdapter(this));
        setHorizontalTextPosition(SwingConstants.CENTER);
        setVerticalTextPosition(SwingConstants.BOTTOM);
        setEnabled(action.isEnabled());
        addActionListener(action);
        // From here on, toggling the action's enabled flag enables or disables this button.
        action.addPropertyChangeListener(this);
        iAction = action;
    }

    // Sets the maximum, preferred and minimum size at once
    private void setAllSizes (Dimension dimension) {
        setMaximumSize(dimension);
        setPreferredSize(dimension);
        setMinimumSize(dimension);
    }

    public boolean isFocusTraversable () {
        return false;
    }
}
