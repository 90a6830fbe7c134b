/*
 * Text tied to a locale, which can be read and replaced.
 */
package com.galrara.sdk.sisar.engine;

import com.galrara.sdk.util.langconfig.CLocale;

public interface MLString {

	public String get();
	public CLocale getLocale();
	public void set(String aText);
}
