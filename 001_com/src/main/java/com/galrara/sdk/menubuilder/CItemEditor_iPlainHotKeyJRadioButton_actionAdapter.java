/*
 * Forwards every action event it receives, unchanged, to
 * CItemEditor.iPlainHotKeyJRadioButton_actionPerformed. It keeps no state beyond the target
 * reference given to its constructor.
 */
package com.galrara.sdk.menubuilder;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CItemEditor_iPlainHotKeyJRadioButton_actionAdapter implements ActionListener
  {
  CItemEditor adaptee;

  CItemEditor_iPlainHotKeyJRadioButton_actionAdapter(CItemEditor adaptee)
    {
    this.adaptee = adaptee;
    }

  public void actionPerformed(ActionEvent e)
    {
    adaptee.iPlainHotKeyJRadioButton_actionPerformed(e);
    }
  }
