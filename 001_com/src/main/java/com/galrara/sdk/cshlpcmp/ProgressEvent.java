/*
 * Event holding a source, a percentage and a message, all fixed at construction; the percentage is
 * stored unchecked.
 */
package com.galrara.sdk.cshlpcmp;

import java.util.EventObject;

public class ProgressEvent extends EventObject {
  private int iPercentage;
  private String iMessage;

  public ProgressEvent(Object aSource, int aPercentage, String aMessage) {
    super(aSource);
    iPercentage = aPercentage;
    iMessage = aMessage;
  }

  public int getPercentage() {
    return iPercentage;
  }

  public String getMessage() {
    return iMessage;
  }
}
