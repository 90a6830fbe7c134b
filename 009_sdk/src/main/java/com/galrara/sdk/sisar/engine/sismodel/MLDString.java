/*
 * Contract for a string that holds a separate value for each locale of an associated language set.
 */
package com.galrara.sdk.sisar.engine.sismodel;

import com.galrara.sdk.util.langconfig.CLocale;

public interface MLDString {

 public boolean hasForLocale(CLocale aLocale);

 public String get(CLocale aLocale);

 public void set(CLocale aLocale, String aString);

 public CLanguages getLocales();

}
