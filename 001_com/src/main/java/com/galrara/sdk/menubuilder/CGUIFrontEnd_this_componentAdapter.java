/*
 * Relays resize and move notifications to CGUIFrontEnd's this_componentResized and
 * this_componentMoved. Shown and hidden events keep ComponentAdapter's empty defaults, so this
 * listener drops them.
 */
package com.galrara.sdk.menubuilder;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class CGUIFrontEnd_this_componentAdapter extends ComponentAdapter
{
  CGUIFrontEnd adaptee;

  CGUIFrontEnd_this_componentAdapter(CGUIFrontEnd aAdaptee)
  {
    adaptee = aAdaptee;
  }

  @Override
  public void componentResized(ComponentEvent e)
  {
    adaptee.this_componentResized(e);
  }

  @Override
  public void componentMoved(ComponentEvent e)
  {
    adaptee.this_componentMoved(e);
  }
}
