package com.galrara.epoc.etel;

/**
 * The time zone the network reports.
 */
public final class EtelGsmTimeZone
{
  private EtelGsmTimeZone(int offset)
  {
    this.offset = offset;
  }

  /**
   * Minutes ahead of UTC.
   */
  public int offset;

  static native EtelGsmTimeZone _new(int phone) throws EtelException;
}
