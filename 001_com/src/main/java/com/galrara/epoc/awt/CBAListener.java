package com.galrara.epoc.awt;

import java.util.EventListener;

/**
 * Receives the presses of a command button group.
 */
public interface CBAListener extends EventListener
{
  public void cbaActionPerformed(CBAEvent e);
}
