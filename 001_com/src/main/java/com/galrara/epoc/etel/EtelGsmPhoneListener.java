package com.galrara.epoc.etel;

/**
 * Listener for the end of phone initialization; 0 means success.
 */
public interface EtelGsmPhoneListener
{
  void phoneInitialized(int result);
}
