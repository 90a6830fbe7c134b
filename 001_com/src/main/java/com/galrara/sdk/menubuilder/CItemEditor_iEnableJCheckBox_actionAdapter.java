/*
 * Forwards every action event it receives, unchanged, to
 * CItemEditor.iEnableJCheckBox_actionPerformed. It keeps no state beyond the target given to its
 * constructor.
 */
package com.galrara.sdk.menubuilder;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CItemEditor_iEnableJCheckBox_actionAdapter implements ActionListener
  {
  CItemEditor adaptee;

  CItemEditor_iEnableJCheckBox_actionAdapter(CItemEditor adaptee)
    {
    this.adaptee = adaptee;
    }

  public void actionPerformed(ActionEvent e)
    {
    adaptee.iEnableJCheckBox_actionPerformed(e);
    }
  }
