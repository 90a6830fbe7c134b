/*
 * Contract for entries guarded by an optional conditional expression held as an observable string.
 */
package com.galrara.sdk.sisar.engine.sismodel;

import com.galrara.sdk.sisar.observer.COString;

public interface MBranchSISEntry extends MSISEntry {

  /** section: property - conditional expression */
  public COString getExpression();

  public boolean hasExpression();

}
