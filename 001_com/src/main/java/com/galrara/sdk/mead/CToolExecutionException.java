package com.galrara.sdk.mead;

/**
 * Exception thrown when executing an external program.
 */
class CToolExecutionException extends Exception
{
  /**
   * Class constructor.
   *@param aReason  Reason why the Exception was thrown.
   */
  public CToolExecutionException(String aReason)
  {
    // The reason is kept as the exception message.
    super(aReason);
  }
  
}
