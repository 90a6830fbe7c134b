/*
 * Forwards every action event it receives, unchanged, to
 * CItemEditor.iHotKeyJComboBox_actionPerformed. It keeps no state beyond the target given to its
 * constructor.
 */
package com.galrara.sdk.menubuilder;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CItemEditor_iHotKeyJComboBox_actionAdapter implements ActionListener
  {
  CItemEditor adaptee;

  CItemEditor_iHotKeyJComboBox_actionAdapter(CItemEditor adaptee)
    {
    this.adaptee = adaptee;
    }

  public void actionPerformed(ActionEvent e)
    {
    adaptee.iHotKeyJComboBox_actionPerformed(e);
    }
  }
