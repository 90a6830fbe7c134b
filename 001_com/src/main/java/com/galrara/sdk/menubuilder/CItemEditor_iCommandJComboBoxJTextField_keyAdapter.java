/*
 * Sends key-press and key-release events to CItemEditor's matching iCommandJComboBoxJTextField
 * handlers. keyTyped is not overridden and keeps KeyAdapter's empty default, so this listener
 * ignores typed-character events.
 */
package com.galrara.sdk.menubuilder;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class CItemEditor_iCommandJComboBoxJTextField_keyAdapter extends KeyAdapter
{
  CItemEditor adaptee;

  CItemEditor_iCommandJComboBoxJTextField_keyAdapter(CItemEditor aAdaptee)
  {
    adaptee = aAdaptee;
  }
  
  @Override
  public void keyPressed(KeyEvent e)
  {
    adaptee.iCommandJComboBoxJTextField_keyPressed(e);
  }
  @Override
  public void keyReleased(KeyEvent e)
  {
    adaptee.iCommandJComboBoxJTextField_keyReleased(e);
  }
  
}
