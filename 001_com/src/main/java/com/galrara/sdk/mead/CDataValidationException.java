package com.galrara.sdk.mead;

/**
 * Exception thrown when the front end application GUI data is validated.
 */
class CDataValidationException extends Exception
{
  /**
   * Class constructor.
   *@param aReason  Reason why the Exception was thrown.
   */
  public CDataValidationException(String aReason)
  {
    // The reason becomes the message returned by getMessage().
    super(aReason);
  }
  
}
