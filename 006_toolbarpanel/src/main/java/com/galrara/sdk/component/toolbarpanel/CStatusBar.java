/*
 * Status bar that shows one message in a lowered-bevel label filling the panel; setMessage updates
 * the label and lays the panel out again.
 */
package com.galrara.sdk.component.toolbarpanel;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class CStatusBar extends JPanel {

  private JLabel iTextField;
  private String iMessage = "";

  public CStatusBar() {
    super(new java.awt.BorderLayout(), true);
    iTextField = new javax.swing.JLabel();
    iTextField.setBorder(BorderFactory.createLoweredBevelBorder());
    add(iTextField, java.awt.BorderLayout.CENTER);

  }
  
  public String getMessage() {
    return iMessage;
  }

  public void setMessage(String statusMessage) {
    // This null-aware comparison skips the relayout when the message is unchanged, including when
    // both values are null.
    if (iMessage == null ? statusMessage == null : iMessage.equals(statusMessage)) {
      return;
    }
    iMessage = statusMessage;
    iTextField.setText(iMessage);
    iTextField.invalidate();
    validate();
  }

}
