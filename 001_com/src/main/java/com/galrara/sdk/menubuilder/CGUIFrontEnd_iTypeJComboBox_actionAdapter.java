/*
 * Forwards every action event it receives, unchanged, to
 * CGUIFrontEnd.iTypeJComboBox_actionPerformed, and holds only the target passed to its
 * constructor.
 */
package com.galrara.sdk.menubuilder;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CGUIFrontEnd_iTypeJComboBox_actionAdapter implements ActionListener {
  CGUIFrontEnd adaptee;

  CGUIFrontEnd_iTypeJComboBox_actionAdapter(CGUIFrontEnd aAdaptee) {
    adaptee = aAdaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.iTypeJComboBox_actionPerformed(e);
  }
}
