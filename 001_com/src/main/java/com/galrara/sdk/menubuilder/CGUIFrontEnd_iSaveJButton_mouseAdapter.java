/*
 * Relays mouse-enter and mouse-exit events to CGUIFrontEnd's matching iSaveJButton handlers.
 * Clicks, presses and releases keep MouseAdapter's empty defaults, so this listener ignores them.
 */
package com.galrara.sdk.menubuilder;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CGUIFrontEnd_iSaveJButton_mouseAdapter extends MouseAdapter {
  CGUIFrontEnd adaptee;

  CGUIFrontEnd_iSaveJButton_mouseAdapter(CGUIFrontEnd adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseEntered(MouseEvent e) {
    adaptee.iSaveJButton_mouseEntered(e);
  }

  public void mouseExited(MouseEvent e) {
    adaptee.iSaveJButton_mouseExited(e);
  }
}
