package com.galrara.epoc.etel;

/**
 * Entry point to ETel.
 */
public final class Etel
{
  private static final long KInitTimeout = 10000;

  private Etel()
  {
  }

  /**
   * Opens the phone and waits until it has initialized. The caller closes it.
   * @throws EtelException if the phone cannot be opened or fails to initialize.
   */
  public static EtelGsmPhone getPhone() throws EtelException
  {
    Waiter waiter = new Waiter();
    EtelGsmPhone phone = new EtelGsmPhone(waiter);
    int result = waiter.await();
    if(result != 0)
    {
      phone.close();
      throw new EtelException("Phone initialization failed: " + result);
    }
    return phone;
  }

  private static final class Waiter implements EtelGsmPhoneListener
  {
    private boolean iDone;
    private int iResult = -33; // timed out

    public synchronized void phoneInitialized(int result)
    {
      iResult = result;
      iDone = true;
      notifyAll();
    }

    synchronized int await()
    {
      long end = System.currentTimeMillis() + KInitTimeout;
      try
      {
        long left = end - System.currentTimeMillis();
        while(!iDone && left > 0)
        {
          wait(left);
          left = end - System.currentTimeMillis();
        }
      }
      catch(InterruptedException e)
      {
        Thread.currentThread().interrupt();
      }
      return iResult;
    }
  }
}
