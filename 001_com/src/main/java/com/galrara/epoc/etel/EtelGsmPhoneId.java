/*
 * Holds the four identity strings of a phone. The constructor is private, so instances come only
 * from the native _new, which reads them for a phone peer.
 */
package com.galrara.epoc.etel;

/**
 * The identity of the phone.
 */
public final class EtelGsmPhoneId
{
  private EtelGsmPhoneId(String manufacturerId, String modelId, String revisionId, String serialNumber)
  {
    this.manufacturerId = manufacturerId;
    this.modelId = modelId;
    this.revisionId = revisionId;
    this.serialNumber = serialNumber;
  }

  public String manufacturerId;
  public String modelId;
  public String revisionId;
  public String serialNumber;

  /**
   * Declared to throw EtelException when the identity cannot be read for the given phone.
   */
  static native EtelGsmPhoneId _new(int phone) throws EtelException;
}
