package com.galrara.sdk.sisar.engine.pkg;

/**
 * Package generic "Parser" exception class.
 */
@SuppressWarnings("serial")
public class ParserException extends Exception
{
  /** Basic constructor */
  public ParserException()
  {
    super();
  }

  /**
   * Base constructor.
   * @param message Exception details.
   */
  public ParserException(String message)
  {
    super(message);
  }

  /**
   * Basic constructor.
   * @param message Exception details.
   * @param text Invalid code text.
   * @param line Line number of invalid code.
   * @param col Column of invalid code.
   */
  public ParserException(String message, String text, int line, int col)
  {
    super(message + " at line " + line + ", character offset " + col + ": \"" +
            text + "\".");
  }



}
