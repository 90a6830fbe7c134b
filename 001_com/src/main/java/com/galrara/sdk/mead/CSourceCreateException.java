package com.galrara.sdk.mead;

/**
 * Exception thrown when the MIDlet Source File is created.
 */
class CSourceCreateException extends Exception
{
  /**
   * Class constructor.
   *@param aReason  Reason why the Exception was thrown.
   */
  public CSourceCreateException(String aReason)
  {
    // The reason is kept as the exception message.
    super(aReason);
  }
  
}
