/*
 * File entry that also carries an observable wait mode, which defaults to EWaitUntilClosed. The
 * mode is registered as a private property and is copied when the entry is cloned.
 */
package com.galrara.sdk.sisar.engine.sismodel;

import com.galrara.sdk.sisar.observer.COInteger;

public abstract class CWaitFileSISEntry extends CFileSISEntry {
 public static final int EWaitUntilClosed           = 1;

 public static final int ECloseUponCompletionOfInstall = 2;

 private COInteger iWait = new COInteger(EWaitUntilClosed);

 public CWaitFileSISEntry(CLanguages aLocales) {
   super(aLocales);
   addPrivate(iWait);
 }

 /**
  * Copies the wait mode into aEntry, which must be a CWaitFileSISEntry or the cast throws
  * ClassCastException.
  */
 protected void cloneFE(CFileSISEntry aEntry) {
   super.cloneFE(aEntry);
   ((CWaitFileSISEntry) aEntry).getWait().set(getWait().get());
 }

 public COInteger getWait() {
   return iWait;
 }

}
