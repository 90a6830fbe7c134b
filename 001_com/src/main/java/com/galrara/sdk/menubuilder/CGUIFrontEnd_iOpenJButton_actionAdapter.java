/*
 * Forwards every action event it receives, unchanged, to
 * CGUIFrontEnd.iOpenJButton_actionPerformed, and holds only the target passed to its constructor.
 */
package com.galrara.sdk.menubuilder;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CGUIFrontEnd_iOpenJButton_actionAdapter implements ActionListener
{
  CGUIFrontEnd adaptee;

  CGUIFrontEnd_iOpenJButton_actionAdapter(CGUIFrontEnd aAdaptee)
  {
    adaptee = aAdaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.iOpenJButton_actionPerformed(e);
  }
}
