/*
 * Checked exception declared by executeWait, with an optional message.
 */
package com.galrara.sdk.util.shellexec;

public class MonitoringFailureException
  extends Exception
{
  public MonitoringFailureException() 
  {
  }

  public MonitoringFailureException (String message)
  {
    super ( message );
  }
}
