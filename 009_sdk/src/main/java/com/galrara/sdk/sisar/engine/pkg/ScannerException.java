package com.galrara.sdk.sisar.engine.pkg;

/**
 * Package generic "Scanner" exception class.
 */
@SuppressWarnings("serial")
public class ScannerException extends Exception
{
  /** Basic constructor */
  public ScannerException()
  {
    super();
  }

  /**
   * Base constructor.
   * @param message Exception details.
   */
  public ScannerException(String message)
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
  public ScannerException(String message, String text, int line, int col)
  {
    super(message + " at line " + line + ", character offset " + col + 
        " (of the input): \"" + text + "\".");
  }

}
