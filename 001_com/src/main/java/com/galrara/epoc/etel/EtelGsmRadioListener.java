package com.galrara.epoc.etel;

/**
 * Listener for the radio.
 */
public interface EtelGsmRadioListener
{
  void signalStrengthChanged(int level);
  void radioStateChanged(boolean on);
}
