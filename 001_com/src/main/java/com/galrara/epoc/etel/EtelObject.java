package com.galrara.epoc.etel;

import com.galrara.config.JavaPhoneConfig;

/**
 * Base of the ETel objects: holds the native peer, which close releases once.
 */
public abstract class EtelObject
{
  static
  {
    JavaPhoneConfig.loadLibrary("etel");
  }

  private int iPeer;

  /**
   * @throws EtelException when aPeer is a negative error code.
   */
  protected void setPeer(int aPeer) throws EtelException
  {
    if(aPeer < 0)
      EtelException.handleError(aPeer);
    iPeer = aPeer;
  }

  public int getPeer()
  {
    return iPeer;
  }

  public synchronized void close()
  {
    if(iPeer > 0)
      _close(iPeer);
    iPeer = 0;
  }

  private static native void _close(int peer);

  protected void finalize()
  {
    close();
  }
}
