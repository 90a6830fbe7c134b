package com.galrara.epoc.etel;

/**
 * A voice line of the phone. Calls are made on it with newCall; its listener hears of its
 * status and of incoming calls.
 */
public final class EtelGsmLine extends EtelObject
{
  private final int iPhone;
  private final String iName;
  private EtelLineListener iListener;

  EtelGsmLine(int phone, String lineName) throws EtelException
  {
    iPhone = phone;
    iName = lineName;
    setPeer(_create(phone,lineName));
  }

  private native int _create(int phone, String lineName);

  /**
   * Opens a new call on this line; when a call is ringing on the line, that call.
   */
  public EtelCall newCall() throws EtelException
  {
    return new EtelCall(iPhone,iName);
  }

  public void addLineListener(EtelLineListener l)
  {
    EtelException.checkAddListener(iListener,l);
    iListener = l;
  }

  /**
   * @internal
   */
  private void statusChange(int status)
  {
    if(iListener != null)
      iListener.statusChange(this,status);
  }

  /**
   * @internal A call rings on this line.
   */
  private void incomingCall() throws EtelException
  {
    if(iListener != null)
      iListener.incomingCall(this,newCall());
  }
}
