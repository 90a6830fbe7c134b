package com.galrara.sdk.sisar.ui.shadeable;

/**
 * Components implementing this interface can be shaded and especially non-shaded.
 * When they are shaded their appearance should reflect that.
 */
public interface MShadeable {

  /** 
  * Sets components shaded state.
  */
  public void setShaded(boolean aShaded);
}
