/*
 * Forwards every action event it receives, unchanged, to
 * CGUIFrontEnd.iRemoveJButton_actionPerformed. It keeps no state besides that target reference.
 */
package com.galrara.sdk.menubuilder;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CGUIFrontEnd_iRemoveJButton_actionAdapter implements ActionListener {
  CGUIFrontEnd adaptee;

  CGUIFrontEnd_iRemoveJButton_actionAdapter(CGUIFrontEnd adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.iRemoveJButton_actionPerformed(e);
  }
}
