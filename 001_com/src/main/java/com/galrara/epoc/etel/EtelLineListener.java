package com.galrara.epoc.etel;

/**
 * Listener for a line: its status and incoming calls.
 */
public interface EtelLineListener
{
  void statusChange(EtelGsmLine line, int status);
  void incomingCall(EtelGsmLine line, EtelCall call);
}
