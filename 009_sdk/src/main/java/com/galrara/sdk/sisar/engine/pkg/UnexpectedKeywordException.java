package com.galrara.sdk.sisar.engine.pkg;

/**
 * Package generic "muncher" exception class.
 */
@SuppressWarnings("serial")
public class UnexpectedKeywordException extends Exception
{
  /**
   * The base message for all thrown exceptions.  It is expected that
   * any information identifying the unexpected keyword and its
   * location is appended to this text.
   */
  private static final String iBaseText = "Unexpected keyword: ";

  /** Basic constructor */
  public UnexpectedKeywordException()
  {
    super(iBaseText);
  }

  /**
   * Concatenates the string to the base message "Unexpected keyword: ".
   * @param message Detailed keyword information.
   */
  public UnexpectedKeywordException(String message)
  {
    super(iBaseText+message);
  }

}
