package com.galrara.epoc.etel;

/**
 * Listener for network registration.
 */
public interface EtelGsmNetworkListener
{
  void registrationChanged(int status);
  void networkChanged(EtelGsmNetworkInfo network);
}
