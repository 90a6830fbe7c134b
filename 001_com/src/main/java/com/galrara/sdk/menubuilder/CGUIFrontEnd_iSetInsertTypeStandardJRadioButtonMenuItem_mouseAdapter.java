/*
 * Relays mouse-enter and mouse-exit events to CGUIFrontEnd's matching
 * iSetInsertTypeStandardJRadioButtonMenuItem handlers. Every other mouse callback keeps
 * MouseAdapter's empty default, so clicks and presses reach no handler through this listener.
 */
package com.galrara.sdk.menubuilder;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CGUIFrontEnd_iSetInsertTypeStandardJRadioButtonMenuItem_mouseAdapter extends MouseAdapter {
  CGUIFrontEnd adaptee;

  CGUIFrontEnd_iSetInsertTypeStandardJRadioButtonMenuItem_mouseAdapter(CGUIFrontEnd adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseEntered(MouseEvent e) {
    adaptee.iSetInsertTypeStandardJRadioButtonMenuItem_mouseEntered(e);
  }

  public void mouseExited(MouseEvent e) {
    adaptee.iSetInsertTypeStandardJRadioButtonMenuItem_mouseExited(e);
  }
}
