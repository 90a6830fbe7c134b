/*
 * Relays mouse-enter and mouse-exit events to CGUIFrontEnd's matching
 * iSetInsertTypeRadioJRadioButtonMenuItem handlers. Every other mouse callback keeps
 * MouseAdapter's empty default, so clicks and presses reach no handler here.
 */
package com.galrara.sdk.menubuilder;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CGUIFrontEnd_iSetInsertTypeRadioJRadioButtonMenuItem_mouseAdapter extends MouseAdapter {
  CGUIFrontEnd adaptee;

  CGUIFrontEnd_iSetInsertTypeRadioJRadioButtonMenuItem_mouseAdapter(CGUIFrontEnd adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseEntered(MouseEvent e) {
    adaptee.iSetInsertTypeRadioJRadioButtonMenuItem_mouseEntered(e);
  }

  public void mouseExited(MouseEvent e) {
    adaptee.iSetInsertTypeRadioJRadioButtonMenuItem_mouseExited(e);
  }
}
