/*
 * Checked exception declared by executeWait, optionally carrying a message.
 */
package com.galrara.sdk.util.shellexec;

public class TimeoutException
  extends Exception
{
  public TimeoutException() 
  {
  }

  public TimeoutException (String message)
  {
    super ( message );
  }
}
