package com.galrara.epoc.awt;

import java.awt.AWTEvent;

/**
 * A press of a command button: the event id is the button number, 1 to 4.
 */
public class CBAEvent extends AWTEvent
{
  public CBAEvent(Object source, int button)
  {
    super(source,button);
  }
}
