/*
 * Forwards every action event it receives, unchanged, to
 * CGUIFrontEnd.iSaveJButton_actionPerformed, and holds only the target passed to its constructor.
 */
package com.galrara.sdk.menubuilder;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CGUIFrontEnd_iSaveJButton_actionAdapter implements ActionListener {
  CGUIFrontEnd adaptee;

  CGUIFrontEnd_iSaveJButton_actionAdapter(CGUIFrontEnd adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.iSaveJButton_actionPerformed(e);
  }
}
