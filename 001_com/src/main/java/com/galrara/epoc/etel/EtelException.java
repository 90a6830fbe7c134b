package com.galrara.epoc.etel;

/**
 * An error reported by ETel.
 */
public class EtelException extends Exception
{
  public EtelException(String message)
  {
    super(message);
  }

  /**
   * @param code a negative ETel error code; -4 (no memory) becomes OutOfMemoryError.
   */
  public static void handleError(int code) throws EtelException
  {
    if(code == -4)
      throw new OutOfMemoryError();
    throw new EtelException("ETel error " + code);
  }

  /**
   * Each ETel object holds one listener of a kind.
   */
  public static void checkAddListener(Object current, Object l)
  {
    if(l == null)
      throw new NullPointerException();
    if(current != null)
      throw new IllegalStateException("A listener is already added");
  }

  public static void checkRemoveListener(Object current, Object l)
  {
    if(current != l)
      throw new IllegalArgumentException("Listener not added");
  }
}
