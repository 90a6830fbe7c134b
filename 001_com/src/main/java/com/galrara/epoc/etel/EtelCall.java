package com.galrara.epoc.etel;

public final class EtelCall extends EtelObject
{
  EtelCall(int phone, String lineName) throws EtelException
  {
    setPeer(_create(phone,lineName));
  }
  private native int _create(int phone, String lineName);

  /**
   * Dial a number.
   * This operation completes immediately, and does not wait for the call
   * to connect.
   * @param number telephone number to dial.
   * @throws EtelException if the number cannot be dialled.
   */
  public void dial(String number) throws EtelException
  {
    // Native calls report failure as a negative return, which handleError turns into an
    // EtelException; zero or more means the dial was accepted.
    int ret = _dial(getPeer(),number);
    if(ret < 0)
      EtelException.handleError(ret);
  }
  /**
   * @internal
   */
  private native int _dial(int peer, String number);

  /**
   * Answer an incoming call.
   * This operation completes immediately, and does not wait for the call
   * to connect.
   */
  public void answer()
  {
    _answer(getPeer());
  }
  /**
   * @internal
   */
  private native void _answer(int peer);

  /**
   * Serializes calls to hangup().
   */
  private Object iHangupMutex = new Object();
  /**
   * Hang up.
   * @throws EtelException if the call cannot be hung up.
   */
  public void hangup() throws EtelException
  {
    // Only one hangup runs at a time on this call; dial and answer take no lock.
    synchronized(iHangupMutex)
    {
      int ret = _hangup(getPeer());
      if(ret < 0)
        EtelException.handleError(ret);
    }
  }
  /**
   * @internal
   */
  private native int _hangup(int peer);

  /**
   * Add a listener to be notified of status changes.
   * The listener is immediately told the current status.
   * @param l call status listener.
   */
  public void addCallListener(EtelCallListener l)
  {
    EtelException.checkAddListener(iListener,l);
    iListener = l;
    // The new listener is told the current status at once, as the first argument with 0 as the
    // second.
    l.statusChange(this,_getStatus(getPeer()),0);
  }

  /**
   * @internal
   */
  private EtelCallListener iListener;
  /**
   * @internal
   */
  private native int _getStatus(int peer);
  /**
   * Remove a listener previously added with addCallListener.
   * @param l listener to remove.
   */
  public void removeCallListener(EtelCallListener l)
  {
    EtelException.checkRemoveListener(iListener,l);
    iListener = null;
  }

  /**
   * @internal
   */
  private void statusChange(int status, int reason)
  {
    // Status changes that arrive with no listener registered are dropped.
    if(iListener != null)
      iListener.statusChange(this,status,reason);
  }

  public static final int
    STATUS_UNKNOWN = 0,
    STATUS_IDLE = 1,
    STATUS_DIALLING = 2,
    STATUS_RINGING = 3,
    STATUS_ANSWERING = 4,
    STATUS_CONNECTING = 5,
    STATUS_CONNECTED = 6,
    STATUS_HANGING_UP = 7;
}
