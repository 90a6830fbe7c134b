/*
 * Sends key-press and key-release events to CItemEditor's matching iCaptionJTextField handlers.
 * keyTyped is not overridden and keeps KeyAdapter's empty default, so this listener ignores
 * typed-character events.
 */
package com.galrara.sdk.menubuilder;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class CItemEditor_iCaptionJTextField_keyAdapter extends KeyAdapter
{
  CItemEditor adaptee;

  CItemEditor_iCaptionJTextField_keyAdapter(CItemEditor aAdaptee)
  {
    adaptee = aAdaptee;
  }
  
  @Override // From KeyAdapter
  public void keyPressed(KeyEvent e)
  {
    adaptee.iCaptionJTextField_keyPressed(e);
  }
  @Override // From KeyAdapter
  public void keyReleased(KeyEvent e)
  {
    adaptee.iCaptionJTextField_keyReleased(e);
  }
  
}
