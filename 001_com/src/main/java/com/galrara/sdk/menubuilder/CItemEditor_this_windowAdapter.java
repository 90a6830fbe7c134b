/*
 * Relays window activation, opening and closing events to CItemEditor's this_windowActivated,
 * this_windowOpened and this_windowClosing. Other window events, such as closed, deactivated,
 * iconified and deiconified, keep WindowAdapter's empty defaults and reach no handler through this
 * listener.
 */
package com.galrara.sdk.menubuilder;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class CItemEditor_this_windowAdapter extends WindowAdapter
{
  CItemEditor adaptee;
  CItemEditor_this_windowAdapter(CItemEditor aAdaptee)
  {
    adaptee = aAdaptee;
  }

  @Override // From WindowAdapter
  public void windowActivated(WindowEvent e)
  {
    adaptee.this_windowActivated(e);
  }

  @Override // From WindowAdapter
  public void windowOpened(WindowEvent e)
  {
    adaptee.this_windowOpened(e);
  }

  @Override // From WindowAdapter
  public void windowClosing(WindowEvent e)
  {
    adaptee.this_windowClosing(e);
  }
}
