/*
 * Forwards every action event it receives, unchanged, to
 * CGUIFrontEnd.iSetInsertTypeCheckboxJRadioButtonMenuItem_actionPerformed. It holds no state other
 * than the target reference given to its constructor.
 */
package com.galrara.sdk.menubuilder;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CGUIFrontEnd_iSetInsertTypeCheckboxJRadioButtonMenuItem_actionAdapter implements ActionListener {
  CGUIFrontEnd adaptee;

  CGUIFrontEnd_iSetInsertTypeCheckboxJRadioButtonMenuItem_actionAdapter(CGUIFrontEnd adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.iSetInsertTypeCheckboxJRadioButtonMenuItem_actionPerformed(e);
  }
}
