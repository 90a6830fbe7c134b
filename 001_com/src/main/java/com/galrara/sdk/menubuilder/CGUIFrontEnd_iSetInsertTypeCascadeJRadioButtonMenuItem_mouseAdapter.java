/*
 * Relays mouse-enter and mouse-exit events to CGUIFrontEnd's matching
 * iSetInsertTypeCascadeJRadioButtonMenuItem handlers. Every other mouse callback keeps
 * MouseAdapter's empty default, so clicks and presses reach no handler through this listener.
 */
package com.galrara.sdk.menubuilder;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CGUIFrontEnd_iSetInsertTypeCascadeJRadioButtonMenuItem_mouseAdapter extends MouseAdapter {
  CGUIFrontEnd adaptee;

  CGUIFrontEnd_iSetInsertTypeCascadeJRadioButtonMenuItem_mouseAdapter(CGUIFrontEnd adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseEntered(MouseEvent e) {
    adaptee.iSetInsertTypeCascadeJRadioButtonMenuItem_mouseEntered(e);
  }

  public void mouseExited(MouseEvent e) {
    adaptee.iSetInsertTypeCascadeJRadioButtonMenuItem_mouseExited(e);
  }
}
