package com.galrara.sdk.sisar.engine;

import com.galrara.sdk.sisar.observer.COString;
import com.galrara.sdk.util.langconfig.CLocale;

/**
 * This extends COString with the qualifier of language.
 * The contents is currently not validated in any sort of way.
 */
public class CLString extends COString implements MLString {
	/**
	 * Fixed at construction; there is no setter.
	 */
	private CLocale iLocale;

	/**
	 * Create blank CLString
	 */
	public CLString(CLocale aLocale) {
		super();
		iLocale = aLocale;
	}

	/**
	 * Create CLString
	 */
	public CLString(CLocale aLocale, String aString) {
		super(aString);
		iLocale = aLocale;
	}

	/**
	 * Copies locale and value; unlike CFileName.clone, the copy's modified state is not cleared.
	 */
	public Object clone() {
		return new CLString(iLocale, get());
	}

	/**
	 * @see com.galrara.sdk.sisar.engine.MLString#getLocale()
	 */
	public CLocale getLocale() {
		return iLocale;
	}
}
