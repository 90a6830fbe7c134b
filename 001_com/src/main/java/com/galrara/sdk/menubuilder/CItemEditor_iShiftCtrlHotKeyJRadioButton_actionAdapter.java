/*
 * Forwards every action event it receives, unchanged, to
 * CItemEditor.iShiftCtrlHotKeyJRadioButton_actionPerformed. It keeps no state beyond the target
 * reference given to its constructor.
 */
package com.galrara.sdk.menubuilder;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CItemEditor_iShiftCtrlHotKeyJRadioButton_actionAdapter implements ActionListener
  {
  CItemEditor adaptee;

  CItemEditor_iShiftCtrlHotKeyJRadioButton_actionAdapter(CItemEditor adaptee)
    {
    this.adaptee = adaptee;
    }

  public void actionPerformed(ActionEvent e)
    {
    adaptee.iShiftCtrlHotKeyJRadioButton_actionPerformed(e);
    }
  }
