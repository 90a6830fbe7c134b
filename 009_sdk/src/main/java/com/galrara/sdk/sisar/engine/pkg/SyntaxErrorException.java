package com.galrara.sdk.sisar.engine.pkg;

/**
 * Package generic "muncher" exception class.
 */
@SuppressWarnings("serial")
public class SyntaxErrorException extends Exception
{
  /** Basic constructor */
  public SyntaxErrorException()
  {
    super("Syntax error.");
  }

  /**
   * Base constructor.
   * @param message Exception details.
   */
  public SyntaxErrorException(String message)
  {
    super("Syntax error: "+message);
  }

  /**
   * Basic constructor.
   * @param message Exception details.
   * @param line Line number of invalid code.
   * @param col Column of invalid code.
   */
  public SyntaxErrorException(
    String message, 
    int line, 
    int col
  )
  {
    super("Syntax error at line " + line + ", column " + col + ": "+message);
  }

}
