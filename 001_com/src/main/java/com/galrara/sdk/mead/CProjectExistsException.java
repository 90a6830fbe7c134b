package com.galrara.sdk.mead;

/**
 * Exception thrown when the front end application GUI data is validated thinking 
 * that the specified project already exists.
 */
class CProjectExistsException extends Exception
{
  /**
   * Class constructor.
   *@param aReason  Reason why the Exception was thrown.
   */
  public CProjectExistsException(String aReason)
  {
    // The reason is passed on as the message shown to the caller.
    super(aReason);
  }
  
}
