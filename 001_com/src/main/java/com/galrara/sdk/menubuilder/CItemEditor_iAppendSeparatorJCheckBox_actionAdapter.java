/*
 * Forwards every action event it receives, unchanged, to
 * CItemEditor.iAppendSeparatorJCheckBox_actionPerformed. It keeps no state beyond the target
 * reference given to its constructor.
 */
package com.galrara.sdk.menubuilder;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CItemEditor_iAppendSeparatorJCheckBox_actionAdapter implements ActionListener
  {
  CItemEditor adaptee;

  CItemEditor_iAppendSeparatorJCheckBox_actionAdapter(CItemEditor adaptee)
    {
    this.adaptee = adaptee;
    }

  public void actionPerformed(ActionEvent e)
    {
    adaptee.iAppendSeparatorJCheckBox_actionPerformed(e);
    }
  }
