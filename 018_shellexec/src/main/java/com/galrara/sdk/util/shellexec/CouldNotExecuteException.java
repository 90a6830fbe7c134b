/*
 * Checked exception declared by execute and executeWait; the integer constructors put the return
 * value in parentheses after the message.
 */
package com.galrara.sdk.util.shellexec;

public class CouldNotExecuteException
  extends Exception
{
  private static final String iBaseText = "Failed to execute";
  
  public CouldNotExecuteException() 
  {
  }

  public CouldNotExecuteException ( String s )
  {
    super ( s );
  }

  /**
   * For example, 5 gives the message "Failed to execute (5)".
   */
  public CouldNotExecuteException ( int returnValue)
  {
    super ( iBaseText + " (" + returnValue + ")" );
  }

  public CouldNotExecuteException ( String s, int returnValue )
  {
    super ( s + " (" + returnValue + ")" );
  }
}
