package com.galrara.epoc.etel;

/**
 * Listener for the status of a call.
 */
public interface EtelCallListener
{
  void statusChange(EtelCall call, int status, int reason);
}
