/*
 * Forwards every action event it receives, unchanged, to
 * CGUIFrontEnd.iSetInsertTypeRadioJRadioButtonMenuItem_actionPerformed. It holds no state other
 * than the target reference given to its constructor.
 */
package com.galrara.sdk.menubuilder;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CGUIFrontEnd_iSetInsertTypeRadioJRadioButtonMenuItem_actionAdapter implements ActionListener {
  CGUIFrontEnd adaptee;

  CGUIFrontEnd_iSetInsertTypeRadioJRadioButtonMenuItem_actionAdapter(CGUIFrontEnd adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.iSetInsertTypeRadioJRadioButtonMenuItem_actionPerformed(e);
  }
}
