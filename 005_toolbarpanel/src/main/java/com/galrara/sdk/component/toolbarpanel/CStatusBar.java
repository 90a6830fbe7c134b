package com.galrara.sdk.component.toolbarpanel;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/*
 * This JPanel extension should be used as a central location for displaying all information regarding process on
 * an ordinary Swing application.
 */

public class CStatusBar extends JPanel {
    private JLabel iTextField;
    public CStatusBar () {
        super(new BorderLayout(), true);
        iTextField = new JLabel();
        iTextField.setBorder(BorderFactory.createLoweredBevelBorder());
        add(iTextField, BorderLayout.CENTER);
    }

    private String iMessage = "";
    public void setMessage(String message) {
        // Identical messages are skipped to avoid a needless relayout. Since the initial message
        // is empty, clearing an untouched bar does nothing.
        if (iMessage == null ? message == null : iMessage.equals(message)) return;
        iMessage = message;
        iTextField.setText(iMessage);
        // Invalidating the label and then validating the panel lays the bar out again for the new
        // text width.
        iTextField.invalidate();
        validate();
    }
    public String getMessage() {
        return iMessage;
    }
}
