package com.galrara.sdk.mead;

/**
 * Exception thrown when the project structure is created.
 */
class CProjectCreateException extends Exception
{
  /**
   * Class constructor.
   *@param aReason  Reason why the Exception was thrown.
   */
  public CProjectCreateException(String aReason)
  {
    // The reason is passed on as the exception message.
    super(aReason);
  }
  
}
