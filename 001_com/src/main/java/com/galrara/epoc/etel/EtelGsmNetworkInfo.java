package com.galrara.epoc.etel;

/**
 * A GSM network.
 */
public final class EtelGsmNetworkInfo
{
  private EtelGsmNetworkInfo(String code)
  {
    this.code = code;
  }

  /**
   * Network code, as given to EtelGsmPhone.setCurrentNetwork.
   */
  public String code;
}
